/*
 * Shows a full-width, centered dialog with three dots and pulses their alpha in a loop while it is
 * visible. A Handler drives the loop: each message starts one 600 ms animation pass over the dots
 * and posts the next message 600 ms later, so passes run back to back. start() clears a running
 * loop before showing, while stop(), the dismiss listener and destory() remove pending messages to
 * end it. After destory() the dialog is null, so later start, stop and touch-setting calls do
 * nothing.
 */
package com.garnetro.bt.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnetro.bt.R;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class PointLoading {
    private Dialog shareDialog;

    private Handler mHandler;
    private List<View> viewList;

    private Activity mActivity;

    public PointLoading(Activity activity) {
        this.mActivity = activity;
        initView();
    }

    private void initView() {
        viewList = new ArrayList<>();
        // The no-argument Handler binds to the looper of the thread running the constructor, so
        // messages and the animations they start run there. Each message schedules the next, so
        // the loop runs until its messages are removed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                startAnimation();
                mHandler.sendEmptyMessageDelayed(1, 600);
            }
        };
        if (shareDialog == null) {
            shareDialog = new Dialog(mActivity, R.style.BottomDialog);
            View root = LayoutInflater.from(mActivity).inflate(R.layout.layout_loading_three_point, null);
            shareDialog.setContentView(root);
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            // Stretches the content to the full screen width in pixels.
            layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
            root.setLayoutParams(layoutParams);
            // Because the dialog is cancelable, a back press can close it without going through
            // stop(); the dismiss listener below still ends the loop on that path.
            shareDialog.setCancelable(true);
            shareDialog.getWindow().setGravity(Gravity.CENTER);
            View view1 = root.findViewById(R.id.point_1);
            View view2 = root.findViewById(R.id.point_2);
            View view3 = root.findViewById(R.id.point_3);
            // The order matters: index 0, 1 and 2 pick the first, second and third alpha sequence
            // in startAnimation().
            viewList.clear();
            viewList.add(view1);
            viewList.add(view2);
            viewList.add(view3);
            // Runs for every dismissal, whether from stop(), destory(), back press or an outside
            // touch.
            shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // the dismiss callback arrives later, after destory() may have cleared the handler
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                }
            });
        }
    }

    private void startAnimation() {
        // Each dot runs three 200 ms alpha steps. Step one gives the dots 0.4, 0.7 and 1, step two
        // gives 0.7, 1 and 0.4, and step three gives 1, 0.4 and 0.7, so the brightest dot moves
        // from the third to the first across one 600 ms pass.
        for (int i = 0; i < viewList.size(); i++) {
            View v = viewList.get(i);
            if (i == 0) {
                pointOneStart(v);
            } else if (i == 1) {
                pointTwoStart(v);
            } else if (i == 2) {
                pointThreeStart(v);
            }
        }

    }

    private void pointThreeStart(final View v) {
        ViewAnimator.animate(v).alpha(1f).accelerate().duration(200).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                ViewAnimator.animate(v).alpha(0.4f).accelerate().duration(200).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        ViewAnimator.animate(v).alpha(0.7f).accelerate().duration(200).onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                // Hides the dot after its 600 ms of steps, so the next pass starts
                                // each dot from invisible.
                                v.setAlpha(0f);
                            }
                        }).start();
                    }
                }).start();
            }
        }).start();

    }

    private void pointTwoStart(final View v) {
        ViewAnimator.animate(v).alpha(0.7f).accelerate().duration(200).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                ViewAnimator.animate(v).alpha(1f).accelerate().duration(200).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        ViewAnimator.animate(v).alpha(0.4f).accelerate().duration(200).onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                v.setAlpha(0f);
                            }
                        }).start();
                    }
                }).start();
            }
        }).start();
    }

    private void pointOneStart(final View v) {
        ViewAnimator.animate(v).alpha(0.4f).accelerate().duration(200).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                ViewAnimator.animate(v).alpha(0.7f).accelerate().duration(200).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        ViewAnimator.animate(v).alpha(1f).accelerate().duration(200).onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                v.setAlpha(0f);
                            }
                        }).start();
                    }
                }).start();
            }
        }).start();
    }

    public void start() {
        try {
            if (null != shareDialog) {
                // Dismisses a dialog that is already showing and clears its queued messages before
                // it is shown again.
                stop();
                if (!mActivity.isFinishing() && !shareDialog.isShowing()) {
                    shareDialog.show();
                    VdsAgent.showDialog(shareDialog);
                    // The first pass begins 600 ms after the dialog appears, not at once.
                    mHandler.sendEmptyMessageDelayed(1, 600);
                }
            }
        } catch (Exception e) {
            // Any exception from showing is printed and swallowed, so callers get no failure
            // signal.
            e.printStackTrace();
        }
    }


    public void stop() {
        // Acts only while the dialog is showing and the activity is not finishing; in any other
        // state the call changes nothing.
        if (shareDialog != null && !mActivity.isFinishing() && shareDialog.isShowing()) {
            shareDialog.dismiss();
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void destory() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
            // Clears queued messages before nulling the handler so no further pass runs; a second
            // destory() call finds shareDialog null and does nothing.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void setOutSizeTouchAble(boolean outSizeTouchAble) {
        if (null != shareDialog) {
            // Sets whether a tap outside the dialog window cancels it; it has no effect after
            // destory().
            shareDialog.setCanceledOnTouchOutside(outSizeTouchAble);
        }
    }

}
