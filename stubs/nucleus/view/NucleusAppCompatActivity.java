// Stand-in for Nucleus (info.android15.nucleus, not served by any registry here): only the members
// this app calls.
package nucleus.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import nucleus.factory.PresenterFactory;
import nucleus.presenter.Presenter;

/**
 * An AppCompatActivity with a presenter: attached while the activity is resumed, kept through a
 * configuration change, destroyed when the activity finishes.
 */
public class NucleusAppCompatActivity<P extends Presenter> extends AppCompatActivity {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            presenterHolder.restore(savedInstanceState.getBundle(PRESENTER_STATE_KEY));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBundle(PRESENTER_STATE_KEY, presenterHolder.save());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenterHolder.takeView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenterHolder.dropView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenterHolder.destroy(!isChangingConfigurations());
    }
}
