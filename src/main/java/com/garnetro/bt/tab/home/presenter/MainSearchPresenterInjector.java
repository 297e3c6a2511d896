/*
 * Sets MainSearchPresenter.homeService from a Provider of HomeApi2. create only wraps the
 * constructor, and injectMembers asks the provider for a value on every call.
 */
package com.garnetro.bt.tab.home.presenter;

import com.garnetro.bt.tab.home.api.HomeApi2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainSearchPresenterInjector implements MembersInjector<MainSearchPresenter> {
    private final Provider<HomeApi2> apiProvider;


    public MainSearchPresenterInjector(Provider<HomeApi2> apiProvider) {
        // The assert runs only when the JVM has assertions enabled. Otherwise a null provider is
        // accepted here and fails later in injectMembers.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }


    public static MembersInjector<MainSearchPresenter> create(Provider<HomeApi2> apiProvider) {
        return new MainSearchPresenterInjector(apiProvider);
    }

    @Override
    public void injectMembers(MainSearchPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        
        
        instance.homeService = apiProvider.get();
    }
}
