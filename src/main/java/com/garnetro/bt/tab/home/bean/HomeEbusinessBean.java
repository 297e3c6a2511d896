/*
 * Holds the shop's server replies as plain mutable objects: an outer wrapper with code, msg and
 * data, a single Data payload whose fields each reply fills only in part, and static nested row
 * and detail types reused across several kinds of content. No method computes anything; every
 * accessor just reads or writes the public field of the same name, so direct field access and the
 * accessors reach the same storage. No field has an initialiser, so references and lists stay null
 * and numbers stay 0 until a caller or a mapper sets them. Only HomeEBusList and Freight implement
 * Serializable, and HomeEBusList holds lists of Freight and of itself.
 */
package com.garnetro.bt.tab.home.bean;

import java.io.Serializable;
import java.util.List;

/** The shop's answers: product lists and details, comments, coupons, orders, the order to confirm and the message counts. */
public class HomeEbusinessBean {
	/**
	 * An int with no initialiser, so a reply that omits it reads as 0; nothing in this class gives
	 * meaning to particular codes.
	 */
	public int code;
	/**
	 * Free text beside code; it is null when absent, so guard it before calling any String method
	 * on it.
	 */
	public String msg;
	/**
	 * The payload for whichever request was made; it is null if the reply carried none, so callers
	 * must check it before reading any Data field.
	 */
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

	/**
	 * Stores the given reference as it is, without a copy, so later changes to that Data object
	 * show through this bean too.
	 */
	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * One payload type serves every request, so a given reply fills only the fields it returns and
	 * the rest keep their defaults of null, 0 or 0.0. A 0 in a count field therefore cannot be
	 * told apart from a field the reply left out.
	 */
	public static class Data {
		public IndexConfig indexConfig;
		/**
		 * The main row list for list replies. Each element is a HomeEBusList whose meaningful
		 * fields depend on the request, and the list is null, not empty, when absent, so size
		 * checks need a null check first.
		 */
		public List<HomeEBusList> list;
		/**
		 * This and the row lists below share the element type HomeEBusList and are each null on
		 * their own when the reply lacks them.
		 */
		public List<HomeEBusList> pastList;
		public List<HomeEBusList> couponList;
		public List<HomeEBusList> headImgList;
		public List<HomeEBusList> productList;
		/**
		 * Reuses HomeEBusList rather than a type of its own, so each element carries every row
		 * field, most of them unset.
		 */
		public List<HomeEBusList> certificateCouponVoList;
		/**
		 * A single HomeEBusList rather than a list; it is null when the reply has no such detail.
		 */
		public HomeEBusList subcribeDetail;
		public Category category;
		public Product product;
		public Freight freight;
		public Address address;
		public Coupon coupon;
		public Order order;
		public ProductCommentVo productCommentVo;
		/** Comment counts and the share of good comments. */
		public int productDataCommentCount;
		/**
		 * The image counts are independent ints, so nothing here keeps them consistent with
		 * productDataCommentCount or with the length of any loaded list.
		 */
		public int productCommentImgCount;
		public int commentImgCount;
		/**
		 * A double; its type does not fix whether it holds a fraction such as 0.95 or a percentage
		 * such as 95.0, so display code must match the server's scale.
		 */
		public double parise;
		/** The order to confirm: amounts, coupons, exchange certificates and the employee discount. */
		public String productAmount;
		/**
		 * productAmount, totalAmount and payAmount are Strings, while the certificate and employee
		 * discount amounts are doubles. Combining them needs parsing first, and Double.parseDouble
		 * throws NullPointerException on null and NumberFormatException on non-numeric text.
		 */
		public String totalAmount;
		public String payAmount;
		public int couponCount;
		/**
		 * Doubles carry binary rounding, so 0.1 + 0.2 gives 0.30000000000000004. Round sums of
		 * these amounts to two places before showing or comparing them.
		 */
		public double certificateAmount;
		/**
		 * A count kept apart from certificateAmount and certificateCouponVoList; code that changes
		 * one on the client must update the others itself.
		 */
		public int certificateCount;
		public double employeeDiscountAmount;
		/** Server time in epoch milliseconds, for coupon validity. */
		public long time;
		/** The newest notice, comment and like of the message centre. */
		public NoticeMsg noticeMsg;
		/**
		 * commentMsg and supportMsg reuse NoticeMsg, whose category fields stay unset for message
		 * entries.
		 */
		public NoticeMsg commentMsg;
		public NoticeMsg supportMsg;

