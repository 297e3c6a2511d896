// Stand-in for Nucleus (info.android15.nucleus, not served by any registry here): only the members
// this app calls.
package nucleus.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.yokeyword.fragmentation.ISupportFragment;

import nucleus.factory.PresenterFactory;
import nucleus.presenter.Presenter;

/**
 * A support Fragment with a presenter: attached while the fragment is resumed, destroyed with the
 * fragment unless its activity is only changing configuration. In this app every one of them is
 * also a Fragmentation fragment (an ISupportFragment); the subclass implements its methods.
 */
public abstract class NucleusSupportFragment<P extends Presenter> extends Fragment implements ISupportFragment {
    private static final String PRESENTER_STATE_KEY = "presenter_state";

    private final PresenterHolder<P> presenterHolder = new PresenterHolder<>(getClass());

    public PresenterFactory<P> getPresenterFactory() {
        return presenterHolder.getFactory();
    }

    /** The factory that makes the presenter at the first getPresenter(). */
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        presenterHolder.setFactory(presenterFactory);
    }

    public P getPresenter() {
        return presenterHolder.getPresenter();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            presenterHolder.restore(bundle.getBundle(PRESENTER_STATE_KEY));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBundle(PRESENTER_STATE_KEY, presenterHolder.save());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterHolder.takeView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenterHolder.dropView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterHolder.destroy(getActivity() == null || !getActivity().isChangingConfigurations());
    }
}
