/*
 * Backend stand-in (not the product's servers, which can't be had here): the shop's endpoints -
 * banners, menus, categories, products, search, carts, orders, payment, reviews, coupons,
 * addresses, notices, the employee store and course bookings with their pages - answered from the
 * shop_* tables (and the shared "banners" table). Prices, totals and freight are computed from the
 * stored products. The pay endpoints hand out payment requests but never mark an order or booking
 * paid: only a test's own call (markPaid, or the booking's "paid" in the store) does.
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


import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Shop implements Part {
    private static final int PAGE = 10;
    /** Orders below this product amount pay the flat freight. */
    private static final BigDecimal FREE_FREIGHT = new BigDecimal("99");
    private static final BigDecimal FREIGHT = new BigDecimal("10");
    /** Seconds an unpaid order waits before it closes. */
    private static final int PAY_SECONDS = 30 * 60;
    /** The most of one product a cart row holds (the rows' productSaleUnit). */
    private static final int SALE_LIMIT = 99;
    private static final String[] ORDER_PRODUCTS = {"productNumber", "productName", "productIcon", "productPrice",
            "productEmployeePrice", "productCount"};

    /** The stand-in's OSS bucket (the Community part serves it). */
    private static final String OSS_BUCKET = "bt-photos";

    private static Shop running;
    private Store store;

    @Override
    public void register(BackendServer server, Store store) {
        this.store = store;
        running = this;
        // catalogue
        // The banner list (channel/api/v2/promote/android/banner/list) is answered by Category for every part.
        server.on("channel/api/v2/promote/shop/super/menu/list", req -> menus("super"));
        server.on("shop/api/v1/home/activity/menu", req -> menus("activity"));
        server.on("app/api/v1/system/product/default/search", req -> defaultSearch());
        server.on("app/api/v1/system/product/hot/search/list", req -> hotWords());
        server.on("shop/api/v1/home/recomment/list", req -> recommendGroups());
        server.on("shop/api/v1/index/product/list", req -> Json.ok(Json.obj("list", products(all(), false))));
        server.on("shop/api/v1/product/category", this::category);
        server.on("search/api/v1/product/list", req -> search(req, false));
        server.on("search/api/v1/product/employee/list", req -> search(req, true));
        server.on("shop/api/v1/product/list", this::allProducts);
        server.on("shop/api/v1/product/detail", this::productDetail);
        server.on("shop/api/v1/product/detail/img/list", this::detailImages);
        // carts
        server.on("shop/api/v1/cart/count", req -> cartCount(req, false));
        server.on("shop/api/v1/employee/cart/count", req -> cartCount(req, true));
        server.on("shop/api/v1/cart/save", req -> cartSave(req, false));
        server.on("shop/api/v1/employee/cart/save", req -> cartSave(req, true));
        server.on("shop/api/v1/cart/list", req -> cartList(req, false));
        server.on("shop/api/v1/employee/cart/list", req -> cartList(req, true));
        server.on("shop/api/v1/cart/amount", req -> cartAmount(req, false));
        server.on("shop/api/v1/employee/cart/amount", req -> cartAmount(req, true));
        server.on("shop/api/v1/cart/add/or/reduce", req -> cartCountSet(req, false));
        server.on("shop/api/v1/employee/cart/add/or/reduce", req -> cartCountSet(req, true));
        server.on("shop/api/v1/cart/del", req -> cartDelete(req, false));
        server.on("shop/api/v1/employee/cart/del", req -> cartDelete(req, true));
        // orders
        server.on("shop/api/v3/order/save", this::orderSave);
        server.on("shop/api/v3/order/check", this::orderCheck);
        server.on("shop/api/v3/order/update/address", this::orderAddress);
        server.on("shop/api/v3/order/submit", this::orderSubmit);
        server.on("shop/api/v1/subscribe/journal/paper/order/save", this::paperOrderSave);
        server.on("shop/api/v1/subscribe/journal/paper/order/check", this::orderCheck);
        server.on("shop/api/v3/order/cash/coupon/list", req -> orderCoupons(req, "cash"));
        server.on("shop/api/v3/order/certificate/coupon/list", req -> orderCoupons(req, "certificate"));
        server.on("shop/api/v3/order/cash/coupon/update", req -> orderCouponSet(req, "cash", "couponNumber"));
        server.on("shop/api/v3/order/certificate/coupon/update",
                req -> orderCouponSet(req, "certificate", "certificateCouponNumber"));
        server.on("shop/api/v1/warehouse/list", req -> Json.ok(Json.obj("list", copy(store.table("shop_warehouses")))));
        server.on("shop/api/v1/employee/order/check", req -> employeeOrder(req, false));
        server.on("shop/api/v1/employee/order/save", req -> employeeOrder(req, true));
        server.on("shop/api/v1/order/list", this::orderList);
        server.on("shop/api/v1/order/detail", this::orderDetail);
        server.on("shop/api/v1/order/cancel", req -> orderStep(req, "cancel"));
        server.on("shop/api/v1/order/del", req -> orderStep(req, "delete"));
        server.on("shop/api/v1/order/receive", req -> orderStep(req, "receive"));
        server.on("shop/api/v1/order/refund", req -> orderStep(req, "refund"));
        server.on("shop/api/v1/order/shipping/list", this::shipping);
        server.on("shop/api/v1/pay/wechat/order", req -> pay(req, true));
        server.on("shop/api/v1/pay/ali/order", req -> pay(req, false));
        // course bookings: the pages the app's web view opens, and paying a booking
        server.on("yueke", req -> coursePage());
        server.on("courseOrderList", this::bookingPage);
        server.on("shop/api/v1/pay/wechat/order/curriculum/user/record", req -> payBooking(req, true));
        server.on("shop/api/v1/pay/ali/order/curriculum/user/record", req -> payBooking(req, false));
        // reviews
        server.on("shop/api/v1/product/comment/product/detail", this::commentPreview);
        server.on("shop/api/v1/product/comment/list", this::commentList);
        server.on("shop/api/v1/product/comment/img/list", this::commentImages);
        server.on("shop/api/v1/product/comment/save", this::commentStart);
        server.on("shop/api/v1/product/comment/update", this::commentUpdate);
        server.on("shop/api/v1/product/comment/sts/save/img", this::commentImageSave);
        server.on("shop/api/v1/product/comment/del/img", this::commentImageDelete);
        // coupons
        server.on("app/api/v2/activity/coupon/list", req -> myCoupons(req, "cash"));
        server.on("app/api/v2/activity/coupon/certificate/list", req -> myCoupons(req, "certificate"));
        server.on("app/api/v2/activity/coupon/template/list", this::couponTemplates);
        server.on("app/api/v2/activity/coupon/gain", this::couponGain);
        server.on("app/api/v1/activity/coupon/list", this::couponsForAmount);
        server.on("app/api/v1/activity/coupon/count", this::couponCount);
        // addresses
        server.on("app/api/v1/user/address/list", this::addresses);
        server.on("app/api/v1/user/address/detail", this::addressDetail);
        server.on("app/api/v1/user/save/address", this::addressSave);
        // notices and the employee store
        server.on("app/api/v1/msg/notice/list", this::notices);
        server.on("shop/api/v1/employee/home/hot/list", req -> employeeGroups());
        server.on("shop/api/v1/employee/hot/list", this::employeeGroupPage);
    }

    // ------------------------------------------------------------------ catalogue


    private Object menus(String kind) {
        return Json.ok(Json.obj("list", copy(store.where("shop_menus", "kind", kind))));
    }

    private Object defaultSearch() {
        JsonObject word = store.find("shop_hot_words", "isDefault", "true");
        return Json.ok(Json.obj("defaults", Json.obj("name", word == null ? "" : str(word, "name"))));
    }

    private Object hotWords() {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("shop_hot_words")) {
            list.add(Json.obj("name", str(e.getAsJsonObject(), "name")));
        }
        return Json.ok(Json.obj("list", list));
    }

    private Object recommendGroups() {
        JsonArray list = new JsonArray();
        for (JsonObject c : store.where("shop_categories", "recommend", "true")) {
            list.add(Json.obj("productCategoryNumber", str(c, "number"), "productHomeRecommendIcon",
                    str(c, "homeRecommendIcon"), "productList", products(inCategory(str(c, "number")), false)));
        }
        return Json.ok(Json.obj("list", list));
    }

    /** The category's parent name and its children; with no number, the top-level categories. */
    private Object category(Request req) {
        String number = req.get("categoryNumber", "");
        String parent = "";
        String parentName = "";
        if (!number.isEmpty()) {
            JsonObject c = store.find("shop_categories", "number", number);
            if (c == null) {
                return Json.fail(1, "分类不存在");
            }
            parent = str(c, "parentNumber").isEmpty() ? number : str(c, "parentNumber");
            parentName = str(store.find("shop_categories", "number", parent), "name");
        }
        JsonArray children = new JsonArray();
        for (JsonObject c : store.where("shop_categories", "parentNumber", parent)) {
            children.add(Json.obj("categoryNumber", str(c, "number"), "categoryName", str(c, "name"),
                    "categoryIcon", str(c, "icon")));
        }
        return Json.ok(Json.obj("category", Json.obj("parentCategoryName", parentName, "childList", children)));
    }

    /** A page of products matching the key word and category; the employee list holds store goods only. */
    private Object search(Request req, boolean employee) {
        String word = req.get("keyWord", "").trim();
        String category = req.get("categoryNumber", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : all()) {
            boolean inCategory = category.isEmpty() || category.equals(str(p, "categoryNumber"))
                    || category.equals(str(store.find("shop_categories", "number", str(p, "categoryNumber")), "parentNumber"));
            boolean matches = word.isEmpty() || str(p, "name").contains(word) || str(p, "intro").contains(word);
            if (inCategory && matches && (!employee || p.has("employeePrice"))) {
                found.add(p);
            }
        }
        return Json.ok(Json.obj("list", products(page(found, req), employee)));
    }

    private Object allProducts(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject p : page(all(), req)) {
            list.add(Json.obj("number", str(p, "number"), "name", str(p, "name"), "icon", str(p, "icon"),
                    "price", str(p, "price")));
        }
        return Json.ok(Json.obj("list", list));
    }

    private Object productDetail(Request req) {
        JsonObject p = product(req.get("productNumber", ""));
        if (p == null) {
            return Json.fail(1, "商品不存在");
        }
        JsonObject product = Json.obj("productName", str(p, "name"), "productIntro", str(p, "intro"),
                "productIcon", str(p, "icon"), "productPrice", str(p, "price"),
                "productEmployeePrice", str(p, "employeePrice"), "productSellCount", p.get("sellCount"));
        for (String f : new String[]{"Storage", "ShelfLife", "Weight", "NetWeight", "Pack", "Burdening"}) {
            String key = Character.toLowerCase(f.charAt(0)) + f.substring(1);
            if (p.has(key)) {
                product.addProperty("product" + f, str(p, key));
            }
        }
        JsonArray heads = new JsonArray();
        for (JsonElement img : p.getAsJsonArray("headImgs")) {
            heads.add(Json.obj("imgUrl", img.getAsString()));
        }
        return Json.ok(Json.obj("product", product, "headImgList", heads, "freight", freight(null)));
    }

    private Object detailImages(Request req) {
        JsonObject p = product(req.get("productNumber", ""));
        if (p == null) {
            return Json.fail(1, "商品不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement img : p.getAsJsonArray("detailImgs")) {
            list.add(Json.obj("imgUrl", img.getAsString()));
        }
        return Json.ok(Json.obj("list", list));
    }

    // ------------------------------------------------------------------ carts

    private Object cartCount(Request req, boolean employee) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        int count = 0;
        for (JsonObject row : cart(user, employee)) {
            count += row.get("count").getAsInt();
        }
        return Json.ok(employee ? Json.obj("employeeCartProductCount", count) : Json.obj("count", count));
    }

    private Object cartSave(Request req, boolean employee) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        if (employee && !isEmployee(user)) {
            return Json.fail(1, "仅限员工购买");
        }
        String number = req.get("productNumber", "");
        JsonObject p = product(number);
        if (p == null || employee && !p.has("employeePrice")) {
            return Json.fail(1, "商品不存在");
        }
        JsonObject row = null;
        for (JsonObject r : cart(user, employee)) {
            if (str(r, "productNumber").equals(number)) {
                row = r;
            }
        }
        if (row == null) {
            row = Json.obj("id", store.nextId("shop_carts", "id"), "userId", str(user, "id"), "productNumber", number,
                    "count", 0, "employee", employee);
            store.add("shop_carts", row);
        }
        row.addProperty("count", row.get("count").getAsInt() + 1);
        if (employee) {
            return cartCount(req, true);
        }
        int count = 0;
        for (JsonObject r : cart(user, false)) {
            count += r.get("count").getAsInt();
        }
        return Json.ok(Json.obj("productCount", count));
    }

    private Object cartList(Request req, boolean employee) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : cart(user, employee)) {
            JsonObject p = product(str(row, "productNumber"));
            JsonObject item = Json.obj("productNumber", str(p, "number"), "productName", str(p, "name"),
                    "productIcon", str(p, "icon"), "productSaleUnit", SALE_LIMIT);
            if (employee) {
                item.add("employeeCartId", row.get("id"));
                item.addProperty("productEmployeePrice", str(p, "employeePrice"));
                item.add("employeeCartProductCount", row.get("count"));
            } else {
                item.add("id", row.get("id"));
                item.addProperty("name", str(p, "name"));
                item.addProperty("icon", str(p, "icon"));
                item.addProperty("price", str(p, "price"));
                item.add("productCount", row.get("count"));
            }
            list.add(item);
        }
        return Json.ok(Json.obj("list", list));
    }

    /** The price of the ticked cart rows (ids comma-joined), computed from the products. */
    private Object cartAmount(Request req, boolean employee) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        List<String> ids = split(req.get(employee ? "employeeCartIds" : "ids", ""));
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject row : cart(user, employee)) {
            if (ids.contains(str(row, "id"))) {
                JsonObject p = product(str(row, "productNumber"));
                amount = amount.add(price(p, employee).multiply(new BigDecimal(row.get("count").getAsInt())));
            }
        }
        BigDecimal shipping = amount.signum() == 0 || amount.compareTo(FREE_FREIGHT) >= 0 ? BigDecimal.ZERO : FREIGHT;
        if (employee) {
            return Json.ok(Json.obj("employeeDisscountCartAmount", money(amount)));
        }
        return Json.ok(Json.obj("amount", money(amount), "shippingAmount", money(shipping), "totalAmount",
                money(amount.add(shipping))));
    }

    /** Adds count (negative takes away) to one cart row. */
    private Object cartCountSet(Request req, boolean employee) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        String id = req.get(employee ? "employeeCartId" : "id", "");
        int count = req.getInt(employee ? "employeeCartCount" : "count", 0);
        JsonObject row = null;
        for (JsonObject r : cart(user, employee)) {
            if (str(r, "id").equals(id)) {
                row = r;
            }
        }
        if (row == null) {
            return Json.fail(1, "购物车中没有该商品");
        }
        int now = row.get("count").getAsInt() + count;
        if (now < 1) {
            return Json.fail(1, "数量不能少于1件");
        }
        if (now > SALE_LIMIT) {
            return Json.fail(1, "每件商品最多购买" + SALE_LIMIT + "件");
        }
        row.addProperty("count", now);
        return Json.ok(Json.obj(employee ? "employeeCartProductCount" : "productCount", now));
    }

    private Object cartDelete(Request req, boolean employee) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        List<String> ids = split(req.get(employee ? "employeeCartIds" : "ids", ""));
        if (ids.isEmpty()) {
            return Json.fail(1, "请选择商品");
        }
        for (JsonObject row : cart(user, employee)) {
            if (ids.contains(str(row, "id"))) {
                store.table("shop_carts").remove(row);
            }
        }
        return Json.ok(null);
    }

    // ------------------------------------------------------------------ orders

    /**
     * Creates a draft order: source 1 buys one of each product number now, source 2 takes the
     * counts from the user's cart. The draft shows in no list until it is submitted.
     */
    private Object orderSave(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        JsonArray items = items(user, req.get("productNumbers", ""), "2".equals(req.get("source")), false);
        if (items == null) {
            return Json.fail(1, "商品不存在");
        }
        JsonObject order = newOrder(user, items, false);
        order.addProperty("source", req.get("source", "1"));
        return Json.ok(Json.obj("orderNumber", str(order, "orderNumber")));
    }

    /** A draft order for one copy of an issue's printed edition while it is in stock; the shop's order steps go on with it. */
    private Object paperOrderSave(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        String number = req.get("productNumber", "");
        JsonObject issue = number.isEmpty() ? null : store.find("publications_journals", "productNumber", number);
        if (issue == null || issue.get("productStock").getAsInt() < 1) {
            return Json.fail(1, "纸质版已售罄");
        }
        JsonObject order = newOrder(user, items(user, number, false, false), false);
        return Json.ok(Json.obj("orderNumber", str(order, "orderNumber")));
    }

    private Object orderCheck(Request req) {
        JsonObject order = myOrder(req);
        if (order == null) {
            return Json.fail(1, "订单不存在");
        }
        return Json.ok(orderView(order));
    }

    private Object orderAddress(Request req) {
        JsonObject order = myOrder(req);
        if (order == null) {
            return Json.fail(1, "订单不存在");
        }
        JsonObject address = store.find("shop_addresses", "id", req.get("addressId", ""));
        if (address == null || !str(address, "userId").equals(str(order, "userId"))) {
            return Json.fail(1, "请选择收货地址");
        }
        order.addProperty("addressId", str(address, "id"));
        return Json.ok(null);
    }

    /** Submits a draft: it needs an address, uses the chosen coupons and leaves the cart. */
    private Object orderSubmit(Request req) {
        JsonObject order = myOrder(req);
        if (order == null) {
            return Json.fail(1, "订单不存在");
        }
        if (order.get("status").getAsInt() != 0) {
            return Json.fail(1, "订单已提交");
        }
        if (address(order) == null) {
            return Json.fail(1, "请选择收货地址");
        }
        place(order);
        if ("2".equals(str(order, "source"))) {
            JsonObject user = store.find("accounts_users", "id", str(order, "userId"));
            for (JsonElement e : order.getAsJsonArray("items")) {
                String number = str(e.getAsJsonObject(), "productNumber");
                for (JsonObject row : cart(user, false)) {
                    if (str(row, "productNumber").equals(number)) {
                        store.table("shop_carts").remove(row);
                    }
                }
            }
        }
        return Json.ok(null);
    }

    /** The user's coupons of one kind for the order, usable first by the order's amount. */
    private Object orderCoupons(Request req, String kind) {
        JsonObject order = myOrder(req);
        if (order == null) {
            return Json.fail(1, "订单不存在");
        }
        BigDecimal amount = productAmount(order);
        JsonArray list = new JsonArray();
        for (JsonObject c : coupons(str(order, "userId"), kind)) {
            if (usedElsewhere(c, order) || !covers(c, order)) {
                continue;
            }
            JsonObject row = couponRow(c);
            boolean usable = usable(c, amount);
            row.addProperty("couponCanUse", usable ? 1 : 2);
            row.addProperty("chose", chosen(order, kind).contains(str(c, "number")) ? 1 : 2);
            if (!usable) {
                row.addProperty("couponRemark", remark(c));
            }
            list.add(row);
        }
        return Json.ok(Json.obj("list", list, "time", System.currentTimeMillis()));
    }

    /** Applies one coupon (cash) or adds one certificate to the order; an empty number clears. */
    private Object orderCouponSet(Request req, String kind, String param) {
        JsonObject order = myOrder(req);
        if (order == null) {
            return Json.fail(1, "订单不存在");
        }
        String number = req.get(param, "");
        String field = kind.equals("cash") ? "couponNumber" : "certificateNumbers";
        if (number.isEmpty() || number.equals("0")) {
            order.addProperty(field, "");
            return Json.ok(null);
        }
        JsonObject c = store.find("shop_coupons", "number", number);
        if (c == null || !str(c, "userId").equals(str(order, "userId")) || !kind.equals(str(c, "kind"))
                || usedElsewhere(c, order) || !covers(c, order)) {
            return Json.fail(1, "优惠券不可用");
        }
        if (!usable(c, productAmount(order))) {
            return Json.fail(1, "未满" + plain(new BigDecimal(str(c, "confine"))) + "元，不能使用");
        }
        if (kind.equals("cash")) {
            order.addProperty(field, number);
        } else {
            List<String> chosen = chosen(order, kind);
            if (!chosen.contains(number)) {
                chosen.add(number);
            }
            order.addProperty(field, String.join(",", chosen));
        }
        return Json.ok(null);
    }

    /**
     * The employee store's checkout: check previews the order from the employee cart, save places
     * it. Both take the address, the product numbers and the delivery (1 express, 2 a warehouse).
     */
    private Object employeeOrder(Request req, boolean save) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        if (!isEmployee(user)) {
            return Json.fail(1, "仅限员工购买");
        }
        JsonArray items = items(user, req.get("productNumbers", ""), "2".equals(req.get("source")), true);
        if (items == null) {
            return Json.fail(1, "商品不存在");
        }
        JsonObject order = newOrder(user, items, true);
        String addressId = req.get("addressId", "");
        order.addProperty("addressId", addressId);
        order.addProperty("shippingPolicy", req.getInt("shippingPolicy", 1));
        order.addProperty("warehouseNumber", req.get("warehouseNumber", ""));
        if (address(order) == null) {
            JsonObject fallback = defaultAddress(str(user, "id"));
            order.addProperty("addressId", fallback == null ? "" : str(fallback, "id"));
        }
        if (!save) {
            store.table("shop_orders").remove(order);
            return Json.ok(orderView(order));
        }
        if (address(order) == null) {
            store.table("shop_orders").remove(order);
            return Json.fail(1, "请选择收货地址");
        }
        if (order.get("shippingPolicy").getAsInt() == 2
                && store.find("shop_warehouses", "warehouseNumber", str(order, "warehouseNumber")) == null) {
            store.table("shop_orders").remove(order);
            return Json.fail(1, "请选择配送方式");
        }
        place(order);
        for (JsonElement e : items) {
            String number = str(e.getAsJsonObject(), "productNumber");
            for (JsonObject row : cart(user, true)) {
                if (str(row, "productNumber").equals(number)) {
                    store.table("shop_carts").remove(row);
                }
            }
        }
        return Json.ok(Json.obj("orderNumber", str(order, "orderNumber")));
    }

    /** A page of the user's placed orders in one tab of the order list (status is the tab). */
    private Object orderList(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        int status = req.getInt("status", 0);
        List<JsonObject> mine = new ArrayList<>();
        List<JsonObject> orders = store.where("shop_orders", "userId", str(user, "id"));
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            int s = status(o);
            if (s != 0 && !o.has("deleted") && inTab(o, s, status)) {
                mine.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : page(mine, req)) {
            JsonObject view = orderView(o);
            JsonObject row = Json.obj("orderNumber", str(o, "orderNumber"), "status", status(o), "commentType",
                    commentType(o), "surplusPayTime", surplus(o), "payAmount", view.get("payAmount"),
                    "shippingAmount", view.getAsJsonObject("freight").get("freightPrice"), "shippingPolicy",
                    o.get("shippingPolicy"), "warehouse", warehouseName(o), "orderUserSource",
                    o.get("employee").getAsBoolean() ? 2 : 1, "list", view.get("productList"));
            list.add(row);
        }
        return Json.ok(Json.obj("list", list));
    }

    private Object orderDetail(Request req) {
        JsonObject o = myOrder(req);
        if (o == null || status(o) == 0 || o.has("deleted")) {
            return Json.fail(1, "订单不存在");
        }
        JsonObject view = orderView(o);
        JsonObject address = address(o);
        JsonObject order = Json.obj("orderNumber", str(o, "orderNumber"), "status", status(o), "createTime",
                str(o, "createTime"), "payType", o.has("payType") ? o.get("payType") : null, "commentType",
                commentType(o), "surplusPayTime", surplus(o), "consignee", str(address, "name"), "mobile",
                str(address, "mobile"), "address", fullAddress(address), "shippingCompany", str(o, "shippingCompany"),
                "shippingNumber", str(o, "shippingNumber"), "shippingPolicy", o.get("shippingPolicy"), "warehouse",
                warehouseName(o), "productAmount", view.get("productAmount"), "shippingAmount",
                view.getAsJsonObject("freight").get("freightPrice"), "totalAmount", view.get("totalAmount"),
                "payAmount", view.get("payAmount"), "couponAmount", view.get("coupon").isJsonNull() ? 0
                        : view.getAsJsonObject("coupon").get("couponAmount"), "certificateAmount",
                view.get("certificateAmount"), "employeeDiscountAmount", view.get("employeeDiscountAmount"),
                "list", view.get("productList"));
        return Json.ok(Json.obj("order", order));
    }

    /** Cancel (unpaid), delete (cancelled, closed or done), confirm receipt (paid) or refund (paid, unshipped). */
    private Object orderStep(Request req, String step) {
        JsonObject o = myOrder(req);
        if (o == null || status(o) == 0 || o.has("deleted")) {
            return Json.fail(1, "订单不存在");
        }
        int s = status(o);
        switch (step) {
            case "cancel":
                if (s > 3) {
                    return Json.fail(1, "订单已支付，不能取消");
                }
                o.addProperty("status", 13);
                return Json.ok(Json.obj("status", 13));
            case "delete":
                if (s != 7 && s != 13 && s != 14) {
                    return Json.fail(1, "订单进行中，不能删除");
                }
                o.addProperty("deleted", true);
                return Json.ok(null);
            case "receive":
                if (s < 4 || s > 6) {
                    return Json.fail(1, "订单未发货");
                }
                o.addProperty("status", 7);
                trace(o, "已签收，感谢使用", 2);
                return Json.ok(null);
            default:
                if (s != 4 && s != 5) {
                    return Json.fail(1, "订单不能申请退款");
                }
                o.addProperty("status", 8);
                return Json.ok(Json.obj("orderStatus", 8));
        }
    }

    private Object shipping(Request req) {
        JsonObject o = myOrder(req);
        if (o == null || status(o) == 0) {
            return Json.fail(1, "订单不存在");
        }
        JsonArray list = new JsonArray();
        JsonArray trace = o.has("trace") ? o.getAsJsonArray("trace") : new JsonArray();
        for (int i = trace.size() - 1; i >= 0; i--) {
            list.add(trace.get(i).deepCopy());
        }
        JsonObject first = o.getAsJsonArray("items").get(0).getAsJsonObject();
        return Json.ok(Json.obj("list", list, "status", status(o), "productIcon", str(product(str(first,
                "productNumber")), "icon"), "productCount", o.getAsJsonArray("items").size()));
    }

    /**
     * A payment request for an unpaid order: WeChat's prepay fields or Alipay's order string. The
     * order stays unpaid; nothing here confirms a payment.
     */
    private Object pay(Request req, boolean wechat) {
        JsonObject o = myOrder(req);
        if (o == null) {
            return Json.fail(1, "订单不存在");
        }
        int s = status(o);
        if (s < 1 || s > 3) {
            return Json.fail(1, s == 14 ? "订单已超时关闭" : "订单不能支付");
        }
        o.addProperty("payType", wechat ? 1 : 2);
        return payRequest(str(o, "orderNumber"), orderView(o).get("payAmount").getAsString(), wechat);
    }

    /**
     * The WeChat request carries fixed appId, partnerId and sign values, and the Alipay string
     * holds only the trade number and amount, with no app id or signature. Both payment SDKs check
     * a merchant signature, so they would reject these requests, which a real pay server would
     * sign.
     */
    private static Object payRequest(String number, String amount, boolean wechat) {
        if (wechat) {
            return Json.ok(Json.obj("wechatPay", Json.obj("appId", "stand-in", "partnerId", "stand-in",
                    "prepayId", "prepay-" + number, "packages", "Sign=WXPay", "nonceStr", number, "timeStamp",
                    String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned")));
        }
        return Json.ok(Json.obj("aliSign", "out_trade_no=" + number + "&total_amount=" + amount));
    }

    /** Marks an unpaid order paid (status 4). Only tests call it: the pay endpoints never do. */
    public static boolean markPaid(String orderNumber) {
        JsonObject o = running.store.find("shop_orders", "orderNumber", orderNumber);
        if (o == null || running.status(o) < 1 || running.status(o) > 3) {
            return false;
        }
        o.addProperty("status", 4);
        running.trace(o, "订单已支付，等待发货", 1);
        return true;
    }

    /** The warehouse ships a paid order (status 6), with a carrier and a tracking number. */
    public static boolean ship(String orderNumber) {
        JsonObject o = running.store.find("shop_orders", "orderNumber", orderNumber);
        if (o == null || running.status(o) != 4) {
            return false;
        }
        o.addProperty("status", 6);
        o.addProperty("shippingCompany", "顺丰速运");
        o.addProperty("shippingNumber", "SF" + orderNumber.substring(2));
        running.trace(o, "已发货，顺丰速运 SF" + orderNumber.substring(2), 2);
        return true;
    }

    // ------------------------------------------------------------------ course bookings

    /** The 约课 page: every course, each with a share button that hands its number to the app. */
    private Object coursePage() {
        StringBuilder items = new StringBuilder();
        for (JsonElement e : store.table("shop_courses")) {
            JsonObject c = e.getAsJsonObject();
            items.append(courseItem(c, bridgeButton("分享", "BTNative_CourseShare", "courseNumber", str(c, "courseNumber"))));
        }
        return BackendServer.html("约课", "<h1>约课</h1>" + items);
    }

    /** 我的预约: the token's user's course bookings, each unpaid one with a pay button that hands its number to the app. */
    private Object bookingPage(Request req) {
        JsonObject user = user(req);
        StringBuilder items = new StringBuilder(user == null ? "<p>请先登录</p>" : "");
        for (JsonObject b : store.where("shop_course_bookings", "userId", user == null ? "" : str(user, "id"))) {
            items.append(courseItem(store.find("shop_courses", "courseNumber", str(b, "courseNumber")),
                    b.get("paid").getAsBoolean() ? "<p>已支付</p>"
                            : bridgeButton("去支付", "BTNative_Pay", "orderNumber", str(b, "orderNumber"))));
        }
        return BackendServer.html("我的预约", "<h1>我的预约</h1>" + items);
    }

    private static String courseItem(JsonObject course, String button) {
        return "<div><h2>" + str(course, "name") + "</h2><p>" + str(course, "teacher") + " " + str(course, "time")
                + "</p><p>¥" + str(course, "price") + "</p>" + button + "</div>";
    }

    /** A button whose script calls the app as the page's bridge does, with one field of data. */
    private static String bridgeButton(String label, String handler, String field, String value) {
        return "<button onclick=\"WebViewJavascriptBridge.callHandler('" + handler + "',{" + field + ":'" + value
                + "'},function(){})\">" + label + "</button>";
    }

    /** A payment request for the user's unpaid course booking, at its course's price; it stays unpaid. */
    private Object payBooking(Request req, boolean wechat) {
        JsonObject user = user(req);
        JsonObject b = store.find("shop_course_bookings", "orderNumber", req.get("curriculumUserRecordNumber", ""));
        if (user == null || b == null || !str(b, "userId").equals(str(user, "id"))) {
            return Json.fail(1, "订单不存在");
        }
        if (b.get("paid").getAsBoolean()) {
            return Json.fail(1, "订单不能支付");
        }
        b.addProperty("payType", wechat ? 1 : 2);
        return payRequest(str(b, "orderNumber"), str(store.find("shop_courses", "courseNumber", str(b, "courseNumber")),
                "price"), wechat);
    }

    // ------------------------------------------------------------------ reviews

    private Object commentPreview(Request req) {
        String number = req.get("productNumber", "");
        List<JsonObject> comments = comments(number);
        int good = 0;
        for (JsonObject c : comments) {
            good += c.get("score").getAsInt() >= 4 ? 1 : 0;
        }
        double praise = comments.isEmpty() ? 100 : new BigDecimal(good * 100).divide(new BigDecimal(comments.size()),
                1, RoundingMode.HALF_UP).doubleValue();
        JsonObject data = Json.obj("productDataCommentCount", comments.size(), "parise", praise);
        if (!comments.isEmpty()) {
            JsonObject c = comments.get(0);
            data.add("productCommentVo", Json.obj("userNickName", nick(c), "userHeadUrl", "", "productCommentScore",
                    c.get("score"), "productCommentTime", c.get("time"), "productCommentContent", str(c, "content"),
                    "listproductCommentImgList", images(c)));
        }
        return Json.ok(data);
    }

    /** Type 1 lists every review, type 2 those with photos; the counts cover the product. */
    private Object commentList(Request req) {
        List<JsonObject> comments = comments(req.get("productNumber", ""));
        int withImages = 0;
        int images = 0;
        int good = 0;
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject c : comments) {
            int n = c.getAsJsonArray("imgs").size();
            withImages += n > 0 ? 1 : 0;
            images += n;
            good += c.get("score").getAsInt() >= 4 ? 1 : 0;
            if (req.getInt("productCommentType", 1) != 2 || n > 0) {
                shown.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : page(shown, req)) {
            list.add(commentRow(c));
        }
        double praise = comments.isEmpty() ? 100 : new BigDecimal(good * 100).divide(new BigDecimal(comments.size()),
                1, RoundingMode.HALF_UP).doubleValue();
        return Json.ok(Json.obj("list", list, "productDataCommentCount", comments.size(), "productCommentImgCount",
                withImages, "commentImgCount", images, "parise", praise));
    }

    private JsonObject commentRow(JsonObject c) {
        return Json.obj("productCommentId", str(c, "productCommentId"), "userNickName", nick(c), "userHeadUrl", "",
                "productCommentScore", c.get("score"), "productCommentTime", c.get("time"),
                "productCommentContent", str(c, "content"), "productCommentImgList", images(c));
    }

    /**
     * The photo pager: the reviews with photos of the named review's product (the app names the
     * first of its list), in the list's order, each holding its photos.
     */
    private Object commentImages(Request req) {
        JsonObject c = store.find("shop_comments", "productCommentId", req.get("productCommentId", ""));
        if (c == null) {
            return Json.fail(1, "评价不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject x : comments(str(c, "productNumber"))) {
            if (x.getAsJsonArray("imgs").size() > 0) {
                list.add(commentRow(x));
            }
        }
        return Json.ok(Json.obj("list", list));
    }

    /**
     * Opens the review of a finished order: one review per product, kept as drafts until each is
     * written (update); answers the rows to fill in.
     */
    private Object commentStart(Request req) {
        JsonObject o = myOrder(req);
        if (o == null || status(o) != 7) {
            return Json.fail(1, "订单完成后才能评价");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            String number = str(e.getAsJsonObject(), "productNumber");
            JsonObject c = null;
            for (JsonObject x : store.where("shop_comments", "orderNumber", str(o, "orderNumber"))) {
                if (str(x, "productNumber").equals(number)) {
                    c = x;
                }
            }
            if (c == null) {
                c = Json.obj("productCommentId", String.valueOf(store.nextId("shop_comments", "productCommentId")),
                        "productNumber", number, "orderNumber", str(o, "orderNumber"), "userId", str(o, "userId"),
                        "score", 5, "content", "", "time", System.currentTimeMillis(), "draft", true,
                        "imgs", new JsonArray());
                store.add("shop_comments", c);
            }
            JsonObject p = product(number);
            list.add(Json.obj("productCommentId", str(c, "productCommentId"), "productNumber", number, "productName",
                    str(p, "name"), "productIcon", str(p, "icon"), "productCommentImgList", images(c)));
        }
        return Json.ok(Json.obj("list", list));
    }

    private Object commentUpdate(Request req) {
        JsonObject c = myComment(req);
        if (c == null) {
            return Json.fail(1, "评价不存在");
        }
        String content = req.get("comment", "").trim();
        int score = req.getInt("productCommentScore", 0);
        if (content.isEmpty()) {
            return Json.fail(1, "请填写评价内容");
        }
        if (score < 1 || score > 5) {
            return Json.fail(1, "请选择评分");
        }
        c.addProperty("content", content);
        c.addProperty("score", score);
        c.addProperty("time", System.currentTimeMillis());
        c.remove("draft");
        JsonObject o = store.find("shop_orders", "orderNumber", str(c, "orderNumber"));
        boolean done = true;
        for (JsonObject x : store.where("shop_comments", "orderNumber", str(c, "orderNumber"))) {
            done &= !x.has("draft");
        }
        if (done && o != null) {
            o.addProperty("commented", true);
        }
        return Json.ok(null);
    }

    /**
     * Records a photo the app uploaded through OSS for a review: the object name it gave, in the
     * review photos' folder of that user (upload "from" 21) in the stand-in's bucket.
     */
    private Object commentImageSave(Request req) {
        JsonObject c = myComment(req);
        String name = req.get("imgName", "");
        if (c == null) {
            return Json.fail(1, "评价不存在");
        }
        if (name.isEmpty()) {
            return Json.fail(1, "图片不存在");
        }
        JsonArray imgs = c.getAsJsonArray("imgs");
        if (imgs.size() >= 9) {
            return Json.fail(1, "最多上传9张图片");
        }
        int id = 0;
        for (JsonElement e : store.table("shop_comments")) {
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("imgs")) {
                id = Math.max(id, i.getAsJsonObject().get("productCommentImgId").getAsInt());
            }
        }
        String url = "{base}/" + OSS_BUCKET + "/comment/" + str(c, "userId") + "/" + name;
        JsonObject img = Json.obj("productCommentImgId", id + 1, "imgUrl", url, "thumbnailImgUrl", url);
        imgs.add(img);
        return Json.ok(Json.obj("productCommentVo", img.deepCopy()));
    }

    private Object commentImageDelete(Request req) {
        String id = req.get("productCommentImgId", "");
        JsonObject user = user(req);
        for (JsonElement e : store.table("shop_comments")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement i : c.getAsJsonArray("imgs")) {
                if (str(i.getAsJsonObject(), "productCommentImgId").equals(id) && user != null
                        && str(c, "userId").equals(str(user, "id"))) {
                    c.getAsJsonArray("imgs").remove(i);
                    return Json.ok(Json.obj("list", images(c)));
                }
            }
        }
        return Json.fail(1, "图片不存在");
    }

    // ------------------------------------------------------------------ coupons

    /** The user's coupons of one kind: usable ones in list, used or expired ones in pastList. */
    private Object myCoupons(Request req, String kind) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        JsonArray past = new JsonArray();
        for (JsonObject c : coupons(str(user, "id"), kind)) {
            boolean over = c.has("usedBy") || c.get("endTime").getAsLong() < now;
            JsonObject row = couponRow(c);
            row.addProperty("couponCanUse", over ? 2 : 1);
            (over ? past : list).add(row);
        }
        return Json.ok(Json.obj("list", list, "pastList", past, "time", now));
    }

    /**
     * Coupons a page offers that can still be taken: those of the product, book or magazine it
     * shows, and on a product page (source 1) also the shop-wide ones.
     */
    private Object couponTemplates(Request req) {
        String number = req.get("number", "");
        boolean product = "1".equals(req.get("source"));
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("shop_coupon_templates")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("surplus").getAsInt() > 0 && (product && str(t, "productNumber").isEmpty() || str(t, "productNumber").equals(number))) {
                list.add(Json.obj("couponTemplateNumber", str(t, "number"), "couponTemplateName", str(t, "name"),
                        "couponTemplateSurplus", t.get("surplus"), "couponAmount", t.get("amount"), "couponConfine",
                        t.get("confine"), "couponName", str(t, "name"), "productNumber", str(t, "productNumber")));
            }
        }
        return Json.ok(Json.obj("list", list, "time", System.currentTimeMillis()));
    }

    private Object couponGain(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        JsonObject t = store.find("shop_coupon_templates", "number", req.get("couponTemplateNumber", ""));
        if (t == null) {
            return Json.fail(1, "优惠券不存在");
        }
        for (JsonObject c : store.where("shop_coupons", "userId", str(user, "id"))) {
            if (str(c, "templateNumber").equals(str(t, "number"))) {
                return Json.fail(1, "已领取过该优惠券");
            }
        }
        if (t.get("surplus").getAsInt() <= 0) {
            return Json.fail(1, "优惠券已领完");
        }
        t.addProperty("surplus", t.get("surplus").getAsInt() - 1);
        long now = System.currentTimeMillis();
        store.add("shop_coupons", Json.obj("number", "CP" + store.nextId("shop_coupons", "id"), "id",
                store.nextId("shop_coupons", "id"), "userId", str(user, "id"), "templateNumber", str(t, "number"),
                "kind", str(t, "kind"), "name", str(t, "name"), "amount", t.get("amount"), "confine", t.get("confine"),
                "useScope", t.get("useScope"), "productNumber", str(t, "productNumber"), "startTime", now, "endTime",
                now + t.get("days").getAsLong() * 24 * 3600 * 1000));
        return Json.ok(null);
    }

    /** Cash coupons by the amount they are to cover (status 1 usable, 2 not usable). */
    private Object couponsForAmount(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        BigDecimal amount = decimal(req.get("orderAmount", "0"));
        JsonArray list = new JsonArray();
        for (JsonObject c : coupons(str(user, "id"), "cash")) {
            if (c.has("usedBy")) {
                continue;
            }
            JsonObject row = couponRow(c);
            row.addProperty("couponCanUse", usable(c, amount) ? 1 : 2);
            if (!usable(c, amount)) {
                row.addProperty("couponRemark", remark(c));
            }
            list.add(row);
        }
        return Json.ok(Json.obj("list", list, "time", System.currentTimeMillis()));
    }

    private Object couponCount(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        long now = System.currentTimeMillis();
        int count = 0;
        for (JsonObject c : store.where("shop_coupons", "userId", str(user, "id"))) {
            count += !c.has("usedBy") && c.get("endTime").getAsLong() >= now ? 1 : 0;
        }
        return Json.ok(Json.obj("couponCount", count, "count", count));
    }

    // ------------------------------------------------------------------ addresses

    private Object addresses(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : store.where("shop_addresses", "userId", str(user, "id"))) {
            list.add(Json.obj("id", a.get("id"), "name", str(a, "name"), "address",
                    fullAddress(a), "status", a.get("status")));
        }
        return Json.ok(Json.obj("list", list));
    }

    private Object addressDetail(Request req) {
        JsonObject user = user(req);
        JsonObject a = store.find("shop_addresses", "id", req.get("id", ""));
        if (user == null || a == null || !str(a, "userId").equals(str(user, "id"))) {
            return Json.fail(1, "地址不存在");
        }
        return Json.ok(Json.obj("userAddress", Json.obj("name", str(a, "name"), "mobile", str(a, "mobile"), "province",
                str(a, "province"), "city", str(a, "city"), "county", str(a, "county"), "street", str(a, "street"))));
    }

    /**
     * Adds an address (no id) or edits one; status 1 makes it the default. A request with only an
     * id and status just changes the default.
     */
    private Object addressSave(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        String id = req.get("id", "");
        JsonObject a = id.isEmpty() ? null : store.find("shop_addresses", "id", id);
        if (!id.isEmpty() && (a == null || !str(a, "userId").equals(str(user, "id")))) {
            return Json.fail(1, "地址不存在");
        }
        boolean onlyDefault = a != null && req.get("name") == null && req.get("mobile") == null;
        if (!onlyDefault) {
            String name = req.get("name", "").trim();
            String mobile = req.get("mobile", "").trim();
            String street = req.get("street", "").trim();
            if (name.isEmpty()) {
                return Json.fail(1, "请填写收货人");
            }
            if (!mobile.matches("1\\d{10}")) {
                return Json.fail(1, "请填写正确的手机号");
            }
            if (req.get("province", "").isEmpty() || req.get("city", "").isEmpty()) {
                return Json.fail(1, "请选择所在地区");
            }
            if (street.isEmpty()) {
                return Json.fail(1, "请填写详细地址");
            }
            if (a == null) {
                a = Json.obj("id", store.nextId("shop_addresses", "id"), "userId", str(user, "id"), "status", 2);
                store.add("shop_addresses", a);
            }
            a.addProperty("name", name);
            a.addProperty("mobile", mobile);
            a.addProperty("province", req.get("province"));
            a.addProperty("city", req.get("city"));
            a.addProperty("county", req.get("county", ""));
            a.addProperty("street", street);
        }
        boolean makeDefault = "1".equals(req.get("status")) || defaultAddress(str(user, "id")) == null;
        if (makeDefault) {
            for (JsonObject other : store.where("shop_addresses", "userId", str(user, "id"))) {
                other.addProperty("status", 2);
            }
            a.addProperty("status", 1);
        }
        return Json.ok(Json.obj("id", a.get("id")));
    }

    // ------------------------------------------------------------------ notices, employee store

    private Object notices(Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return Json.fail(-1000, "请先登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : store.table("shop_notices")) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "userId").isEmpty() || str(n, "userId").equals(str(user, "id"))) {
                mine.add(n);
            }
        }
        return Json.ok(Json.obj("list", copy(page(mine, req))));
    }

    private Object employeeGroups() {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("shop_employee_groups")) {
            JsonObject g = e.getAsJsonObject();
            list.add(Json.obj("number", str(g, "number"), "title", str(g, "title"), "subTitle", str(g, "subTitle"),
                    "productList", products(groupProducts(g), true)));
        }
        return Json.ok(Json.obj("list", list));
    }

    private Object employeeGroupPage(Request req) {
        JsonObject g = store.find("shop_employee_groups", "number", req.get("number", ""));
        if (g == null) {
            return Json.fail(1, "分组不存在");
        }
        return Json.ok(Json.obj("list", products(page(groupProducts(g), req), true)));
    }

    // ------------------------------------------------------------------ order helpers

    /** Order lines for product numbers: counts from the cart, or one each; null for an unknown product. */
    private JsonArray items(JsonObject user, String numbers, boolean fromCart, boolean employee) {
        JsonArray items = new JsonArray();
        for (String number : split(numbers)) {
            JsonObject p = product(number);
            if (p == null || employee && !p.has("employeePrice")) {
                return null;
            }
            int count = 1;
            if (fromCart) {
                count = 0;
                for (JsonObject row : cart(user, employee)) {
                    if (str(row, "productNumber").equals(number)) {
                        count += row.get("count").getAsInt();
                    }
                }
                if (count == 0) {
                    return null;
                }
            }
            items.add(Json.obj("productNumber", number, "count", count, "price", str(p, "price"), "employeePrice",
                    str(p, "employeePrice")));
        }
        return items.size() == 0 ? null : items;
    }

    private JsonObject newOrder(JsonObject user, JsonArray items, boolean employee) {
        String stamp = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        int seq = store.nextId("shop_orders", "seq");
        JsonObject address = defaultAddress(str(user, "id"));
        JsonObject order = Json.obj("seq", seq, "orderNumber", "SO" + stamp + String.format(Locale.US, "%04d", seq),
                "userId", str(user, "id"), "status", 0, "items", items, "employee", employee, "addressId",
                address == null ? "" : str(address, "id"), "couponNumber", "", "certificateNumbers", "",
                "shippingPolicy", 1, "warehouseNumber", "", "createTime", String.valueOf(System.currentTimeMillis()));
        store.add("shop_orders", order);
        return order;
    }

    /** Places an order: unpaid with the pay time running, and its coupons marked used. */
    private void place(JsonObject order) {
        order.addProperty("status", 1);
        order.addProperty("payBefore", System.currentTimeMillis() + PAY_SECONDS * 1000L);
        order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        List<String> used = new ArrayList<>(chosen(order, "certificate"));
        used.addAll(chosen(order, "cash"));
        for (String number : used) {
            JsonObject c = store.find("shop_coupons", "number", number);
            if (c != null) {
                c.addProperty("usedBy", str(order, "orderNumber"));
            }
        }
        trace(order, "订单已提交，等待付款", 1);
    }

    /** The order as the confirm and detail screens read it: lines, address, freight, coupons and totals. */
    private JsonObject orderView(JsonObject o) {
        boolean employee = o.get("employee").getAsBoolean();
        JsonArray lines = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal employeeAmount = BigDecimal.ZERO;
        int pieces = 0;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = product(str(item, "productNumber"));
            int count = item.get("count").getAsInt();
            pieces += count;
            amount = amount.add(decimal(str(item, "price")).multiply(new BigDecimal(count)));
            String employeePrice = str(item, "employeePrice").isEmpty() ? str(item, "price") : str(item, "employeePrice");
            employeeAmount = employeeAmount.add(decimal(employeePrice).multiply(new BigDecimal(count)));
            JsonObject line = Json.obj("productNumber", str(p, "number"), "productName", str(p, "name"), "productIcon",
                    str(p, "icon"), "productPrice", str(item, "price"), "productEmployeePrice", employeePrice,
                    "productCount", count, "businessModel", p.has("businessModel") ? p.get("businessModel") : 1,
                    "periodNumber", p.has("periodNumber") ? p.get("periodNumber") : 0);
            lines.add(line);
        }
        BigDecimal discount = employee ? amount.subtract(employeeAmount) : BigDecimal.ZERO;
        BigDecimal goods = amount.subtract(discount);
        boolean warehouse = o.get("shippingPolicy").getAsInt() == 2;
        BigDecimal shipping = warehouse || goods.compareTo(FREE_FREIGHT) >= 0 ? BigDecimal.ZERO : FREIGHT;
        JsonObject data = Json.obj("productList", lines, "productAmount", money(amount), "employeeDiscountAmount",
                discount.doubleValue(), "freight", freight(warehouse ? "门店自提" : null, shipping), "pieces", pieces);
        BigDecimal total = goods.add(shipping);
        // coupons: the chosen cash coupon, else how many could be chosen
        BigDecimal couponAmount = BigDecimal.ZERO;
        JsonObject coupon = null;
        int usableCount = 0;
        for (JsonObject c : coupons(str(o, "userId"), "cash")) {
            if (!usedElsewhere(c, o) && covers(c, o) && usable(c, amount)) {
                usableCount++;
            }
        }
        JsonObject chosen = str(o, "couponNumber").isEmpty() ? null : store.find("shop_coupons", "number",
                str(o, "couponNumber"));
        if (chosen != null) {
            couponAmount = decimal(str(chosen, "amount")).min(goods);
            coupon = Json.obj("couponNumber", str(chosen, "number"), "couponName", str(chosen, "name"), "couponRemark", "",
                    "couponAmount", couponAmount.doubleValue(), "couponCanUse", 1);
        } else if (usableCount > 0) {
            coupon = Json.obj("couponNumber", "", "couponName", "", "couponRemark", "", "couponAmount", 0, "couponCanUse", 1);
        }
        BigDecimal certificateAmount = BigDecimal.ZERO;
        JsonArray certificates = new JsonArray();
        for (String number : chosen(o, "certificate")) {
            JsonObject c = store.find("shop_coupons", "number", number);
            if (c != null) {
                certificateAmount = certificateAmount.add(decimal(str(c, "amount")));
                certificates.add(Json.obj("couponNumber", number, "couponName", str(c, "name")));
            }
        }
        int certificateCount = 0;
        for (JsonObject c : coupons(str(o, "userId"), "certificate")) {
            certificateCount += !usedElsewhere(c, o) && covers(c, o) && usable(c, amount) ? 1 : 0;
        }
        certificateAmount = certificateAmount.min(goods.subtract(couponAmount));
        BigDecimal pay = total.subtract(couponAmount).subtract(certificateAmount).max(BigDecimal.ZERO);
        data.add("coupon", coupon);
        data.addProperty("couponCount", usableCount);
        data.addProperty("certificateAmount", certificateAmount.doubleValue());
        data.addProperty("certificateCount", certificateCount);
        data.add("certificateCouponVoList", certificates);
        data.addProperty("totalAmount", money(total));
        data.addProperty("payAmount", money(pay));
        JsonObject address = address(o);
        if (address != null) {
            data.add("address", Json.obj("addressId", address.get("id"), "name", str(address, "name"), "mobile",
                    str(address, "mobile"), "address", fullAddress(address)));
        }
        return data;
    }

    private JsonObject freight(String name, BigDecimal price) {
        return Json.obj("freightName", name == null ? "快递" : name, "freightPrice", money(price), "freightDescription",
                "满" + FREE_FREIGHT + "元包邮，不满收运费" + FREIGHT + "元");
    }

    private JsonObject freight(String name) {
        return freight(name, FREIGHT);
    }

    /** The stored status, with unpaid orders past their pay time closed (14). */
    private int status(JsonObject o) {
        int s = o.get("status").getAsInt();
        if (s >= 1 && s <= 3 && o.has("payBefore") && o.get("payBefore").getAsLong() < System.currentTimeMillis()) {
            o.addProperty("status", 14);
            return 14;
        }
        return s;
    }

    /** The order list's tabs: 0 all, 1 unpaid, 2 to ship, 3 shipped, 4 to review. */
    private boolean inTab(JsonObject o, int status, int tab) {
        switch (tab) {
            case 0:
                return true;
            case 1:
                return status <= 3;
            case 2:
                return status == 4 || status == 5;
            case 3:
                return status == 6;
            case 4:
                return status == 7 && commentType(o) == 1;
            default:
                return false;
        }
    }

    private int surplus(JsonObject o) {
        if (status(o) > 3 || !o.has("payBefore")) {
            return 0;
        }
        return (int) Math.max(0, (o.get("payBefore").getAsLong() - System.currentTimeMillis()) / 1000);
    }

    /** 1 while a finished order waits for its review, 2 once reviewed. */
    private int commentType(JsonObject o) {
        return status(o) == 7 && !o.has("commented") ? 1 : 2;
    }

    private void trace(JsonObject o, String content, int shippingStatus) {
        if (!o.has("trace")) {
            o.add("trace", new JsonArray());
        }
        o.getAsJsonArray("trace").add(Json.obj("time", String.valueOf(System.currentTimeMillis()), "content", content,
                "shippingStatus", shippingStatus));
    }

    private String warehouseName(JsonObject o) {
        JsonObject w = store.find("shop_warehouses", "warehouseNumber", str(o, "warehouseNumber"));
        return w == null ? "" : str(w, "warehouseName");
    }

    private JsonObject myOrder(Request req) {
        JsonObject user = user(req);
        JsonObject o = store.find("shop_orders", "orderNumber", req.get("orderNumber", ""));
        return user == null || o == null || !str(o, "userId").equals(str(user, "id")) ? null : o;
    }

    private JsonObject address(JsonObject order) {
        JsonObject a = store.find("shop_addresses", "id", str(order, "addressId"));
        return a == null || !str(a, "userId").equals(str(order, "userId")) ? null : a;
    }

    private JsonObject defaultAddress(String userId) {
        JsonObject first = null;
        for (JsonObject a : store.where("shop_addresses", "userId", userId)) {
            if (a.get("status").getAsInt() == 1) {
                return a;
            }
            first = first == null ? a : first;
        }
        return first;
    }

    private static String fullAddress(JsonObject a) {
        return a == null ? "" : str(a, "province") + str(a, "city") + str(a, "county") + str(a, "street");
    }

    private BigDecimal productAmount(JsonObject order) {
        return decimal(orderView(order).get("productAmount").getAsString());
    }

    // ------------------------------------------------------------------ coupon helpers

    private List<JsonObject> coupons(String userId, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("shop_coupons", "userId", userId)) {
            if (kind.equals(str(c, "kind"))) {
                out.add(c);
            }
        }
        return out;
    }

    private boolean usable(JsonObject c, BigDecimal amount) {
        long now = System.currentTimeMillis();
        return !c.has("usedBy") && c.get("startTime").getAsLong() <= now && c.get("endTime").getAsLong() >= now
                && amount.compareTo(decimal(str(c, "confine"))) >= 0;
    }

    /** A coupon for every product, or for one on the order. */
    private static boolean covers(JsonObject c, JsonObject order) {
        String product = str(c, "productNumber");
        if (product.isEmpty()) {
            return true;
        }
        for (JsonElement e : order.getAsJsonArray("items")) {
            if (str(e.getAsJsonObject(), "productNumber").equals(product)) {
                return true;
            }
        }
        return false;
    }

    /** Why a coupon can't be used: expired, or the amount it needs. */
    private static String remark(JsonObject c) {
        return c.get("endTime").getAsLong() < System.currentTimeMillis() ? "已过期"
                : "未满" + plain(new BigDecimal(str(c, "confine"))) + "元";
    }

    /** Chosen on another unplaced order, or used by a placed one. */
    private boolean usedElsewhere(JsonObject c, JsonObject order) {
        return c.has("usedBy") && !str(c, "usedBy").equals(str(order, "orderNumber"));
    }

    private List<String> chosen(JsonObject order, String kind) {
        return split(str(order, kind.equals("cash") ? "couponNumber" : "certificateNumbers"));
    }

    private static JsonObject couponRow(JsonObject c) {
        return Json.obj("couponNumber", str(c, "number"), "couponName", str(c, "name"), "couponRemark", str(c, "remark"),
                "couponAmount", c.get("amount"), "couponConfine", c.get("confine"), "couponStartTime",
                c.get("startTime"), "couponEndTime", c.get("endTime"), "useScope", c.get("useScope"), "productNumber",
                str(c, "productNumber"), "couponTemplateNumber", str(c, "templateNumber"));
    }

    // ------------------------------------------------------------------ product, cart and user helpers

    private List<JsonObject> all() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table("shop_products")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> inCategory(String number) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all()) {
            String c = str(p, "categoryNumber");
            if (c.equals(number) || number.equals(str(store.find("shop_categories", "number", c), "parentNumber"))) {
                out.add(p);
            }
        }
        return out;
    }

    private List<JsonObject> groupProducts(JsonObject group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement n : group.getAsJsonArray("products")) {
            JsonObject p = product(n.getAsString());
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    /** A shop product, or an issue's printed edition under the issue's productNumber, at the issue's paper price. */
    private JsonObject product(String number) {
        JsonObject p = store.find("shop_products", "number", number);
        JsonObject issue = p != null || number.isEmpty() ? null : store.find("publications_journals", "productNumber", number);
        return issue == null ? p : Json.obj("number", number, "name", str(issue, "name"), "icon", str(issue, "converUrl"),
                "price", str(issue, "productPrice"));
    }

    /** Product rows as the lists read them. */
    private static JsonArray products(List<JsonObject> rows, boolean employee) {
        JsonArray out = new JsonArray();
        for (JsonObject p : rows) {
            JsonObject row = Json.obj("productNumber", str(p, "number"), "number", str(p, "number"), "productName",
                    str(p, "name"), "name", str(p, "name"), "producrIntro", str(p, "intro"), "productIcon",
                    str(p, "icon"), "icon", str(p, "icon"), "productPrice", str(p, "price"));
            if (p.has("employeePrice")) {
                row.addProperty("productEmployeePrice", str(p, "employeePrice"));
            }
            out.add(row);
        }
        return out;
    }

    private static BigDecimal price(JsonObject product, boolean employee) {
        return decimal(str(product, employee && product.has("employeePrice") ? "employeePrice" : "price"));
    }

    private List<JsonObject> cart(JsonObject user, boolean employee) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.where("shop_carts", "userId", str(user, "id"))) {
            if (row.get("employee").getAsBoolean() == employee) {
                out.add(row);
            }
        }
        return out;
    }

    private List<JsonObject> comments(String productNumber) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> rows = store.where("shop_comments", "productNumber", productNumber);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (!rows.get(i).has("draft")) {
                out.add(rows.get(i));
            }
        }
        return out;
    }

    private JsonObject myComment(Request req) {
        JsonObject user = user(req);
        JsonObject c = store.find("shop_comments", "productCommentId", req.get("productCommentId", ""));
        return user == null || c == null || !str(c, "userId").equals(str(user, "id")) ? null : c;
    }

    private static JsonArray images(JsonObject comment) {
        return comment.getAsJsonArray("imgs").deepCopy();
    }

    private String nick(JsonObject comment) {
        JsonObject u = store.find("accounts_users", "id", str(comment, "userId"));
        return u == null ? str(comment, "nickName") : str(u, "nickName");
    }

    private JsonObject user(Request req) {
        String token = req.get("token", "");
        return token.isEmpty() ? null : store.find("accounts_users", "token", token);
    }

    private static boolean isEmployee(JsonObject user) {
        return user.has("employee") && user.get("employee").getAsInt() == 1;
    }

    // ------------------------------------------------------------------ small helpers

    private static <T> List<T> page(List<T> rows, Request req) {
        int page = Math.max(1, req.getInt("page", 1));
        List<T> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < rows.size() && i < page * PAGE; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static JsonArray copy(Iterable<? extends JsonElement> rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            out.add(e.deepCopy());
        }
        return out;
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : csv == null ? new String[0] : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }
}
