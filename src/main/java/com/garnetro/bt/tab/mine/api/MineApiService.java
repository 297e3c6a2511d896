package com.garnetro.bt.tab.mine.api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * “我的”模块相关的网络接口
 */
public interface MineApiService {

    /**
     * 获取推荐用户列表
     */
    @POST("app/api/v1/user/recommend/list")
    @FormUrlEncoded
    Observable<ResponseBody> loadRecommendUsers(@Field("page") int page);

    /**
     * 修改用户的生日
     */
    @POST("app/api/v1/user/update/birthday")
    @FormUrlEncoded
    Observable<ResponseBody> updateBirthday(@Field("birthday") long birthday);

    /**
     * 订阅报刊
     */
    @POST("shop/api/v2/journal/subscibe")
    @FormUrlEncoded
    Observable<ResponseBody> subscribeJournal(@Field("") String info);

    /**
     * 获取用户关注的厨师列表
     */
    @POST("app/api/v1/chef/show/attention")
    @FormUrlEncoded
    Observable<ResponseBody> loadChefAttentions(@Field("token") String token, @Field("page") int page);

    /**
     * 修改密码
     */
    @POST("app/api/v1/user/update/password")
    @FormUrlEncoded
    Observable<ResponseBody> updatePassword(@Field("password") String password, @Field("newPassword") String newPassword);

    /**
     * 提意见
     */
    @POST("app/api/v1/msg/advice/save")
    @FormUrlEncoded
    Observable<ResponseBody> saveAdvice(@Field("phoneVersion") String phoneVersion, @Field("content") String content, @Field("version") String version);

    /**
     * 保存菜谱
     */
    @POST("sns/api/v1/recipe/save")
    @FormUrlEncoded
    Observable<ResponseBody> saveRecipe(@Field("directory") String directory, @Field("directoryTasteList") String directoryTasteList, @Field("directoryFoodList") String directoryFoodList, @Field("cookbookList") String cookbookList, @Field("cookbookTipsList") String cookbookTipsList, @Field("directoryCategoryList") String directoryCategoryList);

    /**
     * 上传头像
     */
    @POST("app/api/v1/user/upload/head")
    @Multipart
    Observable<ResponseBody> uploadHead(@Part("token") String token, @Part MultipartBody.Part file);

    /**
     * 获取用户的文章收藏
     */
    @POST("app/api/v1/user/collection/article/list")
    @FormUrlEncoded
    Observable<ResponseBody> loadCollectedArticles(@Field("page") int page);

    /**
     * 删除浏览记录
     */
    @POST("app/api/v1/user/view/del")
    @FormUrlEncoded
    Observable<ResponseBody> deleteViewRecord(@Field("") String info);

    /**
     * 获取浏览记录
     */
    @POST("app/api/v1/user/view/list")
    @FormUrlEncoded
    Observable<ResponseBody> loadViewRecords(@Field("token") String token, @Field("page") int page);

    /**
     * 获取阿里云访问凭证
     */
    @GET("app/api/v1/file/ali/yun/access")
    Observable<ResponseBody> getAliyunAccess(@Query("from") String from, @Query("number") String number);

    /**
     * 修改菜单信息
     */
    @POST("app/api/v1/directory/menu/update")
    @FormUrlEncoded
    Observable<ResponseBody> updateDirectoryMenu(@Field("userDirectoryCollectionMenuId") String userDirectoryCollectionMenuId, @Field("userDirectoryCollectionMenuName") String userDirectoryCollectionMenuName, @Field("userDirectoryCollectionMenuIntro") String userDirectoryCollectionMenuIntro);

    /**
     * 获取用户收藏的小贴士
     */
    @POST("app/api/v1/tips/user/collection")
    @FormUrlEncoded
    Observable<ResponseBody> loadCollectedTips(@Field("page") int page);

    /**
     * 修改昵称
     */
    @POST("app/api/v1/user/update/nick")
    @FormUrlEncoded
    Observable<ResponseBody> updateNickName(@Field("nickName") String nickName);

    /**
     * 加载用户菜谱列表
     */
    @POST("sns/api/v1/recipe/user/list")
    @FormUrlEncoded
    Observable<ResponseBody> loadUserRecipes(@Field("userDirectoryStatus") String from, @Field("page") int page);

    /**
     * QQ登录绑定
     */
    @POST("app/api/v1/user/qq/bind")
    @FormUrlEncoded
    Observable<ResponseBody> bindQq(@Field("accessToken") String token, @Field("openId") String openId);

    /**
     * 获取用户的 failarmy 收藏
     */
    @POST("app/api/v1/directory/failarmy/user/collection")
    @FormUrlEncoded
    Observable<ResponseBody> loadCollectedFailArmy(@Field("page") int page);

    /**
     * 修改星座
     */
    @POST("app/api/v1/user/update/constellation")
    @FormUrlEncoded
    Observable<ResponseBody> updateConstellation(@Field("constellation") String constellation);

    /**
     * 加载菜单的内容
     */
    @POST("app/api/v1/directory/menu/collection/list")
    @FormUrlEncoded
    Observable<ResponseBody> loadDirectoryMenuCollections(@Field("userDirectoryCollectionMenuId") String menuId, @Field("page") int page);

    /**
     * 微博登录绑定
     */
    @POST("app/api/v1/user/weibo/bind")
    @FormUrlEncoded
    Observable<ResponseBody> bindWeibo(@Field("accessToken") String accessToken, @Field("weiBoId") String weiBoId);

