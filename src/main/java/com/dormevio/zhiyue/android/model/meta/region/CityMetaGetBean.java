/*
 * Single-city reply. Unlike CityMetaBean, its code is a string, not an int.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;

public class CityMetaGetBean implements Serializable {

	String code;
	CityMetaBeanDataItem data;

	public String getCode() {
		return code;
	}

	public CityMetaBeanDataItem getData() {
		return data;
	}
}
