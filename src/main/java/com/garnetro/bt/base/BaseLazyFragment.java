/*
 * Defers a fragment's data loading until its view exists and it is visible to the user, then hands
 * the inflated root view to the subclass's lazyLoad. onCreateView and setUserVisibleHint both call
 * tryLazyLoad, so whichever of the two happens last starts the load. viewCreated is cleared when
 * the view is destroyed, and both flags are cleared when the fragment is destroyed. The class also
 * has a toast helper and a loading-dismiss helper, and it forwards hidden, pause and resume events
 * to the GrowingIO agent.
 */
package com.garnetro.bt.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garnetro.bt.tab.home.MainSearchActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kaopiz.kprogresshud.KProgressHUD;

@Instrumented
public abstract class BaseLazyFragment extends Fragment {

    /**
     * tryLazyLoad sets dataLoaded but never checks it, so lazyLoad runs again each time the hint
     * turns true while the view exists; a subclass that must load only once can test dataLoaded
     * itself.
     */
    protected boolean viewCreated = false, dataLoaded = false;
    private View rootView;//这里请使用xml的根节点
    public KProgressHUD hud;
    MainSearchActivity searchActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        viewCreated = true;
        tryLazyLoad();
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainSearchActivity; any other activity makes this cast throw
        // ClassCastException.
        searchActivity = (MainSearchActivity) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // Both checks are needed because a pager may call setUserVisibleHint before onCreateView,
        // when rootView is still null.
        if (viewCreated && getUserVisibleHint()) {
            lazyLoad(rootView);
            dataLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing viewCreated stops tryLazyLoad from passing the old rootView to lazyLoad if the
        // hint changes while no view exists.
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewCreated = false;
        dataLoaded = false;
    }


    /**
     * 获取rootview，启动数据加载，请填写lazyLoad方法
     */
    protected abstract void lazyLoad(View rootView);


    /**
     * 返回fragment layout 的id
     */
    public abstract int getLayoutId();

    public void showToast(String string) {
        // Shows nothing when CommonUtils.isNull rejects the text or when the host activity is
        // finishing.
        if (!CommonUtils.isNull(string) && !getActivity().isFinishing()) {
            Toast toast = Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT);
            //noinspection MissingPermission
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    /**
     * Does nothing while the public hud field is null, because this class never creates it. Errors
     * during dismiss are only logged.
     */
    public void hideLoading() {
        try {
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }
}
