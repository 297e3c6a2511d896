/*
 * Shows article categories in a two-column grid. onCreateView binds the views and installs a
 * presenter factory that injects API dependencies. It then asks the presenter to loadArticles if
 * the network is up, or shows a no-network page with a reload button otherwise. showArticals fills
 * the grid with a fresh adapter. A tap on a category opens CategoryArticalListActivity with the
 * category's number.
 */
package com.garnetro.bt.tab.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.category.bean.CategoryArticalBean;
import com.garnetro.bt.tab.category.presenter.CategoryArticalPresenter;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

@nucleus.factory.RequiresPresenter(CategoryArticalPresenter.class)
public class CategoryArticalFragment extends BaseSupportFragment<CategoryArticalPresenter> implements View.OnClickListener, CategoryArticalAdapter.OnArticalClickListener{

    @BindView(R.id.grid_artical)
    RecyclerView recycler;
    @BindView(R.id.noNetPage)
    LinearLayout noNetPage;
    @BindView(R.id.reload)
    TextView reload;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_artical, container, false);
        ButterKnife.bind(this, rootView);

        // The factory is replaced before the getPresenter calls below, so any presenter it creates
        // is injected.
        initPresenterFactory();

        if (CommonUtils.isNetworkConnected(mActivity)) {
            noNetPage.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            getPresenter().loadArticles();
        } else {
            noNetPage.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            // The reload listener is attached only on this offline path, which is the only time
            // the button is visible.
            reload.setOnClickListener(this);
        }

        return rootView;
    }

    private void initPresenterFactory() {
        final nucleus.factory.PresenterFactory<CategoryArticalPresenter> originalFactory = super.getPresenterFactory();
        setPresenterFactory(new nucleus.factory.PresenterFactory<CategoryArticalPresenter>() {
            @Override
            public CategoryArticalPresenter createPresenter() {
                // Delegates to the factory from @RequiresPresenter, then fills the presenter's
                // dependencies from the application's API component; getActivity() must be
                // non-null at that point.
                CategoryArticalPresenter presenter = originalFactory.createPresenter();
                App app = (App) getActivity().getApplication();

                app.getApiComponent().inject(presenter);
                return presenter;
            }
        });
    }

    public void showArticals(List<CategoryArticalBean.ArticalList> mArticals) {
        // A new adapter is built on every call, and the grid's layout manager is reset with it.
        CategoryArticalAdapter adapter = new CategoryArticalAdapter(getActivity(), mArticals);
        GridLayoutManager m = new GridLayoutManager(mActivity, 2);

        recycler.setLayoutManager(m);
        recycler.setAdapter(adapter);
        // Required because the constructor leaves the item count at 0; type 1 selects the article
        // layout.
        adapter.setData(mArticals, 1);
        adapter.setArticalClickListener(this);

    }

    @Override
    public void onArticalClick(int position, int number, int type) {
        // Only the category number is passed on; position and type are not used.
        Intent intent = new Intent(mActivity, CategoryArticalListActivity.class);
        intent.putExtra("number", number);
        mActivity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reload:
                // Repeats the network check from onCreateView, so a failed retry keeps the
                // no-network page and shows a toast.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    noNetPage.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                    getPresenter().loadArticles();
                } else {
                    noNetPage.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                    showCustomToast(getResources().getString(R.string.meiwang));
                }
                break;
        }
    }

}
