/*
 * Holds the home entry row: Data carries a list of tips, each with a show status, a screen code, a
 * name, an icon and a web address, as public fields with plain getters and setters.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** The home feed's row of entry icons. */
public class TabHomeTipsBean {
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
		public List<tips> list;

		public List<tips> getList() {
			return list;
		}

		public void setList(List<tips> list) {
			this.list = list;
		}
	}

	/** status 1 shows the entry; code names the screen it opens, siteUrl a web page. */
	public static class tips {
		/**
		 * An unset status stays 0 rather than the 1 that shows an entry.
		 */
		public int status;
		/**
		 * This code is text, unlike the int code of the outer answer.
		 */
		public String code;
		public String name;
		public String icon;
		public String siteUrl;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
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

		public String getSiteUrl() {
			return siteUrl;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}
	}
}
