/*
 * Fills the injected tabCategoryModel field of a TabArticalPresenter from a Provider. This happens
 * either through an instance made by create or through the static injectModel helper, and each
 * injection calls the Provider's get once.
 */
package com.garnetro.bt.tab.category.presenter;

import com.garnetro.bt.tab.category.modelapi.TabCategoryModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabArticalPresenter_MembersInjector
    implements MembersInjector<TabArticalPresenter> {

  private final Provider<TabCategoryModel> tabCategoryModelProvider;

  public TabArticalPresenter_MembersInjector(
      Provider<TabCategoryModel> tabCategoryModelProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails later, at injection.
    assert tabCategoryModelProvider != null;
    this.tabCategoryModelProvider = tabCategoryModelProvider;
  }

  public static MembersInjector<TabArticalPresenter> create(
      Provider<TabCategoryModel> tabCategoryModelProvider) {
      return new TabArticalPresenter_MembersInjector(tabCategoryModelProvider);
  }

  @Override
  public void injectMembers(TabArticalPresenter instance) {
    // A null presenter fails at once with NullPointerException, before the provider is asked for a
    // model.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tabCategoryModel = tabCategoryModelProvider.get();
  }

  public static void injectModel(TabArticalPresenter instance,
      Provider<TabCategoryModel> modelProvider) {
    instance.tabCategoryModel = modelProvider.get();
  }

}
