/*
 * Category client on CategoryApi that passes a null base URL to ApiClient and builds the API with
 * createMainApi on each call. getArticleCategories always sends null as the number.
 */
package com.garnetro.bt.tab.category.api;

import com.garnetro.bt.base.ApiClient;

import okhttp3.ResponseBody;

import rx.Observable;

public class CategoryService extends ApiClient<CategoryApi,CategoryService>{
	public CategoryService() {
		super(null);
	}

	@Override
	protected Class<CategoryApi> getServiceClass() {
		return CategoryApi.class;
	}

	public Observable<ResponseBody> getCookBookCategories(String number) {


		return createMainApi().getCookBookCategories(number);
	}

	public Observable<ResponseBody> getArticleCategories() {
		return createMainApi().getArticleCategories(null);
	}
}
