/*
 * Declares a Retrofit service interface in which every method describes one HTTP request, either a
 * GET or a POST, resolved against the base URL of the Retrofit instance that creates it. Retrofit
 * builds the implementation at runtime from the annotations, and the interface holds no state, so
 * calls are independent and can be made in any order. Every method returns an RxJava 1 Observable,
 * and all but one wrap the raw ResponseBody, which leaves parsing of the reply to the caller.
 * Form-encoded POSTs carry their arguments in the request body, and GET arguments go into the
 * query string. Two multipart methods upload a file part alongside text parts.
 */
package com.garnetro.bt.tab.home.api;

import com.garnetro.bt.tab.home.bean.MainSearchHotCiBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 客户端API接口层
 */
public interface HomeApi {

    /**
     * The path has no leading slash, so it is appended to the base URL's own path rather than
     * replacing it. An int field is always sent as its decimal text, so page 2 becomes page=2 in
     * the form body.
     */
    @FormUrlEncoded
    @POST("sns/api/v1/topic/list")
    Observable<ResponseBody> getTopicList(@Field("page") int page);

    @FormUrlEncoded
    @POST("/app/api/v1/user/address/list")
    Observable<ResponseBody> getAddressList(@Field("") String body);

    @FormUrlEncoded
    @POST("app/api/v1/video/tv/list")
    Observable<ResponseBody> getVideoTvList(@Field("page") int page);

    /**
     * The String argument only fills the single declared form field. With the Rx call adapter, a
     * non-2xx reply reaches the subscriber's onError as an HttpException, and no ResponseBody is
     * emitted.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/cart/count")
    Observable<ResponseBody> getCartCount(@Field("") String body);

    /**
     * Pages through scene categories by form POST. The position-based lookups
     * getCateSceneListByPosition and getCateSceneListAlt use GET on a different path,
     * app/api/v1/index/cate/scene/list.
     */
    @FormUrlEncoded
    @POST("app/api/v1/cate/scene/list")
    Observable<ResponseBody> getCateSceneList(@Field("page") int page);

    /**
     * Employee counterpart of getCartCount. It has the same shape but a separate path under
     * /shop/api/v1/employee, so the two counts come from different endpoints.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/employee/cart/count")
    Observable<ResponseBody> getEmployeeCartCount(@Field("") String body);

    /**
     * The ids go out as one String field, so a list of ids must already be joined by the caller.
     * Only array or Iterable parameters are expanded into repeated fields.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/cart/amount")
    Observable<ResponseBody> getCartAmount(@Field("ids") String ids);

    /**
     * The field here is named employeeCartIds, not ids. getCartAmount and this method therefore
     * cannot share a call site even though they take the same kind of argument.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/employee/cart/amount")
    Observable<ResponseBody> getEmployeeCartAmount(@Field("employeeCartIds") String employeeCartIds);

    /**
     * Retrofit's Rx adapter sends the request on subscription, and each further subscription sends
     * it again. Subscribing twice to this Observable therefore posts the payment request twice.
     * payAliOrder below takes the same orderNumber field on a parallel path.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/pay/wechat/order")
    Observable<ResponseBody> payWechatOrder(@Field("orderNumber") String orderNumber);

    @FormUrlEncoded
    @POST("/shop/api/v1/pay/ali/order")
    Observable<ResponseBody> payAliOrder(@Field("orderNumber") String orderNumber);

    /**
     * Posts the selected cart ids to the cart payment-page endpoint. The field carries the same
     * ids String that getCartAmount and deleteCart take.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/pay/page/cart")
    Observable<ResponseBody> payCartPage(@Field("ids") String ids);

    /**
     * cancelOrder, deleteOrder, receiveOrder, getOrderShippingList, getOrderDetail and refundOrder
     * share this shape: a single orderNumber field POSTed under /shop/api/v1/order/. A null
     * orderNumber is omitted, not sent as an empty value.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/order/cancel")
    Observable<ResponseBody> cancelOrder(@Field("orderNumber") String orderNumber);

    @FormUrlEncoded
    @POST("/shop/api/v1/order/del")
    Observable<ResponseBody> deleteOrder(@Field("orderNumber") String orderNumber);

    @FormUrlEncoded
    @POST("/shop/api/v1/order/receive")
    Observable<ResponseBody> receiveOrder(@Field("orderNumber") String orderNumber);

    @FormUrlEncoded
    @POST("/shop/api/v1/order/shipping/list")
    Observable<ResponseBody> getOrderShippingList(@Field("orderNumber") String orderNumber);

    /**
     * Takes the same ids field as getCartAmount and payCartPage. deleteEmployeeCart below needs
     * employeeCartIds instead.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/cart/del")
    Observable<ResponseBody> deleteCart(@Field("ids") String ids);

    @FormUrlEncoded
    @POST("/shop/api/v1/employee/cart/del")
    Observable<ResponseBody> deleteEmployeeCart(@Field("employeeCartIds") String employeeCartIds);

    @FormUrlEncoded
    @POST("/shop/api/v1/order/detail")
    Observable<ResponseBody> getOrderDetail(@Field("orderNumber") String orderNumber);

    @FormUrlEncoded
    @POST("/shop/api/v1/order/refund")
    Observable<ResponseBody> refundOrder(@Field("orderNumber") String orderNumber);

    @GET("app/api/v1/index/chef/recommend/list")
    Observable<ResponseBody> getChefRecommendList(@Query("") String body);

    /**
     * A POST with one free-form field. The same pattern recurs in getJournalList,
     * getJournalPriceList and many list calls that need no real input from the caller.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/index/journal/list/recommend")
    Observable<ResponseBody> getJournalIndexRecommendList(@Field("") String body);

    @FormUrlEncoded
    @POST("shop/api/v1/journal/list")
    Observable<ResponseBody> getJournalList(@Field("") String body);

    /**
     * getJournalDetail and getJournalRecommend both key on a field called number, while the
     * subscription calls below name the same kind of key journalNumber.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/journal/detail")
    Observable<ResponseBody> getJournalDetail(@Field("number") String number);

    @FormUrlEncoded
    @POST("shop/api/v1/journal/price/list")
    Observable<ResponseBody> getJournalPriceList(@Field("") String body);

    @FormUrlEncoded
    @POST("shop/api/v1/journal/recommend")
    Observable<ResponseBody> getJournalRecommend(@Field("number") String number);

    /**
     * Pays for a journal subscription record by subscribeRecordNum. payAliSubscribeJournal takes
     * the same field, and the book subscription payments near the end of the interface do too.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/pay/wechat/subscribe/journal")
    Observable<ResponseBody> payWechatSubscribeJournal(@Field("subscribeRecordNum") String subscribeRecordNum);

    @FormUrlEncoded
    @POST("shop/api/v1/pay/ali/subscribe/journal")
    Observable<ResponseBody> payAliSubscribeJournal(@Field("subscribeRecordNum") String subscribeRecordNum);

    /**
     * Plain GET for the default search term. getProductDefaultSearch and getProductHotSearchList
     * follow the same query-only pattern under app/api/v1/system/product.
     */
    @GET("app/api/v1/system/default/search")
    Observable<ResponseBody> getDefaultSearch(@Query("") String body);

