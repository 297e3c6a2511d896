/*
 * Holds the search box default answer as a code/msg/data envelope. Its data wraps a single
 * Defaults that holds the word to show (name) and an address (url).
 */
package com.garnetro.bt.tab.home.bean;

/** The default word of the home search box. */
public class MainDefaultTextBean {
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
		 * Null until it is set, so reading the default word needs a null check on both data and
		 * defaults.
		 */
		public Defaults defaults;

		public Defaults getDefaults() {
			return defaults;
		}

		public void setDefaults(Defaults defaults) {
			this.defaults = defaults;
		}
	}

	public static class Defaults {
		public String name;
		public String url;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
