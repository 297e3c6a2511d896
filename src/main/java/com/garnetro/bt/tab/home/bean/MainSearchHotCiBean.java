/*
 * Holds the hot-word answer as a code/msg/data envelope. Its data carries a list of HotCiList
 * entries, each holding a single name string.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** The hot search words. */
public class MainSearchHotCiBean {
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
		 * Null until it is set, so check it before showing the words or reading its size.
		 */
		public List<HotCiList> list;

		public List<HotCiList> getList() {
			return list;
		}

		public void setList(List<HotCiList> list) {
			this.list = list;
		}
	}

	public static class HotCiList {
		public String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
