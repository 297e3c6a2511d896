/*
 * Adapts provideLoginModel to Dagger's Factory; DaggerCommonComponent caches the first
 * LoginRepository via DoubleCheck and uses it to inject LoginPresenter.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.login.auth.LoginRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out LoginRepository instances; each call to get() or provide() asks
 * PresenterModule.provideLoginModel again.
 */
public final class LoginProviderFactory implements Factory<LoginRepository> {
  private final PresenterModule module;

  public LoginProviderFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public LoginRepository get() {
    return provide();
  }

  public LoginRepository provide() {
    // A null repository from the module throws NullPointerException here with this message instead
    // of reaching LoginPresenter.
    return Preconditions.checkNotNull(module.provideLoginModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginRepository> create(PresenterModule module) {
    return new LoginProviderFactory(module);
  }
}
