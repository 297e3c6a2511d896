package com.garnetro.bt.tab.origin;

import okhttp3.ResponseBody;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.o;

import rx.Observable;

/**
 * Magazine endpoints. Every call returns the raw ResponseBody, which callers read and parse as
 * JSON themselves.
 */
public interface TabMagazineApi {

    @e
    @o(a = "shop/api/v2/journal/list")//  杂志主页
    Observable<ResponseBody> getTabMagazineList(@c(a = "") String s);
    @e
    @o(a = "shop/api/v2/journal/directory")//根据期刊编号获取目录页杂志内容  获取杂志内容目录
    Observable<ResponseBody> getMagazineDetail(@c(a = "number") String number);
    @e
    @o(a = "shop/api/v2/journal/content/list")//根据目录编号获取内容列表  获取单篇的内容列表
    Observable<ResponseBody> getSelectObjList(@c(a = "number") String number, @c(a = "selectionNumber") String selectionNumber);
    @e
    @o(a = "shop/api/v2/journal/download/complete")//上传图文绘本下载完成  通知上传下载完成
    Observable<ResponseBody> originLoadFinish(@c(a = "number") String number);

    @e
    @o(a = "shop/api/v2/journal/download/status")//上传图文绘本下载状态   检测当前杂志是否已经下载
    Observable<ResponseBody> checkIfLood(@c(a = "number") String number);

    @e
    @o(a = "shop/api/v2/journal/speech/save")//上传图文绘本跟读成绩
    Observable<ResponseBody> toUpAfterRead(@c(a = "number") String number, @c(a = "content") String content);
    @e
    @o(a = "shop/api/v2/journal/cook/book/list")//菜单列表返回数据
    Observable<ResponseBody> getCurrentCookBook(@c(a = "number") String number);

    @e
    @o(a = "shop/api/v1/journal/price/list")
    Observable<ResponseBody> getMagazinePrice(@c(a = "") String s);
}
