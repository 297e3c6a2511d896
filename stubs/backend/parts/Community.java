/*
 * Backend stand-in (not the product's servers, which can't be had here): the community and
 * own-recipe endpoints - topics, the cooks' works ("produces", a study plan's too) with their likes,
 * following a cook, the recipes a user writes (drafts, submit, delete), the photo storage the app
 * uploads to through the Aliyun OSS SDK (an STS endpoint that hands out temporary keys, and a
 * bucket that keeps the PUT objects and serves them back), and the list of recipes to pick from.
 * Answers are computed
 * from the community_* tables; users come from accounts_users (and cooks from the chef table),
 * follows from chef_follows, the recipes a work names from the recipe table, comment counts from
 * the comment table.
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
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class Community implements Part {
    private static final int PAGE = 10;
    /** The bucket the app is told to upload into; object keys start with it, and are served as paths. */
    static final String BUCKET = "bt-photos";
    private static final String TOPICS = "community_topics";
    private static final String PRODUCES = "community_produces";
    /** The recipes users write. */
    private static final String RECIPES = "community_recipes";
    /** The app's recipes, which works name and the picker lists. */
    private static final String CATALOGUE = "home_recipes";
    /** The comment table of the comment endpoints: a work's comments have type 4. */
    private static final String COMMENTS = "home_comments";
    /** Recipe states: 1 draft, 2 in review, 3 online. */
    private static final int DRAFT = 1;
    private static final int IN_REVIEW = 2;

    private Store store;
    /** Uploaded objects by key ("bt-photos/dir/name.png"). */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(BackendServer server, Store store) {
        this.store = store;
        // topics
        server.on("sns/api/v1/topic/list", req -> Json.ok(Json.obj("list",
                Json.page(topics(false), req.getInt("page", 1), PAGE))));
        server.on("sns/api/v1/topic/recommend/list", req -> Json.ok(Json.obj("list", array(topics(true)))));
        server.on("sns/api/v1/topic/detail", this::topicDetail);
        // works
        server.on("sns/api/v1/produce/topic/list", req -> produces(req, "topicNumber", req.get("topicNumber", ""), false));
        server.on("sns/api/v1/produce/directory/list", req -> produces(req, "directoryNumber", req.get("directoryNumber", ""), true));
        server.on("sns/api/v1/produce/study/plan/list", req -> produces(req, "studyPlanNumber", req.get("studyPlanNumber", ""), true));
        server.on("sns/api/v1/produce/chef/list", req -> produces(req, "userId", req.get("chefUserId", ""), true));
        server.on("sns/api/v1/produce/sns/list", req -> produces(req, null, null, true));
        server.on("sns/api/v1/produce/user/list", this::myProduces);
        server.on("sns/api/v1/produce/follow/list", this::followedProduces);
        server.on("sns/api/v1/produce/detail", this::produceDetail);
        server.on("sns/api/v1/produce/support", this::support);
        server.on("sns/api/v1/produce/del", this::deleteProduce);
        server.on("sns/api/v1/produce/save", this::saveProduce);
        server.on("app/api/v1/chef/attention", this::follow);
        // photos
        server.on("app/api/v1/file/ali/yun/sts/access", this::stsAccess);
        server.on("app/api/v1/file/ali/yun/access", this::uploadPlace);
        server.onPrefix(BUCKET + "/", this::object);
        // recipes to pick from, and the user's own recipes
        server.on("api/v1/cook/book/list", this::cookbooks);
        server.on("sns/api/v1/directory/number/save", this::newRecipe);
        server.on("sns/api/v1/recipe/save", this::saveRecipe);
        server.on("sns/api/v1/recipe/show/view", this::recipeView);
        server.on("sns/api/v1/recipe/submit", req -> ownRecipe(req, (u, r) -> {
            r.addProperty("directoryStatus", IN_REVIEW);
            return Json.ok(null);
        }));
        server.on("sns/api/v1/directory/del", req -> ownRecipe(req, (u, r) -> {
            store.table(RECIPES).remove(r);
            return Json.ok(null);
        }));
        server.on("sns/api/v1/recipe/user/list", this::myRecipes);
        server.on("sns/api/v1/recipe/count", this::recipeCount);
        server.on("sns/api/v1/recipe/food/list", this::foods);
        server.on("sns/api/v1/recipe/taste/list", req -> Json.ok(Json.obj("list", array(rows("community_tastes")))));
        server.on("sns/api/v1/directory/category/list", req -> Json.ok(Json.obj("list", array(rows("community_categories")))));
    }

    // ------------------------------------------------------------------ topics

    private List<JsonObject> topics(boolean recommendedOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows(TOPICS)) {
            if (!recommendedOnly || bool(t, "recommend")) {
                out.add(topic(t));
            }
        }
        return out;
    }

    /** A topic with its counts: the works posted under it and the users who posted them. */
    private JsonObject topic(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("recommend");
        List<JsonObject> works = store.where(PRODUCES, "topicNumber", text(t, "topicNumber"));
        List<String> users = new ArrayList<>();
        for (JsonObject w : works) {
            if (!users.contains(text(w, "userId"))) {
                users.add(text(w, "userId"));
            }
        }
        o.addProperty("topicProduceCount", works.size());
        o.addProperty("topicUserCount", users.size());
        return o;
    }

    private Object topicDetail(Request req) {
        JsonObject t = store.find(TOPICS, "topicNumber", req.get("topicNumber", ""));
        return t == null ? Json.fail(-1, "话题不存在") : Json.ok(Json.obj("topic", topic(t)));
    }

    // ------------------------------------------------------------------ works

    /** Works whose field equals value (all works when field is null), newest first. */
    private Object produces(Request req, String field, String value, boolean paged) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : newestFirst(field == null ? rows(PRODUCES) : store.where(PRODUCES, field, value))) {
            list.add(produce(p, user(req)));
        }
        JsonArray page = paged ? Json.page(list, req.getInt("page", 1), PAGE) : array(list);
        return Json.ok(Json.obj("produceCount", list.size(), "list", page));
    }

    private Object myProduces(Request req) {
        JsonObject u = user(req);
        return u == null ? login() : produces(req, "userId", text(u, "id"), true);
    }

    /** The works of the cooks the user follows. */
    private Object followedProduces(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return login();
        }
        List<String> followed = new ArrayList<>();
        for (JsonObject f : store.where("chef_follows", "userId", text(u, "id"))) {
            followed.add(text(f, "chefUserId"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : newestFirst(rows(PRODUCES))) {
            if (followed.contains(text(p, "userId"))) {
                list.add(produce(p, u));
            }
        }
        return Json.ok(Json.obj("list", Json.page(list, req.getInt("page", 1), PAGE)));
    }

    private Object produceDetail(Request req) {
        JsonObject p = store.find(PRODUCES, "produceNumber", req.get("produceNumber", ""));
        return p == null ? Json.fail(-1, "作品不存在") : Json.ok(Json.obj("produce", produce(p, user(req))));
    }

    /** A work as the app reads it, seen by the user me (null when nobody is logged in). */
    private JsonObject produce(JsonObject p, JsonObject me) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "produceNumber", "produceContent", "userId", "topicNumber",
                "studyPlanNumber", "createTime"}) {
            if (p.has(key)) {
                o.add(key, p.get(key));
            }
        }
        JsonObject recipe = store.find(CATALOGUE, "number", text(p, "directoryNumber"));
        if (recipe != null) {
            o.add("directoryNumber", recipe.get("number"));
            o.add("directoryName", recipe.get("name"));
            o.addProperty("directoryType", recipe.has("type") ? recipe.get("type").getAsInt() : 1);
        }
        JsonObject author = author(text(p, "userId"));
        o.addProperty("userName", author == null ? "" : text(author, "name"));
        o.addProperty("userHeadUrl", author == null ? "" : text(author, "head"));
        JsonObject topic = store.find(TOPICS, "topicNumber", text(p, "topicNumber"));
        if (topic != null) {
            o.addProperty("topicName", text(topic, "topicName"));
        }
        JsonArray supporters = supporters(p);
        o.addProperty("produceSupportCount", supporters.size());
        o.addProperty("supportStatus", me != null && supporters.contains(me.get("id")) ? 1 : 2);
        o.addProperty("commentCount", commentCount(text(p, "produceNumber")));
        o.addProperty("userChefStatus", me != null && follows(text(me, "id"), text(p, "userId")) != null ? 1 : 2);
        JsonArray images = new JsonArray();
        for (JsonElement url : p.getAsJsonArray("imgs")) {
            images.add(Json.obj("imgUrl", url.getAsString(), "thumbImgUrl", url.getAsString()));
        }
        o.add("imgList", images);
        o.addProperty("open", false);
        return o;
    }

    private int commentCount(String produceNumber) {
        int n = 0;
        for (JsonObject c : store.where(COMMENTS, "directoryNumber", produceNumber)) {
            if ("4".equals(text(c, "type"))) {
                n++;
            }
        }
        return n;
    }

    /** Likes or unlikes a work: supportStatus (and support) 1 now liked, 2 no longer. */
    private Object support(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return login();
        }
        JsonObject p = store.find(PRODUCES, "produceNumber", req.get("produceNumber", ""));
        if (p == null) {
            return Json.fail(-1, "作品不存在");
        }
        JsonArray supporters = supporters(p);
        int status;
        if (supporters.contains(u.get("id"))) {
            supporters.remove(u.get("id"));
            status = 2;
        } else {
            supporters.add(u.get("id"));
            status = 1;
        }
        return Json.ok(Json.obj("supportStatus", status, "support", status, "produceSupportCount", supporters.size()));
    }

    private Object deleteProduce(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return login();
        }
        JsonObject p = store.find(PRODUCES, "produceNumber", req.get("produceNumber", ""));
        if (p == null || !text(p, "userId").equals(text(u, "id"))) {
            return Json.fail(-1, "只能删除自己的作品");
        }
        store.table(PRODUCES).remove(p);
        return Json.ok(null);
    }

    /** Posts a work: its text, the photos already uploaded (their object keys), recipe and topic. */
    private Object saveProduce(Request req) throws Exception {
        JsonObject u = user(req);
        if (u == null) {
            return login();
        }
        List<String> keys = formValues(req, "imgs");
        if (keys.isEmpty()) {
            return Json.fail(-1, "请上传图片");
        }
        JsonArray imgs = new JsonArray();
        for (String key : keys) {
            if (!objects.containsKey(key)) {
                return Json.fail(-1, "图片未上传: " + key);
            }
            imgs.add("{base}/" + key);
        }
        int id = store.nextId(PRODUCES, "id");
        JsonObject p = Json.obj("id", id, "produceNumber", "P" + (1000 + id), "userId", u.get("id"),
                "produceContent", req.get("content", ""), "createTime", System.currentTimeMillis(),
                "imgs", imgs, "supporters", new JsonArray());
        String directoryNumber = req.get("directoryNumber", "");
        if (store.find(CATALOGUE, "number", directoryNumber) != null) {
            p.addProperty("directoryNumber", directoryNumber);
        }
        String topicNumber = req.get("topicNumber", "");
        if (store.find(TOPICS, "topicNumber", topicNumber) != null) {
            p.addProperty("topicNumber", topicNumber);
        }
        store.add(PRODUCES, p);
        return Json.ok(Json.obj("produceNumber", text(p, "produceNumber")));
    }

    /** Follows or unfollows a cook: status 1 now followed, 2 no longer. */
    private Object follow(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return login();
        }
        String cook = req.get("chefUserId", "");
        if (author(cook) == null) {
            return Json.fail(-1, "用户不存在");
        }
        JsonObject f = follows(text(u, "id"), cook);
        if (f != null) {
            store.table("chef_follows").remove(f);
            return Json.ok(Json.obj("status", 2));
        }
        store.add("chef_follows", Json.obj("userId", u.get("id"), "chefUserId", Integer.parseInt(cook)));
        return Json.ok(Json.obj("status", 1));
    }

    private JsonObject follows(String userId, String cookId) {
        for (JsonObject f : store.where("chef_follows", "userId", userId)) {
            if (cookId.equals(text(f, "chefUserId"))) {
                return f;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ photos

    /**
     * The STS endpoint, as the OSS SDK's credential provider and the app's check call it: a new
     * temporary key pair and token, valid for an hour. A token that names no user is refused.
     */
    private Object stsAccess(Request req) {
        String token = req.get("token");
        if (token != null && !token.isEmpty() && user(req) == null) {
            return Json.obj("StatusCode", 403, "ErrorCode", "InvalidToken", "ErrorMessage", "token is not valid",
                    "msg", "请先登录");
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return Json.obj("StatusCode", 200, "AccessKeyId", "STS." + hex(8), "AccessKeySecret", hex(16), "SecurityToken", hex(24),
                "Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
    }

    /**
     * Where a logged-in user uploads: the bucket, the OSS endpoint, the folder for this kind of
     * upload ("from": 22 a recipe's pictures, 23 a work's photos) and the address the stored objects
     * are read from. The endpoint is this server by name: the SDK sends to a named host the object
     * key as the path (an IP address would need a Host header the app does not set).
     */
    private Object uploadPlace(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return login();
        }
        String from = req.get("from", "");
        String folder = "21".equals(from) ? "comment" : "22".equals(from) ? "directory" : "23".equals(from) ? "produce" : null;
        if (folder == null) {
            return Json.fail(-1, "未知的上传类型");
        }
        String dir = BUCKET + "/" + folder + "/" + text(u, "id") + "/";
        String endpoint = "http://localhost:" + java.net.URI.create(req.base).getPort();
        return Json.ok(Json.obj("filePath", Json.obj("bucketName", BUCKET, "endPrint", endpoint, "dir", dir,
                "baseUrl", "{base}/")));
    }

    /** The bucket: PUT (or POST) keeps the object under its key, GET serves it back. */
    private Object object(Request req) {
        String key = req.path;
        try {
            key = URLDecoder.decode(key, "UTF-8");
        } catch (Exception e) {
            return null;
        }
        if ("PUT".equals(req.method) || "POST".equals(req.method)) {
            if (req.body.length == 0) {
                throw new IllegalArgumentException("empty object " + key);
            }
            objects.put(key, req.body);
            return new byte[0];
        }
        return objects.get(key);
    }

    // ------------------------------------------------------------------ recipes

    /** The recipes to pick from, as search results, page by page. */
    private Object cookbooks(Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows(CATALOGUE)) {
            JsonObject chef = author(text(r, "chefUserId"));
            list.add(Json.obj("type", r.get("type"), "number", r.get("number"), "name", r.get("name"), "icon", r.get("icon"),
                    "publisher", chef == null ? text(r, "publisher") : text(chef, "name"),
                    "viewCount", r.get("viewCount"), "collectionCount", r.get("collectionCount")));
        }
        return Json.ok(Json.obj("list", Json.page(list, req.getInt("page", 1), PAGE)));
    }

    /** Starts a draft; the app then saves its name and the rest under the number given here. */
    private Object newRecipe(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return login();
        }
        int n = 1;
        for (JsonObject r : rows(RECIPES)) {
            n = Math.max(n, Integer.parseInt(text(r, "directoryNumber").substring(1)) + 1);
        }
        String number = "D" + n;
        store.add(RECIPES, Json.obj("directoryNumber", number, "userId", u.get("id"), "directoryName", "",
                "directoryStatus", DRAFT, "createTime", System.currentTimeMillis()));
        return Json.ok(Json.obj("directoryNumber", number));
    }

    /** Saves the whole recipe: its fields and its lists, each sent as JSON. */
    private Object saveRecipe(Request req) {
        JsonObject d;
        try {
            d = JsonParser.parseString(req.get("directory", "")).getAsJsonObject();
        } catch (Exception e) {
            return Json.fail(-1, "菜谱内容不完整");
        }
        final JsonObject sent = d;
        return ownRecipe(text(d, "directoryNumber"), user(req), (u, r) -> {
            if (text(sent, "directoryName").isEmpty()) {
                return Json.fail(-1, "请填写菜谱名称");
            }
            for (String key : new String[]{"directoryName", "directoryIntro", "directoryDetailUrl", "directoryDegree",
                    "directoryMakeTime"}) {
                r.addProperty(key, text(sent, key));
            }
            // The cover, without its crop parameters, is the recipe's icon.
            r.addProperty("directoryIcon", text(sent, "directoryDetailUrl").replaceAll("\\?.*", ""));
            String[][] lists = {{"directoryTasteList", "tastes"}, {"directoryFoodList", "foods"},
                    {"cookbookList", "steps"}, {"cookbookTipsList", "tips"}, {"directoryCategoryList", "categories"}};
            for (String[] l : lists) {
                try {
                    r.add(l[1], JsonParser.parseString(req.get(l[0], "[]")).getAsJsonArray());
                } catch (Exception e) {
                    return Json.fail(-1, "菜谱内容不完整");
                }
            }
            return Json.ok(null);
        });
    }

    private Object recipeView(Request req) {
        JsonObject r = store.find(RECIPES, "directoryNumber", req.get("directoryNumber", ""));
        if (r == null) {
            return Json.fail(-1, "菜谱不存在");
        }
        JsonObject author = author(text(r, "userId"));
        JsonObject directory = new JsonObject();
        for (String key : new String[]{"directoryNumber", "directoryName", "directoryIntro", "directoryDetailUrl",
                "directoryIcon", "directoryDegree", "directoryMakeTime", "directoryStatus", "createTime"}) {
            if (r.has(key)) {
                directory.add(key, r.get(key));
            }
        }
        return Json.ok(Json.obj("directory", directory,
                "directoryTasteList", list(r, "tastes"), "directoryFoodList", list(r, "foods"),
                "cookbookList", list(r, "steps"), "cookbookTipsList", list(r, "tips"),
                "directoryCategoryList", list(r, "categories"),
                "chef", Json.obj("chefUserId", r.get("userId"), "chefName", author == null ? "" : text(author, "name"),
                        "chefHeading", author == null ? "" : text(author, "head"))));
    }

    /** The user's recipes: userDirectoryStatus 1 the drafts, 2 those sent (in review or online). */
    private Object myRecipes(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return login();
        }
        boolean drafts = "1".equals(req.get("userDirectoryStatus", ""));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : newestFirst(store.where(RECIPES, "userId", text(u, "id")))) {
            if ((r.get("directoryStatus").getAsInt() == DRAFT) == drafts) {
                list.add(Json.obj("directoryNumber", r.get("directoryNumber"), "directoryName", r.get("directoryName"),
                        "directoryIcon", text(r, "directoryIcon"), "directoryStatus", r.get("directoryStatus")));
            }
        }
        return Json.ok(Json.obj("list", Json.page(list, req.getInt("page", 1), PAGE)));
    }

    /** createCount: the user's drafts; uploadCount: the recipes sent. */
    private Object recipeCount(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return login();
        }
        int drafts = 0;
        int sent = 0;
        for (JsonObject r : store.where(RECIPES, "userId", text(u, "id"))) {
            if (r.get("directoryStatus").getAsInt() == DRAFT) {
                drafts++;
            } else {
                sent++;
            }
        }
        return Json.ok(Json.obj("createCount", drafts, "uploadCount", sent));
    }

    private Object foods(Request req) {
        String name = req.get("foodName", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : rows("community_foods")) {
            if (!name.isEmpty() && text(f, "foodName").contains(name)) {
                list.add(f);
            }
        }
        return Json.ok(Json.obj("list", array(list)));
    }

    private interface RecipeAnswer {
        Object answer(JsonObject user, JsonObject recipe);
    }

    private Object ownRecipe(Request req, RecipeAnswer answer) {
        return ownRecipe(req.get("directoryNumber", ""), user(req), answer);
    }

    /** Runs answer on the user's own recipe: login first, then the recipe must be theirs. */
    private Object ownRecipe(String number, JsonObject u, RecipeAnswer answer) {
        if (u == null) {
            return login();
        }
        JsonObject r = store.find(RECIPES, "directoryNumber", number);
        if (r == null || !text(r, "userId").equals(text(u, "id"))) {
            return Json.fail(-1, "菜谱不存在");
        }
        return answer.answer(u, r);
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject user(Request req) {
        String token = req.get("token", "");
        return token.isEmpty() ? null : store.find("accounts_users", "token", token);
    }

    /** A user or a cook by id: name and head picture. */
    private JsonObject author(String id) {
        JsonObject u = store.find("accounts_users", "id", id);
        if (u != null) {
            return Json.obj("name", text(u, "nickName"), "head", text(u, "headUrl"));
        }
        JsonObject chef = store.find(Home.CHEFS, "chefUserId", id);
        return chef == null ? null : Json.obj("name", text(chef, "name"), "head", text(chef, "heading"));
    }

    private JsonArray supporters(JsonObject p) {
        if (!p.has("supporters")) {
            p.add("supporters", new JsonArray());
        }
        return p.getAsJsonArray("supporters");
    }

    private static Object login() {
        return Json.fail(-1000, "请先登录");
    }

    /** Every value of a form field that may repeat (Request keeps only the last). */
    private static List<String> formValues(Request req, String name) throws Exception {
        List<String> out = new ArrayList<>();
        for (String pair : new String(req.body, StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0 && URLDecoder.decode(pair.substring(0, i), "UTF-8").equals(name)) {
                out.add(URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return out;
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.sort(out, Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o.deepCopy());
        }
        return a;
    }

    private static JsonArray list(JsonObject row, String key) {
        return row.has(key) ? row.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    private static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
