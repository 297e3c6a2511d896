/*
 * Renders one cooking step as a page: a step label, an image and a text. newInstance packs the
 * text, image and position into the fragment's arguments, and onCreateView reads them back to fill
 * the bound views. The lifecycle and visibility callbacks forward to the GrowingIO VdsAgent after
 * calling the superclass.
 */
package com.garnetro.bt.tab.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.RecyclerImageView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Instrumented
public class ContentDetailPagerFragment extends Fragment {
    private View rootView;
    @BindView(R.id.buzhou)
    TextView buzhou;
    @BindView(R.id.img)
    RecyclerImageView img;
    @BindView(R.id.intro)
    TextView intro;

    /**
     * The keys "text", "img" and "pos" must match the ones read in onCreateView. Storing them as
     * arguments lets them survive when the fragment is recreated.
     */
    public static ContentDetailPagerFragment newInstance(String texts, String imgs,
                                                         String positon) {
        ContentDetailPagerFragment fragment = new ContentDetailPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", texts);
        bundle.putString("img", imgs);
        bundle.putString("pos", positon);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_content_detail_pager, container, false);
        ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        String text = null;
        String imgs = null;
        String pos = null;
        if (bundle != null) {
            text = bundle.getString("text");
            imgs = bundle.getString("img");
            pos = bundle.getString("pos");
        }
        // The views are filled only if all three values pass CommonUtils.isNull. Otherwise they
        // keep their layout defaults. For example, pos "2/5" yields the label "步骤 2/5".
        if (!CommonUtils.isNull(text) && !CommonUtils.isNull(imgs) && !CommonUtils.isNull(pos)) {
            // The image is loaded through CommonUtils.GlideNormal into the bound
            // RecyclerImageView.
            CommonUtils.GlideNormal(getContext(), imgs, img);
            buzhou.setText("步骤 " + pos);
            intro.setText(text);
        }

        return rootView;
    }

    /**
     * Each of these overrides calls the superclass first and then reports the same event to
     * VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this,hidden);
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
        VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);
    }
}
