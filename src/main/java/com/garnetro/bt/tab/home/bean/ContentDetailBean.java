/*
 * Holds one response shape shared by many screens: a status code and msg, then a Data object. Data
 * fills only the fields a given request returns, mostly single CookBook entries or lists of them.
 * CookBook is a wide entry type whose field groups each serve one kind of content, so a given
 * entry leaves most fields at null, 0 or false. CookBookList, FoodList, NutritionVoList and
 * TipsList are the small row types inside a recipe. Every nested type implements Serializable, so
 * a whole entry can be serialized together with its lists.
 */
package com.garnetro.bt.tab.home.bean;

import java.io.Serializable;
import java.util.List;

/** Recipes, videos, works, topics, chefs, collections and study plans: one entry (CookBook) or a list of them. */
public class ContentDetailBean {
	/**
	 * An absent code reads 0 and an absent msg reads null, so a 0 code cannot be told apart from a
	 * missing one.
	 */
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

	/**
	 * Data mixes fields for unrelated requests. A reader should null-check the field it needs,
	 * because each response fills only some of them.
	 */
	public static class Data {
		/**
		 * list holds entries for list requests. nextPage is an int, so it reads 0 when absent.
		 */
		public List<CookBook> list;
		public int nextPage;
		/**
		 * produceCount is a plain int and does not have to match the size of any list here.
		 */
		public int produceCount;
		public String siteUrl;
		/**
		 * cookBook, chef, produce and topic share the CookBook type; which field group inside each
		 * is filled depends on what kind of entry it is.
		 */
		public CookBook cookBook;
		public CookBook chef;
		/**
		 * chefList uses the same CookBook type, so each chef entry reads its fields from the chef
		 * group.
		 */
		public List<CookBook> chefList;
		public CookBook produce;
		public CookBook topic;
		/** A recipe being written: its directory, tastes, foods, steps, tips and categories. */
		public CookBook directory;
		/**
		 * Each element of these editor lists uses only its matching group of CookBook fields; for
		 * example, a taste row sets tasteId and tasteName and leaves the food, step, tip and
		 * category fields empty.
		 */
		public List<CookBook> directoryTasteList;
		public List<CookBook> directoryFoodList;
		public List<CookBook> cookbookList;
		public List<CookBook> cookbookTipsList;
		public List<CookBook> directoryCategoryList;
		/** A study plan, its sections and contents, and the user's progress. */
		public CookBook studyPlan;
		/**
		 * Section and content rows of the plan come as CookBook entries whose study-plan and
		 * content fields are set.
		 */
		public List<CookBook> studyPlanSectionNodulusContent;
		/**
		 * content and firstContent are single CookBook entries that use the contentNumber,
		 * contentName and contentType fields.
		 */
		public CookBook content;
		public CookBook firstContent;
		/**
		 * studyStatus is an int, so it reads 0 when absent.
		 */
		public int studyStatus;

		/**
		 * Every getter in Data returns the field itself, not a copy, so a caller that edits a
		 * returned list edits this object's list.
		 */
		public List<CookBook> getList() {
			return list;
		}

		public void setList(List<CookBook> list) {
			this.list = list;
		}

		public int getNextPage() {
			return nextPage;
		}

		public void setNextPage(int nextPage) {
			this.nextPage = nextPage;
		}

		public int getProduceCount() {
			return produceCount;
		}

		public void setProduceCount(int produceCount) {
			this.produceCount = produceCount;
		}

