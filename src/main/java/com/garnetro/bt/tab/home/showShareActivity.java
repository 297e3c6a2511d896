/*
 * Activity that only sets the activity_show_share layout when created and adds no behavior of its
 * own.
 */
package com.garnetro.bt.tab.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garnetro.bt.R;

public class showShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_share);
    }
}