    @FormUrlEncoded
    @POST("app/api/v1/chef/detail")
    Observable<ResponseBody> getChefDetail(@Field("number") String number);

    /**
     * Takes no parameters, so the request URL is exactly the resolved path. getVideoRecommendList
     * and getHotSearchList are the other calls with no arguments.
     */
    @GET("app/api/v1/index/days/meals/list")
    Observable<ResponseBody> getDaysMealsList();

    /**
     * The int position is always sent, including 0, because primitives can never be null and so
     * are never skipped the way null Strings are.
     */
    @FormUrlEncoded
    @POST("channel/api/v1/promote/android/start/page")
    Observable<ResponseBody> getAndroidStartPage(@Field("position") int position);

    /**
     * Both ints become form fields in parameter order, for example id=12&count=3. The employee
     * cart version, addOrReduceEmployeeCart, uses the field names employeeCartId and
     * employeeCartCount.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/cart/add/or/reduce")
    Observable<ResponseBody> addOrReduceCart(@Field("id") int id,
                                             @Field("count") int count);

    /**
     * Mixes an int field, which is always present, with a String field, which is dropped when
     * null. A null device therefore yields a body containing only bannerId.
     */
    @FormUrlEncoded
    @POST("channel/api/v1/click/start/page")
    Observable<ResponseBody> postClickStartPage(@Field("bannerId") int bannerId, @Field("device") String device);

    /**
     * Three fields: page, directoryNumber and type. saveComment uses the same directoryNumber and
     * type fields, so the two calls can share those values.
     */
    @FormUrlEncoded
    @POST("app/api/v1/comment/list")
    Observable<ResponseBody> getCommentList(@Field("page") int page, @Field("directoryNumber") String directoryNumber,
                                            @Field("type") int type);

    /**
     * wechatLogin, weiboLogin, qqLogin and loginByPhoneKey send source as an int, while
     * loginByMobile and registerMobile send it as a String. Both forms reach the form body as
     * plain text.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/wechat/login")
    Observable<ResponseBody> wechatLogin(@Field("source") int source,
                                         @Field("code") String code,
                                         @Field("pushId") String pushId,
                                         @Field("channelName") String channelName,
                                         @Field("mac") String mac);

    /**
     * Carries an accessToken plus a weiBoId field, spelled as written. The server receives field
     * names exactly as they appear in the annotations.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/weibo/login")
    Observable<ResponseBody> weiboLogin(@Field("source") int source,
                                        @Field("accessToken") String accessToken,
                                        @Field("weiBoId") String weiBoId,
                                        @Field("pushId") String pushId,
                                        @Field("channelName") String channelName,
                                        @Field("mac") String mac);

    /**
     * Sends both a code and an openId/accessToken pair. Any of them that is null is left out of
     * the body, while source is always present.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/qq/login")
    Observable<ResponseBody> qqLogin(@Field("source") int source,
                                     @Field("code") String code,
                                     @Field("openId") String openId,
                                     @Field("accessToken") String accessToken,
                                     @Field("pushId") String pushId,
                                     @Field("channelName") String channelName,
                                     @Field("mac") String mac);

    /**
     * Sends only the client version string, under the field name version.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/android/open")
    Observable<ResponseBody> openAndroid(@Field("version") String version);

    /**
     * categoryId is a String, so a null category drops the field while page is still sent.
     */
    @FormUrlEncoded
    @POST("app/api/v1/tips/list")
    Observable<ResponseBody> getTipsList(@Field("categoryId") String categoryId,
                                         @Field("page") int page);

    /**
     * productCommentType and page are ints and always present. Only productNumber can be omitted.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/product/comment/list")
    Observable<ResponseBody> getProductCommentList(@Field("productNumber") String productNumber,
                                                   @Field("productCommentType") int productCommentType,
                                                   @Field("page") int page);

    /**
     * Takes the same three fields as saveSubscribeBook, so one set of arguments can feed both the
     * check and the save request.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/subscribe/book/check")
    Observable<ResponseBody> checkSubscribeBook(@Field("bookNumber") String bookNumber,
                                                @Field("score") int score,
                                                @Field("couponNumber") String couponNumber);

    /**
     * Logs in with a phoneKey plus the usual source, pushId, channelName and mac fields.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/login/phone/key")
    Observable<ResponseBody> loginByPhoneKey(@Field("phoneKey") String phoneKey,
                                             @Field("source") int source,
                                             @Field("pushId") String pushId,
                                             @Field("channelName") String channelName,
                                             @Field("mac") String mac);

    /**
     * Verifies a code for a mobile number. sendSmsCode takes only the mobile, and bindMobile,
     * resetPassword and registerMobile also carry the mobile and code pair.
     */
    @FormUrlEncoded
    @POST("app/api/v1/sms/code/check")
    Observable<ResponseBody> checkSmsCode(@Field("mobile") String mobile,
                                          @Field("code") String code);

    /**
     * Posts to shop/api/v1/journal/subscribe/save with three fields. saveSubscribeJournal posts to
     * a different path, subscribe/journal/save, and adds couponNumber.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/journal/subscribe/save")
    Observable<ResponseBody> saveJournalSubscribe(@Field("journalNumber") String journalNumber,
                                                  @Field("journalPriceId") String journalPriceId,
                                                  @Field("score") int score);

    /**
     * Its four fields match saveSubscribeJournal one for one, including couponNumber, so a check
     * and the matching save can be built from the same values.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/subscribe/journal/check")
    Observable<ResponseBody> checkSubscribeJournal(@Field("journalNumber") String journalNumber,
                                                   @Field("journalPriceId") String journalPriceId,
                                                   @Field("score") int score,
                                                   @Field("couponNumber") String couponNumber);

    /**
     * Unlike the other logins, this one sends idfa and no channelName. The field spelled phonkey
     * is sent exactly as written, distinct from phoneKey in loginByPhoneKey.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/mobile/code/login")
    Observable<ResponseBody> loginByMobileCode(@Field("mobile") String mobile,
                                               @Field("code") String code,
                                               @Field("source") int source,
                                               @Field("pushId") String pushId,
                                               @Field("mac") String mac,
                                               @Field("idfa") String idfa,
                                               @Field("phonkey") String phonkey);

    /**
     * Field order in the body follows parameter order: password, mobile, code.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/reset/password")
    Observable<ResponseBody> resetPassword(@Field("password") String password,
                                           @Field("mobile") String mobile,
                                           @Field("code") String code);

    /**
     * Sends the same five String fields as saveEmployeeOrder, so a check and the following save
     * can reuse one set of arguments.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/employee/order/check")
    Observable<ResponseBody> checkEmployeeOrder(@Field("addressId") String addressId,
                                                @Field("productNumbers") String productNumbers,
                                                @Field("shippingPolicy") String shippingPolicy,
                                                @Field("warehouseNumber") String warehouseNumber,
                                                @Field("source") String source);

    /**
     * source is a String here. Passing null drops it from the body, which an int source in the
     * other login methods cannot do.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/mobile/login")
    Observable<ResponseBody> loginByMobile(@Field("mobile") String mobile,
                                           @Field("password") String password,
                                           @Field("source") String source,
                                           @Field("pushId") String pushId,
                                           @Field("channelName") String channelName,
                                           @Field("mac") String mac);

    /**
     * Seven fields. Each String that is null is omitted individually, so partial input still
     * produces a request.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/mobile/register")
    Observable<ResponseBody> registerMobile(@Field("mobile") String mobile,
                                            @Field("code") String code,
                                            @Field("password") String password,
                                            @Field("source") String source,
                                            @Field("pushId") String pushId,
                                            @Field("channelName") String channelName,
                                            @Field("mac") String mac);

    /**
     * Retrofit expands the String[] into one imgs field per element, so two images give
     * imgs=a&imgs=b. Null elements are skipped, and an empty array sends no imgs field at all.
     */
    @FormUrlEncoded
    @POST("sns/api/v1/produce/save")
    Observable<ResponseBody> saveProduce(@Field("directoryNumber") String directoryNumber,
                                         @Field("content") String content,
                                         @Field("imgs") String[] imgs,
                                         @Field("topicNumber") String topicNumber);

