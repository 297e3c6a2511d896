/*
 * Models a reply listing works: code and msg sit at the top level beside data, and data.list
 * carries one PeopleDetail per work with its number, name, intro, icon and type. Nothing is
 * computed here, and each field is public with a plain getter and setter.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** A chef's works. */
public class DaRenDetailbean {
	public int code;
	public String msg;
	/**
	 * Null until set, so a reader of data.list has to check both data and list, because reference
	 * fields start out null.
	 */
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

	/**
	 * Only wraps the list; an unset list stays null rather than empty.
	 */
	public static class Data {
		public List<PeopleDetail> list;

		public List<PeopleDetail> getList() {
			return list;
		}

		public void setList(List<PeopleDetail> list) {
			this.list = list;
		}
	}

	/** One work: 1 recipe, 2 video. */
	public static class PeopleDetail {
		public String number;
		public String name;
		public String intro;
		public String icon;
		/**
		 * Stays 0 when never set, which is neither of the two kinds the class comment names.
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
	}
}
