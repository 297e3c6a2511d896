/*
 * Dagger member injector that sets CategoryArticalPresenter.categoryService from a Provider.
 * injectMembers rejects a null presenter and must run before loadArticles starts the request that
 * uses the field.
 */
package com.garnetro.bt.tab.category.presenter;

import com.garnetro.bt.tab.category.api.CategoryService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CategoryArticalPresenter_MembersInjector
        implements MembersInjector<CategoryArticalPresenter> {
    private final Provider<CategoryService> provider;

    public CategoryArticalPresenter_MembersInjector(Provider<CategoryService> provider) {
        // Checked only with assertions enabled; otherwise a null provider throws
        // NullPointerException when injectMembers calls get().
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<CategoryArticalPresenter> create(Provider<CategoryService> provider) {


        return new CategoryArticalPresenter_MembersInjector(provider);
    }

    @Override
    public void injectMembers(CategoryArticalPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.categoryService = this.provider.get();
    }
}
