/*
 * Holds one product as exchanged with the server: parserFromJsonString builds it from JSON through
 * the shared mapper, and toJsonString writes it back through JsonSerializer. Besides plain fields
 * it carries rush and group sale data, and derives flags from them: sale type, sold-out state,
 * pin, share discount and edit rights from the admin block. Sale timing takes two steps. The
 * server sends seconds left, the two reFresh methods turn them into absolute client clock times,
 * and getCurrentGroupStatus compares those with the current clock, so the refresh calls must run
 * first. Tag is a small id-and-name value type with value equality.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.JsonConfig;
import com.dormevio.zhiyue.android.utils.JsonSerializer;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrderProductMeta implements Serializable {

	/**
	 * Values of type; getProductTypeRush, getProductTypeGroup, isSellOut and getCurrentGroupStatus
	 * compare against these.
	 */
	public final static int PRODUCT_TYPE_NORMAL = 0;
	public final static int PRODUCT_TYPE_RUSH = 1;
	public final static int PRODUCT_TYPE_GROUP = 2;
    public final static int PRODUCT_RUSH_STATUS_WAITING = 1;// 尚未开始
    public final static int PRODUCT_RUSH_STATUS_DOING = 2;// 正在进行中
    public final static int PRODUCT_RUSH_STATUS_CLOSED = 3;// 秒购结束
    /**
     * getCurrentGroupStatus returns these for both group and rush products, and also checks
     * groupStatus against the same values.
     */
    public final static int PRODUCT_GROUP_STATUS_WAITING = 1;// 尚未开始
    public final static int PRODUCT_GROUP_STATUS_DOING = 2;// 正在进行中
    public final static int PRODUCT_GROUP_STATUS_CLOSED = 3;// 团购结束

	/**
	 * Bit flags kept in status; OrderProductMetas.offItem passes the offline bit to
	 * NumberUtils.removeFlag.
	 */
	public final static int PRODUCT_STATUS_OFFLINE_FLAG = 1;
	public final static int PRODUCT_STATUS_CONFIRMING_FLAG = 2;

	/** 产品分享权益 */
	public final static String PRODUCT_SHARE_DISCOUNT = "1";

	/**
	 * Keys into the data map; getIsShareDiscount reads SHARE_DISCOUNT and compares its value with
	 * PRODUCT_SHARE_DISCOUNT.
	 */
	public final static String SHARE_FLOW_ID = "shareFlowIid";
	public final static String SHARE_FLOW_IMAGE = "shareFlowImage";
	public final static String SHARE_FLOW_URL = "shareFlowUrl";
	public final static String SHARE_DISCOUNT = "shareDiscount";

	public final static String COMMITMENT = "commitment";
	public final static String RICHDESC = "richDesc";

	/**
	 * Sentinel -1 stored by the refresh methods when there is no usable countdown, and also
	 * rejected as input. It is static and not final, so one value is shared by every instance.
	 */
	public static long TIME_VALID = -1;

	public final static String REFER = "refer";
	public final static String REFER_VALUE = "1";

	String id;
	String name;
	String desc;
	String imageId;
	List<ImageInfo> images;
	String price;
	String regularPrice;
	int stock;
	ProductAdminMeta admin;
	OrderProductStateMeta stat;
	OrderItemMeta shop;

	List<ProductReviewMeta> reviews;

	int status;
	int type;// 0:普通商品, 1: 秒杀, 2:团购
	int distance;
	long deliveryTime;
	String deliveryArea;

	int code;
	String message;
	List<CommentBvo> comments;

	String groupPrice;// 团购价格
    int groupLimit; // 拼团上限
    int groupWanted; // 是否参团中
    String groupStartTime; // 开团时间
    int groupMaxAmount; // 最大购买量
    int groupUnpayAmount; // 最大未付款量
    String groupCloseTime; // 结束时间
    String groupNotice; // 通知
    int groupMinAmount; // 成团最低购买量
    int groupSellAmount; // 已团购量
    int groupStatus; // 1:尚未开始、2:正在进行中、3:团购结束
    int groupWantAmount; // 团购意向量
    long groupStartDateTime;//开团时间

    long remainSeconds;// 距离开始剩余时间
    long endSeconds;// 距离结束剩余时间
    /**
     * Both client times are epoch milliseconds filled in by the reFresh methods, or TIME_VALID
     * when the matching seconds value is TIME_VALID or negative.
     */
    long clientStartTime;// 秒杀开始时间（精确）
    long clientEndTime;// 秒杀结束时间（精确）
    ProductRecommendInfoMeta recommend;

	SimpleShopMeta simpleShop;
    List<OrderProductMeta> relatedProducts;
	String itemId;
	String refId;

	String productId;

	/**
	 * Server extras keyed by strings such as SHARE_DISCOUNT; may be null, which getIsShareDiscount
	 * checks before reading.
	 */
	Map<String, String> data;

	ImageInfo imageInfo;

	public OrderProductMeta() {
	}

	/**
	 * Pin marker as text: the text "1" means pinned, which isProductPin tests and
	 * OrderProductMetas.pinItem sets.
	 */
	String pin;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public List<ImageInfo> getImages() {
		return images;
	}

	public String getItemId() {
		return itemId;
	}

	public String getPrice() {
		return price;
	}

	public String getRegularPrice() {
		return regularPrice;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public boolean isProductPin() {
		return StringUtils.equals(pin, "1");
	}

	/**
	 * Parses price as a double, so "12.50" gives 12.5; text that is not a number, such as "abc",
	 * gives 0.0 instead of an exception.
	 */
	public Double getDoublePrice() {
		Double d;
		try {
			d = Double.valueOf(price);
		} catch (NumberFormatException e) {
			d = 0d;
		}
		return d;
	}

	public String getId() {
		return id;
	}

	/**
	 * Prefers the first entry of images and falls back to the imageId field only when images is
	 * null or empty.
	 */
	public String getImageId() {
		if (images != null && images.size() > 0)
			return images.get(0).getImageId();
		else
			return imageId;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public int getStock() {
		return stock;
	}

	public OrderProductStateMeta getStat() {
		return stat;
	}

	/**
	 * Returns null both for blank input and when the mapper fails to read it. The IOException is
	 * printed, not rethrown, so callers must check for null.
	 */
	public static OrderProductMeta parserFromJsonString(String metaJsonString) {
		if (StringUtils.isNotBlank(metaJsonString)) {
			try {
				return JsonConfig.getMapper().readValue(metaJsonString, OrderProductMeta.class);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public String toJsonString() throws JsonSerializeException {
		return JsonSerializer.serialize(this);
	}

	public boolean isDeleted() {
		return false;
	}

	public void setStat(OrderProductStateMeta stat) {
		this.stat = stat;
	}

	public OrderItemMeta getShop() {
		return shop;
	}

	public void setShop(OrderItemMeta shop) {
		this.shop = shop;
	}

	public List<ProductReviewMeta> getReviews() {
		return reviews;
	}

	public void setReviews(List<ProductReviewMeta> reviews) {
		this.reviews = reviews;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public List<CommentBvo> getComments() {
		return comments;
	}

	public void setComments(List<CommentBvo> comments) {
		this.comments = comments;
	}

	public String getGroupPrice() {
		return groupPrice;
	}

	public void setGroupPrice(String groupPrice) {
		this.groupPrice = groupPrice;
	}

	public int getGroupLimit() {
		return groupLimit;
	}

	public void setGroupLimit(int groupLimit) {
		this.groupLimit = groupLimit;
	}

	public String getGroupStartTime() {
		return groupStartTime;
	}

	public void setGroupStartTime(String groupStartTime) {
		this.groupStartTime = groupStartTime;
	}

	public String getGroupCloseTime() {
		return groupCloseTime;
	}

	public void setGroupCloseTime(String groupCloseTime) {
		this.groupCloseTime = groupCloseTime;
	}

	public String getGroupNotice() {
		return groupNotice;
	}

	public void setGroupNotice(String groupNotice) {
		this.groupNotice = groupNotice;
	}

	public int getGroupMinAmount() {
		return groupMinAmount;
	}

	public void setGroupMinAmount(int groupMinAmount) {
		this.groupMinAmount = groupMinAmount;
	}

	public int getGroupSellAmount() {
		return groupSellAmount;
	}

	public void setGroupSellAmount(int groupSellAmount) {
		this.groupSellAmount = groupSellAmount;
	}

	public int getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(int groupStatus) {
		this.groupStatus = groupStatus;
	}

	public int getGroupWantAmount() {
		return groupWantAmount;
	}

	public void setGroupWantAmount(int groupWantAmount) {
		this.groupWantAmount = groupWantAmount;
	}

	public boolean getProductTypeGroup() {
		return getType() == PRODUCT_TYPE_GROUP;
	}

	public boolean getProductTypeRush() {
		return getType() == PRODUCT_TYPE_RUSH;
	}

	public boolean getProductTypeGroupOrRush() {
		return getProductTypeRush() || getProductTypeGroup();
	}

	public long getRemainSeconds() {
		return remainSeconds;
	}

	public void setRemainSeconds(long remainSeconds) {
		this.remainSeconds = remainSeconds;
	}

	public long getEndSeconds() {
		return endSeconds;
	}

	public void setEndSeconds(long endSeconds) {
		this.endSeconds = endSeconds;
	}

	public long getClientStartTime() {
		return clientStartTime;
	}

	public void setClientStartTime(long clientStartTime) {
		this.clientStartTime = clientStartTime;
	}

	/**
	 * Turns remainSeconds into the client time the sale starts. TIME_VALID or any value below zero
	 * stores TIME_VALID; otherwise it stores the current time plus the seconds as milliseconds.
	 */
	public void reFreshClientStartTime() {
		long result = TIME_VALID;
		if (getRemainSeconds() != TIME_VALID && getRemainSeconds() >= 0) {
			// For example, remainSeconds 90 at a current time of 1,000,000 ms gives 1,090,000 ms.
			result = System.currentTimeMillis() + (getRemainSeconds() * 1000);
		}
		setClientStartTime(result);
	}

	public long getClientEndTime() {
		return clientEndTime;
	}

	public void setClientEndTime(long clientEndTime) {
		this.clientEndTime = clientEndTime;
	}

	/**
	 * Same conversion from endSeconds into clientEndTime; setEndSeconds does not update
	 * clientEndTime, so call this after it.
	 */
	public void reFreshClientEndTime() {
		long result = TIME_VALID;
		if (getEndSeconds() != TIME_VALID && getEndSeconds() >= 0) {
			result = System.currentTimeMillis() + (getEndSeconds() * 1000);
		}
		setClientEndTime(result);
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public SimpleShopMeta getSimpleShop() {
		return simpleShop;
	}

	public void setSimpleShop(SimpleShopMeta simpleShop) {
		this.simpleShop = simpleShop;
	}

	public ProductRecommendInfoMeta getRecommend() {
		return recommend;
	}

	public void setRecommend(ProductRecommendInfoMeta recommend) {
		this.recommend = recommend;
	}

	/**
	 * Returns 0 for products that are neither group nor rush. For those two types it combines the
	 * server groupStatus with the client times, checking closed first, then running, then waiting.
	 */
	public int getCurrentGroupStatus() {
		int result = 0;
		long currentTime = System.currentTimeMillis();
		if (type == OrderProductMeta.PRODUCT_TYPE_GROUP || type == OrderProductMeta.PRODUCT_TYPE_RUSH) {// 团购和秒购
			result = PRODUCT_GROUP_STATUS_WAITING;
			// Closed wins over everything: groupStatus 3, or a clock at or past clientEndTime.
			// clientEndTime defaults to 0 and TIME_VALID is -1, so a product whose end time was
			// never refreshed to a real value reads as closed.
			if (groupStatus == PRODUCT_GROUP_STATUS_CLOSED || currentTime >= clientEndTime) {// 结束
				result = PRODUCT_GROUP_STATUS_CLOSED;
			} else if (groupStatus == PRODUCT_GROUP_STATUS_DOING
					|| (currentTime >= clientStartTime && currentTime < clientEndTime)) {// 开始
				// Running when the server says so, or when the clock lies in [clientStartTime,
				// clientEndTime). For example, start 1,000,000, end 2,000,000 and clock 1,500,000
				// gives running.
				result = PRODUCT_GROUP_STATUS_DOING;
			} else if (groupStatus == PRODUCT_GROUP_STATUS_WAITING || currentTime < clientStartTime) {// 等待
				result = PRODUCT_GROUP_STATUS_WAITING;
			}
		}
		return result;
	}

	public int getGroupWanted() {
		return groupWanted;
	}

	public void setGroupWanted(int groupWanted) {
		this.groupWanted = groupWanted;
	}

	/**
	 * True only when groupWanted is exactly 1.
	 */
	public boolean checkGroupWanted() {
		return groupWanted == 1;
	}

	public List<OrderProductMeta> getRelatedProducts() {
		return relatedProducts;
	}

	public void setRelatedProducts(List<OrderProductMeta> relatedProducts) {
		this.relatedProducts = relatedProducts;
	}

	public ProductAdminMeta getAdmin() {
		return admin;
	}

	public void setAdmin(ProductAdminMeta admin) {
		this.admin = admin;
	}

    /**
     * Also true for editable values above 1, such as 2.
     */
    public boolean isProductEditable() { // 产品是否可编辑
        return admin == null || admin.getEditable() >= 1; // null 或者1 能编辑
    }

    /**
     * Unlike editing, a missing admin block counts as not clipped; otherwise cliped of 1 or more
     * means clipped.
     */
    public boolean isProductCliped() { // 产品是否可微刊
        return admin != null ? admin.getCliped() >= 1 : false;
    }

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public int getGroupMaxAmount() {
		return groupMaxAmount;
	}

	public void setGroupMaxAmount(int groupMaxAmount) {
		this.groupMaxAmount = groupMaxAmount;
	}

	/**
	 * A product is sold out in two cases. One is a non-group product (normal or rush) with stock 0
	 * or below. The other is a group or rush product whose groupSellAmount has reached a positive
	 * groupMaxAmount. A groupMaxAmount of 0 turns the cap off, so sold 10 with max 0 is not sold
	 * out, while sold 50 with max 50 is.
	 */
	public boolean isSellOut() {
		return (stock <= 0 && !getProductTypeGroup()) || ((getProductTypeGroupOrRush() && (groupSellAmount >= groupMaxAmount) && (groupMaxAmount > 0)));
	}

	public int getGroupUnpayAmount() {
		return groupUnpayAmount;
	}

	public void setGroupUnpayAmount(int groupUnpayAmount) {
		this.groupUnpayAmount = groupUnpayAmount;
	}

	public long getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(long deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public String getDeliveryArea() {
		return deliveryArea;
	}

	public void setDeliveryArea(String deliveryArea) {
		this.deliveryArea = deliveryArea;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public Map<String, String> getData() {
		return data;
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}

	/**
	 * True only when data exists and its SHARE_DISCOUNT entry is the text "1".
	 */
	public boolean getIsShareDiscount() {
		return this.data != null && StringUtils.equals(this.data.get(OrderProductMeta.SHARE_DISCOUNT), OrderProductMeta.PRODUCT_SHARE_DISCOUNT);
	}

	public long getGroupStartDateTime() {
		return groupStartDateTime;
	}

	public void setGroupStartDateTime(long groupStartDateTime) {
		this.groupStartDateTime = groupStartDateTime;
	}

	public ImageInfo getImageInfo() {
		return imageInfo;
	}

	public void setImageInfo(ImageInfo imageInfo) {
		this.imageInfo = imageInfo;
	}

	/**
	 * Id-and-name pair with value equality, so two tags with the same id and name match as keys in
	 * sets and maps.
	 */
	public static class Tag {

		private String id;
		private String name;

		public Tag() {

		}

		public Tag(String id, String name) {
			this.id = id;
			this.name = name;
		}

		/**
		 * Compares id, then name, treating two nulls as equal; an instance of a subclass never
		 * equals a Tag, because the classes must match exactly.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			Tag tag = (Tag) o;

			if (id != null ? !id.equals(tag.id) : tag.id != null)
				return false;
			if (name != null ? !name.equals(tag.name) : tag.name != null)
				return false;

			return true;
		}

		/**
		 * Agrees with equals: a null part counts as 0, so a tag whose id and name are both null
		 * hashes to 0.
		 */
		@Override
		public int hashCode() {
			int result = id != null ? id.hashCode() : 0;
			result = 31 * result + (name != null ? name.hashCode() : 0);
			return result;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

}
