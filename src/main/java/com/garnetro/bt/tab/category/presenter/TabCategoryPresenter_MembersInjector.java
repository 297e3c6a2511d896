/*
 * Fills the injected categoryModel field of a TabCategoryPresenter from a Provider. This happens
 * either through an instance made by create or through the static injectCategoryModel helper, and
 * each injection calls the Provider's get once.
 */
package com.garnetro.bt.tab.category.presenter;

import com.garnetro.bt.tab.category.modelapi.TabCategoryModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabCategoryPresenter_MembersInjector
    implements MembersInjector<TabCategoryPresenter> {

  private final Provider<TabCategoryModel> categoryModelProvider;

  public TabCategoryPresenter_MembersInjector(
      Provider<TabCategoryModel> categoryModelProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails later, at injection.
    assert categoryModelProvider != null;
    this.categoryModelProvider = categoryModelProvider;
  }

  public static MembersInjector<TabCategoryPresenter> create(
      Provider<TabCategoryModel> categoryModelProvider) {
      return new TabCategoryPresenter_MembersInjector(categoryModelProvider);
  }

  @Override
  public void injectMembers(TabCategoryPresenter instance) {
    // A null presenter fails at once with NullPointerException, before the provider is asked for a
    // model.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.categoryModel = categoryModelProvider.get();
  }

  public static void injectCategoryModel(TabCategoryPresenter instance,
      Provider<TabCategoryModel> categoryModelProvider) {
    instance.categoryModel = categoryModelProvider.get();
  }

}
