/*
 * Wraps a presenter factory so each createPresenter call goes to the activity's providePresenter,
 * which receives the wrapped factory and returns the presenter.
 */
package com.garnetro.bt.common;

import nucleus.factory.PresenterFactory;
import nucleus.presenter.Presenter;

/**
 * 将NewActivity相关联
 */
final class NewActivityPresenterFactory implements PresenterFactory {

    private final NewActivity activity;
    private final PresenterFactory factory;

    private NewActivityPresenterFactory(NewActivity activity, PresenterFactory factory) {
        this.activity = activity;
        this.factory = factory;
    }

    /**
     * The constructor is private, so this method is the only way to build the wrapper.
     */
    public static PresenterFactory wrap(NewActivity activity, PresenterFactory factory) {
        return new NewActivityPresenterFactory(activity, factory);
    }

    @Override
    public Presenter createPresenter() {
        return activity.providePresenter(factory);
    }
}
