/*
 * Sets the model field of a TabHomePresenter from a Dagger Provider of TabHomeModel. It does this
 * through injectMembers or the static injectTabHomeModel, and each calls get once per injection.
 */
package com.garnetro.bt.tab.home.presenter;

import com.garnetro.bt.tab.home.modelapi.TabHomeModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabHomePresenter_MembersInjector implements MembersInjector<TabHomePresenter> {
  private final Provider<TabHomeModel> tabHomeModelProvider;

  public TabHomePresenter_MembersInjector(Provider<TabHomeModel> tabHomeModelProvider) {
    // This check is active only with assertions enabled. Otherwise a null provider is stored and
    // fails later, on get.
    assert tabHomeModelProvider != null;
    this.tabHomeModelProvider = tabHomeModelProvider;
  }

  public static MembersInjector<TabHomePresenter> create(
      Provider<TabHomeModel> tabHomeModelProvider) {
    return new TabHomePresenter_MembersInjector(tabHomeModelProvider);
  }

  @Override
  public void injectMembers(TabHomePresenter instance) {
    // A null instance fails fast, before any model is obtained.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = tabHomeModelProvider.get();
  }

  /**
   * Unlike injectMembers, this path does no null check on the instance.
   */
  public static void injectTabHomeModel(
      TabHomePresenter instance, Provider<TabHomeModel> tabHomeModelProvider) {
    instance.model = tabHomeModelProvider.get();
  }
}
