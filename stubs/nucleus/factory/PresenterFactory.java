// Stand-in for Nucleus (info.android15.nucleus, not served by any registry here): only the members
// this app calls.
package nucleus.factory;

import nucleus.presenter.Presenter;

/**
 * Creates the presenter of a view.
 */
public interface PresenterFactory<P extends Presenter> {
    P createPresenter();
}
