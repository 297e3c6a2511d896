/*
 * Adapts PresenterModule.provideCategoryModel to Dagger's Factory interface; DaggerCommonComponent
 * wraps it in DoubleCheck, so within one component the module is asked for a CategoryService only
 * once.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.category.api.CategoryService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves CategoryService from provideCategoryModel, calling the module anew on each get() or
 * provide().
 */
public final class CategoryInfoProviderFactory implements Factory<CategoryService> {
  private final PresenterModule module;

  public CategoryInfoProviderFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public CategoryService get() {
    return provide();
  }

  public CategoryService provide() {
    // A null result from the module throws NullPointerException with this message here, rather
    // than reaching an injected presenter.
    return Preconditions.checkNotNull(module.provideCategoryModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryService> create(PresenterModule module) {
    return new CategoryInfoProviderFactory(module);
  }
}
