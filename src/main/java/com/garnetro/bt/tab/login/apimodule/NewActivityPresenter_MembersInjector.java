/*
 * Dagger members injector that sets the newActivityModel field of a NewActivityPresenter from a
 * provider. injectMembers fails fast on a null presenter and pulls from the stored provider. The
 * static injectNewActivityModel does the same write with a provider passed per call. It must run
 * before the presenter's onCreate, whose request factories call the model.
 */
package com.garnetro.bt.tab.login.apimodule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewActivityPresenter_MembersInjector implements MembersInjector<NewActivityPresenter> {
  private final Provider<NewActivityModel> newActivityModelProvider;

  public NewActivityPresenter_MembersInjector(final Provider<NewActivityModel> newActivityModelProvider) {
    // This runs only with assertions enabled.
    assert newActivityModelProvider != null;
    this.newActivityModelProvider = newActivityModelProvider;
  }

  public static MembersInjector<NewActivityPresenter> create(
      final Provider<NewActivityModel> newActivityModelProvider) {
    return new NewActivityPresenter_MembersInjector(newActivityModelProvider);
  }

  @Override
  public void injectMembers(final NewActivityPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() is made for each injected presenter, and the result goes straight into the
    // package-visible field.
    instance.newActivityModel = this.newActivityModelProvider.get();
  }

  public static void injectNewActivityModel(final NewActivityPresenter instance,
      final Provider<NewActivityModel> newActivityModelProvider) {
    instance.newActivityModel = newActivityModelProvider.get();
  }
}
