/*
 * Holds the host roots and the relative request paths that the app's network calls use, all as
 * String constants with no behaviour. Four host roots are declared, and most other constants are
 * paths grouped by prefix into app, shop and channel areas, with one full page URL among them.
 * Some paths begin with a slash and some do not, so a host plus path formed by plain string
 * concatenation gets a different separator for each kind. Changing a constant's value changes
 * which server action is requested, while its name has no effect on the request.
 */
package com.garnetro.bt;

public class HttpRequests {
   /**
    * Host root with no trailing slash; a path without a leading slash, such as the app paths
    * below, needs a separator added between the two.
    */
   public static final String BASE_URL = "https://api.sample-app.example";
   /**
    * Second host root, also without a trailing slash; the channel paths further down carry their
    * own channel/ prefix.
    */
   public static final String BASE_ = "https://channel.sample-app.example";
   /**
    * Unlike the other roots, this one ends in a slash, so a relative path appended to it needs no
    * separator added.
    */
   public static final String SEARCH_BASE_URL = "https://search.sample-app.example/search/";
   /**
    * Host root for web pages; ARTICAL_DETAIL below repeats this same host in full instead of being
    * a relative path.
    */
   public static final  String PAGE_URL="https://page.sample-app.example";

   /**
    * Each path from here is relative with no leading slash, so it only forms a request once joined
    * onto one of the roots above.
    */
   public static final String TODAY_SUPPORT = "app/api/v1/index/cook/book/recommend/list";

   public static final String BEF_FOOD_PEOPLE = "app/api/v1/index/chef/recommend/list";

   public static final String HOT_MOVIE = "app/api/v1/index/video/recommend/list";

   public static final String CATEGORY_MAIN = "app/api/v1/cook/book/category/list";

   /**搜索热词*/
   public static final String MAIN_SEARCH_HOT_CI = "app/api/v1/system/hot/search/list";

    /**默认搜索词*/
    public static final String DEFAULT_TEXT = "app/api/v1/system/default/search";


   /**
    * This path and SEARCH_MORE_DAREN have no app/ prefix, unlike the paths around them, though
    * both still start with api/v1.
    */
   public static final String MAIN_SEARCH_BEFORE = "api/v1/cook/book/list";

   public static final String MAIN_MORE_DAREN = "app/api/v1/chef/directory/list";
   public static final String SEARCH_MORE_DAREN = "api/v1/chef/list";

   /**达人详情*/
   public static final String MAIN_DAREN_DETAIL = "app/api/v1/chef/detail";

   /**
    * Reads the attention state, while CHIEF_ATTENTION below uses the user/attention segment
    * instead of show/attention.
    */
   public static final String MYATTENTION = "app/api/v1/chef/show/attention";

   public static final String CHIEF_ATTENTION = "app/api/v1/chef/user/attention";
   public static final String CHANGE_PASS = "app/api/v1/user/update/password";

   public static final String FOOD_PAPER_DETAIL = "app/api/v1/cook/book/detail";

   public static final String DAY_TIME = "app/api/v1/food/calendar/detail";

   public static final String  COMMENT_ALL_LIST = "app/api/v1/comment/list";

   /**发布评论内容*/
   public static final String SEND_COMMEN_CONTENT = "app/api/v1/comment/save";

   /**回复评论内容*/
   public static final String REPEAT_COMMEN = "app/api/v1/comment/reply";

   /**删除评论*/
   public static final String DELEATE_COMMENT = "app/api/v1/comment/del";

   /**举报评论*/
   public static final String REPORT_COMMENT = "app/api/v1/comment/report";

   /**评论点赞*/
   public static final String COMMEN_ZAN = "app/api/v1/comment/support";

   /**点赞*/
   public static final String DIAN_ZAN = "app/api/v1/directory/support";

   /**分享·获取分享内容*/
   public static final String SHARE_CONTEN = "app/api/v1/promote/share/directory";
   /**
    * Shares the promote/share prefix with SHARE_CONTEN above, differing only in the last segment,
    * directory versus save.
    */
   public static final String AFTER_SAHRE = "app/api/v1/promote/share/save";

   public static final String SHARE_ARTIVAL_DETAIL = "app/api/v1/share/directory/content";

   public static final String CATEGORY_ARTICAL = "app/api/v1/article/category/list";
   public static final String CATEGORT_ARTICAL_LIST = "app/api/v1/article/list";
   /**
    * Full URL ending in '?', so name=value pairs appended directly form the query string; for
    * example adding id=5 gives ...articleDetail.html?id=5.
    */
   public static final String ARTICAL_DETAIL = "https://page.sample-app.example/H5InApp/articleDetail.html?";
   public static final String ARTICAL_DETAIL_ISCOLLECT = "app/api/v1/article/collection/status";


