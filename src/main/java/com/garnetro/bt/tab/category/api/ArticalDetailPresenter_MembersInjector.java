/*
 * Dagger member injector that fills ArticalDetailPresenter.commentService from a Provider. create
 * wraps the constructor, and injectMembers has to run before any request uses the field.
 */
package com.garnetro.bt.tab.category.api;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ArticalDetailPresenter_MembersInjector
        implements MembersInjector<ArticalDetailPresenter> {
    private final Provider<CommentService> provider;

    public ArticalDetailPresenter_MembersInjector(Provider<CommentService> provider) {
        // This only runs with assertions enabled. Otherwise a null provider shows up later as a
        // NullPointerException in injectMembers().
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ArticalDetailPresenter> create(Provider<CommentService> provider) {


        return new ArticalDetailPresenter_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ArticalDetailPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether presenters share one CommentService
        // depends on the provider's scope.
        instance.commentService = this.provider.get();
    }
}
