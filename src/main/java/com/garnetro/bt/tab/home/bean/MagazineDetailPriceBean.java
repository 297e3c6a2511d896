/*
 * Holds the answer that lists an issue's purchase options as a code/msg/data envelope. Its data
 * carries a list of MagazinePrice entries, each with an id, a price kept as text and a self flag.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** The purchase options of a magazine issue. */
public class MagazineDetailPriceBean {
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
		 * Null until it is set, so check it before iterating or reading its size.
		 */
		public List<MagazinePrice> list;

		public List<MagazinePrice> getList() {
			return list;
		}

		public void setList(List<MagazinePrice> list) {
			this.list = list;
		}
	}

	public static class MagazinePrice {
		public int id;
		/**
		 * Kept as a String, so any sum or comparison of prices has to parse it first.
		 */
		public String price;
		/** 1 for the option the buyer picked, 0 otherwise; kept by the app. */
		public int self;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public int getSelf() {
			return self;
		}

		public void setSelf(int self) {
			this.self = self;
		}
	}
}
