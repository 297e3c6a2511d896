/*
 * Fetches cookbook categories for CategoryVegetablesFragment. onCreate registers request 1, which
 * calls getCookBookCategories with an empty string. On success the body is parsed with Gson into
 * CategoryVagetableBean, and on error only text is printed.
 */
package com.garnetro.bt.tab.category.presenter;

import android.os.Bundle;

import com.garnetro.bt.base.BaseView;
import com.garnetro.bt.tab.category.CategoryVegetablesFragment;
import com.garnetro.bt.tab.category.api.CategoryService;
import com.garnetro.bt.tab.category.bean.CategoryVagetableBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import rx.functions.Func0;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryVegetablesPresenter extends BaseView<CategoryVegetablesFragment> {
	CategoryService categoryService;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);


		register(1, new Func0<Observable<ResponseBody>>() {
			// Whatever its position in the chain, subscribeOn(io) sets where the request is made,
			// and observeOn sets the main thread for the callbacks.
			@Override
			public Observable<ResponseBody> call() {
			// This chains subscribeOn before observeOn, the reverse of the order used in the other
			// presenters.
			return	categoryService.getCookBookCategories("").subscribeOn(Schedulers.io()).
					observeOn(AndroidSchedulers.mainThread());
			}
		}, (vegetablesFragment, body)->{

				try {
					String result=body.string();
					if(!CommonUtils.isNull(result)){

						CategoryVagetableBean categoryVagetableBean=new Gson().fromJson(result,CategoryVagetableBean.class);
						// Only a code of 0 reaches the reads below, and their sub list and list
						// results are neither stored nor passed to the fragment.
						if(categoryVagetableBean.getCode()==0){

							categoryVagetableBean.getData().getSubList();

							categoryVagetableBean.getData().getList();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after the try block whether or not parsing succeeded.
				System.out.print("Sss");

		}, (vegetablesFragment, throwable)->{

			System.out.print("sss");
		});

	}



}
