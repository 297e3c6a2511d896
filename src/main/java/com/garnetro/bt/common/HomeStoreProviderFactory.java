package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.api.SearchApi;

/**
 * Serves SearchApi from provideHomeDataModel; b() and provide() call the module on every request.
 */
public final class HomeStoreProviderFactory implements a.a.b_2<SearchApi> {
  private final PresenterModule module;

  public HomeStoreProviderFactory(PresenterModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override public SearchApi b() {
    return provide();
  }

  public SearchApi provide() {
    return a.a.c.a(module.provideHomeDataModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<SearchApi> create(PresenterModule module) {
    return new HomeStoreProviderFactory(module);
  }
}
