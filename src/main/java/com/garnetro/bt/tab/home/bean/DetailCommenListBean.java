/*
 * Models comment replies in two shapes that share one Data: a page of comments in list with a
 * total, or a single comment in comment after one is posted. A reader must know which request
 * produced the reply and look at list or comment to match. The part that was not filled stays null
 * and total stays 0. Each Comment carries its author, the comment it answers with that author's
 * nickname, its text and time, and its like state, all as public fields with plain getters and
 * setters.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** A page of comments (list, total), or the comment just posted (comment). */
public class DetailCommenListBean {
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
		 * Stays 0 when the reply is the single posted comment, which carries no count.
		 */
		public int total;
		public List<Comment> list;
		public Comment comment;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public List<Comment> getList() {
			return list;
		}

		public void setList(List<Comment> list) {
			this.list = list;
		}

		public Comment getComment() {
			return comment;
		}

		public void setComment(Comment comment) {
			this.comment = comment;
		}
	}

	public static class Comment {
		/**
		 * id is the value another comment's parentId holds when that comment answers this one.
		 */
		public int id;
		/** The author, and the comment this one answers (0 for none). */
		public int userId;
		public int parentId;
		/**
		 * Goes with parentId; when parentId is 0 there is no answered comment, so this name has
		 * nothing to refer to.
		 */
		public String parentNickName;
		/** The signed-in user's id as the server saw it. */
		public int myUserId;
		public String nickName;
		public String headerUrl;
		public String content;
		/**
		 * Kept as the text received, and nothing here parses it into a date.
		 */
		public String createTime;
		/** 1 when the user liked it; the like count (supportCount, or produceSupportCount on works). */
		public int support;
		public int supportCount;
		public int produceSupportCount;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getUserId() {
			return userId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public int getParentId() {
			return parentId;
		}

		public void setParentId(int parentId) {
			this.parentId = parentId;
		}

		public String getParentNickName() {
			return parentNickName;
		}

		public void setParentNickName(String parentNickName) {
			this.parentNickName = parentNickName;
		}

		public int getMyUserId() {
			return myUserId;
		}

		public void setMyUserId(int myUserId) {
			this.myUserId = myUserId;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getHeaderUrl() {
			return headerUrl;
		}

		public void setHeaderUrl(String headerUrl) {
			this.headerUrl = headerUrl;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public int getSupport() {
			return support;
		}

		public void setSupport(int support) {
			this.support = support;
		}

		public int getSupportCount() {
			return supportCount;
		}

		public void setSupportCount(int supportCount) {
			this.supportCount = supportCount;
		}

		public int getProduceSupportCount() {
			return produceSupportCount;
		}

		public void setProduceSupportCount(int produceSupportCount) {
			this.produceSupportCount = produceSupportCount;
		}
	}
}
