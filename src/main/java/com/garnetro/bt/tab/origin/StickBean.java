/*
 * Holds one group row: a group name and two MagazineTwo items, read back through getText and
 * getTextTwo. It also holds an int showWhich, which starts at 0 and is only changed through its
 * setter. The constructor stores both items and the name without checking them, so either item may
 * be null.
 */
package com.garnetro.bt.tab.origin;

public class StickBean {

    private int showWhich;
    private String groupName;
    private MagazineOriginalBean.MagazineTwo magazineTwo;
    private MagazineOriginalBean.MagazineTwo magazineTwoTwo;

    public StickBean(MagazineOriginalBean.MagazineTwo magazineTwo, MagazineOriginalBean.MagazineTwo magazineTwoTwo, String groupName) {
        this.magazineTwo = magazineTwo;
        this.magazineTwoTwo = magazineTwoTwo;
        this.groupName = groupName;
    }

    public int getShowWhich() {
        return showWhich;
    }

    public void setShowWhich(int showWhich) {
        this.showWhich = showWhich;
    }

    public MagazineOriginalBean.MagazineTwo getText() {
        return magazineTwo;
    }

    public void setText(MagazineOriginalBean.MagazineTwo magazineTwo) {
        this.magazineTwo = magazineTwo;
    }

    public MagazineOriginalBean.MagazineTwo getTextTwo() {
        return magazineTwoTwo;
    }

    public void setTextTwo(MagazineOriginalBean.MagazineTwo magazineTwoTwo) {
        this.magazineTwoTwo = magazineTwoTwo;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
