/*
 * Declares every HTTP endpoint the home-tab models use as a Retrofit interface. Each method maps
 * to one GET or POST path, and its arguments go out as @Query parameters or, under
 * @FormUrlEncoded, as form fields. The models call these through getService() and return the
 * resulting Observable, which the RxJava call adapter turns into a request only on subscription.
 * Paths without a leading slash resolve against the base URL given to the model. Paths starting
 * with a slash resolve against the host root and ignore any path in the base URL. Almost all
 * methods return a raw ResponseBody, leaving parsing to the caller.
 */
package com.garnetro.bt.tab.home.modelapi;

import com.garnetro.bt.tab.home.bean.MainSearchHotCiBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TabHomeApi {
    @FormUrlEncoded
    @POST("app/api/v1/user/check/login")
    Observable<ResponseBody> checkUserIsLogin(@Field("") String merchantSn);

    /**
     * The token is passed explicitly as a form field here, as a few other calls also do; most
     * calls in this interface take no token argument.
     */
    @FormUrlEncoded
    @POST("app/api/v1/msg/list")
    Observable<ResponseBody> getMainMessage(@Field("token") String token, @Field("page") int page);

    /**
     * getBanner and getTabVideoBanner hit the same path with the same position query, so they
     * differ only by name. TabHomeModel reaches getBanner through getServiceTwo() with position 1.
     */
    @GET("channel/api/v1/promote/android/banner/list")
    Observable<ResponseBody> getBanner(@Query("position") int type);

    @GET("channel/api/v1/promote/android/banner/list")
    Observable<ResponseBody> getTabVideoBanner(@Query("position") int type);

    @GET("app/api/v1/index/super/menu/list")
    Observable<ResponseBody> getTipsZuan(@Query("") String merchantSn);

    @GET("app/api/v1/index/cook/book/recommend/list")
    Observable<ResponseBody> getTodaySupport();

    @FormUrlEncoded
    @POST("shop/api/v1/index/journal/list")
    Observable<ResponseBody> getMagazineOrder(@Field("") String merchantSn);
    @FormUrlEncoded

    @POST("/shop/api/v1/index/product/list")
    Observable<ResponseBody> getEBusiness(@Field("") String merchantSn);
    @FormUrlEncoded
    @POST("api/v1/chef/list")
    Observable<ResponseBody> getSearchMoreDaRen(@FieldMap Map<String, String> map);
    @GET("app/api/v1/index/chef/recommend/list")
    Observable<ResponseBody> getBefFood(@Query("") String merchantSn);
    @FormUrlEncoded
    @POST("/app/api/v1/user/save/address")
    Observable<ResponseBody> addReplaceAddress(@FieldMap Map<String ,String> param);
    @GET("app/api/v1/index/video/recommend/list")
    Observable<ResponseBody> getHotFilm();


    /**
     * Login call sending phoneKey, source as an int, pushId, channelName and mac. The same device
     * fields recur in sinaLogin, phoneRegist, tencentLogin, weChatLogin and toLogin, where source
     * is an int in some and a String in others.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/login/phone/key")
    Observable<ResponseBody> getToken(@Field("phoneKey") String phoneKey,@Field("source") int sourece,@Field("pushId") String pushId,@Field("channelName") String channelName,@Field("mac") String mac);

    /**
     * This is the only method typed to a bean instead of ResponseBody. The Retrofit instance
     * behind the models must therefore have a converter able to build MainSearchHotCiBean, or
     * creating this call fails.
     */
    @GET("app/api/v1/system/hot/search/list")
    Observable<MainSearchHotCiBean> getMiainHotCi();

    @GET("app/api/v1/system/default/search")
    Observable<ResponseBody> defaultText(@Query("") String text);

    @FormUrlEncoded
    @POST("app/api/v1/tips/collection")
    Observable<ResponseBody> getTipsColl(@Field("tipsNumber") String tipsNumber);
    @FormUrlEncoded
    @POST("/app/api/v1/user/address/detail")
    Observable<ResponseBody> addNewAddress(@Field("id") int id);
    @FormUrlEncoded
    @POST("api/v1/cook/book/list")
    Observable<ResponseBody> getMainSeachBefore(@FieldMap Map<String, String> param);
    @FormUrlEncoded
    @POST("app/api/v1/msg/sync")
    Observable<ResponseBody> getMessagePoint(@Field("") String merchantSn);
    @FormUrlEncoded
    @POST("app/api/v1/user/weibo/login")
    Observable<ResponseBody> sinaLogin(@Field("source") int source, @Field("accessToken") String accessToken,@Field("weiBoId") String weiBoId,@Field("pushId") String pushId,@Field("channelName") String channelName,@Field("mac") String mac);
     @FormUrlEncoded
    @POST("app/api/v1/user/mobile/register")
    Observable<ResponseBody> phoneRegist(@Field("mobile") String mobile, @Field("code") String code,@Field("password") String password,@Field("source") String source, @Field("pushId") String pushId, @Field("channelName") String channelName, @Field("mac") String mac);
    @FormUrlEncoded
    @POST("app/api/v1/user/mobile/check")
    Observable<ResponseBody> checkPhone(@Field("token") String token,@Field("mobile") String mobile);
    @FormUrlEncoded
    @POST("app/api/v1/user/mobile/reset/check")
    Observable<ResponseBody> checkPhoneRegist(@Field("mobile") String mobile);
    @FormUrlEncoded
    @POST("app/api/v1/user/mobile/bind")
    Observable<ResponseBody> toBindPhone(@Field("mobile") String mobil, @Field("code") String code);

    @FormUrlEncoded
    @POST("app/api/v1/sms/code/check")
    Observable<ResponseBody> codeToService(@Field("mobile") String mobil, @Field("code") String code);
    @FormUrlEncoded
    @POST("app/api/v1/user/reset/password")
    Observable<ResponseBody> changMiMa(@Field("password") String pass,@Field("mobile") String mobil, @Field("code") String code);

    @FormUrlEncoded
    @POST("app/api/v1/user/qq/login")
    Observable<ResponseBody> tencentLogin(@Field("source") int source, @Field("code") String code,@Field("openId") String openId,@Field("accessToken") String accessToken,@Field("pushId") String pushId,@Field("channelName") String channelName,@Field("mac") String mac);

    @FormUrlEncoded
    @POST("app/api/v1/user/wechat/login")
    Observable<ResponseBody> weChatLogin(@Field("source") int source, @Field("code") String code,@Field("pushId") String pushId,@Field("channelName") String channelName,@Field("mac") String mac);

    @FormUrlEncoded
    @POST("app/api/v1/promote/share/save")
    Observable<ResponseBody> afterShare(@Field("shareLogId") String shareLogId, @Field("channelName") String channelName);

    @FormUrlEncoded
    @POST("/app/api/v1/user/address/list")
    Observable<ResponseBody> getUserAllPlaceList(@Field("") String merchantSn);

    /**
     * Paged list used by ReplayAllModel.getAllReplays; the page value goes in the form body, not
     * the URL.
     */
    @FormUrlEncoded
    @POST("app/api/v1/msg/comment/list")
    Observable<ResponseBody> getUserAllCommentList(@Field("page") int page);

    @FormUrlEncoded
    @POST("app/api/v1/msg/support/list")
                Observable<ResponseBody> getUserAllSupportList(@Field("page") int page);

    /**
     * Shared by CommentAllModel, ContentDetailModel and VideoDetailModel; the comment is picked by
     * its int id alone.
     */
    @FormUrlEncoded
    @POST("app/api/v1/comment/support")
    Observable<ResponseBody> commenZan(@Field("id") int id);

    @FormUrlEncoded
    @POST("app/api/v1/sms/code/send")
    Observable<ResponseBody> getYanZhengCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/shop/api/v1/cart/save")
    Observable<ResponseBody> setGoodsToShopCar(@Field("productNumber") String productNumber);
    @FormUrlEncoded
    @POST("app/api/v1/chef/detail")
    Observable<ResponseBody> getDaRendetail(@Field("number") String daRenHaoMa);
    @FormUrlEncoded
    @POST("shop/api/v1/journal/recommend")
    Observable<ResponseBody> getMagaDetailSupport(@Field("number") String merchantSn);
    /**
     * repeatCommen, reportCommen and deleteComment all identify the comment by the same id field.
     * CommentAllModel, ContentDetailModel, ReplayAllModel and VideoDetailModel all forward them
     * unchanged.
     */
    @FormUrlEncoded
    @POST("app/api/v1/comment/reply")
    Observable<ResponseBody> repeatCommen(@Field("id") int id, @Field("content") String content);

    @FormUrlEncoded
    @POST("app/api/v1/comment/report")
    Observable<ResponseBody> reportCommen(@Field("id") int id, @Field("content") String content);

    @FormUrlEncoded
    @POST("app/api/v1/comment/del")
    Observable<ResponseBody> deleteComment(@Field("id") int id);
    @FormUrlEncoded
    @POST("app/api/v1/chef/user/attention")
    Observable<ResponseBody> chiefAttention(@Field("token") String token,@Field("chefNumber") String chiefHaoMa);
    /**
     * The ali and wechat journal payments post the same subscribeRecordNum field, filled from the
     * parameter named journalNumber.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/pay/ali/subscribe/journal")
    Observable<ResponseBody> getMagazineAliapy(@Field("subscribeRecordNum") String journalNumber);
    @FormUrlEncoded
    @POST("shop/api/v1/pay/wechat/subscribe/journal")
    Observable<ResponseBody> getMagazineWePay(@Field("subscribeRecordNum") String journalNumber);
    @FormUrlEncoded
    @POST("shop/api/v1/journal/detail")
    Observable<ResponseBody> getMagazineDetail(@Field("number") String merchantSn);

    @FormUrlEncoded
    @POST("app/api/v1/cook/book/detail")
    Observable<ResponseBody> getFoodPaperDetail(@Field("directoryNumber") String merchantSn);

    @FormUrlEncoded
    @POST("shop/api/v1/journal/list")
    Observable<ResponseBody> getMagazineList(@Field("page") int page);

    @FormUrlEncoded
    @POST("shop/api/v1/journal/price/list")
    Observable<ResponseBody> getMagazinePrice(@Field("") String merchantSn);

    @FormUrlEncoded
    @POST("shop/api/v1/journal/subscribe/save")
    Observable<ResponseBody> toSaveMagazineOrder(@Field("journalNumber") String journalNumber, @Field("journalPriceId") String journalPriceId);

    /**
     * directoryNumber here receives the String that CommentAllModel calls num, while page selects
     * the slice of the list.
     */
    @FormUrlEncoded
    @POST("app/api/v1/comment/list")
    Observable<ResponseBody> getCommentAllList(@Field("page") int page, @Field("directoryNumber") String spcnum);
    @FormUrlEncoded
    @POST("app/api/v1/food/calendar/detail")
    Observable<ResponseBody> getDaySign(@Field("dayTime") String sign);
    @FormUrlEncoded
    @POST("app/api/v1/chef/directory/list")
    Observable<ResponseBody> getMoredaRen(@Field("page") int page);

    /**
     * From here to toWakeUpWeiPay every path begins with a slash. These order, cart and pay calls
     * therefore resolve from the host root and ignore any path segment in the base URL.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/order/cancel")
    Observable<ResponseBody> cancelOrder(@Field("orderNumber") String orderNumber);

    /**
     * ids and addressId are plain Strings, so packing several cart ids into one ids value is left
     * to the caller; the same holds for the later ids calls.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/order/save/cart")
    Observable<ResponseBody> saveOrderShoppingCar(@Field("ids") String ids, @Field("addressId") String addressId);

    @FormUrlEncoded
    @POST("/shop/api/v1/order/list")
    Observable<ResponseBody> getOrderList(@Field("page") int page);

    @FormUrlEncoded
    @POST("/shop/api/v1/order/del")
    Observable<ResponseBody> deleteOrder(@Field("orderNumber") String orderNumber);
    @FormUrlEncoded
    @POST("/shop/api/v1/order/detail")
    Observable<ResponseBody> getOrderDetail(@Field("orderNumber") String orderNumber);

    @FormUrlEncoded
    @POST("/shop/api/v1/cart/list")
    Observable<ResponseBody> getShopCarList(@Field("") String merchantSn);

    @FormUrlEncoded
    @POST("/shop/api/v1/order/receive")
    Observable<ResponseBody> toOrderReceive(@Field("orderNumber") String orderNumber);

    @FormUrlEncoded
    @POST("/shop/api/v1/order/shipping/list")
    Observable<ResponseBody> toCheckTransInfo(@Field("orderNumber") String orderNumber);

    /**
     * Both id and count are ints sent as form fields; count goes out as given, with no range check
     * on this side.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/cart/update/product/count")
    Observable<ResponseBody> shopCarNumChange(@Field("id") int id, @Field("count") int count);

    @FormUrlEncoded
    @POST("/shop/api/v1/cart/count")
    Observable<ResponseBody> getShopCarNum(@Field("") String merchantSn);

    @FormUrlEncoded
    @POST("/shop/api/v1/cart/amount")
    Observable<ResponseBody> getShopCarNumPrice(@Field("ids") String ids);

    @FormUrlEncoded
    @POST("/shop/api/v1/cart/del")
    Observable<ResponseBody> deleteProducts(@Field("ids") String ids);
    @FormUrlEncoded
    @POST("/shop/api/v1/product/list")
    Observable<ResponseBody> getAllGoods(@Field("page") int page);

    @FormUrlEncoded
    @POST("/shop/api/v1/order/save")
    Observable<ResponseBody> toSaveOrder(@Field("productNumber") String productNumber, @Field("addressId") String addressId);
    @FormUrlEncoded
    @POST("/shop/api/v1/pay/page/product")
    Observable<ResponseBody> prepareBuyingNow(@Field("productNumber") String productNumber);
    @FormUrlEncoded
    @POST("/shop/api/v1/pay/page/cart")
    Observable<ResponseBody> getDataFromShopCar(@Field("ids") String ids);
    @FormUrlEncoded
    @POST("/shop/api/v1/pay/ali/order")
    Observable<ResponseBody> toAlipay(@Field("orderNumber") String orderNumber);

    @FormUrlEncoded
    @POST("/shop/api/v1/pay/wechat/order")
    Observable<ResponseBody> toWakeUpWeiPay(@Field("orderNumber") String orderNumber);

    /**
     * Sends only the password, with no mobile or code field, unlike changMiMa.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/create/password")
    Observable<ResponseBody> toSetPass(@Field("password") String pass);
     /**
      * Used by ContentDetailModel and VideoDetailModel, with the directory number as its only
      * field.
      */
     @FormUrlEncoded
     @POST("app/api/v1/directory/support")
    Observable<ResponseBody> dianZan(@Field("directoryNumber") String num);
    @FormUrlEncoded
    @POST("app/api/v1/directory/collection")
    Observable<ResponseBody> vegatableAttention(@Field("directoryNumber") String num,@Field("token") String beitaiToken);
    @FormUrlEncoded
    @POST("app/api/v1/promote/share/directory")
    Observable<ResponseBody> getShareContent(@Field("type") int type, @Field("number") String spcnum);

     /**
      * commenTalkList reads and sendCommenContent writes comments under the same directoryNumber
      * field. The detail models expose them as getCommenTalkList and sendCommen.
      */
     @FormUrlEncoded
     @POST("app/api/v1/comment/directory/detail/list")
    Observable<ResponseBody> commenTalkList(@Field("directoryNumber")String spcnum);
     @FormUrlEncoded
     @POST("app/api/v1/comment/save")
    Observable<ResponseBody> sendCommenContent(@Field("directoryNumber")String spcnum, @Field("content") String content);
    @FormUrlEncoded
    @POST("app/api/v1/system/version")
    Observable<ResponseBody> getNewVersion(@Field("number") String num, @Field("device") int deviceStyle);
    /**
     * Two overloads share the name getHeJiList, and Java picks one by argument types. So (int)
     * hits failarmy/list, and (String, int) hits failarmy/directory/list.
     */
    @FormUrlEncoded
    @POST("app/api/v1/directory/failarmy/list")
    Observable<ResponseBody> getHeJiList( @Field("page") int page);
    @FormUrlEncoded
    @POST("app/api/v1/directory/failarmy/directory/list")
    Observable<ResponseBody> getHeJiList( @Field("failarmyNumber") String num,@Field("page") int pageNum);
    @FormUrlEncoded
    @POST("app/api/v1/directory/failarmy/collection")
    Observable<ResponseBody> getCollectList( @Field("failarmyNumber") String num,@Field("token") String token);
     @FormUrlEncoded
     @POST("app/api/v1/tips/category/list")
    Observable<ResponseBody> getTips(@Field("") String merchantSn);
     @FormUrlEncoded
     @POST("app/api/v1/tips/detail")
     Observable<ResponseBody> getTipsVideoDetail(@Field("tipsNumber") String num);
    @FormUrlEncoded
    @POST("app/api/v1/tips/list")
    Observable<ResponseBody> getTipsDetail(@Field("categoryId") String spcnumId, @Field("page") int pageNum);

    /**
     * Uses POST with a form field, whereas the other channel/ paths for banners and ads use GET
     * with a query parameter.
     */
    @FormUrlEncoded
    @POST("channel/api/v1/promote/android/start/page")
    Observable<ResponseBody> startAdvertisment(@Field("position") int position);
    @FormUrlEncoded
    @POST("app/api/v1/user/mobile/login")
    Observable<ResponseBody> toLogin(@Field("mobile") String mobil, @Field("password") String pass,@Field("source") String source, @Field("pushId") String pushId, @Field("channelName") String channelName, @Field("mac") String mac);

    /**
     * position is a query parameter, appended to the URL rather than sent in a body.
     */
    @GET("channel/api/v1/promote/android/ad/list")
    Observable<ResponseBody> getXinXiLiu(@Query("position") int position);
    /**
     * Reached via TabHomeModel.getYunYing, which passes its page number straight through.
     */
    @GET("app/api/v1/index/promote/list")
    Observable<ResponseBody> getYunYing(@Query("page") int page);
}
