/*
 * Generated view binding for DaRenDetailActivity. The constructor finds each bound view in the
 * source view, assigns it to the activity's fields and wires the follow button to the activity's
 * onClick. unbind clears every field and detaches that listener; calling it twice throws.
 */
package com.garnetro.bt.tab.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DaRenDetailActivity_ViewBinding implements Unbinder {
    private DaRenDetailActivity target;

    private View guanzhuView;

    public DaRenDetailActivity_ViewBinding(final DaRenDetailActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.slidingTab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'slidingTab'", SlidingTabLayout.class);
        target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
        target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
        target.text_fensi = Utils.findRequiredViewAsType(source, R.id.text_fensi, "field 'text_fensi'", TextView.class);
        target.chief_intro = Utils.findRequiredViewAsType(source, R.id.chief_intro, "field 'chief_intro'", TextView.class);
        // The follow button is fetched as a plain View first because it serves both a field and
        // the click method, which is why the error text names both.
        View view = Utils.findRequiredView(source, R.id.btn_guanzhu, "field 'btn_guanzhu' and method 'onClick'");
        target.btn_guanzhu = Utils.castView(view, R.id.btn_guanzhu, "field 'btn_guanzhu'", TextView.class);
        // Kept so unbind can remove the listener, which holds a reference to the activity.
        guanzhuView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables them, so
        // a fast double tap does not fire onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
        target.head_con = Utils.findRequiredViewAsType(source, R.id.head_con, "field 'head_con'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DaRenDetailActivity target = this.target;
        // A second unbind call fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.slidingTab = null;
        target.head_img = null;
        target.text_name = null;
        target.text_fensi = null;
        target.chief_intro = null;
        target.btn_guanzhu = null;
        target.back_img = null;
        target.head_con = null;

        // Clearing the listener drops the button's reference to the activity after unbinding.
        guanzhuView.setOnClickListener(null);
        guanzhuView = null;
    }
}
