/*
 * Backend stand-in (not the product's servers, which can't be had here): the endpoints of the home
 * extras - tips, the TV video list, the day-sign calendar, sign-in and points, trials, promoted
 * article collections, the chosen-food list and the log of taps on the home menu's entries -
 * answered from the extras_* tables; and the pages of a trial and of a dish that the app's web view
 * opens.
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
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Extras implements Part {
    private static final int PAGE = 10;
    /** The calendar's first day: earlier days, like later ones, have no card. */
    private static final String FIRST_DAY = "20180101";
    private static final int SIGN_REWARD = 10;
    private static final String APPLIED = "已提交申请，请等待审核";

    private Store store;

    @Override
    public void register(BackendServer server, Store store) {
        this.store = store;
        server.on("app/api/v1/tips/category/list", req -> tipCategories());
        server.on("app/api/v1/tips/list", this::tipList);
        server.on("app/api/v1/tips/detail", this::tipDetail);
        server.on("app/api/v1/tips/collection", this::tipCollect);
        server.on("app/api/v1/video/tv/list", this::tvList);
        server.on("app/api/v1/food/calendar/detail", this::daySign);
        server.on("app/api/v1/user/account/score", this::score);
        server.on("app/api/v1/activity/sign/today", this::signToday);
        server.on("app/api/v1/activity/sign/save", this::signSave);
        server.on("shop/api/v1/score/product/sign/page/list",
                req -> Json.ok(Json.obj("list", array(rows("extras_score_products")))));
        server.on("app/api/v1/activity/foretaste/list", this::trials);
        server.on("app/api/v1/activity/foretaste/user/foretaste/status", this::trialStatus);
        server.on("app/api/v1/activity/foretaste/take/record/list", this::takes);
        server.on("H5InApp/foretaste/foretaste.html", this::trialPage);
        server.on("app/api/v1/activity/foretaste/take/save", this::apply);
        server.on("app/api/v1/activity/foretaste/shipping/list", req -> {
            List<JsonObject> records = store.where("extras_foretaste_shipping", "foretasteTakeNum", req.get("foretasteTakeNum", ""));
            records.sort(Comparator.comparingLong((JsonObject r) -> -r.get("time").getAsLong()));
            return Json.ok(Json.obj("list", array(records)));
        });
        server.on("app/api/v1/activity/foretaste/report/save", this::report);
        server.on("app/api/v1/activity/foretaste/take/address/save", this::saveAddress);
        server.on("shop/api/v1/pay/wechat/foretaste", req -> pay(req, true));
        server.on("shop/api/v1/pay/ali/foretaste", req -> pay(req, false));
        server.on("app/api/v1/index/click/log/save", req -> {
            store.add("extras_click_logs", Json.obj("position", req.getInt("position", 0), "time", System.currentTimeMillis()));
            return Json.ok(null);
        });
        server.on("app/api/v1/index/promote/list", this::promotes);
        server.on("app/api/v1/directory/failarmy/directory/list", this::collection);
        server.on("app/api/v1/directory/failarmy/collection", this::collectCollection);
        server.on("app/api/v1/cate/scene/list", req -> Json.ok(Json.obj("siteUrl", "{base}/H5InApp/scene.html",
                "list", Json.page(rows("extras_cate_scenes"), req.getInt("page", 1), PAGE))));
        server.on("H5InApp/scene.html", this::dishPage);
    }

    // ------------------------------------------------------------------ tips

    private JsonObject tipCategories() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : tipsByCategory().entrySet()) {
            list.add(category(e.getValue(), 1, 6));
        }
        return Json.ok(Json.obj("list", list));
    }

    private Object tipList(Request req) {
        List<JsonObject> tips = tipsByCategory().get(req.get("categoryId", ""));
        if (tips == null) {
            return Json.fail(-1, "没有这个分类");
        }
        JsonArray list = new JsonArray();
        list.add(category(tips, req.getInt("page", 1), PAGE));
        return Json.ok(Json.obj("list", list));
    }

    private Map<String, List<JsonObject>> tipsByCategory() {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject t : rows("extras_tips")) {
            String id = t.get("tipsCategoryId").getAsString();
            if (!out.containsKey(id)) {
                out.put(id, new ArrayList<>());
            }
            out.get(id).add(t);
        }
        return out;
    }

    private static JsonObject category(List<JsonObject> tips, int page, int size) {
        JsonObject first = tips.get(0);
        return Json.obj("tipsCategoryId", first.get("tipsCategoryId"), "tipsCategoryName", first.get("tipsCategoryName"),
                "tipsFileVideoVoList", Json.page(tips, page, size));
    }

    private Object tipDetail(Request req) {
        JsonObject tip = store.find("extras_tips", "tipsNumber", req.get("tipsNumber", ""));
        if (tip == null) {
            return Json.fail(-1, "技巧不存在");
        }
        JsonObject out = tip.deepCopy();
        JsonObject user = user(req);
        out.addProperty("collection", user != null && collected("extras_tip_collections", user, "tipsNumber",
                tip.get("tipsNumber").getAsString()) ? "1" : "2");
        return Json.ok(Json.obj("tips", out));
    }

    private Object tipCollect(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        String number = req.get("tipsNumber", "");
        if (store.find("extras_tips", "tipsNumber", number) == null) {
            return Json.fail(-1, "技巧不存在");
        }
        return Json.ok(Json.obj("collection", toggle("extras_tip_collections", user, "tipsNumber", number)));
    }

    // ------------------------------------------------------------------ TV

    /**
     * Pages of the TV list start at 0; each answer names the page to ask for next. A video's
     * comments are those the comment endpoints (home part) keep under its number.
     */
    private Object tvList(Request req) {
        int page = Math.max(0, req.getInt("page", 0));
        JsonArray list = Json.page(rows("extras_tv"), page + 1, 5);
        for (JsonElement e : list) {
            JsonObject video = e.getAsJsonObject();
            video.addProperty("commentCount", store.where("home_comments", "directoryNumber",
                    video.get("number").getAsString()).size());
        }
        return Json.ok(Json.obj("list", list, "nextPage", list.size() == 0 ? page : page + 1));
    }

    // ------------------------------------------------------------------ day sign

    /**
     * One card a day: the calendar's cards take turns from its first day on; a day before that, a
     * day still to come or a malformed date has none (the app says "coming soon").
     */
    private Object daySign(Request req) throws Exception {
        String day = req.get("dayTime", "");
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        f.setLenient(false);
        JsonObject data = new JsonObject();
        Date date;
        try {
            date = f.parse(day);
        } catch (Exception e) {
            return Json.ok(data);
        }
        long days = (date.getTime() - f.parse(FIRST_DAY).getTime()) / 86400000L;
        List<JsonObject> cards = rows("extras_day_signs");
        if (days >= 0 && !date.after(new Date()) && !cards.isEmpty()) {
            JsonObject card = cards.get((int) (days % cards.size())).deepCopy();
            card.addProperty("day", day);
            data.add("list", card);
        }
        return Json.ok(data);
    }

    // ------------------------------------------------------------------ sign-in and points

    private Object score(Request req) {
        JsonObject sign = signOf(user(req));
        return sign == null ? Json.fail(-1000, "请先登录")
                : Json.ok(Json.obj("score", Json.obj("usable", sign.get("score").getAsInt())));
    }

    /**
     * Signed today: status 1 and the days signed in a row, today included. Not yet: status 2 and
     * the day that signing today would make (the app lights up the days before it). Seven days
     * make a round.
     */
    private Object signToday(Request req) {
        JsonObject sign = signOf(user(req));
        if (sign == null) {
            return Json.fail(-1000, "请先登录");
        }
        boolean signed = day(0).equals(sign.get("lastSignDay").getAsString());
        int streak = currentStreak(sign);
        int signDay = signed ? streak : streak + 1;
        return Json.ok(Json.obj("sign", Json.obj("signDay", (signDay - 1) % 7 + 1, "status", signed ? 1 : 2)));
    }

    private Object signSave(Request req) {
        JsonObject sign = signOf(user(req));
        if (sign == null) {
            return Json.fail(-1000, "请先登录");
        }
        if (day(0).equals(sign.get("lastSignDay").getAsString())) {
            return Json.fail(-1, "今日已签到");
        }
        sign.addProperty("streak", currentStreak(sign) + 1);
        sign.addProperty("lastSignDay", day(0));
        sign.addProperty("score", sign.get("score").getAsInt() + SIGN_REWARD);
        return Json.ok(Json.obj("score", Json.obj("usable", sign.get("score").getAsInt())));
    }

    /** Days signed in a row up to yesterday or today; 0 once a day was missed. */
    private static int currentStreak(JsonObject sign) {
        String last = sign.get("lastSignDay").getAsString();
        return last.equals(day(0)) || last.equals(day(-1)) ? sign.get("streak").getAsInt() : 0;
    }

    private JsonObject signOf(JsonObject user) {
        if (user == null) {
            return null;
        }
        String id = user.get("id").getAsString();
        JsonObject sign = store.find("extras_signs", "userId", id);
        if (sign == null) {
            sign = Json.obj("userId", user.get("id"), "score", 0, "streak", 0, "lastSignDay", "");
            store.add("extras_signs", sign);
        }
        return sign;
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    // ------------------------------------------------------------------ trials

    /**
     * Status from the trial's times: 1 not started, 2 open, 3 over. apply is 2 once the user has
     * applied, else 1.
     */
    private Object trials(Request req) {
        JsonObject user = user(req);
        long now = System.currentTimeMillis();
        JsonArray list = Json.page(rows("extras_foretastes"), req.getInt("page", 1), PAGE);
        for (JsonElement e : list) {
            JsonObject t = e.getAsJsonObject();
            long start = t.get("startTime").getAsLong();
            long end = t.get("endTime").getAsLong();
            t.addProperty("status", now < start ? 1 : now < end ? 2 : 3);
            t.addProperty("nowTime", now);
            boolean applied = user != null && !takesOf(user, t.get("number").getAsString()).isEmpty();
            t.addProperty("apply", applied ? 2 : 1);
        }
        return Json.ok(Json.obj("list", list));
    }

    /** 2 (the "my trials" dot) while one of the user's trials waits for the user to act. */
    private Object trialStatus(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        int status = 1;
        for (JsonObject take : takesOf(user, null)) {
            int s = take.get("successStatus").getAsInt();
            if (take.get("status").getAsInt() == 2 && (s == 98 || s == 1 || s == 3)) {
                status = 2;
            }
        }
        return Json.ok(Json.obj("status", status));
    }

    private Object takes(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject take : takesOf(user, null)) {
            JsonObject row = take.deepCopy();
            JsonObject trial = store.find("extras_foretastes", "number", take.get("foretasteNumber").getAsString());
            row.add("foretasteName", trial.get("name"));
            row.add("foretasteIcon", trial.get("icon"));
            row.add("foretastePrice", trial.get("price"));
            row.add("shippingType", trial.get("shippingType"));
            row.add("shippingAmount", trial.get("shippingAmount"));
            row.addProperty("nowTime", System.currentTimeMillis());
            out.add(row);
        }
        return Json.ok(Json.obj("list", Json.page(out, req.getInt("page", 1), PAGE)));
    }

    /** A report needs a shipped trial of the user's, at least 11 characters and a photo. */
    private Object report(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        JsonObject take = takeOf(user, req.get("foretasteTakeNum", ""));
        String comment = req.get("comment", "");
        if (take == null || take.get("successStatus").getAsInt() != 3) {
            return Json.fail(-1, "该试用不能填写报告");
        }
        if (comment.replaceAll("\\s+", "").length() <= 10 || !req.files.containsKey("myfiles")) {
            return Json.fail(-1, "报告需要至少11个字和一张照片");
        }
        store.add("extras_foretaste_reports", Json.obj("foretasteTakeNum", take.get("number"), "comment", comment,
                "imgSize", req.files.get("myfiles").length));
        take.addProperty("successStatus", 4);
        return Json.ok(null);
    }

    /**
     * Saves where an approved trial goes. Free shipping moves it on to waiting for dispatch; paid
     * shipping waits for the payment, which stays unpaid here.
     */
    private Object saveAddress(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        JsonObject take = takeOf(user, req.get("foretasteTakeNum", ""));
        String address = req.get("addressId", "");
        if (take == null || take.get("status").getAsInt() != 2) {
            return Json.fail(-1, "该试用不能填写收货信息");
        }
        int s = take.get("successStatus").getAsInt();
        if (s != 98 && s != 1) {
            return Json.fail(-1, "收货信息已提交");
        }
        if (address.isEmpty()) {
            return Json.fail(-1, "请选择收货地址");
        }
        take.addProperty("addressId", address);
        JsonObject trial = store.find("extras_foretastes", "number", take.get("foretasteNumber").getAsString());
        if (trial.get("shippingType").getAsInt() == 1) {
            take.addProperty("successStatus", 2);
        }
        return Json.ok(null);
    }

    /** The payment order of a trial's shipping fee; the payment itself stays unpaid. */
    private Object pay(Request req, boolean wechat) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        JsonObject take = takeOf(user, req.get("foretasteTakeRecordNum", ""));
        if (take == null || take.get("addressId").getAsString().isEmpty()) {
            return Json.fail(-1, "请先提交收货信息");
        }
        JsonObject trial = store.find("extras_foretastes", "number", take.get("foretasteNumber").getAsString());
        String amount = trial.get("shippingAmount").getAsString();
        String order = take.get("number").getAsString() + "-" + System.currentTimeMillis();
        // The WeChat answer carries fixed app and partner ids and the sign "unsigned", and the
        // Alipay string holds only the order number and amount, with no app id or signature;
        // WeChat Pay and Alipay reject app payment parameters that lack a valid merchant
        // signature, so the app cannot complete a payment with either answer.
        if (wechat) {
            return Json.ok(Json.obj("wechatPay", Json.obj("appId", "stand-in", "partnerId", "stand-in", "nonceStr", order,
                    "sign", "unsigned", "prepayId", order, "packages", "Sign=WXPay",
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000))));
        }
        return Json.ok(Json.obj("aliSign", "out_trade_no=" + order + "&total_amount=" + amount));
    }

    /**
     * The trial's page: its name, price and places, and while the user may apply, a button whose
     * script takes the token from the app (BTNative_GetToken) and applies with it.
     */
    private Object trialPage(Request req) {
        String number = req.get("number", "");
        JsonObject trial = store.find("extras_foretastes", "number", number);
        if (trial == null) {
            return BackendServer.html("试吃活动", "<p>活动不存在</p>");
        }
        String refusal = refusal(trial, user(req));
        return BackendServer.html("试吃活动", "<h1>" + trial.get("name").getAsString() + "</h1><p>价值¥" + trial.get("price").getAsString()
                + "</p><p>限量" + trial.get("total").getAsInt() + "件</p><p id=\"state\">" + (refusal != null ? refusal
                : "<button onclick=\"apply()\">立即申请</button>") + "</p><script>function apply(){"
                + "WebViewJavascriptBridge.callHandler('BTNative_GetToken','',function(r){var x=new XMLHttpRequest();"
                + "x.open('POST','/app/api/v1/activity/foretaste/take/save');"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');x.onload=function(){"
                + "var a=JSON.parse(x.responseText);document.getElementById('state').textContent=a.code==0?'" + APPLIED
                + "':a.msg;};x.send('number=" + number + "&token='+encodeURIComponent(JSON.parse(r).token));});}</script>");
    }

    /** An application for an open trial, once a user: a take waiting for review (status 1). */
    private Object apply(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        JsonObject trial = store.find("extras_foretastes", "number", req.get("number", ""));
        String refusal = trial == null ? "活动不存在" : refusal(trial, user);
        if (refusal != null) {
            return Json.fail(-1, refusal);
        }
        store.add("extras_foretaste_takes", Json.obj("number", String.format("FT%03d", store.table("extras_foretaste_takes").size() + 1),
                "userId", user.get("id"), "foretasteNumber", trial.get("number"), "createTime", System.currentTimeMillis(),
                "status", 1, "successStatus", 0, "sendTime", 0, "addressId", ""));
        return Json.ok(null);
    }

    /** Why the user can't apply for the trial now, or null. */
    private String refusal(JsonObject trial, JsonObject user) {
        long now = System.currentTimeMillis();
        if (user != null && !takesOf(user, trial.get("number").getAsString()).isEmpty()) {
            return APPLIED;
        }
        return now < trial.get("startTime").getAsLong() ? "活动未开始" : now < trial.get("endTime").getAsLong() ? null : "活动已结束";
    }

    private JsonObject takeOf(JsonObject user, String number) {
        JsonObject take = store.find("extras_foretaste_takes", "number", number);
        return take != null && take.get("userId").getAsString().equals(user.get("id").getAsString()) ? take : null;
    }

    private List<JsonObject> takesOf(JsonObject user, String trial) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject take : store.where("extras_foretaste_takes", "userId", user.get("id").getAsString())) {
            if (trial == null || take.get("foretasteNumber").getAsString().equals(trial)) {
                out.add(take);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ promoted collections

    /** The promoted collections, a page at a time, without their articles. */
    private Object promotes(Request req) {
        JsonArray list = Json.page(rows("extras_promotes"), req.getInt("page", 1), PAGE);
        for (JsonElement e : list) {
            e.getAsJsonObject().remove("list");
        }
        return Json.ok(Json.obj("list", list));
    }

    private Object collection(Request req) {
        String number = req.get("failarmyNumber", "");
        JsonObject promote = store.find("extras_promotes", "number", number);
        if (promote == null) {
            return Json.fail(-1, "合集不存在");
        }
        JsonObject head = promote.deepCopy();
        head.remove("list");
        JsonObject user = user(req);
        head.addProperty("collection", user != null && collected("extras_promote_collections", user, "number", number) ? 1 : 2);
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement e : promote.getAsJsonArray("list")) {
            articles.add(e.getAsJsonObject());
        }
        return Json.ok(Json.obj("failarmy", head, "list", Json.page(articles, req.getInt("page", 1), PAGE)));
    }

    private Object collectCollection(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        String number = req.get("failarmyNumber", "");
        if (store.find("extras_promotes", "number", number) == null) {
            return Json.fail(-1, "合集不存在");
        }
        return Json.ok(Json.obj("collection", toggle("extras_promote_collections", user, "number", number)));
    }

    // ------------------------------------------------------------------ dish pages

    /** A dish's page by number, from the table that holds it: its name, picture and text. */
    private Object dishPage(Request req) {
        for (String table : new String[]{"extras_cate_scenes", "home_recipes", "category_video_recipes"}) {
            JsonObject dish = store.find(table, "number", req.get("number", ""));
            if (dish != null) {
                String name = dish.get("name").getAsString();
                return BackendServer.html(name, "<h1>" + name + "</h1><img src=\"" + dish.get("icon").getAsString().replace("{base}", req.base)
                        + "\"><p>" + dish.get("intro").getAsString() + "</p>");
            }
        }
        return BackendServer.html("精选美食", "<p>内容不存在</p>");
    }

    // ------------------------------------------------------------------ shared helpers

    private JsonObject user(Request req) {
        String token = req.get("token", "");
        return token.isEmpty() ? null : store.find("accounts_users", "token", token);
    }

    private boolean collected(String table, JsonObject user, String field, String value) {
        return find(table, user, field, value) != null;
    }

    /** Collects or uncollects; 1 when now collected, 2 when not. */
    private int toggle(String table, JsonObject user, String field, String value) {
        JsonObject row = find(table, user, field, value);
        if (row != null) {
            store.table(table).remove(row);
            return 2;
        }
        store.add(table, Json.obj("userId", user.get("id"), field, value));
        return 1;
    }

    private JsonObject find(String table, JsonObject user, String field, String value) {
        for (JsonObject row : store.where(table, "userId", user.get("id").getAsString())) {
            if (row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(row.deepCopy());
        }
        return out;
    }
}
