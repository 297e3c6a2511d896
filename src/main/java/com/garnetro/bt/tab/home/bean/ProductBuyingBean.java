/*
 * Describes a purchase being made: Data carries two Product lists, the Address the goods go to,
 * and the total and shipping amounts as text. Product pairs fetched fields with the ifChecd flag
 * the app keeps, so one object holds both what was fetched and what the user ticked. All members
 * are public fields with plain getters and setters.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** The cart, or the products being bought with the delivery address and the totals. */
public class ProductBuyingBean {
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
		 * Both list and product hold Product rows, but they are separate fields, so filling one
		 * leaves the other null.
		 */
		public List<Product> list;
		public List<Product> product;
		public Address address;
		/**
		 * Totals are text, so adding shippingAmount to a sum (20.00 plus 5.00 giving 25.00) needs
		 * both parsed first.
		 */
		public String totalAmount;
		public String shippingAmount;

		public List<Product> getList() {
			return list;
		}

		public void setList(List<Product> list) {
			this.list = list;
		}

		public List<Product> getProduct() {
			return product;
		}

		public void setProduct(List<Product> product) {
			this.product = product;
		}

		public Address getAddress() {
			return address;
		}

		public void setAddress(Address address) {
			this.address = address;
		}

		public String getTotalAmount() {
			return totalAmount;
		}

		public void setTotalAmount(String totalAmount) {
			this.totalAmount = totalAmount;
		}

		public String getShippingAmount() {
			return shippingAmount;
		}

		public void setShippingAmount(String shippingAmount) {
			this.shippingAmount = shippingAmount;
		}
	}

	public static class Address {
		/**
		 * An address id left unset stays 0.
		 */
		public int addressId;
		public String name;
		public String mobile;
		public String address;

		public int getAddressId() {
			return addressId;
		}

		public void setAddressId(int addressId) {
			this.addressId = addressId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}
	}

	public static class Product {
		public int id;
		public String name;
		public String icon;
		public String price;
		/**
		 * count is text and productCount is an int; they are set apart, so changing one does not
		 * change the other.
		 */
		public String count;
		public int productCount;
		/** Whether the row is ticked in the cart; kept by the app. */
		public boolean ifChecd;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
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

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public int getProductCount() {
			return productCount;
		}

		public void setProductCount(int productCount) {
			this.productCount = productCount;
		}

		public boolean getIfChecd() {
			return ifChecd;
		}

		/**
		 * A boolean defaults to false, so a fresh row starts unticked until setIfChecd(true) is
		 * called.
		 */
		public void setIfChecd(boolean ifChecd) {
			this.ifChecd = ifChecd;
		}
	}
}
