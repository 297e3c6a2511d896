/*
 * Carries a product response: a status code and msg, then data.list of products, each with a
 * number, name, icon and price, all as text. The fields are public and also have plain getters and
 * setters, so writes through either path change the same value.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** A page of shop products. */
public class AllProductBean {
	/**
	 * code is an int, so an absent code reads 0.
	 */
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
		public List<ProductItem> list;

		public List<ProductItem> getList() {
			return list;
		}

		public void setList(List<ProductItem> list) {
			this.list = list;
		}
	}

	public static class ProductItem {
		public String number;
		public String name;
		public String icon;
		/**
		 * price is text, so any arithmetic on it needs a parse first, and a non-numeric value
		 * would fail there.
		 */
		public String price;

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
	}
}
