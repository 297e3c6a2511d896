/*
 * Holds one MagazineOriginalBean, set in the constructor and read back through getBean.
 */
package com.garnetro.bt.tab.origin;

public class MagazineOriginEvent {
    MagazineOriginalBean bean ;

    public MagazineOriginEvent(MagazineOriginalBean bean){
        this.bean = bean ;
    }

    public MagazineOriginalBean getBean() {
        return bean;
    }
}
