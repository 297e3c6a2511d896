/*
 * Checks three screens reached from rows on the mine tab: followed chefs, recently viewed and
 * feedback. Each test goes through fromRow, which signs in, opens the tab, taps a row and returns
 * the screen that the tap started. The assertions then read both the views and the backend's
 * store. User 1 (the default phone) has two follows and a long history. The employee account
 * follows nobody, so the two accounts are used to cover the filled and the empty cases.
 */
package com.garnetro.bt.tab.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Followed chefs, recently viewed and feedback, each opened from its row on the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

    /**
     * Signs in first, so the tab shows the chosen account. It then taps the row id and waits
     * 200ms. Callers cast the result, so a row that opens a different screen fails with
     * ClassCastException.
     */
    static android.app.Activity fromRow(String phone, String password, int row) throws Exception {
        Screens.signIn(phone, password);
        MainActivity main = TabMineFragmentTest.openMineTab();
        MineSession.click(main, row);
        android.app.Activity a = Screens.next(main).get();
        Screens.settle(200);
        return a;
    }

    @Test
    public void listsTheFollowedChefsAndUnfollowsOne() throws Exception {
        MyAttentionActivity a = (MyAttentionActivity) fromRow(Screens.PHONE, Screens.PASSWORD, R.id.wodeguanzhu);
        RecyclerView list = a.findViewById(R.id.recycler);
        // Waits until both followed chefs are laid out, since the rows are read by child index
        // below.
        Screens.until(() -> list.getChildCount() == 2);
        Screens.show(a, "mine-follows");
        assertEquals("王师傅", Screens.text(list.getChildAt(0), R.id.name));
        // The first tap unfollows: the button reads 关注 again and user 1's follow rows drop from 2
        // to 1. The second tap follows again and brings them back to 2.
        list.getChildAt(0).findViewById(R.id.textAttention).performClick();
        Screens.until(() -> "关注".equals(Screens.text(list.getChildAt(0), R.id.textAttention)));
        assertEquals(1, Screens.backend().store.where("chef_follows", "userId", "1").size());
        list.getChildAt(0).findViewById(R.id.textAttention).performClick();
        Screens.until(() -> "已关注".equals(Screens.text(list.getChildAt(0), R.id.textAttention)));
        assertEquals(2, Screens.backend().store.where("chef_follows", "userId", "1").size());
    }

    @Test
    public void someoneWhoFollowsNobodySeesTheEmptyPage() throws Exception {
        // The employee follows nobody, so the empty page must become visible.
        MyAttentionActivity a = (MyAttentionActivity) fromRow(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD, R.id.wodeguanzhu);
        Screens.until(() -> a.findViewById(R.id.nullPage).getVisibility() == View.VISIBLE);
    }

    @Test
    public void recentlyViewedPagesNewestFirstUntilTheEnd() throws Exception {
        RecentliViewActivity a = (RecentliViewActivity) fromRow(Screens.PHONE, Screens.PASSWORD, R.id.zuijinliulancaipu);
        RecyclerView list = a.findViewById(R.id.recycler);
        // The first page holds at least 10 entries. The newest entry is expected at row 0,
        // 厨房收纳小妙招.
        Screens.until(() -> list.getAdapter().getItemCount() >= 10);
        assertEquals("厨房收纳小妙招", Screens.text(list.getChildAt(0), R.id.search_item_title));
        // Calls the refresh listener directly instead of scrolling. A second page brings the count
        // to at least 12, and a third call finds nothing and shows the "no more" toast.
        a.refreshListener.onLoadMore(a.refreshLayout);
        Screens.until(() -> list.getAdapter().getItemCount() >= 12);
        a.refreshListener.onLoadMore(a.refreshLayout);
        Screens.until(() -> "没有更多内容啦~".equals(MineSession.toast()));
    }

    @Test
    public void clearingRecentlyViewedEmptiesIt() throws Exception {
        RecentliViewActivity a = (RecentliViewActivity) fromRow(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD, R.id.zuijinliulancaipu);
        RecyclerView list = a.findViewById(R.id.recycler);
        // Waits for both adapter items and laid-out rows, so the clear tap acts on a loaded list.
        Screens.until(() -> list.getAdapter().getItemCount() >= 1 && list.getChildCount() > 0);
        MineSession.click(a, R.id.clear);
        Screens.until(() -> a.findViewById(R.id.nullPage).getVisibility() == View.VISIBLE);
        // Clearing removes every viewed row for user 2 in the backend, not only the rows shown.
        assertEquals(0, Screens.backend().store.where("mine_views", "userId", "2").size());
    }

    @Test
    public void feedbackNeedsTextAndIsSaved() throws Exception {
        SuggestFeedbackActivity a = (SuggestFeedbackActivity) fromRow(Screens.PHONE, Screens.PASSWORD, R.id.yijianfankui);
        MineSession.click(a, R.id.submit);
        // An empty submit is rejected at once, without waiting, so this check runs before any
        // request.
        assertEquals("请输入您要反馈的内容", MineSession.toast());
        ((android.widget.EditText) a.findViewById(R.id.text_input)).setText("希望多一些烘焙课程");
        // The counter shows typed length over 300: the nine characters give 9/300.
        assertEquals("9/300", Screens.text(a, R.id.showlength));
        MineSession.click(a, R.id.submit);
        Screens.until(() -> "反馈成功".equals(MineSession.toast()));
        assertEquals("希望多一些烘焙课程", Screens.backend().store.where("mine_advices", "userId", "1").get(0).get("content").getAsString());
        // The screen closes after a delay; Screens.later(1000) lets that delay pass before the
        // finishing check.
        Screens.later(1000);
        assertEquals(true, a.isFinishing());
    }
}
