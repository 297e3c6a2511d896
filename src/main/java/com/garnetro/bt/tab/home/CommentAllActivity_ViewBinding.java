/*
 * Looks up the four views annotated with @BindView on CommentAllActivity in the given root view
 * and assigns them to the activity's fields. unbind nulls those fields again.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CommentAllActivity_ViewBinding implements Unbinder {
    private CommentAllActivity target;

    public CommentAllActivity_ViewBinding(CommentAllActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view has a different
        // type.
        target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", ChatKeyboardLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.main_sv_root, "field 'recyclerView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommentAllActivity target = this.target;
        // A second unbind call throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyboardLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.icon_back = null;
    }
}
