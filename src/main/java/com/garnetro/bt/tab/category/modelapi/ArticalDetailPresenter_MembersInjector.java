/*
 * Fills the injected articalDetailModel field of an ArticalDetailPresenter from a Provider. This
 * happens either through an instance made by create or through the static injectArticalDetail
 * helper, and each injection calls the Provider's get once.
 */
package com.garnetro.bt.tab.category.modelapi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticalDetailPresenter_MembersInjector   implements MembersInjector<ArticalDetailPresenter> {

  private final Provider<ArticalDetailModel> articalDetailModelProvider;

  public ArticalDetailPresenter_MembersInjector(
      Provider<ArticalDetailModel> articalDetailModelProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails later, at injection.
    assert articalDetailModelProvider != null;
    this.articalDetailModelProvider = articalDetailModelProvider;
  }

  public static MembersInjector<ArticalDetailPresenter> create(
      Provider<ArticalDetailModel> articalDetailModelProvider) {
      return new ArticalDetailPresenter_MembersInjector(articalDetailModelProvider);
  }

  @Override
  public void injectMembers(ArticalDetailPresenter instance) {

      // A null presenter fails at once with NullPointerException, before the provider is asked for
      // a model.
      if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.articalDetailModel = articalDetailModelProvider.get();

  }

  public static void injectArticalDetail(ArticalDetailPresenter instance,
      Provider<ArticalDetailModel> articalDetailProvider) {
      instance.articalDetailModel = articalDetailProvider.get();
  }

}
