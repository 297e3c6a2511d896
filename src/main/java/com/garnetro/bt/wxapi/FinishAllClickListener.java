/*
 * Click handler for the pay result screen's back icon: it reports the click to VdsAgent, then
 * closes every collected activity.
 */
package com.garnetro.bt.wxapi;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FinishAllClickListener implements View.OnClickListener{
     /**
      * One stateless instance is shared, and the private constructor keeps it the only one.
      */
     static final View.OnClickListener INSTANCE =new FinishAllClickListener();

     private FinishAllClickListener(){

        }

     @Override
     @Instrumented
     public void onClick(View view) {
        VdsAgent.onClick(this,view);
        WXPayEntryActivity.onBackClicked(view);

     }
}
