/*
 * Holds the signed-in account in three layers: the outer code and msg with data, Data with the
 * token, the login type and a UserInfo, and UserInfo with the profile. Fields are public and have
 * plain getters and setters.
 */
package com.garnetro.bt.tab.home.bean;

/** The signed-in account as the login answers give it; App keeps it and saves its JSON. */
public class User {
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
		 * The token and user are null when the answer leaves them out, so getData().getUser()
		 * needs a null check at each level.
		 */
		public String token;
		/** 1 or 2: how the account signed in. */
		public int loginType;
		public UserInfo user;

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public int getLoginType() {
			return loginType;
		}

		public void setLoginType(int loginType) {
			this.loginType = loginType;
		}

		public UserInfo getUser() {
			return user;
		}

		public void setUser(UserInfo user) {
			this.user = user;
		}
	}

	public static class UserInfo {
		public int id;
		public String nickName;
		public String headUrl;
		/** 1 man, 2 woman, 0 not told. */
		public int sex;
		/** Epoch milliseconds; 0 when not set. */
		public long birthday;
		public String signature;
		public String country;
		/** 1 for an employee, who gets employee prices. */
		public int employee;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public void setHeadUrl(String headUrl) {
			this.headUrl = headUrl;
		}

		/**
		 * An absent sex stays 0, which matches the not-told value.
		 */
		public int getSex() {
			return sex;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		/**
		 * Because 0 marks a birthday that is not set, a birthday at the epoch itself cannot be
		 * told apart from a missing one.
		 */
		public long getBirthday() {
			return birthday;
		}

		public void setBirthday(long birthday) {
			this.birthday = birthday;
		}

		public String getSignature() {
			return signature;
		}

		public void setSignature(String signature) {
			this.signature = signature;
		}

		public String getCountry() {
			return country;
		}

		public void setCountry(String country) {
			this.country = country;
		}

		/**
		 * An absent flag stays 0, which is not the employee value 1; productEmployeePrice in
		 * ProductOrderListBean is the price such a user gets.
		 */
		public int getEmployee() {
			return employee;
		}

		public void setEmployee(int employee) {
			this.employee = employee;
		}
	}
}
