// Stand-in for Nucleus (info.android15.nucleus, not served by any registry here): only the members
// this app calls.
package nucleus.view;

import android.os.Bundle;

import nucleus.factory.PresenterFactory;
import nucleus.factory.RequiresPresenter;
import nucleus.presenter.Presenter;

/**
 * The presenter part of a Nucleus view: made by the factory on the first getPresenter() (by
 * default from the view class's @RequiresPresenter annotation), handed its saved state,
 * attached and detached with the view, destroyed when the view goes for good.
 */
final class PresenterHolder<P extends Presenter> {
    private PresenterFactory<P> factory;
    private P presenter;
    private Bundle presenterState;

    PresenterHolder(Class<?> viewClass) {
        factory = fromViewClass(viewClass);
    }

    PresenterFactory<P> getFactory() {
        return factory;
    }

    /** A presenter made already stays; the factory makes the next one. */
    void setFactory(PresenterFactory<P> factory) {
        this.factory = factory;
    }

    P getPresenter() {
        if (presenter == null && factory != null) {
            presenter = factory.createPresenter();
            presenter.create(presenterState);
            presenterState = null;
        }
        return presenter;
    }

    void restore(Bundle state) {
        if (presenter == null) {
            presenterState = state;
        }
    }

    Bundle save() {
        Bundle state = new Bundle();
        if (presenter != null) {
            presenter.save(state);
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    void takeView(Object view) {
        P p = getPresenter();
        if (p != null) {
            p.takeView(view);
        }
    }

    void dropView() {
        if (presenter != null) {
            presenter.dropView();
        }
    }

    void destroy(boolean isFinal) {
        if (presenter != null && isFinal) {
            presenter.destroy();
            presenter = null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <P extends Presenter> PresenterFactory<P> fromViewClass(Class<?> viewClass) {
        RequiresPresenter requires = viewClass.getAnnotation(RequiresPresenter.class);
        if (requires == null) {
            return null;
        }
        final Class<? extends Presenter> presenterClass = requires.value();
        return new PresenterFactory<P>() {
            @Override
            public P createPresenter() {
                try {
                    return (P) presenterClass.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }
}