		public IndexConfig getIndexConfig() {
			return indexConfig;
		}

		public void setIndexConfig(IndexConfig indexConfig) {
			this.indexConfig = indexConfig;
		}

		/**
		 * Returns the stored list itself, not a copy, so adding or removing through it changes
		 * this Data object and anything else holding that list.
		 */
		public List<HomeEBusList> getList() {
			return list;
		}

		/**
		 * Keeps the caller's list reference without copying it; passing null leaves the field null
		 * rather than empty.
		 */
		public void setList(List<HomeEBusList> list) {
			this.list = list;
		}

		public List<HomeEBusList> getPastList() {
			return pastList;
		}

		public void setPastList(List<HomeEBusList> pastList) {
			this.pastList = pastList;
		}

		public List<HomeEBusList> getCouponList() {
			return couponList;
		}

		public void setCouponList(List<HomeEBusList> couponList) {
			this.couponList = couponList;
		}

		public List<HomeEBusList> getHeadImgList() {
			return headImgList;
		}

		public void setHeadImgList(List<HomeEBusList> headImgList) {
			this.headImgList = headImgList;
		}

		public List<HomeEBusList> getProductList() {
			return productList;
		}

		public void setProductList(List<HomeEBusList> productList) {
			this.productList = productList;
		}

		public List<HomeEBusList> getCertificateCouponVoList() {
			return certificateCouponVoList;
		}

		public void setCertificateCouponVoList(List<HomeEBusList> certificateCouponVoList) {
			this.certificateCouponVoList = certificateCouponVoList;
		}

		public HomeEBusList getSubcribeDetail() {
			return subcribeDetail;
		}

		public void setSubcribeDetail(HomeEBusList subcribeDetail) {
			this.subcribeDetail = subcribeDetail;
		}

		public Category getCategory() {
			return category;
		}

		public void setCategory(Category category) {
			this.category = category;
		}

		public Product getProduct() {
			return product;
		}

		public void setProduct(Product product) {
			this.product = product;
		}

		public Freight getFreight() {
			return freight;
		}

		public void setFreight(Freight freight) {
			this.freight = freight;
		}

		public Address getAddress() {
			return address;
		}

		public void setAddress(Address address) {
			this.address = address;
		}

		public Coupon getCoupon() {
			return coupon;
		}

		public void setCoupon(Coupon coupon) {
			this.coupon = coupon;
		}

		public Order getOrder() {
			return order;
		}

		public void setOrder(Order order) {
			this.order = order;
		}

		public ProductCommentVo getProductCommentVo() {
			return productCommentVo;
		}

		public void setProductCommentVo(ProductCommentVo productCommentVo) {
			this.productCommentVo = productCommentVo;
		}

		public int getProductDataCommentCount() {
			return productDataCommentCount;
		}

		public void setProductDataCommentCount(int productDataCommentCount) {
			this.productDataCommentCount = productDataCommentCount;
		}

		public int getProductCommentImgCount() {
			return productCommentImgCount;
		}

		public void setProductCommentImgCount(int productCommentImgCount) {
			this.productCommentImgCount = productCommentImgCount;
		}

		public int getCommentImgCount() {
			return commentImgCount;
		}

		public void setCommentImgCount(int commentImgCount) {
			this.commentImgCount = commentImgCount;
		}

		public double getParise() {
			return parise;
		}

		public void setParise(double parise) {
			this.parise = parise;
		}

		public String getProductAmount() {
			return productAmount;
		}

		public void setProductAmount(String productAmount) {
			this.productAmount = productAmount;
		}

		public String getTotalAmount() {
			return totalAmount;
		}

		public void setTotalAmount(String totalAmount) {
			this.totalAmount = totalAmount;
		}

		public String getPayAmount() {
			return payAmount;
		}

		public void setPayAmount(String payAmount) {
			this.payAmount = payAmount;
		}

		public int getCouponCount() {
			return couponCount;
		}

		public void setCouponCount(int couponCount) {
			this.couponCount = couponCount;
		}

		public double getCertificateAmount() {
			return certificateAmount;
		}

		public void setCertificateAmount(double certificateAmount) {
			this.certificateAmount = certificateAmount;
		}

		public int getCertificateCount() {
			return certificateCount;
		}

		public void setCertificateCount(int certificateCount) {
			this.certificateCount = certificateCount;
		}

		public double getEmployeeDiscountAmount() {
			return employeeDiscountAmount;
		}

