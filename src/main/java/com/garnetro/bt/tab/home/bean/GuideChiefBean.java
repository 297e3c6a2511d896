/*
 * Holds a two-level grouping result: an int code and a message around a Data node whose list
 * contains TotleChief groups. Each group names a category and lists ChiefDetail entries with
 * number, name, head image URL and remark strings. All classes only store values; the nested ones
 * are inner classes, so creating them needs an enclosing GuideChiefBean instance.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

public class GuideChiefBean {
	public int code;
	public String msg;
	public Data data;
	public Data getData() {
		return data;
	}
	public void setData(Data data) {
		this.data = data;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public class Data{
		/**
		 * Unlike the other fields this one has package access, so code outside the package reaches
		 * it only through getList and setList.
		 */
		List<TotleChief> list;
		public List<TotleChief> getList() {
			return list;
		}
		public void setList(List<TotleChief> list) {
			this.list = list;
		}
		
	}
	
	public class TotleChief{
		public String categoryName;
		public List<ChiefDetail> guideChefVoList;
		public String getCategoryName() {
			return categoryName;
		}
		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}
		public List<ChiefDetail> getGuideChefVoList() {
			return guideChefVoList;
		}
		public void setGuideChefVoList(List<ChiefDetail> guideChefVoList) {
			this.guideChefVoList = guideChefVoList;
		}
		
	}
	public class ChiefDetail{
		public String chefNum;
		public String chefName;
		public String chefHeadUrl;
		public String chefRemark;
		public String getChefNum() {
			return chefNum;
		}
		public void setChefNum(String chefNum) {
			this.chefNum = chefNum;
		}
		public String getChefName() {
			return chefName;
		}
		public void setChefName(String chefName) {
			this.chefName = chefName;
		}
		public String getChefHeadUrl() {
			return chefHeadUrl;
		}
		public void setChefHeadUrl(String chefHeadUrl) {
			this.chefHeadUrl = chefHeadUrl;
		}
		public String getChefRemark() {
			return chefRemark;
		}
		public void setChefRemark(String chefRemark) {
			this.chefRemark = chefRemark;
		}
		
	}
}
