/*
 * Adapts ApiModule.getCommentAllModel to a Dagger Factory used by DaggerApiComponent for
 * CommentAllPresenter.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.home.modelapi.CommentAllModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetCommentAllModelFactory implements Factory<CommentAllModel> {
  private final ApiModule module;

  public ApiModule_GetCommentAllModelFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Invokes the module method on every call and rejects a null result with a NullPointerException.
   */
  @Override
  public CommentAllModel get() {
    return Preconditions.checkNotNull(
        module.getCommentAllModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentAllModel> create(ApiModule module) {
    return new ApiModule_GetCommentAllModelFactory(module);
  }
}
