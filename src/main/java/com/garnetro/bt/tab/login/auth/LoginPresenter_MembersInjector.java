/*
 * Dagger members injector that sets LoginPresenter.repository to whatever its Provider returns. It
 * rejects a null instance with a NullPointerException and calls provider.get() once per injection.
 */
package com.garnetro.bt.tab.login.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<LoginRepository> provider;

  public LoginPresenter_MembersInjector(Provider<LoginRepository> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<LoginRepository> provider) {
    return new LoginPresenter_MembersInjector(provider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = provider.get();
  }
}
