/*
 * Dagger members injector that sets the api field of a VideoDetailPresenter from a Provider of
 * SearchApi. create and the constructor just keep the provider. injectMembers throws
 * NullPointerException for a null presenter, otherwise it calls provider.get() each time, so the
 * provider decides whether presenters share one SearchApi instance.
 */
package com.garnetro.bt.tab.home.presenter;

import com.garnetro.bt.tab.home.api.SearchApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailPresenterMembersInjector
  implements MembersInjector<VideoDetailPresenter>
{
  private final Provider<SearchApi> apiProvider;
  
  public VideoDetailPresenterMembersInjector(Provider<SearchApi> paramProvider)
  {
    assert (paramProvider != null);
    this.apiProvider = paramProvider;
  }
  
  public static MembersInjector<VideoDetailPresenter> create(Provider<SearchApi> paramProvider)
  {
    return new VideoDetailPresenterMembersInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(VideoDetailPresenter paramVideoDetailPresenter)
  {
    if (paramVideoDetailPresenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter's factories use this field, so this assignment must come before the presenter
    // starts any request.
    paramVideoDetailPresenter.api = this.apiProvider.get();
  }
}
