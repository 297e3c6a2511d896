package com.garnetro.bt.common;

import com.garnetro.bt.tab.login.auth.LoginRepository;

/**
 * Hands out LoginRepository instances; each call to b() or provide() asks
 * PresenterModule.provideLoginModel again.
 */
public final class LoginProviderFactory implements a.a.b_2<LoginRepository> {
  private final PresenterModule module;

  public LoginProviderFactory(PresenterModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override public LoginRepository b() {
    return provide();
  }

  public LoginRepository provide() {
    return a.a.c.a(module.provideLoginModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<LoginRepository> create(PresenterModule module) {
    return new LoginProviderFactory(module);
  }
}
