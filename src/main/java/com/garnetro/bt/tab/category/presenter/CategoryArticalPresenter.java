/*
 * Loads the article category list and shows it in CategoryArticalFragment. loadArticles starts
 * request 1, which onCreate registers. categoryService fetches the categories on the io scheduler,
 * the body is parsed with Gson on the main thread, and a non-empty list goes to showArticals.
 */
package com.garnetro.bt.tab.category.presenter;

import android.os.Bundle;

import com.garnetro.bt.base.BaseView;
import com.garnetro.bt.tab.category.CategoryArticalFragment;
import com.garnetro.bt.tab.category.api.CategoryService;
import com.garnetro.bt.tab.category.bean.CategoryArticalBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.ResponseBody;

import rx.functions.Action2;
import rx.functions.Func0;
import rx.Observable;
import com.alibaba.fastjson.JSON;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryArticalPresenter extends BaseView<CategoryArticalFragment> {
	CategoryService categoryService;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);


		register(1, new Func0<Observable<ResponseBody>>() {
			@Override
			public Observable<ResponseBody> call() {
				return categoryService.getArticleCategories()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeOn(Schedulers.io());
			}
		}, new Action2<CategoryArticalFragment, ResponseBody>() {
			@Override
			public void call(CategoryArticalFragment vegetablesFragment, ResponseBody body) {

				try {
					String result=body.string();
					if(!CommonUtils.isNull(result)){

						// Any exception here, from parsing or from reading data and its list, is
						// caught below and only printed.
						CategoryArticalBean categoryArticalBean=new Gson().fromJson(result,CategoryArticalBean.class);

						List<CategoryArticalBean.ArticalList> articalLists=categoryArticalBean.getData().getList();
						// A null or empty list skips showArticals, so the fragment keeps whatever
						// it showed before.
						if(articalLists!=null&&articalLists.size()>0){

							vegetablesFragment.showArticals(articalLists);
						}
					}
					System.out.print("ss");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Action2<CategoryArticalFragment, Throwable>() {
			@Override
			public void call(CategoryArticalFragment vegetablesFragment, Throwable throwable) {

				// On a failed request only text is printed; the fragment is not told.
				System.out.print("ss");
			}
		});

	}

	public void loadArticles() {

		start(1);
	}
}
