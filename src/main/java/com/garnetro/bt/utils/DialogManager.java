/*
 * Builds and shows two kinds of dialogs through static methods: an update prompt with a progress
 * bar, and a bottom sheet for buying a magazine from up to four priced slots or a paper edition.
 * Each builder stores its dialog in the shared static field, so dialogDiss and the update dialog's
 * close icon act on whichever dialog was built last. In the buying sheet, the self flag on each
 * MagazinePrice entry records the chosen slot. toSelectEMaga reads that flag to paint the slots
 * and rewrites it on each slot tap. The confirm button's listener is replaced on every choice so
 * that it hands the current entry to the caller.
 */
package com.garnetro.bt.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.MagazineDetailPriceBean;
import com.garnetro.bt.tab.origin.MagazineOriginalBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class DialogManager {
    /**
     * Holds only the most recently built dialog; each builder overwrites it without dismissing the
     * previous one, so an older dialog can no longer be reached through this field.
     */
    public static Dialog dialog;
    public OnBtnClickListener clickListener;//回调接口

    /**
     * Shows a centered update dialog. When updataPercent is not empty by CommonUtils.isNull, it
     * becomes the versionText label. Tapping the update text passes the view, an empty string and
     * the progress bar to l, so the caller drives the bar itself.
     */
    public static void showVersionUp(Context context, String updataPercent, int updateType, OnBtnClickListener l) {
        dialog = new Dialog(context, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.dialog_version_up, null);
        dialog.setContentView(dialogLayout);
        NumberProgressBar pbProgress = (NumberProgressBar) dialogLayout.findViewById(R.id.pbProgress);
        TextView dialog_version_updata = (TextView) dialogLayout.findViewById(R.id.dialog_version_updata);
        dialog_version_updata.setOnClickListener(view -> {
            if (l != null) {
                // Making the view unclickable before the callback stops repeated taps from
                // starting the update twice; nothing here makes it clickable again.
                view.setClickable(false);
                l.OnClick(view,"",pbProgress);
            }
        });
        ImageView dialog_diss = (ImageView) dialogLayout.findViewById(R.id.dialog_diss);
        dialog_diss.setOnClickListener(view -> {
            // This goes through the static field, so it closes whichever dialog was opened last,
            // and then clears the field.
            if (dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = null;
        });
        TextView versionText = (TextView) dialogLayout.findViewById(R.id.versionText);
        if (!CommonUtils.isNull(updataPercent)) {
            versionText.setText(updataPercent);
        }

        // With updateType 0, cancelability and icon visibility stay as the layout and Dialog
        // defaults leave them. With 2, back press closes the dialog and the close icon shows. Any
        // other value, for example 1, makes it non-cancelable and hides the icon.
        if (updateType!=0){
            if (updateType==2){
                dialog.setCancelable(true);
                dialog_diss.setVisibility(View.VISIBLE);
            }else {
                dialog.setCancelable(false);
                dialog_diss.setVisibility(View.GONE);
            }
        }
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Size is a fraction of the screen using integer division: on a 1080x1920 screen the
        // window is 1080*4/5 = 864 wide and 1920*5/7 = 1371 tall.
        lp.width = ScreenUtil.getScreenWidth(context) * 4 / 5;
        lp.height = ScreenUtil.getScreenHeight(context) * 5 / 7;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);         //设置对话框位置
        dialog.show();
        // Reports the dialog to the VdsAgent SDK only after show() has run.
        VdsAgent.showDialog(dialog);

    }

    /**
     * Fills one bottom slot per price entry, up to four, with the first also used as the
     * default issue. Any exception thrown while building is only logged, and then no dialog
     * appears.
     */
    public static void magazineBuyingDialog(Context mContext, MagazineDetailPriceBean magazineDetailIdBean, MagazineOriginalBean.Journal journal, onClickerListener onClickerListener) {
        try {
            // The three lists are index-aligned: entry i of h1 is a slot's title, of h2 its price,
            // and of container_one its clickable container.
            List<View> h1 = new ArrayList<>();
            List<View> h2 = new ArrayList<>();
            List<View> container_one = new ArrayList<>();
            dialog = new Dialog(mContext, R.style.BottomDialog);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View dialogLayout = inflater.inflate(R.layout.dialog_magazine_buying, null);
            dialog.setContentView(dialogLayout);
            TextView title = (TextView) dialogLayout.findViewById(R.id.text_title);
            title.getPaint().setFakeBoldText(true);
            TextView intro = (TextView) dialogLayout.findViewById(R.id.text_intro);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intro.setLetterSpacing(0.1f);
            }
            intro.setLineSpacing(1f, 1.2f);

            // The order of these adds matters, because toSelectEMaga pairs the lists and the price
            // entries by index, so slot i of each list must belong to the same row.
            h1.add(dialogLayout.findViewById(R.id.bottom_hh1));
            h1.add(dialogLayout.findViewById(R.id.bottom_hh2));
            h1.add(dialogLayout.findViewById(R.id.bottom_hh3));
            h1.add(dialogLayout.findViewById(R.id.bottom_hh4));
            h2.add(dialogLayout.findViewById(R.id.bottom_hh11));
            h2.add(dialogLayout.findViewById(R.id.bottom_hh22));
            h2.add(dialogLayout.findViewById(R.id.bottom_hh33));
            h2.add(dialogLayout.findViewById(R.id.bottom_hh44));
            container_one.add(dialogLayout.findViewById(R.id.ll_con_botom_one));
            container_one.add(dialogLayout.findViewById(R.id.ll_con_botom_two));
            container_one.add(dialogLayout.findViewById(R.id.ll_con_botom_three));
            container_one.add(dialogLayout.findViewById(R.id.ll_con_botom_four));
            // With an empty list this returns before show(), and the static field is cleared.
            if (magazineDetailIdBean.getData().getList() == null || magazineDetailIdBean.getData().getList().size() == 0) {
                dialog = null;
                return;
            }
            // The first price entry is the default choice; flagging it with 1 before toSelectEMaga
            // runs makes slot 0 start highlighted and binds the confirm button to it.
            MagazineDetailPriceBean.MagazinePrice mp1 = magazineDetailIdBean.getData().getList().get(0);
            ImageView icon_close = (ImageView) dialogLayout.findViewById(R.id.icon_close);
            icon_close.setOnClickListener(v -> {
                dialogDiss();
            });


            TextView to_ensure = (TextView) dialogLayout.findViewById(R.id.to_ensure);
            TextView h11 = (TextView) dialogLayout.findViewById(R.id.h11);
            // This try guards only the default flag and the header price; if either throws, the
            // sheet is still built, just without that default.
            try {
                mp1.setSelf(1);
                h11.setText("\u00a5" + mp1.getPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stock of the paper edition; at zero or below, its row is greyed, labelled with the
            // sold-out text and never given a click listener.
            int imgs11 = journal.getProductStock();
            LinearLayout ll_con_one = (LinearLayout) dialogLayout.findViewById(R.id.ll_con_one);
            LinearLayout ll_con_nine = (LinearLayout) dialogLayout.findViewById(R.id.ll_con_two);
            // Tapping the group of priced slots selects it again, shows the slot row, restores the
            // paper labels' colors by stock and resets the confirm background. It then reruns
            // toSelectEMaga, which repaints from the current self flags and rebinds confirm to the
            // flagged entry.
            ll_con_one.setOnClickListener(v -> {
                v.setSelected(true);
                dialogLayout.findViewById(R.id.ll_bottom_con).setVisibility(View.VISIBLE);
                ((TextView) dialogLayout.findViewById(R.id.h1)).setTextColor(Color.parseColor("#F66052"));
                ((TextView) dialogLayout.findViewById(R.id.h11)).setTextColor(Color.parseColor("#F66052"));
                to_ensure.setText("\u00a5" + mp1.getPrice() + " \u7acb\u5373\u8d2d\u4e70");
                ll_con_nine.setSelected(false);
                TextView hh2 = ((TextView) dialogLayout.findViewById(R.id.h2));
                TextView hh22 = ((TextView) dialogLayout.findViewById(R.id.h22));
                if (imgs11 > 0) {
                    hh2.setTextColor(Color.parseColor("#FF272B2C"));
                    hh22.setTextColor(Color.parseColor("#FF272B2C"));
                } else {
                    hh2.setTextColor(Color.parseColor("#B5B8BB"));
                    hh22.setTextColor(Color.parseColor("#B5B8BB"));
                }
                to_ensure.setBackground(mContext.getResources().getDrawable(R.drawable.shape_redsolidf66052_yuanjiao));
                toSelectEMaga(mContext, h1, h2, container_one, magazineDetailIdBean, onClickerListener, to_ensure, h11, journal);

            });
            ((TextView) dialogLayout.findViewById(R.id.h1)).setTextColor(Color.parseColor("#F66052"));
            h11.setTextColor(Color.parseColor("#F66052"));
            ll_con_one.setSelected(true);

            // First paint of the slots; since entry 0 carries flag 1, the loop sets the confirm
            // text and listener for it.
            toSelectEMaga(mContext, h1, h2, container_one, magazineDetailIdBean, onClickerListener, to_ensure, h11, journal);


            ((TextView) dialogLayout.findViewById(R.id.bottom_hh1)).setTextColor(Color.parseColor("#F66052"));
            ((TextView) dialogLayout.findViewById(R.id.bottom_hh11)).setTextColor(Color.parseColor("#F66052"));
            to_ensure.setText("\u00a5" + mp1.getPrice() + " \u7acb\u5373\u8d2d\u4e70");

            TextView hh2 = ((TextView) dialogLayout.findViewById(R.id.h2));
            TextView hh22 = ((TextView) dialogLayout.findViewById(R.id.h22));
            // The paper price text is set before the stock check, which replaces it with the
            // sold-out text when stock is zero or less.
            hh22.setText("\u00a5" + journal.getProductPrice() + "/\u671f");
            // Captured once here so the paper tap can build the confirm label from it.
            double moneyTbyj = journal.getProductPrice();
            if (imgs11 <= 0) {
                hh2.setTextColor(Color.parseColor("#FFB5B8BB"));
                hh22.setTextColor(Color.parseColor("#FFB5B8BB"));
                hh22.setText("\u5df2\u552e\u7f44");
            } else {

                hh2.setTextColor(Color.parseColor("#FF272B2C"));
                hh22.setTextColor(Color.parseColor("#FF272B2C"));
            }
            if (imgs11 > 0) {//可选择
                // Tapping paper hides the slot row and deselects the slot group. It rebinds
                // confirm to report mp1 with isOne true, so the caller tells paper from a slot
                // purchase by that flag, not by the entry.
                ll_con_nine.setOnClickListener(v -> {
                    ((TextView) dialogLayout.findViewById(R.id.h1)).setTextColor(Color.parseColor("#FF272B2C"));
                    ((TextView) dialogLayout.findViewById(R.id.h11)).setTextColor(Color.parseColor("#FF272B2C"));
                    dialogLayout.findViewById(R.id.ll_bottom_con).setVisibility(View.INVISIBLE);
                    to_ensure.setText("\u00a5" + moneyTbyj + " \u7acb\u5373\u8d2d\u4e70");

                    ll_con_one.setSelected(false);
                    if (imgs11 > 0) {
                        v.setSelected(true);
                        hh2.setTextColor(Color.parseColor("#FFF66052"));
                        hh2.setText("\u7eb8\u8d28\u7248");
                        hh22.setTextColor(Color.parseColor("#FFF66052"));
                        hh22.setText("\u00a5" + journal.getProductPrice() + "/\u671f");
                        // Whichever group was tapped last owns the confirm button, because each
                        // tap replaces its listener.
                        to_ensure.setOnClickListener(v1 -> {
                            if (onClickerListener != null) {
                                onClickerListener.onClick(mp1, true);
                            }
                        });
                    } else {
                        v.setSelected(false);
                        hh2.setTextColor(Color.parseColor("#FFB5B8BB"));
                        hh2.setText("\u7eb8\u8d28\u7248");
                        hh22.setTextColor(Color.parseColor("#FFB5B8BB"));
                        hh22.setText("\u5df2\u552e\u7f44");
                        to_ensure.setText("\u5df2\u552e\u7f44");
                        to_ensure.setBackground(mContext.getResources().getDrawable(R.drawable.shape_redsolid_66f66052_yuanjiao));
                        to_ensure.setOnClickListener(null);
                    }
                });
            }


            // The buying sheet spans the full screen width, slides from the bottom and closes on
            // back press or on a touch outside it.
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = ScreenUtil.getScreenWidth(mContext);
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setGravity(Gravity.BOTTOM);         //设置对话框位置
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
            VdsAgent.showDialog(dialog);


        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Binds the first min(h1.size(), list size) slots, so 3 price entries bind slots 0 to 2 and
     * leave slot 3 untouched. Each bound slot shows its price in the normal color. An entry
     * flagged 1 is highlighted, selected and becomes the confirm button's target with isOne false.
     * Views in h1 that are not TextViews are skipped.
     */
    private static void toSelectEMaga(Context mContext, List<View> h1, List<View> h2, List<View> container_one,
                                      MagazineDetailPriceBean magazineDetailIdBean,
                                      onClickerListener onClickerListener, TextView to_ensure, TextView h11, MagazineOriginalBean.Journal journal) {
        //单独购买处理
        for (int i = 0; i < Math.min(h1.size(), magazineDetailIdBean.getData().getList().size()); i++) {
            final int pos = i;
            if (h1.get(i) instanceof TextView) {
                MagazineDetailPriceBean.MagazinePrice mp = magazineDetailIdBean.getData().getList().get(i);
                TextView h1Tv = (TextView) h1.get(i);//标题
                TextView h1Price = (TextView) h2.get(i);//价格
                h1Price.setText("\u00a5" + mp.getPrice());
                h1Tv.setTextColor(Color.parseColor("#FF272B2C"));
                h1Price.setTextColor(Color.parseColor("#FF272B2C"));
                // Flags other than 0 or 1 leave the slot in the normal color without touching its
                // selected state or the confirm button.
                int selfFlag = mp.getSelf();// 0 未选中 1 选中

                if (selfFlag == 0) {
                    ((TextView) h1.get(i)).setTextColor(Color.parseColor("#FF272B2C"));
                    ((TextView) h2.get(i)).setTextColor(Color.parseColor("#FF272B2C"));
                    container_one.get(i).setSelected(false);
                } else if (selfFlag == 1) {
                    ((TextView) h1.get(i)).setTextColor(Color.parseColor("#F66052"));
                    ((TextView) h2.get(i)).setTextColor(Color.parseColor("#F66052"));
                    container_one.get(i).setSelected(true);
                    to_ensure.setText("\u00a5" + mp.getPrice() + " \u7acb\u5373\u8d2d\u4e70");
                    to_ensure.setOnClickListener(v -> {
                        if (onClickerListener != null) {
                            onClickerListener.onClick(mp, false);
                        }
                    });
                }


                // A slot tap first clears every bound slot's color, selection and flag, so
                // afterwards at most one bound entry has flag 1. The tapped slot is then
                // highlighted, flagged, and its price is copied into both the header price h11 and
                // the confirm label.
                container_one.get(i).setOnClickListener(v -> {
                    // The bound is recomputed from the list at tap time rather than captured when
                    // the slot was bound.
                    for (int s = 0; s < Math.min(h1.size(), magazineDetailIdBean.getData().getList().size()); s++) {
                        ((TextView) h1.get(s)).setTextColor(Color.parseColor("#FF272B2C"));
                        ((TextView) h2.get(s)).setTextColor(Color.parseColor("#FF272B2C"));
                        container_one.get(s).setSelected(false);
                        MagazineDetailPriceBean.MagazinePrice mpo = magazineDetailIdBean.getData().getList().get(s);
                        mpo.setSelf(0);
                    }
                    if (v == container_one.get(pos)) {
                        h1Tv.setTextColor(Color.parseColor("#F66052"));
                        h1Price.setTextColor(Color.parseColor("#F66052"));
                        v.setSelected(true);
                        to_ensure.setText("\u00a5" + mp.getPrice() + " \u7acb\u5373\u8d2d\u4e70");
                        h11.setText("\u00a5" + mp.getPrice());
                        to_ensure.setOnClickListener(v1 -> {
                            if (onClickerListener != null)
                                onClickerListener.onClick(mp, false);
                        });
                        mp.setSelf(1);
                    } else {
                        h1Tv.setTextColor(Color.parseColor("#FF272B2C"));
                        h1Price.setTextColor(Color.parseColor("#FF272B2C"));
                        v.setSelected(false);
                        mp.setSelf(0);
                    }
                });

            }
        }
    }

    /**
     * Dismisses and clears the field only while the dialog is showing; a dialog that was built but
     * is not showing stays referenced.
     */
    public static void dialogDiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

    }

    /**
     * Receives the tapped view, a percent string that showVersionUp always passes as empty, and
     * the progress bar for the caller to update.
     */
    public interface OnBtnClickListener {
        void OnClick(View v, String percent, NumberProgressBar pbProgress);
    }


    /**
     * onTime is the chosen price entry; isOne is true only for the paper purchase and false for a
     * priced slot.
     */
    public interface onClickerListener {
        void onClick(MagazineDetailPriceBean.MagazinePrice onTime, boolean isOne);
    }

    public interface onSelfClickerListener {
        void onClick(View view, String address, int two);
    }
}
