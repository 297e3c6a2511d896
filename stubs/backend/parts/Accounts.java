/*
 * Backend stand-in (not the product's servers, which can't be had here): the accounts endpoints -
 * password and SMS-code login, SMS codes, registration, password reset, mobile binding and change,
 * invitation codes, WeChat/QQ/Weibo sign-in, the share content and mini-program codes the web page
 * asks for, the invitation page, and the service-terms and privacy pages - answered from the
 * accounts_* tables.
 * Users live in accounts_users (other parts look them up by token). The app sends passwords as
 * MD5: a seeded row keeps its plain "password", whose MD5 is compared; a password set here is kept
 * as "passwordMd5". SMS codes are made here and written to the log, as the SMS gateway would send
 * them. No WeChat, QQ or Weibo server can be asked, so the code or id the app brings is taken as the
 * account's open id there.
 */
package backend.parts;

import backend.BackendServer;
import backend.Json;
import backend.Part;
import backend.Request;
import backend.Store;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Accounts implements Part {
    static final String USERS = "accounts_users";
    private static final String CODES = "accounts_sms_codes";
    private static final String SHARES = "accounts_shares";
    private static final String SHARE_LOGS = "accounts_share_logs";
    private static final int REGISTERED = -1014;
    private static final int NOT_LOGGED_IN = -1000;

    private final SecureRandom random = new SecureRandom();
    private Store store;

    @Override
    public void register(BackendServer server, Store store) {
        this.store = store;
        server.on("app/api/v1/user/mobile/login", this::passwordLogin);
        server.on("app/api/v1/sms/code/send", this::sendCode);
        server.on("app/api/v1/sms/code/check", req -> codeOk(req) ? Json.ok(null) : wrongCode());
        server.on("app/api/v1/user/mobile/code/login", this::codeLogin);
        server.on("app/api/v1/user/mobile/check", req -> user("phone", req.get("mobile")) == null
                ? checkedPhone(req) : Json.fail(REGISTERED, "该手机号已注册"));
        server.on("app/api/v1/user/mobile/reset/check", req -> user("phone", req.get("mobile")) != null
                ? Json.ok(null) : Json.fail(-1, "该手机号未注册"));
        server.on("app/api/v1/user/mobile/open/oauth/check", req -> validPhone(req.get("mobile"))
                ? Json.ok(Json.obj("mobileStatus", user("phone", req.get("mobile")) != null ? 1 : 2))
                : Json.fail(-1, "请输入正确手机号码"));
        server.on("app/api/v1/user/mobile/register", this::registerPhone);
        server.on("app/api/v1/user/mobile/bind", this::bindPhone);
        server.on("app/api/v1/user/reset/password", this::resetPassword);
        server.on("app/api/v1/user/invite/save", this::saveInvite);
        server.on("app/api/v1/user/wechat/login", req -> thirdPartyLogin("wechatId", req.get("code"), "微信用户"));
        server.on("app/api/v1/user/qq/login", req -> thirdPartyLogin("qqOpenId", req.get("openId"), "QQ用户"));
        server.on("app/api/v1/user/weibo/login", req -> thirdPartyLogin("weiboId", req.get("weiBoId"), "微博用户"));
        server.on("app/api/v1/promote/share/directory", this::shareContent);
        server.on("app/api/v1/promote/share/save", this::shareSaved);
        server.on("app/api/v1/user/wechat/applet/code", this::appletCode);
        server.on("H5InApp/invitation.html", this::invitationPage);
        server.on("H5InApp/ServerAPI.html", req -> page("服务条款",
                "使用本应用即表示你同意按本条款使用菜谱、杂志、电子书和商城服务。"));
        server.on("H5InApp/privacyAgreement.html", req -> page("隐私政策",
                "我们只为登录、下单和推送保存你的手机号和账号资料，不会交给第三方。"));
    }

    /** The signed-in user of a request, by its token parameter, or null. */
    static JsonObject current(Store store, Request req) {
        String token = req.get("token");
        return token == null || token.isEmpty() ? null : store.find(USERS, "token", token);
    }

    // ------------------------------------------------------------------ login

    private Object passwordLogin(Request req) {
        JsonObject user = user("phone", req.get("mobile"));
        if (user == null) {
            return Json.fail(-1, "该手机号未注册");
        }
        if (!passwordMatches(user, req.get("password"))) {
            return Json.fail(-1, "手机号或密码错误");
        }
        return loginAnswer(user);
    }

    private Object codeLogin(Request req) {
        if (!codeOk(req)) {
            return wrongCode();
        }
        JsonObject user = user("phone", req.get("mobile"));
        return user == null ? Json.fail(-1, "该手机号未注册") : loginAnswer(user);
    }

    /** A known open id logs its user in; a new one makes an account that still needs a mobile (loginType 1). */
    private Object thirdPartyLogin(String field, String openId, String name) {
        if (openId == null || openId.isEmpty()) {
            return Json.fail(-1, "授权失败");
        }
        JsonObject user = user(field, openId);
        if (user == null) {
            user = newUser("", name);
            user.addProperty("loginType", 1);
            user.addProperty(field, openId);
            store.add(USERS, user);
        }
        return loginAnswer(user);
    }

    private JsonObject loginAnswer(JsonObject user) {
        JsonObject info = Json.obj("id", user.get("id"), "nickName", user.get("nickName"),
                "headUrl", user.get("headUrl"), "sex", user.get("sex"), "birthday", user.get("birthday"),
                "signature", user.get("signature"), "country", user.get("country"),
                "employee", user.get("employee"));
        return Json.ok(Json.obj("token", user.get("token"), "loginType", user.get("loginType"), "user", info));
    }

    // ------------------------------------------------------------------ SMS codes

    private Object sendCode(Request req) {
        String mobile = req.get("mobile");
        if (!validPhone(mobile)) {
            return Json.fail(-1, "请输入正确手机号码");
        }
        String code = String.format("%04d", random.nextInt(10000));
        store.remove(CODES, "mobile", mobile);
        store.add(CODES, Json.obj("mobile", mobile, "code", code));
        System.out.println("[backend] SMS to " + mobile + ": verification code " + code);
        return Json.ok(null);
    }

    /** The code last sent to the request's mobile. */
    private boolean codeOk(Request req) {
        JsonObject sent = store.find(CODES, "mobile", String.valueOf(req.get("mobile")));
        return sent != null && sent.get("code").getAsString().equals(req.get("code"));
    }

    private static JsonObject wrongCode() {
        return Json.fail(-1, "验证码错误");
    }

    private static Object checkedPhone(Request req) {
        return validPhone(req.get("mobile")) ? Json.ok(null) : Json.fail(-1, "请输入正确手机号码");
    }

    // ------------------------------------------------------------------ accounts

    private Object registerPhone(Request req) {
        if (!codeOk(req)) {
            return wrongCode();
        }
        if (user("phone", req.get("mobile")) != null) {
            return Json.fail(REGISTERED, "该手机号已注册");
        }
        // A guest of this device (an account with no mobile yet) becomes the new account.
        JsonObject user = current(store, req);
        if (user == null || !text(user, "phone").isEmpty()) {
            user = newUser("", "厨友" + req.get("mobile").substring(7));
            store.add(USERS, user);
        }
        user.addProperty("phone", req.get("mobile"));
        user.addProperty("loginType", 2);
        setPassword(user, req.get("password", ""));
        return loginAnswer(user);
    }

    /**
     * Binds the mobile to the signed-in account. With a password the account also gets it. A
     * mobile that already has an account takes over the signed-in account's sign-in ids and is
     * the one logged in; a free mobile becomes the account's (also how the bound mobile changes).
     */
    private Object bindPhone(Request req) {
        JsonObject user = current(store, req);
        if (user == null) {
            return Json.fail(NOT_LOGGED_IN, "请先登录");
        }
        if (!codeOk(req)) {
            return wrongCode();
        }
        String mobile = req.get("mobile");
        JsonObject owner = user("phone", mobile);
        if (owner != null && owner != user) {
            if (req.get("password") != null) {
                return Json.fail(REGISTERED, "该手机号已注册");
            }
            for (String field : new String[]{"wechatId", "qqOpenId", "weiboId"}) {
                if (!text(user, field).isEmpty()) {
                    owner.addProperty(field, text(user, field));
                }
            }
            store.remove(USERS, "token", user.get("token").getAsString());
            return loginAnswer(owner);
        }
        user.addProperty("phone", mobile);
        user.addProperty("loginType", 2);
        if (req.get("password") != null) {
            setPassword(user, req.get("password"));
        }
        return loginAnswer(user);
    }

    private Object resetPassword(Request req) {
        if (!codeOk(req)) {
            return wrongCode();
        }
        JsonObject user = user("phone", req.get("mobile"));
        if (user == null) {
            return Json.fail(-1, "该手机号未注册");
        }
        setPassword(user, req.get("password", ""));
        return Json.ok(null);
    }

    private Object saveInvite(Request req) {
        JsonObject user = current(store, req);
        if (user == null) {
            return Json.fail(NOT_LOGGED_IN, "请先登录");
        }
        JsonObject inviter = user("inviteCode", req.get("inviteCode", "").trim().toUpperCase());
        if (inviter == null) {
            return Json.fail(-1, "邀请码不存在");
        }
        if (inviter == user) {
            return Json.fail(-1, "不能填写自己的邀请码");
        }
        if (!text(user, "invitedBy").isEmpty()) {
            return Json.fail(-1, "你已经填写过邀请码");
        }
        user.addProperty("invitedBy", inviter.get("inviteCode").getAsString());
        return Json.ok(null);
    }

    private JsonObject newUser(String phone, String nickName) {
        int id = store.nextId(USERS, "id");
        return Json.obj("id", id, "phone", phone, "token", UUID.randomUUID().toString().replace("-", ""),
                "loginType", 2, "nickName", nickName, "headUrl", "", "sex", 0, "birthday", 0, "signature", "",
                "country", "中国", "employee", 0, "wechatId", "", "qqOpenId", "", "weiboId", "",
                "inviteCode", "BT" + (1000 + id), "invitedBy", "");
    }

    private static boolean passwordMatches(JsonObject user, String sentMd5) {
        String stored = user.has("passwordMd5") ? text(user, "passwordMd5")
                : user.has("password") ? md5(text(user, "password")) : "";
        return !stored.isEmpty() && stored.equalsIgnoreCase(sentMd5);
    }

    private static void setPassword(JsonObject user, String md5) {
        user.remove("password");
        user.addProperty("passwordMd5", md5);
    }

    // ------------------------------------------------------------------ sharing

    /** The share card for a type and number (a course's for 17); unknown types get the general card (type 0). */
    private Object shareContent(Request req) {
        int type = req.getInt("type", 0);
        JsonObject card = store.find(SHARES, "type", String.valueOf(type));
        if (card == null) {
            card = store.find(SHARES, "type", "0");
        }
        JsonObject user = current(store, req);
        String number = req.get("number", "");
        int logId = store.nextId(SHARE_LOGS, "shareLogId");
        store.add(SHARE_LOGS, Json.obj("shareLogId", logId, "type", type, "number", number,
                "userId", user == null ? null : user.get("id"), "channelName", ""));
        JsonObject shareUrl = card.deepCopy();
        shareUrl.remove("type");
        shareUrl.addProperty("shareLogId", String.valueOf(logId));
        shareUrl.addProperty("number", number);
        JsonObject course = type == 17 ? store.find("shop_courses", "courseNumber", number) : null;
        if (course != null) { // a course's card: its name and price
            shareUrl.addProperty("title", text(course, "name"));
            shareUrl.addProperty("price", text(course, "price"));
        }
        shareUrl.addProperty("url", "{base}/H5InApp/share.html?type=" + type + "&number=" + number
                + (user == null ? "" : "&inviteCode=" + text(user, "inviteCode")));
        shareUrl.addProperty("icon", "{base}/files/accounts/share_icon.png");
        shareUrl.addProperty("companyLogo", "{base}/files/accounts/share_icon.png");
        if (user != null) {
            shareUrl.addProperty("shareNickName", text(user, "nickName"));
            shareUrl.addProperty("userHeading", text(user, "headUrl"));
        }
        return Json.ok(Json.obj("shareUrl", shareUrl));
    }

    private Object shareSaved(Request req) {
        JsonObject log = store.find(SHARE_LOGS, "shareLogId", req.get("shareLogId", ""));
        if (log == null) {
            return Json.fail(-1, "没有这次分享");
        }
        log.addProperty("channelName", req.get("channelName", ""));
        return Json.ok(null);
    }

    /** A mini-program code: a QR code of the page and scene, as a base64 PNG. */
    private Object appletCode(Request req) throws Exception {
        int width = Math.max(21, Math.min(req.getInt("width", 200), 1000));
        BitMatrix matrix = new QRCodeWriter().encode(req.get("page", "") + "?scene=" + req.get("scene", ""),
                BarcodeFormat.QR_CODE, width, width);
        BufferedImage image = new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < width; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Json.ok(Json.obj("imgCode", Base64.getEncoder().encodeToString(png.toByteArray())));
    }

    /** The token's user's invitation code, and a button that asks the app to share the invitation. */
    private Object invitationPage(Request req) {
        JsonObject user = current(store, req);
        return user == null ? page("邀请好友", "请先登录") : page("邀请好友", "我的邀请码：" + text(user, "inviteCode"),
                "<button onclick='WebViewJavascriptBridge.callHandler(\"BTNative_InviteFriends\", \"\", function () {})'>"
                + "邀请好友</button>");
    }

    private static byte[] page(String title, String text, String... more) {
        return BackendServer.html(title, "<h1>" + title + "</h1><p>" + text + "</p>" + String.join("", more));
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject user(String field, String value) {
        return value == null || value.isEmpty() ? null : store.find(USERS, field, value);
    }

    private static boolean validPhone(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
