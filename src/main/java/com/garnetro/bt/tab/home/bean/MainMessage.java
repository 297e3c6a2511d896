/*
 * Holds the message centre answer as a code/msg/data envelope. Its data carries two whole-number
 * totals and a msgVo list of MessageData system messages. Each message has a title, content, an
 * image address, a read time kept as text, and an openWay/url pair that together decide what a tap
 * opens.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** The message centre: counts of likes and comments, and the system messages. */
public class MainMessage {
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
		/**
		 * Plain ints, so a fresh Data reports 0 likes and 0 comments until they are set.
		 */
		public int supportTotal;
		public int commentTotal;
		/**
		 * Null until it is set; check it before iterating.
		 */
		public List<MessageData> msgVo;

		public int getSupportTotal() {
			return supportTotal;
		}

		public void setSupportTotal(int supportTotal) {
			this.supportTotal = supportTotal;
		}

		public int getCommentTotal() {
			return commentTotal;
		}

		public void setCommentTotal(int commentTotal) {
			this.commentTotal = commentTotal;
		}

		public List<MessageData> getMsgVo() {
			return msgVo;
		}

		public void setMsgVo(List<MessageData> msgVo) {
			this.msgVo = msgVo;
		}
	}

	public static class MessageData {
		public String title;
		public String content;
		public String imgUrl;
		/**
		 * Kept as text, so ordering or comparing messages by time needs parsing first.
		 */
		public String readTime;
		/** What a tap opens, as a number in text; url holds that screen's key or the web address. */
		public String openWay;
		/**
		 * The same string is read differently depending on openWay, so check openWay before using
		 * url.
		 */
		public String url;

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

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getReadTime() {
			return readTime;
		}

		public void setReadTime(String readTime) {
			this.readTime = readTime;
		}

		public String getOpenWay() {
			return openWay;
		}

		public void setOpenWay(String openWay) {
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