		public String getSiteUrl() {
			return siteUrl;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public CookBook getCookBook() {
			return cookBook;
		}

		public void setCookBook(CookBook cookBook) {
			this.cookBook = cookBook;
		}

		public CookBook getChef() {
			return chef;
		}

		public void setChef(CookBook chef) {
			this.chef = chef;
		}

		public List<CookBook> getChefList() {
			return chefList;
		}

		public void setChefList(List<CookBook> chefList) {
			this.chefList = chefList;
		}

		public CookBook getProduce() {
			return produce;
		}

		public void setProduce(CookBook produce) {
			this.produce = produce;
		}

		public CookBook getTopic() {
			return topic;
		}

		public void setTopic(CookBook topic) {
			this.topic = topic;
		}

		public CookBook getDirectory() {
			return directory;
		}

		public void setDirectory(CookBook directory) {
			this.directory = directory;
		}

		public List<CookBook> getDirectoryTasteList() {
			return directoryTasteList;
		}

		public void setDirectoryTasteList(List<CookBook> directoryTasteList) {
			this.directoryTasteList = directoryTasteList;
		}

		public List<CookBook> getDirectoryFoodList() {
			return directoryFoodList;
		}

		public void setDirectoryFoodList(List<CookBook> directoryFoodList) {
			this.directoryFoodList = directoryFoodList;
		}

		public List<CookBook> getCookbookList() {
			return cookbookList;
		}

		public void setCookbookList(List<CookBook> cookbookList) {
			this.cookbookList = cookbookList;
		}

		public List<CookBook> getCookbookTipsList() {
			return cookbookTipsList;
		}

		public void setCookbookTipsList(List<CookBook> cookbookTipsList) {
			this.cookbookTipsList = cookbookTipsList;
		}

		public List<CookBook> getDirectoryCategoryList() {
			return directoryCategoryList;
		}

		public void setDirectoryCategoryList(List<CookBook> directoryCategoryList) {
			this.directoryCategoryList = directoryCategoryList;
		}

		public CookBook getStudyPlan() {
			return studyPlan;
		}

		public void setStudyPlan(CookBook studyPlan) {
			this.studyPlan = studyPlan;
		}

		public List<CookBook> getStudyPlanSectionNodulusContent() {
			return studyPlanSectionNodulusContent;
		}

		public void setStudyPlanSectionNodulusContent(List<CookBook> studyPlanSectionNodulusContent) {
			this.studyPlanSectionNodulusContent = studyPlanSectionNodulusContent;
		}

		public CookBook getContent() {
			return content;
		}

		public void setContent(CookBook content) {
			this.content = content;
		}

		public CookBook getFirstContent() {
			return firstContent;
		}

		public void setFirstContent(CookBook firstContent) {
			this.firstContent = firstContent;
		}

		public int getStudyStatus() {
			return studyStatus;
		}

		public void setStudyStatus(int studyStatus) {
			this.studyStatus = studyStatus;
		}
	}

