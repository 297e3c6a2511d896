package com.garnetro.bt.common;

import com.garnetro.bt.tab.category.api.CommentService;

/**
 * Serves CommentService from provideCategoryListModel; b() and provide() make the same module call
 * every time.
 */
public final class CategoryProviderFactory implements a.a.b_2<CommentService> {
  private final PresenterModule module;

  public CategoryProviderFactory(PresenterModule module) {
    // Runs only with assertions enabled; otherwise null is stored.
    assert module != null;
    this.module = module;
  }

  @Override public CommentService b() {
    return provide();
  }

  public CommentService provide() {
    return a.a.c.a(module.provideCategoryListModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<CommentService> create(PresenterModule module) {
    return new CategoryProviderFactory(module);
  }
}
