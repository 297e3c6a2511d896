/*
 * Adapts ApiModule.getBanner to a Dagger Factory producing the TabHomeModel shared by both home
 * presenters.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.modelapi.TabHomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetBannerFactory implements Factory<TabHomeModel> {
  private final ApiModule module;

  public ApiModule_GetBannerFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Builds a fresh model on each call; DaggerApiComponent wraps this factory in DoubleCheck to
   * keep one instance.
   */
  @Override
  public TabHomeModel get() {
    return Preconditions.checkNotNull(
        module.getBanner(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TabHomeModel> create(ApiModule module) {
    return new ApiModule_GetBannerFactory(module);
  }
}
