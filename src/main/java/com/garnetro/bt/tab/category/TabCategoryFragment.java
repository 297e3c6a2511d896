/*
 * Fragment that hosts two child pages in one container and switches between them with two title
 * views. The cookbook page (CategoryVegetablesFragment) is added when the fragment is first built,
 * and the article page (CategoryArticalFragment) is added only on the first tap on its title.
 * Switching hides one page and shows the other in a single transaction, so both keep their views
 * and loaded data. The selected title is drawn in the oriange_ffab65 colour while the other uses
 * gray_quxiao.
 */
package com.garnetro.bt.tab.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class TabCategoryFragment extends BaseSupportFragment {

    @BindView(R.id.tab_category_container)
    FrameLayout category_container;

    private View rootView;

    private FragmentManager childFragmentManager;
    CategoryVegetablesFragment vegetablesFragment;
    CategoryArticalFragment articalFragment;
    /**
     * Starts null, so the first tap on either title always runs a transaction, even when that page
     * is already visible.
     */
    Fragment currentFragment;
    @BindView(R.id.tit_caipu)
    TextView tit_caipu;
    @BindView(R.id.tit_wenzhang)
    TextView tit_wenzhang;
    @BindView(R.id.icon_back)
    ImageView icon_back;

    int selectedIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_category, container, false);
        ButterKnife.bind(this, rootView);
        childFragmentManager = getChildFragmentManager();
        // Child pages are looked up by the same tags used when adding them, so pages the child
        // FragmentManager restores are reused instead of being added twice.
        vegetablesFragment = (CategoryVegetablesFragment) childFragmentManager.findFragmentByTag("vegetablesFragment");
        articalFragment = (CategoryArticalFragment) childFragmentManager.findFragmentByTag("articalFragment");
        if (articalFragment == null) {
            articalFragment = new CategoryArticalFragment();
        }
        // addFragments runs only when no cookbook page was found, so a restored page is never
        // added again.
        if (vegetablesFragment == null) {
            vegetablesFragment = new CategoryVegetablesFragment();
            addFragments(vegetablesFragment, articalFragment);
        }
        // TabCategoryClickListener receives this fragment; icon_back is wired here, not by the
        // ButterKnife binding.
        icon_back.setOnClickListener(new TabCategoryClickListener(this));
        return rootView;
    }


    // 初始只添加菜谱页，文章页在切换时再添加
    private void addFragments(CategoryVegetablesFragment vegetables, CategoryArticalFragment artical) {
        // The add is reported to the GrowingIO VdsAgent with the same container, fragment and tag
        // before the commit.
        FragmentTransaction fragmentTransaction =  childFragmentManager.beginTransaction();
        FragmentTransaction addTransaction = fragmentTransaction.add(com.garnetro.bt.R.id.tab_category_container, vegetables, "vegetablesFragment");
        VdsAgent.onFragmentTransactionAdd(fragmentTransaction, com.garnetro.bt.R.id.tab_category_container, vegetables, "vegetablesFragment", addTransaction);
        addTransaction.commit();
    }

    @OnClick(R.id.tit_caipu)
    public void onCaiPuClick() {
        tit_caipu.setTextColor(getResources().getColor(R.color.oriange_ffab65));
        tit_wenzhang.setTextColor(getResources().getColor(R.color.gray_quxiao));

        // Title colours are updated on every tap, but the transaction runs only when the page
        // actually changes.
        if (currentFragment != vegetablesFragment) {
            currentFragment = vegetablesFragment;
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // The other page is passed to ft.hide only once it has been added.
            if (articalFragment.isAdded()) {
                ft.hide(articalFragment);
            }
            // The cookbook page is normally added already; the add branch covers the case where it
            // is not, adding it under the same tag and showing it in this transaction.
            if (vegetablesFragment.isAdded()) {
                VdsAgent.onFragmentShow(ft, vegetablesFragment, ft.show(vegetablesFragment));
            } else {
                CategoryVegetablesFragment vegetablesFragment1 = vegetablesFragment;
                FragmentTransaction addTransaction = ft.add(com.garnetro.bt.R.id.tab_category_container, vegetablesFragment1, "vegetablesFragment");
                VdsAgent.onFragmentTransactionAdd(ft, com.garnetro.bt.R.id.tab_category_container, vegetablesFragment1, "vegetablesFragment", addTransaction);
                CategoryVegetablesFragment vegetablesFragment2 = vegetablesFragment;
                VdsAgent.onFragmentShow(addTransaction, vegetablesFragment2, addTransaction.show(vegetablesFragment2));
                System.out.print("sss");
            }
            ft.commit();
        }
    }

    @OnClick(R.id.tit_wenzhang)
    public void onWenZhangClick() {
        tit_caipu.setTextColor(getResources().getColor(R.color.gray_quxiao));
        tit_wenzhang.setTextColor(getResources().getColor(R.color.oriange_ffab65));
        if (currentFragment != articalFragment) {
            currentFragment = articalFragment;
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // Same steps as onCaiPuClick with the pages swapped; on the first tap the article page
            // is not yet added, so it takes the add branch.
            if (vegetablesFragment.isAdded()) {
                ft.hide(vegetablesFragment);
            }
            if (articalFragment.isAdded()) {
                VdsAgent.onFragmentShow(ft, articalFragment,ft.show( articalFragment));
            } else {
                CategoryArticalFragment fragment = articalFragment;
                FragmentTransaction addTransaction = ft.add(com.garnetro.bt.R.id.tab_category_container, fragment, "articalFragment");
                VdsAgent.onFragmentTransactionAdd(ft,  com.garnetro.bt.R.id.tab_category_container, fragment, "articalFragment", addTransaction);
                CategoryArticalFragment fragment1 = articalFragment;
                VdsAgent.onFragmentShow(addTransaction, fragment1, addTransaction.show(fragment1));
                System.out.print("sss");
            }
            ft.commit();
        }
    }



    final void onBackClick(View view){
        getActivity().finish();
    }
}
