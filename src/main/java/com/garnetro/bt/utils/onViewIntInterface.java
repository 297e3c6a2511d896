/*
 * Callback that passes a view together with an int position.
 */
package com.garnetro.bt.utils;

import android.view.View;

public interface onViewIntInterface {
    void onCallBack(View view,int position);
}
