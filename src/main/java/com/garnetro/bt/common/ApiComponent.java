/*
 * Declares a singleton Dagger component, built from ApiModule, whose inject methods fill the
 * injected fields of ten presenter types. Callers get an implementation from DaggerApiComponent
 * and pass an already constructed presenter to the matching inject overload. The component never
 * creates presenters itself; it only supplies the models they depend on.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.category.modelapi.ArticalDetailPresenter;
import com.garnetro.bt.tab.category.presenter.TabArticalPresenter;
import com.garnetro.bt.tab.category.presenter.TabCategoryPresenter;
import com.garnetro.bt.tab.home.presenter.CommentAllPresenter;
import com.garnetro.bt.tab.home.presenter.ContentDetailPresenter;
import com.garnetro.bt.tab.home.presenter.ReplayAllPresenter;
import com.garnetro.bt.tab.home.presenter.TabHomePresenter;
import com.garnetro.bt.tab.home.presenter.TabHomeSearchPresenter;
import com.garnetro.bt.tab.home.presenter.VideoDetailPresenter;
import com.garnetro.bt.tab.login.apimodule.NewActivityPresenter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApiModule.class})
public interface ApiComponent {
    void inject(TabHomePresenter tabHomePresenter);
    void inject(TabHomeSearchPresenter tabHomeSearchPresenter);
    void inject(TabCategoryPresenter tabCategoryPresenter);
    void inject(TabArticalPresenter tabArticalPresenter);
    void inject(NewActivityPresenter newActivityPresenter);
    void inject(VideoDetailPresenter videoDetailPresenter);
    void inject(CommentAllPresenter commentAllPresenter);
    void inject(ReplayAllPresenter replayAllPresenter);
    void inject(ArticalDetailPresenter articalDetailPresenter);
    void inject(ContentDetailPresenter contentDetailPresenter);

}
