/*
 * Holds one answer shape shared by search results and several other lists: a code/msg/data
 * envelope whose data has a list of SearchBeaore rows, a chefList and an isShow flag. SearchBeaore
 * is a wide row type, with common fields (type, number, name, icon, publisher, counts), study-plan
 * fields and cart fields side by side. Any field an answer does not set keeps its Java default of
 * 0, null or false. The ifChecd flag is changed on the same row object, so it lasts only while
 * that list instance is kept.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** Search results, collections and lists of recipes, videos, products, study plans and cart rows. */
public class MainSearchBaforeBaen {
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
		 * Null until it is set. An empty list and a missing one are different cases, so check for
		 * null before reading the size.
		 */
		public List<SearchBeaore> list;
		/**
		 * A separate list from the rows above, with its own item type, and also null until it is
		 * set.
		 */
		public List<ChefList> chefList;
		/** 1 shows the chef row of the search results. */
		public int isShow;

		public List<SearchBeaore> getList() {
			return list;
		}

		public void setList(List<SearchBeaore> list) {
			this.list = list;
		}

		public List<ChefList> getChefList() {
			return chefList;
		}

		public void setChefList(List<ChefList> chefList) {
			this.chefList = chefList;
		}

		public int getIsShow() {
			return isShow;
		}

		public void setIsShow(int isShow) {
			this.isShow = isShow;
		}
	}

	public static class ChefList {
		/**
		 * An int id, kept apart from number, which is the chef's identifier as text.
		 */
		public int chefUserId;
		public String number;
		public String name;
		public String heading;
		/** 1 when the user follows the chef. */
		public int userAttention;

		public int getChefUserId() {
			return chefUserId;
		}

		public void setChefUserId(int chefUserId) {
			this.chefUserId = chefUserId;
		}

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

		public String getHeading() {
			return heading;
		}

		public void setHeading(String heading) {
			this.heading = heading;
		}

		public int getUserAttention() {
			return userAttention;
		}

		public void setUserAttention(int userAttention) {
			this.userAttention = userAttention;
		}
	}

	public static class SearchBeaore {
		/** What the entry is: a recipe, video, article, product ... */
		public int type;
		public String number;
		public String name;
		public String icon;
		public String publisher;
		/**
		 * Whole-number counts, so a fresh row reports 0 views and 0 collections.
		 */
		public int viewCount;
		public int collectionCount;
		/** A study plan. */
		public String studyPlanNumber;
		public String studyPlanName;
		public String studyPlanIcon;
		public int studyPlanDegree;
		/**
		 * Unlike the count fields above, the join count arrives as text and must be parsed before
		 * any arithmetic.
		 */
		public String studyPlanJoinCount;
		public int studyPlanUserRecordId;
		/** A cart row: the cart id (id), the product and its count. */
		public int id;
		/**
		 * A separate int from id; setting one leaves the other unchanged.
		 */
		public int employeeCartId;
		public String productNumber;
		public String productName;
		public String productIcon;
		/**
		 * Both prices are text, so totals need parsing first. For example, a count of 3 at "12.50"
		 * comes to 37.5 once parsed.
		 */
		public String productEmployeePrice;
		public String price;
		/**
		 * productCount and employeeCartProductCount are separate ints, so updating one does not
		 * change the other.
		 */
		public int productCount;
		/** The server names it employeeCartProductCount, as in its cart count answers. */
		public int employeeCartProductCount;
		/** The smallest count that may be bought. */
		public int productSaleUnit;
		/** Whether the row is ticked in the cart; kept by the app. */
		public boolean ifChecd;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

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

		public String getPublisher() {
			return publisher;
		}

		public void setPublisher(String publisher) {
			this.publisher = publisher;
		}

		public int getViewCount() {
			return viewCount;
		}

		public void setViewCount(int viewCount) {
			this.viewCount = viewCount;
		}

		public int getCollectionCount() {
			return collectionCount;
		}

		public void setCollectionCount(int collectionCount) {
			this.collectionCount = collectionCount;
		}

		public String getStudyPlanNumber() {
			return studyPlanNumber;
		}

		public void setStudyPlanNumber(String studyPlanNumber) {
			this.studyPlanNumber = studyPlanNumber;
		}

		public String getStudyPlanName() {
			return studyPlanName;
		}

		public void setStudyPlanName(String studyPlanName) {
			this.studyPlanName = studyPlanName;
		}

		public String getStudyPlanIcon() {
			return studyPlanIcon;
		}

		public void setStudyPlanIcon(String studyPlanIcon) {
			this.studyPlanIcon = studyPlanIcon;
		}

		public int getStudyPlanDegree() {
			return studyPlanDegree;
		}

		public void setStudyPlanDegree(int studyPlanDegree) {
			this.studyPlanDegree = studyPlanDegree;
		}

		public String getStudyPlanJoinCount() {
			return studyPlanJoinCount;
		}

		public void setStudyPlanJoinCount(String studyPlanJoinCount) {
			this.studyPlanJoinCount = studyPlanJoinCount;
		}

		public int getStudyPlanUserRecordId() {
			return studyPlanUserRecordId;
		}

		public void setStudyPlanUserRecordId(int studyPlanUserRecordId) {
			this.studyPlanUserRecordId = studyPlanUserRecordId;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getEmployeeCartId() {
			return employeeCartId;
		}

		public void setEmployeeCartId(int employeeCartId) {
			this.employeeCartId = employeeCartId;
		}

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

		public String getProductEmployeePrice() {
			return productEmployeePrice;
		}

		public void setProductEmployeePrice(String productEmployeePrice) {
			this.productEmployeePrice = productEmployeePrice;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public int getProductCount() {
			return productCount;
		}

		public void setProductCount(int productCount) {
			this.productCount = productCount;
		}

		/**
		 * Returns employeeCartProductCount; call it by this exact name, which differs from the
		 * setter's.
		 */
		public int getEmployeeCartPoductCount() {
			return employeeCartProductCount;
		}

		public void setEmployeeCartProductCount(int employeeCartProductCount) {
			this.employeeCartProductCount = employeeCartProductCount;
		}

		public int getProductSaleUnit() {
			return productSaleUnit;
		}

		public void setProductSaleUnit(int productSaleUnit) {
			this.productSaleUnit = productSaleUnit;
		}

		/**
		 * A boolean getter with a get prefix; it returns the same field that setIfChecd writes.
		 */
		public boolean getIfChecd() {
			return ifChecd;
		}

		public void setIfChecd(boolean ifChecd) {
			this.ifChecd = ifChecd;
		}
	}
}
