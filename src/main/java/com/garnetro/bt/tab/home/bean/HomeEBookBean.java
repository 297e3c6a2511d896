/*
 * Models e-book data of several shapes with one class tree. A network reply fills code, msg and
 * data, and data carries whichever part the request returns: indexConfig for the home section,
 * list with total for lists, book for one book, or bookPage for one page. A downloaded book's
 * index.json fills the top-level book and list instead and leaves data null. EBook describes a
 * whole book with its prices, discounts and page counts, EBookItem serves both as a book in a list
 * and as one recipe or article page, and ContentItem is one line of a directory. Each field is
 * public with a plain getter and setter.
 */
package com.garnetro.bt.tab.home.bean;

import java.util.List;

/** E-books: the home section and lists (list), one book (book) with its pages, or one page (bookPage). */
public class HomeEBookBean {
	public int code;
	public String msg;
	/**
	 * Null for a downloaded book's index.json, which fills the top-level book and list instead, so
	 * a reader that takes both sources has to check which part is present.
	 */
	public Data data;
	/** A downloaded book's index.json holds the book and its directory here, at the top level. */
	public EBook book;
	/**
	 * The downloaded book's directory, where each entry names a chapter and section and holds that
	 * section's pages in contentList.
	 */
	public List<EBookItem> list;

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

	public EBook getBook() {
		return book;
	}

	public void setBook(EBook book) {
		this.book = book;
	}

	public List<EBookItem> getList() {
		return list;
	}

	public void setList(List<EBookItem> list) {
		this.list = list;
	}

	public static class Data {
		public IndexConfig indexConfig;
		/**
		 * Null unless the reply concerns one book.
		 */
		public EBook book;
		/**
		 * One page of a book, read through EBookItem's recipe fields or its article field
		 * according to its type.
		 */
		public EBookItem bookPage;
		public List<EBookItem> list;
		/**
		 * Stays 0 when the reply carries no count.
		 */
		public int total;

		public IndexConfig getIndexConfig() {
			return indexConfig;
		}

		public void setIndexConfig(IndexConfig indexConfig) {
			this.indexConfig = indexConfig;
		}

		public EBook getBook() {
			return book;
		}

		public void setBook(EBook book) {
			this.book = book;
		}

		public EBookItem getBookPage() {
			return bookPage;
		}

		public void setBookPage(EBookItem bookPage) {
			this.bookPage = bookPage;
		}

		public List<EBookItem> getList() {
			return list;
		}

		public void setList(List<EBookItem> list) {
			this.list = list;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}
	}

