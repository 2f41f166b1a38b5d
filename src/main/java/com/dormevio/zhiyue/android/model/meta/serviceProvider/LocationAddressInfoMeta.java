package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class LocationAddressInfoMeta implements Serializable {

	String where;
	String detail;
	String lng;
	String lat;
	String name;

	public String getWhere() {
		return where;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getLng() {
		return lng;
	}

	public String getLat() {
		return lat;
	}

	public String getName() {
		return name;
	}
}
