/*
 * Drives the recipe screen and the chef list against the backend that Screens.backend() sets up,
 * signing in first and then clicking through the UI. The first test follows a recipe's chef link
 * into the chef profile, checks its texts and its second page of recipes, and toggles follow twice
 * while watching the fan count. It then turns the server off and expects network-error toasts. The
 * second test opens the chef list, toggles follow on the first and last rows, and pulls for a page
 * that does not come. Each click is followed by a Screens.settle before its outcome is checked.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A chef's profile as a recipe opens it, and the chef list. */
@RunWith(RobolectricTestRunner.class)
public class ChefsTest {

    @Test
    public void showsTheChefOfARecipeWithRecipesAndFollowsAndUnfollows() throws Exception {
        Screens.backend();
        Screens.signIn("13800000002", "pass22");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class);
        intent.putExtra("directoryNumber", "R014");
        ContentDetailActivity recipe = Screens.open(ContentDetailActivity.class, intent).get();
        Screens.settle(1000);
        recipe.findViewById(R.id.chief_con).performClick();
        // Screens.next gives the activity the click started; the cast fails the test if the chef
        // link opens anything but DaRenDetailActivity.
        DaRenDetailActivity chef = (DaRenDetailActivity) Screens.next(recipe).get();
        Screens.settle(1200);
        List<String> texts = Screens.texts(chef);
        assertTrue(texts.toString(), texts.contains("王师傅") && texts.contains("川菜三十年，擅长家常烧菜。")
                && texts.contains("作品") && texts.contains("菜谱"));

        ViewPager pages = chef.findViewById(R.id.viewPager);
        pages.setCurrentItem(1);
        Screens.settle(500);
        // Takes the recycler from the view of the adapter's page 1 fragment; this needs getItem(1)
        // to return the fragment the pager has shown, since a fragment with no view yet would give
        // null here.
        RecyclerView recipes = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(1)
                .getView().findViewById(R.id.recycler);
        assertEquals(2, recipes.getAdapter().getItemCount());
        List<String> shown = Screens.texts(recipes);
        assertTrue(shown.toString(), shown.contains("红烧肉") && shown.contains("宫保鸡丁"));

        TextView follow = chef.findViewById(R.id.btn_guanzhu);
        assertEquals("+ 关注", follow.getText().toString());
        String fans = ((TextView) chef.findViewById(R.id.text_fensi)).getText().toString();
        // Keeps only the digits of the fan label, so a label ending in 12 gives 12; the checks
        // below then expect 13 after following and 12 again after unfollowing, with the same
        // prefix in front.
        int before = Integer.parseInt(fans.replaceAll("[^0-9]", ""));
        follow.performClick();
        Screens.settle(800);
        assertEquals("已关注", follow.getText().toString());
        assertEquals("粉丝" + (before + 1), ((TextView) chef.findViewById(R.id.text_fensi)).getText().toString());
        follow.performClick();
        Screens.settle(800);
        assertEquals("+ 关注", follow.getText().toString());
        assertEquals("粉丝" + before, ((TextView) chef.findViewById(R.id.text_fensi)).getText().toString());

        // with the server down following and the profile say so
        Screens.serverDown();
        follow.performClick();
        // Screens.until keeps checking rather than settling a fixed time, as the failure toast
        // comes whenever the downed call fails; the label must not have flipped.
        Screens.until(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+ 关注", follow.getText().toString());
        // The count is taken first so that the wait below needs a fresh toast, from the profile
        // that fails to load, not the one just shown.
        int toasts = ShadowToast.shownToastCount();
        recipe.findViewById(R.id.chief_con).performClick();
        Screens.next(recipe);
        Screens.until(() -> ShadowToast.shownToastCount() > toasts && "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listsTheChefsWithTheirKitchensAndSaysWhenThereAreNoMore() throws Exception {
        Screens.backend();
        Screens.signIn("13800000002", "pass22");
        MoreDaRenActivity chefs = Screens.open(MoreDaRenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreDaRenActivity.class)).get();
        Screens.settle(1000);
        RecyclerView list = chefs.findViewById(R.id.recyclerview);
        assertEquals(6, list.getAdapter().getItemCount());
        List<String> texts = Screens.texts(chefs);
        assertTrue(texts.toString(), texts.contains("王师傅") && texts.contains("红烧肉"));

        // Child 0 is the first laid-out row, so this toggles the top chef's follow button.
        TextView follow = list.getChildAt(0).findViewById(R.id.tit_right);
        follow.performClick();
        Screens.settle(800);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        Screens.settle(800);
        assertEquals("+ 关注", follow.getText().toString());

        list.scrollToPosition(5);
        Screens.settle(200);
        // After scrolling to position 5, the last of the six rows, the last laid-out child is that
        // row.
        TextView last = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tit_right);
        last.performClick();
        Screens.settle(800);
        assertEquals("已关注", last.getText().toString());
        // A negative pull asks for a next page; the list stays at six rows and the toast says
        // there is nothing more.
        Screens.pull(chefs.findViewById(R.id.refresh), -600);
        assertEquals("没有更多内容啦~", ShadowToast.getTextOfLatestToast());
        assertEquals(6, list.getAdapter().getItemCount());
        // A next page binds the rows again, from the list's follow status.
        list.getAdapter().notifyDataSetChanged();
        Screens.settle(200);
        assertEquals("已关注", Screens.text(list.getChildAt(list.getChildCount() - 1), R.id.tit_right));
    }
}