    /**
     * Each map entry becomes one form field. Retrofit throws IllegalArgumentException when the map
     * itself, a key or a value is null, so every entry must be filled before the call.
     */
    @FormUrlEncoded
    @POST("/app/api/v1/user/save/address")
    Observable<ResponseBody> saveUserAddress(@FieldMap Map<String, String> params);

    @Multipart
    @POST("/shop/api/v1/book/comment/save")
    Observable<ResponseBody> saveBookComment(@Part("number") RequestBody number,
                                             @Part("comment") RequestBody comment,
                                             @Part MultipartBody.Part img);

    /**
     * Same multipart layout as saveBookComment, but the token is sent as its own text part
     * alongside foretasteTakeNum and comment.
     */
    @Multipart
    @POST("app/api/v1/activity/foretaste/report/save")
    Observable<ResponseBody> saveForetasteReport(@Part("foretasteTakeNum") RequestBody foretasteTakeNum,
                                                 @Part("comment") RequestBody comment,
                                                 @Part("token") RequestBody token,
                                                 @Part MultipartBody.Part part);

    /**
     * getProductCategoryList posts to the same path with a different single field. Which one is
     * used changes only the field that is sent.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/product/category")
    Observable<ResponseBody> getProductCategory(@Field("categoryNumber") String categoryNumber);

    /**
     * getProductDetail, getProductCommentDetail and getProductDetailImgList all key on
     * productNumber under shop/api/v1/product.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/product/detail")
    Observable<ResponseBody> getProductDetail(@Field("productNumber") String productNumber);

    @FormUrlEncoded
    @POST("shop/api/v1/product/comment/product/detail")
    Observable<ResponseBody> getProductCommentDetail(@Field("productNumber") String productNumber);

    @FormUrlEncoded
    @POST("shop/api/v1/product/detail/img/list")
    Observable<ResponseBody> getProductDetailImgList(@Field("productNumber") String productNumber);

    /**
     * Posts under api/v2, so it reaches a different version segment than the v1 coupon calls such
     * as getCouponList and getCouponCount.
     */
    @FormUrlEncoded
    @POST("app/api/v2/activity/coupon/gain")
    Observable<ResponseBody> gainCoupon(@Field("couponTemplateNumber") String couponTemplateNumber);

    /**
     * The v3 order calls here, and the coupon and address updates further down, all identify the
     * order by orderNumber under shop/api/v3/order. saveOrderV3 instead starts from productNumbers
     * and source.
     */
    @FormUrlEncoded
    @POST("shop/api/v3/order/check")
    Observable<ResponseBody> checkOrderV3(@Field("orderNumber") String orderNumber);

    @FormUrlEncoded
    @POST("shop/api/v3/order/submit")
    Observable<ResponseBody> submitOrderV3(@Field("orderNumber") String orderNumber);

    @FormUrlEncoded
    @POST("shop/api/v3/order/cash/coupon/list")
    Observable<ResponseBody> getCashCouponList(@Field("orderNumber") String orderNumber);

    @FormUrlEncoded
    @POST("shop/api/v3/order/certificate/coupon/list")
    Observable<ResponseBody> getCertificateCouponList(@Field("orderNumber") String orderNumber);

    /**
     * The v2 coupon list takes only a free-form field, while the v1 getCouponList sends status and
     * orderAmount.
     */
    @FormUrlEncoded
    @POST("app/api/v2/activity/coupon/list")
    Observable<ResponseBody> getCouponListV2(@Field("") String body);

    @FormUrlEncoded
    @POST("app/api/v2/activity/coupon/certificate/list")
    Observable<ResponseBody> getCouponCertificateList(@Field("") String body);

    @FormUrlEncoded
    @POST("shop/api/v1/product/comment/save")
    Observable<ResponseBody> saveProductComment(@Field("orderNumber") String orderNumber);

    /**
     * Deletes a single comment image by its id. saveProductCommentImg adds one by productCommentId
     * and imgName.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/product/comment/del/img")
    Observable<ResponseBody> deleteProductCommentImg(@Field("productCommentImgId") String productCommentImgId);

    @FormUrlEncoded
    @POST("shop/api/v1/product/comment/img/list")
    Observable<ResponseBody> getProductCommentImgList(@Field("productCommentId") String productCommentId);

    /**
     * Both address calls here use app/api/v1/address/..., which differs from the user address
     * calls under /app/api/v1/user/address. The leading-slash difference also changes how each
     * path resolves.
     */
    @FormUrlEncoded
    @POST("app/api/v1/address/version")
    Observable<ResponseBody> getAddressVersion(@Field("") String body);

    @FormUrlEncoded
    @POST("app/api/v1/address/list")
    Observable<ResponseBody> getAddressListV1(@Field("") String body);

    @FormUrlEncoded
    @POST("app/api/v1/activity/coupon/count")
    Observable<ResponseBody> getCouponCount(@Field("") String body);

    /**
     * STS-style access via GET with one query argument. getAliYunAccess further down uses a
     * different path and sends from and number.
     */
    @GET("app/api/v1/file/ali/yun/sts/access")
    Observable<ResponseBody> getAliYunStsAccess(@Query("") String body);

    @FormUrlEncoded
    @POST("shop/api/v1/product/category")
    Observable<ResponseBody> getProductCategoryList(@Field("") String body);

