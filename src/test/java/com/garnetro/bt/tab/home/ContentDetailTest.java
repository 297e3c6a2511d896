/*
 * Tests the recipe screen: its content, the comment sheet with posting, liking, reporting,
 * replying and deleting, collecting into menus, and the ingredient offer with its cart. Each test
 * starts from Screens.backend() in setUp and opens a recipe through the open helper. The backend's
 * store is read both to set expectations, as comments does for the comment count, and to confirm
 * that actions reached it. openComments must run before a sheet row is touched, and send settles
 * after its click so the next check sees the answer.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.MyCookCollectListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A recipe, opened the way the app's lists open it: an Intent naming its directoryNumber. */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailTest {

    @Before
    public void setUp() {
        // Runs before each test; repliesToAComment calls it again mid-test after serverDown, after
        // which sends succeed.
        Screens.backend();
    }

    private static ContentDetailActivity open(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class);
        intent.putExtra("directoryNumber", number);
        ContentDetailActivity detail = Screens.open(ContentDetailActivity.class, intent).get();
        // Callers read texts right after this returns, so this settle is the only wait before they
        // do.
        Screens.settle(1200);
        return detail;
    }

    /** Opens the comment sheet the "all comments" line opens, and gives its list. */
    private static RecyclerView openComments(ContentDetailActivity detail) {
        detail.findViewById(R.id.common_more).performClick();
        Screens.settle(1000);
        // The search starts at the sheet container rl_con_animation, so a recycler with the same
        // id elsewhere on the screen is not the one returned.
        return detail.findViewById(R.id.rl_con_animation).findViewById(R.id.recycler);
    }

    private static void send(ContentDetailActivity detail, String text) {
        ChatKeyboardLayout keyboard = detail.findViewById(R.id.kv_bar);
        keyboard.getInputEditText().setText(text);
        keyboard.sendButton.performClick();
        Screens.settle(1000);
    }

    /** How many comments the recipe has in the stand-in now (other tests may have added some). */
    private static int comments(String number) {
        return Screens.backend().store.where("home_comments", "directoryNumber", number).size();
    }

    private static String content(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.detail_talk_intro)).getText().toString();
    }

    @Test
    public void showsIngredientsStepsNutritionTipsAndComments() {
        ContentDetailActivity detail = open("R013");
        List<String> texts = Screens.texts(detail);
        // The comment link's count comes from the store, so it still matches after other tests add
        // comments; with 3 stored it must read 查看全部3条留言.
        for (String shown : new String[]{"红烧肉", "王师傅", "五花肉", "500克", "购买食材", "步骤1 五花肉切块，冷水下锅焯水后捞出。",
                "热量", "610千卡", "1/炒糖色要小火，颜色变成枣红色即下肉。", "查看全部" + comments("R013") + "条留言"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        detail.findViewById(R.id.chief_con).performClick();
        // getNextStartedActivity takes the Intent off the shadow's list of started activities,
        // giving the one the chef click started.
        Intent chef = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(DaRenDetailActivity.class.getName(), chef.getComponent().getClassName());
        assertEquals("101", chef.getStringExtra("chefNumber"));
    }

    @Test
    public void postsLikesReportsAndDeletesComments() throws Exception {
        Screens.signIn();
        ContentDetailActivity detail = open("R013");
        int before = comments("R013");
        RecyclerView list = openComments(detail);
        // The sheet must hold every stored comment for the recipe, not just a first page.
        assertEquals(before, list.getAdapter().getItemCount());

        detail.findViewById(R.id.write_comment).performClick();
        send(detail, "肉要选五花三层的");
        assertEquals(before + 1, list.getAdapter().getItemCount());
        assertEquals("肉要选五花三层的", content(list, 0));
        // btn_leave_message shows the total count, up by one after the post.
        assertEquals("" + (before + 1), ((TextView) detail.findViewById(R.id.btn_leave_message)).getText().toString());

        // Row 1 is the comment that was on top before the post, since the new one took row 0.
        TextView likes = list.getChildAt(1).findViewById(R.id.zan_text);
        // The expected likes come from the adapter's own model, so the check holds whatever count
        // row 1 started with: 4 likes must show 5 after the tap.
        int liked = ((TodaySupportAdapter<?>) list.getAdapter()).getComments().get(1).getSupportCount();
        list.getChildAt(1).findViewById(R.id.detail_talk_zan).performClick();
        Screens.settle(800);
        assertEquals("" + (liked + 1), likes.getText().toString());

        list.getChildAt(1).findViewById(R.id.detail_talk_con).performClick();
        Screens.dialog().findViewById(R.id.jubao).performClick();
        Screens.dialog().findViewById(R.id.eyi).performClick();
        Screens.settle(800);
        assertEquals("感谢您的举报", ShadowToast.getTextOfLatestToast());
        // Reporting the same comment again gives a different toast, so the first report is
        // remembered.
        list.getChildAt(1).findViewById(R.id.detail_talk_con).performClick();
        Screens.dialog().findViewById(R.id.jubao).performClick();
        Screens.dialog().findViewById(R.id.eyi).performClick();
        Screens.settle(800);
        assertEquals("您已经举报过这条评论了", ShadowToast.getTextOfLatestToast());

        list.getChildAt(0).findViewById(R.id.detail_talk_con).performClick();
        TextView delete = Screens.dialog().findViewById(R.id.huifu);
        // For the signed-in user's own comment the huifu view reads as delete.
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        Screens.settle(800);
        assertEquals(before, list.getAdapter().getItemCount());
        // Checking the store as well as the sheet shows the delete reached the backend.
        assertEquals(before, comments("R013"));
    }

    /** A like tapped before a delete's answer comes: the deleted comment leaves the sheet, the liked one stays. */
    @Test
    public void deleteThenLikeAnother() throws Exception {
        Screens.signIn();
        ContentDetailActivity detail = open("R013");
        RecyclerView list = openComments(detail);
        detail.findViewById(R.id.write_comment).performClick();
        send(detail, "肉要选五花三层的");
        String liked = content(list, 1);
        list.getChildAt(0).findViewById(R.id.detail_talk_con).performClick();
        Screens.dialog().findViewById(R.id.huifu).performClick();
        // No settle between the delete and this like, so the like is tapped while the delete is
        // still unanswered.
        list.getChildAt(1).findViewById(R.id.detail_talk_zan).performClick();
        Screens.settle(800);
        // Once both answers are in, the liked comment has moved up to row 0 because the deleted
        // one left.
        assertEquals(liked, content(list, 0));
    }

    /** A reply goes under its comment; a reply and a comment that fail on the network say so. */
    @Test
    public void repliesToAComment() throws Exception {
        Screens.signIn("13800000002", "pass22");
        ContentDetailActivity detail = open("R014");
        RecyclerView list = openComments(detail);
        // Tapping a comment's text starts a reply to it: the keyboard hint becomes an @ mention.
        list.getChildAt(0).findViewById(R.id.detail_talk_intro).performClick();
        ChatKeyboardLayout keyboard = detail.findViewById(R.id.kv_bar);
        assertEquals("@路人甲", keyboard.getInputEditText().getHint().toString());
        Screens.serverDown();
        // Counted from here, the failing reply and the failing comment below each add one toast
        // and the successful reply none, giving shown + 2.
        int shown = ShadowToast.shownToastCount();
        send(detail, "谢谢夸奖");
        // Calling backend() again brings the server back for the second try of the same reply.
        Screens.backend();
        send(detail, "谢谢夸奖");
        assertEquals("谢谢夸奖", content(list, 0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rl_intro_con).getVisibility());
        Screens.serverDown();
        send(detail, "火候刚好");
        assertEquals(shown + 2, ShadowToast.shownToastCount());
        assertEquals("没有网络，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendsAGuestToSignInAndRefusesAnEmptyComment() {
        ContentDetailActivity detail = open("R013");
        openComments(detail);
        detail.findViewById(R.id.write_comment).performClick();
        // Whitespace-only text is refused even for a guest, before any sign-in check.
        send(detail, "  ");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        send(detail, "好吃");
        // No sign-in ran, so a real comment sends the guest to LoginActivity instead of posting.
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A home recipe (not one of the mine tab's) filed into a menu and a new one, then listed in both. */
    @Test
    public void collectsIntoAMenuAndIntoANewOne() throws Exception {
        Screens.signIn();
        ContentDetailActivity detail = open("R013");
        detail.findViewById(R.id.collect_btn).performClick();
        Screens.settle(1000);
        Dialog menus = Screens.dialog();
        RecyclerView list = menus.findViewById(R.id.recycler);
        assertTrue(Screens.texts(menus.getWindow().getDecorView()).contains("我的收藏"));
        // Files the recipe into the menu in the dialog's first row.
        list.getChildAt(0).findViewById(R.id.btn_collect).performClick();
        Screens.settle(800);
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

        // btn_text_2_con opens a second dialog for a new menu, whose name goes in the edit of the
        // first row of cheap_car_con.
        menus.findViewById(R.id.btn_text_2_con).performClick();
        Dialog create = Screens.dialog();
        LinearLayout rows = create.findViewById(R.id.cheap_car_con);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit)).setText("宴客菜");
        create.findViewById(R.id.btn_text_2).performClick();
        Screens.settle(800);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The store must hold the new menu by name and an item for R013 under that menu's id.
        JsonObject menu = Screens.backend().store.find("directory_menus", "menuName", "宴客菜");
        assertNotNull(menu);
        assertEquals("R013", Screens.backend().store.find("directory_menu_items", "menuId",
                menu.get("menuId").getAsString()).get("number").getAsString());
        // Menu 1 and the new menu are each opened in the mine tab's list, and each must come to
        // show the recipe's name.
        for (String menuId : new String[]{"1", menu.get("menuId").getAsString()}) {
            Screens.waitFor(Screens.open(MyCookCollectListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    MyCookCollectListActivity.class).putExtra("menuId", menuId)).get(), "红烧肉");
        }
    }

    @Test
    public void sellsTheIngredientsThroughTheCartAndShares() throws Exception {
        Screens.signIn("13800000002", "pass22");
        ContentDetailActivity detail = open("R013");
        LinearLayout ingredients = detail.findViewById(R.id.cook_qingdan);
        // The last child of cook_qingdan is the one that opens the ingredient offer.
        ingredients.getChildAt(ingredients.getChildCount() - 1).performClick();
        Screens.settle(1000);
        Dialog offer = Screens.dialog();
        List<String> texts = Screens.texts(offer.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("黑猪五花肉 500g") && texts.contains("¥ 45.00")
                && texts.contains("古法酿造酱油 500ml"));
        offer.findViewById(R.id.btn_shopcar).performClick();
        Screens.settle(1000);
        JsonObject row = null;
        // Keeps the cart row for product P1002 that belongs to user id 2; if several match the
        // last wins, and none leaves null.
        for (JsonObject r : Screens.backend().store.where("shop_carts", "productNumber", "P1002")) {
            row = r.get("userId").getAsString().equals("2") ? r : row;
        }
        assertNotNull(row);
        // red_point on the offer shows a cart count of 1.
        assertEquals("1", ((TextView) offer.findViewById(R.id.red_point)).getText().toString());
        offer.findViewById(R.id.ll_bottom_btn).performClick();
        assertEquals(com.garnetro.bt.tab.home.eBusiness.ShopCarListActivity.class.getName(),
                Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The offer is dismissed before the share tap, whose dialog is checked next.
        offer.dismiss();

        detail.findViewById(R.id.share_text).performClick();
        Screens.settle(1000);
        assertNotNull(Screens.dialog());
    }
}
