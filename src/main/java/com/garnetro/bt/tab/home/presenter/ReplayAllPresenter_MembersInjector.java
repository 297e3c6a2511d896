/*
 * Sets the replayAllModel field of a ReplayAllPresenter from a Dagger Provider. The work happens
 * through injectMembers or the static injectReplayAll, and each calls get once per injection.
 */
package com.garnetro.bt.tab.home.presenter;

import com.garnetro.bt.tab.home.modelapi.ReplayAllModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplayAllPresenter_MembersInjector
    implements MembersInjector<ReplayAllPresenter> {
  private final Provider<ReplayAllModel> replayAllProvider;

  public ReplayAllPresenter_MembersInjector(Provider<ReplayAllModel> replayAllProvider) {
    // This check applies only when assertions are enabled. Otherwise a null provider is kept and
    // fails on the first get.
    assert replayAllProvider != null;
    this.replayAllProvider = replayAllProvider;
  }

  public static MembersInjector<ReplayAllPresenter> create(
      Provider<ReplayAllModel> replayAllProvider) {
    return new ReplayAllPresenter_MembersInjector(replayAllProvider);
  }

  @Override
  public void injectMembers(ReplayAllPresenter instance) {
    // A null instance is rejected before the provider is asked for a model.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.replayAllModel = replayAllProvider.get();
  }

  /**
   * This static variant skips the null check that injectMembers performs.
   */
  public static void injectReplayAll(
      ReplayAllPresenter instance, Provider<ReplayAllModel> replayAllProvider) {
    instance.replayAllModel = replayAllProvider.get();
  }
}
