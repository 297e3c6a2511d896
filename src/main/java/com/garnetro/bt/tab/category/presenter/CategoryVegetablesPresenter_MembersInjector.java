/*
 * Dagger member injector that sets CategoryVegetablesPresenter.categoryService from a Provider;
 * create is a static shorthand for the constructor.
 */
package com.garnetro.bt.tab.category.presenter;

import com.garnetro.bt.tab.category.api.CategoryService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CategoryVegetablesPresenter_MembersInjector
        implements MembersInjector<CategoryVegetablesPresenter> {
    private final Provider<CategoryService> provider;

    public CategoryVegetablesPresenter_MembersInjector(Provider<CategoryService> provider) {
        // This only runs with assertions enabled. Otherwise a null provider surfaces as a
        // NullPointerException when injectMembers() first calls get().
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<CategoryVegetablesPresenter> create(Provider<CategoryService> provider) {


        return new CategoryVegetablesPresenter_MembersInjector(provider);
    }

    @Override
    public void injectMembers(CategoryVegetablesPresenter instance) {
        // A null presenter is rejected with an explicit NullPointerException before the provider
        // is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on each injection, so whether presenters share one
        // CategoryService depends on its scope.
        instance.categoryService = this.provider.get();
    }
}
