/*
 * Renders one e-book article page inside the reading activity. The host activity supplies the book
 * number and the cache flag when the fragment attaches, and bind supplies the article and page
 * number. The view is then built from both when it is created. The cover, text and metadata go
 * into a wrapping text view, a hint row is appended below them, and taps are broadcast on the
 * event bus.
 */
package com.garnetro.bt.tab.home.ebook;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.WebText.TextWrapView;
import com.garnetro.bt.utils.WebText.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class EBookArticalFragment extends Fragment implements EBookItemBinder {

    @BindView(R.id.textWrapView)
    TextWrapView textView;
    /**
     * Set only by bind. It is null until then and again after detach, and in that case
     * onCreateView leaves the text view unfilled.
     */
    private HomeEBookBean.EBookItem ebookItem;
    private View rootView;
    private EBookReadActivity readActivity;
    private String bookId;
    private String bookDir;
    /**
     * Copied from the activity's local-cache flag in onAttach and passed on to setText.
     */
    public boolean isReading;
    /**
     * Page index from bind, handed to the text view.
     */
    private int page;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ebook_artical, container, false);
        ButterKnife.bind(this, rootView);
        ImmersionBar.with(this).init();
        // The check is needed because onCreateView can run more than once while the fragment stays
        // attached, and unregistering happens only in onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //下载路径
        String userId = CommonUtils.md5(App.getInstance().getToken());
        // Builds a per-user directory by hashing the token, then appends the bookId taken in
        // onAttach, so onAttach must have run first.
        bookDir = getActivity().getExternalFilesDir(null).getPath() + "/garnetro/Ebook/" + userId + "/" + bookId + "/";
        if (ebookItem != null) {
            // Each newline closes one div and opens another, so every paragraph becomes its own
            // block in the markup given to setText.
            String text = ebookItem.getArticleContent().replace("\n", "</div><div>");
            String converImage;
            textView.setIsEbooRead(true);
            // A downloaded cover stored under bookDir by its detail URL is preferred; otherwise
            // the URL itself is used.
            if(new File(bookDir+ebookItem.getDetailUrl()).exists()) {
                converImage = bookDir+ebookItem.getDetailUrl();
            }else {
                converImage = ebookItem.getDetailUrl();
                // An empty URL or the literal text null means there is no image, so a solid cover
                // colour is set instead.
                if(TextUtils.isEmpty(converImage) || converImage.equals("null")) {
                    textView.setConverColor(ebookItem.getConverColor());
                }
            }
            textView.setHeadImage(converImage);
            textView.setPage(page);
            textView.setPreamble(ebookItem.getPreamble());
            textView.setTitleAuthor(ebookItem.getTitle(),ebookItem.getAuthor());
            textView.setText(text, Color.parseColor("#FF656969"),16,isReading,"ddd");
            View moveView = createReadMoreView();
            textView.addView(moveView);
        }
        initClickListener();
        return rootView;
    }

    private void initClickListener() {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Every String subscriber receives this, including getMessage in this class.
                EventBus.getDefault().post("ebookReadAnimation");
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        readActivity = (EBookReadActivity) activity;
        bookId = readActivity.bookNumber;
        isReading = readActivity.hasLocalCache;
    }

    /**
     * EventBus refuses to register a class that has no Subscribe method, so this handler keeps the
     * registration in onCreateView valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String message) {

    }

    private View createReadMoreView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(llParams);


        TextView tv = new TextView(getContext());
        tv.setText("<<左滑查看更多");
        tv.setTextSize(12);
        tv.setTextColor(Color.parseColor("#FF656969"));
        // Right and bottom padding of 20dp keeps the hint away from the corner.
        tv.setPadding(0, 0, Utils.dpToPx(getContext(), 20), Utils.dpToPx(getContext(), 20));
        linearLayout.addView(tv);


        return linearLayout;
    }

    @Override
    public void bind(HomeEBookBean.EBookItem item, int currentPage) {
        // Only stores the values. They take effect the next time the view is created, so bind must
        // be called before onCreateView.
        ebookItem = item;
        page = currentPage;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ebookItem = null;
        rootView = null;
        // Pairs with the guarded registration in onCreateView.
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
    }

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
