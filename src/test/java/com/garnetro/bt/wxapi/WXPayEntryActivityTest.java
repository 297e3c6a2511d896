package com.garnetro.bt.wxapi;

import static com.garnetro.bt.tab.login.AccountSteps.fromWeChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.MyProductOrderListActivity;
import com.garnetro.bt.tab.home.ProductBuyingActivity;
import com.garnetro.bt.tab.home.eBusiness.ShopSession;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.parts.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WXPayEntryActivityTest {

    private static WXPayEntryActivity payResult(int errCode) {
        Screens.backend();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return Screens.open(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, resp)).get();
    }

    /** Shop tab, a product, 立即购买, 去结算, the cash desk's WeChat payment, then WeChat answers paid. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void showsWhatAShopOrderCameToAndOpensTheOrderList() throws Exception {
        ProductBuyingActivity.totalAmount = ""; // a new start of the app: nothing paid yet
        MainActivity main = ShopSession.shopTab("865000000000039");
        Screens.tap(main, "散养土鸡蛋 30枚");
        Activity product = Screens.next(main).get();
        Screens.tap(product, "立即购买");
        Activity confirm = Screens.next(product).get();
        Screens.tap(confirm, "去结算");
        Screens.settle(800);
        Activity desk = Screens.next(confirm).get();
        Screens.tap(desk, "立即支付");
        Screens.settle(800);
        assertTrue(Shop.markPaid(desk.getIntent().getStringExtra("orderNumber")));
        WXPayEntryActivity page = payResult(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("49.90", page.total_Money.getText().toString());
        Screens.show(page, "pay-result");
        page.btn_look.performClick();
        Intent orders = shadowOf(page).getNextStartedActivity();
        assertEquals(MyProductOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("fromWXPayResult", orders.getStringExtra("forWhich"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aCancelledPaymentClosesThePage() {
        WXPayEntryActivity page = payResult(-2);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
