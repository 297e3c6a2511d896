package com.garnetro.bt.tab.home.bean;

/** Answer of a WeChat pay order: only code and msg are read; the pay fields are read from the raw JSON. */
public class WeiPayBean {
	public int code;
	public String msg;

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
}
