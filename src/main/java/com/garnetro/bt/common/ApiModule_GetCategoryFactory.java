/*
 * Adapts ApiModule.getCategory to a Dagger Factory producing the TabCategoryModel used by both
 * category presenters.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.category.modelapi.TabCategoryModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetCategoryFactory implements Factory<TabCategoryModel> {
  private final ApiModule module;

  public ApiModule_GetCategoryFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TabCategoryModel get() {
    return Preconditions.checkNotNull(
        module.getCategory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation is how DaggerApiComponent obtains this factory, passing the module held by its
   * Builder.
   */
  public static Factory<TabCategoryModel> create(ApiModule module) {
    return new ApiModule_GetCategoryFactory(module);
  }
}
