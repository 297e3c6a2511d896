/*
 * Holds the points-centre answer as a code/msg/data envelope whose data nests the usable points in
 * Score and the sign-in streak and state in Sign. Every field is public, and each getter or setter
 * reads or writes that same field, so direct access and the accessors always see one value.
 */
package com.garnetro.bt.tab.home.bean;

/** The points centre: the user's points and sign-in state. */
public class IntegrationBean {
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
		public Score score;
		public Sign sign;

		public Score getScore() {
			return score;
		}

		public void setScore(Score score) {
			this.score = score;
		}

		public Sign getSign() {
			return sign;
		}

		public void setSign(Sign sign) {
			this.sign = sign;
		}
	}

	public static class Score {
		public int usable;

		public int getUsable() {
			return usable;
		}

		public void setUsable(int usable) {
			this.usable = usable;
		}
	}

	/** signDay: days signed in a row; status 1 signed today, 2 not yet. */
	public static class Sign {
		public int signDay;
		/**
		 * A new Sign holds 0 here until it is set, which matches neither of the two states
		 * described above.
		 */
		public int status;

		public int getSignDay() {
			return signDay;
		}

		public void setSignDay(int signDay) {
			this.signDay = signDay;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}
}
