/*
 * Holds the hot video section answer as a code/msg/data envelope. Its data pairs an IndexConfig,
 * which carries whether the section shows and its title, with a list of ppk items. Besides the
 * server fields, the top level carries tag, an int the feed sets itself. A bean reused across
 * refreshes keeps the last tag until it is overwritten.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** The home feed's hot video section. */
public class MainhotMovieBean {
	public int code;
	public String msg;
	public Data data;
	/** The list position the section last showed; kept by the home feed, not sent by the server. */
	public int tag;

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

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public static class Data {
		public IndexConfig indexConfig;
		/**
		 * Each ppk item holds only text fields: number, name, icon, length and type.
		 */
		public List<ppk> list;

		public IndexConfig getIndexConfig() {
			return indexConfig;
		}

		public void setIndexConfig(IndexConfig indexConfig) {
			this.indexConfig = indexConfig;
		}

		public List<ppk> getList() {
			return list;
		}

		public void setList(List<ppk> list) {
			this.list = list;
		}
	}

	/** status 1 shows the section, 2 hides it. */
	public static class IndexConfig {
		/**
		 * A fresh IndexConfig holds 0 here, which matches neither described value.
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

	/** One video, as the feed rows show it: "1" recipe, "2" video, "3" article. */
	public static class ppk {
		public String number;
		public String name;
		public String icon;
		/**
		 * Kept as text, so the length is shown exactly as received unless it is parsed.
		 */
		public String videoTime;
		/**
		 * The type is text here, so compare it with equals, for example "2".equals(type), not with
		 * ==. That call returns false for a null type rather than throwing.
		 */
		public String type;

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

		public String getVideoTime() {
			return videoTime;
		}

		public void setVideoTime(String videoTime) {
			this.videoTime = videoTime;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
