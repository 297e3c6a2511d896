/*
 * Assigns ContentDetailPresenter's api field from a Provider of CommentListApi. The provider is
 * asked for a value on every injectMembers call.
 */
package com.garnetro.bt.tab.home.presenter;

import com.garnetro.bt.tab.home.api.CommentListApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentDetailPresenter_MembersInjector implements MembersInjector<ContentDetailPresenter> {
  private final Provider<CommentListApi> commentApiProvider;

  public ContentDetailPresenter_MembersInjector(Provider<CommentListApi> commentApiProvider) {
    // The assert runs only when the JVM has assertions enabled. Otherwise a null provider surfaces
    // later as a NullPointerException inside injectMembers.
    assert commentApiProvider != null;
    this.commentApiProvider = commentApiProvider;
  }

  public static MembersInjector<ContentDetailPresenter> create(Provider<CommentListApi> commentApiProvider) {
    return new ContentDetailPresenter_MembersInjector(commentApiProvider);
  }

  @Override
  public void injectMembers(ContentDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each call yields a new CommentListApi depends on the provider passed in.
    instance.api = commentApiProvider.get();
  }
}
