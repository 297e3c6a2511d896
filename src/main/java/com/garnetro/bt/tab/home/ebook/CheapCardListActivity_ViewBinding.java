/*
 * Connects each @BindView field of CheapCardListActivity to its view in the given root and sends
 * icon_back clicks to the activity's onClick. unbind undoes all of it, so an instance binds
 * exactly once and unbinds exactly once.
 */
package com.garnetro.bt.tab.home.ebook;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class CheapCardListActivity_ViewBinding implements Unbinder {
    private CheapCardListActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View iconBackView;

    public CheapCardListActivity_ViewBinding(final CheapCardListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.recycler_top = Utils.findRequiredViewAsType(source, R.id.recycler_top, "field 'recycler_top'", RecyclerView.class);
        target.recycler_bottom = Utils.findRequiredViewAsType(source, R.id.recycler_bottom, "field 'recycler_bottom'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.text_intro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'text_intro'", TextView.class);
        target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
        target.text_empty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'text_empty'", TextView.class);
        target.checkbox_null = Utils.findRequiredViewAsType(source, R.id.checkbox_null, "field 'checkbox_null'", CheckBox.class);
        target.re_text_con = Utils.findRequiredViewAsType(source, R.id.re_text_con, "field 're_text_con'", RelativeLayout.class);
        target.text_no_use = Utils.findRequiredViewAsType(source, R.id.text_no_use, "field 'text_no_use'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
        iconBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws IllegalStateException.
        CheapCardListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the activity from holding its views after unbinding.
        target.recycler_top = null;
        target.recycler_bottom = null;
        target.scrollView = null;
        target.text_title = null;
        target.text = null;
        target.text_intro = null;
        target.ll_data = null;
        target.text_empty = null;
        target.checkbox_null = null;
        target.re_text_con = null;
        target.text_no_use = null;

        iconBackView.setOnClickListener(null);
        iconBackView = null;
    }
}
