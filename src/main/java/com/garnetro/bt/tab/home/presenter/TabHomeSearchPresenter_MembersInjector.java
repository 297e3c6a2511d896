/*
 * Dagger members injector that fills the tabHomeModel field of a TabHomeSearchPresenter from a
 * provider given at construction; both injectMembers and the static injectModel assign whatever
 * the provider returns.
 */
package com.garnetro.bt.tab.home.presenter;

import com.garnetro.bt.tab.home.modelapi.TabHomeModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabHomeSearchPresenter_MembersInjector implements MembersInjector<TabHomeSearchPresenter> {
  private final Provider<TabHomeModel> modelProvider;

  public TabHomeSearchPresenter_MembersInjector(final Provider<TabHomeModel> modelProvider) {
    // The null check is an assert, so it runs only when assertions are enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<TabHomeSearchPresenter> create(
      final Provider<TabHomeModel> modelProvider) {
    return new TabHomeSearchPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(final TabHomeSearchPresenter instance) {
    // Only the instance is checked here; the static injectModel below checks neither argument.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() call is made on each injection, so how instances are shared depends on the
    // provider's scope.
    instance.tabHomeModel = this.modelProvider.get();
  }

  public static void injectModel(final TabHomeSearchPresenter instance,
      final Provider<TabHomeModel> modelProvider) {
    instance.tabHomeModel = modelProvider.get();
  }
}
