/*
 * Read-only city entry: name, area id and image, with the item and user counts kept as strings
 * that need parsing before any arithmetic.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;

public class CityMetaBeanDataItem implements Serializable {

	String name;
	String areaId;
	String image;
	String itemCnt;
	String userCnt;

	public String getName() {
		return name;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getImage() {
		return image;
	}

	public String getItemCnt() {
		return itemCnt;
	}

	public String getUserCnt() {
		return userCnt;
	}
}