		public void setEmployeeDiscountAmount(double employeeDiscountAmount) {
			this.employeeDiscountAmount = employeeDiscountAmount;
		}

		/**
		 * Milliseconds since the epoch, the same unit as couponStartTime and couponEndTime in
		 * HomeEBusList, so they compare directly; a value in seconds mixed in would be off by a
		 * factor of 1000.
		 */
		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public NoticeMsg getNoticeMsg() {
			return noticeMsg;
		}

		public void setNoticeMsg(NoticeMsg noticeMsg) {
			this.noticeMsg = noticeMsg;
		}

		public NoticeMsg getCommentMsg() {
			return commentMsg;
		}

		public void setCommentMsg(NoticeMsg commentMsg) {
			this.commentMsg = commentMsg;
		}

		public NoticeMsg getSupportMsg() {
			return supportMsg;
		}

		public void setSupportMsg(NoticeMsg supportMsg) {
			this.supportMsg = supportMsg;
		}
	}

	/** status 1 shows the home section, 2 hides it. */
	public static class IndexConfig {
		/**
		 * Defaults to 0 when absent, which is neither of the two values the class comment lists.
		 */
		public int status;
		/**
		 * Display name of the section; it is null when absent.
		 */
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
	 * Pairs a parent category name with its children. The children reuse NoticeMsg, so each
	 * carries categoryNumber, categoryName and categoryIcon alongside message fields that stay
	 * unset.
	 */
	public static class Category {
		public String parentCategoryName;
		/**
		 * Null, not empty, when the reply has no children.
		 */
		public List<NoticeMsg> childList;

		public String getParentCategoryName() {
			return parentCategoryName;
		}

		public void setParentCategoryName(String parentCategoryName) {
			this.parentCategoryName = parentCategoryName;
		}

		public List<NoticeMsg> getChildList() {
			return childList;
		}

		public void setChildList(List<NoticeMsg> childList) {
			this.childList = childList;
		}
	}

	/** A product category, or a message-centre entry (content, status 1 unread, createTime). */
	public static class NoticeMsg {
		/**
		 * The category identifier is a String, so compare values with equals, not ==.
		 */
		public String categoryNumber;
		public String categoryName;
		public String categoryIcon;
		public String content;
		/**
		 * An int that defaults to 0 when absent, which differs from the unread value 1.
		 */
		public int status;
		/**
		 * A long, unlike Order.createTime, which is a String, so the two need different formatting
		 * paths.
		 */
		public long createTime;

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

		public String getCategoryIcon() {
			return categoryIcon;
		}

		public void setCategoryIcon(String categoryIcon) {
			this.categoryIcon = categoryIcon;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}
	}

	/**
	 * Every price and description field is a String and only productSellCount is numeric, so
	 * prices need parsing before any arithmetic.
	 */
	public static class Product {
		public String productName;
		public String productIntro;
		public String productIcon;
		public String productPrice;
		/**
		 * The employee price sits beside productPrice as a separate string, and nothing here picks
		 * between them.
		 */
		public String productEmployeePrice;
		/**
		 * Defaults to 0, so a missing count and a product with no sales look the same.
		 */
		public int productSellCount;
		public String productStorage;
		public String productShelfLife;
		public String productWeight;
		public String productNetWeight;
		public String productPack;
		public String productBurdening;

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public String getProductIntro() {
			return productIntro;
		}

		public void setProductIntro(String productIntro) {
			this.productIntro = productIntro;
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

		public String getProductEmployeePrice() {
			return productEmployeePrice;
		}

		public void setProductEmployeePrice(String productEmployeePrice) {
			this.productEmployeePrice = productEmployeePrice;
		}

		public int getProductSellCount() {
			return productSellCount;
		}

		public void setProductSellCount(int productSellCount) {
			this.productSellCount = productSellCount;
		}

		public String getProductStorage() {
			return productStorage;
		}

		public void setProductStorage(String productStorage) {
			this.productStorage = productStorage;
		}

		public String getProductShelfLife() {
			return productShelfLife;
		}

		public void setProductShelfLife(String productShelfLife) {
			this.productShelfLife = productShelfLife;
		}

		public String getProductWeight() {
			return productWeight;
		}

		public void setProductWeight(String productWeight) {
			this.productWeight = productWeight;
		}

		public String getProductNetWeight() {
			return productNetWeight;
		}

		public void setProductNetWeight(String productNetWeight) {
			this.productNetWeight = productNetWeight;
		}

		public String getProductPack() {
			return productPack;
		}

		public void setProductPack(String productPack) {
			this.productPack = productPack;
		}

		public String getProductBurdening() {
			return productBurdening;
		}

		public void setProductBurdening(String productBurdening) {
			this.productBurdening = productBurdening;
		}
	}

