/*
 * Declares nine inject overloads, one per presenter type, and nothing else. Java picks the
 * overload at compile time from the argument's declared type, so a presenter must be passed as one
 * of these exact types. inject(LoginPresenter) matches the call that NewActivity.providePresenter
 * makes on the application's api component.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.category.presenter.CategoryArticalPresenter;
import com.garnetro.bt.tab.category.api.ArticalDetailPresenter;
import com.garnetro.bt.tab.home.presenter.CommentAllPresenter;
import com.garnetro.bt.tab.home.presenter.ReplyAllPresenter;
import com.garnetro.bt.tab.home.presenter.TabHomePresenter;
import com.garnetro.bt.tab.home.presenter.MainSearchPresenter;
import com.garnetro.bt.tab.home.presenter.VideoDetailPresenter;
import com.garnetro.bt.tab.home.presenter.ContentDetailPresenter;
import com.garnetro.bt.tab.login.auth.LoginPresenter;

public interface PresenterInjector {

    void inject(TabHomePresenter homePresenter);

    void inject(ReplyAllPresenter moreReplyPresenter);

    void inject(MainSearchPresenter mainSearchPresenter);

    void inject(VideoDetailPresenter videoDetailPresenter);

    void inject(ContentDetailPresenter homeDetailPresenter);

    void inject(CommentAllPresenter moreCommentPresenter);

    void inject(ArticalDetailPresenter articalDetailPresenter);

    void inject(CategoryArticalPresenter categoryArticalPresenter);

    void inject(LoginPresenter loginPresenter);
}
