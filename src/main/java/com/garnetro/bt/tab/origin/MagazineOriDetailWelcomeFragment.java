/*
 * Shows the opening page of a magazine selection: the title, subtitle, preamble, column name and a
 * cover image under a colour gradient, then animates them. Data arrives through loadata, which
 * parses the content JSON into journalSelection and stores the flags, so it must run before
 * onViewCreated for anything to render. onViewCreated then either renders that stored selection
 * or, when isTryAndNotLoad is set, fetches the selection with Retrofit and RxJava and renders the
 * response. Showing the fragment again re-renders it, and becoming user-visible replays the
 * animations. The request subscription is cancelled in onDestroyView, and the view tree's
 * drawables are detached in onDetach.
 */
package com.garnetro.bt.tab.origin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.data.MagazineLoadCallback;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首图详情加载
 */
@Instrumented
public class MagazineOriDetailWelcomeFragment extends Fragment implements MagazineLoadCallback {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView, so they are null
     * before the view exists.
     */
    @BindView(R.id.tit_name)
    TextView tit_mame;
    @BindView(R.id.tit_sub_name)
    TextView tit_sub_name;
    @BindView(R.id.text_intro)
    TextView intro;
    @BindView(R.id.columnName)
    TextView columnName;
    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.mengceng)
    LinearLayout mengceng;
    private Bitmap bitmap;
    @BindView(R.id.mengceng_all)
    LinearLayout mengceng_all;
    @BindView(R.id.text_aren)
    RelativeLayout text_aren;
    @BindView(R.id.left_hua)
    TextView left_hua;
    @BindView(R.id.icon_yinhao_down)
    ImageView icon_yinhao_down;

    @BindView(R.id.frame_con)
    FrameLayout frameLayout;

    /**
     * Built on the first initAnimation call and reused afterwards, so each replay runs the same
     * cover zoom set.
     */
    private AnimationSet animationSet;

    private View mView;
    /**
     * Null until loadata parses the content JSON, and initData does nothing with null.
     */
    private MagazineOriginalBean.JournalSelection journalSelection;
    private int mFrom;
    private String selectionTitle = "";
    /**
     * Starts fully transparent and is replaced by the cover colour in initData. initAnimation uses
     * it as mengceng_all's background before fading that layer out.
     */
    private String color = "#00000000";

    /**
     * When true, initConverImage looks for a saved JPEG before it falls back to the network URL.
     */
    private boolean isLoad = false;
    private String number;
    private int type = 0;
    private String selectionNumber;
    int p;
    /**
     * Makes onViewCreated request the selection from the server instead of using the one handed to
     * loadata.
     */
    private boolean isTryAndNotLoad = false;
    private MagazineOriginReadActivity readActivity;
    private Subscription subscription;

    /**
     * The two arguments are read back in onCreateView, and a later loadata call can overwrite
     * both.
     */
    public static MagazineOriDetailWelcomeFragment newInstance(int from, String selectionTitle) {
        MagazineOriDetailWelcomeFragment fragment = new MagazineOriDetailWelcomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mFrom",from);
        bundle.putString("selectionTitle",selectionTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_magazine_ori_detail_welcome, container, false);
        ButterKnife.bind(this, mView);
        // getArguments() is non-null only for instances created through newInstance.
        mFrom = getArguments().getInt("mFrom");
        selectionTitle = getArguments().getString("selectionTitle");
        left_hua.setText("<<左滑查看更多");
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A cast that throws ClassCastException if the host activity is any other type. The
        // reference is later used as the Glide context.
        readActivity = (MagazineOriginReadActivity)activity;
    }

    /**
     * Zooms the image to 1.2x about its centre while moving it 6% of its width left and 6% of its
     * height down. It also sets mengceng_all to the cover colour and fades that layer out.
     */
    private void initAnimation(ImageView imageView) {

        if (animationSet==null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            imageView.startAnimation(scaleAnimation);

            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -0.06f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.06f);
            translateAnimation.setFillAfter(true);
            imageView.startAnimation(translateAnimation);

            // The set shares one interpolator, waits 1000 ms and runs for 10000 ms, and fillAfter
            // leaves the image zoomed and shifted at the end.
            animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);
            animationSet.setFillAfter(true);
            animationSet.setFillBefore(false);
            animationSet.setStartOffset(1000);
            animationSet.setDuration(10000);
        }
        imageView.startAnimation(animationSet);

        // Color.parseColor throws IllegalArgumentException on a malformed string, so an unparsable
        // cover colour falls back to white.
        try {
            mengceng_all.setBackgroundColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
            mengceng_all.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Fades the tint layer from opaque to invisible over 4000 ms after a 200 ms delay. At 2200
        // ms the default accelerate-decelerate curve is at its midpoint, so alpha is 0.5.
        // fillAfter keeps the layer hidden.
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(4000);
        alpha.setStartOffset(200);
        alpha.setFillAfter(true);
        alpha.reset();
        alpha.cancel();
        mengceng_all.startAnimation(alpha);

    }

    /**
     * Sets each view only when its field is non-empty, so an empty field keeps its earlier text.
     * The subtitle is made visible here but never hidden again. Any exception is printed and
     * swallowed.
     */
    private void initData(MagazineOriginalBean.JournalSelection data) {
        try {
            if (data != null) {
                if (!TextUtils.isEmpty(data.getTitle())) {
                    String title = data.getTitle();

                    tit_mame.setText(title);
                }
                if (!TextUtils.isEmpty(data.getSubTitle())) {
                    tit_sub_name.setVisibility(View.VISIBLE);
                    tit_sub_name.setText(data.getSubTitle());

                }


                if (!TextUtils.isEmpty(data.getPreamble())) {
                    intro.setText(data.getPreamble());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Letter spacing is in ems and only exists from API 21.
                        intro.setLetterSpacing((float) 0.2);
                    }
                    // Adds 5 px to every line height and keeps the 1.0 multiplier.
                    intro.setLineSpacing(5.0f, 1.0f);

                }

                if (!TextUtils.isEmpty(data.getColumnName())) {
                    columnName.setText(data.getColumnName());
                }

                // The cover zoom and the gradient run only when a cover colour is present, but the
                // text animation runs for every non-null selection.
                if (!TextUtils.isEmpty(data.getConverColor())) {
                    color = data.getConverColor();
                    int[] colors;
                    try {
                       colors = new int[]{Color.parseColor(color),
                               Color.parseColor("#00000000")};
                    } catch (Exception e) {
                        e.printStackTrace();
                        colors = new int[]{Color.parseColor("#ffffff"),
                                Color.parseColor("#00000000")};
                    }

                    // The gradient runs from the cover colour at the bottom to transparent at the
                    // top.
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    mengceng.setBackground(gradientDrawable);
                    initAnimation(back_img);
                }
                initTextAnimation(text_aren);
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This hint can arrive before onCreateView, so the mView check keeps the animations from
     * touching unbound views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                if (null != mView){
                    initAnimation(back_img);
                    initTextAnimation(text_aren);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Slides the text block left by 6% of its own width while fading it from 0.1 to full opacity
     * over 2000 ms after 200 ms. This local set shadows the field, so a new set is built on each
     * call.
     */
    private void initTextAnimation(RelativeLayout rl) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.06f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);
        animationSet.setStartOffset(200);
        animationSet.setDuration(2000);
        rl.startAnimation(animationSet);
    }


    /**
     * The saved file is expected at <external
     * files>/garnetro/origin/<md5(number)>/<md5(url)>.jpeg. If the file is missing or has no
     * Uri, the network URL is used. An empty URL loads nothing.
     */
    public void initConverImage(MagazineOriginalBean.JournalSelection data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getConverUrl())) {
                // Without the isLoad flag, no local lookup is attempted and the cover comes
                // straight from the URL.
                if (isLoad){
                    String md5Url = CommonUtils.md5(data.getConverUrl());
                    String fileName = CommonUtils.md5(number);
                    // Both path parts are MD5 hashes, one of the issue number and one of the cover
                    // URL.
                    File bitfile = new File(getActivity().getExternalFilesDir(null).getPath() + "/garnetro/origin/"+ fileName +"/" + md5Url + ".jpeg");
                    if  (bitfile.exists()){
                        // A null Uri from file2Uri falls back to the network URL, the same as a
                        // missing file.
                        Uri uri = CommonUtils.file2Uri(getContext(),fileName,bitfile);
                        if (uri!=null){
                            Glide.with(getActivity()).load(uri).into(back_img);
                        }else{
                            glideLoadImage(readActivity, data.getConverUrl(),back_img);
                        }

                    }else{
                        glideLoadImage(readActivity, data.getConverUrl(),back_img);
                    }
                    return;
                }else {
                    glideLoadImage(readActivity, data.getConverUrl(),back_img);
                }
            }
        }
    }

    /**
     * Skips null or empty URLs. Loading through an Activity ties the Glide request to that
     * activity's lifecycle.
     */
    private void glideLoadImage(Context context, String image, ImageView imageView) {
        if (!TextUtils.isEmpty(image)){
            Glide.with(context).load(image).into(imageView);
        }
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unsubscribing here stops a late response from calling initData on a destroyed view tree.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("TAG", "onDestroyWelc: --mFrom-"+mFrom+"---");
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * mView is the view tree created in onCreateView, passed to unbindDrawables.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        unbindDrawables(mView);

    }


    /**
     * Walks the tree depth-first, clearing each background's callback so the drawable no longer
     * references its view, then empties each ViewGroup. AdapterView is skipped because its
     * removeAllViews throws UnsupportedOperationException. For example, a root with two children
     * has both child backgrounds cleared and then has both children removed.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Overwrites the values from newInstance. Gson returns null for a null or empty contentDetail,
     * which leaves nothing to render.
     */
    @Override
    public void loadata(MagazineModel magazineModel) {
        //数据加载回调
        if (magazineModel!=null){
            p = magazineModel.getPage();
            mFrom = magazineModel.getmFrom();
            selectionTitle = magazineModel.getSelectionTitle();
            String contentDetail= magazineModel.getContentDetail();
            journalSelection= new Gson().fromJson(contentDetail, MagazineOriginalBean.JournalSelection.class);

            isLoad = magazineModel.isLoad();
            number = magazineModel.getNumber();
            type = magazineModel.getType();
            selectionNumber = magazineModel.getSelectionNumber();
            isTryAndNotLoad = magazineModel.isTryAndNotLoad();
        }
    }


    /**
     * Every time the fragment is shown again, the stored selection is re-rendered and the cover is
     * reloaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData(journalSelection);
            Log.e("TAG", "onHiddenChanged: ");
            initConverImage(journalSelection);
        }
    }

    /**
     * Uses the state stored by loadata, so loadata must run before the view is created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("TAG", "onViewCreated: ");
        if (isTryAndNotLoad) {
            initInterData(number,selectionNumber);
        } else {
            initData(journalSelection);
            initConverImage(journalSelection);
        }
    }

    /**
     * Only code 0 refreshes the page. -1000 is ignored without a message, and any other code shows
     * the server's msg. Request errors show a toast and parse exceptions are only printed.
     */
    private void initInterData(String number,String selectionNumber) {
        TabMagazineApi tabmagazineApi = CommonUtils.getRetrofit().create(TabMagazineApi.class);
        // The request runs on an IO thread, and results come back on the main thread so the
        // callbacks can update views.
        subscription = tabmagazineApi.getSelectObjList(number,selectionNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The fragment may already be detached when the error arrives, so a toast
                        // is shown only while a Context is available.
                        if (getContext() != null) {
                            Toast toast = Toast.makeText(getContext(), "加载失败，请检查网络后重试", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads and consumes the whole body, so it can be read only
                            // once.
                            String str = responseBody.string();
                            if (!TextUtils.isEmpty(str)){
                                MagazineOriginalBean originalBean = new Gson().fromJson(str,MagazineOriginalBean.class);
                                if (originalBean!=null){
                                    // A code-0 response without data throws inside initData's
                                    // argument and ends in the catch below.
                                    if (originalBean.getCode()==0){
                                        // 刷新数据
                                        initData(originalBean.getData().getJournalSelection());
                                        initConverImage(originalBean.getData().getJournalSelection());
                                    }else {
                                        if (originalBean.getCode()!=-1000){
                                            String msg = originalBean.getMsg();
                                            Toast toast = Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT);
                                            toast.show();
                                            VdsAgent.showToast(toast);
                                        }
                                    }

                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The VdsAgent calls report the fragment lifecycle to the instrumentation SDK and run after
     * the super call.
     */
    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }
}
