/*
 * Adapts ApiModule.getVideoModel to a Dagger Factory that DaggerApiComponent wraps for
 * VideoDetailPresenter.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.modelapi.VideoDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetVideoModelFactory implements Factory<VideoDetailModel> {
  private final ApiModule module;

  /**
   * The assert only runs when assertions are enabled; otherwise a null module fails later, at the
   * first get().
   */
  public ApiModule_GetVideoModelFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VideoDetailModel get() {
    return Preconditions.checkNotNull(
        module.getVideoModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoDetailModel> create(ApiModule module) {
    return new ApiModule_GetVideoModelFactory(module);
  }
}