	/** One entry of any of these kinds; each kind fills its own fields. */
	public static class CookBook implements Serializable {
		/**
		 * Serializing a CookBook walks every field, including its lists of FoodList, TipsList,
		 * NutritionVoList, CookBookList and nested CookBook. Each of those types implements
		 * Serializable, and any new field type must do the same or serialization throws
		 * NotSerializableException. The concrete lists must be serializable too, as ArrayList is.
		 */
		public int id;
		/**
		 * id is an int while number, the other identifier, is text; an absent id reads 0.
		 */
		public String number;
		public String name;
		public String intro;
		public String icon;
		public String imgUrl;
		public String thumbImgUrl;
		public String detailUrl;
		public String videoUrl;
		public String publisher;
		/**
		 * createTime is a long, so values past the int limit of 2147483647 still fit.
		 */
		public long createTime;
		/**
		 * degree, taste and makeTime are text, not numbers, so they are shown as they come.
		 */
		public String degree;
		public String taste;
		public String makeTime;
		/**
		 * commentCount is an int, so it reads 0 when absent.
		 */
		public int commentCount;
		/** 1 collected, 2 not. */
		public int collection;
		/**
		 * collectionCount is separate from the collection flag; setCollection changes only the
		 * flag, so a caller that toggles it must update the count itself.
		 */
		public int collectionCount;
		/** Special products for the recipe. */
		public int productCount;
		/**
		 * These lists stay null when absent, so a reader must null-check them before taking their
		 * size.
		 */
		public List<FoodList> foodList;
		public List<TipsList> tipsList;
		public List<NutritionVoList> nutritionVoList;
		/**
		 * cookBookList and voList both hold CookBookList rows, each of which fills either its step
		 * fields or its product fields.
		 */
		public List<CookBookList> cookBookList;
		public List<CookBookList> voList;
		/** The chef of a recipe or video, or a chef's page (heading, attentionCount, userChefStatus 1 when followed). */
		public String chefNum;
		/**
		 * chefUserId is an int while chefNum is text; the two are independent fields and nothing
		 * here keeps them in step.
		 */
		public int chefUserId;
		public String chefName;
		public String chefHead;
		public String chefHeading;
		/**
		 * heading is set directly on a chef's own entry, while chefHeading is set on a recipe or
		 * video that names its chef.
		 */
		public String heading;
		public int attentionCount;
		/**
		 * userChefStatus is an int here, while BeautifulFoodPeople keeps the same idea as text in
		 * userChefStaus.
		 */
		public int userChefStatus;
		/** A collection folder. */
		public int menuId;
		public String menuName;
		public String menuIntro;
		/**
		 * directoryCount is a plain number and is not derived from directoryList, so the two can
		 * differ.
		 */
		public int directoryCount;
		/**
		 * directoryList holds nested CookBook entries, so a folder's recipes reuse this same type.
		 */
		public List<CookBook> directoryList;
		/** A recipe in the editor and the user's recipes: directoryStatus is its review state. */
		public String directoryNumber;
		public String directoryName;
		public String directoryIntro;
		public String directoryIcon;
		public String directoryDetailUrl;
		public String directoryOriginalUrl;
		public String directoryDegree;
		public String directoryMakeTime;
		/**
		 * directoryType and directoryStatus are ints, so both read 0 when absent.
		 */
		public int directoryType;
		public int directoryStatus;
		/** Editor rows: a taste, a food, a step, a tip or a category (subList: its children). */
		public int tasteId;
		public String tasteName;
		public String foodId;
		public String foodName;
		public String foodUnit;
		public String directoryFoodId;
		/**
		 * The sort fields are text; compared as strings, "10" comes before "2", so ordering by
		 * them needs a numeric parse first.
		 */
		public String directoryFoodSort;
		public String cookBookId;
		public String cookBookContent;
		public String cookBookImgUrl;
		public String cookBookOriginalUrl;
		public String cookBookSort;
		public String tipsId;
		public String tipsContent;
		public String tipsSort;
		public String categoryNumber;
		public String categoryName;
		/**
		 * parentCategoryNumber and parentCategoryName point a category row to its parent.
		 */
		public String parentCategoryNumber;
		public String parentCategoryName;
		/**
		 * subList holds child rows of the same type, so categories can nest to any depth, and
		 * serializing walks the whole tree.
		 */
		public List<CookBook> subList;
		/** A picture chosen on the device, not yet uploaded; kept by the app. */
		public String localImgPath;
		/** A user's work: its text, pictures and likes (supportStatus 1 liked), and its topic. */
		public String produceNumber;
		public String produceContent;
		/**
		 * produceSupportCount and supportStatus are independent ints; changing one through its
		 * setter leaves the other as it was.
		 */
		public int produceSupportCount;
		public int supportStatus;
		/**
		 * imgList holds CookBook entries that carry the picture fields of a work.
		 */
		public List<CookBook> imgList;
		/**
		 * userId, userName and userHeadUrl describe the author of a work.
		 */
		public int userId;
		public String userName;
		public String userHeadUrl;
		public String topicNumber;
		public String topicName;
		public String topicIntro;
		public String topicIcon;
		public String topicConverUrl;
		public String topicBackground;
		/**
		 * topicUserCount and topicProduceCount are ints, so they read 0 when absent.
		 */
		public int topicUserCount;
		public int topicProduceCount;
		/** Whether the work's text is shown whole; kept by the app. */
		public boolean open;
		/** A study plan: its pictures (with sizes), sections, contents and the user's joining (1 joined, 2 not). */
		public String studyPlanNumber;
		public String studyPlanName;
		public String studyPlanConverUrl;
		public String studyPlanIntroUrl;
		/**
		 * The intro image sizes are ints that read 0 when absent, so any aspect ratio computed
		 * from them must guard against dividing by zero.
		 */
		public int studyPlanIntroUrlWidth;
		public int studyPlanIntroUrlHeight;
		public String studyPlanChefIntroUrl;
		/**
		 * The chef intro image carries its own width and height, separate from the plan intro
		 * image above.
		 */
		public int studyPlanChefIntroUrlWidth;
		public int studyPlanChefIntroUrlHeight;
		/**
		 * An absent join status reads 0, which is neither joined nor not joined.
		 */
		public int studyPlanJoinStatus;
		public String studyPlanSectionName;
		public String studyPlanNodulusName;
		/**
		 * The field, its getter and its setter all use the spelling direcotryVoList, so callers
		 * must use it too.
		 */
		public List<CookBook> direcotryVoList;
		public String contentNumber;
		public String contentName;
		/**
		 * contentType is an int, so it reads 0 when absent.
		 */
		public int contentType;

