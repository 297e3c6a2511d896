package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.EbusinessAllProductActicity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A coupon taken on a product page, then my vouchers and coupons as the mine tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Before
    public void freshShop() {
        Screens.backend();
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void listsVouchersAndCoupons() throws Exception {
        Screens.signIn();
        Intent product = new Intent(RuntimeEnvironment.getApplication(), EBusinessOriginDetailActivity.class);
        product.putExtra("proNumber", "P1005");
        Activity page = Screens.open(EBusinessOriginDetailActivity.class, product).get();
        Screens.settle(1500);
        assertEquals("满99减10 珐琅锅专享满300减50 酱油兑换券 ", Screens.text(page, R.id.freightDescription));
        page.findViewById(R.id.btn_getCard).performClick();
        Screens.settle(300);
        ViewGroup offered = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        offered.getChildAt(0).findViewById(R.id.btn_getCard).performClick();
        Screens.settle(800);
        assertEquals(1, Screens.backend().store.where("shop_coupons", "templateNumber", "T1").size());

        Activity wallet = Screens.open(MyCheapCardAllActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCheapCardAllActivity.class)).get();
        Screens.settle(1500);
        List<String> texts = Screens.texts(wallet);
        Screens.show(wallet, "coupons");
        assertTrue(texts.toString(), texts.contains("兑换券") && texts.contains("优惠券"));

        // the voucher opens the products it is good for
        ViewPager pager = wallet.findViewById(R.id.ebus_pager);
        ViewGroup vouchers = pager.getChildAt(0).findViewById(R.id.recycler_top);
        vouchers.getChildAt(0).findViewById(R.id.checkbox).performClick();
        Screens.settle(300);
        Activity all = Screens.next(wallet).get();
        Screens.settle(1000);
        assertEquals(EbusinessAllProductActicity.class, all.getClass());
        assertTrue(Screens.texts(all).contains("铸铁珐琅锅 24cm"));

        // the coupons: the usable ones on top, the expired one below
        pager.setCurrentItem(1);
        Screens.settle(800);
        assertEquals(3, ((ViewGroup) pager.getChildAt(1).findViewById(R.id.recycler_top)).getChildCount());
        assertEquals(1, ((ViewGroup) pager.getChildAt(1).findViewById(R.id.recycler_bottom)).getChildCount());
    }

    /**
     * The coupon picker reopened from an order of 100 with the coupon chosen before: that coupon is
     * marked and sent back, though two coupons the order cannot use come before it; a coupon that is
     * no longer usable gives way to the last usable one, as on a first open; with no coupon sent
     * along, no coupon is ticked and none is sent back.
     */
    @Test
    public void reopenedPickerTakesBackTheEarlierCoupon() throws Exception {
        Screens.signIn();
        for (int n = 5; n <= 6; n++) {
            Screens.backend().store.add("shop_coupons", Json.obj("id", n, "number", "CP" + n, "userId", "1",
                    "templateNumber", "T1", "kind", "cash", "name", "满99减10", "amount", 10, "confine", 99, "useScope", 1,
                    "productNumber", "", "startTime", 1577836800000L, "endTime", 4102444800000L));
        }
        Activity picker = picker("CP5");
        assertEquals("CP5", chosen(picker));
        ImageView icon = ((ViewGroup) picker.findViewById(R.id.can_card_con)).getChildAt(1).findViewById(R.id.checkbox);
        assertEquals(R.mipmap.icon_select_nor, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("CP6", chosen(picker("CP2")));
        Activity none = picker(null);
        assertTrue(((CheckBox) none.findViewById(R.id.checkbox_all)).isChecked());
        assertEquals("", chosen(none));
    }

    /** The coupon picker shows its empty page when the coupons can't be loaded. */
    @Test
    public void pickerShowsTheEmptyPageWhenTheServerIsDown() throws Exception {
        Screens.signIn();
        Screens.serverDown();
        Activity picker = picker("CP5");
        assertEquals(View.GONE, picker.findViewById(R.id.content_con).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.nullPage).getVisibility());
    }

    private static Activity picker(String earlier) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EbusinessCheapCardLsitActivity.class);
        intent.putExtra("productPrice", "100");
        intent.putExtra("status", "1");
        intent.putExtra("tag", "EbusinessOrderConfirmActivity");
        intent.putExtra("cheapCardNum", earlier);
        intent.putExtra("intentCount", 1);
        Activity picker = Screens.open(EbusinessCheapCardLsitActivity.class, intent).get();
        Screens.settle(1000);
        return picker;
    }

    /** The coupon the picker hands back to the order: the list was shown, then back was tapped. */
    private static String chosen(Activity picker) {
        assertEquals(View.GONE, picker.findViewById(R.id.nullPage).getVisibility());
        picker.findViewById(R.id.icon_back).performClick();
        return Shadows.shadowOf(picker).getNextStartedActivity().getStringExtra("cheapCardNum");
    }
}
