/*
 * Shows one magazine article. The host passes data through loadata, which stores the flags and
 * issue numbers and parses the content JSON into articalContent; this must happen before
 * onViewCreated for the first render to have data. When the model marks it as a trial that is not
 * loaded, onViewCreated fetches the selection over the network and renders the entry at index
 * childChildFrom along with the selection preamble. Otherwise it renders the stored content.
 * Rendering turns each newline into a div break and passes the result to TextWrapView.
 * onHiddenChanged renders the stored content again each time the fragment is shown, and onDetach
 * removes drawable callbacks and child views.
 */
package com.garnetro.bt.tab.origin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.data.MagazineLoadCallback;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.WebText.TextWrapView;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文章内容
 */
@Instrumented
public class MagazineOriginDetailArticalFragmet extends Fragment implements MagazineLoadCallback {
    /**
     * Bound in onCreateView, so it is null until then.
     */
    @BindView(R.id.medium_text_view)
    TextWrapView twv;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.left_hua)
    TextView left_hua;
    private int mFrom;
    private int child;
    /**
     * Index into the fetched content list used in trial mode; it comes from the model passed to
     * loadata.
     */
    private int childChildFrom;
    private boolean isLoad = false;
    private View mView;
    private MagazineOriginReadActivity readActivity;
    private MagazineModel event;
    /**
     * Parsed in loadata and rendered by onViewCreated and onHiddenChanged.
     */
    MagazineOriginalBean.ContentList articalContent;
    String detailUrl;
    private String selectionNumber;
    private String number;
    /**
     * When true, onViewCreated fetches the content instead of using articalContent.
     */
    private boolean isTryAndNotLoad = false;
    private int mChildFrom;
    private MagazineOriginalBean originalBean;
    /**
     * Only the trial-mode request is stored here.
     */
    private Subscription subscription;

    public MagazineOriginDetailArticalFragmet() {
    }

    /**
     * from and child go into the arguments Bundle so they survive recreation by the fragment
     * manager.
     */
    public static MagazineOriginDetailArticalFragmet newInstance(int from, int child) {
        MagazineOriginDetailArticalFragmet mfragment = new MagazineOriginDetailArticalFragmet();
        Bundle args = new Bundle();
        args.putInt("mFrom", from);
        args.putInt("child", child);
        mfragment.setArguments(args);
        return mfragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_magazine_origin_detail_artical_fragmet, container, false);
        ButterKnife.bind(this, mView);
        mFrom = getArguments().getInt("mFrom");
        child = getArguments().getInt("child");
        left_hua.setText("<<左滑查看更多");
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        readActivity = (MagazineOriginReadActivity) activity;
    }

    /**
     * A null event changes nothing. Any parse error is caught after the earlier fields are set, so
     * the flags can be updated while articalContent keeps its old value.
     */
    @Override
    public void loadata(MagazineModel event) {
        if (event != null) {
            try {
                this.event = event;
                isLoad = event.isLoad();
                number = event.getNumber();
                selectionNumber = event.getSelectionNumber();
                isTryAndNotLoad = event.isTryAndNotLoad();
                mChildFrom = event.getmChildFrom();
                childChildFrom = event.getmChildChildFrom();
                String contentDetail = event.getContentDetail();
                this.articalContent = new Gson().fromJson(contentDetail, MagazineOriginalBean.ContentList.class);
                detailUrl = articalContent.getDetailUrl();
                System.out.print("sss");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads fields set by loadata; if loadata has not run, isTryAndNotLoad and event are at their
     * defaults and nothing is rendered.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 是否为试看
        if (isTryAndNotLoad) {
            initInterData(number, selectionNumber);
        } else {
            try {
                if (event != null) {
                    if (articalContent != null) {
                        String articleContent = articalContent.getArticleContent();
                        if (!TextUtils.isEmpty(articleContent)) {
                            // Each newline closes one div and opens the next; for example, "a\nb"
                            // becomes "a</div><div>b".
                            String replace = articleContent.replace("\n", "</div><div>");
                            // Old child views are cleared first so that a render never stacks on a
                            // previous one.
                            twv.removeAllViews();
                            twv.setHeadImage(detailUrl);
                            // The colour is opaque grey in ARGB form, and 16 is the text size
                            // passed to TextWrapView.
                            twv.setText(replace, Color.parseColor("#FF656969"), 16, isLoad, number);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 试看内容
     */
    private void initInterData(String number, String selectionNumber) {
        // The request runs on io and its results arrive on the main thread, so onNext can update
        // twv.
        subscription = CommonUtils.getRetrofit().create(TabMagazineApi.class)
                .getSelectObjList(number, selectionNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (getContext() != null) {
                            Toast toast = Toast.makeText(getContext(), "加载失败，请检查网络后重试", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                MagazineOriginalBean originalBean = new Gson().fromJson(result, MagazineOriginalBean.class);
                                if (originalBean != null) {
                                    if (originalBean.getCode() == 0) {
                                        // get throws IndexOutOfBoundsException when childChildFrom
                                        // is beyond the list, and the catch below absorbs it.
                                        MagazineOriginalBean.ContentList info = originalBean.getData().getContentList().get(childChildFrom);
                                        String articleContent = info.getArticleContent();
                                        String detailUrl = originalBean.getData().getContentList().get(childChildFrom).getDetailUrl();
                                        String preamble = originalBean.getData().getJournalSelection().getPreamble();
                                        if (!TextUtils.isEmpty(articleContent)) {
                                            String replace = articleContent.replace("\n", "</div><div>");
                                            twv.removeAllViews();
                                            twv.setHeadImage(detailUrl);
                                            // Only trial mode sets a preamble.
                                            twv.setPreamble(preamble);
                                            twv.setText(replace, Color.parseColor("#FF656969"), 16, isLoad, number);
                                        }
                                    } else {
                                        String msg = originalBean.getMsg();
                                        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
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
     * Re-renders from the stored content each time the fragment becomes visible; being hidden, or
     * having no event, leaves the view as it is.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        if (event != null && !hidden) {
            if (articalContent != null) {
                String articleContent = articalContent.getArticleContent();
                if (!TextUtils.isEmpty(articleContent)) {
                    String replace = articleContent.replace("\n", "</div><div>");
                    twv.removeAllViews();
                    twv.setHeadImage(detailUrl);
                    twv.setText(replace, Color.parseColor("#FF656969"), 16, isLoad, number);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancelling stops a late response from writing into twv after its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Walks the whole view tree that onCreateView inflated.
        unbindDrawables(mView);
    }

    /**
     * AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
     * Children are handled before their parent clears them, so every descendant loses its
     * background callback.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            // Detaches the drawable from the view so the drawable no longer references it.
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
     * Reports the pause to VdsAgent after super.
     */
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
    /**
     * Reports the visibility hint to VdsAgent after super.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
