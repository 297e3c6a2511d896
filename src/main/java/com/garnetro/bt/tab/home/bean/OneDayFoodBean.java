/*
 * Holds a home meal section answer as a code/msg/data envelope. Its data pairs an IndexConfig
 * (show flag, title and layout style) with a list of OneFoodList entries. Each entry carries its
 * own item fields (identifier, name, intro, icon, type, style) and can also hold a meal group: a
 * group name, a status text and a daysMealsDirectoryList of OneFood dishes.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** A home feed meal section (today's three meals, practice, home food, baby food). */
public class OneDayFoodBean {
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
		/**
		 * Null until it is set, so check it before reading entries or copying the style onto them.
		 */
		public List<OneFoodList> list;

		public IndexConfig getIndexConfig() {
			return indexConfig;
		}

		public void setIndexConfig(IndexConfig indexConfig) {
			this.indexConfig = indexConfig;
		}

		public List<OneFoodList> getList() {
			return list;
		}

		public void setList(List<OneFoodList> list) {
			this.list = list;
		}
	}

	/** status 1 shows the section, 2 hides it; style picks the meal list layout (1 or 2). */
	public static class IndexConfig {
		public int status;
		public String name;
		/**
		 * A fresh IndexConfig holds 0 here, which is neither of the two layout values.
		 */
		public int style;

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

		public int getStyle() {
			return style;
		}

		public void setStyle(int style) {
			this.style = style;
		}
	}

	public static class OneFoodList {
		public String number;
		public String name;
		public String intro;
		public String icon;
		/** 1 recipe, 2 video. */
		public int type;
		/** The section style, copied onto the first item for the adapter. */
		public int style;
		public String daysMealsConfigName;
		/** "1" marks the current meal. */
		public String daysMealsConfigStatus;
		/**
		 * Null unless the answer sets it; check it before iterating the dishes.
		 */
		public List<OneFood> daysMealsDirectoryList;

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

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getStyle() {
			return style;
		}

		public void setStyle(int style) {
			this.style = style;
		}

		public String getDaysMealsConfigName() {
			return daysMealsConfigName;
		}

		public void setDaysMealsConfigName(String daysMealsConfigName) {
			this.daysMealsConfigName = daysMealsConfigName;
		}

		public String getDaysMealsConfigStatus() {
			return daysMealsConfigStatus;
		}

		public void setDaysMealsConfigStatus(String daysMealsConfigStatus) {
			this.daysMealsConfigStatus = daysMealsConfigStatus;
		}

		public List<OneFood> getDaysMealsDirectoryList() {
			return daysMealsDirectoryList;
		}

		public void setDaysMealsDirectoryList(List<OneFood> daysMealsDirectoryList) {
			this.daysMealsDirectoryList = daysMealsDirectoryList;
		}
	}

	/** One dish of a meal. */
	public static class OneFood {
		public String number;
		public String name;
		public String icon;
		/**
		 * An int, unlike the text type field on MainhotMovieBean's items.
		 */
		public int type;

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

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
