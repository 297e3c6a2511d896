/*
 * Row listener for one ProductAdapter item: it keeps the product bound to that row, reports the
 * click to VdsAgent, then forwards product and view to onProductClick, which may open the detail
 * screen.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.AllProductBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductClickListener implements View.OnClickListener {
    private final ProductAdapter owner;
    private final AllProductBean.ProductItem product;

    ProductClickListener(ProductAdapter owner, AllProductBean.ProductItem product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        owner.onProductClick(product, view);
    }
}
