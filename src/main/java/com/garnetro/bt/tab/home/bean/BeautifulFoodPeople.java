/*
 * Holds the home feed's chef section: a status code and msg, data.indexConfig with the section's
 * status and name, and data.list of sss chef entries. All fields are public and also have plain
 * getters and setters that add no checks. tag stays 0 until the feed sets it.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** The home feed's chef section. */
public class BeautifulFoodPeople {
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

	/**
	 * setTag only stores the value; nothing in this class reads it except getTag.
	 */
	public void setTag(int tag) {
		this.tag = tag;
	}

	public static class Data {
		public IndexConfig indexConfig;
		/**
		 * list stays null when no entries are filled, since nothing here creates an empty list.
		 */
		public List<sss> list;

		public IndexConfig getIndexConfig() {
			return indexConfig;
		}

		public void setIndexConfig(IndexConfig indexConfig) {
			this.indexConfig = indexConfig;
		}

		public List<sss> getList() {
			return list;
		}

		public void setList(List<sss> list) {
			this.list = list;
		}
	}

	/** status 1 shows the section, 2 hides it. */
	public static class IndexConfig {
		/**
		 * status is an int, so an absent value reads 0, which is neither of the two meaningful
		 * values.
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

	/** One chef, as the feed rows show it; userChefStaus "1" when the user follows the chef. */
	public static class sss {
		public String id;
		public String number;
		public String name;
		public String intro;
		public String heading;
		public String converUrl;
		/**
		 * userChefStaus is text, so a check must be "1".equals(...) and not a numeric comparison.
		 * CookBook in ContentDetailBean keeps userChefStatus as an int instead.
		 */
		public String userChefStaus;
		public String type;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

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

		public String getHeading() {
			return heading;
		}

		public void setHeading(String heading) {
			this.heading = heading;
		}

		public String getConverUrl() {
			return converUrl;
		}

		public void setConverUrl(String converUrl) {
			this.converUrl = converUrl;
		}

		public String getUserChefStaus() {
			return userChefStaus;
		}

		public void setUserChefStaus(String userChefStaus) {
			this.userChefStaus = userChefStaus;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
