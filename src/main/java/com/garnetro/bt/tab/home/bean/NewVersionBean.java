/*
 * Holds the version-check answer as a code/data envelope with no msg field. Its data wraps one
 * NewVersion that describes the offered update: whether to show it, whether it is forced, its
 * version text, its download address and its notes.
 */
package com.garnetro.bt.tab.home.bean;

/** Answer of the version check. */
public class NewVersionBean {
	public int code;
	public Data data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data {
		public NewVersion newVersion;

		public NewVersion getNewVersion() {
			return newVersion;
		}

		public void setNewVersion(NewVersion newVersion) {
			this.newVersion = newVersion;
		}
	}

	public static class NewVersion {
		/** 1 forces the update, 2 leaves it optional. */
		public int coerce;
		/** 1 when an update is to be offered. */
		public int isShow;
		/**
		 * The version is kept as text, so ordering versions needs parsing rather than string
		 * comparison; as text, "10.0" sorts before "9.0".
		 */
		public String newNumber;
		public String newDownUrl;
		public String description;

		public int getCoerce() {
			return coerce;
		}

		public void setCoerce(int coerce) {
			this.coerce = coerce;
		}

		public int getIsShow() {
			return isShow;
		}

		public void setIsShow(int isShow) {
			this.isShow = isShow;
		}

		public String getNewNumber() {
			return newNumber;
		}

		public void setNewNumber(String newNumber) {
			this.newNumber = newNumber;
		}

		public String getNewDownUrl() {
			return newDownUrl;
		}

		public void setNewDownUrl(String newDownUrl) {
			this.newDownUrl = newDownUrl;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}
	}
}
