package com.garnetro.bt.tab.category.presenter;

import com.garnetro.bt.tab.category.api.CategoryService;

public final class CategoryVegetablesPresenter_MembersInjector
        implements a.a_2<CategoryVegetablesPresenter> {
    private final javax.a.a_2<CategoryService> provider;

    public CategoryVegetablesPresenter_MembersInjector(javax.a.a_2<CategoryService> provider) {
        // This only runs with assertions enabled. Otherwise a null provider surfaces as a
        // NullPointerException when a() first calls b().
        assert provider != null;
        this.provider = provider;
    }

    public static a.a_2<CategoryVegetablesPresenter> create(javax.a.a_2<CategoryService> provider) {


        return new CategoryVegetablesPresenter_MembersInjector(provider);
    }

    @Override
    public void a(CategoryVegetablesPresenter instance) {
        // The explicit null check gives a clear message before categoryService is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.categoryService = this.provider.b();
    }
}
