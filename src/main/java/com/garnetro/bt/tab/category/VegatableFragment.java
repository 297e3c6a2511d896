/*
 * Fragment that shows a three-column grid of sub categories through a CategoryGridAdapter in its
 * default mode. As that adapter's ItemClickListener it opens MainSearchActivity for a tapped cell.
 */
package com.garnetro.bt.tab.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.home.MainSearchActivity;

/**
 * 二级分类九宫格菜谱页面
 */

public class VegatableFragment extends BaseSupportFragment implements CategoryGridAdapter.ItemClickListener {

    @BindView(R.id.category_grid)
    RecyclerView recycler;

    private View rootView;
    CategoryGridAdapter gridAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_category_vegatable, container, false);
        ButterKnife.bind(this, rootView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler.setLayoutManager(gridLayoutManager);
        // No mode is set, so the adapter makes square cells from its gridItems list.
        gridAdapter = new CategoryGridAdapter(getActivity());
        recycler.setAdapter(gridAdapter);
        gridAdapter.setItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(int pos, int number, int type) {
        Intent intent = new Intent(this.getActivity(), MainSearchActivity.class);
        intent.putExtra("showWhich",1);
        intent.putExtra("number",number+"");
        getActivity().startActivity(intent);
    }
}
