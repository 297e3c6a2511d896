package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.api.CommentListApi;

/**
 * Serves CommentListApi from provideHomeFeedModel, making one module call per b() or provide()
 * request.
 */
public final class HomeRepositoryProviderFactory implements a.a.b_2<CommentListApi> {
  private final PresenterModule module;

  public HomeRepositoryProviderFactory(PresenterModule module) {
    // A null module passes unnoticed when assertions are off.
    assert module != null;
    this.module = module;
  }

  @Override public CommentListApi b() {
    return provide();
  }

  public CommentListApi provide() {
    return a.a.c.a(module.provideHomeFeedModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<CommentListApi> create(PresenterModule module) {
    return new HomeRepositoryProviderFactory(module);
  }
}
