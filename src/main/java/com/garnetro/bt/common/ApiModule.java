/*
 * Supplies one model object per feature, each through a @Singleton provider, so a component holds
 * a single instance of each of the eight model types. Every provider builds its model with a fixed
 * constructor argument rather than anything injected.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.category.modelapi.ArticalDetailModel;
import com.garnetro.bt.tab.category.modelapi.TabCategoryModel;
import com.garnetro.bt.tab.home.modelapi.CommentAllModel;
import com.garnetro.bt.tab.home.modelapi.ContentDetailModel;
import com.garnetro.bt.tab.home.modelapi.ReplayAllModel;
import com.garnetro.bt.tab.home.modelapi.TabHomeModel;
import com.garnetro.bt.tab.home.modelapi.VideoDetailModel;
import com.garnetro.bt.tab.login.apimodule.NewActivityModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApiModule {
    @Provides
    @Singleton
    public TabHomeModel getBanner() {
        // Most models here receive null as their constructor argument; TabCategoryModel takes no
        // argument at all.
        return new TabHomeModel(null);
    }

    @Provides
    @Singleton
    public TabCategoryModel getCategory() {
        return new TabCategoryModel();
    }

    @Provides
    @Singleton
    public NewActivityModel enterNewactivity() {
        // NewActivityModel is the one model given an empty string instead of null.
        return new NewActivityModel("");
    }

    @Provides
    @Singleton
    public VideoDetailModel getVideoModel() {
        return new VideoDetailModel(null);
    }

    @Provides
    @Singleton
    public CommentAllModel getCommentAllModel() {
        return new CommentAllModel(null);
    }

    @Provides
    @Singleton
    public ReplayAllModel getReplayAllModel() {
        return new ReplayAllModel(null);
    }

    @Provides
    @Singleton
    public ArticalDetailModel getArticalDetailModel() {
        return new ArticalDetailModel(null);
    }

    @Provides
    @Singleton
    public ContentDetailModel getContentDetailModel() {return new ContentDetailModel(null);}
}
