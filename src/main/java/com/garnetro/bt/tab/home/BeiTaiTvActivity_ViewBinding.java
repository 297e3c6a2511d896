/*
 * Looks up three required views in the activity's layout by id and stores them in the activity's
 * fields. It also routes clicks on the root source view to target.onClick through a
 * DebouncingOnClickListener. unbind undoes both steps, nulling the fields and removing the
 * listener.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.VpRecyView;

public class BeiTaiTvActivity_ViewBinding implements Unbinder {
    private BeiTaiTvActivity target;

    private View sourceView;

    public BeiTaiTvActivity_ViewBinding(final BeiTaiTvActivity target, View source) {
        this.target = target;

        target.rl_con_animation = Utils.findRequiredViewAsType(source, R.id.rl_con_animation, "field 'rl_con_animation'", RelativeLayout.class);
        target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", ChatKeyboardLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", VpRecyView.class);
        // Kept so unbind can remove the click listener from the same root view it was set on.
        sourceView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        BeiTaiTvActivity target = this.target;
        // Clearing target before the fields makes a second unbind call hit this check and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_con_animation = null;
        target.keyboardLayout = null;
        target.recycler = null;

        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
