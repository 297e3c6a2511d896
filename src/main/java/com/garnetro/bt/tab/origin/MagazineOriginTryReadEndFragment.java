/*
 * Shows the screen reached at the end of a trial read: the magazine cover, a subscribe label and a
 * purchase path. onAttach copies values from the host MagazineOriginReadActivity, onCreateView
 * builds and binds the view, and a tap on the label requests prices over the network. The reply
 * opens a buying dialog that leads to EbookMagazineOrderConfirmActivity, sends the user to
 * LoginActivity, or shows the raw reply as a toast. The lifecycle overrides at the end only
 * forward events to the VdsAgent analytics hooks.
 */
package com.garnetro.bt.tab.origin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.data.MagazineLoadCallback;
import com.garnetro.bt.tab.home.EbookMagazineOrderConfirmActivity;
import com.garnetro.bt.tab.home.bean.MagazineDetailPriceBean;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.DialogManager;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

@Instrumented
public class MagazineOriginTryReadEndFragment extends Fragment implements MagazineLoadCallback {

    /**
     * These are copied from the host activity in onAttach; a null url skips the cover load, and a
     * null price skips the price label.
     */
    private String url;
    private String mMagaPrice ;
    private String originNum ;

    @BindView(R.id.dingyue)
    TextView dingyue ;

    @BindView(R.id.maga_img)
    ImageView maga_img ;

    private MagazineOriginReadActivity activity ;
    /**
     * This is read from the "journal" argument in onCreateView; while it stays null, the buying
     * dialog is never opened.
     */
    private MagazineOriginalBean.Journal journal ;

    int status ;
    /**
     * This is copied from the host; the price is written into the label only when it is true and
     * the price is non-empty.
     */
    private boolean forFree = false ;
    private View mView ;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is MagazineOriginReadActivity, and
        // because onAttach runs before onCreateView, these copies are in place when the view is
        // built.
        activity = ((MagazineOriginReadActivity)context) ;
        url = activity.headImageUrl ;
        mMagaPrice = activity.mMagaPrice ;
        originNum = activity.number ;
        forFree = activity.forFree ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView  = inflater.inflate(R.layout.fragment_magazine_origin_try_read_end,container,false);
        ButterKnife.bind(this,mView );

        // An empty or null URL leaves the image view showing whatever the layout gives it.
        if(!TextUtils.isEmpty(url)){
            CommonUtils.GlideNormal(getContext(),url,maga_img);
        }

        if(!TextUtils.isEmpty(mMagaPrice) && forFree){
            // For a price string "12" this produces "¥12" followed by two spaces and a fixed
            // label.
            dingyue.setText("¥"+mMagaPrice+"  立即订阅");
        }

        try{
            // Missing arguments throw here and are caught, while a missing key returns null;
            // either way journal stays null and the view is still returned.
            journal = (MagazineOriginalBean.Journal)getArguments().getSerializable("journal");
        }catch (Exception e){
            e.printStackTrace();
        }

        dingyue.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is reported to the analytics hooks before the price request starts.
                VdsAgent.onClick(this, v);
                toGetMagazinePrice();
            }
        });


        return mView ;
    }

    private void toGetMagazinePrice() {
        // subscribeOn puts the request on the io scheduler wherever it appears in the chain, while
        // observeOn delivers onNext on the main thread, so the dialog, intents and toasts below
        // touch the UI from there.
        CommonUtils.getRetrofit().create(TabMagazineApi.class).getMagazinePrice("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // ResponseBody.string() reads the whole body and can be called only
                            // once; a read failure lands in the IOException catch below.
                            String s = value.string();
                            if(!TextUtils.isEmpty(s)) {
                                Gson gson = new Gson();
                                MagazineDetailPriceBean detailPriceBean = gson.fromJson(s,MagazineDetailPriceBean.class);
                                if(detailPriceBean!=null) {
                                    // Code 0 offers the prices, -1000 means the user must log in,
                                    // and any other code shows the raw reply text.
                                    if (detailPriceBean.getCode() == 0) {
                                        try{
                                            if (journal!=null) {
                                                DialogManager.magazineBuyingDialog(getActivity(), detailPriceBean, journal, new DialogManager.onClickerListener() {
                                                    @Override
                                                    public void onClick(MagazineDetailPriceBean.MagazinePrice data, boolean clickBuy) {
                                                        if (clickBuy) {
                                                            int id = data.getId();
                                                            if(!TextUtils.isEmpty(originNum+"") && !TextUtils.isEmpty(id+"")) {
                                                                // The order screen gets the activity's number as
                                                                // orderNumber and the chosen price entry's id as a
                                                                // string, for example "7" for id 7.
                                                                Intent intent = new Intent(getActivity(), EbookMagazineOrderConfirmActivity.class);
                                                                intent.putExtra("orderNumber", originNum);
                                                                intent.putExtra("fromWhere", "fromMagazine");
                                                                intent.putExtra("journalPriceId", id + "");
                                                                startActivity(intent);
                                                            }else{
                                                                Toast toast = Toast.makeText(getActivity(),"请求参数错误",Toast.LENGTH_SHORT);
                                                                toast.show();
                                                                VdsAgent.showToast(toast);
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }
                                    } else if (detailPriceBean.getCode() == -1000) {
                                        Intent intent = new Intent(getContext(), LoginActivity.class);
                                        intent.putExtra("login", "finish");
                                        startActivity(intent);
                                    } else {
                                        if (!CommonUtils.isNull(s)) {
                                            // The toast shows the unparsed JSON reply itself, not
                                            // a message field taken from it.
                                            Toast toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
                                            toast.show();
                                            VdsAgent.showToast(toast);
                                        }
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void loadata(MagazineModel magazineModel) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle override here calls the superclass first and only then tells VdsAgent
        // about the change.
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