    /**
     * The employee home list takes no real input. getEmployeeHotList sends number and page.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/employee/home/hot/list")
    Observable<ResponseBody> getEmployeeHomeHotList(@Field("") String body);

    /**
     * Adds one product to the employee cart by productNumber, mirroring saveCart for the regular
     * cart.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/employee/cart/save")
    Observable<ResponseBody> saveEmployeeCart(@Field("productNumber") String productNumber);

    @FormUrlEncoded
    @POST("shop/api/v1/warehouse/list")
    Observable<ResponseBody> getWarehouseList(@Field("") String body);

    /**
     * The curriculum payments for the Ali and WeChat routes take the same
     * curriculumUserRecordNumber field on parallel paths.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/pay/ali/order/curriculum/user/record")
    Observable<ResponseBody> payAliCurriculumRecord(@Field("curriculumUserRecordNumber") String curriculumUserRecordNumber);

    @FormUrlEncoded
    @POST("shop/api/v1/pay/wechat/order/curriculum/user/record")
    Observable<ResponseBody> payWechatCurriculumRecord(@Field("curriculumUserRecordNumber") String curriculumUserRecordNumber);

    /**
     * Study plan calls on sns/api/v1/study/plan key on studyPlanNumber, except
     * deleteStudyPlanUser, which takes studyPlanUserRecordId.
     */
    @FormUrlEncoded
    @POST("sns/api/v1/study/plan/detail/intro")
    Observable<ResponseBody> getStudyPlanIntro(@Field("studyPlanNumber") String studyPlanNumber);

    @FormUrlEncoded
    @POST("sns/api/v1/study/plan/user/join")
    Observable<ResponseBody> joinStudyPlan(@Field("studyPlanNumber") String studyPlanNumber);

    /**
     * Sends a chefNumber String to chef/user/attention. toggleChefAttention uses chef/attention
     * with an int chefUserId instead.
     */
    @FormUrlEncoded
    @POST("app/api/v1/chef/user/attention")
    Observable<ResponseBody> attentionChef(@Field("chefNumber") String chefNumber);

    @FormUrlEncoded
    @POST("app/api/v1/directory/menu/collection/status")
    Observable<ResponseBody> getDirectoryMenuCollectionStatus(@Field("directoryNumber") String directoryNumber);

    @FormUrlEncoded
    @POST("app/api/v1/cook/book/detail")
    Observable<ResponseBody> getCookBookDetail(@Field("directoryNumber") String directoryNumber);

    @FormUrlEncoded
    @POST("app/api/v1/directory/support")
    Observable<ResponseBody> supportDirectory(@Field("directoryNumber") String directoryNumber);

    /**
     * The relative path api/v1/... has no app or shop prefix, so it resolves directly under the
     * base URL's path.
     */
    @FormUrlEncoded
    @POST("api/v1/product/food/list")
    Observable<ResponseBody> getFoodProductList(@Field("directoryNumber") String directoryNumber);

    @FormUrlEncoded
    @POST("app/api/v1/user/check/login")
    Observable<ResponseBody> checkLogin(@Field("") String body);

    /**
     * A null phonekey omits the query parameter, leaving only the path.
     */
    @GET("channel/api/v1/index/bottom/yueke/ad?")
    Observable<ResponseBody> getBottomYuekeAd(@Query("phonekey") String phonekey);

    @FormUrlEncoded
    @POST("/shop/api/v1/book/choice/list")
    Observable<ResponseBody> getBookChoiceList(@Field("") String body);

    /**
     * The book calls that follow mostly key either on number (detail, page lists) or on bookNumber
     * (download status, subscribe, complete). The field name must match the method.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/journal/subscribe/book/price")
    Observable<ResponseBody> getSubscribeBookPrice(@Field("bookNumber") String bookNumber);

    @FormUrlEncoded
    @POST("/shop/api/v1/book/page/index/list")
    Observable<ResponseBody> getBookPageIndexList(@Field("number") String number);

    @FormUrlEncoded
    @POST("/shop/api/v1/book/detail")
    Observable<ResponseBody> getBookDetail(@Field("number") String number);

    @FormUrlEncoded
    @POST("/shop/api/v1/book/download/status")
    Observable<ResponseBody> getBookDownloadStatus(@Field("bookNumber") String bookNumber);

    @FormUrlEncoded
    @POST("/shop/api/v1/journal/subscribe/book/free")
    Observable<ResponseBody> subscribeBookFree(@Field("bookNumber") String bookNumber);

    /**
     * supportBookComment and cancelSupportBookComment take the same bookCommentId and differ only
     * in path.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/book/comment/support")
    Observable<ResponseBody> supportBookComment(@Field("bookCommentId") String bookCommentId);

    @FormUrlEncoded
    @POST("/shop/api/v1/book/comment/support/cancel")
    Observable<ResponseBody> cancelSupportBookComment(@Field("bookCommentId") String bookCommentId);

    @FormUrlEncoded
    @POST("/shop/api/v1/book/read/finish/book/recomment")
    Observable<ResponseBody> getFinishBookRecommend(@Field("") String body);

    @FormUrlEncoded
    @POST("/shop/api/v1/book/user/subscribe")
    Observable<ResponseBody> subscribeBookUser(@Field("") String body);

    /**
     * Pairs with getBookDownloadStatus and downloadBook. All three address the book through the
     * same identifier value, under the field names bookNumber or number.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/book/download/complete")
    Observable<ResponseBody> completeBookDownload(@Field("bookNumber") String bookNumber);

    /**
     * Book subscription payment. It takes the same subscribeRecordNum field as the journal
     * subscription payments.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/pay/ali/subscribe/book")
    Observable<ResponseBody> payAliSubscribeBook(@Field("subscribeRecordNum") String subscribeRecordNum);

    @FormUrlEncoded
    @POST("/shop/api/v1/pay/wechat/subscribe/book")
    Observable<ResponseBody> payWechatSubscribeBook(@Field("subscribeRecordNum") String subscribeRecordNum);

    /**
     * The leading slash makes this GET resolve from the host root, under /channel/api/v2.
     */
    @GET("/channel/api/v2/promote/shop/super/menu/list")
    Observable<ResponseBody> getShopSuperMenuList(@Query("") String body);

    @FormUrlEncoded
    @POST("shop/api/v1/home/recomment/list")
    Observable<ResponseBody> getHomeRecommendList(@Field("") String body);

    /**
     * Query-only GET. A null body issues the bare path.
     */
    @GET("app/api/v1/system/product/default/search")
    Observable<ResponseBody> getProductDefaultSearch(@Query("") String body);

    @GET("app/api/v1/system/product/hot/search/list")
    Observable<ResponseBody> getProductHotSearchList(@Query("") String body);

    @FormUrlEncoded
    @POST("app/api/v1/msg/last")
    Observable<ResponseBody> getLastMsg(@Field("") String body);

