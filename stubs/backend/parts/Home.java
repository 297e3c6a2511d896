/*
 * Backend stand-in (not the product's servers, which can't be had here): the endpoints of the home
 * feed's screens - search (hot words, results in three orders, chefs), recipe detail (the recipe,
 * its ingredients for sale from the Shop part's shop_products, collection menus), comments of any
 * item, the message centre and the chefs (profile, recipes, the chef list) - answered from the
 * home_* tables. Users are the Accounts part's (accounts_users, looked up by the token parameter);
 * a call that needs one answers -1000 without it. Menus and followed chefs live in the tables the
 * Mine part shares (directory_menus, directory_menu_items, chef_follows), whose collect and follow
 * endpoints that part answers.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Home implements Part {
    static final String RECIPES = "home_recipes";
    static final String CHEFS = "home_chefs";
    static final String COMMENTS = "home_comments";
    static final String SUPPORTS = "home_comment_supports";
    static final String REPORTS = "home_comment_reports";
    /** Shared with the Mine part, which lists and edits the menus and the followed chefs. */
    static final String MENUS = "directory_menus";
    static final String MENU_ITEMS = "directory_menu_items";
    static final String FOLLOWS = "chef_follows";
    static final String NOTICES = "home_notices";
    static final String READS = "home_reads";
    private static final int PAGE = 10;
    private static final int NOT_LOGGED_IN = -1000;

    private Store store;

    @Override
    public void register(BackendServer server, Store store) {
        this.store = store;
        // search
        server.on("app/api/v1/system/hot/search/list", req -> Json.ok(Json.obj("list", store.table("home_hotwords").deepCopy())));
        server.on("search/api/v1/cook/book/list", this::searchRecipes);
        server.on("search/api/v1/chef/list", this::searchChefs);
        // chefs
        server.on("app/api/v1/chef/user/detail", req -> chefDetail(req, chef(req.get("chefUserId"))));
        server.on("app/api/v1/chef/detail", req -> chefDetail(req, chef(req.get("number"))));
        server.on("app/api/v1/chef/recipe/list", this::chefRecipes);
        server.on("app/api/v1/chef/directory/list", this::chefKitchens);
        // recipe detail
        server.on("app/api/v1/cook/book/detail", this::recipeDetail);
        server.on("search/api/v1/product/food/list", this::recipeProducts);
        server.on("app/api/v1/directory/menu/list", this::menus);
        server.on("app/api/v1/directory/menu/save", this::newMenu);
        server.on("app/api/v1/directory/menu/collection/status", this::collectStatus);
        // comments of any item
        server.on("app/api/v1/comment/list", this::comments);
        server.on("app/api/v1/comment/save", this::postComment);
        server.on("app/api/v1/comment/reply", this::reply);
        server.on("app/api/v1/comment/support", this::support);
        server.on("app/api/v1/comment/report", this::report);
        server.on("app/api/v1/comment/del", this::deleteComment);
        // messages
        server.on("app/api/v1/msg/last", this::lastMessages);
        server.on("app/api/v1/msg/list", this::messages);
        server.on("app/api/v1/msg/comment/list", req -> talk(req, true));
        server.on("app/api/v1/msg/support/list", req -> talk(req, false));
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject user(Request req) {
        String token = req.get("token");
        return token == null || token.isEmpty() ? null : store.find("accounts_users", "token", token);
    }

    private static JsonObject notLoggedIn() {
        return Json.fail(NOT_LOGGED_IN, "请先登录");
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static int num(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? 0 : o.get(field).getAsInt();
    }

    private static String date(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    private JsonObject recipe(String number) {
        return store.find(RECIPES, "number", String.valueOf(number));
    }

    /** A chef by number, or by user id (callers pass either under the same name). */
    private JsonObject chef(String key) {
        JsonObject c = store.find(CHEFS, "number", String.valueOf(key));
        return c != null ? c : store.find(CHEFS, "chefUserId", String.valueOf(key));
    }

    private JsonObject chefOf(JsonObject recipe) {
        return store.find(CHEFS, "chefUserId", text(recipe, "chefUserId"));
    }

    /** 1 when the user follows the chef, 2 otherwise. */
    private int followStatus(JsonObject user, JsonObject chef) {
        if (user == null || chef == null) {
            return 2;
        }
        for (JsonObject f : store.where(FOLLOWS, "chefUserId", text(chef, "chefUserId"))) {
            if (num(f, "userId") == num(user, "id")) {
                return 1;
            }
        }
        return 2;
    }

    /** The seeded count and every menu that holds the recipe now. */
    private int collections(JsonObject recipe) {
        return num(recipe, "collectionCount") + store.where(MENU_ITEMS, "number", text(recipe, "number")).size();
    }

    private int fans(JsonObject chef) {
        return num(chef, "fans") + store.where(FOLLOWS, "chefUserId", text(chef, "chefUserId")).size();
    }

    private JsonObject paged(List<JsonObject> list, Request req) {
        return Json.obj("list", Json.page(list, req.getInt("page", 1), PAGE));
    }

    // ------------------------------------------------------------------ search

    /** Recipes whose name, intro or key words hold the word, in the asked order. */
    private Object searchRecipes(Request req) {
        final String word = req.get("keyWord", "");
        String category = req.get("categoryNumber", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : rows(RECIPES)) {
            if ((category.isEmpty() || category.equals(text(r, "categoryNumber"))) && score(r, word) > 0) {
                found.add(r);
            }
        }
        String sort = req.get("sort", "score");
        if (sort.equals("collectionCount") || sort.equals("viewCount")) {
            found.sort(Comparator.comparingInt((JsonObject r) -> sort.equals("viewCount") ? -num(r, sort) : -collections(r)));
        } else {
            found.sort(Comparator.comparingInt((JsonObject r) -> -score(r, word)));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.page(found, req.getInt("page", 1), PAGE)) {
            JsonObject r = e.getAsJsonObject();
            list.add(Json.obj("type", r.has("type") ? r.get("type") : 1, "number", r.get("number"), "name", r.get("name"), "icon", r.get("icon"),
                    "publisher", text(chefOf(r), "name"), "viewCount", r.get("viewCount"),
                    "collectionCount", collections(r)));
        }
        List<JsonObject> chefs = matchingChefs(word, category);
        JsonObject user = user(req);
        JsonArray chefList = new JsonArray();
        for (int i = 0; i < chefs.size() && i < 4; i++) {
            chefList.add(chefRow(chefs.get(i), user));
        }
        return Json.ok(Json.obj("list", list, "chefList", chefList, "isShow", chefs.size() > 4 ? 1 : 2));
    }

    /** 3 for a match in the name, 2 in the key words, 1 in the intro; every recipe matches no word. */
    private static int score(JsonObject r, String word) {
        if (word.isEmpty()) {
            return 1;
        }
        return text(r, "name").contains(word) ? 3 : text(r, "keywords").contains(word) ? 2
                : text(r, "intro").contains(word) ? 1 : 0;
    }

    private List<JsonObject> matchingChefs(String word, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows(CHEFS)) {
            boolean inCategory = category.isEmpty() || category.equals(text(c, "categoryNumber"));
            if (inCategory && (word.isEmpty() || text(c, "name").contains(word) || text(c, "intro").contains(word)
                    || recipesOfChefMatch(c, word))) {
                out.add(c);
            }
        }
        return out;
    }

    private boolean recipesOfChefMatch(JsonObject chef, String word) {
        for (JsonObject r : store.where(RECIPES, "chefUserId", text(chef, "chefUserId"))) {
            if (score(r, word) > 1) {
                return true;
            }
        }
        return false;
    }

    private JsonObject chefRow(JsonObject c, JsonObject user) {
        return Json.obj("chefUserId", c.get("chefUserId"), "number", c.get("number"), "name", c.get("name"),
                "heading", c.get("heading"), "userAttention", followStatus(user, c));
    }

    private Object searchChefs(Request req) {
        List<JsonObject> chefs = matchingChefs(req.get("name", ""), req.get("categoryNumber", ""));
        JsonObject user = user(req);
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.page(chefs, req.getInt("page", 1), PAGE)) {
            list.add(chefRow(e.getAsJsonObject(), user));
        }
        return Json.ok(Json.obj("chefList", list));
    }

    // ------------------------------------------------------------------ chefs

    private Object chefDetail(Request req, JsonObject chef) {
        if (chef == null) {
            return Json.fail(-1, "没有这位厨师");
        }
        return Json.ok(Json.obj("chef", Json.obj("chefUserId", chef.get("chefUserId"), "number", chef.get("number"),
                "name", chef.get("name"), "heading", chef.get("heading"), "intro", chef.get("intro"),
                "attentionCount", fans(chef), "userChefStatus", followStatus(user(req), chef))));
    }

    private Object chefRecipes(Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : store.where(RECIPES, "chefUserId", req.get("chefUserId", ""))) {
            list.add(recipeCard(r));
        }
        return Json.ok(paged(list, req));
    }

    private JsonObject recipeCard(JsonObject r) {
        return Json.obj("number", r.get("number"), "name", r.get("name"), "intro", r.get("intro"),
                "icon", r.get("icon"), "imgUrl", r.get("imgUrl"), "thumbImgUrl", r.get("thumbImgUrl"),
                "directoryNumber", r.get("number"), "directoryName", r.get("name"), "directoryIntro", r.get("intro"),
                "directoryIcon", r.get("icon"), "directoryType", 1, "viewCount", r.get("viewCount"),
                "collectionCount", collections(r), "createTime", r.get("createTime"));
    }

    /** The chef list: each chef with the recipe of their kitchen. */
    private Object chefKitchens(Request req) {
        JsonObject user = user(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows(CHEFS)) {
            JsonObject r = recipe(text(c, "directoryNumber"));
            list.add(Json.obj("chefUserId", c.get("chefUserId"), "chefNumber", c.get("number"),
                    "chefName", c.get("name"), "chefHeading", c.get("heading"), "chefIntro", c.get("intro"),
                    "chefAttentionCount", String.valueOf(fans(c)), "userChefStatus", followStatus(user, c),
                    "directoryNumber", text(r, "number"), "directoryName", text(r, "name"),
                    "dierctoryIntro", text(r, "intro"), "directoryIcon", text(r, "icon")));
        }
        return Json.ok(paged(list, req));
    }

    // ------------------------------------------------------------------ recipe detail

    private Object recipeDetail(Request req) {
        JsonObject r = recipe(req.get("directoryNumber"));
        if (r == null) {
            return Json.fail(-1, "菜谱不存在");
        }
        r.addProperty("viewCount", num(r, "viewCount") + 1);
        JsonObject chef = chefOf(r);
        JsonObject book = recipeCard(r);
        for (String f : new String[]{"detailUrl", "degree", "taste", "makeTime", "foodList", "cookBookList",
                "nutritionVoList", "tipsList"}) {
            book.add(f, r.get(f).deepCopy());
        }
        book.addProperty("publisher", text(chef, "name"));
        book.addProperty("chefNum", text(chef, "number"));
        book.addProperty("chefUserId", num(r, "chefUserId"));
        book.addProperty("chefName", text(chef, "name"));
        book.addProperty("chefHead", text(chef, "heading"));
        if (r.has("videoUrl")) {
            book.add("videoUrl", r.get("videoUrl"));
        }
        book.addProperty("productCount", r.getAsJsonArray("foodProducts").size());
        book.addProperty("commentCount", commentsOf(text(r, "number"), 1).size());
        book.addProperty("collection", inAnyMenu(user(req), text(r, "number")) ? 1 : 2);
        return Json.ok(Json.obj("cookBook", book));
    }

    /** The ingredients of a recipe that the shop sells, each with its products from the shop's catalogue. */
    private Object recipeProducts(Request req) {
        JsonObject r = recipe(req.get("directoryNumber"));
        if (r == null) {
            return Json.fail(-1, "菜谱不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("foodProducts")) {
            if (e.getAsJsonObject().has("voList")) {
                // a row that another part joined into the catalogue with its products written out
                list.add(e.deepCopy());
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement n : e.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject p = store.find("shop_products", "number", n.getAsString());
                if (p != null) {
                    items.add(Json.obj("productNumber", p.get("number"), "productName", p.get("name"),
                            "productIcon", p.get("icon"), "productPrice", p.get("price")));
                }
            }
            list.add(Json.obj("foodName", e.getAsJsonObject().get("foodName"), "voList", items));
        }
        return Json.ok(Json.obj("list", list));
    }

    private List<JsonObject> menusOf(JsonObject user) {
        return user == null ? new ArrayList<>() : store.where(MENUS, "userId", text(user, "id"));
    }

    /** The recipe numbers of a menu, in the order they were collected. */
    private List<String> itemsOf(JsonObject menu) {
        List<String> out = new ArrayList<>();
        for (JsonObject item : store.where(MENU_ITEMS, "menuId", text(menu, "menuId"))) {
            out.add(text(item, "number"));
        }
        return out;
    }

    private boolean inAnyMenu(JsonObject user, String directoryNumber) {
        for (JsonObject m : menusOf(user)) {
            if (itemsOf(m).contains(directoryNumber)) {
                return true;
            }
        }
        return false;
    }

    private Object menus(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return notLoggedIn();
        }
        String number = req.get("directoryNumber", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : menusOf(user)) {
            List<String> numbers = itemsOf(m);
            JsonArray recipes = new JsonArray();
            for (String n : numbers) {
                JsonObject r = Mine.menuItem(store, n);
                recipes.add(Json.obj("directoryNumber", n, "directoryName", text(r, "name"), "directoryIcon", text(r, "icon")));
            }
            list.add(Json.obj("menuId", m.get("menuId"), "menuName", m.get("menuName"), "menuIntro", m.get("menuIntro"),
                    "directoryCount", numbers.size(), "directoryList", recipes, "collection", numbers.contains(number) ? 1 : 2));
        }
        return Json.ok(paged(list, req));
    }

    /** A new menu of the user's, holding the item it was made from. */
    private Object newMenu(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return notLoggedIn();
        }
        String name = req.get("userDirectoryCollectionMenuName", "").trim();
        if (name.isEmpty()) {
            return Json.fail(-1, "请输入菜单名称");
        }
        JsonObject menu = Json.obj("menuId", store.nextId(MENUS, "menuId"), "userId", user.get("id"), "menuName", name,
                "menuIntro", req.get("userDirectoryCollectionMenuIntro", ""));
        store.add(MENUS, menu);
        JsonObject r = Mine.menuItem(store, req.get("directoryNumber", ""));
        if (r != null) {
            store.add(MENU_ITEMS, Json.obj("menuId", menu.get("menuId"), "number", r.get("number")));
        }
        return Json.ok(Json.obj("menuId", menu.get("menuId")));
    }

    private Object collectStatus(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return notLoggedIn();
        }
        return Json.ok(Json.obj("status", inAnyMenu(user, req.get("directoryNumber", "")) ? 1 : 2));
    }

    // ------------------------------------------------------------------ comments

    /** The item's comments, newest first; type 0 or none takes every type. */
    private List<JsonObject> commentsOf(String directoryNumber, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where(COMMENTS, "directoryNumber", directoryNumber)) {
            if (type == 0 || num(c, "type") == type) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject c) -> -c.get("createTime").getAsLong()));
        return out;
    }

    private List<JsonObject> supportsOf(int commentId) {
        return store.where(SUPPORTS, "commentId", String.valueOf(commentId));
    }

    private JsonObject commentView(JsonObject c, JsonObject user) {
        int me = num(user, "id");
        boolean liked = false;
        List<JsonObject> supports = supportsOf(num(c, "id"));
        for (JsonObject s : supports) {
            liked |= user != null && num(s, "userId") == me;
        }
        JsonObject parent = store.find(COMMENTS, "id", text(c, "parentId"));
        return Json.obj("id", c.get("id"), "userId", c.get("userId"), "parentId", num(c, "parentId"),
                "parentNickName", text(parent, "nickName"), "myUserId", me, "nickName", c.get("nickName"),
                "headerUrl", c.get("headerUrl"), "content", c.get("content"),
                "createTime", c.get("createTime").getAsString(),
                "support", liked ? 1 : 2, "supportCount", supports.size(), "produceSupportCount", supports.size());
    }

    private Object comments(Request req) {
        List<JsonObject> all = commentsOf(req.get("directoryNumber", ""), req.getInt("type", 0));
        JsonObject user = user(req);
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.page(all, req.getInt("page", 1), PAGE)) {
            list.add(commentView(store.find(COMMENTS, "id", e.getAsJsonObject().get("id").getAsString()), user));
        }
        return Json.ok(Json.obj("total", all.size(), "list", list));
    }

    private JsonObject newComment(JsonObject user, String directoryNumber, int type, int parentId, String content) {
        JsonObject c = Json.obj("id", store.nextId(COMMENTS, "id"), "directoryNumber", directoryNumber, "type", type,
                "userId", user.get("id"), "nickName", user.get("nickName"), "headerUrl", text(user, "headUrl"),
                "content", content, "createTime", System.currentTimeMillis(), "parentId", parentId);
        store.add(COMMENTS, c);
        return c;
    }

    private Object postComment(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return notLoggedIn();
        }
        String content = req.get("content", "").trim();
        if (content.isEmpty()) {
            return Json.fail(-1, "评论内容不能为空");
        }
        JsonObject c = newComment(user, req.get("directoryNumber", ""), req.getInt("type", 1), 0, content);
        return Json.ok(Json.obj("comment", commentView(c, user)));
    }

    /**
     * A reply is a comment of the same item that names its parent. The answer carries it twice:
     * as a comment for the comment lists and as a message row for the replies page.
     */
    private Object reply(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject parent = store.find(COMMENTS, "id", req.get("id", ""));
        if (parent == null) {
            return Json.fail(-1, "评论已被删除");
        }
        String content = req.get("content", "").trim();
        if (content.isEmpty()) {
            return Json.fail(-1, "回复内容不能为空");
        }
        JsonObject c = newComment(user, text(parent, "directoryNumber"), num(parent, "type"), num(parent, "id"), content);
        return Json.ok(Json.obj("comment", commentView(c, user), "bean", talkRow(c, text(c, "nickName"),
                "回复了" + text(parent, "nickName"), content, c.get("createTime").getAsLong())));
    }

    /** Likes the comment, or takes the like back: support 1 liked, 2 not. */
    private Object support(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject c = store.find(COMMENTS, "id", req.get("id", ""));
        if (c == null) {
            return Json.fail(-1, "评论已被删除");
        }
        for (JsonObject s : supportsOf(num(c, "id"))) {
            if (num(s, "userId") == num(user, "id")) {
                store.table(SUPPORTS).remove(s);
                return Json.ok(Json.obj("support", 2));
            }
        }
        store.add(SUPPORTS, Json.obj("commentId", c.get("id"), "userId", user.get("id"),
                "nickName", user.get("nickName"), "headUrl", text(user, "headUrl"), "createTime", System.currentTimeMillis()));
        return Json.ok(Json.obj("support", 1));
    }

    private Object report(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return notLoggedIn();
        }
        String id = req.get("id", "");
        if (store.find(COMMENTS, "id", id) == null) {
            return Json.fail(-1, "评论已被删除");
        }
        for (JsonObject r : store.where(REPORTS, "commentId", id)) {
            if (num(r, "userId") == num(user, "id")) {
                return Json.fail(-2201, "您已经举报过这条评论了");
            }
        }
        store.add(REPORTS, Json.obj("commentId", id, "userId", user.get("id"), "content", req.get("content", "")));
        return Json.ok(null);
    }

    private Object deleteComment(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject c = store.find(COMMENTS, "id", req.get("id", ""));
        if (c == null) {
            return Json.fail(-1, "评论已被删除");
        }
        if (num(c, "userId") != num(user, "id")) {
            return Json.fail(-2200, "只能删除自己的评论");
        }
        store.table(COMMENTS).remove(c);
        return Json.ok(null);
    }

    // ------------------------------------------------------------------ messages

    private long readAt(JsonObject user, String kind) {
        for (JsonObject r : store.where(READS, "userId", text(user, "id"))) {
            if (text(r, "kind").equals(kind)) {
                return r.get("at").getAsLong();
            }
        }
        return 0;
    }

    private void markRead(JsonObject user, String kind) {
        for (JsonObject r : store.where(READS, "userId", text(user, "id"))) {
            if (text(r, "kind").equals(kind)) {
                r.addProperty("at", System.currentTimeMillis());
                return;
            }
        }
        store.add(READS, Json.obj("userId", user.get("id"), "kind", kind, "at", System.currentTimeMillis()));
    }

    private List<JsonObject> noticesFor(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : rows(NOTICES)) {
            if (num(n, "userId") == 0 || num(n, "userId") == num(user, "id")) {
                out.add(n);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject n) -> -n.get("createTime").getAsLong()));
        return out;
    }

    /** Replies by others to the user's comments, newest first. */
    private List<JsonObject> repliesTo(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows(COMMENTS)) {
            JsonObject parent = num(c, "parentId") == 0 ? null : store.find(COMMENTS, "id", text(c, "parentId"));
            if (parent != null && num(parent, "userId") == num(user, "id") && num(c, "userId") != num(user, "id")) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject c) -> -c.get("createTime").getAsLong()));
        return out;
    }

    /** Likes by others of the user's comments, newest first. */
    private List<JsonObject> likesOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : rows(SUPPORTS)) {
            JsonObject c = store.find(COMMENTS, "id", text(s, "commentId"));
            if (c != null && num(c, "userId") == num(user, "id") && num(s, "userId") != num(user, "id")) {
                out.add(s);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject s) -> -s.get("createTime").getAsLong()));
        return out;
    }

    private JsonObject headline(String content, long time, long readAt) {
        return content == null ? null : Json.obj("content", content, "createTime", time, "status", time > readAt ? 1 : 2);
    }

    private Object lastMessages(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return notLoggedIn();
        }
        List<JsonObject> notices = noticesFor(user);
        List<JsonObject> replies = repliesTo(user);
        List<JsonObject> likes = likesOf(user);
        JsonObject n = notices.isEmpty() ? null : notices.get(0);
        JsonObject c = replies.isEmpty() ? null : replies.get(0);
        JsonObject s = likes.isEmpty() ? null : likes.get(0);
        return Json.ok(Json.obj(
                "noticeMsg", headline(n == null ? null : text(n, "title"), n == null ? 0 : n.get("createTime").getAsLong(),
                        readAt(user, "notice")),
                "commentMsg", headline(c == null ? null : text(c, "nickName") + "：" + text(c, "content"),
                        c == null ? 0 : c.get("createTime").getAsLong(), readAt(user, "comment")),
                "supportMsg", headline(s == null ? null : text(s, "nickName") + " 赞了你的评论",
                        s == null ? 0 : s.get("createTime").getAsLong(), readAt(user, "support"))));
    }

    private Object messages(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return notLoggedIn();
        }
        markRead(user, "notice");
        JsonArray msgVo = new JsonArray();
        for (JsonElement e : Json.page(noticesFor(user), req.getInt("page", 1), PAGE)) {
            JsonObject n = e.getAsJsonObject();
            msgVo.add(Json.obj("title", n.get("title"), "content", n.get("content"), "imgUrl", n.get("imgUrl"),
                    "readTime", date(n.get("createTime").getAsLong(), "yyyy-MM-dd"),
                    "openWay", text(n, "openWay"), "url", n.get("url")));
        }
        return Json.ok(Json.obj("supportTotal", likesOf(user).size(), "commentTotal", repliesTo(user).size(),
                "msgVo", msgVo));
    }

    private JsonObject talkRow(JsonObject comment, String who, String title, String content, long time) {
        JsonObject r = recipe(text(comment, "directoryNumber"));
        return Json.obj("id", comment.get("id"), "commentId", text(comment, "id"), "userName", who,
                "headUrl", text(comment, "headerUrl"), "title", title, "content", content, "createTime", time,
                "cookBookIcon", text(r, "icon"), "openWay", 1, "url", text(comment, "directoryNumber"));
    }

    /** The replies page (comments) or the likes page, as message rows. */
    private Object talk(Request req, boolean replies) {
        JsonObject user = user(req);
        if (user == null) {
            return notLoggedIn();
        }
        markRead(user, replies ? "comment" : "support");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : replies ? repliesTo(user) : likesOf(user)) {
            if (replies) {
                JsonObject parent = store.find(COMMENTS, "id", text(x, "parentId"));
                rows.add(talkRow(x, text(x, "nickName"), "回复了你的评论：" + text(parent, "content"), text(x, "content"),
                        x.get("createTime").getAsLong()));
            } else {
                JsonObject c = store.find(COMMENTS, "id", text(x, "commentId"));
                JsonObject row = talkRow(c, text(x, "nickName"), "赞了你的评论", text(c, "content"),
                        x.get("createTime").getAsLong());
                row.addProperty("headUrl", text(x, "headUrl"));
                rows.add(row);
            }
        }
        return Json.ok(paged(rows, req));
    }
}
