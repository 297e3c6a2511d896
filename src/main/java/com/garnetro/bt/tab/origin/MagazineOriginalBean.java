/*
 * Describes several magazine answers with one envelope of code, msg and data. Only the Data fields
 * that match the request are filled; the others stay null. Journal is reused for a year, an issue
 * and a section, and holds MagazineTwo lists. Each MagazineTwo holds ContentDirectoryVoList
 * entries that point to single pages by id and type. A column's pages come back as
 * JournalSelection and ContentList, with recipe parts in FoodList, CookBookList and TipsList.
 */
package com.garnetro.bt.tab.origin;

import java.io.Serializable;
import java.util.List;

/**
 * Magazine answers share this envelope. data.list holds journals (issues by year, or the menu of
 * sections); data.journal and data.sectionList describe one issue; data.journalSelection and
 * data.contentList describe one column's pages. Field names are the JSON keys.
 */
public class MagazineOriginalBean {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Journal> list;
        private Journal journal;
        /**
         * Sections reuse Journal, so a section's columns sit in its columList, not in its list.
         */
        private List<Journal> sectionList;
        private JournalSelection journalSelection;
        private List<ContentList> contentList;

        public List<Journal> getList() {
            return list;
        }

        public Journal getJournal() {
            return journal;
        }

        public List<Journal> getSectionList() {
            return sectionList;
        }

        public JournalSelection getJournalSelection() {
            return journalSelection;
        }

