/*
 * Builds the API and repository objects its eight methods return, making a new instance on every
 * call, so nothing is cached or shared between callers. Six constructors receive null,
 * LoginRepository receives a string, and CategoryService takes no argument. Choose a provider by
 * its return type, because names such as provideHomeModel do not say what they build.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.category.api.CategoryService;
import com.garnetro.bt.tab.category.api.CommentService;
import com.garnetro.bt.tab.home.api.CommentApi;
import com.garnetro.bt.tab.home.api.CommentListApi;
import com.garnetro.bt.tab.home.api.HomeApi2;
import com.garnetro.bt.tab.home.api.ReplyApi;
import com.garnetro.bt.tab.home.api.SearchApi;
import com.garnetro.bt.tab.login.auth.LoginRepository;

public class PresenterModule {
    public PresenterModule() {

    }

    public HomeApi2 provideHomeModel(){
        return new HomeApi2(null);
    }

    public CategoryService provideCategoryModel(){
        return new CategoryService();
    }

    public LoginRepository provideLoginModel(){
        return new LoginRepository("");
    }

    public SearchApi provideHomeDataModel(){
        return new SearchApi(null);
    }

    public CommentApi provideHomeListModel(){
        return new CommentApi(null);
    }

    public ReplyApi provideHomeDetailModel(){
        return new ReplyApi(null);
    }

    public CommentService provideCategoryListModel(){
        return new CommentService(null);
    }

    public CommentListApi provideHomeFeedModel(){
        return new CommentListApi(null);
    }

}
