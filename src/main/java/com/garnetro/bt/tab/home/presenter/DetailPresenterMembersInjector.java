/*
 * Dagger members injector that fills the commentApi field of a CommentAllPresenter from a Provider
 * of CommentApi. create and the constructor only keep the provider. injectMembers rejects a null
 * target with NullPointerException, then asks the provider for a value on every call, so whether
 * presenters share one CommentApi depends on that provider.
 */
package com.garnetro.bt.tab.home.presenter;

import com.garnetro.bt.tab.home.api.CommentApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailPresenterMembersInjector
  implements MembersInjector<CommentAllPresenter>
{
  private final Provider<CommentApi> dataProvider;
  
  public DetailPresenterMembersInjector(Provider<CommentApi> paramProvider)
  {
    assert (paramProvider != null);
    this.dataProvider = paramProvider;
  }
  
  public static MembersInjector<CommentAllPresenter> create(Provider<CommentApi> paramProvider)
  {
    return new DetailPresenterMembersInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(CommentAllPresenter paramCommentAllPresenter)
  {
    if (paramCommentAllPresenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider.get() runs for each injected presenter rather than a value cached in this
    // injector.
    paramCommentAllPresenter.commentApi = this.dataProvider.get();
  }
}
