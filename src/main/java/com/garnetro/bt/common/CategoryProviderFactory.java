/*
 * Adapts provideCategoryListModel to Dagger's Factory; the component wraps it in DoubleCheck, so
 * every ArticalDetailPresenter it injects shares the one CommentService first returned.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.category.api.CommentService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves CommentService from provideCategoryListModel; get() and provide() make the same module call
 * every time.
 */
public final class CategoryProviderFactory implements Factory<CommentService> {
  private final PresenterModule module;

  public CategoryProviderFactory(PresenterModule module) {
    // Checked only when Java assertions are enabled; otherwise a null module is stored and fails
    // with NullPointerException on the first provide().
    assert module != null;
    this.module = module;
  }

  @Override public CommentService get() {
    return provide();
  }

  public CommentService provide() {
    return Preconditions.checkNotNull(module.provideCategoryListModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentService> create(PresenterModule module) {
    return new CategoryProviderFactory(module);
  }
}
