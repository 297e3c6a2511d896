package com.garnetro.bt.tab.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;

/**
 * 关于北太: the about page that the settings screen opens, with the copyright line.
 */
public class AboutCompanyActivity extends BaseActivity {

    @BindView(R.id.copy)
    TextView copy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_company);
        ButterKnife.bind(this);
    }
}
