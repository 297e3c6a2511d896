/*
 * Turns provideHomeListModel into a Dagger Factory; DaggerCommonComponent caches its result
 * through DoubleCheck and feeds it to CommentAllPresenter injection.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.api.CommentApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves CommentApi; get() and provide() both call provideHomeListModel on every request.
 */
public final class HomeAdapterProviderFactory implements Factory<CommentApi> {
  private final PresenterModule module;

  public HomeAdapterProviderFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public CommentApi get() {
    return provide();
  }

  public CommentApi provide() {
    // Preconditions.checkNotNull makes a null CommentApi from the module fail here with
    // NullPointerException, so the injector never receives null from this factory.
    return Preconditions.checkNotNull(module.provideHomeListModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentApi> create(PresenterModule module) {
    return new HomeAdapterProviderFactory(module);
  }
}
