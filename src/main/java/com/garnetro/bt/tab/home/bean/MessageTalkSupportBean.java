/*
 * Holds the answer for received comments or likes as a code/msg/data envelope. Both data slots,
 * the list and the single bean, share the TalkSupportBean type, so one row renderer can read
 * either. Each row carries the author's name and avatar address, title and content, a creation
 * time, a cover icon, and an openWay/url pair that decides what the cover opens.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** The user's received comments or likes (list); bean is the reply just sent. */
public class MessageTalkSupportBean {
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
		public List<TalkSupportBean> list;
		public TalkSupportBean bean;

		public List<TalkSupportBean> getList() {
			return list;
		}

		public void setList(List<TalkSupportBean> list) {
			this.list = list;
		}

		public TalkSupportBean getBean() {
			return bean;
		}

		public void setBean(TalkSupportBean bean) {
			this.bean = bean;
		}
	}

	public static class TalkSupportBean {
		/** The author's user id. */
		public int id;
		/**
		 * Unlike the int id above, commentId is text; pass it on as received.
		 */
		public String commentId;
		public String userName;
		public String headUrl;
		public String title;
		public String content;
		/** Epoch milliseconds. */
		public long createTime;
		public String cookBookIcon;
		/** What a tap on the cover opens, url holding that screen's key. */
		public int openWay;
		public String url;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getCommentId() {
			return commentId;
		}

		public void setCommentId(String commentId) {
			this.commentId = commentId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public void setHeadUrl(String headUrl) {
			this.headUrl = headUrl;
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

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public String getCookBookIcon() {
			return cookBookIcon;
		}

		public void setCookBookIcon(String cookBookIcon) {
			this.cookBookIcon = cookBookIcon;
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
	}
}