    @FormUrlEncoded
    @POST("shop/api/v1/home/activity/menu")
    Observable<ResponseBody> getHomeActivityMenu(@Field("") String body);

    /**
     * No parameters, so every call produces an identical request URL.
     */
    @GET("app/api/v1/index/video/recommend/list")
    Observable<ResponseBody> getVideoRecommendList();

    /**
     * getVideoBannerList and getPromoteBannerList send identical requests, with the same path and
     * the same position query. getAndroidBannerList uses the v1 path instead.
     */
    @GET("channel/api/v2/promote/android/banner/list")
    Observable<ResponseBody> getVideoBannerList(@Query("position") int position);

    /**
     * Both ints are always sent, even when zero.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/employee/cart/add/or/reduce")
    Observable<ResponseBody> addOrReduceEmployeeCart(@Field("employeeCartId") int employeeCartId,
                                                     @Field("employeeCartCount") int employeeCartCount);

    /**
     * The int type is always present. The number field is dropped only when null.
     */
    @FormUrlEncoded
    @POST("app/api/v1/promote/share/directory")
    Observable<ResponseBody> shareDirectory(@Field("type") int type,
                                            @Field("number") String number);

    @FormUrlEncoded
    @POST("app/api/v1/sms/code/send")
    Observable<ResponseBody> sendSmsCode(@Field("mobile") String mobile);

    /**
     * Pages through one failarmy directory, identified by failarmyNumber.
     */
    @FormUrlEncoded
    @POST("app/api/v1/directory/failarmy/directory/list")
    Observable<ResponseBody> getFailarmyDirectoryList(@Field("failarmyNumber") String failarmyNumber,
                                                      @Field("page") int page);

    /**
     * The save counterpart of checkSubscribeBook, taking identical fields.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/subscribe/book/save")
    Observable<ResponseBody> saveSubscribeBook(@Field("bookNumber") String bookNumber,
                                               @Field("score") int score,
                                               @Field("couponNumber") String couponNumber);

    /**
     * bindMobilePassword posts to this same path and adds a password field. This shorter form
     * sends only the mobile and code.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/mobile/bind")
    Observable<ResponseBody> bindMobile(@Field("mobile") String mobile,
                                        @Field("code") String code);

    @FormUrlEncoded
    @POST("app/api/v1/comment/save")
    Observable<ResponseBody> saveComment(@Field("directoryNumber") String directoryNumber,
                                         @Field("content") String content,
                                         @Field("type") int type);

    /**
     * Same four fields as checkSubscribeJournal, posted to subscribe/journal/save.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/subscribe/journal/save")
    Observable<ResponseBody> saveSubscribeJournal(@Field("journalNumber") String journalNumber,
                                                  @Field("journalPriceId") String journalPriceId,
                                                  @Field("score") int score,
                                                  @Field("couponNumber") String couponNumber);

    @FormUrlEncoded
    @POST("app/api/v1/user/mobile/bind")
    Observable<ResponseBody> bindMobilePassword(@Field("mobile") String mobile,
                                                @Field("code") String code,
                                                @Field("password") String password);

    @FormUrlEncoded
    @POST("shop/api/v1/employee/order/save")
    Observable<ResponseBody> saveEmployeeOrder(@Field("addressId") String addressId,
                                               @Field("productNumbers") String productNumbers,
                                               @Field("shippingPolicy") String shippingPolicy,
                                               @Field("warehouseNumber") String warehouseNumber,
                                               @Field("source") String source);

    /**
     * Each entry of the map becomes a form field. A null map, key or value makes Retrofit throw
     * IllegalArgumentException before any request is sent.
     */
    @FormUrlEncoded
    @POST("api/v1/cook/book/list")
    Observable<ResponseBody> getCookBookList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sns/api/v1/study/plan/user/start/learn")
    Observable<ResponseBody> startStudyPlanLearn(@Field("studyPlanNumber") String studyPlanNumber);

    @FormUrlEncoded
    @POST("sns/api/v1/study/plan/user/delete")
    Observable<ResponseBody> deleteStudyPlanUser(@Field("studyPlanUserRecordId") String studyPlanUserRecordId);

    @FormUrlEncoded
    @POST("app/api/v1/chef/user/detail")
    Observable<ResponseBody> getChefUserDetail(@Field("chefUserId") String chefUserId);

    @FormUrlEncoded
    @POST("sns/api/v1/produce/support")
    Observable<ResponseBody> supportProduce(@Field("produceNumber") String produceNumber);

    @FormUrlEncoded
    @POST("sns/api/v1/produce/del")
    Observable<ResponseBody> deleteProduce(@Field("produceNumber") String produceNumber);

    @FormUrlEncoded
    @POST("shop/api/v1/subscribe/book/coupon/list")
    Observable<ResponseBody> getSubscribeBookCouponList(@Field("bookNumber") String bookNumber);

    /**
     * page is a String here, while getTopicList takes an int. A null page is therefore omitted
     * instead of being sent as 0.
     */
    @FormUrlEncoded
    @POST("sns/api/v1/topic/recommend/list")
    Observable<ResponseBody> getTopicRecommendList(@Field("page") String page);

    /**
     * Produce and topic detail calls key on produceNumber or topicNumber respectively.
     */
    @FormUrlEncoded
    @POST("sns/api/v1/produce/detail")
    Observable<ResponseBody> getProduceDetail(@Field("produceNumber") String produceNumber);

    @FormUrlEncoded
    @POST("sns/api/v1/topic/detail")
    Observable<ResponseBody> getTopicDetail(@Field("topicNumber") String topicNumber);

    @FormUrlEncoded
    @POST("sns/api/v1/produce/topic/list")
    Observable<ResponseBody> getProduceTopicList(@Field("topicNumber") String topicNumber);

    /**
     * A GET that passes topicNumber in the query string, unlike the topic POSTs, which put it in
     * the body.
     */
    @GET("app/api/v1/index/sns")
    Observable<ResponseBody> getSnsIndex(@Query("topicNumber") String topicNumber);

    /**
     * saveJournalPaperOrder starts from a productNumber, and checkJournalPaperOrder then takes an
     * orderNumber.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/subscribe/journal/paper/order/save")
    Observable<ResponseBody> saveJournalPaperOrder(@Field("productNumber") String productNumber);

    @FormUrlEncoded
    @POST("shop/api/v1/subscribe/journal/paper/order/check")
    Observable<ResponseBody> checkJournalPaperOrder(@Field("orderNumber") String orderNumber);

    @FormUrlEncoded
    @POST("app/api/v1/index/tv")
    Observable<ResponseBody> getTvIndex(@Field("") String body);

    @FormUrlEncoded
    @POST("app/api/v2/index/recipe/floor/list")
    Observable<ResponseBody> getRecipeFloorList(@Field("") String body);

    /**
     * The only method typed to a bean rather than ResponseBody. The converter registered with
     * Retrofit must be able to build MainSearchHotCiBean, and a parse failure reaches the
     * subscriber as onError.
     */
    @GET("app/api/v1/system/hot/search/list")
    Observable<MainSearchHotCiBean> getHotSearchList();

