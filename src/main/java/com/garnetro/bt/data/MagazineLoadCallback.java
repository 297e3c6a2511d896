/*
 * Single-method callback that hands a MagazineModel to whoever implements it.
 */
package com.garnetro.bt.data;

import com.garnetro.bt.tab.home.bean.MagazineModel;

public interface MagazineLoadCallback {

    void loadata(MagazineModel magazineModel);

}
