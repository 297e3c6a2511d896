/*
 * Serves several home sections and the trial lists with one shape: Data pairs an IndexConfig,
 * which says whether and how a section shows, with a list of Content items. Content is a wide
 * record whose fields fall into groups (plain feed items, floors and trials), and any group an
 * answer leaves out keeps its defaults of 0, null or 0L. A floor nests further Content items in
 * indexRecipeList, so the type is recursive. Every field is public and mirrored by a plain getter
 * and setter.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** A home feed section (topic entry, subjects, floors) and the trial lists: a config and its items. */
public class TodaySupportBean {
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
		public IndexConfig indexConfig;
		public List<Content> list;

		public IndexConfig getIndexConfig() {
			return indexConfig;
		}

		public void setIndexConfig(IndexConfig indexConfig) {
			this.indexConfig = indexConfig;
		}

		public List<Content> getList() {
			return list;
		}

		public void setList(List<Content> list) {
			this.list = list;
		}
	}

	/** How the home feed shows a section: status 1 shows it, 2 hides it. */
	public static class IndexConfig {
		/**
		 * An unset status stays 0, which is neither the 1 that shows a section nor the 2 that
		 * hides it.
		 */
		public int status;
		public String name;
		public String icon;
		public String url;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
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

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	public static class Content {
		public String number;
		public String name;
		public String icon;
		/**
		 * converUrl is a text address kept apart from icon; both are null when absent.
		 */
		public String converUrl;
		public String subTitle;
		/** 1 recipe, 2 video, 3 article. */
		public int type;
		/** A home floor: its status (1 shown, 2 hidden), title and recipes. */
		public int floorStatus;
		public String floorName;
		/**
		 * Each floor's recipes are Content items again, so they may carry floor or trial fields
		 * too, and the list is null when none are given.
		 */
		public List<Content> indexRecipeList;
		/** A trial: amounts, state and times in epoch milliseconds. */
		public int total;
		/**
		 * price is text, unlike total, so any sum with it needs a parse that fails on null.
		 */
		public String price;
		/**
		 * status, apply and successStatus are bare ints, and each is 0 when absent.
		 */
		public int status;
		public int apply;
		public int successStatus;
		/**
		 * Epoch milliseconds need a long, because an int tops out at 2,147,483,647, about 24.8
		 * days of milliseconds. Differences are also in milliseconds, so a startTime 60,000 above
		 * nowTime is one minute later.
		 */
		public long nowTime;
		public long startTime;
		public long sendTime;
		public long createTime;
		/**
		 * The foretaste fields are a second set of number, name, icon and price beside the item's
		 * own, and the two sets are filled and read apart.
		 */
		public String foretasteNumber;
		public String foretasteName;
		public String foretasteIcon;
		public String foretastePrice;
		/** 1 free shipping, 2 paid at shippingAmount. */
		public int shippingType;
		/**
		 * shippingAmount is text and matters only when shippingType is 2; with type 1 shipping is
		 * free whatever it holds, and an absent shippingType stays 0, which is neither case.
		 */
		public String shippingAmount;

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

		public String getConverUrl() {
			return converUrl;
		}

		public void setConverUrl(String converUrl) {
			this.converUrl = converUrl;
		}

		public String getSubTitle() {
			return subTitle;
		}

		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getFloorStatus() {
			return floorStatus;
		}

		public void setFloorStatus(int floorStatus) {
			this.floorStatus = floorStatus;
		}

		public String getFloorName() {
			return floorName;
		}

		public void setFloorName(String floorName) {
			this.floorName = floorName;
		}

		public List<Content> getIndexRecipeList() {
			return indexRecipeList;
		}

		public void setIndexRecipeList(List<Content> indexRecipeList) {
			this.indexRecipeList = indexRecipeList;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getApply() {
			return apply;
		}

		public void setApply(int apply) {
			this.apply = apply;
		}

		public int getSuccessStatus() {
			return successStatus;
		}

		public void setSuccessStatus(int successStatus) {
			this.successStatus = successStatus;
		}

		public long getNowTime() {
			return nowTime;
		}

		public void setNowTime(long nowTime) {
			this.nowTime = nowTime;
		}

		public long getStartTime() {
			return startTime;
		}

		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}

		public long getSendTime() {
			return sendTime;
		}

		public void setSendTime(long sendTime) {
			this.sendTime = sendTime;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public String getForetasteNumber() {
			return foretasteNumber;
		}

		public void setForetasteNumber(String foretasteNumber) {
			this.foretasteNumber = foretasteNumber;
		}

		public String getForetasteName() {
			return foretasteName;
		}

		public void setForetasteName(String foretasteName) {
			this.foretasteName = foretasteName;
		}

		public String getForetasteIcon() {
			return foretasteIcon;
		}

		public void setForetasteIcon(String foretasteIcon) {
			this.foretasteIcon = foretasteIcon;
		}

		public String getForetastePrice() {
			return foretastePrice;
		}

		public void setForetastePrice(String foretastePrice) {
			this.foretastePrice = foretastePrice;
		}

		public int getShippingType() {
			return shippingType;
		}

		public void setShippingType(int shippingType) {
			this.shippingType = shippingType;
		}

		public String getShippingAmount() {
			return shippingAmount;
		}

		public void setShippingAmount(String shippingAmount) {
			this.shippingAmount = shippingAmount;
		}
	}
}