		/**
		 * Each getter and setter of CookBook only reads or writes its own field, with no checks
		 * and no copying.
		 */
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

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getThumbImgUrl() {
			return thumbImgUrl;
		}

		public void setThumbImgUrl(String thumbImgUrl) {
			this.thumbImgUrl = thumbImgUrl;
		}

		public String getDetailUrl() {
			return detailUrl;
		}

		public void setDetailUrl(String detailUrl) {
			this.detailUrl = detailUrl;
		}

		public String getVideoUrl() {
			return videoUrl;
		}

		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}

		public String getPublisher() {
			return publisher;
		}

		public void setPublisher(String publisher) {
			this.publisher = publisher;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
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

		public String getMakeTime() {
			return makeTime;
		}

		public void setMakeTime(String makeTime) {
			this.makeTime = makeTime;
		}

		public int getCommentCount() {
			return commentCount;
		}

		public void setCommentCount(int commentCount) {
			this.commentCount = commentCount;
		}

		public int getCollection() {
			return collection;
		}

		/**
		 * setCollection stores whatever int it is given; nothing here limits it to 1 or 2.
		 */
		public void setCollection(int collection) {
			this.collection = collection;
		}

		public int getCollectionCount() {
			return collectionCount;
		}

		public void setCollectionCount(int collectionCount) {
			this.collectionCount = collectionCount;
		}

		public int getProductCount() {
			return productCount;
		}

		public void setProductCount(int productCount) {
			this.productCount = productCount;
		}

		public List<FoodList> getFoodList() {
			return foodList;
		}

		public void setFoodList(List<FoodList> foodList) {
			this.foodList = foodList;
		}

		public List<TipsList> getTipsList() {
			return tipsList;
		}

		public void setTipsList(List<TipsList> tipsList) {
			this.tipsList = tipsList;
		}

		public List<NutritionVoList> getNutritionVoList() {
			return nutritionVoList;
		}

		public void setNutritionVoList(List<NutritionVoList> nutritionVoList) {
			this.nutritionVoList = nutritionVoList;
		}

		public List<CookBookList> getCookBookList() {
			return cookBookList;
		}

		public void setCookBookList(List<CookBookList> cookBookList) {
			this.cookBookList = cookBookList;
		}

		public List<CookBookList> getVoList() {
			return voList;
		}

		public void setVoList(List<CookBookList> voList) {
			this.voList = voList;
		}

		public String getChefNum() {
			return chefNum;
		}

		public void setChefNum(String chefNum) {
			this.chefNum = chefNum;
		}

		public int getChefUserId() {
			return chefUserId;
		}

		public void setChefUserId(int chefUserId) {
			this.chefUserId = chefUserId;
		}

		public String getChefName() {
			return chefName;
		}

		public void setChefName(String chefName) {
			this.chefName = chefName;
		}

		public String getChefHead() {
			return chefHead;
		}

		public void setChefHead(String chefHead) {
			this.chefHead = chefHead;
		}

		public String getChefHeading() {
			return chefHeading;
		}

		public void setChefHeading(String chefHeading) {
			this.chefHeading = chefHeading;
		}

		public String getHeading() {
			return heading;
		}

		public void setHeading(String heading) {
			this.heading = heading;
		}

		public int getAttentionCount() {
			return attentionCount;
		}

		public void setAttentionCount(int attentionCount) {
			this.attentionCount = attentionCount;
		}

		public int getUserChefStatus() {
			return userChefStatus;
		}

		public void setUserChefStatus(int userChefStatus) {
			this.userChefStatus = userChefStatus;
		}

		public int getMenuId() {
			return menuId;
		}

		public void setMenuId(int menuId) {
			this.menuId = menuId;
		}

		public String getMenuName() {
			return menuName;
		}

		public void setMenuName(String menuName) {
			this.menuName = menuName;
		}

		public String getMenuIntro() {
			return menuIntro;
		}

		public void setMenuIntro(String menuIntro) {
			this.menuIntro = menuIntro;
		}

		public int getDirectoryCount() {
			return directoryCount;
		}

		public void setDirectoryCount(int directoryCount) {
			this.directoryCount = directoryCount;
		}

		/**
		 * getDirectoryList returns the live list, so changes made through it show up in this
		 * entry.
		 */
		public List<CookBook> getDirectoryList() {
			return directoryList;
		}

		public void setDirectoryList(List<CookBook> directoryList) {
			this.directoryList = directoryList;
		}

		public String getDirectoryNumber() {
			return directoryNumber;
		}

		public void setDirectoryNumber(String directoryNumber) {
			this.directoryNumber = directoryNumber;
		}

		public String getDirectoryName() {
			return directoryName;
		}

		public void setDirectoryName(String directoryName) {
			this.directoryName = directoryName;
		}

		public String getDirectoryIntro() {
			return directoryIntro;
		}

		public void setDirectoryIntro(String directoryIntro) {
			this.directoryIntro = directoryIntro;
		}

		public String getDirectoryIcon() {
			return directoryIcon;
		}

		public void setDirectoryIcon(String directoryIcon) {
			this.directoryIcon = directoryIcon;
		}

		public String getDirectoryDetailUrl() {
			return directoryDetailUrl;
		}

		public void setDirectoryDetailUrl(String directoryDetailUrl) {
			this.directoryDetailUrl = directoryDetailUrl;
		}

		public String getDirectoryOriginalUrl() {
			return directoryOriginalUrl;
		}

		public void setDirectoryOriginalUrl(String directoryOriginalUrl) {
			this.directoryOriginalUrl = directoryOriginalUrl;
		}

		public String getDirectoryDegree() {
			return directoryDegree;
		}

		public void setDirectoryDegree(String directoryDegree) {
			this.directoryDegree = directoryDegree;
		}

		public String getDirectoryMakeTime() {
			return directoryMakeTime;
		}

		public void setDirectoryMakeTime(String directoryMakeTime) {
			this.directoryMakeTime = directoryMakeTime;
		}

		public int getDirectoryType() {
			return directoryType;
		}

		public void setDirectoryType(int directoryType) {
			this.directoryType = directoryType;
		}

		public int getDirectoryStatus() {
			return directoryStatus;
		}

		public void setDirectoryStatus(int directoryStatus) {
			this.directoryStatus = directoryStatus;
		}

		public int getTasteId() {
			return tasteId;
		}

		public void setTasteId(int tasteId) {
			this.tasteId = tasteId;
		}

		public String getTasteName() {
			return tasteName;
		}

		public void setTasteName(String tasteName) {
			this.tasteName = tasteName;
		}

		public String getFoodId() {
			return foodId;
		}

		public void setFoodId(String foodId) {
			this.foodId = foodId;
		}

		public String getFoodName() {
			return foodName;
		}

		public void setFoodName(String foodName) {
			this.foodName = foodName;
		}

		public String getFoodUnit() {
			return foodUnit;
		}

		public void setFoodUnit(String foodUnit) {
			this.foodUnit = foodUnit;
		}

		public String getDirectoryFoodId() {
			return directoryFoodId;
		}

		public void setDirectoryFoodId(String directoryFoodId) {
			this.directoryFoodId = directoryFoodId;
		}

		public String getDirectoryFoodSort() {
			return directoryFoodSort;
		}

		public void setDirectoryFoodSort(String directoryFoodSort) {
			this.directoryFoodSort = directoryFoodSort;
		}

		public String getCookBookId() {
			return cookBookId;
		}

		public void setCookBookId(String cookBookId) {
			this.cookBookId = cookBookId;
		}

		public String getCookBookContent() {
			return cookBookContent;
		}

		public void setCookBookContent(String cookBookContent) {
			this.cookBookContent = cookBookContent;
		}

		public String getCookBookImgUrl() {
			return cookBookImgUrl;
		}

		public void setCookBookImgUrl(String cookBookImgUrl) {
			this.cookBookImgUrl = cookBookImgUrl;
		}

		public String getCookBookOriginalUrl() {
			return cookBookOriginalUrl;
		}

		public void setCookBookOriginalUrl(String cookBookOriginalUrl) {
			this.cookBookOriginalUrl = cookBookOriginalUrl;
		}

		public String getCookBookSort() {
			return cookBookSort;
		}

		public void setCookBookSort(String cookBookSort) {
			this.cookBookSort = cookBookSort;
		}

		public String getTipsId() {
			return tipsId;
		}

		public void setTipsId(String tipsId) {
			this.tipsId = tipsId;
		}

		public String getTipsContent() {
			return tipsContent;
		}

		public void setTipsContent(String tipsContent) {
			this.tipsContent = tipsContent;
		}

		public String getTipsSort() {
			return tipsSort;
		}

		public void setTipsSort(String tipsSort) {
			this.tipsSort = tipsSort;
		}

		public String getCategoryNumber() {
			return categoryNumber;
		}

		public void setCategoryNumber(String categoryNumber) {
			this.categoryNumber = categoryNumber;
		}

		public String getCategoryName() {
			return categoryName;
		}

		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}

