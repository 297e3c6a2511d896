/*
 * Backend stand-in (not the product's servers, which can't be had here): the endpoints of the
 * category and video screens - the recipe categories, the article categories and their paged
 * articles with the article page, its share text and collect state, the paged video list and the
 * promote banners - answered from the category_* tables.
 * The video recipes are recipes: their rows join Home's recipe table, so its detail (with the video),
 * ingredients for sale, menus and comments answer them too, and their comments and cooks' works join Home's
 * comments and Community's works. The articles are the type 3 items of Mine's catalogue of
 * collectable items (mine_recipes, whose collect toggle files them in article_collections): this
 * part files them in categories and holds their text. Users are the Accounts
 * part's (accounts_users, looked up by the token parameter).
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Category implements Part {
    static final String SECTIONS = "category_cookbook_sections";
    static final String ARTICLE_CATEGORIES = "category_article_categories";
    static final String ARTICLES = "category_articles";
    static final String VIDEOS = "category_videos";
    static final String VIDEO_RECIPES = "category_video_recipes";
    /** Every part's promote banners, one table each; one endpoint answers them all by position. */
    static final String[] BANNERS = {"banners", "category_banners"};
    private static final int PAGE = 10;

    private Store store;

    @Override
    public void register(BackendServer server, Store store) {
        this.store = store;
        join(VIDEO_RECIPES, Home.RECIPES);
        join("category_video_comments", Home.COMMENTS);
        join("category_video_works", "community_produces");
        server.on("app/api/v2/cook/book/category/list", req -> cookBookCategories());
        server.on("app/api/v1/article/category/list", req -> Json.ok(Json.obj("list", store.table(ARTICLE_CATEGORIES).deepCopy())));
        server.on("app/api/v1/article/list", this::articles);
        server.on("app/api/v1/article/collection/status", this::articleCollectStatus);
        server.on("app/api/v1/share/directory/content", this::shareText);
        server.on("H5InApp/articleDetail.html", this::articlePage);
        server.on("app/api/v1/video/list", req -> Json.ok(Json.obj("list", Json.page(rows(VIDEOS), req.getInt("page", 1), PAGE))));
        server.on("channel/api/v2/promote/android/banner/list", this::banners);
    }

    /** Adds the rows of one table to another, once each (by number, else by id). */
    private void join(String from, String into) {
        for (JsonElement e : store.table(from)) {
            String key = e.getAsJsonObject().has("number") ? "number" : "id";
            if (store.find(into, key, e.getAsJsonObject().get(key).getAsString()) == null) {
                store.add(into, e.getAsJsonObject());
            }
        }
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

    private JsonObject user(Request req) {
        String token = req.get("token");
        return token == null || token.isEmpty() ? null : store.find("accounts_users", "token", token);
    }

    /** The sections with their cells, and every cell in one flat list. */
    private Object cookBookCategories() {
        JsonArray sections = store.table(SECTIONS).deepCopy();
        JsonArray cells = new JsonArray();
        for (JsonElement s : sections) {
            cells.addAll(s.getAsJsonObject().getAsJsonArray("subList"));
        }
        return Json.ok(Json.obj("list", sections, "subList", cells));
    }

    private Object articles(Request req) {
        String category = req.get("categoryNumber", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject filed : store.where(ARTICLES, "categoryNumber", category)) {
            JsonObject a = item(text(filed, "number"));
            if (a != null) {
                list.add(Json.obj("number", a.get("number"), "name", a.get("name"), "intro", a.get("intro"), "icon", a.get("icon")));
            }
        }
        return Json.ok(Json.obj("list", Json.page(list, req.getInt("page", 1), PAGE)));
    }

    private boolean collected(JsonObject user, String number) {
        if (user != null) {
            for (JsonObject c : store.where("article_collections", "userId", text(user, "id"))) {
                if (text(c, "number").equals(number)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 1 when the user has collected the article, 2 otherwise (always 2 for a guest). */
    private Object articleCollectStatus(Request req) {
        return Json.ok(Json.obj("collection", collected(user(req), req.get("directoryNumber", "")) ? 1 : 2));
    }

    /** A collectable item of any part's catalogue: an article, recipe or video by its number. */
    private JsonObject item(String number) {
        return store.find("mine_recipes", "number", number);
    }

    private Object shareText(Request req) {
        JsonObject a = item(req.get("directoryNumber", ""));
        if (a == null) {
            return Json.fail(-1, "内容不存在");
        }
        return Json.ok(Json.obj("share", Json.obj("title", a.get("name"), "intro", a.get("intro"), "icon", a.get("icon"))));
    }

    /** The article page the app's web view shows: its title, author and text (else its intro). */
    private Object articlePage(Request req) {
        String number = req.get("number", "");
        JsonObject a = item(number);
        JsonObject filed = store.find(ARTICLES, "number", number);
        String text = filed == null ? text(a, "intro") : text(filed, "content");
        String body = a == null ? "<p>内容不存在</p>"
                : "<h1>" + escape(text(a, "name")) + "</h1><p>" + escape(text(a, "publisher")) + "</p><p>"
                + escape(text) + "</p>";
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The banners of a position, from every part's banner table. */
    private Object banners(Request req) {
        JsonArray list = new JsonArray();
        for (String table : BANNERS) {
            for (JsonObject b : store.where(table, "position", req.get("position", ""))) {
                list.add(b.deepCopy());
            }
        }
        return Json.ok(Json.obj("indexConfig", Json.obj("status", list.size() == 0 ? 2 : 1), "list", list));
    }
}
