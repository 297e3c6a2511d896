/*
 * Holds one order in three nested layers: the outer object carries code and msg beside data, Data
 * wraps a single Order, and Order holds the pay amount, the seconds left to pay and its Product
 * rows. Every field is public and also has a plain getter and setter, so reading either way gives
 * the same value.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** An order as the cash desk reads it. */
public class OrderDetailBean {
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
		public Order order;

		public Order getOrder() {
			return order;
		}

		public void setOrder(Order order) {
			this.order = order;
		}
	}

	public static class Order {
		/** Seconds left to pay. */
		public int surplusPayTime;
		/**
		 * The amount is kept as text, so any sum or comparison has to parse it first, and a null
		 * or non-numeric value fails that parse.
		 */
		public String payAmount;
		public List<Product> list;

		public int getSurplusPayTime() {
			return surplusPayTime;
		}

		public void setSurplusPayTime(int surplusPayTime) {
			this.surplusPayTime = surplusPayTime;
		}

		public String getPayAmount() {
			return payAmount;
		}

		public void setPayAmount(String payAmount) {
			this.payAmount = payAmount;
		}

		public List<Product> getList() {
			return list;
		}

		public void setList(List<Product> list) {
			this.list = list;
		}
	}

	public static class Product {
		public String productNumber;
		public String productName;
		public String productIcon;
		/**
		 * Count and price are text too, so a line total needs both parsed before any arithmetic.
		 */
		public String productCount;
		public String productPrice;

		public String getProductNumber() {
			return productNumber;
		}

		public void setProductNumber(String productNumber) {
			this.productNumber = productNumber;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public String getProductIcon() {
			return productIcon;
		}

		public void setProductIcon(String productIcon) {
			this.productIcon = productIcon;
		}

		public String getProductCount() {
			return productCount;
		}

		public void setProductCount(String productCount) {
			this.productCount = productCount;
		}

		public String getProductPrice() {
			return productPrice;
		}

		public void setProductPrice(String productPrice) {
			this.productPrice = productPrice;
		}
	}
}
