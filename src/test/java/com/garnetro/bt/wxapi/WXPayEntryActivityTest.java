package com.garnetro.bt.wxapi;

import static com.garnetro.bt.tab.login.AccountSteps.fromWeChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.MyProductOrderListActivity;
import com.garnetro.bt.tab.home.ProductBuyingActivity;
import com.garnetro.bt.tab.home.ProductCashDeskActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

    @Test
    public void showsAPaidOrderAndOpensTheOrderList() {
        ProductBuyingActivity.totalAmount = "59.90";
        ProductCashDeskActivity.payType = 1;
        WXPayEntryActivity page = payResult(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("59.90", page.total_Money.getText().toString());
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
