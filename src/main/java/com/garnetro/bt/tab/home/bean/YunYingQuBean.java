/*
 * Holds the list of promoted articles: Data carries YunYingItem entries, each with a number,
 * names, texts, an icon, a type, a video flag and a video length as text. Fields are public with
 * plain getters and setters.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** The promoted articles list. */
public class YunYingQuBean {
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
		public List<YunYingItem> list;

		public List<YunYingItem> getList() {
			return list;
		}

		public void setList(List<YunYingItem> list) {
			this.list = list;
		}
	}

	public static class YunYingItem {
		public String number;
		public String name;
		public String subTitle;
		public String intro;
		/**
		 * remark is another free text beside intro and subTitle, and it is null when absent.
		 */
		public String remark;
		public String icon;
		/** What the entry opens, and for a video its length. */
		public int type;
		/**
		 * isVideo is an int flag kept apart from type; it stays 0 when absent, and the two are
		 * read separately.
		 */
		public int isVideo;
		/**
		 * videoTime is text, so it shows as given, and it is null when absent.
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

		public String getSubTitle() {
			return subTitle;
		}

		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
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

		public int getIsVideo() {
			return isVideo;
		}

		public void setIsVideo(int isVideo) {
			this.isVideo = isVideo;
		}

		public String getVideoTime() {
			return videoTime;
		}

		public void setVideoTime(String videoTime) {
			this.videoTime = videoTime;
		}
	}
}
