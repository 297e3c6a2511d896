// Stand-in for Nucleus (info.android15.nucleus, not served by any registry here): only the members
// this app calls.
package nucleus.factory;

import nucleus.presenter.Presenter;

/**
 * Creates the presenter of a view. Also usable wherever the short-named factory a_2 is asked for.
 */
public interface PresenterFactory<P extends Presenter> extends a_2 {
    P createPresenter();

    @Override
    default nucleus.a.a_2 a() {
        return createPresenter();
    }
}