	/** A picture of a product comment (also the freight of an order: freightName, freightPrice). */
	public static class Freight implements Serializable {
		/**
		 * Freight is Serializable with no serialVersionUID, so the runtime derives one from the
		 * class shape. Any field change alters that id, and instances written earlier then fail to
		 * read back. The full image address and thumbnailImgUrl are separate fields, so a row can
		 * have one without the other.
		 */
		public String imgUrl;
		public String thumbnailImgUrl;
		/**
		 * To match pictures, compare this id. Freight does not override equals, so two objects
		 * with the same id are unequal in collections.
		 */
		public String productCommentImgId;
		/** The comment list page and the index among all loaded pictures; kept by the app. */
		public int page;
		/**
		 * Both page and imgIndex default to 0 until set, so a picture never given an index looks
		 * like the first one.
		 */
		public int imgIndex;
		/**
		 * freightPrice is a String like the order amounts, and freightDescription is free text.
		 */
		public String freightName;
		public String freightPrice;
		public String freightDescription;

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getThumbnailImgUrl() {
			return thumbnailImgUrl;
		}

		public void setThumbnailImgUrl(String thumbnailImgUrl) {
			this.thumbnailImgUrl = thumbnailImgUrl;
		}

		public String getProductCommentImgId() {
			return productCommentImgId;
		}

		public void setProductCommentImgId(String productCommentImgId) {
			this.productCommentImgId = productCommentImgId;
		}

		public int getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public int getImgIndex() {
			return imgIndex;
		}

		public void setImgIndex(int imgIndex) {
			this.imgIndex = imgIndex;
		}

		public String getFreightName() {
			return freightName;
		}

		public void setFreightName(String freightName) {
			this.freightName = freightName;
		}

		public String getFreightPrice() {
			return freightPrice;
		}

		public void setFreightPrice(String freightPrice) {
			this.freightPrice = freightPrice;
		}

		public String getFreightDescription() {
			return freightDescription;
		}

		public void setFreightDescription(String freightDescription) {
			this.freightDescription = freightDescription;
		}
	}

	/**
	 * Address does not implement Serializable, unlike Freight and HomeEBusList, so Java
	 * serialization throws NotSerializableException on it.
	 */
	public static class Address {
		/**
		 * An int id that defaults to 0 when absent, so 0 cannot also serve as a real id without
		 * ambiguity.
		 */
		public int addressId;
		public String name;
		/**
		 * The phone number is held as a String, which keeps leading zeros and a plus sign that an
		 * int would drop.
		 */
		public String mobile;
		public String address;

		public int getAddressId() {
			return addressId;
		}

		public void setAddressId(int addressId) {
			this.addressId = addressId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}
	}

	/** couponCanUse: 1 usable, 2 not. */
	public static class Coupon {
		/**
		 * couponNumber identifies the coupon as a String; couponAmount is a double and carries the
		 * same rounding as the Data amounts.
		 */
		public String couponNumber;
		public String couponName;
		public String couponRemark;
		public double couponAmount;
		/**
		 * Defaults to 0, outside the two values in the class comment, so an absent flag matches
		 * neither.
		 */
		public int couponCanUse;

		public String getCouponNumber() {
			return couponNumber;
		}

		public void setCouponNumber(String couponNumber) {
			this.couponNumber = couponNumber;
		}

		public String getCouponName() {
			return couponName;
		}

		public void setCouponName(String couponName) {
			this.couponName = couponName;
		}

		public String getCouponRemark() {
			return couponRemark;
		}

		public void setCouponRemark(String couponRemark) {
			this.couponRemark = couponRemark;
		}

		public double getCouponAmount() {
			return couponAmount;
		}

		public void setCouponAmount(double couponAmount) {
			this.couponAmount = couponAmount;
		}

		public int getCouponCanUse() {
			return couponCanUse;
		}

		public void setCouponCanUse(int couponCanUse) {
			this.couponCanUse = couponCanUse;
		}
	}

