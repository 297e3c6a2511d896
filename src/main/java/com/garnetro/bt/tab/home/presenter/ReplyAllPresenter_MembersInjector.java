/*
 * Assigns ReplyAllPresenter's package-private replyApi field from a Provider of ReplyApi. It calls
 * get() once per injectMembers call.
 */
package com.garnetro.bt.tab.home.presenter;

import com.garnetro.bt.tab.home.api.ReplyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyAllPresenter_MembersInjector implements MembersInjector<ReplyAllPresenter> {
  private final Provider<ReplyApi> replyApiProvider;

  public ReplyAllPresenter_MembersInjector(Provider<ReplyApi> replyApiProvider) {
    // The assert runs only when the JVM has assertions enabled. Otherwise a null provider fails
    // later, when injectMembers calls get().
    assert replyApiProvider != null;
    this.replyApiProvider = replyApiProvider;
  }

  public static MembersInjector<ReplyAllPresenter> create(Provider<ReplyApi> replyApiProvider) {
    return new ReplyAllPresenter_MembersInjector(replyApiProvider);
  }

  @Override
  public void injectMembers(ReplyAllPresenter instance) {
    // A null target is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.replyApi = replyApiProvider.get();
  }
}
