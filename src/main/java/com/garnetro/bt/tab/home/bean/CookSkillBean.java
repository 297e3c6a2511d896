/*
 * Holds a nested result tree: an int code and a message around a Data node, whose list holds
 * CookList entries, each of which may carry its own list of CookDetailList entries. Every class
 * only stores values through public fields plus matching getters and setters, with no checks or
 * conversion, so nulls pass straight through. The three nested classes are inner (non-static)
 * classes, so building one in code needs an enclosing CookSkillBean, as in bean.new Data().
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/**
 * Nothing here links code to data, so a caller must check code itself before trusting what data
 * holds.
 */
public class CookSkillBean {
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
	/**
	 * Wraps only the list; getList hands back the stored reference itself, so changes to the
	 * returned list alter this bean.
	 */
	public class Data{
		public List<CookList> list;
		public List<CookList> getList() {
			return list;
		}
		public void setList(List<CookList> list) {
			this.list = list;
		}
		
	}
	/**
	 * Each entry pairs video fields with the tips fields and a category. Counts such as
	 * tipsViewCount and tipsCollentionCount are kept as String, so sorting or summing them needs
	 * parsing first, which fails on null or non-numeric text.
	 */
	public class CookList{
		public String fileVideoConverUrl;
		public String fileVideoNumber;
		public String fileVideoUrl;
		public String tipsCollentionCount;
		public String tipsIntro;
		public String tipsName;
		public String tipsNumber;
		public String tipsCategoryId;
		public String tipsCategoryName;
		public String tipsViewCount;
		/**
		 * Child entries of this entry; the field stays null until set, so loops over it need a
		 * null check.
		 */
		public List<CookDetailList> tipsFileVideoVoList;
		public String getTipsViewCount() {
			return tipsViewCount;
		}
		public void setTipsViewCount(String tipsViewCount) {
			this.tipsViewCount = tipsViewCount;
		}
		public String getTipsCollentionCount() {
			return tipsCollentionCount;
		}
		public void setTipsCollentionCount(String tipsCollentionCount) {
			this.tipsCollentionCount = tipsCollentionCount;
		}
		public String getTipsIntro() {
			return tipsIntro;
		}
		public void setTipsIntro(String tipsIntro) {
			this.tipsIntro = tipsIntro;
		}
		public String getTipsNumber() {
			return tipsNumber;
		}
		public void setTipsNumber(String tipsNumber) {
			this.tipsNumber = tipsNumber;
		}
		public String getTipsName() {
			return tipsName;
		}
		public void setTipsName(String tipsName) {
			this.tipsName = tipsName;
		}
		public String getFileVideoNumber() {
			return fileVideoNumber;
		}
		public void setFileVideoNumber(String fileVideoNumber) {
			this.fileVideoNumber = fileVideoNumber;
		}
		public String getFileVideoUrl() {
			return fileVideoUrl;
		}
		public void setFileVideoUrl(String fileVideoUrl) {
			this.fileVideoUrl = fileVideoUrl;
		}
		public String getFileVideoConverUrl() {
			return fileVideoConverUrl;
		}
		public void setFileVideoConverUrl(String fileVideoConverUrl) {
			this.fileVideoConverUrl = fileVideoConverUrl;
		}
		public String getTipsCategoryName() {
			return tipsCategoryName;
		}
		public void setTipsCategoryName(String tipsCategoryName) {
			this.tipsCategoryName = tipsCategoryName;
		}
		public String getTipsCategoryId() {
			return tipsCategoryId;
		}
		public void setTipsCategoryId(String tipsCategoryId) {
			this.tipsCategoryId = tipsCategoryId;
		}
		public List<CookDetailList> getTipsFileVideoVoList() {
			return tipsFileVideoVoList;
		}
		/**
		 * Stores the given list without copying it, so the caller and this entry share one list.
		 */
		public void setTipsFileVideoVoList(List<CookDetailList> tipsFileVideoVoList) {
			this.tipsFileVideoVoList = tipsFileVideoVoList;
		}
		
	}
	/**
	 * Carries the same video and tips fields as CookList but has no category and no child list, so
	 * the tree stops at this second level.
	 */
	public class CookDetailList{
		public String fileVideoConverUrl;
		public String fileVideoNumber;
		public String fileVideoUrl;
		public String tipsCollentionCount;
		public String tipsIntro;
		public String tipsName;
		public String tipsViewCount;
		public String tipsNumber;
		public String getTipsViewCount() {
			return tipsViewCount;
		}
		public void setTipsViewCount(String tipsViewCount) {
			this.tipsViewCount = tipsViewCount;
		}
		public String getTipsCollentionCount() {
			return tipsCollentionCount;
		}
		public void setTipsCollentionCount(String tipsCollentionCount) {
			this.tipsCollentionCount = tipsCollentionCount;
		}
		public String getTipsIntro() {
			return tipsIntro;
		}
		public void setTipsIntro(String tipsIntro) {
			this.tipsIntro = tipsIntro;
		}
		public String getTipsNumber() {
			return tipsNumber;
		}
		public void setTipsNumber(String tipsNumber) {
			this.tipsNumber = tipsNumber;
		}
		public String getTipsName() {
			return tipsName;
		}
		public void setTipsName(String tipsName) {
			this.tipsName = tipsName;
		}
		public String getFileVideoNumber() {
			return fileVideoNumber;
		}
		public void setFileVideoNumber(String fileVideoNumber) {
			this.fileVideoNumber = fileVideoNumber;
		}
		public String getFileVideoUrl() {
			return fileVideoUrl;
		}
		public void setFileVideoUrl(String fileVideoUrl) {
			this.fileVideoUrl = fileVideoUrl;
		}
		public String getFileVideoConverUrl() {
			return fileVideoConverUrl;
		}
		public void setFileVideoConverUrl(String fileVideoConverUrl) {
			this.fileVideoConverUrl = fileVideoConverUrl;
		}
	}
}
