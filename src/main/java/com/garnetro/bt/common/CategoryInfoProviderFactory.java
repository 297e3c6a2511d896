package com.garnetro.bt.common;

import com.garnetro.bt.tab.category.api.CategoryService;

/**
 * Serves CategoryService from provideCategoryModel, calling the module anew on each b() or
 * provide().
 */
public final class CategoryInfoProviderFactory implements a.a.b_2<CategoryService> {
  private final PresenterModule module;

  public CategoryInfoProviderFactory(PresenterModule module) {
    // Has no effect unless assertions are enabled at runtime.
    assert module != null;
    this.module = module;
  }

  @Override public CategoryService b() {
    return provide();
  }

  public CategoryService provide() {
    return a.a.c.a(module.provideCategoryModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<CategoryService> create(PresenterModule module) {
    return new CategoryInfoProviderFactory(module);
  }
}
