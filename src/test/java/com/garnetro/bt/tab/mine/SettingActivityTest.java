package com.garnetro.bt.tab.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void clearCacheHidesTheCacheSize() throws Exception {
        MineSession.login(MineSession.PHONE, MineSession.PASSWORD);
        SettingActivity a = Screens.open(SettingActivity.class, null).get();
        Screens.settle(300);
        Screens.show(a, "mine-settings");
        MineSession.click(a, R.id.clearcache);
        assertEquals(View.GONE, a.findViewById(R.id.cache).getVisibility());
    }
}
