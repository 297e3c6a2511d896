/*
 * Holds a magazine list answer as a code/msg/data envelope. Its data pairs an IndexConfig, which
 * carries the home section's show state and title, with a list of MagazineOrder issues. Each
 * MagazineOrder holds the issue's text, cover and icon addresses, period, card colours, prices and
 * points price. It also carries downLoading, which the app sets on the same object, so the flag
 * lasts only as long as that instance.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** A list of magazine issues: the home feed section, the magazine lists and the user's magazines. */
public class MagazineOrderBean {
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
		 * Null until it is set, so code that reads the home section's status must check it first.
		 */
		public IndexConfig indexConfig;
		public List<MagazineOrder> list;

		public IndexConfig getIndexConfig() {
			return indexConfig;
		}

		public void setIndexConfig(IndexConfig indexConfig) {
			this.indexConfig = indexConfig;
		}

		public List<MagazineOrder> getList() {
			return list;
		}

		public void setList(List<MagazineOrder> list) {
			this.list = list;
		}
	}

	/** status 1 shows the home section, 2 hides it. */
	public static class IndexConfig {
		/**
		 * A fresh IndexConfig holds 0 here, which matches neither of the two values described
		 * above.
		 */
		public int status;
		public String name;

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
	}

	public static class MagazineOrder {
		/**
		 * The issue's identifier, kept as text.
		 */
		public String number;
		public String name;
		public String intro;
		public String icon;
		/**
		 * Spelled converUrl; a JSON mapper that matches by field or accessor name fills it only
		 * from a key with that exact spelling.
		 */
		public String converUrl;
		public String periodName;
		public String periodNumber;
		/** Colours of the home card, "#RRGGBB". */
		public String color;
		public String introColor;
		/** 1 magazine, 2 original magazine. */
		public int type;
		public int showType;
		/** 1 for the newest issue. */
		public int newest;
		public int downloadStatus;
		/**
		 * Both amounts are doubles, so they carry binary rounding: 0.1 + 0.2 gives
		 * 0.30000000000000004. Format them before display rather than printing the raw value.
		 */
		public double amount;
		public double payAmount;
		/**
		 * The points price, a whole number, unlike the two money amounts above it.
		 */
		public int payScore;
		/** Set while the issue downloads; kept by the app. */
		public boolean downLoading;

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

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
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

		public String getPeriodName() {
			return periodName;
		}

		public void setPeriodName(String periodName) {
			this.periodName = periodName;
		}

		public String getPeriodNumber() {
			return periodNumber;
		}

		public void setPeriodNumber(String periodNumber) {
			this.periodNumber = periodNumber;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public String getIntroColor() {
			return introColor;
		}

		public void setIntroColor(String introColor) {
			this.introColor = introColor;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getShowType() {
			return showType;
		}

		public void setShowType(int showType) {
			this.showType = showType;
		}

		public int getNewest() {
			return newest;
		}

		public void setNewest(int newest) {
			this.newest = newest;
		}

		public int getDownloadStatus() {
			return downloadStatus;
		}

		public void setDownloadStatus(int downloadStatus) {
			this.downloadStatus = downloadStatus;
		}

		public double getAmount() {
			return amount;
		}

		public void setAmount(double amount) {
			this.amount = amount;
		}

		public double getPayAmount() {
			return payAmount;
		}

		public void setPayAmount(double payAmount) {
			this.payAmount = payAmount;
		}

		public int getPayScore() {
			return payScore;
		}

		public void setPayScore(int payScore) {
			this.payScore = payScore;
		}

		/**
		 * This boolean getter uses the is prefix, so bean-style tools see a property named
		 * downLoading that pairs with setDownLoading.
		 */
		public boolean isDownLoading() {
			return downLoading;
		}

		public void setDownLoading(boolean downLoading) {
			this.downLoading = downLoading;
		}
	}
}
