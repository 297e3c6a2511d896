/*
 * Holds what one share needs: Data wraps a ShareUrl whose fields give the link, the card's title,
 * text, pictures, price and number, a nickname, and the mini-program path. Every field is public
 * and has a plain getter and setter.
 */
package com.garnetro.bt.tab.home.bean;

/** Answer of a share request: the link and card texts for one shared object. */
public class ShareContentBean {
	public int code;
	public String msg;
	/**
	 * data is null when the answer has no data part, so getData().getShareUrl() needs a null check
	 * at each step.
	 */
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
		public ShareUrl shareUrl;

		public ShareUrl getShareUrl() {
			return shareUrl;
		}

		public void setShareUrl(ShareUrl shareUrl) {
			this.shareUrl = shareUrl;
		}
	}

	public static class ShareUrl {
		/** Sent back after sharing, to count the share. */
		public String shareLogId;
		/**
		 * url and appletSharePath are separate targets, the link and the mini-program page, and
		 * either is null when the answer leaves it out.
		 */
		public String url;
		public String title;
		public String content;
		public String icon;
		/**
		 * price and number are text, so they show as given but need parsing before any arithmetic.
		 */
		public String price;
		public String number;
		/**
		 * Each of these texts defaults to null, so a card built from them must cope with any one
		 * of them missing.
		 */
		public String shareNickName;
		public String userHeading;
		public String background;
		public String companyLogo;
		public String topicName;
		/** Mini-program page the share card opens. */
		public String appletSharePath;

		public String getShareLogId() {
			return shareLogId;
		}

		public void setShareLogId(String shareLogId) {
			this.shareLogId = shareLogId;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public String getShareNickName() {
			return shareNickName;
		}

		public void setShareNickName(String shareNickName) {
			this.shareNickName = shareNickName;
		}

		public String getUserHeading() {
			return userHeading;
		}

		public void setUserHeading(String userHeading) {
			this.userHeading = userHeading;
		}

		public String getBackground() {
			return background;
		}

		public void setBackground(String background) {
			this.background = background;
		}

		public String getCompanyLogo() {
			return companyLogo;
		}

		public void setCompanyLogo(String companyLogo) {
			this.companyLogo = companyLogo;
		}

		public String getTopicName() {
			return topicName;
		}

		public void setTopicName(String topicName) {
			this.topicName = topicName;
		}

		public String getAppletSharePath() {
			return appletSharePath;
		}

		public void setAppletSharePath(String appletSharePath) {
			this.appletSharePath = appletSharePath;
		}
	}
}
