/*
 * Backend stand-in (not the product's servers, which can't be had here): the start's endpoints -
 * the version check and the update download, the start page ad and its clicks, the device
 * (phone key) login, the app-open record, the address version and list, and everything the home
 * feed asks for (banners, entries, floors, the meal of the hour, the search hint, the feed ads and
 * the unread-message count) - answered from the start_* tables.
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Start implements Part {
    private static final String VERSIONS = "start_versions";
    private static final String PAGES = "start_pages";
    private static final String BANNERS = "start_banners";
    private static final String SECTIONS = "start_sections";
    private static final String CARDS = "start_cards";
    private static final String TIPS = "start_tips";
    private static final String MEALS = "start_meals";
    private static final String REGIONS = "start_regions";
    private static final String MESSAGES = "start_messages";
    private static final String OPENS = "start_opens";
    private static final String USERS = "accounts_users";

    private Store store;

    @Override
    public void register(BackendServer server, Store store) {
        this.store = store;
        server.on("app/api/v1/system/version", this::version);
        server.onPrefix("app/download/", this::download);
        server.on("channel/api/v1/promote/android/start/page", this::startPage);
        server.on("channel/api/v1/click/start/page", this::startPageClick);
        server.on("app/api/v1/user/android/open", this::open);
        server.on("app/api/v1/user/login/phone/key", this::phoneKeyLogin);
        server.on("app/api/v1/address/version", req -> Json.ok(Json.obj("version", regions().get("version"))));
        server.on("app/api/v1/address/list", req -> Json.ok(Json.obj("list", regions().get("list"))));
        server.on("channel/api/v1/promote/android/banner/list", req -> banners("banner", req.getInt("position", 0)));
        server.on("channel/api/v1/promote/android/ad/list", this::ad);
        server.on("app/api/v1/index/sns", req -> section("sns", null));
        server.on("app/api/v1/index/tv", req -> section("tv", null));
        server.on("app/api/v2/index/recipe/floor/list", req -> section("subject", cards("subject")));
        server.on("app/api/v1/index/floor", this::floors);
        server.on("app/api/v1/index/super/menu/list", this::tips);
        server.on("app/api/v1/index/days/meals/list", this::meals);
        server.on("app/api/v1/system/default/search", req -> Json.ok(Json.obj("defaults", first(section("search")))));
        server.on("channel/api/v1/index/bottom/yueke/ad", req -> Json.ok(Json.obj("indexConfig", indexConfig(section("yueke")))));
        server.on("app/api/v1/msg/sync", this::messageSync);
    }

    /**
     * The newest version for the device that is newer than the one asking. None newer answers
     * coerce 0 and isShow 0, which the app reads as no update.
     */
    private Object version(Request req) {
        String asking = req.get("number", "0");
        JsonObject newest = null;
        for (JsonElement e : store.table(VERSIONS)) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("device").getAsString().equals(req.get("device", "2"))
                    && compare(v.get("number").getAsString(), asking) > 0
                    && (newest == null || compare(v.get("number").getAsString(), newest.get("number").getAsString()) > 0)) {
                newest = v;
            }
        }
        if (newest == null) {
            return Json.ok(Json.obj("newVersion", Json.obj("coerce", 0, "isShow", 0, "newNumber", asking)));
        }
        return Json.ok(Json.obj("newVersion", Json.obj("coerce", newest.get("coerce"), "isShow", newest.get("isShow"),
                "newNumber", newest.get("number"), "description", newest.get("description"),
                "newDownUrl", "{base}/app/download/" + newest.get("file").getAsString())));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The package of a listed version: a zip that names its version, as an APK is a zip. */
    private Object download(Request req) throws Exception {
        String file = req.path.substring("app/download/".length());
        JsonObject v = store.find(VERSIONS, "file", file);
        if (v == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("BT " + v.get("number").getAsString() + "\n" + v.get("description").getAsString())
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The start page ad at the position asked for; none there answers without a banner. */
    private Object startPage(Request req) {
        JsonObject page = store.find(PAGES, "position", req.get("position", ""));
        JsonObject data = new JsonObject();
        if (page != null) {
            JsonObject banner = page.deepCopy();
            banner.remove("position");
            banner.remove("clicks");
            data.add("banner", banner);
        }
        return Json.ok(data);
    }

    private Object startPageClick(Request req) {
        JsonObject page = store.find(PAGES, "id", req.get("bannerId", ""));
        if (page == null) {
            return Json.fail(1, "没有这个启动页");
        }
        synchronized (store) {
            page.addProperty("clicks", (page.has("clicks") ? page.get("clicks").getAsInt() : 0) + 1);
        }
        return Json.ok(Json.obj("clicks", page.get("clicks")));
    }

    private Object open(Request req) {
        store.add(OPENS, Json.obj("version", req.get("version", ""), "phoneKey", req.get("phoneKey", ""),
                "time", System.currentTimeMillis()));
        return Json.ok(null);
    }

    /**
     * Logs a device in by its phone key: the key's account, or a new device account (loginType 1:
     * no mobile yet, so the app still asks to log in where an account is needed) with a fresh token. A request without a key, or from a blocked device, is refused.
     */
    private Object phoneKeyLogin(Request req) {
        String key = req.get("phoneKey", "");
        if (key.isEmpty()) {
            return Json.fail(1, "缺少设备号");
        }
        JsonObject user;
        synchronized (store) {
            user = store.find(USERS, "phoneKey", key);
            if (user == null) {
                int id = store.nextId(USERS, "id");
                user = Json.obj("id", id, "phone", "", "password", "", "token", UUID.randomUUID().toString().replace("-", ""),
                        "loginType", 1, "nickName", "游客" + id, "headUrl", "", "sex", 0, "birthday", 0,
                        "signature", "", "country", "", "employee", 0, "phoneKey", key);
                store.add(USERS, user);
            }
            if (user.has("blocked") && user.get("blocked").getAsBoolean()) {
                return Json.fail(1002, "该设备已被停用");
            }
            user.addProperty("pushId", req.get("pushId", ""));
            user.addProperty("channelName", req.get("channelName", ""));
        }
        JsonObject info = Json.obj("id", user.get("id"), "nickName", user.get("nickName"), "headUrl", user.get("headUrl"),
                "sex", user.get("sex"), "birthday", user.get("birthday"), "signature", user.get("signature"),
                "country", user.get("country"), "employee", user.get("employee"));
        return Json.ok(Json.obj("token", user.get("token"), "loginType", user.get("loginType"), "user", info));
    }

    private JsonObject regions() {
        return store.table(REGIONS).get(0).getAsJsonObject();
    }

    /**
     * Rows of a kind at a position, shown as a list with its status: 1 when any, else 2; the first
     * also as the one banner that single-image readers take (the points centre's invitation).
     */
    private JsonObject banners(String kind, int position) {
        JsonArray list = new JsonArray();
        for (JsonObject b : store.where(BANNERS, "kind", kind)) {
            if (b.get("position").getAsInt() == position) {
                JsonObject item = b.deepCopy();
                item.remove("kind");
                item.remove("position");
                list.add(item);
            }
        }
        JsonObject data = Json.obj("indexConfig", Json.obj("status", list.size() > 0 ? 1 : 2), "list", list);
        if (list.size() > 0) {
            data.add("banner", list.get(0));
        }
        return Json.ok(data);
    }

    /** The feed ad at a position: the first banner there, if any. */
    private Object ad(Request req) {
        JsonObject answer = banners("ad", req.getInt("position", 0));
        JsonArray list = answer.getAsJsonObject("data").getAsJsonArray("list");
        JsonObject data = new JsonObject();
        if (list.size() > 0) {
            data.add("banner", list.get(0));
        }
        return Json.ok(data);
    }

    private List<JsonObject> section(String name) {
        return store.where(SECTIONS, "section", name);
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? new JsonObject() : rows.get(0);
    }

    /** A section's config (status 2 when the section is off or missing) with its cards, if any. */
    private JsonObject section(String name, JsonArray list) {
        JsonObject data = Json.obj("indexConfig", indexConfig(section(name)));
        if (list != null) {
            data.add("list", list);
        }
        return Json.ok(data);
    }

    private static JsonObject indexConfig(List<JsonObject> rows) {
        if (rows.isEmpty()) {
            return Json.obj("status", 2);
        }
        JsonObject config = rows.get(0).deepCopy();
        config.remove("section");
        return config;
    }

    private JsonArray cards(String place) {
        JsonArray list = new JsonArray();
        for (JsonObject card : store.where(CARDS, "place", place)) {
            JsonObject c = card.deepCopy();
            c.remove("place");
            list.add(c);
        }
        return list;
    }

    /** The floors at a position, each with its name, status and cards. */
    private Object floors(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject floor : store.where(SECTIONS, "section", "floor")) {
            if (floor.get("position").getAsInt() == req.getInt("position", 0)) {
                list.add(Json.obj("floorName", floor.get("name"), "floorStatus", floor.get("status"),
                        "indexRecipeList", cards(floor.get("place").getAsString())));
            }
        }
        JsonObject data = Json.obj("indexConfig", Json.obj("status", list.size() > 0 ? 1 : 2), "list", list);
        if (list.size() > 0) {
            data.add("banner", list.get(0));
        }
        return Json.ok(data);
    }

    /** The entries under the banner that the asking version knows (rows with no newer minVersion). */
    private Object tips(Request req) {
        String version = req.get("version", "0");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table(TIPS)) {
            JsonObject t = e.getAsJsonObject();
            if (!t.has("minVersion") || compare(t.get("minVersion").getAsString(), version) <= 0) {
                JsonObject item = t.deepCopy();
                item.remove("minVersion");
                list.add(item);
            }
        }
        return Json.ok(Json.obj("list", list));
    }

    /** The day's meals; the one whose hours hold the server's current hour is marked "1". */
    private Object meals(Request req) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table(MEALS)) {
            JsonObject meal = e.getAsJsonObject();
            boolean now = hour >= meal.get("fromHour").getAsInt() && hour < meal.get("toHour").getAsInt();
            list.add(Json.obj("daysMealsConfigName", meal.get("name"), "daysMealsConfigStatus", now ? "1" : "2",
                    "name", meal.get("name"), "daysMealsDirectoryList", cards(meal.get("place").getAsString())));
        }
        return Json.ok(Json.obj("indexConfig", indexConfig(section("meals")), "list", list));
    }

    /** The number of the asking user's unread messages; no user, none. */
    private Object messageSync(Request req) {
        JsonObject user = store.find(USERS, "token", req.get("token", ""));
        int total = 0;
        if (user != null) {
            synchronized (store) {
                List<JsonObject> unread = new ArrayList<>();
                for (JsonObject m : store.where(MESSAGES, "userId", user.get("id").getAsString())) {
                    if (!m.get("read").getAsBoolean()) {
                        unread.add(m);
                    }
                }
                total = unread.size();
            }
        }
        return Json.ok(Json.obj("total", total));
    }
}
