/*
 * Backend stand-in (not the product's servers, which can't be had here): the endpoints of the mine
 * tab - the recommended list, the profile, password and account bindings, employee funds, recently
 * viewed, feedback, collections and collection menus, followed chefs and study plans. Users are the
 * Accounts part's (table accounts_users, looked up by the token every request carries); the rest is
 * in the mine_* tables and the shared tables directory_menus, directory_menu_items, chef_follows and
 * article_collections. The tips and collections (合集) that the Extras part collects are read from
 * its tables.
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

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mine implements Part {
    private static final int PAGE = 10;
    /** The account kinds a user can bind: request field, user field and answer key. */
    private static final String[][] BINDINGS = {{"qq", "qqOpenId", "qq", "tempQQId"},
            {"weibo", "weiboId", "weiBo", "tempWeiboId"}, {"wechat", "wechatId", "wechat", "tempWechatId"}};

    private Store store;
    /** Uploaded head images, served under mine/heads/. */
    private final Map<String, byte[]> heads = new HashMap<>();

    @Override
    public void register(BackendServer server, Store store) {
        this.store = store;
        server.on("app/api/v1/user/recommend/list", req -> {
            List<JsonElement> all = new ArrayList<>();
            store.table("mine_recipes").forEach(all::add);
            return Json.ok(Json.obj("list", Json.page(all, req.getInt("page", 1), PAGE)));
        });
        server.on("app/api/v1/user/employee/funds", this::funds);
        server.on("app/api/v1/user/check/login", req -> withUser(req, u -> Json.ok(null)));
        server.on("app/api/v1/user/logout", req -> withUser(req, u -> Json.ok(Json.obj("loginType", 1))));
        // profile
        server.on("app/api/v1/user/update/nick", this::updateNick);
        server.on("app/api/v1/user/update/sex", req -> withUser(req, u -> {
            int sex = req.getInt("sex", -1);
            return sex < 0 || sex > 2 ? Json.fail(-1, "性别不对") : set(u, "sex", sex);
        }));
        server.on("app/api/v1/user/update/address", req -> withUser(req, u -> {
            String country = req.get("country", "");
            return country.isEmpty() ? Json.fail(-1, "请选择地区") : set(u, "country", country);
        }));
        server.on("app/api/v1/user/update/birthday", req -> withUser(req, u -> {
            try {
                return set(u, "birthday", Long.parseLong(req.get("birthday", "")));
            } catch (NumberFormatException e) {
                return Json.fail(-1, "生日不对");
            }
        }));
        server.on("app/api/v1/user/update/constellation", req -> withUser(req, u -> {
            String sign = req.get("constellation", "");
            return sign.isEmpty() ? Json.fail(-1, "请选择星座") : set(u, "signature", sign);
        }));
        server.on("app/api/v1/user/upload/head", this::uploadHead);
        server.onPrefix("mine/heads/", req -> heads.get(req.path));
        server.on("app/api/v1/user/update/password", this::updatePassword);
        // account bindings
        server.on("app/api/v1/user/bind/info", this::bindInfo);
        for (String[] kind : BINDINGS) {
            server.on("app/api/v1/user/" + kind[0] + "/cancel/bind", req -> withUser(req, u -> {
                u.addProperty(kind[1], "");
                return Json.ok(null);
            }));
            server.on("app/api/v1/user/" + kind[0] + "/transfer/bind", req -> transfer(req, kind));
        }
        server.on("app/api/v1/user/qq/bind", req -> bind(req, BINDINGS[0], req.get("openId", "")));
        server.on("app/api/v1/user/weibo/bind", req -> bind(req, BINDINGS[1], req.get("weiBoId", "")));
        server.on("app/api/v1/user/wechat/bind", req -> bind(req, BINDINGS[2], req.get("code", "")));
        // recently viewed, feedback
        server.on("app/api/v1/user/view/list", this::views);
        server.on("app/api/v1/user/view/del", req -> withUser(req, u -> {
            for (JsonObject v : store.where("mine_views", "userId", id(u))) {
                store.table("mine_views").remove(v);
            }
            return Json.ok(null);
        }));
        server.on("app/api/v1/msg/advice/save", req -> withUser(req, u -> {
            String content = req.get("content", "").trim();
            if (content.isEmpty()) {
                return Json.fail(-1, "请输入您要反馈的内容");
            }
            store.add("mine_advices", Json.obj("userId", u.get("id"), "content", content,
                    "phoneVersion", req.get("phoneVersion", ""), "version", req.get("version", "")));
            return Json.ok(null);
        }));
        // collections
        server.on("app/api/v1/user/collection/article/list", req -> withUser(req, u -> Json.ok(Json.obj("list",
                Json.page(joined("article_collections", u, "number", "mine_recipes", "number"), req.getInt("page", 1), PAGE)))));
        server.on("app/api/v1/directory/collection", this::collectArticle);
        server.on("app/api/v1/directory/failarmy/user/collection", req -> withUser(req, u -> Json.ok(Json.obj("list",
                Json.page(joined("extras_promote_collections", u, "number", "extras_promotes", "number"), req.getInt("page", 1), PAGE)))));
        server.on("app/api/v1/tips/user/collection", req -> withUser(req, u -> Json.ok(Json.obj("list",
                Json.page(joined("extras_tip_collections", u, "tipsNumber", "extras_tips", "tipsNumber"), req.getInt("page", 1), PAGE)))));
        // collection menus
        server.on("app/api/v1/directory/menu/user/list", this::menus);
        server.on("app/api/v1/directory/menu/collection/list", req -> withMenu(req, (u, menu) -> Json.ok(Json.obj("list",
                Json.page(menuItems(menu), req.getInt("page", 1), PAGE)))));
        server.on("app/api/v1/directory/menu/update", req -> withMenu(req, (u, menu) -> {
            String name = req.get("userDirectoryCollectionMenuName", "").trim();
            if (name.isEmpty()) {
                return Json.fail(-1, "菜单名称不能为空");
            }
            menu.addProperty("menuName", name);
            menu.addProperty("menuIntro", req.get("userDirectoryCollectionMenuIntro", "").trim());
            return Json.ok(null);
        }));
        server.on("app/api/v1/directory/menu/del", req -> withMenu(req, (u, menu) -> {
            store.table("directory_menus").remove(menu);
            for (JsonObject item : store.where("directory_menu_items", "menuId", menu.get("menuId").getAsString())) {
                store.table("directory_menu_items").remove(item);
            }
            return Json.ok(null);
        }));
        server.on("app/api/v1/directory/menu/collection", this::collectIntoMenu);
        // followed chefs
        server.on("app/api/v1/chef/show/attention", req -> withUser(req, u -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject chef : joined("chef_follows", u, "chefUserId", Home.CHEFS, "chefUserId")) {
                chef.addProperty("userChefStatus", 1);
                list.add(chef);
            }
            return Json.ok(Json.obj("list", Json.page(list, req.getInt("page", 1), PAGE)));
        }));
        server.on("app/api/v1/chef/user/attention", this::follow);
        // study plans
        server.on("sns/api/v1/study/plan/user/list", this::myPlans);
        server.on("sns/api/v1/study/plan/user/delete", req -> withUser(req, u -> {
            JsonObject join = store.find("mine_study_joins", "studyPlanUserRecordId", req.get("studyPlanUserRecordId", ""));
            if (join == null || !id(u).equals(join.get("userId").getAsString())) {
                return Json.fail(-1, "没有这个学习计划");
            }
            store.table("mine_study_joins").remove(join);
            return Json.ok(null);
        }));
        server.on("sns/api/v1/study/plan/detail/directory", this::planDirectory);
        server.on("sns/api/v1/study/plan/detail/intro", req -> withPlan(req, plan -> {
            JsonArray chefs = new JsonArray();
            for (JsonElement number : plan.getAsJsonArray("chefList")) {
                JsonObject c = store.find(Home.CHEFS, "number", number.getAsString());
                chefs.add(Json.obj("chefNum", c.get("number"), "chefUserId", c.get("chefUserId"), "chefName", c.get("name"),
                        "chefHeading", c.get("heading"), "intro", c.get("intro")));
            }
            return Json.ok(Json.obj("studyPlan", summary(plan, null), "chefList", chefs));
        }));
        server.on("sns/api/v1/study/plan/user/join", req -> withPlan(req, plan -> withUser(req, u -> {
            if (join(u, plan) != null) {
                return Json.fail(-1, "已加入该学习计划");
            }
            JsonObject join = Json.obj("studyPlanUserRecordId", store.nextId("mine_study_joins", "studyPlanUserRecordId"),
                    "userId", u.get("id"), "studyPlanNumber", plan.get("studyPlanNumber"), "learned", new JsonArray(), "last", "");
            store.add("mine_study_joins", join);
            return Json.ok(null);
        })));
        server.on("sns/api/v1/study/plan/user/start/learn", this::startLearn);
        server.on("sns/api/v1/study/plan/user/learn/content", this::learn);
    }

    // ------------------------------------------------------------------ users

    private interface UserAnswer {
        Object answer(JsonObject user) throws Exception;
    }

    private interface MenuAnswer {
        Object answer(JsonObject user, JsonObject menu) throws Exception;
    }

    private interface PlanAnswer {
        Object answer(JsonObject plan) throws Exception;
    }

    /** Answers for the signed-in user of the request's token, or asks to log in. */
    private Object withUser(Request req, UserAnswer answer) throws Exception {
        // A token sent as a multipart part comes JSON-quoted (Retrofit's Gson converter).
        String token = req.get("token", "").replaceAll("^\"|\"$", "");
        JsonObject user = token.isEmpty() ? null : store.find("accounts_users", "token", token);
        if (user == null || user.has("loginType") && user.get("loginType").getAsInt() != 2) {
            return Json.fail(-1000, "请先登录");
        }
        return answer.answer(user);
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static JsonObject set(JsonObject user, String field, Object value) {
        if (value instanceof Number) {
            user.addProperty(field, (Number) value);
        } else {
            user.addProperty(field, value.toString());
        }
        return Json.ok(null);
    }

    private Object updateNick(Request req) throws Exception {
        return withUser(req, u -> {
            String nick = req.get("nickName", "").trim();
            if (nick.isEmpty()) {
                return Json.fail(-1, "昵称不能为空");
            }
            JsonObject other = store.find("accounts_users", "nickName", nick);
            if (other != null && other != u) {
                return Json.fail(-1, "该昵称已被使用");
            }
            return set(u, "nickName", nick);
        });
    }

    private Object uploadHead(Request req) throws Exception {
        return withUser(req, u -> {
            byte[] image = req.files.get("myfiles");
            if (image == null || image.length == 0) {
                return Json.fail(-1, "请选择头像");
            }
            String path = "mine/heads/" + id(u) + "-" + (heads.size() + 1) + ".jpg";
            heads.put(path, image);
            String url = "{base}/" + path;
            u.addProperty("headUrl", url);
            return Json.ok(Json.obj("headUrl", url));
        });
    }

    /** Both passwords come as MD5; the old one must match the stored one (kept plain or as MD5). */
    private Object updatePassword(Request req) throws Exception {
        return withUser(req, u -> {
            String old = req.get("password", "");
            String next = req.get("newPassword", "");
            String stored = u.has("passwordMd5") ? text(u, "passwordMd5") : md5(text(u, "password"));
            if (old.isEmpty() || next.isEmpty()) {
                return Json.fail(-1, "请输入密码");
            }
            if (!old.equalsIgnoreCase(stored)) {
                return Json.fail(-1, "原密码错误");
            }
            u.remove("password");
            return set(u, "passwordMd5", next.toLowerCase());
        });
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object funds(Request req) throws Exception {
        return withUser(req, u -> {
            if (!u.has("employee") || u.get("employee").getAsInt() != 1) {
                return Json.fail(-1, "不是员工账号");
            }
            JsonObject funds = store.find("mine_funds", "userId", id(u));
            return Json.ok(Json.obj("employeeFunds", funds != null ? funds.deepCopy() : Json.obj("usable", 0)));
        });
    }

    // ------------------------------------------------------------------ account bindings

    private Object bindInfo(Request req) throws Exception {
        return withUser(req, u -> {
            JsonObject data = new JsonObject();
            for (String[] kind : BINDINGS) {
                String bound = text(u, kind[1]);
                data.add(kind[2], Json.obj("isBind", bound.isEmpty() ? 1 : 2, "nickName", bound.isEmpty() ? "" : text(u, "nickName")));
            }
            data.add("user", Json.obj("mobile", text(u, "phone")));
            return Json.ok(data);
        });
    }

    /**
     * Binds the account id to the user. Held by another user, the answer names that user and a
     * temporary id (the bound id itself) that the transfer endpoint takes.
     */
    private Object bind(Request req, String[] kind, String accountId) throws Exception {
        return withUser(req, u -> {
            if (accountId.isEmpty()) {
                return Json.fail(-1, "授权失败");
            }
            JsonObject holder = store.find("accounts_users", kind[1], accountId);
            JsonObject item;
            int status;
            if (holder != null && holder != u) {
                status = 2;
                item = Json.obj("bindingNickName", text(holder, "nickName"), kind[3], accountId);
            } else {
                status = 1;
                u.addProperty(kind[1], accountId);
                item = Json.obj("nickName", text(u, "nickName"), kind[3], "");
            }
            return Json.ok(Json.obj("bindStatus", status, kind[2], item));
        });
    }

    /** Moves a binding from the user that holds it to the signed-in user. */
    private Object transfer(Request req, String[] kind) throws Exception {
        return withUser(req, u -> {
            String accountId = req.get(kind[3], "");
            JsonObject holder = accountId.isEmpty() ? null : store.find("accounts_users", kind[1], accountId);
            if (holder == null) {
                return Json.fail(-1055, "该账号已解除绑定");
            }
            holder.addProperty(kind[1], "");
            u.addProperty(kind[1], accountId);
            return Json.ok(null);
        });
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    // ------------------------------------------------------------------ viewed, collections

    private Object views(Request req) throws Exception {
        return withUser(req, u -> {
            List<JsonObject> list = joined("mine_views", u, "number", "mine_recipes", "number");
            Collections.reverse(list);
            return Json.ok(Json.obj("list", Json.page(list, req.getInt("page", 1), PAGE)));
        });
    }

    /** The user's rows of a link table, each replaced by the row it names in the item table. */
    private List<JsonObject> joined(String links, JsonObject user, String linkField, String items, String itemField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject link : store.where(links, "userId", id(user))) {
            JsonObject item = store.find(items, itemField, text(link, linkField));
            if (item != null) {
                out.add(item.deepCopy());
            }
        }
        return out;
    }

    /** Collects or uncollects an article; 1 when now collected, 2 when not. */
    private Object collectArticle(Request req) throws Exception {
        return withUser(req, u -> {
            String number = req.get("directoryNumber", "");
            if (store.find("mine_recipes", "number", number) == null) {
                return Json.fail(-1, "内容不存在");
            }
            for (JsonObject row : store.where("article_collections", "userId", id(u))) {
                if (number.equals(text(row, "number"))) {
                    store.table("article_collections").remove(row);
                    return Json.ok(Json.obj("collection", 2));
                }
            }
            store.add("article_collections", Json.obj("userId", u.get("id"), "number", number));
            return Json.ok(Json.obj("collection", 1));
        });
    }

    private Object menus(Request req) throws Exception {
        return withUser(req, u -> {
            JsonArray list = new JsonArray();
            for (JsonObject menu : store.where("directory_menus", "userId", id(u))) {
                JsonArray icons = new JsonArray();
                List<JsonObject> items = menuItems(menu);
                for (int i = 0; i < items.size() && i < 5; i++) {
                    icons.add(Json.obj("directoryNumber", items.get(i).get("number"), "directoryIcon", items.get(i).get("icon")));
                }
                list.add(Json.obj("menuId", menu.get("menuId"), "menuName", text(menu, "menuName"),
                        "menuIntro", text(menu, "menuIntro"), "directoryCount", items.size(), "directoryList", icons));
            }
            return Json.ok(Json.obj("list", list));
        });
    }

    /**
     * What the app files into a menu, by number: a recipe or article, a home or video recipe (the
     * Category part joins its video recipes into home_recipes) or a TV video.
     */
    static JsonObject menuItem(Store store, String number) {
        for (String table : new String[]{"mine_recipes", Home.RECIPES, "extras_tv"}) {
            JsonObject row = store.find(table, "number", number);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The items collected into a menu, latest first. */
    private List<JsonObject> menuItems(JsonObject menu) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : store.where("directory_menu_items", "menuId", menu.get("menuId").getAsString())) {
            JsonObject recipe = menuItem(store, text(item, "number"));
            if (recipe != null) {
                out.add(0, recipe.deepCopy());
            }
        }
        return out;
    }

    private Object withMenu(Request req, MenuAnswer answer) throws Exception {
        return withUser(req, u -> {
            JsonObject menu = store.find("directory_menus", "menuId", req.get("userDirectoryCollectionMenuId", ""));
            if (menu == null || !id(u).equals(text(menu, "userId"))) {
                return Json.fail(-1, "菜单不存在");
            }
            return answer.answer(u, menu);
        });
    }

    /** Puts an item into a menu, or takes it out; 1 when now in it, 2 when not. */
    private Object collectIntoMenu(Request req) throws Exception {
        return withMenu(req, (u, menu) -> {
            String number = req.get("directoryNumber", "");
            if (menuItem(store, number) == null) {
                return Json.fail(-1, "菜谱不存在");
            }
            for (JsonObject item : store.where("directory_menu_items", "menuId", menu.get("menuId").getAsString())) {
                if (number.equals(text(item, "number"))) {
                    store.table("directory_menu_items").remove(item);
                    return Json.ok(Json.obj("collection", 2));
                }
            }
            store.add("directory_menu_items", Json.obj("menuId", menu.get("menuId"), "number", number));
            return Json.ok(Json.obj("collection", 1));
        });
    }

    /** Follows or unfollows a chef named by user id or number; status 1 followed, 2 not. */
    private Object follow(Request req) throws Exception {
        return withUser(req, u -> {
            String key = req.get("chefNumber", "");
            JsonObject chef = store.find(Home.CHEFS, "chefUserId", key);
            if (chef == null) {
                chef = store.find(Home.CHEFS, "number", key);
            }
            if (chef == null) {
                return Json.fail(-1, "厨师不存在");
            }
            String chefId = chef.get("chefUserId").getAsString();
            for (JsonObject f : store.where("chef_follows", "userId", id(u))) {
                if (chefId.equals(text(f, "chefUserId"))) {
                    store.table("chef_follows").remove(f);
                    return Json.ok(Json.obj("status", 2));
                }
            }
            store.add("chef_follows", Json.obj("userId", u.get("id"), "chefUserId", chef.get("chefUserId")));
            return Json.ok(Json.obj("status", 1));
        });
    }

    // ------------------------------------------------------------------ study plans

    private Object withPlan(Request req, PlanAnswer answer) throws Exception {
        JsonObject plan = store.find("mine_study_plans", "studyPlanNumber", req.get("studyPlanNumber", ""));
        return plan == null ? Json.fail(-1, "学习计划不存在") : answer.answer(plan);
    }

    private JsonObject join(JsonObject user, JsonObject plan) {
        for (JsonObject j : store.where("mine_study_joins", "userId", id(user))) {
            if (text(j, "studyPlanNumber").equals(text(plan, "studyPlanNumber"))) {
                return j;
            }
        }
        return null;
    }

    private static List<String> contents(JsonObject plan) {
        List<String> out = new ArrayList<>();
        for (JsonElement s : plan.getAsJsonArray("sections")) {
            for (JsonElement d : s.getAsJsonObject().getAsJsonArray("direcotryVoList")) {
                out.add(d.getAsJsonObject().get("directoryNumber").getAsString());
            }
        }
        return out;
    }

    /** The plan without its sections, with the user's join status (1 not joined, 2 joined). */
    private JsonObject summary(JsonObject plan, JsonObject join) {
        JsonObject s = plan.deepCopy();
        s.remove("sections");
        s.remove("chefList");
        s.addProperty("studyPlanJoinStatus", join == null ? 1 : 2);
        s.addProperty("studyPlanJoinCount", store.where("mine_study_joins", "studyPlanNumber", text(plan, "studyPlanNumber")).size() + "人参加");
        return s;
    }

    private Object myPlans(Request req) throws Exception {
        return withUser(req, u -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject j : store.where("mine_study_joins", "userId", id(u))) {
                JsonObject plan = store.find("mine_study_plans", "studyPlanNumber", text(j, "studyPlanNumber"));
                if (plan == null) {
                    continue;
                }
                JsonObject row = summary(plan, j);
                row.addProperty("studyPlanUserRecordId", j.get("studyPlanUserRecordId").getAsInt());
                row.addProperty("studyPlanDegree", 100 * j.getAsJsonArray("learned").size() / Math.max(1, contents(plan).size()));
                list.add(row);
            }
            return Json.ok(Json.obj("list", Json.page(list, req.getInt("page", 1), PAGE)));
        });
    }

    /** The plan and its sections, a page of sections at a time; a guest sees it as not joined. */
    private Object planDirectory(Request req) throws Exception {
        return withPlan(req, plan -> {
            String token = req.get("token", "");
            JsonObject user = token.isEmpty() ? null : store.find("accounts_users", "token", token);
            List<JsonObject> sections = new ArrayList<>();
            for (JsonElement s : plan.getAsJsonArray("sections")) {
                sections.add(s.getAsJsonObject());
            }
            return Json.ok(Json.obj("studyPlan", summary(plan, user == null ? null : join(user, plan)),
                    "studyPlanSectionNodulusContent", Json.page(sections, req.getInt("page", 1), PAGE)));
        });
    }

    private static JsonObject content(JsonObject plan, String number) {
        for (JsonElement s : plan.getAsJsonArray("sections")) {
            for (JsonElement d : s.getAsJsonObject().getAsJsonArray("direcotryVoList")) {
                JsonObject o = d.getAsJsonObject();
                if (number.equals(o.get("directoryNumber").getAsString())) {
                    return Json.obj("contentNumber", number, "contentName", o.get("directoryName"), "contentType", o.get("directoryType"));
                }
            }
        }
        return null;
    }

    /** Where to start: status 1 (nothing studied yet) or 2 with the content studied last. */
    private Object startLearn(Request req) throws Exception {
        return withPlan(req, plan -> withUser(req, u -> {
            JsonObject join = join(u, plan);
            if (join == null) {
                return Json.fail(-1, "请先加入学习计划");
            }
            JsonObject first = content(plan, contents(plan).get(0));
            JsonObject last = content(plan, text(join, "last"));
            return Json.ok(Json.obj("studyStatus", last == null ? 1 : 2, "firstContent", first,
                    "content", last == null ? first : last));
        }));
    }

    /** Records a content of the plan as studied and as the one studied last. */
    private Object learn(Request req) throws Exception {
        return withPlan(req, plan -> withUser(req, u -> {
            String number = req.get("contentNumber", "");
            if (content(plan, number) == null) {
                return Json.fail(-1, "内容不属于该学习计划");
            }
            JsonObject join = join(u, plan);
            if (join == null) {
                return Json.fail(-1, "请先加入学习计划");
            }
            JsonArray learned = join.getAsJsonArray("learned");
            boolean seen = false;
            for (JsonElement e : learned) {
                seen |= number.equals(e.getAsString());
            }
            if (!seen) {
                learned.add(number);
            }
            join.addProperty("last", number);
            return Json.ok(null);
        }));
    }
}
