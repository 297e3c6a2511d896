/*
 * Exposes provideHomeModel as a Dagger Factory; the component wraps it once in DoubleCheck, so
 * TabHomePresenter and MainSearchPresenter injection both draw the same cached HomeApi2.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.api.HomeApi2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves HomeApi2; every get() or provide() call reaches provideHomeModel on the held module.
 */
public final class HomeProviderFactory implements Factory<HomeApi2> {
  private final PresenterModule module;

  public HomeProviderFactory(PresenterModule module) {
    // Enforced only when Java assertions are enabled; otherwise a null module is kept and fails
    // with NullPointerException on the first provide().
    assert module != null;
    this.module = module;
  }

  @Override public HomeApi2 get() {
    return provide();
  }

  public HomeApi2 provide() {
    return Preconditions.checkNotNull(module.provideHomeModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeApi2> create(PresenterModule module) {
    return new HomeProviderFactory(module);
  }
}
