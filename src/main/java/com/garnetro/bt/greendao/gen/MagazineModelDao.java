/*
 * Maps MagazineModel entities to rows of the MAGAZINE_MODEL SQLite table for greenDAO's
 * AbstractDao, which calls these hooks during inserts, updates and loads. Properties fixes each
 * field's ordinal and column name; createTable lays out the columns in that same order, bindValues
 * writes an entity into statement parameters at ordinal plus one, and readEntity and readKey read
 * cursor columns at offset plus ordinal. The _id column is the Long key: updateKeyAfterInsert
 * stores a new row id back into the entity, and getKey and hasKey report it. Booleans travel as
 * the integers 1 and 0.
 */
package com.garnetro.bt.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garnetro.bt.tab.home.bean.MagazineModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MagazineModelDao extends AbstractDao<MagazineModel, Long> {

    /**
     * The CREATE and DROP statements below spell this same name out in quotes, so renaming the
     * table means changing all three places together.
     */
    public static final String TABLENAME = "MAGAZINE_MODEL";

    /**
     * Properties of entity MagazineModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal used as cursor offset and as bind index minus one;
         * only id is flagged as primary key, and it lives in the _id column rather than ID.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property tag = new Property(1, Long.class, "tag", false, "TAG");
        public final static Property number = new Property(2, String.class, "number", false, "NUMBER");
        public final static Property selectionNumber = new Property(3, String.class, "selectionNumber", false, "SELECTION_NUMBER");
        /**
         * Properties of primitive type (int, boolean) map to NOT NULL columns and are bound and
         * read without null checks; the boxed Long and String properties may be null and map to
         * nullable columns.
         */
        public final static Property type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property contentDetail = new Property(5, String.class, "contentDetail", false, "CONTENT_DETAIL");
        public final static Property detailUrl = new Property(6, String.class, "detailUrl", false, "DETAIL_URL");
        public final static Property page = new Property(7, int.class, "page", false, "PAGE");
        public final static Property isUpDate = new Property(8, boolean.class, "isUpDate", false, "IS_UP_DATE");
        public final static Property mFrom = new Property(9, int.class, "mFrom", false, "M_FROM");
        public final static Property mChildFrom = new Property(10, int.class, "mChildFrom", false, "M_CHILD_FROM");
        public final static Property mChildChildFrom = new Property(11, int.class, "mChildChildFrom", false, "M_CHILD_CHILD_FROM");
        public final static Property contentId = new Property(12, int.class, "contentId", false, "CONTENT_ID");
        public final static Property isLoad = new Property(13, boolean.class, "isLoad", false, "IS_LOAD");
        public final static Property drawView = new Property(14, boolean.class, "drawView", false, "DRAW_VIEW");
        public final static Property loadImage = new Property(15, String.class, "loadImage", false, "LOAD_IMAGE");
        public final static Property selectionTitle = new Property(16, String.class, "selectionTitle", false, "SELECTION_TITLE");
        public final static Property isTryAndNotLoad = new Property(17, boolean.class, "isTryAndNotLoad", false, "IS_TRY_AND_NOT_LOAD");
        public final static Property freeReadTabPos = new Property(18, int.class, "freeReadTabPos", false, "FREE_READ_TAB_POS");
    }


    public MagazineModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty and the CREATE raises an SQL error if the
        // table already exists; true adds IF NOT EXISTS so repeated calls do nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Properties ordinals, because readEntity reads by position;
        // declaring _id as INTEGER PRIMARY KEY makes it an alias of SQLite's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"MAGAZINE_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TAG\" INTEGER," + // 1: tag
                "\"NUMBER\" TEXT," + // 2: number
                "\"SELECTION_NUMBER\" TEXT," + // 3: selectionNumber
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"CONTENT_DETAIL\" TEXT," + // 5: contentDetail
                "\"DETAIL_URL\" TEXT," + // 6: detailUrl
                "\"PAGE\" INTEGER NOT NULL ," + // 7: page
                "\"IS_UP_DATE\" INTEGER NOT NULL ," + // 8: isUpDate
                "\"M_FROM\" INTEGER NOT NULL ," + // 9: mFrom
                "\"M_CHILD_FROM\" INTEGER NOT NULL ," + // 10: mChildFrom
                "\"M_CHILD_CHILD_FROM\" INTEGER NOT NULL ," + // 11: mChildChildFrom
                "\"CONTENT_ID\" INTEGER NOT NULL ," + // 12: contentId
                "\"IS_LOAD\" INTEGER NOT NULL ," + // 13: isLoad
                "\"DRAW_VIEW\" INTEGER NOT NULL ," + // 14: drawView
                "\"LOAD_IMAGE\" TEXT," + // 15: loadImage
                "\"SELECTION_TITLE\" TEXT," + // 16: selectionTitle
                "\"IS_TRY_AND_NOT_LOAD\" INTEGER NOT NULL ," + // 17: isTryAndNotLoad
                "\"FREE_READ_TAB_POS\" INTEGER NOT NULL );"); // 18: freeReadTabPos
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAGAZINE_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Writes each field at its Properties ordinal plus one, since statement parameters are
     * 1-based: type (ordinal 4) goes to index 5 and freeReadTabPos (ordinal 18) to index 19.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MagazineModel entity) {
        // The statement is reused across entities, so clearing first stops a null field from
        // keeping the previous entity's value; parameters left unbound are sent as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so an insert sends NULL for _id and SQLite assigns the next
        // row id, which updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long tag = entity.getTag();
        if (tag != null) {
            stmt.bindLong(2, tag);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }

        String selectionNumber = entity.getSelectionNumber();
        if (selectionNumber != null) {
            stmt.bindString(4, selectionNumber);
        }
        // type is a primitive int, so it is bound unconditionally and can never be NULL, matching
        // the NOT NULL column.
        stmt.bindLong(5, entity.getType());

        String contentDetail = entity.getContentDetail();
        if (contentDetail != null) {
            stmt.bindString(6, contentDetail);
        }

        String detailUrl = entity.getDetailUrl();
        if (detailUrl != null) {
            stmt.bindString(7, detailUrl);
        }
        stmt.bindLong(8, entity.getPage());
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(9, entity.getIsUpDate() ? 1L : 0L);
        stmt.bindLong(10, entity.getMFrom());
        stmt.bindLong(11, entity.getMChildFrom());
        stmt.bindLong(12, entity.getMChildChildFrom());
        stmt.bindLong(13, entity.getContentId());
        stmt.bindLong(14, entity.getIsLoad() ? 1L : 0L);
        stmt.bindLong(15, entity.getDrawView() ? 1L : 0L);

        String loadImage = entity.getLoadImage();
        if (loadImage != null) {
            stmt.bindString(16, loadImage);
        }

        String selectionTitle = entity.getSelectionTitle();
        if (selectionTitle != null) {
            stmt.bindString(17, selectionTitle);
        }
        stmt.bindLong(18, entity.getIsTryAndNotLoad() ? 1L: 0L);
        stmt.bindLong(19, entity.getFreeReadTabPos());
    }

    /**
     * Same bindings as the DatabaseStatement version but for Android's SQLiteStatement; any column
     * change must be made in both, or the two paths write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MagazineModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long tag = entity.getTag();
        if (tag != null) {
            stmt.bindLong(2, tag);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }

        String selectionNumber = entity.getSelectionNumber();
        if (selectionNumber != null) {
            stmt.bindString(4, selectionNumber);
        }
        stmt.bindLong(5, entity.getType());

        String contentDetail = entity.getContentDetail();
        if (contentDetail != null) {
            stmt.bindString(6, contentDetail);
        }

        String detailUrl = entity.getDetailUrl();
        if (detailUrl != null) {
            stmt.bindString(7, detailUrl);
        }
        stmt.bindLong(8, entity.getPage());
        stmt.bindLong(9, entity.getIsUpDate() ? 1L : 0L);
        stmt.bindLong(10, entity.getMFrom());
        stmt.bindLong(11, entity.getMChildFrom());
        stmt.bindLong(12, entity.getMChildChildFrom());
        stmt.bindLong(13, entity.getContentId());
        stmt.bindLong(14, entity.getIsLoad() ? 1L : 0L);
        stmt.bindLong(15, entity.getDrawView() ? 1L : 0L);

        String loadImage = entity.getLoadImage();
        if (loadImage != null) {
            stmt.bindString(16, loadImage);
        }

        String selectionTitle = entity.getSelectionTitle();
        if (selectionTitle != null) {
            stmt.bindString(17, selectionTitle);
        }
        stmt.bindLong(18, entity.getIsTryAndNotLoad() ? 1L: 0L);
        stmt.bindLong(19, entity.getFreeReadTabPos());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset; checking isNull first gives a null key for a
        // NULL _id instead of the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public MagazineModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the MagazineModel constructor order, which matches the column order;
        // offset lets the row start at a later column, e.g. with offset 3, tag is read from column
        // 4.
        MagazineModel entity = new MagazineModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tag
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // number
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // selectionNumber
                cursor.getInt(offset + 4), // type
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contentDetail
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // detailUrl
                cursor.getInt(offset + 7), // page
                cursor.getShort(offset + 8) != 0, // isUpDate
                cursor.getInt(offset + 9), // mFrom
                cursor.getInt(offset + 10), // mChildFrom
                cursor.getInt(offset + 11), // mChildChildFrom
                cursor.getInt(offset + 12), // contentId
                cursor.getShort(offset + 13) != 0, // isLoad
                cursor.getShort(offset + 14) != 0, // drawView
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // loadImage
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // selectionTitle
                cursor.getShort(offset + 17) != 0, // isTryAndNotLoad
                cursor.getInt(offset + 18) // freeReadTabPos
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MagazineModel entity, int offset) {
        // Overwrites every field of an existing entity from the row, including setting nullable
        // fields to null, using the same offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSelectionNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setContentDetail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetailUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPage(cursor.getInt(offset + 7));
        entity.setIsUpDate(cursor.getShort(offset + 8) != 0);
        entity.setMFrom(cursor.getInt(offset + 9));
        entity.setMChildFrom(cursor.getInt(offset + 10));
        entity.setMChildChildFrom(cursor.getInt(offset + 11));
        entity.setContentId(cursor.getInt(offset + 12));
        entity.setIsLoad(cursor.getShort(offset + 13) != 0);
        entity.setDrawView(cursor.getShort(offset + 14) != 0);
        entity.setLoadImage(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSelectionTitle(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsTryAndNotLoad(cursor.getShort(offset + 17) != 0);
        // Like the other primitive columns, freeReadTabPos is read with no null check, relying on
        // its NOT NULL column.
        entity.setFreeReadTabPos(cursor.getInt(offset + 18));
    }

    @Override
    protected final Long updateKeyAfterInsert(MagazineModel entity, long rowId) {
        // After an insert, writes SQLite's new row id into the entity so later updates and deletes
        // find its row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MagazineModel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MagazineModel entity) {
        // Unlike getKey, this reads entity directly, so entity must not be null; any non-null id,
        // including 0, counts as having a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