    @GET("channel/api/v2/promote/android/banner/list")
    Observable<ResponseBody> getPromoteBannerList(@Query("position") int position);

    /**
     * Both ints are always sent, so a status of 0 is transmitted, not left out.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/order/list")
    Observable<ResponseBody> getOrderList(@Field("page") int page,
                                          @Field("status") int status);

    /**
     * replyComment and reportComment share the same id and content fields and differ only in path.
     */
    @FormUrlEncoded
    @POST("app/api/v1/comment/reply")
    Observable<ResponseBody> replyComment(@Field("id") int id,
                                          @Field("content") String content);

    /**
     * checkMobile, checkMobileOauth and checkResetMobile each send only the mobile, on different
     * check paths.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/mobile/check")
    Observable<ResponseBody> checkMobile(@Field("mobile") String mobile);

    /**
     * getFreeBookPageList, getPreloadBookPageList and getBookPageList take the same number and
     * page fields.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/book/free/page/list")
    Observable<ResponseBody> getFreeBookPageList(@Field("number") String number,
                                                 @Field("page") int page);

    /**
     * Starts a v3 order from productNumbers and source. The other v3 order calls then work from
     * the orderNumber.
     */
    @FormUrlEncoded
    @POST("/shop/api/v3/order/save")
    Observable<ResponseBody> saveOrderV3(@Field("productNumbers") String productNumbers,
                                         @Field("source") String source);

    /**
     * The relative api/v1/product/list resolves under the base URL's path. getProductListPage uses
     * /shop/api/v1/product/list from the host root, so the two can reach different URLs.
     */
    @FormUrlEncoded
    @POST("api/v1/product/list")
    Observable<ResponseBody> getProductList(@Field("keyWord") String keyWord,
                                            @Field("categoryNumber") String categoryNumber,
                                            @Field("page") int page);

    @FormUrlEncoded
    @POST("app/api/v1/directory/menu/save")
    Observable<ResponseBody> saveDirectoryMenu(@Field("userDirectoryCollectionMenuName") String userDirectoryCollectionMenuName,
                                               @Field("userDirectoryCollectionMenuIntro") String userDirectoryCollectionMenuIntro,
                                               @Field("directoryNumber") String directoryNumber);

    /**
     * Same map rules as getCookBookList: no null map, key or value.
     */
    @FormUrlEncoded
    @POST("api/v1/chef/list")
    Observable<ResponseBody> getChefList(@FieldMap Map<String, String> params);

    @GET("channel/api/v1/promote/ad/banner")
    Observable<ResponseBody> getAdBanner(@Query("position") int position);

    @FormUrlEncoded
    @POST("app/api/v1/comment/report")
    Observable<ResponseBody> reportComment(@Field("id") int id,
                                           @Field("content") String content);