        public List<ContentList> getContentList() {
            return contentList;
        }
    }

    /**
     * An issue, a section of an issue, or a year of issues. Serializable: screens pass it, and
     * lists of it, as Intent extras and fragment arguments.
     */
    public static class Journal implements Serializable {
        /**
         * A year entry uses year and list; an issue or section uses the remaining fields, and the
         * fields it does not use stay null or 0.
         */
        private String year;
        private List<MagazineTwo> list;
        private String name;
        private String intro;
        private String icon;
        private String iconSelected;
        private String iconNone;
        private String converUrl;
        private String periodNumber;
        /**
         * price is text while productPrice is a double, so the two are not interchangeable; a
         * missing productPrice reads as 0.0.
         */
        private String price;
        private String trialUrl;
        private String freeUrl;
        /**
         * newest, payType, suvscribeStatus and productStock are raw ints with no checks here. A
         * missing key reads as 0.
         */
        private int newest;
        private int payType;
        private int suvscribeStatus;
        private String productNumber;
        private int productStock;
        private double productPrice;
        private String sectionTitle;
        private String titleColor;
        private String preambleTitle;
        private String preamble;
        /**
         * This one field backs both getColumList and getColumnList, so a section has one column
         * list whichever getter is called.
         */
        private List<MagazineTwo> columList;
        private List<MagazineTwo> contenCategorytList;

        public String getYear() {
            return year;
        }

        public List<MagazineTwo> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconSelected() {
            return iconSelected;
        }

        public String getIconNone() {
            return iconNone;
        }

        public String getConverUrl() {
            return converUrl;
        }

        public String getPeriodNumber() {
            return periodNumber;
        }

        public String getPrice() {
            return price;
        }

        public String getTrialUrl() {
            return trialUrl;
        }

        public String getFreeUrl() {
            return freeUrl;
        }

        public int getNewest() {
            return newest;
        }

        public int getPayType() {
            return payType;
        }

        public int getSuvscribeStatus() {
            return suvscribeStatus;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public int getProductStock() {
            return productStock;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public String getPreambleTitle() {
            return preambleTitle;
        }

        public String getPreamble() {
            return preamble;
        }

        public List<MagazineTwo> getColumList() {
            return columList;
        }

        /**
         * The same columns as getColumList; callers use both spellings on one section.
         */
        public List<MagazineTwo> getColumnList() {
            return columList;
        }

        public List<MagazineTwo> getContenCategorytList() {
            return contenCategorytList;
        }
    }

    /**
     * One issue in a year list, or one column of a section. realPosition and whichFloor are set
     * by the detail screen to place the column among the reading pages.
     */
    public static class MagazineTwo implements Serializable {
        private int id;
        private String number;
        private int type;
        private String name;
        private String title;
        private String icon;
        private String converUrl;
        private String converUrlThumbnail;
        private String periodNumber;
        private String nper;
        private String columnName;
        private String selectionNumber;
        private String selectionTitle;
        private String selectionSubTitle;
        private int free;
        private int style;
        /**
         * realPosition and whichFloor are 0 after parsing unless the JSON has those keys. Their
         * setters are the only setters in this whole bean.
         */
        private int realPosition;
        private int whichFloor;
        private List<ContentDirectoryVoList> contentDirectoryVoList;

        public int getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getConverUrl() {
            return converUrl;
        }

        public String getConverUrlThumbnail() {
            return converUrlThumbnail;
        }

        public String getPeriodNumber() {
            return periodNumber;
        }

        public String getNper() {
            return nper;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getSelectionNumber() {
            return selectionNumber;
        }

        public String getSelectionTitle() {
            return selectionTitle;
        }

        public String getSelectionSubTitle() {
            return selectionSubTitle;
        }

        public int getFree() {
            return free;
        }

        public int getStyle() {
            return style;
        }

        public int getRealPosition() {
            return realPosition;
        }

        /**
         * The value is an ordinary field of a Serializable object, so a position set before the
         * object goes into an Intent travels with it.
         */
        public void setRealPosition(int realPosition) {
            this.realPosition = realPosition;
        }

        public int getWhichFloor() {
            return whichFloor;
        }

        public void setWhichFloor(int whichFloor) {
            this.whichFloor = whichFloor;
        }

        /**
         * The list is null when the answer omits it, rather than empty.
         */
        public List<ContentDirectoryVoList> getContentDirectoryVoList() {
            return contentDirectoryVoList;
        }
    }

    /**
     * One page of a column: contentType 1 an article, 2 none, 3 a recipe.
     */
    public static class ContentDirectoryVoList implements Serializable {
        /**
         * Each entry refers to its page only by contentId and contentType; it holds no text of its
         * own.
         */
        private int contentId;
        private int contentType;

        public int getContentId() {
            return contentId;
        }

        public int getContentType() {
            return contentType;
        }
    }

    /**
     * The opening page of a column.
     */
    public static class JournalSelection {
        /**
         * Unlike Journal and MagazineTwo, this class is not Serializable, so it cannot be passed
         * as a Serializable extra.
         */
        private String title;
        private String subTitle;
        private String preamble;
        private String columnName;
        private String converColor;
        private String converUrl;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getPreamble() {
            return preamble;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getConverColor() {
            return converColor;
        }

        public String getConverUrl() {
            return converUrl;
        }
    }

    /**
     * An article (articleContent, detailUrl) or a recipe (foods, steps, tips) of a column.
     */
    public static class ContentList {
        /**
         * One class covers both kinds of page. The fields of the other kind are left null or 0, so
         * readers should only trust the fields that match type. Like JournalSelection, it is not
         * Serializable.
         */
        private String title;
        private String subTitle;
        private String contentCategoryName;
        private String preamble;
        private String converColor;
        private String author;
        /**
         * dinerUnit, readyTime and makingTime are plain ints. A missing key reads as 0, which
         * cannot be told apart from a real zero.
         */
        private int dinerUnit;
        private int readyTime;
        private int makingTime;
        private String detailUrl;
        private String articleContent;
        private int type;
        /**
         * foodList, cookBookList and tipsList are null, not empty, when the answer leaves them
         * out.
         */
        private List<FoodList> foodList;
        private List<CookBookList> cookBookList;
        private List<TipsList> tipsList;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getContentCategoryName() {
            return contentCategoryName;
        }

        public String getPreamble() {
            return preamble;
        }

        public String getConverColor() {
            return converColor;
        }

        public String getAuthor() {
            return author;
        }

        public int getDinerUnit() {
            return dinerUnit;
        }

        public int getReadyTime() {
            return readyTime;
        }

        public int getMakingTime() {
            return makingTime;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getArticleContent() {
            return articleContent;
        }

        /**
         * 1 a recipe, 3 an article, as the column's contentType.
         */
        public int getType() {
            return type;
        }

        public List<FoodList> getFoodList() {
            return foodList;
        }

        public List<CookBookList> getCookBookList() {
            return cookBookList;
        }

        public List<TipsList> getTipsList() {
            return tipsList;
        }
    }

    /**
     * An ingredient line, with name and unit both kept as strings exactly as sent.
     */
    public static class FoodList {
        private String name;
        private String unit;

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }
    }

    /**
     * One recipe step: its picture and text.
     */
    public static class CookBookList {
        private String img;
        private String content;

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * A tip holds only its text, under the JSON key name.
     */
    public static class TipsList {
        private String name;

        public String getName() {
            return name;
        }
    }
}
