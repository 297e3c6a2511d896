/*
 * Carries one page of orders: Data holds a list of OrderList entries, and each entry holds its
 * order number, state, payment countdown, amounts, shipping facts and its own Product rows. Each
 * product gives two prices, the plain price and the employee price, and the second pairs with the
 * employee flag on User.UserInfo. All values are public fields mirrored by plain getters and
 * setters.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** A page of the user's shop orders. */
public class ProductOrderListBean {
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
		public List<OrderList> list;

		public List<OrderList> getList() {
			return list;
		}

		public void setList(List<OrderList> list) {
			this.list = list;
		}
	}

	public static class OrderList {
		public String orderNumber;
		/** The order state (1 to 3 may still be paid; others are paid, shipped, done or refunded). */
		public int status;
		public int commentType;
		/** Seconds left to pay; the list counts it down. */
		public int surplusPayTime;
		/**
		 * payAmount and shippingAmount are text, so comparing or adding them needs a parse that
		 * fails on null or non-numeric input.
		 */
		public String payAmount;
		public String shippingAmount;
		public int shippingPolicy;
		public String warehouse;
		/** 1 or 2: where the order was placed. */
		public int orderUserSource;
		/**
		 * Each order keeps its own product rows; the field is null when the data gives none, so
		 * loops must check it before iterating.
		 */
		public List<Product> list;

		public String getOrderNumber() {
			return orderNumber;
		}

		public void setOrderNumber(String orderNumber) {
			this.orderNumber = orderNumber;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getCommentType() {
			return commentType;
		}

		public void setCommentType(int commentType) {
			this.commentType = commentType;
		}

		public int getSurplusPayTime() {
			return surplusPayTime;
		}

		/**
		 * This is a count of whole seconds: 125 reads as 2 minutes 5 seconds, and 0, which is also
		 * the value when the field is absent, leaves nothing to count.
		 */
		public void setSurplusPayTime(int surplusPayTime) {
			this.surplusPayTime = surplusPayTime;
		}

		public String getPayAmount() {
			return payAmount;
		}

		public void setPayAmount(String payAmount) {
			this.payAmount = payAmount;
		}

		public String getShippingAmount() {
			return shippingAmount;
		}

		public void setShippingAmount(String shippingAmount) {
			this.shippingAmount = shippingAmount;
		}

		public int getShippingPolicy() {
			return shippingPolicy;
		}

		public void setShippingPolicy(int shippingPolicy) {
			this.shippingPolicy = shippingPolicy;
		}

		public String getWarehouse() {
			return warehouse;
		}

		public void setWarehouse(String warehouse) {
			this.warehouse = warehouse;
		}

		public int getOrderUserSource() {
			return orderUserSource;
		}

		public void setOrderUserSource(int orderUserSource) {
			this.orderUserSource = orderUserSource;
		}

		public List<Product> getList() {
			return list;
		}

		public void setList(List<Product> list) {
			this.list = list;
		}
	}

	public static class Product {
		public String productName;
		public String productIcon;
		/**
		 * productCount here is text, unlike the int productCount in the cart's Product.
		 */
		public String productCount;
		public String productPrice;
		/**
		 * The employee price sits beside the plain productPrice; the employee flag on
		 * User.UserInfo, 1 for an employee, marks who gets employee prices.
		 */
		public String productEmployeePrice;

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

		public String getProductEmployeePrice() {
			return productEmployeePrice;
		}

		public void setProductEmployeePrice(String productEmployeePrice) {
			this.productEmployeePrice = productEmployeePrice;
		}
	}
}
