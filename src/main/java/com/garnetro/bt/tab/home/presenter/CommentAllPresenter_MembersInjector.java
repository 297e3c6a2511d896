/*
 * Sets the commentAllModel field of a CommentAllPresenter from a Dagger Provider. Both
 * injectMembers and the static injectAllModel do this, and each calls get on the provider once per
 * injection.
 */
package com.garnetro.bt.tab.home.presenter;

import com.garnetro.bt.tab.home.modelapi.CommentAllModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentAllPresenter_MembersInjector
    implements MembersInjector<CommentAllPresenter> {
  private final Provider<CommentAllModel> allModelProvider;

  public CommentAllPresenter_MembersInjector(Provider<CommentAllModel> allModelProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider can be stored
    // here and fail later, when get is called.
    assert allModelProvider != null;
    this.allModelProvider = allModelProvider;
  }

  public static MembersInjector<CommentAllPresenter> create(
      Provider<CommentAllModel> allModelProvider) {
    return new CommentAllPresenter_MembersInjector(allModelProvider);
  }

  @Override
  public void injectMembers(CommentAllPresenter instance) {
    // A null instance is rejected before the provider is used, so no model is obtained for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commentAllModel = allModelProvider.get();
  }

  /**
   * This static path has no null check of its own, unlike injectMembers.
   */
  public static void injectAllModel(
      CommentAllPresenter instance, Provider<CommentAllModel> allModelProvider) {
    instance.commentAllModel = allModelProvider.get();
  }
}