    @FormUrlEncoded
    @POST("app/api/v1/user/mobile/open/oauth/check")
    Observable<ResponseBody> checkMobileOauth(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/shop/api/v1/book/preload/page/list")
    Observable<ResponseBody> getPreloadBookPageList(@Field("number") String number,
                                                    @Field("page") int page);

    /**
     * submitTryUseAddress sends the same two fields to foretaste/take/address/save, while this
     * method posts to foretaste/save/success/address.
     */
    @FormUrlEncoded
    @POST("app/api/v1/activity/foretaste/save/success/address")
    Observable<ResponseBody> saveForetasteAddress(@Field("foretasteTakeNum") String foretasteTakeNum,
                                                  @Field("addressId") String addressId);

    /**
     * Same three fields as getProductList, on the employee product path.
     */
    @FormUrlEncoded
    @POST("api/v1/product/employee/list")
    Observable<ResponseBody> getEmployeeProductList(@Field("keyWord") String keyWord,
                                                    @Field("categoryNumber") String categoryNumber,
                                                    @Field("page") int page);

    /**
     * The score is sent as a String field, so a null score drops it rather than sending a number.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/product/comment/update")
    Observable<ResponseBody> updateProductComment(@Field("productCommentId") String productCommentId,
                                                  @Field("comment") String comment,
                                                  @Field("productCommentScore") String productCommentScore);

    @FormUrlEncoded
    @POST("app/api/v1/index/click/log/save")
    Observable<ResponseBody> saveClickLog(@Field("position") int position);

    /**
     * The int source is always present. The number field is dropped only when null.
     */
    @FormUrlEncoded
    @POST("app/api/v2/activity/coupon/template/list")
    Observable<ResponseBody> getCouponTemplateList(@Field("source") int source,
                                                   @Field("number") String number);

    @FormUrlEncoded
    @POST("app/api/v1/user/mobile/reset/check")
    Observable<ResponseBody> checkResetMobile(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/shop/api/v1/book/comment/list")
    Observable<ResponseBody> getBookCommentList(@Field("number") String number,
                                                @Field("page") int page);

    /**
     * Creates an order from cart ids plus an addressId. The ids use the same field name as the
     * other cart calls.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/order/save/cart")
    Observable<ResponseBody> saveOrderFromCart(@Field("ids") String ids,
                                               @Field("addressId") String addressId);

    /**
     * The width is an int and always sent. The scene and page Strings are omitted when null.
     */
    @FormUrlEncoded
    @POST("app/api/v1/user/wechat/applet/code")
    Observable<ResponseBody> getWechatAppletCode(@Field("scene") String scene,
                                                 @Field("page") String page,
                                                 @Field("width") int width);

    @FormUrlEncoded
    @POST("app/api/v1/activity/foretaste/list")
    Observable<ResponseBody> getForetasteList(@Field("page") int page);

    @FormUrlEncoded
    @POST("app/api/v1/msg/sync")
    Observable<ResponseBody> syncMsg(@Field("") String body);

    /**
     * The source here is an int. The order and employee-order calls send source as a String.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/book/download")
    Observable<ResponseBody> downloadBook(@Field("number") String number,
                                          @Field("source") int source);

    @FormUrlEncoded
    @POST("shop/api/v1/journal/subscribe/price")
    Observable<ResponseBody> getJournalSubscribePrice(@Field("journalNumber") String journalNumber,
                                                      @Field("journalPriceId") String journalPriceId);

    @FormUrlEncoded
    @POST("app/api/v1/activity/foretaste/take/record/list")
    Observable<ResponseBody> getForetasteTakeRecordList(@Field("page") int page);

    /**
     * The version goes in the query string, so a null version sends the bare path.
     */
    @GET("app/api/v1/index/super/menu/list")
    Observable<ResponseBody> getSuperMenuList(@Query("version") String version);

    @FormUrlEncoded
    @POST("/shop/api/v1/book/page/list")
    Observable<ResponseBody> getBookPageList(@Field("number") String number,
                                             @Field("page") int page);

    /**
     * collectFailarmy and collectDirectory both pass the token as a form field alongside their
     * number.
     */
    @FormUrlEncoded
    @POST("app/api/v1/directory/failarmy/collection")
    Observable<ResponseBody> collectFailarmy(@Field("failarmyNumber") String failarmyNumber,
                                             @Field("token") String token);

    /**
     * getCateSceneListByPosition and getCateSceneListAlt build the identical GET, with the same
     * path and the same position query.
     */
    @GET("app/api/v1/index/cate/scene/list")
    Observable<ResponseBody> getCateSceneListByPosition(@Query("position") int position);

    @FormUrlEncoded
    @POST("app/api/v1/tips/category/list")
    Observable<ResponseBody> getTipsCategoryList(@Field("") String body);

    @FormUrlEncoded
    @POST("shop/api/v1/employee/hot/list")
    Observable<ResponseBody> getEmployeeHotList(@Field("number") String number,
                                                @Field("page") int page);

    /**
     * Files a directory into a user collection menu by id. saveDirectoryMenu creates such a menu
     * from a name and an intro.
     */
    @FormUrlEncoded
    @POST("app/api/v1/directory/menu/collection")
    Observable<ResponseBody> collectDirectoryMenu(@Field("directoryNumber") String directoryNumber,
                                                  @Field("userDirectoryCollectionMenuId") String userDirectoryCollectionMenuId);

    @GET("app/api/v1/index/floor")
    Observable<ResponseBody> getFloor(@Query("position") int position);

    /**
     * payAliForetaste and payWechatForetaste take the same foretasteTakeRecordNum on parallel
     * paths.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/pay/ali/foretaste")
    Observable<ResponseBody> payAliForetaste(@Field("foretasteTakeRecordNum") String foretasteTakeRecordNum);

    @FormUrlEncoded
    @POST("app/api/v1/directory/menu/list")
    Observable<ResponseBody> getDirectoryMenuList(@Field("directoryNumber") String directoryNumber,
                                                  @Field("page") int page);

    @FormUrlEncoded
    @POST("app/api/v1/directory/collection")
    Observable<ResponseBody> collectDirectory(@Field("directoryNumber") String directoryNumber,
                                              @Field("token") String token);

    @GET("app/api/v1/index/cate/scene/list")
    Observable<ResponseBody> getCateSceneListAlt(@Query("position") int position);

    @FormUrlEncoded
    @POST("shop/api/v1/pay/wechat/foretaste")
    Observable<ResponseBody> payWechatForetaste(@Field("foretasteTakeRecordNum") String foretasteTakeRecordNum);

    @FormUrlEncoded
    @POST("app/api/v1/promote/share/save")
    Observable<ResponseBody> saveShare(@Field("shareLogId") String shareLogId,
                                       @Field("channelName") String channelName);

    @FormUrlEncoded
    @POST("sns/api/v1/study/plan/detail/directory")
    Observable<ResponseBody> getStudyPlanDirectoryList(@Field("studyPlanNumber") String studyPlanNumber,
                                                       @Field("page") int page);

    @FormUrlEncoded
    @POST("app/api/v1/activity/sign/today")
    Observable<ResponseBody> getSignToday(@Field("") String body);

    /**
     * The score is a String here, whereas checkSubscribeBook and saveSubscribeBook send score as
     * an int.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/journal/subscribe/book")
    Observable<ResponseBody> subscribeBookJournal(@Field("bookNumber") String bookNumber,
                                                  @Field("score") String score);

    /**
     * getProduceStudyPlanList and getStudyPlanProduceList post to the same path with the same
     * fields.
     */
    @FormUrlEncoded
    @POST("sns/api/v1/produce/study/plan/list")
    Observable<ResponseBody> getProduceStudyPlanList(@Field("studyPlanNumber") String studyPlanNumber,
                                                     @Field("page") int page);

    /**
     * The address id is an int and always present, unlike the String addressId taken by the order
     * calls.
     */
    @FormUrlEncoded
    @POST("/app/api/v1/user/address/detail")
    Observable<ResponseBody> getAddressDetail(@Field("id") int id);

    @FormUrlEncoded
    @POST("app/api/v1/user/account/score")
    Observable<ResponseBody> getAccountScore(@Field("") String body);

    /**
     * updateCashCoupon and updateCertificateCoupon both take the orderNumber plus a coupon key,
     * but the coupon field names differ: couponNumber and certificateCouponNumber.
     */
    @FormUrlEncoded
    @POST("shop/api/v3/order/cash/coupon/update")
    Observable<ResponseBody> updateCashCoupon(@Field("orderNumber") String orderNumber,
                                              @Field("couponNumber") String couponNumber);

    @FormUrlEncoded
    @POST("sns/api/v1/produce/chef/list")
    Observable<ResponseBody> getChefProduceList(@Field("chefUserId") String chefUserId,
                                                @Field("page") int page);

    /**
     * Paging for the promote list goes in the query string because this is a GET.
     */
    @GET("app/api/v1/index/promote/list")
    Observable<ResponseBody> getPromoteList(@Query("page") int page);

    @FormUrlEncoded
    @POST("app/api/v1/user/invite/save")
    Observable<ResponseBody> saveInvite(@Field("inviteCode") String inviteCode);

    @FormUrlEncoded
    @POST("shop/api/v3/order/certificate/coupon/update")
    Observable<ResponseBody> updateCertificateCoupon(@Field("orderNumber") String orderNumber,
                                                     @Field("certificateCouponNumber") String certificateCouponNumber);

    /**
     * getChefRecipeList and getChefProduceList page a chef's content by the String chefUserId.
     */
    @FormUrlEncoded
    @POST("app/api/v1/chef/recipe/list")
    Observable<ResponseBody> getChefRecipeList(@Field("chefUserId") String chefUserId,
                                               @Field("page") int page);

    @FormUrlEncoded
    @POST("app/api/v1/msg/list")
    Observable<ResponseBody> getMsgList(@Field("page") int page);

    @FormUrlEncoded
    @POST("shop/api/v1/score/product/sign/page/list")
    Observable<ResponseBody> getProductSignPageList(@Field("") String body);

    @FormUrlEncoded
    @POST("sns/api/v1/produce/directory/list")
    Observable<ResponseBody> getProduceDirectoryList(@Field("directoryNumber") String directoryNumber,
                                                     @Field("page") int page);

    /**
     * Changes the delivery address of an existing v3 order.
     */
    @FormUrlEncoded
    @POST("shop/api/v3/order/update/address")
    Observable<ResponseBody> updateOrderAddress(@Field("orderNumber") String orderNumber,
                                                @Field("addressId") String addressId);

    @FormUrlEncoded
    @POST("/shop/api/v1/product/list")
    Observable<ResponseBody> getProductListPage(@Field("page") int page);

    @FormUrlEncoded
    @POST("app/api/v1/chef/directory/list")
    Observable<ResponseBody> getChefDirectoryList(@Field("page") int page);

    @FormUrlEncoded
    @POST("app/api/v1/activity/sign/save")
    Observable<ResponseBody> saveSign(@Field("") String body);

    @FormUrlEncoded
    @POST("sns/api/v1/produce/study/plan/list")
    Observable<ResponseBody> getStudyPlanProduceList(@Field("studyPlanNumber") String studyPlanNumber,
                                                     @Field("page") int page);

    /**
     * v1 coupon list. Both fields are Strings, so either can be omitted independently when null.
     */
    @FormUrlEncoded
    @POST("app/api/v1/activity/coupon/list")
    Observable<ResponseBody> getCouponList(@Field("status") String status,
                                           @Field("orderAmount") String orderAmount);

    /**
     * The chefUserId is an int here, while the other chef calls pass it as a String.
     */
    @FormUrlEncoded
    @POST("app/api/v1/chef/attention")
    Observable<ResponseBody> toggleChefAttention(@Field("chefUserId") int chefUserId);

    @FormUrlEncoded
    @POST("app/api/v1/food/calendar/detail")
    Observable<ResponseBody> getFoodCalendarDetail(@Field("dayTime") String dayTime);

    /**
     * Two query parameters. Each one that is null is left out of the URL.
     */
    @GET("app/api/v1/file/ali/yun/access")
    Observable<ResponseBody> getAliYunAccess(@Query("from") String from,
                                             @Query("number") String number);

    @FormUrlEncoded
    @POST("app/api/v1/comment/support")
    Observable<ResponseBody> supportComment(@Field("id") int id);

    @FormUrlEncoded
    @POST("app/api/v1/tips/detail")
    Observable<ResponseBody> getTipsDetail(@Field("tipsNumber") String tipsNumber);

    /**
     * Records an uploaded image name against a comment. The upload itself is not part of this
     * call.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/product/comment/sts/save/img")
    Observable<ResponseBody> saveProductCommentImg(@Field("productCommentId") String productCommentId,
                                                   @Field("imgName") String imgName);

    @FormUrlEncoded
    @POST("app/api/v1/comment/del")
    Observable<ResponseBody> deleteComment(@Field("id") int id);

    @FormUrlEncoded
    @POST("app/api/v1/tips/collection")
    Observable<ResponseBody> collectTips(@Field("tipsNumber") String tipsNumber);

    /**
     * Marks a content item as learned within a study plan. Both fields are required Strings.
     */
    @FormUrlEncoded
    @POST("sns/api/v1/study/plan/user/learn/content")
    Observable<ResponseBody> saveLearnContent(@Field("studyPlanNumber") String studyPlanNumber,
                                              @Field("contentNumber") String contentNumber);

    @FormUrlEncoded
    @POST("app/api/v1/msg/comment/list")
    Observable<ResponseBody> getMsgCommentList(@Field("page") int page);

    @FormUrlEncoded
    @POST("app/api/v1/activity/foretaste/user/foretaste/status")
    Observable<ResponseBody> getForetasteUserStatus(@Field("") String body);

    /**
     * Same journalNumber and journalPriceId pair as getJournalSubscribePrice.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/subscribe/journal/coupon/list")
    Observable<ResponseBody> getSubscribeJournalCouponList(@Field("journalNumber") String journalNumber,
                                                           @Field("journalPriceId") String journalPriceId);

    @FormUrlEncoded
    @POST("app/api/v1/msg/support/list")
    Observable<ResponseBody> getMsgSupportList(@Field("page") int page);

    @FormUrlEncoded
    @POST("app/api/v1/activity/foretaste/shipping/list")
    Observable<ResponseBody> getForetasteShippingList(@Field("foretasteTakeNum") String foretasteTakeNum);

    /**
     * Submits the address chosen for a foretaste take.
     */
    @FormUrlEncoded
    @POST("app/api/v1/activity/foretaste/take/address/save")
    Observable<ResponseBody> submitTryUseAddress(@Field("foretasteTakeNum") String foretasteTakeNum,
                                                 @Field("addressId") String addressId);

    /**
     * A query-only GET by int position, like getAdBanner and the banner lists.
     */
    @GET("channel/api/v1/promote/android/ad/list")
    Observable<ResponseBody> getAndroidAdList(@Query("position") int position);

    @FormUrlEncoded
    @POST("/shop/api/v1/index/book/recommend/list")
    Observable<ResponseBody> getBookRecommendList(@Field("") String body);

    @FormUrlEncoded
    @POST("/shop/api/v1/book/list")
    Observable<ResponseBody> getBookList(@Field("page") int page);

    @FormUrlEncoded
    @POST("/shop/api/v1/index/product/list")
    Observable<ResponseBody> getProductIndexList(@Field("") String body);

    @FormUrlEncoded
    @POST("app/api/v1/msg/notice/list")
    Observable<ResponseBody> getMsgNoticeList(@Field("page") int page);

    /**
     * Adds to the regular cart by productNumber. Quantity changes go through addOrReduceCart,
     * which uses an int id.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/cart/save")
    Observable<ResponseBody> saveCart(@Field("productNumber") String productNumber);

    @FormUrlEncoded
    @POST("sns/api/v1/produce/user/list")
    Observable<ResponseBody> getProduceUserList(@Field("page") int page);

    /**
     * getCartList and getEmployeeCartList take only the free-form field, on separate cart paths.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/cart/list")
    Observable<ResponseBody> getCartList(@Field("") String body);

    /**
     * The produce feeds (sns, user and follow lists) page with a single int page field.
     */
    @FormUrlEncoded
    @POST("sns/api/v1/produce/sns/list")
    Observable<ResponseBody> getProduceSnsList(@Field("page") int page);

    @FormUrlEncoded
    @POST("/shop/api/v1/employee/cart/list")
    Observable<ResponseBody> getEmployeeCartList(@Field("") String body);

    @FormUrlEncoded
    @POST("sns/api/v1/produce/follow/list")
    Observable<ResponseBody> getProduceFollowList(@Field("page") int page);

    /**
     * Opens the payment page for a single product, in contrast to payCartPage, which takes cart
     * ids.
     */
    @FormUrlEncoded
    @POST("/shop/api/v1/pay/page/product")
    Observable<ResponseBody> payPageProduct(@Field("productNumber") String productNumber);

    @GET("channel/api/v1/promote/android/banner/list")
    Observable<ResponseBody> getAndroidBannerList(@Query("position") int position);

    /**
     * Posts to the index journal list, the non-recommend sibling of getJournalIndexRecommendList.
     */
    @FormUrlEncoded
    @POST("shop/api/v1/index/journal/list")
    Observable<ResponseBody> getHotList(@Field("") String body);
}
