/*
 * Backend stand-in (not the product's servers, which can't be had here): the endpoints of the
 * e-magazines, original magazines and e-books - lists, details, reading pages with the trial
 * limit, comments, new reviews and likes, coupons, subscription orders (which stay unpaid) and
 * the e-book zip downloads, built at answer time from the publications_* tables.
 */
package backend.parts;

import backend.BackendServer;
import backend.Json;
import backend.Part;
import backend.Request;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Publications implements Part {
    private static final int PAGE = 10;
    private static final String BOOKS = "publications_books";
    private static final String PAGES = "publications_book_pages";
    private static final String COMMENTS = "publications_book_comments";
    private static final String JOURNALS = "publications_journals";
    private static final String PRICES = "publications_journal_prices";
    /** Rows made at run time: the user's shelf, orders, download grants and download marks. */
    private static final String SHELF = "publications_shelf";
    /** Shop's table of claimed coupons, which orders here use as well. */
    private static final String COUPONS = "shop_coupons";
    private static final String ORDERS = "publications_orders";
    private static final String GRANTS = "publications_download_grants";
    private static final String DOWNLOADS = "publications_downloads";
    /** Points per yuan when a user pays part of an order with points. */
    private static final int POINTS_PER_YUAN = 100;

    private Store store;

    @Override
    public void register(BackendServer server, Store store) {
        this.store = store;
        // Shared with other parts: the banners, which Category's banner endpoint answers from the
        // shared table, the share cards (Accounts) and the coupon templates of books and magazines,
        // which Shop's coupon endpoints list and hand out (orders here use the coupons claimed).
        share();
        // magazines
        server.on("shop/api/v2/journal/list", req -> Json.ok(Json.obj("list", journalsByYear())));
        server.on("shop/api/v1/journal/list", req -> Json.ok(Json.obj("list",
                Json.page(list(orders(rows(JOURNALS))), req.getInt("page", 1), PAGE))));
        server.on("shop/api/v1/journal/detail", req -> withJournal(req, "number", j -> Json.ok(Json.obj("journal", journal(j, user(req))))));
        server.on("shop/api/v1/journal/recommend", this::journalRecommend);
        server.on("shop/api/v1/journal/price/list", req -> Json.ok(Json.obj("list", prices())));
        server.on("shop/api/v2/journal/directory", req -> withJournal(req, "number", j -> Json.ok(Json.obj(
                "journal", journal(j, user(req)), "sectionList", sections(j)))));
        server.on("shop/api/v2/journal/download/status", this::journalDownloadStatus);
        server.on("shop/api/v2/journal/download/complete", req -> mark(req, "number", "journal"));
        server.on("shop/api/v2/journal/content/list", this::journalContents);
        server.on("shop/api/v2/journal/speech/save", req -> user(req) == null ? Json.fail(-1000, "请先登录")
                : Json.ok(null));
        server.on("shop/api/v2/journal/cook/book/list", this::journalMenu);
        server.on("shop/api/v2/journal/subscibe", this::myJournals);
        server.on("shop/api/v1/journal/subscribe/price", req -> userScore(req));
        server.on("shop/api/v1/subscribe/journal/coupon/list", req -> couponList(req, "journal", req.get("journalNumber", "")));
        server.on("shop/api/v1/subscribe/journal/check", req -> check(req, "journal", req.get("journalNumber", "")));
        server.on("shop/api/v1/subscribe/journal/save", req -> saveOrder(req, "journal", req.get("journalNumber", "")));
        server.on("shop/api/v1/pay/ali/subscribe/journal", req -> pay(req, false));
        server.on("shop/api/v1/pay/wechat/subscribe/journal", req -> pay(req, true));
        // e-books
        server.on("shop/api/v1/book/list", req -> Json.ok(Json.obj("list",
                Json.page(list(items(rows(BOOKS), null)), req.getInt("page", 1), PAGE))));
        server.on("shop/api/v1/book/choice/list", req -> Json.ok(Json.obj("list", items(where(BOOKS, "choice", "true"), null))));
        server.on("shop/api/v1/book/read/finish/book/recomment", req -> Json.ok(Json.obj("list", items(rows(BOOKS), null))));
        server.on("shop/api/v1/book/detail", req -> withBook(req, "number", b -> Json.ok(Json.obj("book", book(b, user(req))))));
        server.on("shop/api/v1/book/comment/list", this::comments);
        server.on("shop/api/v1/book/comment/save", this::saveComment);
        server.on("shop/api/v1/book/comment/support", req -> support(req, true));
        server.on("shop/api/v1/book/comment/support/cancel", req -> support(req, false));
        server.on("shop/api/v1/book/download/status", this::bookDownloadStatus);
        server.on("shop/api/v1/journal/subscribe/book/free", this::shelve);
        server.on("shop/api/v1/book/download", this::download);
        server.on("shop/api/v1/book/download/complete", req -> mark(req, "bookNumber", "book"));
        server.on("shop/api/v1/book/page/index/list", req -> withBook(req, "number", b -> Json.ok(Json.obj(
                "book", book(b, user(req)), "list", directory(b)))));
        server.on("shop/api/v1/book/free/page/list", req -> page(req, true));
        server.on("shop/api/v1/book/page/list", req -> page(req, false));
        server.on("shop/api/v1/book/preload/page/list", this::preload);
        server.on("shop/api/v1/book/user/subscribe", this::shelf);
        server.on("shop/api/v1/journal/subscribe/book/price", req -> userScore(req));
        server.on("shop/api/v1/subscribe/book/coupon/list", req -> couponList(req, "book", req.get("bookNumber", "")));
        server.on("shop/api/v1/subscribe/book/check", req -> check(req, "book", req.get("bookNumber", "")));
        server.on("shop/api/v1/subscribe/book/save", req -> saveOrder(req, "book", req.get("bookNumber", "")));
        server.on("shop/api/v1/pay/ali/subscribe/book", req -> pay(req, false));
        server.on("shop/api/v1/pay/wechat/subscribe/book", req -> pay(req, true));
        server.onPrefix("files/publications/books/", this::zip);
    }

    private interface Answer {
        Object with(JsonObject row) throws Exception;
    }

    // ------------------------------------------------------------------ coupons

    /**
     * The user's unused cash coupons (claimed through Shop's coupon endpoints) for the book or
     * magazine, or for any product: couponCanUse 1 while in date and the order reaches the coupon's
     * floor, else 2.
     */
    private List<JsonObject> usableCoupons(JsonObject user, String target, BigDecimal amount, boolean all) {
        List<JsonObject> out = new ArrayList<>();
        if (user == null) {
            return out;
        }
        long now = System.currentTimeMillis();
        for (JsonObject c : store.where(COUPONS, "userId", str(user, "id"))) {
            if (str(c, "kind").equals("cash") && !c.has("usedBy")
                    && (str(c, "productNumber").isEmpty() || str(c, "productNumber").equals(target))) {
                boolean canUse = c.get("startTime").getAsLong() <= now && c.get("endTime").getAsLong() >= now
                        && amount.compareTo(c.get("confine").getAsBigDecimal()) >= 0;
                if (all || canUse) {
                    out.add(Json.obj("couponNumber", c.get("number"), "couponName", c.get("name"),
                            "couponAmount", c.get("amount"), "couponConfine", c.get("confine"),
                            "couponStartTime", c.get("startTime"), "couponEndTime", c.get("endTime"),
                            "couponCanUse", canUse ? 1 : 2));
                }
            }
        }
        return out;
    }

    private Object couponList(Request req, String kind, String target) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        BigDecimal amount = listAmount(req, kind, target);
        if (amount == null) {
            return Json.fail(-1, "商品不存在");
        }
        return Json.ok(Json.obj("couponList", array(usableCoupons(user, target, amount, true)), "time", System.currentTimeMillis()));
    }

    // ------------------------------------------------------------------ magazines

    private JsonArray journalsByYear() {
        Map<String, JsonArray> years = new LinkedHashMap<>();
        for (JsonObject j : rows(JOURNALS)) {
            String year = str(j, "year");
            if (!years.containsKey(year)) {
                years.put(year, new JsonArray());
            }
            years.get(year).add(Json.obj("id", j.get("number").getAsString().hashCode() & 0xffff, "number", j.get("number"),
                    "type", j.get("type"), "name", j.get("name"), "title", j.get("title"), "icon", j.get("icon"),
                    "converUrl", j.get("converUrl"), "periodNumber", j.get("periodNumber"), "nper", j.get("nper"),
                    "free", j.get("free")));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : years.entrySet()) {
            out.add(Json.obj("year", e.getKey(), "list", e.getValue()));
        }
        return out;
    }

    /** Magazines in the shape of MagazineOrderBean's rows. */
    private JsonArray orders(List<JsonObject> journals) {
        JsonArray out = new JsonArray();
        for (JsonObject j : journals) {
            out.add(Json.obj("number", j.get("number"), "name", j.get("name"), "intro", j.get("intro"), "icon", j.get("icon"),
                    "converUrl", j.get("converUrl"), "periodName", j.get("nper"), "periodNumber", j.get("periodNumber"),
                    "type", j.get("type"), "showType", 0, "newest", j.get("newest"), "downloadStatus", 0));
        }
        return out;
    }

    private Object withJournal(Request req, String param, Answer answer) throws Exception {
        JsonObject j = store.find(JOURNALS, "number", req.get(param, ""));
        return j == null ? Json.fail(-1, "杂志不存在") : answer.with(j);
    }

    private Object withBook(Request req, String param, Answer answer) throws Exception {
        JsonObject b = store.find(BOOKS, "number", req.get(param, ""));
        return b == null ? Json.fail(-1, "电子书不存在") : answer.with(b);
    }

    private JsonObject journal(JsonObject j, JsonObject user) {
        JsonObject out = j.deepCopy();
        out.remove("sections");
        out.addProperty("suvscribeStatus", paid(user, "journal", str(j, "number")) ? 2 : 1);
        return out;
    }

    /** The sections with their columns, without the column contents, which are read one column at a time. */
    private JsonArray sections(JsonObject j) {
        JsonArray out = new JsonArray();
        for (JsonElement s : j.getAsJsonArray("sections")) {
            JsonObject section = s.getAsJsonObject().deepCopy();
            for (JsonElement c : section.getAsJsonArray("columList")) {
                c.getAsJsonObject().remove("contents");
            }
            out.add(section);
        }
        return out;
    }

    private Object journalRecommend(Request req) {
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject j : rows(JOURNALS)) {
            if (!str(j, "number").equals(req.get("number", ""))) {
                others.add(j);
            }
        }
        return Json.ok(Json.obj("list", orders(others)));
    }

    private JsonArray prices() {
        JsonArray out = new JsonArray();
        for (JsonObject p : rows(PRICES)) {
            out.add(Json.obj("id", p.get("id"), "price", p.get("price"), "self", 0));
        }
        return out;
    }

    private Object journalDownloadStatus(Request req) throws Exception {
        return withJournal(req, "number", j -> Json.ok(Json.obj("status", outdated(user(req), "journal", j) ? 2 : 1)));
    }

    /** 2 when the user's copy was downloaded before the current version. */
    private boolean outdated(JsonObject user, String kind, JsonObject row) {
        JsonObject mark = user == null ? null : downloadMark(user, kind, str(row, "number"));
        int version = row.has("version") ? row.get("version").getAsInt() : 1;
        return mark != null && mark.get("version").getAsInt() < version;
    }

    private JsonObject downloadMark(JsonObject user, String kind, String number) {
        for (JsonObject m : store.where(DOWNLOADS, "userId", str(user, "id"))) {
            if (str(m, "kind").equals(kind) && str(m, "number").equals(number)) {
                return m;
            }
        }
        return null;
    }

    private Object mark(Request req, String param, String kind) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        JsonObject row = store.find(kind.equals("book") ? BOOKS : JOURNALS, "number", req.get(param, ""));
        if (row == null) {
            return Json.fail(-1, "不存在");
        }
        JsonObject mark = downloadMark(user, kind, str(row, "number"));
        if (mark == null) {
            mark = Json.obj("userId", str(user, "id"), "kind", kind, "number", str(row, "number"));
            store.add(DOWNLOADS, mark);
        }
        mark.addProperty("version", row.has("version") ? row.get("version").getAsInt() : 1);
        return Json.ok(null);
    }

    /** One column's contents; a column that is not free is only for subscribers. */
    private Object journalContents(Request req) throws Exception {
        return withJournal(req, "number", j -> {
            for (JsonElement s : j.getAsJsonArray("sections")) {
                for (JsonElement c : s.getAsJsonObject().getAsJsonArray("columList")) {
                    JsonObject col = c.getAsJsonObject();
                    if (str(col, "selectionNumber").equals(req.get("selectionNumber", ""))) {
                        if (col.get("free").getAsInt() != 1 && !paid(user(req), "journal", str(j, "number"))) {
                            return Json.fail(-1, "订阅后可阅读所有内容");
                        }
                        return Json.ok(Json.obj("journalSelection", Json.obj("title", col.get("selectionTitle"),
                                "subTitle", col.get("selectionSubTitle"), "preamble", j.get("preamble"),
                                "columnName", col.get("columnName"), "converColor", "#FF3478C8", "converUrl", col.get("converUrl")),
                                "contentList", col.get("contents").deepCopy()));
                    }
                }
            }
            return Json.fail(-1, "栏目不存在");
        });
    }

    /** The recipes by section, for the menu dialog. */
    private Object journalMenu(Request req) throws Exception {
        if (user(req) == null) {
            return Json.fail(-1000, "请先登录");
        }
        return withJournal(req, "number", j -> {
            JsonArray list = new JsonArray();
            for (JsonElement s : j.getAsJsonArray("sections")) {
                JsonArray recipes = new JsonArray();
                for (JsonElement c : s.getAsJsonObject().getAsJsonArray("columList")) {
                    for (JsonElement x : c.getAsJsonObject().getAsJsonArray("contents")) {
                        JsonObject content = x.getAsJsonObject();
                        recipes.add(Json.obj("id", content.get("contentId"), "name", content.get("title"),
                                "icon", content.get("detailUrl"), "type", content.get("type")));
                    }
                }
                list.add(Json.obj("name", s.getAsJsonObject().get("sectionTitle"), "intro", j.get("name"),
                        "icon", j.get("converUrl"), "contenCategorytList", recipes));
            }
            return Json.ok(Json.obj("list", list));
        });
    }

    private Object myJournals(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject j : rows(JOURNALS)) {
            if (paid(user, "journal", str(j, "number"))) {
                mine.add(j);
            }
        }
        return Json.ok(Json.obj("list", orders(mine)));
    }

    // ------------------------------------------------------------------ e-books

    /** Books in the shape of HomeEBookBean's list rows, with this user's download state when one is given. */
    private JsonArray items(List<JsonObject> books, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject b : books) {
            JsonObject o = Json.obj("number", b.get("number"), "title", b.get("title"), "author", b.get("author"),
                    "intro", b.get("intro"), "converUrl", b.get("converUrl"), "price", b.get("price"),
                    "currentPrice", b.get("currentPrice"), "timeDiscount", b.get("timeDiscount"),
                    "scoreDiscount", b.get("scoreDiscount"), "total", b.get("total"));
            if (user != null) {
                o.addProperty("dowanLoadStatus", downloadMark(user, "book", str(b, "number")) == null ? 0
                        : outdated(user, "book", b) ? 2 : 1);
            }
            out.add(o);
        }
        return out;
    }

    private JsonObject book(JsonObject b, JsonObject user) {
        JsonObject out = b.deepCopy();
        out.remove("version");
        out.remove("choice");
        out.addProperty("subscribeStatus", onShelf(user, str(b, "number")) ? 2 : 1);
        return out;
    }

    private boolean onShelf(JsonObject user, String number) {
        if (user == null) {
            return false;
        }
        for (JsonObject s : store.where(SHELF, "userId", str(user, "id"))) {
            if (str(s, "number").equals(number)) {
                return true;
            }
        }
        return paid(user, "book", number);
    }

    /** Whether the user may read every page: a free book, or a paid order for it. */
    private boolean fullAccess(JsonObject user, JsonObject book) {
        return book.get("payType").getAsInt() == 2 || paid(user, "book", str(book, "number"));
    }

    private Object comments(Request req) throws Exception {
        JsonObject user = user(req);
        return withBook(req, "number", b -> {
            List<JsonObject> all = store.where(COMMENTS, "number", str(b, "number"));
            JsonArray list = new JsonArray();
            for (JsonElement e : Json.page(all, req.getInt("page", 1), PAGE)) {
                JsonObject c = e.getAsJsonObject();
                boolean mine = user != null && c.getAsJsonArray("supporters").contains(user.get("id"));
                c.remove("supporters");
                c.addProperty("support", mine ? 1 : 2);
                list.add(c);
            }
            return Json.ok(Json.obj("total", all.size(), "list", list));
        });
    }

    /** Saves the user's review of a book; the book's comments list it after the earlier ones. */
    private Object saveComment(Request req) throws Exception {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        return withBook(req, "number", b -> {
            String content = req.get("comment", "").trim();
            if (content.isEmpty()) {
                return Json.fail(-1, "请输入书评");
            }
            store.add(COMMENTS, Json.obj("id", store.nextId(COMMENTS, "id"), "number", b.get("number"),
                    "userName", str(user, "nickName"), "userHeadImg", str(user, "headUrl"), "content", content,
                    "imgUrl", "", "makeTime", System.currentTimeMillis(), "supportCount", 0, "supporters", new JsonArray()));
            return Json.ok(null);
        });
    }

    /** Likes or unlikes a comment; the count follows the set of users who like it. */
    private Object support(Request req, boolean like) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        JsonObject c = store.find(COMMENTS, "id", req.get("bookCommentId", ""));
        if (c == null) {
            return Json.fail(-1, "书评不存在");
        }
        JsonArray supporters = c.getAsJsonArray("supporters");
        boolean has = supporters.contains(user.get("id"));
        if (like == has) {
            return Json.fail(-1, like ? "已赞过" : "还没有赞");
        }
        if (like) {
            supporters.add(user.get("id"));
        } else {
            supporters.remove(user.get("id"));
        }
        c.addProperty("supportCount", c.get("supportCount").getAsInt() + (like ? 1 : -1));
        return Json.ok(null);
    }

    private Object bookDownloadStatus(Request req) throws Exception {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        return withBook(req, "bookNumber", b -> Json.ok(Json.obj("status", outdated(user, "book", b) ? 2 : 1)));
    }

    /** Puts a book on the user's shelf ("订阅"); reading past the trial still needs a paid order for a paid book. */
    private Object shelve(Request req) throws Exception {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        return withBook(req, "bookNumber", b -> {
            if (!onShelf(user, str(b, "number"))) {
                store.add(SHELF, Json.obj("userId", str(user, "id"), "number", b.get("number")));
            }
            return Json.ok(null);
        });
    }

    private Object shelf(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject b : rows(BOOKS)) {
            if (onShelf(user, str(b, "number"))) {
                mine.add(b);
            }
        }
        return Json.ok(Json.obj("list", items(mine, user)));
    }

    /** A download grant for a book on the user's shelf; the zip holds only the pages the user may read. */
    private Object download(Request req) throws Exception {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        return withBook(req, "number", b -> {
            if (!onShelf(user, str(b, "number"))) {
                return Json.fail(-1, "请先订阅");
            }
            int key = store.nextId(GRANTS, "key");
            store.add(GRANTS, Json.obj("key", key, "userId", str(user, "id"), "number", b.get("number")));
            return Json.ok(Json.obj("zipUrl", "{base}/files/publications/books/" + key + ".zip"));
        });
    }

    /** The zip of a grant: <number>/index.json (book and directory) and <number>/<number>-<page>.json. */
    private Object zip(Request req) throws Exception {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1).replace(".zip", "");
        JsonObject grant = store.find(GRANTS, "key", name);
        if (grant == null) {
            return null;
        }
        JsonObject user = store.find("accounts_users", "id", str(grant, "userId"));
        JsonObject b = store.find(BOOKS, "number", str(grant, "number"));
        String number = str(b, "number");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            put(zip, number + "/index.json", Json.obj("book", book(b, user), "list", directory(b)));
            for (JsonObject p : readable(b, user)) {
                put(zip, number + "/" + number + "-" + str(p, "page") + ".json", p);
            }
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, JsonObject json) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(json.toString().getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** The pages a user may read, in page order: all of them with full access, else the trial pages. */
    private List<JsonObject> readable(JsonObject b, JsonObject user) {
        int limit = fullAccess(user, b) ? b.get("total").getAsInt() : b.get("freeTotal").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.where(PAGES, "number", str(b, "number"))) {
            if (p.get("page").getAsInt() <= limit) {
                out.add(p);
            }
        }
        return out;
    }

    /** The directory: one entry per chapter, each with its pages and whether they are in the trial. */
    private JsonArray directory(JsonObject b) {
        Map<String, JsonArray> chapters = new LinkedHashMap<>();
        for (JsonObject p : store.where(PAGES, "number", str(b, "number"))) {
            String chapter = str(p, "chapter");
            if (!chapters.containsKey(chapter)) {
                chapters.put(chapter, new JsonArray());
            }
            chapters.get(chapter).add(Json.obj("page", p.get("page"), "title", p.get("title"), "icon", p.get("detailUrl"),
                    "converColor", p.get("converColor"), "free", p.get("page").getAsInt() <= b.get("freeTotal").getAsInt() ? 1 : 2));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : chapters.entrySet()) {
            out.add(Json.obj("parentName", e.getKey(), "contentList", e.getValue()));
        }
        return out;
    }

    /** One page; the free list holds the trial pages only, the full list the pages this user may read. */
    private Object page(Request req, boolean trialOnly) throws Exception {
        JsonObject user = user(req);
        if (!trialOnly && user == null) {
            return Json.fail(-1000, "请先登录");
        }
        return withBook(req, "number", b -> {
            int page = req.getInt("page", 0);
            JsonObject row = null;
            for (JsonObject p : trialOnly ? readable(b, null) : readable(b, user)) {
                if (p.get("page").getAsInt() == page) {
                    row = p;
                }
            }
            if (row == null) {
                return page > b.get("total").getAsInt() || page < 1 ? Json.fail(-1, "没有这一页") : Json.fail(-1, "购买后可阅读全书");
            }
            return Json.ok(Json.obj("bookPage", row.deepCopy()));
        });
    }

    /** The page asked for and its neighbours, as far as the user may read. */
    private Object preload(Request req) throws Exception {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        return withBook(req, "number", b -> {
            int page = req.getInt("page", 0);
            JsonArray list = new JsonArray();
            for (JsonObject p : readable(b, user)) {
                if (Math.abs(p.get("page").getAsInt() - page) <= 1) {
                    list.add(p.deepCopy());
                }
            }
            if (list.size() == 0) {
                return Json.fail(-1, "购买后可阅读全书");
            }
            return Json.ok(Json.obj("list", list));
        });
    }

    // ------------------------------------------------------------------ subscription orders (stay unpaid)

    private Object userScore(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        return Json.ok(Json.obj("price", Json.obj("userScore", score(user))));
    }

    private static int score(JsonObject user) {
        return user.has("score") ? user.get("score").getAsInt() : 0;
    }

    /** The list price of a book, or of the chosen price option of a magazine; null when either is unknown. */
    private BigDecimal listAmount(Request req, String kind, String target) {
        if (kind.equals("book")) {
            JsonObject b = store.find(BOOKS, "number", target);
            return b == null ? null : new BigDecimal(str(b, "price"));
        }
        JsonObject price = store.find(PRICES, "id", req.get("journalPriceId", ""));
        return price == null || store.find(JOURNALS, "number", target) == null ? null : new BigDecimal(str(price, "price"));
    }

    /** The bill of an order: list price, time discount, coupon, then points, never below zero. */
    private JsonObject bill(Request req, JsonObject user, String kind, String target) {
        BigDecimal amount = listAmount(req, kind, target);
        if (amount == null) {
            return null;
        }
        BigDecimal discount = BigDecimal.ZERO;
        BigDecimal maxScoreYuan = BigDecimal.ZERO;
        String name;
        String icon;
        if (kind.equals("book")) {
            JsonObject b = store.find(BOOKS, "number", target);
            if (b.get("timeDiscount").getAsInt() == 1) {
                discount = amount.subtract(new BigDecimal(str(b, "currentPrice")));
            }
            maxScoreYuan = new BigDecimal(b.get("scoreDiscount").getAsInt());
            name = str(b, "title");
            icon = str(b, "converUrl");
        } else {
            JsonObject j = store.find(JOURNALS, "number", target);
            maxScoreYuan = amount;
            name = str(j, "name");
            icon = str(j, "converUrl");
        }
        BigDecimal total = amount.subtract(discount);
        List<JsonObject> coupons = usableCoupons(user, target, total, false);
        String couponNumber = req.get("couponNumber", "");
        JsonObject coupon = null;
        if (!couponNumber.equals("0")) {
            for (JsonObject c : coupons) {
                if (couponNumber.isEmpty() || str(c, "couponNumber").equals(couponNumber)) {
                    coupon = c;
                    break;
                }
            }
        }
        BigDecimal couponAmount = coupon == null ? BigDecimal.ZERO : coupon.get("couponAmount").getAsBigDecimal().min(total);
        BigDecimal afterCoupon = total.subtract(couponAmount);
        int usedScore = Math.max(0, Math.min(req.getInt("score", 0), score(user)));
        BigDecimal scoreYuan = new BigDecimal(usedScore).divide(new BigDecimal(POINTS_PER_YUAN)).min(maxScoreYuan).min(afterCoupon);
        BigDecimal scoreAll = new BigDecimal(score(user)).divide(new BigDecimal(POINTS_PER_YUAN)).min(maxScoreYuan).min(afterCoupon);
        BigDecimal pay = afterCoupon.subtract(scoreYuan);
        return Json.obj("name", name, kind.equals("book") ? "bookIcon" : "journalIcon", icon,
                "bookAmount", amount, "journalAmount", amount, "discountAmount", discount, "totalAmount", total,
                "couponNumber", coupon == null ? "0" : str(coupon, "couponNumber"), "couponName", coupon == null ? "" : str(coupon, "couponName"),
                "couponAmount", couponAmount, "couponCount", coupons.size(),
                "score", scoreAll.multiply(new BigDecimal(POINTS_PER_YUAN)).intValue(), "scoreAmount", scoreAll,
                "usedScore", scoreYuan.multiply(new BigDecimal(POINTS_PER_YUAN)).intValue(), "payAmount", pay);
    }

    private Object check(Request req, String kind, String target) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        JsonObject bill = bill(req, user, kind, target);
        return bill == null ? Json.fail(-1, "商品不存在") : Json.ok(Json.obj("subcribeDetail", bill));
    }

    /** Saves an unpaid order from the same bill; a free order (nothing to pay) counts as paid at once. */
    private Object saveOrder(Request req, String kind, String target) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        JsonObject bill = bill(req, user, kind, target);
        if (bill == null) {
            return Json.fail(-1, "商品不存在");
        }
        int id = store.nextId(ORDERS, "id");
        boolean free = bill.get("payAmount").getAsBigDecimal().signum() == 0;
        store.add(ORDERS, Json.obj("id", id, "number", "SR" + id, "userId", str(user, "id"), "kind", kind, "target", target,
                "journalPriceId", req.get("journalPriceId", ""), "couponNumber", bill.get("couponNumber"),
                "payAmount", bill.get("payAmount"), "paid", free));
        if (free) {
            spend(user, bill, "SR" + id);
        }
        return Json.ok(Json.obj("number", "SR" + id));
    }

    /** Uses up the order's coupon and points; only a paid order does. */
    private void spend(JsonObject user, JsonObject bill, String order) {
        JsonObject coupon = store.find(COUPONS, "number", str(bill, "couponNumber"));
        if (coupon != null) {
            coupon.addProperty("usedBy", order);
        }
        user.addProperty("score", score(user) - bill.get("usedScore").getAsInt());
    }

    /** The payment request for an order; the order itself stays unpaid, as no payment is made here. */
    private Object pay(Request req, boolean wechat) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        JsonObject order = store.find(ORDERS, "number", req.get("subscribeRecordNum", ""));
        if (order == null || !str(order, "userId").equals(str(user, "id"))) {
            return Json.fail(-1, "订单不存在");
        }
        if (order.get("paid").getAsBoolean()) {
            return Json.fail(-1, "订单已支付");
        }
        String number = str(order, "number");
        if (wechat) {
            return Json.ok(Json.obj("wechatPay", Json.obj("appId", "wx-standin", "partnerId", "standin", "nonceStr", number,
                    "sign", "unsigned", "prepayId", "prepay-" + number, "packages", "Sign=WXPay",
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000))));
        }
        return Json.ok(Json.obj("aliSign", "out_trade_no=" + number + "&total_amount=" + str(order, "payAmount")));
    }

    /** Whether the user has a paid order for the book or magazine. */
    private boolean paid(JsonObject user, String kind, String target) {
        if (user == null) {
            return false;
        }
        for (JsonObject o : store.where(ORDERS, "userId", str(user, "id"))) {
            if (str(o, "kind").equals(kind) && str(o, "target").equals(target) && o.get("paid").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Puts this part's banners and coupon templates into the shared tables, once each. */
    private void share() {
        String[][] tables = {{"publications_banners", "banners"}, {"publications_coupon_templates", "shop_coupon_templates"}};
        for (String[] t : tables) {
            JsonArray shared = store.table(t[1]);
            for (JsonObject row : rows(t[0])) {
                if (!shared.contains(row)) {
                    shared.add(row.deepCopy());
                }
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject user(Request req) {
        String token = req.get("token", "");
        return token.isEmpty() ? null : store.find("accounts_users", "token", token);
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> where(String table, String field, String value) {
        return store.where(table, field, value);
    }

    private static List<JsonElement> list(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e);
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            out.add(r.deepCopy());
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
