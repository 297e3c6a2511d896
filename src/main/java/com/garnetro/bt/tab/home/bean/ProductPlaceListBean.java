package com.garnetro.bt.tab.home.bean;

import java.io.Serializable;
import java.util.List;

/** The user's delivery addresses. */
public class ProductPlaceListBean {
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
		public List<PlaceList> list;

		public List<PlaceList> getList() {
			return list;
		}

		public void setList(List<PlaceList> list) {
			this.list = list;
		}
	}

	public static class PlaceList implements Serializable {
		public int id;
		public String name;
		public String address;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}
	}
}