		public String getParentCategoryNumber() {
			return parentCategoryNumber;
		}

		public void setParentCategoryNumber(String parentCategoryNumber) {
			this.parentCategoryNumber = parentCategoryNumber;
		}

		public String getParentCategoryName() {
			return parentCategoryName;
		}

		public void setParentCategoryName(String parentCategoryName) {
			this.parentCategoryName = parentCategoryName;
		}

		/**
		 * getSubList returns the live child list, so adding to it changes this entry's tree.
		 */
		public List<CookBook> getSubList() {
			return subList;
		}

		public void setSubList(List<CookBook> subList) {
			this.subList = subList;
		}

		public String getLocalImgPath() {
			return localImgPath;
		}

		public void setLocalImgPath(String localImgPath) {
			this.localImgPath = localImgPath;
		}

		public String getProduceNumber() {
			return produceNumber;
		}

		public void setProduceNumber(String produceNumber) {
			this.produceNumber = produceNumber;
		}

		public String getProduceContent() {
			return produceContent;
		}

		public void setProduceContent(String produceContent) {
			this.produceContent = produceContent;
		}

		public int getProduceSupportCount() {
			return produceSupportCount;
		}

		public void setProduceSupportCount(int produceSupportCount) {
			this.produceSupportCount = produceSupportCount;
		}