	/**
	 * A full order record whose amounts mix types. productAmount, shippingAmount, totalAmount and
	 * payAmount are Strings, while couponAmount, certificateAmount and employeeDiscountAmount are
	 * doubles.
	 */
	public static class Order {
		public String orderNumber;
		/**
		 * status, payType, commentType and shippingPolicy are ints whose codes this class does not
		 * define; each reads 0 when the reply omits it.
		 */
		public int status;
		/**
		 * Kept as the server's text, unlike the long time values elsewhere, so it is shown or
		 * parsed as a string.
		 */
		public String createTime;
		public int payType;
		public int commentType;
		/** Seconds left to pay. */
		public int surplusPayTime;
		/**
		 * consignee, mobile and address are fields of the order itself, separate from
		 * Data.address, so editing one object does not change the other.
		 */
		public String consignee;
		public String mobile;
		public String address;
		public String shippingCompany;
		/**
		 * The shipping company and shipping number are Strings that stay null when the reply omits
		 * them.
		 */
		public String shippingNumber;
		public int shippingPolicy;
		public String warehouse;
		public String productAmount;
		public String shippingAmount;
		public String totalAmount;
		public String payAmount;
		public double couponAmount;
		public double certificateAmount;
		public double employeeDiscountAmount;
		/**
		 * Order lines reuse HomeEBusList rows. The list is null when absent, and the getter
		 * returns this same object, not a copy.
		 */
		public List<HomeEBusList> list;

		public String getOrderNumber() {
			return orderNumber;
		}

