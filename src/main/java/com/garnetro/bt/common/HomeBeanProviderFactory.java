package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.api.ReplyApi;

/**
 * Serves ReplyApi; each b() or provide() call goes to provideHomeDetailModel on the module.
 */
public final class HomeBeanProviderFactory implements a.a.b_2<ReplyApi> {
  private final PresenterModule module;

  public HomeBeanProviderFactory(PresenterModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override public ReplyApi b() {
    return provide();
  }

  public ReplyApi provide() {
    return a.a.c.a(module.provideHomeDetailModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<ReplyApi> create(PresenterModule module) {
    return new HomeBeanProviderFactory(module);
  }
}
