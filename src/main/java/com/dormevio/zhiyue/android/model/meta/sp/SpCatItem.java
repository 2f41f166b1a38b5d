/*
 * Describes one category node by string id, name, parent id, lbs flag and update marker, plus an
 * icon set separately.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

public class SpCatItem {
	/**
	 * Sets every field except icon, which stays null until setIcon.
	 */
	public SpCatItem(String id, String name, String parent, String lbs, String update) {
		this.id = id;
		this.name = name;
		this.parent = parent;
		this.lbs = lbs;
		this.update = update;
	}

	String id;
	String name;
	String parent;
	String lbs;
	String update;
	String icon;

	/**
	 * Leaves all fields null; SpCatList uses this for its root and fills id and update directly.
	 */
	public SpCatItem() {
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getParent() {
		return parent;
	}

	public String getLbs() {
		return lbs;
	}


	public String getUpdate() {
		return update;
	}

	/**
	 * True only for the exact string "1"; null, "0" or anything else gives false.
	 */
	public boolean isLbs() {
		return "1".equals(lbs);
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