    /**
     * 更新性别
     */
    @POST("app/api/v1/user/update/sex")
    @FormUrlEncoded
    Observable<ResponseBody> updateSex(@Field("sex") int sex);

    /**
     * 修改地址
     */
    @POST("app/api/v1/user/update/address")
    @FormUrlEncoded
    Observable<ResponseBody> updateAddress(@Field("country") String country);

    /**
     * 获取学习计划
     */
    @POST("sns/api/v1/study/plan/user/list")
    @FormUrlEncoded
    Observable<ResponseBody> loadStudyPlans(@Field("page") int page);

    /** 退出登陆 **/
    @POST("app/api/v1/user/logout")
    @FormUrlEncoded
    Observable<ResponseBody> logout(@Field("") String info);

    /** 获取当前用户的资金信息 **/
    @POST("app/api/v1/user/employee/funds")
    @FormUrlEncoded
    Observable<ResponseBody> loadEmployeeFunds(@Field("") String info);

    /** 申请目录编号 **/
    @POST("sns/api/v1/directory/number/save")
    @FormUrlEncoded
    Observable<ResponseBody> saveDirectoryNumber(@Field("") String info);

    /** 获取菜谱口味 **/
    @POST("sns/api/v1/recipe/taste/list")
    @FormUrlEncoded
    Observable<ResponseBody> loadRecipeTastes(@Field("") String info);

    /** 获取目录分类 **/
    @POST("sns/api/v1/directory/category/list")
    @FormUrlEncoded
    Observable<ResponseBody> loadDirectoryCategories(@Field("") String info);

    /** 删除我的菜谱 **/
    @POST("sns/api/v1/directory/del")
    @FormUrlEncoded
    Observable<ResponseBody> deleteDirectory(@Field("directoryNumber") String directoryNumber);

    /** 获取搜索到的食材列表 **/
    @POST("sns/api/v1/recipe/food/list")
    @FormUrlEncoded
    Observable<ResponseBody> loadRecipeFoods(@Field("foodName") String foodName);

    /** 提交制作菜谱 **/
    @POST("sns/api/v1/recipe/submit")
    @FormUrlEncoded
    Observable<ResponseBody> submitRecipe(@Field("directoryNumber") String directoryNumber);

    /** 查询菜谱数量 **/
    @POST("sns/api/v1/recipe/count")
    @FormUrlEncoded
    Observable<ResponseBody> loadRecipeCount(@Field("") String info);

    /** 获取菜谱预览 **/
    @POST("sns/api/v1/recipe/show/view")
    @FormUrlEncoded
    Observable<ResponseBody> loadRecipeView(@Field("directoryNumber") String directoryNumber);

    /** 获取菜谱数量 **/
    @POST("sns/api/v1/recipe/count")
    @FormUrlEncoded
    Observable<ResponseBody> loadRecipeTotal(@Field("") String info);

    /** 账号登陆 **/
    @POST("app/api/v1/user/login/account")
    @FormUrlEncoded
    Observable<ResponseBody> loginWithAccount(@Field("") String info);

    /** 获取用户的菜单 **/
    @POST("app/api/v1/directory/menu/user/list")
    @FormUrlEncoded
    Observable<ResponseBody> loadUserDirectoryMenus(@Field("") String info);

    /** 删除菜单 **/
    @POST("app/api/v1/directory/menu/del")
    @FormUrlEncoded
    Observable<ResponseBody> deleteDirectoryMenu(@Field("userDirectoryCollectionMenuId") String menuId);

    /**
     * 绑定别人的QQ
     */
    @POST("app/api/v1/user/qq/transfer/bind")
    @FormUrlEncoded
    Observable<ResponseBody> transferQqBind(@Field("tempQQId") String tempQQId);

    /**
     * 微信登陆绑定
     */
    @POST("app/api/v1/user/wechat/bind")
    @FormUrlEncoded
    Observable<ResponseBody> bindWechat(@Field("code") String code);

    /**
     * 取消微信登陆绑定
     */
    @POST("app/api/v1/user/wechat/cancel/bind")
    @FormUrlEncoded
    Observable<ResponseBody> cancelWechatBind(@Field("") String info);

    /**
     * 绑定别人的微信号
     */
    @POST("app/api/v1/user/wechat/transfer/bind")
    @FormUrlEncoded
    Observable<ResponseBody> transferWechatBind(@Field("tempWechatId") String tempWechatId);

    /**
     * 取消QQ绑定
     */
    @POST("app/api/v1/user/qq/cancel/bind")
    @FormUrlEncoded
    Observable<ResponseBody> cancelQqBind(@Field("") String info);

    /**
     * 取消微博的登陆绑定
     */
    @POST("app/api/v1/user/weibo/cancel/bind")
    @FormUrlEncoded
    Observable<ResponseBody> cancelWeiboBind(@Field("") String info);

    /**
     * 绑定别人的微博
     */
    @POST("app/api/v1/user/weibo/transfer/bind")
    @FormUrlEncoded
    Observable<ResponseBody> transferWeiboBind(@Field("tempWeiboId") String tempWeiboId);

    /**
     * 获取账号的绑定信息
     */
    @POST("app/api/v1/user/bind/info")
    @FormUrlEncoded
    Observable<ResponseBody> getAccountBindInfo(@Field("") String info);

}
