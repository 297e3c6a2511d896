/*
 * Holds an order's shipping history: Data carries a list of Trans steps, each with a time text, a
 * content text and an int shipping state, read through public fields or their getters and setters.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** The shipping track of an order, newest step first. */
public class ProductTransInfoBean {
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
		public List<Trans> list;

		public List<Trans> getList() {
			return list;
		}

		public void setList(List<Trans> list) {
			this.list = list;
		}
	}

	/** One step: when, what, and the shipping state (1, 2 or 3). */
	public static class Trans {
		/**
		 * time is kept as text, so sorting steps by time would need parsing; the list's own order
		 * already puts the newest first.
		 */
		public String time;
		public String content;
		public int shippingStatus;

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getShippingStatus() {
			return shippingStatus;
		}

		public void setShippingStatus(int shippingStatus) {
			this.shippingStatus = shippingStatus;
		}
	}
}
