/*
 * Robolectric tests drive the study-plan list and the single plan screen against the test backend
 * reached through Screens. The list is opened through MyAttentionActivityTest.fromRow after
 * signing in, and the plan screen is opened straight from a study_num extra. Tests follow each tap
 * by reading the Intent the screen started. Expected titles, percentages and counts come from the
 * backend store's seeded plans and joins.
 */
package com.garnetro.bt.tab.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StudyPlanActivityTest {

    static MyStudyPlanActivity myPlans(String phone, String password) throws Exception {
        return (MyStudyPlanActivity) MyAttentionActivityTest.fromRow(phone, password, R.id.wodexuexijihua);
    }

    /** The plan screen, opened with the Intent the plan list builds. */
    static StudyPlanActivity plan(String number) {
        // Only study_num is set here; the splash test builds the same Intent and adds tomain.
        Intent intent = new Intent(App.getInstance(), StudyPlanActivity.class).putExtra("study_num", number);
        StudyPlanActivity a = Screens.open(StudyPlanActivity.class, intent).get();
        Screens.settle(200);
        return a;
    }

    /** The row of a list at an adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Scrolling first matters because findViewHolderForAdapterPosition returns null for a
        // position with no attached holder, and reading itemView would then throw
        // NullPointerException.
        list.scrollToPosition(position);
        Screens.settle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next screen the activity starts, once it has started one. */
    static Intent next(android.app.Activity a) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so the wait only
        // peeks and each started Intent is returned once.
        Screens.until(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void theListOpensAPlanWhereStudyResumesAtTheLastContent() throws Exception {
        MyStudyPlanActivity list = myPlans(Screens.PHONE, Screens.PASSWORD);
        RecyclerView plans = list.findViewById(R.id.recycler);
        // The adapter can report its two plans before the RecyclerView has attached any child
        // view, so both are checked.
        Screens.until(() -> plans.getAdapter().getItemCount() == 2 && plans.getChildCount() > 0);
        Screens.show(list, "mine-study-plans");
        assertEquals("快手早餐", Screens.text(row(plans, 1), R.id.search_item_title));
        assertEquals("家常菜入门", Screens.text(row(plans, 0), R.id.search_item_title));
        assertEquals("已完成16%", Screens.text(row(plans, 0), R.id.text_finish));
        // Row 0 is fetched again through row so it is scrolled back into view after row 1 was
        // read.
        row(plans, 0).performClick();
        StudyPlanActivity a = (StudyPlanActivity) Screens.next(list).get();
        Screens.until(() -> "立即学习".equals(Screens.text(a, R.id.btn_study)) && "家常菜入门".equals(Screens.text(a, R.id.tit_name)));
        Screens.show(a, "mine-study-plan");
        MineSession.click(a, R.id.btn_study);
        // The study button first asks in an AlertDialog; answer presses its positive button, and
        // only then is the content screen started.
        Screens.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Intent open = next(a);
        assertEquals(".tab.home.ContentDetailActivity", open.getComponent().getShortClassName());
        assertEquals("R001", open.getStringExtra("directoryNumber"));
    }

    @Test
    public void joiningAPlanThenStudyingRecordsTheContentAndLeavingRemovesIt() throws Exception {
        Screens.signIn(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        StudyPlanActivity a = plan("SP002");
        Screens.until(() -> "加入学习".equals(Screens.text(a, R.id.btn_study)));
        MineSession.click(a, R.id.btn_study);
        Screens.until(() -> "立即学习".equals(Screens.text(a, R.id.btn_study)));
        assertEquals("加入成功", MineSession.toast());
        RecyclerView sections = a.findViewById(R.id.recycler);
        // Tapping the first section records its content as learned and starts the content screen;
        // next waits for that start, so the store is read afterwards.
        sections.getChildAt(0).findViewById(R.id.rl_con_item).performClick();
        next(a);
        // learned is stored as a JSON array, which after one section is exactly ["R008"].
        assertEquals("[\"R008\"]", Screens.backend().store.where("mine_study_joins", "userId", "2").get(0).get("learned").toString());

        MyStudyPlanActivity list = myPlans(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        RecyclerView plans = list.findViewById(R.id.recycler);
        Screens.until(() -> plans.getAdapter().getItemCount() == 1 && plans.getChildCount() == 1);
        // One learned section shows as 50%, so SP002 counts two sections: 1 of 2.
        assertEquals("已完成50%", Screens.text(plans.getChildAt(0), R.id.text_finish));
        Screens.swipeMenu(plans, 0, "退出");
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        // After the 退出 confirm the last plan is gone, so the empty view shows and the join row for
        // userId 2 is deleted.
        Screens.until(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, Screens.backend().store.where("mine_study_joins", "userId", "2").size());
    }

    @Test
    public void theDetailsPageOpensThePlansWorksAndLoadingPastTheLastPlanSaysSo() throws Exception {
        MyStudyPlanActivity list = myPlans(Screens.PHONE, Screens.PASSWORD);
        RecyclerView plans = list.findViewById(R.id.recycler);
        Screens.until(() -> plans.getAdapter().getItemCount() == 2);
        // LoadMoreListener is an inner class, so it is made from the list instance and fed the
        // list's refresh layout directly, with no scroll gesture.
        list.new LoadMoreListener().onLoadMore(list.refresh);
        Screens.until(() -> "没有更多数据啦~".equals(MineSession.toast()));

        StudyPlanActivity a = plan("SP001");
        Screens.until(() -> "全部2个作品".equals(Screens.text(a, R.id.btn_mycook_all)));
        assertTrue(Screens.texts(a).contains("王师傅"));
        MineSession.click(a, R.id.btn_mycook_all);
        Intent works = next(a);
        assertEquals(".tab.mine.MyCookListActivity", works.getComponent().getShortClassName());
        assertEquals("SP001", works.getStringExtra("cookNum"));
    }

    @Test
    public void openedFromTheSplashGoingBackOpensTheMainScreen() throws Exception {
        Screens.signIn();
        // With tomain set, tapping back starts MainActivity, which next reads from the
        // started-activity queue.
        Intent intent = new Intent(App.getInstance(), StudyPlanActivity.class).putExtra("study_num", "SP001").putExtra("tomain", "tomain");
        StudyPlanActivity a = Screens.open(StudyPlanActivity.class, intent).get();
        MineSession.click(a, R.id.icon_back);
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
