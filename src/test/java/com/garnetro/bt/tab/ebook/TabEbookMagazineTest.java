package com.garnetro.bt.tab.ebook;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garnetro.bt.Launcher;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.common.NewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The second tab of the main screen: banner, magazines by year, paged e-books. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabEbookMagazineTest {

    @Before
    public void setUp() {
        Screens.backend();
    }

    static MainActivity openTab(String deviceId) {
        Launcher.phone(deviceId);
        NewActivity splash = Launcher.launch();
        Launcher.answerPermissions(splash, true);
        Screens.until(() -> splash.adLoaded);
        Screens.later(2000);
        splash.findViewById(R.id.daojishi_con).performClick();
        MainActivity main = (MainActivity) Screens.next(splash).get();
        Screens.settle(300);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        Screens.settle(800);
        return main;
    }

    @Test
    public void explore() {
        MainActivity main = openTab("865000000000091");
        Screens.show(main, "pub-tab");
        System.out.println("banner " + main.findViewById(R.id.rl_pager_con).getVisibility());
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(1, false);
        Screens.settle(300);
        Screens.show(main, "pub-tab-ebooks");
        HomeEbookFragment books = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof HomeEbookFragment) books = (HomeEbookFragment) c;
            }
        }
        RecyclerView list = books.recycler;
        list.scrollBy(0, 5000);
        Screens.settle(800);
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
