/*
 * Exposes provideHomeDetailModel as a Dagger Factory; the component caches the first ReplyApi it
 * returns via DoubleCheck and uses it to inject ReplyAllPresenter.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.api.ReplyApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves ReplyApi; each get() or provide() call goes to provideHomeDetailModel on the module.
 */
public final class HomeBeanProviderFactory implements Factory<ReplyApi> {
  private final PresenterModule module;

  public HomeBeanProviderFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public ReplyApi get() {
    return provide();
  }

  public ReplyApi provide() {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(module.provideHomeDetailModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReplyApi> create(PresenterModule module) {
    return new HomeBeanProviderFactory(module);
  }
}
