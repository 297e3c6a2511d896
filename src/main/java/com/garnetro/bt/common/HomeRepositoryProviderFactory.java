/*
 * Adapts provideHomeFeedModel to Dagger's Factory; DaggerCommonComponent caches the result with
 * DoubleCheck and supplies it when injecting ContentDetailPresenter.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.api.CommentListApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves CommentListApi from provideHomeFeedModel, making one module call per get() or provide()
 * request.
 */
public final class HomeRepositoryProviderFactory implements Factory<CommentListApi> {
  private final PresenterModule module;

  public HomeRepositoryProviderFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public CommentListApi get() {
    return provide();
  }

  public CommentListApi provide() {
    // A null from the module is turned into a NullPointerException carrying this message, so the
    // cached provider never holds null.
    return Preconditions.checkNotNull(module.provideHomeFeedModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentListApi> create(PresenterModule module) {
    return new HomeRepositoryProviderFactory(module);
  }
}
