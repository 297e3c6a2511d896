package com.garnetro.bt.tab.home.bean;

import java.io.Serializable;

/** One banner or picture item: the banner lists' entries (what a tap opens) and the pages of the image viewers. */
public class ForEach implements Serializable {
	public String icon;
	public String name;
	public String subTitle;
	public String content;
	/** What a tap opens: 1 recipe, 2 article, ... with url holding that screen's key or the web address. */
	public int openWay;
	public String url;
	/** 0 or 1: whether the opened web page may be shared. */
	public int share;
	public String shareUrl;
	/** A recipe step's picture. */
	public String img;
	/** A product comment picture and the comment it belongs to. */
	public String imgId;
	public String productCommentId;
	public String userNickName;
	/** Position of the picture among its comment's pictures (1-based) and their count. */
	public int pageIndex;
	public int pageTotal;
	/** The comment list page and the index of the picture among all loaded ones. */
	public int page;
	public int imgIndex;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getOpenWay() {
		return openWay;
	}

	public void setOpenWay(int openWay) {
		this.openWay = openWay;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getShare() {
		return share;
	}

	public void setShare(int share) {
		this.share = share;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImgId() {
		return imgId;
	}

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}

	public String getProductCommentId() {
		return productCommentId;
	}

	public void setProductCommentId(String productCommentId) {
		this.productCommentId = productCommentId;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	/** The callers hand the number over as text. */
	public void setPageIndex(String pageIndex) {
		this.pageIndex = Integer.parseInt(pageIndex);
	}

	public int getPageTotal() {
		return pageTotal;
	}

	/** The callers hand the number over as text. */
	public void setPageTotal(String pageTotal) {
		this.pageTotal = Integer.parseInt(pageTotal);
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getImgIndex() {
		return imgIndex;
	}

	public void setImgIndex(int imgIndex) {
		this.imgIndex = imgIndex;
	}
}
