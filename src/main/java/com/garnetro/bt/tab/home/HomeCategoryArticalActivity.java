/*
 * Opens the home category article screen by setting its layout. The activity holds no other state
 * or behaviour.
 */
package com.garnetro.bt.tab.home;

import android.os.Bundle;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;

public class HomeCategoryArticalActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_category_artical);


    }
}
