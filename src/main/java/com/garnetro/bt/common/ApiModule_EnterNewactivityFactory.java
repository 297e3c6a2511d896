/*
 * Adapts ApiModule.enterNewactivity to the Dagger Factory interface so DaggerApiComponent can call
 * it on demand.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.login.apimodule.NewActivityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_EnterNewactivityFactory implements Factory<NewActivityModel> {
  private final ApiModule module;

  public ApiModule_EnterNewactivityFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Each call runs the module method again and builds a new model; single-instance caching comes
   * from the DoubleCheck wrapper applied in DaggerApiComponent.
   */
  @Override
  public NewActivityModel get() {
    return Preconditions.checkNotNull(
        module.enterNewactivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewActivityModel> create(ApiModule module) {
    return new ApiModule_EnterNewactivityFactory(module);
  }
}
