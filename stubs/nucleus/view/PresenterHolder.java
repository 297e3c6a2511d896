// Stand-in for Nucleus (info.android15.nucleus, not served by any registry here): only the members
// this app calls.
package nucleus.view;

import android.os.Bundle;

import nucleus.factory.PresenterFactory;
import nucleus.factory.RequiresPresenter;
import nucleus.factory.a_2;
import nucleus.factory.c;
import nucleus.presenter.Presenter;

/**
 * The presenter part of a Nucleus view: made by the factory on the first getPresenter() (by
 * default from the view class's @RequiresPresenter or @c annotation), handed its saved state,
 * attached and detached with the view, destroyed when the view goes for good.
 */
final class PresenterHolder<P extends Presenter> {
    private a_2 factory;
    private P presenter;
    private Bundle presenterState;

    PresenterHolder(Class<?> viewClass) {
        factory = fromViewClass(viewClass);
    }

    @SuppressWarnings("unchecked")
    PresenterFactory<P> getFactory() {
        final a_2 current = factory;
        if (current == null || current instanceof PresenterFactory) {
            return (PresenterFactory<P>) current;
        }
        return new PresenterFactory<P>() {
            @Override
            public P createPresenter() {
                return (P) current.a();
            }
        };
    }

    /** A presenter made already stays; the factory makes the next one. */
    void setFactory(a_2 factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    P getPresenter() {
        if (presenter == null && factory != null) {
            presenter = (P) factory.a();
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

    private static a_2 fromViewClass(Class<?> viewClass) {
        RequiresPresenter requires = viewClass.getAnnotation(RequiresPresenter.class);
        c shortRequires = viewClass.getAnnotation(c.class);
        final Class<?> presenterClass = requires != null ? requires.value()
                : shortRequires != null ? shortRequires.a() : null;
        if (presenterClass == null) {
            return null;
        }
        return new PresenterFactory<Presenter>() {
            @Override
            public Presenter createPresenter() {
                try {
                    return (Presenter) presenterClass.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }
}
