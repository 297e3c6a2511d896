/*
 * Finds the banner image, the countdown label and the skip container by id in the given root view
 * and assigns them to NewActivity's fields. unbind clears those three fields and the target
 * reference. ButterKnife's lookup throws if a view is missing or has another type, and a second
 * unbind throws IllegalStateException.
 */
package com.garnetro.bt.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class NewActivity_ViewBinding implements Unbinder {
    private NewActivity target;

    public NewActivity_ViewBinding(NewActivity target, View source) {
        this.target = target;

        target.advertisment = Utils.findRequiredViewAsType(source, R.id.advertisment_new, "field 'advertisment'", ImageView.class);
        target.advTime = Utils.findRequiredViewAsType(source, R.id.tiem, "field 'advTime'", TextView.class);
        target.daojishi_con = Utils.findRequiredViewAsType(source, R.id.daojishi_con, "field 'daojishi_con'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.advertisment = null;
        target.advTime = null;
        target.daojishi_con = null;
    }
}
