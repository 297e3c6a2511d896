/*
 * Carries one magazine item's state as a serializable value: identifiers, numbering, type, content
 * and URL strings, paging, position indexes and several flags. It does no work of its own; the
 * fields are public and also reachable through accessors, several of them under two names that
 * read or write the same field, such as getmFrom and getMFrom. Objects come from the empty
 * constructor, which keeps the field defaults, or from the full constructor, which sets every
 * instance field at once.
 */
package com.garnetro.bt.tab.home.bean;

import java.io.Serializable;

public class MagazineModel implements Serializable {
	/**
	 * Keeping this value fixed lets Java serialization read back objects written earlier, as long
	 * as field changes stay compatible; changing it makes those stored forms fail to load.
	 */
	private static final long serialVersionUID = 1L;//序列化

	/**
	 * id and tag are boxed Long, so they can be null, and unboxing a null one into a long throws
	 * NullPointerException; compare them with equals, not ==.
	 */
	public Long id;//主键id
	public Long tag;//id
	public String number;//名称
	public String selectionNumber;//期号
	public int type;
	public String contentDetail;
	public String detailUrl;
	public int page;
	public boolean isUpDate;//是否跟新数据
	public int mFrom=0;//表示中杂志首页的一列
	public int mChildFrom=0;;//表示二级列表
	public int mChildChildFrom=0;;//表示二级列表
	public int contentId;//id
	public boolean isLoad=false;//是否下载
	/**
	 * Starts true while every other flag starts false, so isDrawView() reports true until
	 * something changes it.
	 */
	public boolean drawView=true;
	public String loadImage;
	public String selectionTitle;
	public boolean isTryAndNotLoad=false;
	public int freeReadTabPos;//免费阅读栏偏移位置tab
	
	public String getContentDetail() {
		return contentDetail;
	}
	public void setContentDetail(String contentDetail) {
		this.contentDetail = contentDetail;
	}
	public int getFreeReadTabPos() {
		return freeReadTabPos;
	}
	public void setFreeReadTabPos(int freeReadTabPos) {
		this.freeReadTabPos = freeReadTabPos;
	}
	public boolean isTryAndNotLoad() {
		return isTryAndNotLoad;
	}
	public void setTryAndNotLoad(boolean isTryAndNotLoad) {
		this.isTryAndNotLoad = isTryAndNotLoad;
	}
	public int getmChildChildFrom() {
		return mChildChildFrom;
	}
	public void setmChildChildFrom(int mChildChildFrom) {
		this.mChildChildFrom = mChildChildFrom;
	}
	public String getSelectionTitle() {
		return selectionTitle;
	}
	public void setSelectionTitle(String selectionTitle) {
		this.selectionTitle = selectionTitle;
	}
	public String getLoadImage() {
		return loadImage;
	}
	public void setLoadImage(String loadImage) {
		this.loadImage = loadImage;
	}
	public String getDetailUrl() {
		return detailUrl;
	}
	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
	public boolean isDrawView() {
		return drawView;
	}
	public void setDrawView(boolean drawView) {
		this.drawView = drawView;
	}
	public boolean isLoad() {
		return isLoad;
	}
	public void setLoad(boolean isLoad) {
		this.isLoad = isLoad;
	}
	public int getContentId() {
		return contentId;
	}
	public void setContentId(int contentId) {
		this.contentId = contentId;
	}
	
	/**
	 * Both getmFrom here and getMFrom below read mFrom, and both setters write it, so a value set
	 * through one spelling is seen through the other.
	 */
	public int getmFrom() {
		return mFrom;
	}
	public void setmFrom(int mFrom) {
		this.mFrom = mFrom;
	}
	public int getmChildFrom() {
		return mChildFrom;
	}
	public void setmChildFrom(int mChildFrom) {
		this.mChildFrom = mChildFrom;
	}
	public boolean isUpDate() {
		return isUpDate;
	}
	public void setUpDate(boolean isUpDate) {
		this.isUpDate = isUpDate;
	}
	/**
	 * Leaves every field at its declared default: numbers 0, drawView true, the other flags false,
	 * references null.
	 */
	public MagazineModel() {
		
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getSelectionNumber() {
		return selectionNumber;
	}
	public void setSelectionNumber(String selectionNumber) {
		this.selectionNumber = selectionNumber;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}


	/**
	 * Takes all 19 instance values in field declaration order and overwrites every default, so
	 * drawView must be passed explicitly; passing false here makes isDrawView() return false even
	 * though the field starts true.
	 */
	public MagazineModel(Long id, Long tag, String number, String selectionNumber, int type, String contentDetail, String detailUrl,
						 int page, boolean isUpDate, int mFrom, int mChildFrom, int mChildChildFrom, int contentId,
						 boolean isLoad, boolean drawView, String loadImage, String selectionTitle, boolean isTryAndNotLoad, int freeReadTabPos) {
		this.id = id;
		this.tag = tag;
		this.number = number;
		this.selectionNumber = selectionNumber;
		this.type = type;
		this.contentDetail = contentDetail;
		this.detailUrl = detailUrl;
		this.page = page;
		this.isUpDate = isUpDate;
		this.mFrom = mFrom;
		this.mChildFrom = mChildFrom;
		this.mChildChildFrom = mChildChildFrom;
		this.contentId = contentId;
		this.isLoad = isLoad;
		this.drawView = drawView;
		this.loadImage = loadImage;
		this.selectionTitle = selectionTitle;
		this.isTryAndNotLoad = isTryAndNotLoad;
		this.freeReadTabPos = freeReadTabPos;
	}


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTag() {
		return tag;
	}

	public void setTag(Long tag) {
		this.tag = tag;
	}

	/**
	 * Reads the same field as isUpDate, and setIsUpDate writes the same field as setUpDate.
	 */
	public boolean getIsUpDate() {
		return isUpDate;
	}

	public void setIsUpDate(boolean isUpDate) {
		this.isUpDate = isUpDate;
	}

	public int getMFrom() {
		return mFrom;
	}

	public void setMFrom(int mFrom) {
		this.mFrom = mFrom;
	}

	public int getMChildFrom() {
		return mChildFrom;
	}

	public void setMChildFrom(int mChildFrom) {
		this.mChildFrom = mChildFrom;
	}

	public int getMChildChildFrom() {
		return mChildChildFrom;
	}

	public void setMChildChildFrom(int mChildChildFrom) {
		this.mChildChildFrom = mChildChildFrom;
	}

	public boolean getIsLoad() {
		return isLoad;
	}

	public void setIsLoad(boolean isLoad) {
		this.isLoad = isLoad;
	}

	/**
	 * Returns the same value as isDrawView; setDrawView is the only setter for this field.
	 */
	public boolean getDrawView() {
		return drawView;
	}


	/**
	 * Reads the same field as isTryAndNotLoad, and setIsTryAndNotLoad writes the same field as
	 * setTryAndNotLoad.
	 */
	public boolean getIsTryAndNotLoad() {
		return isTryAndNotLoad;
	}

	public void setIsTryAndNotLoad(boolean isTryAndNotLoad) {
		this.isTryAndNotLoad = isTryAndNotLoad;
	}
}
