package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.api.CommentApi;

/**
 * Serves CommentApi; b() and provide() both call provideHomeListModel on every request.
 */
public final class HomeAdapterProviderFactory implements a.a.b_2<CommentApi> {
  private final PresenterModule module;

  public HomeAdapterProviderFactory(PresenterModule module) {
    // Evaluated only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override public CommentApi b() {
    return provide();
  }

  public CommentApi provide() {
    return a.a.c.a(module.provideHomeListModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<CommentApi> create(PresenterModule module) {
    return new HomeAdapterProviderFactory(module);
  }
}
