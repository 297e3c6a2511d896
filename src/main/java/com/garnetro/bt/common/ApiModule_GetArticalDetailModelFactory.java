/*
 * Adapts ApiModule.getArticalDetailModel to a Dagger Factory, which DaggerApiComponent wraps to
 * feed ArticalDetailPresenter.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.category.modelapi.ArticalDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetArticalDetailModelFactory
    implements Factory<ArticalDetailModel> {
  private final ApiModule module;

  public ApiModule_GetArticalDetailModelFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * A null return from the module method fails here with a NullPointerException carrying the
   * message below, instead of reaching the presenter.
   */
  @Override
  public ArticalDetailModel get() {
    return Preconditions.checkNotNull(
        module.getArticalDetailModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArticalDetailModel> create(ApiModule module) {
    return new ApiModule_GetArticalDetailModelFactory(module);
  }
}
