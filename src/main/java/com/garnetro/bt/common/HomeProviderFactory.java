package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.api.HomeApi2;

/**
 * Serves HomeApi2; every b() or provide() call reaches provideHomeModel on the held module.
 */
public final class HomeProviderFactory implements a.a.b_2<HomeApi2> {
  private final PresenterModule module;

  public HomeProviderFactory(PresenterModule module) {
    // Skipped when assertions are disabled.
    assert module != null;
    this.module = module;
  }

  @Override public HomeApi2 b() {
    return provide();
  }

  public HomeApi2 provide() {
    return a.a.c.a(module.provideHomeModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<HomeApi2> create(PresenterModule module) {
    return new HomeProviderFactory(module);
  }
}
