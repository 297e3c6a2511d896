/*
 * Click listener that binds a host activity to one message bean; each click is reported to the
 * GrowingIO agent and then opens that bean through the host's openBanner.
 */
package com.garnetro.bt.base;

import android.view.View;

import com.garnetro.bt.tab.home.bean.XinXiLiuBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MessageClickListener implements View.OnClickListener {
    private final BaseActivity host;
    private final XinXiLiuBean messageBean;

    MessageClickListener(BaseActivity host, XinXiLiuBean messageBean) {
        this.host = host;
        this.messageBean = messageBean;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        host.openBanner(messageBean, v);
    }
}
