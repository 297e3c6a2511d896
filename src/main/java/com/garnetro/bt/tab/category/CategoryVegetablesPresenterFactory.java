/*
 * Supplies presenters to the nucleus framework by delegating construction to
 * CategoryVegetablesFragment.buildPresenter and handing it the wrapped factory, so the fragment
 * decides how that factory is used.
 */
package com.garnetro.bt.tab.category;

import nucleus.factory.PresenterFactory;
import nucleus.presenter.Presenter;

final class CategoryVegetablesPresenterFactory implements PresenterFactory {
  private final CategoryVegetablesFragment fragment;

  private final PresenterFactory factory;

  private CategoryVegetablesPresenterFactory(CategoryVegetablesFragment fragment,
      PresenterFactory factory) {
    this.fragment = fragment;
    this.factory = factory;
  }

  public static PresenterFactory create(CategoryVegetablesFragment fragment,
      PresenterFactory factory) {
    return new CategoryVegetablesPresenterFactory(fragment, factory);
  }

  @Override
  public Presenter createPresenter() {
    // The cast throws ClassCastException at runtime if buildPresenter returns an object that is
    // not a Presenter.
    return (Presenter) fragment.buildPresenter(factory);
  }
}
