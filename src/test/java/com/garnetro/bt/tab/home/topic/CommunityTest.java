/*
 * Runs two Robolectric tests of `MyCommunityActivity`, opened with an empty Intent after signing
 * in. The first waits for the recommended works, likes one and checks its count moved by one. It
 * then turns the ViewPager to its second page for the works of followed cooks. The second signs in
 * as an account following nobody and checks that the empty hint on that page turns the pager back
 * to the recommended page.
 */
package com.garnetro.bt.tab.home.topic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics and the 1400dp-tall screen apply to both tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class CommunityTest {

    /**
     * The community, as the home feed opens it: hot topics, the recommended works, a like, and the
     * works of the cooks one follows.
     */
    @Test
    public void recommendedAndFollowedWorks() throws Exception {
        Screens.signIn();
        MyCommunityActivity community = Screens.open(MyCommunityActivity.class, new Intent()).get();
        Screens.waitFor(community, "烘焙时光");
        Screens.waitFor(community, "今天的早餐：鸡蛋饼配豆浆。");
        Screens.show(community, "community-recommended");

        View card = Screens.row(community, "今天的早餐：鸡蛋饼配豆浆。");
        TextView likes = card.findViewById(R.id.zan_count);
        // The count before the click is the baseline the wait below compares against.
        int before = Integer.parseInt(likes.getText().toString());
        card.findViewById(R.id.rl_btn_zan).performClick();
        // Checking a change of one in either direction lets the test pass whether the click adds a
        // like or takes one back.
        Screens.until(() -> Math.abs(Integer.parseInt(likes.getText().toString()) - before) == 1);

        ((ViewPager) community.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the pager holds the followed cooks' works, so this text only appears after the
        // turn above.
        Screens.waitFor(community, "蒜蓉西兰花，焯水后过凉水颜色更绿。");
        Screens.show(community, "community-followed");
    }

    /** With nobody followed, the followed tab says so and points back to the recommended works. */
    @Test
    public void nobodyFollowedPointsToRecommended() throws Exception {
        // This account follows nobody, so its followed page shows the empty hint instead of works.
        Screens.signIn("13800000002", "pass22");
        MyCommunityActivity community = Screens.open(MyCommunityActivity.class, new Intent()).get();
        ViewPager pager = community.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        Screens.waitFor(community, "不如去看看社区推荐吧~");
        Screens.tap(community, "不如去看看社区推荐吧~");
        // Tapping the hint moves the pager from page 1 back to page 0, the recommended works.
        assertEquals(0, pager.getCurrentItem());
    }
}
