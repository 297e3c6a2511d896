/*
 * Finds the eight views of ShopCarListActivity by id, stores them in its fields, and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, which throws when the id is absent or
 * the view has another type, and the message names the field.
 */
package com.garnetro.bt.tab.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class ShopCarListActivity_ViewBinding implements Unbinder {
    private ShopCarListActivity target;

    @UiThread
    public ShopCarListActivity_ViewBinding(ShopCarListActivity target) {
        // Without a source view the window's decor view is searched, so the content view must be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCarListActivity_ViewBinding(ShopCarListActivity target, View source) {
        this.target = target;

        target.shop_car_delete = Utils.findRequiredViewAsType(source, R.id.shop_car_delete, "field 'shop_car_delete'", TextView.class);
        target.myListView = Utils.findRequiredViewAsType(source, R.id.mylistView, "field 'myListView'", ListView.class);
        target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
        target.checkbox_all = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkbox_all'", CheckBox.class);
        target.total_Num = Utils.findRequiredViewAsType(source, R.id.total_Num, "field 'total_Num'", TextView.class);
        target.trans_Num = Utils.findRequiredViewAsType(source, R.id.trans_Num, "field 'trans_Num'", TextView.class);
        target.buy_now = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buy_now'", TextView.class);
        target.nullPage = Utils.findRequiredViewAsType(source, R.id.nullPage, "field 'nullPage'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopCarListActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so that the activity holds no view references after unbinding.
        target.shop_car_delete = null;
        target.myListView = null;
        target.icon_back = null;
        target.checkbox_all = null;
        target.total_Num = null;
        target.trans_Num = null;
        target.buy_now = null;
        target.nullPage = null;
    }
}
