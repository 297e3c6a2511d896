/*
 * Shows the opening page of an e-book in EBookReadActivity: the cover plus either a buy panel with
 * current and struck-through prices or a fixed hint text, chosen from the host's isFree flag. All
 * data comes from the host activity captured in onAttach, which runs before onCreateView. Tapping
 * the buy panel opens the cash desk for the book number, and ll_con uses the shared
 * EBookWelcomeClickListener. EventBus and ImmersionBar are set up in onCreateView and undone in
 * onDetach, and lifecycle visibility callbacks are forwarded to VdsAgent.
 */
package com.garnetro.bt.tab.home.ebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.ProductCashDeskActivity;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@Instrumented
public class EBookWelcomeFragment extends Fragment implements EBookItemBinder {
    private View rootView;
    @BindView(R.id.conver_image)
    ImageView conver_image;
    @BindView(R.id.not_buy)
    LinearLayout notBuy;
    @BindView(R.id.have_buy)
    TextView haveBuy;
    @BindView(R.id.now_price)
    TextView now_price;
    @BindView(R.id.before_price)
    TextView before_price;
    @BindView(R.id.ll_con)
    LinearLayout ll_con;
    /**
     * Copied from activity.bookNumber in onAttach; the buy click does nothing while it is empty.
     */
    private String ebookNumber;
    private EBookReadActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ebook_welcome, container, false);
        ButterKnife.bind(this, rootView);
        com.gyf.barlibrary.ImmersionBar.with(this).init();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Listeners, cover and prices are set only when a host was captured; otherwise the layout
        // defaults remain.
        if (activity != null) {
            bindClickListeners();
            String posterImage = activity.coverUrl;
            if (!TextUtils.isEmpty(posterImage)) {
                Glide.with(this).load(posterImage).into(conver_image);
            }
            boolean isFree = activity.isFree;
            // True shows the buy panel; false hides it and shows a fixed hint text instead.
            if (isFree) {
                notBuy.setVisibility(View.VISIBLE);
                haveBuy.setVisibility(View.GONE);
                // The strikethrough is applied even when beforePrice is empty, and ANTI_ALIAS_FLAG
                // is included because setFlags replaces every existing flag.
                before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                String now_price_text = activity.currentPrice;
                // Unlike the try-end page, the price is shown without a currency prefix, and an
                // empty value leaves the layout default.
                if (!TextUtils.isEmpty(now_price_text))
                    now_price.setText(now_price_text);

                String before_price_text = activity.beforePrice;
                if (!TextUtils.isEmpty(before_price_text))
                    before_price.setText(before_price_text);
            } else {
                notBuy.setVisibility(View.GONE);
                haveBuy.setVisibility(View.VISIBLE);
                haveBuy.setText("<<左滑查看更多");
            }

        }

        return rootView;
    }

    private void bindClickListeners() {
        // Opens ProductCashDeskActivity with the same orderNumber and fromMagazine extras as the
        // try-end buy button, but only when ebookNumber is non-empty.
        notBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!TextUtils.isEmpty(ebookNumber)) {
                    Intent intent = new Intent(getContext(), ProductCashDeskActivity.class);
                    intent.putExtra("orderNumber", ebookNumber);
                    intent.putExtra("fromMagazine", "fromEBook");
                    startActivity(intent);
                }
            }
        });
        ll_con.setOnClickListener(EBookWelcomeClickListener.INSTANCE);
    }

    /**
     * Posts ebookReadAnimation as a String event, so it also reaches getMessage here and in
     * EBookTryEndFragment while they are registered.
     */
    static final void sendReadAnimationEvent(android.view.View view) {
        EventBus.getDefault().post("ebookReadAnimation");
    }

    /**
     * Requires an EBookReadActivity host; any other host fails the cast.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        activity = (EBookReadActivity) context;
        ebookNumber = activity.bookNumber;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String event_type) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        com.gyf.barlibrary.ImmersionBar.with(this).destroy();
    }

    @Override
    public void bind(HomeEBookBean.EBookItem object, int position) {

    }

    /**
     * Each lifecycle or visibility change is reported to VdsAgent after super runs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
