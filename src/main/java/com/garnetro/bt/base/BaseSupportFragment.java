/*
 * Base fragment that joins Nucleus presenter support with the Fragmentation library. Each
 * lifecycle, visibility, animation and result callback is forwarded to a SupportFragmentDelegate,
 * which implements ISupportFragment on the fragment's behalf. Icepick state and the fragment's
 * hidden flag are saved into the same bundle and restored in onViewCreated, where a fragment
 * transaction reapplies the hidden flag. Shared helpers sit around this: a KProgressHUD spinner,
 * toasts and dialogs, the token and login type read from App, a login-check request, saving the
 * user to preferences, and a two-second fast-click guard.
 */
package com.garnetro.bt.base;

import icepick.Icepick;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.OnPositionSelectedListener;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kaopiz.kprogresshud.KProgressHUD;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusSupportFragment;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import com.alibaba.fastjson.JSON;

public class BaseSupportFragment<PresenterType extends Presenter> extends NucleusSupportFragment<PresenterType> implements ISupportFragment {

    /**
     * Bundle key for the hidden state, written in onSaveInstanceState and read back in
     * onViewCreated.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    public static final String POINT_SHOW = "show";

    /**
     * Set in onAttach by casting the context, so the host must be a BaseActivity. It is the
     * context used for the HUD, toasts, intents, preferences and the layout manager.
     */
    public BaseActivity mActivity;
    public final int MIN_DELAY_TIME = 2000;
    public KProgressHUD hud;
    public long lastClickTime;
    /**
     * Built with this fragment. Every ISupportFragment method below delegates to it, so each
     * lifecycle override must keep calling its matching delegate method.
     */
    final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
        mDelegate.onAttach(mActivity);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDelegate.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
        System.out.print("sss");
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDelegate.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields annotated for Icepick are filled in only here, after the view exists, not in
        // onCreate.
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Needs mActivity from onAttach; a new HUD is built each time the view is created.
        createLoading();
        // Runs only on recreation. The saved hidden flag is reapplied, so a fragment that was
        // hidden before stays hidden instead of being shown again.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                // The show step is wrapped so the GrowingIO agent records this fragment being
                // shown in the transaction.
                VdsAgent.onFragmentShow(
                        ft,
                        this,
                        ft.show(this));
            }
            ft.commit();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onDestroyView() {
        // The delegate is torn down before super, the reverse of the order used in the setup
        // callbacks above.
        mDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The delegate alone chooses the enter or exit animation; super is not consulted.
        return mDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDelegate.onActivityCreated(savedInstanceState);
    }


    public void createLoading() {
        // Builds a cancellable indeterminate spinner with a loading label but does not show it;
        // showLoading does that.
        hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在加载...")
                .setCancellable(true)
                .setWindowColor(R.color.black_808080)
                .setCornerRadius(4.0F);
    }

    public void showLoading() {

        try {

            // Builds the HUD on demand in case showLoading runs before onViewCreated.
            if (hud == null) {
                createLoading();
            }
            // A HUD that is already showing is dismissed first, so a repeated call re-shows the
            // same HUD rather than stacking.
            if (hud.isShowing()) {
                hud.dismiss();
            }
            hud.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            // Does nothing if the HUD was never built or is not showing.
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getToken() {
        try {
            // Falls back to "" when there is no current user or when any step of the user, data or
            // token chain throws, so callers cannot tell these cases apart.
            if (App.getInstance().getCurrentUser() != null) {
                return App.getInstance().getCurrentUser().getData().getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public void showCustomToast(String msg) {
        if (!CommonUtils.isNull(msg) && !mActivity.isFinishing()) {
            Toast toast = Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT);
            //noinspection MissingPermission
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    /**
     * 显示对话框
     */
    public void showDialog(String message, DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener cancelClick) {
        // The message is the dialog title. A null listener still lets its button close the dialog.
        AlertDialog alertDialogDialog = new AlertDialog.Builder(getActivity()).setTitle(message)//内容
                .setPositiveButton("确定", clickListener)//响应事件
                .setNegativeButton("取消", cancelClick).show();
        // getButton returns null until the dialog is shown, so the colours can only be set after
        // show.
        alertDialogDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        alertDialogDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * 显示对话框
     */
    public void showDialog(String string, String currentversion, DialogInterface.OnClickListener clickListener) {
        AlertDialog alertDialogDialog = new AlertDialog.Builder(getActivity()).setTitle(string)//内容
                .setPositiveButton("确定", clickListener)//响应事件
                .create();
        // The body is set only when currentversion passes CommonUtils.isNull; otherwise the dialog
        // shows just the title and a confirm button.
        if (!CommonUtils.isNull(currentversion)) {
            alertDialogDialog.setMessage(currentversion);
        }
        alertDialogDialog.show();
        alertDialogDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }


    public void IntentTo(Class cl) {
        startActivity(new Intent(mActivity, cl));
    }

    public void checkUserISLogin(final OnPositionSelectedListener positionSelectedListener) {
        // Calls checkLogin on an IO thread and handles the reply on the main thread. The listener
        // fires, with 0, only when the JSON code is 0; any other code, a parse failure or a
        // network error does nothing.
        CommonUtils.getRetrofit().create(HomeApi.class).checkLogin(
                ""
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    private void handleResponse(ResponseBody responseBody) {
                        try {
                            // ResponseBody.string consumes the body, so it can be read only once.
                            String string = responseBody.string();
                            int code = new JSONObject(string).getInt("code");
                            if (code == 0) {
                                if (positionSelectedListener != null) {
                                    positionSelectedListener.onPositionSelected(code);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 保存user到本地
     *
     * @param user
     * @param checkpwd
     */
    public void saveUserToSPF(User user, String checkpwd) {
        // Serialises the whole user with Gson under the to_save_user_json key. A null user writes
        // nothing, and any value saved earlier is kept.
        if (user != null) {
            String json = new Gson().toJson(user);
            if (!CommonUtils.isNull(json)) {
                SharedPreferencesUtil.setStringPref(mActivity, "to_save_user_json", json);
            }
        }
    }


    /**
     * 发送一个广播
     */
    public void sendBroadCast() {
        // Implicit broadcast with action "broadcast" and extra "sss" set to POINT_SHOW; a receiver
        // must register for exactly that action.
        Intent intent = new Intent();
        intent.setAction("broadcast");
        intent.putExtra("sss", POINT_SHOW);
        mActivity.sendBroadcast(intent);
    }

    //判断用户是否登陆的
    public boolean isLogin() {
        try {
            // True only for loginType 1, the device's own account from the free login, which
            // callers send to log in. A value of 2 (logged in by mobile or sign-in), any other
            // value, or a missing user or data gives false.
            int loginType = App.getInstance().getCurrentUser().getData().getLoginType();
            switch (loginType) {
                case 1:
                    return true;
                case 2:
                    return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 前往登录
     */
    public void toLogin() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("login", "finish");
        startActivity(intent);
    }


    /**
     * 获取控件指定方向的drawable
     *
     * @param textView 控件名
     * @param width    宽度
     * @param resId    drawable
     */
    public void setDrawableLeft(TextView textView, int width, int resId) {
        // Sizes the drawable as a width-by-width square at the origin, for example width 40 gives
        // bounds 0,0,40,40. setCompoundDrawables draws nothing without bounds, unlike the
        // WithIntrinsicBounds variant.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, width, width);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 获取控件指定方向的drawable
     *
     * @param textView 控件名
     * @param width    宽度
     * @param resId    drawable
     */
    public void setDrawableRight(TextView textView, int width, int resId) {
        // Same square sizing as setDrawableLeft, but the drawable goes on the right.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, width, width);
        textView.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * This method and the ones after it, up to onBackPressedSupport, only forward to mDelegate,
     * which holds the Fragmentation state.
     */
    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }


    public void enqueueAction(Runnable runnable) {
        mDelegate.enqueueAction(runnable);
    }


    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }


    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        mDelegate.onEnterAnimationEnd(savedInstanceState);
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        mDelegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        mDelegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        mDelegate.onSupportInvisible();
    }

    @Override
    public boolean isSupportVisible() {
        return mDelegate.isSupportVisible();
    }


    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }


    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }


    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }


    public void setFragmentResult(int resultCode, Bundle bundle) {
        mDelegate.setFragmentResult(resultCode, bundle);
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        mDelegate.onFragmentResult(requestCode, resultCode, data);
    }


    public void onNewBundle(Bundle args) {
        mDelegate.onNewBundle(args);
    }

    public void putNewBundle(Bundle newBundle) {
        mDelegate.putNewBundle(newBundle);
    }

    @Override
    public boolean onBackPressedSupport() {
        return mDelegate.onBackPressedSupport();
    }







    /**
     * The argument goes straight to setOrientation, so it takes LinearLayoutManager.HORIZONTAL (0)
     * or VERTICAL (1), whatever the name suggests.
     */
    public LinearLayoutManager getLinearLayoutManager(int horizontal) {
        LinearLayoutManager ms = new LinearLayoutManager(mActivity);
        ms.setOrientation(horizontal);
        return ms;
    }


    /**
     * Returns true when this call comes less than MIN_DELAY_TIME (2000 ms) after the previous one.
     * lastClickTime starts at 0, so the first call returns false, and a second call 1500 ms later
     * returns true. lastClickTime is updated on every call, even a fast one, so clicks that keep
     * coming 1500 ms apart keep returning true.
     */
    public boolean isFastClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }

}
