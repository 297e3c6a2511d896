/*
 * Generated view binding for the adapter's row holder: the constructor finds the three row views
 * in the inflated item view and stores them in the holder's fields, and unbind clears them again.
 * ButterKnife.bind finds this class by the holder's binary name with _ViewBinding added, which is
 * why the name contains the $.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class CookSkillDetailAdapter$CookSkillDetailHolder_ViewBinding implements Unbinder {
    private CookSkillDetailAdapter.CookSkillDetailHolder target;

    public CookSkillDetailAdapter$CookSkillDetailHolder_ViewBinding(CookSkillDetailAdapter.CookSkillDetailHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the
        // requested class, so a layout change fails at bind time rather than later as a null
        // field.
        target.img = Utils.findRequiredViewAsType(source, R.id.today_support_img, "field 'img'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.today_support_text, "field 'text'", TextView.class);
        target.con = Utils.findRequiredViewAsType(source, R.id.type_today_support_container, "field 'con'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CookSkillDetailAdapter.CookSkillDetailHolder target = this.target;
        // A second unbind call fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.text = null;
        target.con = null;
    }
}
