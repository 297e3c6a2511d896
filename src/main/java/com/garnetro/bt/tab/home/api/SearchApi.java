/*
 * Forwards search-screen calls to HomeApi, and each method returns the service call's Observable
 * of the raw response body. Most methods go through createMainApi; searchHotWords uses
 * createSnsApi and addSearchTag uses createSearchApi. Several methods reach the same endpoints as
 * CommentListApi, such as saveComment, replyComment, supportComment and deleteComment. They keep
 * the same fixed trailing 1 where it appears.
 */
package com.garnetro.bt.tab.home.api;

import com.garnetro.bt.base.ApiClient;

import okhttp3.ResponseBody;

import rx.Observable;

public class SearchApi extends ApiClient<HomeApi, SearchApi> {

    public SearchApi(String apiUrl) {
        super(apiUrl);
    }

    @Override
    protected Class<HomeApi> getServiceClass() {
        return HomeApi.class;
    }

    public Observable<ResponseBody> fetchSearchResults(int productId, String productKeyword) {
        return createMainApi()
                .shareDirectory(productId, productKeyword);
    }

    public Observable<ResponseBody> fetchSearchPage(String searchText, int page) {
        // The argument order differs from this method's parameters. page goes first and searchText
        // second, followed by a fixed 1. For example, fetchSearchPage("tea", 2) sends
        // getCommentList(2, "tea", 1).
        return createMainApi()
                .getCommentList(page,searchText,1);
    }

    public Observable<ResponseBody> fetchSearchByKey(String keyWord, String code) {
        return createMainApi()
                .saveComment(keyWord,code,1);
    }

    public Observable<ResponseBody> fetchSearchSorted(int searchId, String sortKey) {
        return createMainApi()
                .replyComment(searchId, sortKey);
    }


    public Observable<ResponseBody> searchHotWords(String code) {
        // Uses the SNS service with a constant 1 as the second argument.
        return createSnsApi()
                .getProduceDirectoryList(code,1);
    }

    public Observable<ResponseBody> fetchSearchCount(int id) {
        return createMainApi()
                .supportComment(id);
    }

    public Observable<ResponseBody> fetchSearchDetail(int searchId, String searchKey) {
        return createMainApi()
                .reportComment(searchId,searchKey);
    }

    public Observable<ResponseBody> fetchSearchItem(int id) {
        return createMainApi()
                .deleteComment(id);
    }

    public Observable<ResponseBody> addSearchTag(String keyWord) {
        // Goes through createSearchApi rather than the main service.
        return createSearchApi()
                .getFoodProductList(keyWord);
    }

    public Observable<ResponseBody> addSearchHistory(String keyword) {
        return createMainApi()
                .supportDirectory(keyword);
    }
}
