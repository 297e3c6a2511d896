/*
 * Adapts ApiModule.getReplayAllModel to a Dagger Factory used by DaggerApiComponent for
 * ReplayAllPresenter.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.modelapi.ReplayAllModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetReplayAllModelFactory implements Factory<ReplayAllModel> {
  private final ApiModule module;

  public ApiModule_GetReplayAllModelFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Calls the module each time; a null result is turned into a NullPointerException carrying the
   * message below.
   */
  @Override
  public ReplayAllModel get() {
    return Preconditions.checkNotNull(
        module.getReplayAllModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReplayAllModel> create(ApiModule module) {
    return new ApiModule_GetReplayAllModelFactory(module);
  }
}
