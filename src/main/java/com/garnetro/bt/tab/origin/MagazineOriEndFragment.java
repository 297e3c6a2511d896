/*
 * The end page of the magazine reader. When its view is created it reads the issue number from its
 * arguments, sets up a two-row grid that scrolls sideways, and requests recommendations for that
 * issue. A success code fills the adapter; any other code shows the server message as a toast. The
 * editor button opens a full-screen feedback dialog, and its send button posts the text with the
 * host activity's issue number; the dialog closes one second after a successful send. The back
 * icon finishes the host activity. onAttach must have set readActivity before onCreateView,
 * because initView hands it to the layout manager and the adapter.
 */
package com.garnetro.bt.tab.origin;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.data.MagazineLoadCallback;
import com.garnetro.bt.tab.home.MagazineOrderAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.garnetro.bt.tab.home.bean.MagazineOrderBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 杂志末页
 */
@Instrumented
public class MagazineOriEndFragment extends Fragment implements MagazineLoadCallback {
    /**
     * Filled by the generated MagazineOriEndFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView; both fields are null before that call.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_editor_email)
    TextView btn_editor;

    /**
     * Created in initView and filled only by a successful recommendation response.
     */
    private MagazineOrderAdapter adapter;

    /**
     * Read from the arguments in initView.
     */
    private int mFrom;
    private View mView;
    /**
     * Issue number from the arguments, used for the recommendation request.
     */
    private String number;
    /**
     * Set in onAttach by casting the host, so a host of any other type throws ClassCastException
     * at attach time.
     */
    private MagazineOriginReadActivity readActivity;
    /**
     * The feedback dialog currently open, or null after dialogDissmiss.
     */
    private Dialog mDialog;
    /**
     * Kept so onDestroyView can cancel the recommendation request.
     */
    private Subscription mSupportSubscription;

