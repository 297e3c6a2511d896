package com.garnetro.bt.tab.category.presenter;

import com.garnetro.bt.tab.category.api.CategoryService;

public final class CategoryArticalPresenter_MembersInjector
        implements a.a_2<CategoryArticalPresenter> {
    private final javax.a.a_2<CategoryService> provider;

    public CategoryArticalPresenter_MembersInjector(javax.a.a_2<CategoryService> provider) {
        // This only runs with assertions enabled. Otherwise a null provider surfaces as a
        // NullPointerException on the first injection.
        assert provider != null;
        this.provider = provider;
    }

    public static a.a_2<CategoryArticalPresenter> create(javax.a.a_2<CategoryService> provider) {


        return new CategoryArticalPresenter_MembersInjector(provider);
    }

    @Override
    public void a(CategoryArticalPresenter instance) {
        // The explicit check gives a clear message instead of a failure at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.categoryService = this.provider.b();
    }
}