   /**------------------------我的------------------------*/
   public static final String Message = "app/api/v1/msg/list";
   /**
    * Same msg prefix as Message above, ending in sync rather than list.
    */
   public static final String MESSAGE_ADD_POINT ="app/api/v1/msg/sync";
   public static final String MY_COLLECT_VEGATABLE = "app/api/v1/user/collection/cook/book/list";
   public static final String MY_COLLECT_ARTICAL = "app/api/v1/user/collection/article/list";
   public static final String MY_COLLECT_HEJI = "app/api/v1/directory/failarmy/user/collection";
   public static final String MY_COLLECT_TIPS = "app/api/v1/tips/user/collection";
   public static final String RECENT_VIEW = "app/api/v1/user/view/list";
   public static final String CLEAR_SEE_HIS = "app/api/v1/user/view/del";
   public static final String SUGGESTION_FANKUI = "app/api/v1/msg/advice/save";
   public static final String UP_HEAD_IMG = "app/api/v1/user/upload/head";
   public static final String SET_PASS = "app/api/v1/user/create/password";
   public static final String SET_NICK_NAME = "app/api/v1/user/update/nick";
   public static final String SET_SEX = "app/api/v1/user/update/sex";
   public static final String SET_BIRTHDAY = "app/api/v1/user/update/birthday";
   public static final String SET_STAR = "app/api/v1/user/update/constellation";
   public static final String SETAREN = "app/api/v1/user/update/address";
   public static final String CHANG_MIMA = "app/api/v1/user/reset/password";
   public static final String GET_USER_ALL_COMMENT_LIST = "app/api/v1/msg/comment/list";
   public static final String GET_USER_ALL_SUPPORT = "app/api/v1/msg/support/list";
   public static final String YUN_YING_QU = "app/api/v1/index/promote/list";
   public static final String YUN_YING_HEJI_LIST = "app/api/v1/directory/failarmy/directory/list";
   public static final String MY_SUPPORT = "app/api/v1/user/recommend/list";

   /**
    * Same directory/failarmy prefix as MY_COLLECT_HEJI and YUN_YING_HEJI_LIST, with collection as
    * the last segment.
    */
   public static final String COLLECT_LIST = "app/api/v1/directory/failarmy/collection";
   /**添加收货地址*/
   public static final String ADD_REPLACE_ADDRESS = "/app/api/v1/user/save/address";


   /**
    * Shop paths here start with a slash, so BASE_URL plus this path gives exactly one slash
    * between host and path, while an app path concatenated the same way gives none.
    */
   public static final String ALL_GOODS = "/shop/api/v1/product/list";

   public static final String E_BUSINESS = "/shop/api/v1/index/product/list";

   /**
    * Channel paths have no leading slash and repeat the channel prefix, which also appears in the
    * BASE_ host name.
    */
   public static final   String START_ADVERTISEMENT = "channel/api/v1/promote/android/start/page";
   public static final   String XIN_XI_LIU = "channel/api/v1/promote/android/ad/list";

   public static final String GET_USER_PLACE_LIST = "/app/api/v1/user/address/list";

   public static final String ADD_NEW_ADDRESS = "/app/api/v1/user/address/detail";

    /**购物车*/
   public static final String  SHOP_CAR_PRODUCT_NUM_PRI = "/shop/api/v1/cart/amount";

   /**立即购买*/
   public static final String PREPARE_BUYING_NOW = "/shop/api/v1/pay/page/product";

  /**cancle order*/
   public static final String CANCLE_ORDER = "/shop/api/v1/order/cancel";

  /**购物车删除*/
   public static final String DELEATE_PRODUCTS = "/shop/api/v1/cart/del";

  /**购物车数量修改*/
   public static final String SHOP_CAR_NUMBER_CHANGE = "/shop/api/v1/cart/update/product/count";

   /**保存订单*/
   public static final String SAVE_ORDER = "/shop/api/v1/order/save";


   /*完成订单*/
   public static final  String ORDER_RECEIVE = "/shop/api/v1/order/receive";
   /**得到订单详情*/
   public static final String GET_ORDER_DETAIL = "/shop/api/v1/order/detail";

   /**
    * Like the other order paths, this one starts with a slash and differs from GET_ORDER_DETAIL
    * only in its last segment.
    */
   public static final String DELETE_ORDER = "/shop/api/v1/order/del";

   /**获取订单列表信息*/
   public static final String GET_ORDER_LIST = "/shop/api/v1/order/list";


   /**购物车新增*/
   public static final String ADD_TO_SHOPCAR = "/shop/api/v1/cart/save";

   /**购物车列表*/
   public static final String SHOP_CAR_LIST = "/shop/api/v1/cart/list";

   /**
    * Same pay/page prefix as PREPARE_BUYING_NOW, ending in cart instead of product.
    */
   public static final String DATA_FROM_SHOP_CAR = "/shop/api/v1/pay/page/cart";

   /**从购物车中拿出数据保存*/
   public static final String SAVE_ORDER_SHOPING_CAR= "/shop/api/v1/order/save/cart";