		public void setOrderNumber(String orderNumber) {
			this.orderNumber = orderNumber;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public int getPayType() {
			return payType;
		}

		public void setPayType(int payType) {
			this.payType = payType;
		}

		public int getCommentType() {
			return commentType;
		}

		public void setCommentType(int commentType) {
			this.commentType = commentType;
		}

		public int getSurplusPayTime() {
			return surplusPayTime;
		}

		public void setSurplusPayTime(int surplusPayTime) {
			this.surplusPayTime = surplusPayTime;
		}

		public String getConsignee() {
			return consignee;
		}

		public void setConsignee(String consignee) {
			this.consignee = consignee;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getShippingCompany() {
			return shippingCompany;
		}

		public void setShippingCompany(String shippingCompany) {
			this.shippingCompany = shippingCompany;
		}

		public String getShippingNumber() {
			return shippingNumber;
		}

		public void setShippingNumber(String shippingNumber) {
			this.shippingNumber = shippingNumber;
		}

		public int getShippingPolicy() {
			return shippingPolicy;
		}

		public void setShippingPolicy(int shippingPolicy) {
			this.shippingPolicy = shippingPolicy;
		}

		public String getWarehouse() {
			return warehouse;
		}

		public void setWarehouse(String warehouse) {
			this.warehouse = warehouse;
		}

		public String getProductAmount() {
			return productAmount;
		}

		public void setProductAmount(String productAmount) {
			this.productAmount = productAmount;
		}

		public String getShippingAmount() {
			return shippingAmount;
		}

		public void setShippingAmount(String shippingAmount) {
			this.shippingAmount = shippingAmount;
		}

		public String getTotalAmount() {
			return totalAmount;
		}

		public void setTotalAmount(String totalAmount) {
			this.totalAmount = totalAmount;
		}

		public String getPayAmount() {
			return payAmount;
		}

		public void setPayAmount(String payAmount) {
			this.payAmount = payAmount;
		}

		public double getCouponAmount() {
			return couponAmount;
		}

		public void setCouponAmount(double couponAmount) {
			this.couponAmount = couponAmount;
		}

		public double getCertificateAmount() {
			return certificateAmount;
		}

		public void setCertificateAmount(double certificateAmount) {
			this.certificateAmount = certificateAmount;
		}

		public double getEmployeeDiscountAmount() {
			return employeeDiscountAmount;
		}

		public void setEmployeeDiscountAmount(double employeeDiscountAmount) {
			this.employeeDiscountAmount = employeeDiscountAmount;
		}

		public List<HomeEBusList> getList() {
			return list;
		}

		public void setList(List<HomeEBusList> list) {
			this.list = list;
		}
	}

	/**
	 * One product comment. Its picture list is typed as Freight, the same class used for order
	 * freight.
	 */
	public static class ProductCommentVo {
		public String userNickName;
		public String userHeadUrl;
		/**
		 * An int score that defaults to 0 when absent.
		 */
		public int productCommentScore;
		/**
		 * A long time value, so it is compared and formatted as a number rather than as text.
		 */
		public long productCommentTime;
		public String productCommentContent;
		/**
		 * The field name keeps its list prefix, so the accessors are getListproductCommentImgList
		 * and setListproductCommentImgList, and any name-based mapping keys on that exact
		 * spelling.
		 */
		public List<Freight> listproductCommentImgList;

		public String getUserNickName() {
			return userNickName;
		}

		public void setUserNickName(String userNickName) {
			this.userNickName = userNickName;
		}

		public String getUserHeadUrl() {
			return userHeadUrl;
		}

		public void setUserHeadUrl(String userHeadUrl) {
			this.userHeadUrl = userHeadUrl;
		}

		public int getProductCommentScore() {
			return productCommentScore;
		}

		public void setProductCommentScore(int productCommentScore) {
			this.productCommentScore = productCommentScore;
		}

		public long getProductCommentTime() {
			return productCommentTime;
		}

		public void setProductCommentTime(long productCommentTime) {
			this.productCommentTime = productCommentTime;
		}

		public String getProductCommentContent() {
			return productCommentContent;
		}

		public void setProductCommentContent(String productCommentContent) {
			this.productCommentContent = productCommentContent;
		}

		public List<Freight> getListproductCommentImgList() {
			return listproductCommentImgList;
		}

		public void setListproductCommentImgList(List<Freight> listproductCommentImgList) {
			this.listproductCommentImgList = listproductCommentImgList;
		}
	}

	/** One row of a shop list: a product, a category, a comment, a coupon, a warehouse or a subscription bill. */
	public static class HomeEBusList implements Serializable {
		/**
		 * HomeEBusList is Serializable and holds List<Freight> and List<HomeEBusList> fields.
		 * Serializing a row also writes its nested lists, which works only if the runtime List
		 * objects are themselves serializable. With no serialVersionUID declared, any field change
		 * alters the derived id.
		 */
		public String number;
		public String name;
		public String title;
		public String subTitle;
		public String icon;
		public String imgUrl;
		public String content;
		public String originalContent;
		/**
		 * A numeric time stamp, unlike the String Order.createTime.
		 */
		public long createTime;
		/** A banner entry: what a tap opens (url holds its key). */
		public int openWay;
		/**
		 * Null for rows that are not banner entries.
		 */
		public String url;
		/** A category shown as a picture; kept by the app. */
		public boolean image;
		public String productCategoryNumber;
		public String productHomeRecommendIcon;
		/**
		 * Nested rows of the same class, so a row can carry its own list of products and the
		 * structure can nest to any depth; it is null when absent.
		 */
		public List<HomeEBusList> productList;
		public String productNumber;
		public String productName;
		public String productIcon;
		/**
		 * Spelled producrIntro, which differs from Product.productIntro, so code moving data
		 * between the two types must map the names by hand.
		 */
		public String producrIntro;
		/**
		 * Product prices stay Strings here, while the coupon and bill amounts below are doubles.
		 */
		public String productPrice;
		public String productEmployeePrice;
		/**
		 * Defaults to 0 when absent.
		 */
		public int productCount;
		/** 1 ordinary product, others periodic (periodNumber issues). */
		public int businessModel;
		/**
		 * An int that reads 0 when absent; a twelve-issue run would hold 12.
		 */
		public int periodNumber;
		/** A product comment; starCount and editInput hold the rating and text being written. */
		public String productCommentId;
		public String productCommentContent;
		public int productCommentScore;
		public long productCommentTime;
		/**
		 * Pictures attached to this comment, as Freight objects; the list is null when the reply
		 * carries none.
		 */
		public List<Freight> productCommentImgList;
		public String userNickName;
		public String userHeadUrl;
		/**
		 * starCount and editInput are client-side state kept beside the server's
		 * productCommentScore and productCommentContent, so writing a new comment does not
		 * overwrite the loaded one.
		 */
		public int starCount;
		public String editInput;
		/** A coupon: amounts, validity (epoch milliseconds), usability (1 usable, 2 not), where it applies; chose 1 when picked. */
		public String couponNumber;
		public String couponName;
		public String couponRemark;
		public double couponAmount;
		/**
		 * Another double amount. Like couponAmount it carries binary rounding, so compare it with
		 * computed totals only after rounding both to cents.
		 */
		public double couponConfine;
		/**
		 * Start and end use the unit of Data.time; with start 1000, end 5000 and time 3000, the
		 * time lies between them.
		 */
		public long couponStartTime;
		public long couponEndTime;
		public int couponCanUse;
		public int couponCount;
		public int useScope;
		/**
		 * An int flag that is 0 by default, so a freshly read coupon is unpicked until the client
		 * sets it; nothing in this class clears it.
		 */
		public int chose;
		public String couponTemplateNumber;
		public String couponTemplateName;
		/**
		 * An int that reads 0 when absent, the same as nothing left.
		 */
		public int couponTemplateSurplus;
		/**
		 * Warehouse identifier and name as Strings. Order.warehouse is a separate field, and this
		 * class does not link the two.
		 */
		public String warehouseNumber;
		public String warehouseName;
		/** A magazine or e-book subscription bill. */
		public String journalIcon;
		public String bookIcon;
		public double journalAmount;
		public double bookAmount;
		public double discountAmount;
		/**
		 * totalAmount and payAmount here are doubles, while Data and Order hold fields of the same
		 * names as Strings, so code copying between them must convert.
		 */
		public double totalAmount;
		public double payAmount;
		/**
		 * An int score beside the double scoreAmount; nothing here converts one into the other.
		 */
		public int score;
		public double scoreAmount;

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

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSubTitle() {
			return subTitle;
		}

		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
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

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getOriginalContent() {
			return originalContent;
		}

		public void setOriginalContent(String originalContent) {
			this.originalContent = originalContent;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public int getOpenWay() {
			return openWay;
		}

		public void setOpenWay(int openWay) {
			this.openWay = openWay;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		/**
		 * Because the getter is named isImage, a bean-style mapper exposes this property as image.
		 */
		public boolean isImage() {
			return image;
		}

		public void setImage(boolean image) {
			this.image = image;
		}

		public String getProductCategoryNumber() {
			return productCategoryNumber;
		}

		public void setProductCategoryNumber(String productCategoryNumber) {
			this.productCategoryNumber = productCategoryNumber;
		}

		public String getProductHomeRecommendIcon() {
			return productHomeRecommendIcon;
		}

		public void setProductHomeRecommendIcon(String productHomeRecommendIcon) {
			this.productHomeRecommendIcon = productHomeRecommendIcon;
		}

		/**
		 * Returns the nested list itself, not a copy, so changes made through it show in this row.
		 */
		public List<HomeEBusList> getProductList() {
			return productList;
		}

		public void setProductList(List<HomeEBusList> productList) {
			this.productList = productList;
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

		public String getProducrIntro() {
			return producrIntro;
		}

		public void setProducrIntro(String producrIntro) {
			this.producrIntro = producrIntro;
		}

		public String getProductPrice() {
			return productPrice;
		}

		public void setProductPrice(String productPrice) {
			this.productPrice = productPrice;
		}

		public String getProductEmployeePrice() {
			return productEmployeePrice;
		}

		public void setProductEmployeePrice(String productEmployeePrice) {
			this.productEmployeePrice = productEmployeePrice;
		}

		public int getProductCount() {
			return productCount;
		}

		public void setProductCount(int productCount) {
			this.productCount = productCount;
		}

		public int getBusinessModel() {
			return businessModel;
		}

		public void setBusinessModel(int businessModel) {
			this.businessModel = businessModel;
		}

		public int getPeriodNumber() {
			return periodNumber;
		}

		public void setPeriodNumber(int periodNumber) {
			this.periodNumber = periodNumber;
		}

		public String getProductCommentId() {
			return productCommentId;
		}

		public void setProductCommentId(String productCommentId) {
			this.productCommentId = productCommentId;
		}

		public String getProductCommentContent() {
			return productCommentContent;
		}

		public void setProductCommentContent(String productCommentContent) {
			this.productCommentContent = productCommentContent;
		}

		public int getProductCommentScore() {
			return productCommentScore;
		}

		public void setProductCommentScore(int productCommentScore) {
			this.productCommentScore = productCommentScore;
		}

		public long getProductCommentTime() {
			return productCommentTime;
		}

		public void setProductCommentTime(long productCommentTime) {
			this.productCommentTime = productCommentTime;
		}

		public List<Freight> getProductCommentImgList() {
			return productCommentImgList;
		}

		public void setProductCommentImgList(List<Freight> productCommentImgList) {
			this.productCommentImgList = productCommentImgList;
		}

		public String getUserNickName() {
			return userNickName;
		}

		public void setUserNickName(String userNickName) {
			this.userNickName = userNickName;
		}

		public String getUserHeadUrl() {
			return userHeadUrl;
		}

		public void setUserHeadUrl(String userHeadUrl) {
			this.userHeadUrl = userHeadUrl;
		}

		public int getStarCount() {
			return starCount;
		}

		/**
		 * Stores any int without a range check, so keeping it within the star scale is up to the
		 * caller.
		 */
		public void setStarCount(int starCount) {
			this.starCount = starCount;
		}

		public String getEditInput() {
			return editInput;
		}

		public void setEditInput(String editInput) {
			this.editInput = editInput;
		}

		public String getCouponNumber() {
			return couponNumber;
		}

		public void setCouponNumber(String couponNumber) {
			this.couponNumber = couponNumber;
		}

		public String getCouponName() {
			return couponName;
		}

		public void setCouponName(String couponName) {
			this.couponName = couponName;
		}

		public String getCouponRemark() {
			return couponRemark;
		}

		public void setCouponRemark(String couponRemark) {
			this.couponRemark = couponRemark;
		}

		public double getCouponAmount() {
			return couponAmount;
		}

		public void setCouponAmount(double couponAmount) {
			this.couponAmount = couponAmount;
		}

		public double getCouponConfine() {
			return couponConfine;
		}

		public void setCouponConfine(double couponConfine) {
			this.couponConfine = couponConfine;
		}

		public long getCouponStartTime() {
			return couponStartTime;
		}

		public void setCouponStartTime(long couponStartTime) {
			this.couponStartTime = couponStartTime;
		}

		public long getCouponEndTime() {
			return couponEndTime;
		}

		public void setCouponEndTime(long couponEndTime) {
			this.couponEndTime = couponEndTime;
		}

		public int getCouponCanUse() {
			return couponCanUse;
		}

		public void setCouponCanUse(int couponCanUse) {
			this.couponCanUse = couponCanUse;
		}

		public int getCouponCount() {
			return couponCount;
		}

		public void setCouponCount(int couponCount) {
			this.couponCount = couponCount;
		}

		public int getUseScope() {
			return useScope;
		}

		public void setUseScope(int useScope) {
			this.useScope = useScope;
		}

		public int getChose() {
			return chose;
		}

		/**
		 * Sets only this row's flag; clearing the other rows when one is picked is left to the
		 * caller.
		 */
		public void setChose(int chose) {
			this.chose = chose;
		}

		public String getCouponTemplateNumber() {
			return couponTemplateNumber;
		}

		public void setCouponTemplateNumber(String couponTemplateNumber) {
			this.couponTemplateNumber = couponTemplateNumber;
		}

		public String getCouponTemplateName() {
			return couponTemplateName;
		}

		public void setCouponTemplateName(String couponTemplateName) {
			this.couponTemplateName = couponTemplateName;
		}

		public int getCouponTemplateSurplus() {
			return couponTemplateSurplus;
		}

		public void setCouponTemplateSurplus(int couponTemplateSurplus) {
			this.couponTemplateSurplus = couponTemplateSurplus;
		}

		public String getWarehouseNumber() {
			return warehouseNumber;
		}

		public void setWarehouseNumber(String warehouseNumber) {
			this.warehouseNumber = warehouseNumber;
		}

		public String getWarehouseName() {
			return warehouseName;
		}

		public void setWarehouseName(String warehouseName) {
			this.warehouseName = warehouseName;
		}

		public String getJournalIcon() {
			return journalIcon;
		}

		public void setJournalIcon(String journalIcon) {
			this.journalIcon = journalIcon;
		}

		public String getBookIcon() {
			return bookIcon;
		}

		public void setBookIcon(String bookIcon) {
			this.bookIcon = bookIcon;
		}

		public double getJournalAmount() {
			return journalAmount;
		}

		public void setJournalAmount(double journalAmount) {
			this.journalAmount = journalAmount;
		}

		public double getBookAmount() {
			return bookAmount;
		}

		public void setBookAmount(double bookAmount) {
			this.bookAmount = bookAmount;
		}

		public double getDiscountAmount() {
			return discountAmount;
		}

		public void setDiscountAmount(double discountAmount) {
			this.discountAmount = discountAmount;
		}

		public double getTotalAmount() {
			return totalAmount;
		}

		/**
		 * Takes a double, while the setter of the same name on Order takes a String.
		 */
		public void setTotalAmount(double totalAmount) {
			this.totalAmount = totalAmount;
		}

		public double getPayAmount() {
			return payAmount;
		}

		public void setPayAmount(double payAmount) {
			this.payAmount = payAmount;
		}

		public int getScore() {
			return score;
		}

		public void setScore(int score) {
			this.score = score;
		}

		public double getScoreAmount() {
			return scoreAmount;
		}

		public void setScoreAmount(double scoreAmount) {
			this.scoreAmount = scoreAmount;
		}
	}
}
