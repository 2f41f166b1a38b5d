/*
 * Serializable description of a clip, mostly read-only, with setters for name, column type, item
 * id, type, image and hpos. Beyond getters, it finds a tag by id, maps the integer sub to a
 * SubType and tells user-defined column types apart. Tag is the nested id, name and icon record
 * kept in tags.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.List;
import java.util.Map;
import java.io.Serializable;

public class ClipMeta implements Serializable {

	String name;
	String id;
	int columnType;
	String itemId;
	/**
	 * Read through toSubType, which treats it as an ordinal of SubType.
	 */
	int sub;
	int template;
	List<Tag> tags;
	String url;
	String sort;
	boolean lbs;
	/**
	 * Null when no parameters were parsed.
	 */
	Map<String, String> params;
	String firstTag;
	int type;
	String image;
	int hpos;
	int contrib;
	int lnkPos;
	int isVideoClip;
	String htext;
	int showType;
	String firstTagR;
	int role;
	String icon;
	boolean shop;
	String desc;
	int centerPos;
	int editable;
	String checkIcon;
	String unCheckIcon;
	boolean noneAll;
	boolean product;

	public ClipMeta() {
	}

	/**
	 * All other fields keep their defaults of 0, false or null.
	 */
	public ClipMeta(String id, String name, String image) {
		this.id = id;
		this.name = name;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public int getColumnType() {
		return columnType;
	}

	public void setColumnType(int columnType) {
		this.columnType = columnType;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public int getSub() {
		return sub;
	}

	public int getTemplate() {
		return template;
	}

	public List<Tag> getTags() {
		return tags;
	}

	public String getUrl() {
		return url;
	}

	public String getSort() {
		return sort;
	}

	public boolean isLbs() {
		return lbs;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public String getFirstTag() {
		return firstTag;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getHpos() {
		return hpos;
	}

	public void setHpos(int hpos) {
		this.hpos = hpos;
	}

	public int getContrib() {
		return contrib;
	}

	public int getLnkPos() {
		return lnkPos;
	}

	public int getIsVideoClip() {
		return isVideoClip;
	}

	public String getHtext() {
		return htext;
	}

	public int getShowType() {
		return showType;
	}

	public String getFirstTagR() {
		return firstTagR;
	}

	public int getRole() {
		return role;
	}

	public String getIcon() {
		return icon;
	}

	public boolean isShop() {
		return shop;
	}

	public String getDesc() {
		return desc;
	}

	public int getCenterPos() {
		return centerPos;
	}

	public int getEditable() {
		return editable;
	}

	public String getCheckIcon() {
		return checkIcon;
	}

	public String getUnCheckIcon() {
		return unCheckIcon;
	}

	public boolean isNoneAll() {
		return noneAll;
	}

	public boolean isProduct() {
		return product;
	}


	/**
	 * Scans tags in order and returns the first whose id equals tagId, so duplicates after it are
	 * never returned. Tags with a null id are skipped, a null tagId never matches, and null tags
	 * or no match gives null.
	 */
	public Tag getTag(String tagId) {
		if (tags != null) {
			for (Tag tag : tags) {
				if (tag.getId() != null && tag.getId().equals(tagId)) {
					return tag;
				}
			}
		}
		return null;
	}

	/**
	 * The sub of a clip is the ordinal of its SubType; values out of range give MAX, which lists
	 * skip.
	 */
	public enum SubType {
		NO_SUB, ORDER, PRODUCT, COUPON, SP, GROUP, CHATTING_GROUP, NEW_PRODUCT, MAX
	}

	/**
	 * For example, 2 gives PRODUCT and 8 gives MAX as its own ordinal, while 9 or -1 also fall
	 * back to MAX; values() builds a fresh array on each call.
	 */
	public static SubType toSubType(int sub) {
		if (sub >= 0 && sub < SubType.values().length) {
			return SubType.values()[sub];
		}
		return SubType.MAX;
	}

	/** Column types from 100 up are defined by the app's own users. */
	public static boolean userDefinedType(int type) {
		// For example, 99 gives false and 100 gives true.
		return type >= 100;
	}

	/**
	 * Mutable tag record; being static, it holds no reference to a ClipMeta.
	 */
	public static class Tag implements Serializable {
		String id;
		String name;
		String icon;

		public Tag() {
		}

		public Tag(String id, String name) {
			this.id = id;
			this.name = name;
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

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}
	}
}
