/*
 * Adapts ApiModule.getContentDetailModel to a Dagger Factory, which DaggerApiComponent wraps
 * before handing it to ContentDetailPresenter's injector.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.modelapi.ContentDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetContentDetailModelFactory
    implements Factory<ContentDetailModel> {
  private final ApiModule module;

  public ApiModule_GetContentDetailModelFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * No caching happens here; each call builds a new model, and DoubleCheck in DaggerApiComponent
   * keeps the first one.
   */
  @Override
  public ContentDetailModel get() {
    return Preconditions.checkNotNull(
        module.getContentDetailModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentDetailModel> create(ApiModule module) {
    return new ApiModule_GetContentDetailModelFactory(module);
  }
}
