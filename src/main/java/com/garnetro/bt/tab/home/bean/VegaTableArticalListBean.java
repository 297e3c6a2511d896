/*
 * Holds a promoted article page in two parts: Data carries failarmy, a VegaArtiList header with
 * the article's type, names, publisher, intro, pictures and collected flag, and a list of Detail
 * entries for its recipes and videos. All members are public fields with plain getters and
 * setters, so the header and the list are read apart, and either may be null.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** A promoted article page: its header (failarmy) and its recipes and videos. */
public class VegaTableArticalListBean {
	public int code;
	public String msg;
	public Data data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data {
		public VegaArtiList failarmy;
		public List<Detail> list;

		public VegaArtiList getFailarmy() {
			return failarmy;
		}

		public void setFailarmy(VegaArtiList failarmy) {
			this.failarmy = failarmy;
		}

		public List<Detail> getList() {
			return list;
		}

		public void setList(List<Detail> list) {
			this.list = list;
		}
	}

	public static class VegaArtiList {
		/**
		 * The header's type is a bare int, separate from each Detail's type.
		 */
		public int type;
		public String name;
		public String subTitle;
		public String publisher;
		/**
		 * headUrl and icon are separate picture addresses, and both are null when absent.
		 */
		public String headUrl;
		public String intro;
		public String icon;
		/** 1 when the user collected the article. */
		public int collection;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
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

		public String getPublisher() {
			return publisher;
		}

		public void setPublisher(String publisher) {
			this.publisher = publisher;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public void setHeadUrl(String headUrl) {
			this.headUrl = headUrl;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public int getCollection() {
			// An absent flag stays 0, so a header without it reads as not collected.
			return collection;
		}

		public void setCollection(int collection) {
			this.collection = collection;
		}
	}

	/** One entry: 1 recipe, 2 video. */
	public static class Detail {
		/**
		 * number is a text key, not an int, so it keeps any leading zeros it arrives with.
		 */
		public String number;
		public String name;
		public String intro;
		public String icon;
		public int type;
		/**
		 * videoTime is kept as text, and an entry without it holds null.
		 */
		public String videoTime;

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getVideoTime() {
			return videoTime;
		}

		public void setVideoTime(String videoTime) {
			this.videoTime = videoTime;
		}
	}
}
