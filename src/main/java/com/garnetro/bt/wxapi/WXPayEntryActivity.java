/*
 * Shows the WeChat pay result screen and receives the SDK's pay reply through handleIntent, both
 * at creation and in onNewIntent when the activity is reused. Its data comes from statics of other
 * screens: the amount from ProductBuyingActivity.totalAmount and the payment route from
 * ProductCashDeskActivity.payType. The back icon, the hardware back key and some pay outcomes
 * close every activity that ActivityCollector holds, which is why onCreate adds this one to it.
 */
package com.garnetro.bt.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.MagazineDetailActivity;
import com.garnetro.bt.tab.home.MyProductOrderListActivity;
import com.garnetro.bt.tab.home.ProductBuyingActivity;
import com.garnetro.bt.tab.home.ProductCashDeskActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 支付结果页
 */

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.btn_look)
    TextView btn_look;
    @BindView(R.id.total_Money)
    TextView total_Money;
    @BindView(R.id.pay)
    TextView pay;

    @BindView(R.id.text_zhifuchengg)
    TextView text_zhifuchengg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ButterKnife.bind(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);

        initViews();
        ActivityCollector.addActivity(this);
    }

    private void initViews() {
        // Shows whatever the static ProductBuyingActivity.totalAmount holds when this page opens.
        total_Money.setText(ProductBuyingActivity.totalAmount+"");
        text_zhifuchengg.getPaint().setFakeBoldText(true);
        // The back icon uses the one shared stateless listener, while the look button gets its own
        // listener holding this activity.
        icon_back.setOnClickListener(FinishAllClickListener.INSTANCE);
        btn_look.setOnClickListener(new LookClickListener(this));
    }
    static  final void onBackClicked(View w){
        ActivityCollector.finishAll();
    }
    /**
     * Example: payType 3 makes isFormWX true, so every collected activity closes; payType 0, as
     * left after a successful payType 2 payment, opens the order list instead.
     */
    final void onLookClicked(View w) {
                int payType = ProductCashDeskActivity.payType;
                boolean isFormAli = payType == 2;
                boolean isFormWX = payType == 3;
                boolean isBT = payType == 4;
                boolean isBackMainActivity = isFormAli | isFormWX | isBT;
                if (isBackMainActivity) {
                    ActivityCollector.finishAll();
                } else {
                    Intent intent = new Intent(mActivity, MyProductOrderListActivity.class);
                    intent.putExtra("forWhich","fromWXPayResult");
                    mActivity.startActivity(intent);
                }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After all activities are closed, the key still goes on to super, which handles back as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//表示点击了物理键返回键
            ActivityCollector.finishAll();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent; its pay reply is then
        // dispatched just as in onCreate.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        System.out.print("sss");
    }

    @Override
    public void onResp(BaseResp resp) {
        int type = resp.getType();
        // Only type 5 pay replies are handled. errCode 0 resets payType and closes all activities
        // only when payType is 2; otherwise the screen stays open with a success toast. -1 and -2
        // show a toast and finish this activity, and other codes do nothing.
        if (type == 5) {
            switch (resp.errCode) {
                case 0:
                    if (ProductCashDeskActivity.payType == 2) {
                        ProductCashDeskActivity.payType = 0;
                        MagazineDetailActivity.dialogDismissFlag = 1;
                        ActivityCollector.finishAll();
                    }
                    showCustomToast("支付成功");

                    break;
                case -1:
                    showCustomToast("参数错误");
                    finish();
                    break;
                case -2:
                    showCustomToast("支付取消");
                    finish();
                    break;
                default:
                    break;
            }

        }
    }
}
