/*
 * Sets TabHomePresenter.homeService from a Provider of HomeApi2. create only wraps the
 * constructor, and injectMembers takes a fresh value from the provider on every call.
 */
package com.garnetro.bt.tab.home.presenter;

import com.garnetro.bt.tab.home.api.HomeApi2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabHomePresenterInjector implements MembersInjector<TabHomePresenter> {
    private final Provider<HomeApi2> apiProvider;


    public TabHomePresenterInjector(Provider<HomeApi2> apiProvider) {
        // The assert runs only when the JVM has assertions enabled. Otherwise a null provider gets
        // through and fails later in injectMembers.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }


    public static MembersInjector<TabHomePresenter> create(Provider<HomeApi2> apiProvider) {
        return new TabHomePresenterInjector(apiProvider);
    }

    @Override
    public void injectMembers(TabHomePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        
        
        instance.homeService = apiProvider.get();
    }
}
