/*
 * Tests the daily card screen and the points centre under Robolectric with native graphics,
 * against the backend set up before each test. The day-card tests derive today's date and the
 * week's slots from Calendar, so which branches run depends on the weekday of the run; the week
 * row is indexed from Monday at 0 to Sunday at 6. The points tests sign in, sign for the day and
 * check the shell count and button state, or open the centre as a guest and expect the login
 * screen.
 */
package com.garnetro.bt.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointsTest {
    @Before
    public void backend() {
        Screens.backend();
    }

    /**
     * Opens any activity with a plain Intent for its class and returns the created instance.
     */
    private static <T extends android.app.Activity> T open(Class<T> cls) {
        return Screens.open(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).get();
    }

    /** Today's card, then sharing it. */
    @Test
    public void daySignShowsTodayAndShares() {
        DaySingnActivity sign = open(DaySingnActivity.class);
        Calendar now = Calendar.getInstance();
        // The title on opening uses unpadded month and day, unlike the two-digit form a tapped day
        // shows below.
        String today = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DATE) + "日";
        assertEquals(today, sign.tit.getText().toString());
        // The share icon becomes clickable only once the card image has loaded.
        Screens.until(() -> sign.longImg.getDrawable() != null && sign.icon_share.isClickable());
        Screens.show(sign, "day_sign");

        sign.icon_share.performClick();
        Screens.until(() -> Screens.dialog() != null);
        Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog must offer the "朋友圈" entry.
        assertNotNull(Screens.find(share.getWindow().getDecorView(), "朋友圈"));
    }

    /** A day still to come has no card yet. */
    @Test
    public void daySignLaterDayIsComingSoon() {
        DaySingnActivity sign = open(DaySingnActivity.class);
        Screens.until(() -> sign.longImg.getDrawable() != null);
        Calendar sunday = Calendar.getInstance();
        // Days from today to the coming Sunday: Monday (DAY_OF_WEEK 2) gives (8-2)%7 = 6, Saturday
        // (7) gives 1, Sunday (1) gives 0.
        int daysToSunday = (8 - sunday.get(Calendar.DAY_OF_WEEK)) % 7;
        sunday.add(Calendar.DATE, daysToSunday);
        // Slot 6 is Sunday in the Monday-first week row.
        sign.weekCalendar.getChildAt(6).performClick();
        assertEquals(String.format("%d年%02d月%02d日", sunday.get(Calendar.YEAR), sunday.get(Calendar.MONTH) + 1,
                sunday.get(Calendar.DATE)), sign.tit.getText().toString());
        // On a Sunday the tapped day is today, which has its card, so no "敬请期待" toast is awaited.
        if (daysToSunday > 0) {
            Screens.until(() -> "敬请期待".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** A day without a card hides the last card and its share; back on today both show again. */
    @Test
    public void daySignWithoutACardHidesTheLastOne() {
        DaySingnActivity sign = open(DaySingnActivity.class);
        Screens.until(() -> sign.longImg.getDrawable() != null && sign.icon_share.isClickable());
        // Maps DAY_OF_WEEK to the Monday-first slot: Monday 2 gives (2+5)%7 = 0, Saturday 7 gives
        // 5, Sunday 1 gives 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // On a Sunday there is no later slot this week, so only the return to today is checked.
        if (today < 6) {
            sign.weekCalendar.getChildAt(today + 1).performClick();
            Screens.until(() -> "敬请期待".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(sign.longImg.getVisibility() == View.VISIBLE);
            assertFalse(sign.icon_share.isClickable());
        }
        sign.weekCalendar.getChildAt(today).performClick();
        Screens.until(() -> sign.longImg.getVisibility() == View.VISIBLE && sign.icon_share.isClickable());
    }

    /** Sign-in on the points centre: the day lights up, the shells go up by ten, the button rests. */
    @Test
    public void signInAddsShells() throws Exception {
        Screens.signIn("13800000002", "pass22");
        IntegrationCenterActivity centre = open(IntegrationCenterActivity.class);
        Screens.waitFor(centre, "美食月刊 2026年12月");
        // The centre's magazine offers show their price, name and shell cost as loaded for this
        // user.
        assertEquals("¥9.9+100贝壳", centre.maga_pri_h1.getText().toString());
        assertEquals("烘焙专刊", centre.qikan_h2.getText().toString());
        assertEquals("300贝壳", centre.maga_pri_h2.getText().toString());
        // Before signing, the first sign icon is hidden and the sign button is clickable.
        Screens.until(() -> centre.btn_tosign.isClickable() && centre.signIcons.get(0).getVisibility() == View.GONE);
        Screens.show(centre, "points");

        centre.btn_tosign.performClick();
        // After one sign-in the count reads 10 for this user, and the button then shows it is done
        // and stops taking clicks.
        Screens.until(() -> "我的贝壳 10".equals(centre.my_score.getText().toString()));
        assertEquals("今日已签到", centre.btn_tosign.getText().toString());
        assertFalse(centre.btn_tosign.isClickable());
        Screens.until(() -> centre.signIcons.get(0).getVisibility() == View.VISIBLE);

        // The invitation image gets its click handler only after its picture has loaded.
        Screens.until(() -> centre.img_invitation.getDrawable() != null && centre.img_invitation.hasOnClickListeners());
        centre.img_invitation.performClick();
        assertEquals(WebViewClientActivity.class.getName(),
                Shadows.shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without a signed-in user the points centre sends the person to log in. */
    @Test
    public void pointsNeedSignIn() {
        IntegrationCenterActivity centre = open(IntegrationCenterActivity.class);
        // With no user signed in, the centre starts the login screen on its own, which may happen
        // after open returns.
        Screens.until(() -> Shadows.shadowOf(centre).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        // The sign button is left clickable when the centre redirects to login.
        assertTrue(centre.btn_tosign.isClickable());
    }
}
