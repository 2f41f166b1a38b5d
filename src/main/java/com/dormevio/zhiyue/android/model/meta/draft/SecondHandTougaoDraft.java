/*
 * A second-hand trade draft that adds category ids and names, trade type, prices, item condition
 * and a free-transfer flag to the contribution draft. Prices and condition are kept as strings.
 * Its name and tag label are inherited.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

// 二手投稿草稿
public class SecondHandTougaoDraft extends TougaoDraft
{

	public final static int VALUE_TRADETYPE_SALE = 0; // 出售
	public final static int VALUE_TRADETYPE_WANT = 1; // 求购
	public final static int VALUE_TRADETYPE_INVALID = -1; // 无效值

	// 分类id
	String typeId;
	// 交易类型
	int tradeType;
	// 出售价格
	String salePrice;
	// 原价
	String oldPrice;
	// 物品成色
	String qualityLevel;

	// 一级类目名称
	String typeName;
	// 二级分类名称
	String subTypeName;
	// 物品成色描述
	String qualityLevelDesc;
	// 是否是转让
	boolean isFree;
	// 父分类id
	String parentTypeId;
	
	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getSubTypeName() {
		return subTypeName;
	}

	public void setSubTypeName(String subTypeName) {
		this.subTypeName = subTypeName;
	}

	public String getQualityLevelDesc() {
		return qualityLevelDesc;
	}

	public void setQualityLevelDesc(String qualityLevelDesc) {
		this.qualityLevelDesc = qualityLevelDesc;
	}

	public boolean isFree() {
		return isFree;
	}

	public void setFree(boolean isFree) {
		this.isFree = isFree;
	}

	public String getParentTypeId() {
		return parentTypeId;
	}

	public void setParentTypeId(String parentTypeId) {
		this.parentTypeId = parentTypeId;
	}

	// 默认分类id
	public static final String DEFAULT_TYPE_ID = "999999";

	/**
	 * Leaves tradeType at 0, which equals VALUE_TRADETYPE_SALE, and leaves typeId null rather than
	 * DEFAULT_TYPE_ID.
	 */
	public SecondHandTougaoDraft() {
	}

	public SecondHandTougaoDraft(long post_time, String postText, int uploadStat, String topic, int tradeType, String entry) {
		// post_time is assigned directly, so a zero value is stored as zero and is not replaced by
		// the current time.
		this.post_time = post_time;
		this.postText=postText;
		this.uploadStat = uploadStat;
		// The topic argument goes into the inherited target field.
		this.target = topic;
		this.tradeType = tradeType;
		this.entry = entry;
	}

	@Override
	public DraftType type() {
		// Only the type is overridden here, so name() and clipTagName() come from the parent.
		return DraftType.SecondHand;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public int getTradeType() {
		return tradeType;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

	public String getQualityLevel() {
		return qualityLevel;
	}

	public void setQualityLevel(String qualityLevel) {
		this.qualityLevel = qualityLevel;
	}

}