    /**
     * Values go into the arguments Bundle rather than fields, so they survive when the fragment
     * manager recreates the fragment.
     */
    public static MagazineOriEndFragment newInstance(int from, String number) {
        MagazineOriEndFragment mfragment = new MagazineOriEndFragment();
        Bundle args = new Bundle();
        args.putInt("mFrom", from);
        args.putString("number",number);
        mfragment.setArguments(args);
        return mfragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_magazine_ori_end, container, false);
        // Binding must come before initView, which uses recycler.
        ButterKnife.bind(this, mView);
        Log.e("onCreateView", "------pos--" + mFrom + "-------");
        initView();
        return mView;
    }

    private void initView() {
        mFrom = getArguments().getInt("mFrom");
        number = getArguments().getString("number");
        // With a span count of 2 and horizontal orientation, items fill two rows and the list
        // scrolls sideways.
        GridLayoutManager manager =new GridLayoutManager(readActivity,2);
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(manager);
        adapter = new MagazineOrderAdapter(readActivity);
        // Tells the shared adapter which screen is hosting it.
        adapter.setSourceFragment("MagazineOriEndFragment");
        recycler.setAdapter(adapter);
        initSupport();
    }

    public void initSupport() {
        // The request runs on the io scheduler and its results arrive on the main thread, so
        // onNext can touch the adapter and show toasts directly.
        mSupportSubscription = CommonUtils.getRetrofit().create(HomeApi.class)
                .getJournalRecommend(number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body can be read only once, so it is read into a string before
                            // parsing.
                            String result = responseBody.string();
                            if (!CommonUtils.isNull(result)) {
                                MagazineOrderBean orderBean = new Gson().fromJson(result, MagazineOrderBean.class);
                                if (orderBean != null) {
                                    // Code 0 is the success case; any other code falls through to
                                    // the message toast.
                                    if (orderBean.getCode() == 0) {
                                        if (!CommonUtils.isNull("" + orderBean.getData().getList().size())) {
                                            adapter.setOrders(orderBean.getData().getList());
                                        }
                                    } else {
                                        // A missing or empty msg shows nothing.
                                        if (!CommonUtils.isNull(orderBean.getMsg())) {
                                            Toast toast = Toast.makeText(getContext(), orderBean.getMsg(), Toast.LENGTH_SHORT);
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        readActivity = (MagazineOriginReadActivity) activity;
    }

    @Override
    public void loadata(MagazineModel event) {

    }

    /**
     * ButterKnife routes both bound ids to this method through debouncing listeners.
     */
    @OnClick({R.id.btn_editor_email, R.id.icon_back})
    @Instrumented
    public void onClick(View view) {
        // The click is reported to VdsAgent before it is dispatched.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {

            case R.id.btn_editor_email:
                showEditorEmail();
                break;
            case R.id.icon_back:
                readActivity.finish();
                break;
        }
    }
    /**
     * Each call builds a new dialog and overwrites mDialog.
     */
    private void showEditorEmail() {
        mDialog = new Dialog(readActivity,
                R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_magazine_origin_end_toeditor, null);
        mDialog.setContentView(contentView);
        ImageView icon_back = (ImageView) contentView.findViewById(R.id.icon_back);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialogDissmiss();
            }
        });
        final EditText editText = (EditText) contentView.findViewById(R.id.editor_say);
        // Filters run in array order: the emoji filter may reject the inserted text first, and
        // then LengthFilter caps the field at 400 characters.
        editText.setFilters(new InputFilter[]{inputFilter,new InputFilter.LengthFilter(400)});
        TextView btn_send = (TextView) contentView.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                sendInput(editText);
            }
        });
        // The window attributes are set after setContentView and before show, which makes the
        // dialog fill the screen, anchors it at the top and applies the animation style.
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.myDialogAnimate);
        mDialog.show();
        VdsAgent.showDialog(mDialog);
    }

    /**
     * The text is first passed through CommonUtils.checkInput, and only a non-empty result is
     * sent; otherwise a toast says the input cannot be empty.
     */
    private void sendInput(EditText editText) {
        CharSequence editorCon = editText.getText();
        String editorText = CommonUtils.checkInput(editorCon.toString());
        if (!TextUtils.isEmpty(editorText) && editorText.length() > 0) {
            toSendUp(editorText);
        } else {
            Toast toast = Toast.makeText(getContext(), "输入不能为空", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    /**
     * Uses the host activity's number field, not this fragment's number.
     */
    private void toSendUp(String editorText) {
        CommonUtils.getRetrofit().create(TabMagazineApi.class)
                .toUpAfterRead(readActivity.number, editorText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // The fragment may already be detached when the error arrives, and
                        // getContext then returns null.
                        if (getContext() != null) {
                            Toast toast = Toast.makeText(getContext(), "发送失败，请稍后重试", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            // getInt and getString throw JSONException if "code" or "msg" is
                            // missing, and the catch below absorbs it.
                            JSONObject login = new JSONObject(result);
                            int code = login.getInt("code");
                            String msg = login.getString("msg");// 提示msg
                            if (code == 0) {
                                Toast toast = Toast.makeText(getContext(), "谢谢您的反馈~建议采纳后会与您联系", Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                                // onNext runs on the main thread, so this Handler posts to the
                                // main looper; the dialog stays open for 1000 ms after the
                                // thank-you toast.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialogDissmiss();
                                    }
                                }, 1000);
                            } else {
                                if (!TextUtils.isEmpty(msg)) {
                                    Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Clearing mDialog makes later calls do nothing until showEditorEmail creates a new dialog.
     */
    private void dialogDissmiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
    /**
     * One match anywhere in the inserted text rejects the whole insertion. Returning "" drops it
     * and shows a toast, while returning source keeps it unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) { Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast toast = Toast.makeText(getContext(),"目前还不支持添加表情哦",Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return "";
            } return source; }};

    /**
     * This lifecycle override and the ones below call super and then report the event to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }
    @Override
    public void onDestroyView() {
        // Cancelling stops onNext from touching the adapter after the view is gone.
        if (mSupportSubscription != null && !mSupportSubscription.isUnsubscribed()) {
            mSupportSubscription.unsubscribe();
        }
        super.onDestroyView();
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