   /**物流信息*/
   public static final String CHECK_TRANS_INFO = "/shop/api/v1/order/shipping/list";

   /**微信支付*/
   public static final String MAGAZINE_WE_PAY = "shop/api/v1/pay/wechat/subscribe/journal";

   /**微信唤醒支付*/
   public static final String WAKE_UP_WE_PAY = "/shop/api/v1/pay/wechat/order";

   /**
    * The journal paths in this group, including this one, have no leading slash, unlike the cart
    * and order paths that do.
    */
   public static final String CHECK_MAGAZINE_PRICE = "shop/api/v1/journal/price/list";

   /**支付宝支付*/
   public static final  String TO_ALIPAY = "/shop/api/v1/pay/ali/order";

   public static final  String MAGAZINE_ALIPAY = "shop/api/v1/pay/ali/subscribe/journal";

    /*我的杂志订阅信息*/
    public static final String MY_MAGAZINE_SUBSCRIBER = "shop/api/v1/journal/subscibe";

   /**
    * Sits under shop/api/v1/index, the same prefix used by E_BUSINESS, but without that path's
    * leading slash.
    */
   public static final String MAGAZINE_ORDER = "shop/api/v1/index/journal/list";

    /*
    * 购物车数量
    * */
    public static final String SHOP_CAR_NUM = "/shop/api/v1/cart/count";

   /**登录*/
   public static final String LOGIN = "app/api/v1/user/mobile/login";

    /**
     * Same shop/api/v1/journal prefix as the journal paths around it, with list as the last
     * segment.
     */
    public static final String MAGAZINE_LIST = "shop/api/v1/journal/list";

    public static final String MAGAZINE_SAVE_ORDER = "shop/api/v1/journal/subscribe/save";

    public static final String MAGAZINE_DETAIL = "shop/api/v1/journal/detail";

    public static final String MAGAZINE_DETIL_SUPPORT = "shop/api/v1/journal/recommend";
   /**
    * Under user/mobile like CHECK_PHONE below, adding a reset segment before check.
    */
   public static final String CHECK_PHONE_REGIST = "app/api/v1/user/mobile/reset/check";


    public static final String GET_TOKEN = "app/api/v1/user/login/phone/key";

    /**
     * 检查账号是否存在
     */
    public static final String CHECK_PHONE = "app/api/v1/user/mobile/check";

    /**
     * 获取验证码
     */
    public static final String GET_YANZHENG_CODE = "app/api/v1/sms/code/send";


    /**
     * Shares the sms/code prefix with GET_YANZHENG_CODE, ending in check where that one ends in
     * send.
     */
    public static final String CODE_TO_SERVICE = "app/api/v1/sms/code/check";

    /**
     * Under user/mobile like the other phone paths, with bind as the last segment.
     */
    public static final String LOGIN_TO_BING_PHONE = "app/api/v1/user/mobile/bind";

    /**
     * 腾讯QQ登录
     */
    public static final String TENCENT_LOGIN = "app/api/v1/user/qq/login";

    /**
     * 微信登录
     */
    public static final String WE_CHAT_LOGIN = "app/api/v1/user/wechat/login";

    /**
     * 新浪微博登录
     */
    public static final String SINA_LOGIN = "app/api/v1/user/weibo/login";

    /**
     * 用户注册
     */
    public static final String PHONE_REGIST = "app/api/v1/user/mobile/register";

    /**
     * Shares the tips prefix with TIPS_VIDEO_DETAIL and TIPS_DETAIL, ending in collection.
     */
    public static final String TIPS_DETAIL_COLL = "app/api/v1/tips/collection";
    /**
     * 客户端退出登录
     */
    public static final String OUT_LOGIN = "app/api/v1/user/logout";

    /**
     * 贴士详情
     */
    public static final String TIPS_VIDEO_DETAIL = "app/api/v1/tips/detail";

    /**
     * Despite its name, this path ends in list, while TIPS_VIDEO_DETAIL ends in detail.
     */
    public static final String TIPS_DETAIL = "app/api/v1/tips/list";

    public static final String TODAY_TIPS = "app/api/v1/tips/category/list";

    /**
     * Sits under the index prefix like the recommend lists at the top, not under tips.
     */
    public static final String TODAY_TIPS_ZUAN = "app/api/v1/index/super/menu/list";

    /**
     * 获取评论
     */
    public static final String DETAIL_COMMENT_TALK = "app/api/v1/comment/directory/detail/list";

    /**
     * Uses directory/collection, the same last two segments that end COLLECT_LIST after its
     * directory/failarmy prefix.
     */
    public static final String VEGATAGE_ATTENTION="app/api/v1/directory/collection";

    /**
     * 检测版本号
     */
    public static final String GET_NEW_SESSION = "app/api/v1/system/version";

    /**
     * 是否登录
     */
    public static final String CHECK_USER_IS_LOGIN = "app/api/v1/user/check/login";
}