		public int getSupportStatus() {
			return supportStatus;
		}

		public void setSupportStatus(int supportStatus) {
			this.supportStatus = supportStatus;
		}

		public List<CookBook> getImgList() {
			return imgList;
		}

		public void setImgList(List<CookBook> imgList) {
			this.imgList = imgList;
		}

		public int getUserId() {
			return userId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserHeadUrl() {
			return userHeadUrl;
		}

		public void setUserHeadUrl(String userHeadUrl) {
			this.userHeadUrl = userHeadUrl;
		}

		public String getTopicNumber() {
			return topicNumber;
		}

		public void setTopicNumber(String topicNumber) {
			this.topicNumber = topicNumber;
		}

		public String getTopicName() {
			return topicName;
		}

		public void setTopicName(String topicName) {
			this.topicName = topicName;
		}

		public String getTopicIntro() {
			return topicIntro;
		}

		public void setTopicIntro(String topicIntro) {
			this.topicIntro = topicIntro;
		}

		public String getTopicIcon() {
			return topicIcon;
		}

		public void setTopicIcon(String topicIcon) {
			this.topicIcon = topicIcon;
		}

		public String getTopicConverUrl() {
			return topicConverUrl;
		}

		public void setTopicConverUrl(String topicConverUrl) {
			this.topicConverUrl = topicConverUrl;
		}

		public String getTopicBackground() {
			return topicBackground;
		}

		public void setTopicBackground(String topicBackground) {
			this.topicBackground = topicBackground;
		}

		public int getTopicUserCount() {
			return topicUserCount;
		}

		public void setTopicUserCount(int topicUserCount) {
			this.topicUserCount = topicUserCount;
		}

		public int getTopicProduceCount() {
			return topicProduceCount;
		}

		public void setTopicProduceCount(int topicProduceCount) {
			this.topicProduceCount = topicProduceCount;
		}

		/**
		 * The boolean getter is named getOpen rather than isOpen; open is false until set, so text
		 * starts collapsed.
		 */
		public boolean getOpen() {
			return open;
		}

		public void setOpen(boolean open) {
			this.open = open;
		}

		public String getStudyPlanNumber() {
			return studyPlanNumber;
		}

		public void setStudyPlanNumber(String studyPlanNumber) {
			this.studyPlanNumber = studyPlanNumber;
		}

		public String getStudyPlanName() {
			return studyPlanName;
		}

		public void setStudyPlanName(String studyPlanName) {
			this.studyPlanName = studyPlanName;
		}

		public String getStudyPlanConverUrl() {
			return studyPlanConverUrl;
		}

		public void setStudyPlanConverUrl(String studyPlanConverUrl) {
			this.studyPlanConverUrl = studyPlanConverUrl;
		}

		public String getStudyPlanIntroUrl() {
			return studyPlanIntroUrl;
		}

		public void setStudyPlanIntroUrl(String studyPlanIntroUrl) {
			this.studyPlanIntroUrl = studyPlanIntroUrl;
		}

		public int getStudyPlanIntroUrlWidth() {
			return studyPlanIntroUrlWidth;
		}

		public void setStudyPlanIntroUrlWidth(int studyPlanIntroUrlWidth) {
			this.studyPlanIntroUrlWidth = studyPlanIntroUrlWidth;
		}

		public int getStudyPlanIntroUrlHeight() {
			return studyPlanIntroUrlHeight;
		}

		public void setStudyPlanIntroUrlHeight(int studyPlanIntroUrlHeight) {
			this.studyPlanIntroUrlHeight = studyPlanIntroUrlHeight;
		}

		public String getStudyPlanChefIntroUrl() {
			return studyPlanChefIntroUrl;
		}

		public void setStudyPlanChefIntroUrl(String studyPlanChefIntroUrl) {
			this.studyPlanChefIntroUrl = studyPlanChefIntroUrl;
		}

		public int getStudyPlanChefIntroUrlWidth() {
			return studyPlanChefIntroUrlWidth;
		}

		public void setStudyPlanChefIntroUrlWidth(int studyPlanChefIntroUrlWidth) {
			this.studyPlanChefIntroUrlWidth = studyPlanChefIntroUrlWidth;
		}

		public int getStudyPlanChefIntroUrlHeight() {
			return studyPlanChefIntroUrlHeight;
		}

		public void setStudyPlanChefIntroUrlHeight(int studyPlanChefIntroUrlHeight) {
			this.studyPlanChefIntroUrlHeight = studyPlanChefIntroUrlHeight;
		}

		public int getStudyPlanJoinStatus() {
			return studyPlanJoinStatus;
		}

		public void setStudyPlanJoinStatus(int studyPlanJoinStatus) {
			this.studyPlanJoinStatus = studyPlanJoinStatus;
		}

		public String getStudyPlanSectionName() {
			return studyPlanSectionName;
		}

		public void setStudyPlanSectionName(String studyPlanSectionName) {
			this.studyPlanSectionName = studyPlanSectionName;
		}

		public String getStudyPlanNodulusName() {
			return studyPlanNodulusName;
		}

		public void setStudyPlanNodulusName(String studyPlanNodulusName) {
			this.studyPlanNodulusName = studyPlanNodulusName;
		}

		/**
		 * The accessor keeps the field's spelling, getDirecotryVoList.
		 */
		public List<CookBook> getDirecotryVoList() {
			return direcotryVoList;
		}

		public void setDirecotryVoList(List<CookBook> direcotryVoList) {
			this.direcotryVoList = direcotryVoList;
		}

		public String getContentNumber() {
			return contentNumber;
		}

		public void setContentNumber(String contentNumber) {
			this.contentNumber = contentNumber;
		}

		public String getContentName() {
			return contentName;
		}

		public void setContentName(String contentName) {
			this.contentName = contentName;
		}

		public int getContentType() {
			return contentType;
		}

		public void setContentType(int contentType) {
			this.contentType = contentType;
		}
	}

