/*
 * Models a reply carrying one sign-in card: code and msg at the top, and data whose list field
 * holds a single SignDay rather than a collection. The card pairs a picture and day text with
 * directoryType and directoryNumber, which together pick what the card opens. Each field is public
 * with a plain getter and setter.
 */
package com.garnetro.bt.tab.home.bean;

/** Today's sign-in card. */
public class DaySignBean {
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
		 * A single object despite its name, so it must not be iterated; it is null until set.
		 */
		public SignDay list;

		public SignDay getList() {
			return list;
		}

		public void setList(SignDay list) {
			this.list = list;
		}
	}

	/** The card picture and the recipe or article it opens. */
	public static class SignDay {
		public String id;
		public String icon;
		public String day;
		/**
		 * Stays 0 when unset; read it together with directoryNumber, since the type alone does not
		 * name the item.
		 */
		public int directoryType;
		public String directoryNumber;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getDay() {
			return day;
		}

		public void setDay(String day) {
			this.day = day;
		}

		public int getDirectoryType() {
			return directoryType;
		}

		public void setDirectoryType(int directoryType) {
			this.directoryType = directoryType;
		}

		public String getDirectoryNumber() {
			return directoryNumber;
		}

		public void setDirectoryNumber(String directoryNumber) {
			this.directoryNumber = directoryNumber;
		}
	}
}
