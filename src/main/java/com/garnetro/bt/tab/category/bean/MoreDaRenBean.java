/*
 * Holds a response made of a numeric code, a message and a data object whose list holds DaRenList
 * entries, each describing a chef and a directory. Every field is public and also has a plain
 * getter and setter, so both paths read and write the same value.
 */
package com.garnetro.bt.tab.category.bean;

import java.util.List;

public class MoreDaRenBean {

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

	/**
	 * Data and DaRenList are inner, not static, classes, so code that creates one with new needs
	 * an enclosing MoreDaRenBean instance.
	 */
	public class Data {
		/**
		 * No default is assigned, so the list is null until it is set.
		 */
		public List<DaRenList> list;

		public List<DaRenList> getList() {
			return list;
		}

		public void setList(List<DaRenList> list) {
			this.list = list;
		}
	}

	public class DaRenList {

		/**
		 * The three ids and the status are ints and default to 0 when never set, while the
		 * remaining fields are Strings and default to null.
		 */
		public int chefUserId;
		public int chefId;
		public int userChefStatus;
		public String chefName;
		public String chefNumber;
		public String chefHeading;
		public String chefIntro;
		/**
		 * Held as a String, so a caller that needs arithmetic must parse it first.
		 */
		public String chefAttentionCount;
		public String dierctoryIntro;
		public String directoryName;
		public String directoryIcon;

		/**
		 * Shares its name with the directoryNumber form field that CategoryApi's comment,
		 * collection and share calls send.
		 */
		public String directoryNumber;


		public int getChefUserId() {
			return chefUserId;
		}

		public void setChefUserId(int chefUserId) {
			this.chefUserId = chefUserId;
		}

		public int getChefId() {
			return chefId;
		}

		public void setChefId(int chefId) {
			this.chefId = chefId;
		}

		public int getUserChefStatus() {
			return userChefStatus;
		}

		public void setUserChefStatus(int userChefStatus) {
			this.userChefStatus = userChefStatus;
		}

		public String getChefName() {
			return chefName;
		}

		public void setChefName(String chefName) {
			this.chefName = chefName;
		}

		public String getChefNumber() {
			return chefNumber;
		}

		public void setChefNumber(String chefNumber) {
			this.chefNumber = chefNumber;
		}

		public String getChefHeading() {
			return chefHeading;
		}

		public void setChefHeading(String chefHeading) {
			this.chefHeading = chefHeading;
		}

		public String getChefIntro() {
			return chefIntro;
		}

		public void setChefIntro(String chefIntro) {
			this.chefIntro = chefIntro;
		}

		public String getChefAttentionCount() {
			return chefAttentionCount;
		}

		public void setChefAttentionCount(String chefAttentionCount) {
			this.chefAttentionCount = chefAttentionCount;
		}

		public String getDirectoryNumber() {
			return directoryNumber;
		}

		public void setDirectoryNumber(String directoryNumber) {
			this.directoryNumber = directoryNumber;
		}

		public String getDierctoryIntro() {
			return dierctoryIntro;
		}

		public void setDierctoryIntro(String dierctoryIntro) {
			this.dierctoryIntro = dierctoryIntro;
		}

		public String getDirectoryName() {
			return directoryName;
		}

		public void setDirectoryName(String directoryName) {
			this.directoryName = directoryName;
		}

		public String getDirectoryIcon() {
			return directoryIcon;
		}

		public void setDirectoryIcon(String directoryIcon) {
			this.directoryIcon = directoryIcon;
		}
	}
}
