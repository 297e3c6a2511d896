package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** A banner section: its config and its pictures. */
public class Banner {
	public int code;
	public String msg;
	public Data data;
	/** The page the pager last showed; kept by the home feed, not sent by the server. */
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
		public List<ForEach> list;

		public IndexConfig getIndexConfig() {
			return indexConfig;
		}

		public void setIndexConfig(IndexConfig indexConfig) {
			this.indexConfig = indexConfig;
		}

		public List<ForEach> getList() {
			return list;
		}

		public void setList(List<ForEach> list) {
			this.list = list;
		}
	}

	/** status 1 shows the banner, 2 hides it. */
	public static class IndexConfig {
		public int status;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}
}