	/** status 1 shows the home section. */
	public static class IndexConfig {
		/**
		 * Stays 0 when absent, which is not the showing value 1.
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

	/**
	 * Describes a whole book, and the same type fills both the top-level book and data.book, so
	 * code that reads a book can accept either source.
	 */
	public static class EBook {
		public String title;
		public String author;
		public String intro;
		public String converUrl;
		public String isbn;
		public String copyrightDescription;
		public int clickCount;
		public String price;
		/**
		 * Prices are kept as text, so arithmetic on them needs parsing first and fails on text
		 * that is not a number.
		 */
		public String currentPrice;
		/** Discounts on time and with points; 0 for none. remainTime: milliseconds left. */
		public int timeDiscount;
		public int scoreDiscount;
		/**
		 * A long, because a millisecond count beyond about 24.8 days (2147483647 ms) would
		 * overflow an int.
		 */
		public long remainTime;
		/**
		 * payType and subscribeStatus both stay 0 when absent, and nothing here interprets their
		 * other values.
		 */
		public int payType;
		public int subscribeStatus;
		/** Pages in all and pages free to read. */
		public int total;
		/**
		 * With total 10 and freeTotal 3, seven pages are not free to read.
		 */
		public int freeTotal;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getAuthor() {
			return author;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getConverUrl() {
			return converUrl;
		}

		public void setConverUrl(String converUrl) {
			this.converUrl = converUrl;
		}

		public String getIsbn() {
			return isbn;
		}

		public void setIsbn(String isbn) {
			this.isbn = isbn;
		}

		public String getCopyrightDescription() {
			return copyrightDescription;
		}

		public void setCopyrightDescription(String copyrightDescription) {
			this.copyrightDescription = copyrightDescription;
		}

		public int getClickCount() {
			return clickCount;
		}

		public void setClickCount(int clickCount) {
			this.clickCount = clickCount;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getCurrentPrice() {
			return currentPrice;
		}

		public void setCurrentPrice(String currentPrice) {
			this.currentPrice = currentPrice;
		}

		public int getTimeDiscount() {
			return timeDiscount;
		}

		public void setTimeDiscount(int timeDiscount) {
			this.timeDiscount = timeDiscount;
		}

		public int getScoreDiscount() {
			return scoreDiscount;
		}

		public void setScoreDiscount(int scoreDiscount) {
			this.scoreDiscount = scoreDiscount;
		}

		public long getRemainTime() {
			return remainTime;
		}

		public void setRemainTime(long remainTime) {
			this.remainTime = remainTime;
		}

		public int getPayType() {
			return payType;
		}

		public void setPayType(int payType) {
			this.payType = payType;
		}

		public int getSubscribeStatus() {
			return subscribeStatus;
		}

		public void setSubscribeStatus(int subscribeStatus) {
			this.subscribeStatus = subscribeStatus;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public int getFreeTotal() {
			return freeTotal;
		}

		public void setFreeTotal(int freeTotal) {
			this.freeTotal = freeTotal;
		}
	}

	/** A book in a list, or a page (recipe or article) of a book. */
	public static class EBookItem {
		public int id;
		public String number;
		/** 1 recipe, 2 article. */
		public int type;
		public int page;
		public int total;
		public String title;
		public String author;
		public String intro;
		public String preamble;
		public String content;
		public String converUrl;
		public String converColor;
		public String imgUrl;
		public String detailUrl;
		/**
		 * Same names and types as EBook's price and discount fields, and the prices here are text
		 * as well.
		 */
		public String price;
		public String currentPrice;
		public int timeDiscount;
		public int scoreDiscount;
		public int dowanLoadStatus;
		/** The directory: chapter and section names, and the section's pages. */
		public String parentName;
		public String childName;
		/**
		 * Null when not set, so code walking the directory must check it before iterating.
		 */
		public List<ContentItem> contentList;
		/** A recipe page: its details and its foods, steps and tips as JSON text. */
		public String degree;
		public String taste;
		public long makeTime;
		public String foodJson;
		/**
		 * These fields stay raw text, and each reader parses them itself, so malformed text only
		 * fails at that point.
		 */
		public String cookBookList;
		public String tipsJson;
		/**
		 * The body of an article page, the counterpart of the recipe fields above, and the type
		 * decides which set applies.
		 */
		public String articleContent;
		/** 1 when the user liked the page; the like count. */
		public int support;
		public int supportCount;
		/**
		 * userName and userHeadImg are plain text and stay null when not set.
		 */
		public String userName;
		public String userHeadImg;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getAuthor() {
			return author;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getPreamble() {
			return preamble;
		}

		public void setPreamble(String preamble) {
			this.preamble = preamble;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getConverUrl() {
			return converUrl;
		}

		public void setConverUrl(String converUrl) {
			this.converUrl = converUrl;
		}

		public String getConverColor() {
			return converColor;
		}

		public void setConverColor(String converColor) {
			this.converColor = converColor;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getDetailUrl() {
			return detailUrl;
		}

		public void setDetailUrl(String detailUrl) {
			this.detailUrl = detailUrl;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getCurrentPrice() {
			return currentPrice;
		}

		public void setCurrentPrice(String currentPrice) {
			this.currentPrice = currentPrice;
		}

		public int getTimeDiscount() {
			return timeDiscount;
		}

		public void setTimeDiscount(int timeDiscount) {
			this.timeDiscount = timeDiscount;
		}

		public int getScoreDiscount() {
			return scoreDiscount;
		}

		public void setScoreDiscount(int scoreDiscount) {
			this.scoreDiscount = scoreDiscount;
		}

		public int getDowanLoadStatus() {
			return dowanLoadStatus;
		}

		public void setDowanLoadStatus(int dowanLoadStatus) {
			this.dowanLoadStatus = dowanLoadStatus;
		}

		public String getParentName() {
			return parentName;
		}

		public void setParentName(String parentName) {
			this.parentName = parentName;
		}

		public String getChildName() {
			return childName;
		}

		public void setChildName(String childName) {
			this.childName = childName;
		}

		public List<ContentItem> getContentList() {
			return contentList;
		}

		public void setContentList(List<ContentItem> contentList) {
			this.contentList = contentList;
		}

		public String getDegree() {
			return degree;
		}

		public void setDegree(String degree) {
			this.degree = degree;
		}

		public String getTaste() {
			return taste;
		}

		public void setTaste(String taste) {
			this.taste = taste;
		}

		public long getMakeTime() {
			return makeTime;
		}

		public void setMakeTime(long makeTime) {
			this.makeTime = makeTime;
		}

		public String getFoodJson() {
			return foodJson;
		}

		public void setFoodJson(String foodJson) {
			this.foodJson = foodJson;
		}

		public String getCookBookList() {
			return cookBookList;
		}

		public void setCookBookList(String cookBookList) {
			this.cookBookList = cookBookList;
		}

		public String getTipsJson() {
			return tipsJson;
		}

		public void setTipsJson(String tipsJson) {
			this.tipsJson = tipsJson;
		}

		public String getArticleContent() {
			return articleContent;
		}

		public void setArticleContent(String articleContent) {
			this.articleContent = articleContent;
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

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserHeadImg() {
			return userHeadImg;
		}

		public void setUserHeadImg(String userHeadImg) {
			this.userHeadImg = userHeadImg;
		}
	}

	/** One page in the directory; free 1 when it can be read without buying. */
	public static class ContentItem {
		public int page;
		public String title;
		public String icon;
		/**
		 * The same text field as EBookItem.converColor, kept unparsed.
		 */
		public String converColor;
		/**
		 * Stays 0 when absent, which does not mean free.
		 */
		public int free;

		public int getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getConverColor() {
			return converColor;
		}

		public void setConverColor(String converColor) {
			this.converColor = converColor;
		}

		public int getFree() {
			return free;
		}

		public void setFree(int free) {
			this.free = free;
		}
	}
}
