/*
 * Adapts provideHomeDataModel to Dagger's Factory; the component wraps it in DoubleCheck and
 * injects the cached SearchApi into VideoDetailPresenter.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.api.SearchApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves SearchApi from provideHomeDataModel; get() and provide() call the module on every request.
 */
public final class HomeStoreProviderFactory implements Factory<SearchApi> {
  private final PresenterModule module;

  public HomeStoreProviderFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public SearchApi get() {
    return provide();
  }

  public SearchApi provide() {
    // checkNotNull throws NullPointerException with this message when the module returns null,
    // stopping a null SearchApi at its source.
    return Preconditions.checkNotNull(module.provideHomeDataModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchApi> create(PresenterModule module) {
    return new HomeStoreProviderFactory(module);
  }
}