	/** A step of a recipe (img, content), or a product sold with it. */
	public static class CookBookList implements Serializable {
		/**
		 * A step fills img and content, while a product fills the product fields; the other group
		 * stays null.
		 */
		public String img;
		public String content;
		public String productNumber;
		public String productName;
		public String productIcon;
		/**
		 * productPrice is text, so any arithmetic needs a parse first.
		 */
		public String productPrice;

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getProductNumber() {
			return productNumber;
		}

		public void setProductNumber(String productNumber) {
			this.productNumber = productNumber;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public String getProductIcon() {
			return productIcon;
		}

		public void setProductIcon(String productIcon) {
			this.productIcon = productIcon;
		}

		public String getProductPrice() {
			return productPrice;
		}

		public void setProductPrice(String productPrice) {
			this.productPrice = productPrice;
		}
	}

	/**
	 * FoodList pairs a name with a unit, both as text.
	 */
	public static class FoodList implements Serializable {
		public String name;
		public String unit;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}
	}

	/**
	 * NutritionVoList has the same two fields as FoodList but is a separate type, so the two
	 * cannot be put in each other's lists.
	 */
	public static class NutritionVoList implements Serializable {
		public String name;
		public String unit;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}
	}

	/**
	 * A tip carries only its text, in name.
	 */
	public static class TipsList implements Serializable {
		public String name;

		public String getName() {
			return name;
		}

		/**
		 * setName only stores the text; nothing here trims or checks it.
		 */
		public void setName(String name) {
			this.name = name;
		}
	}
}
