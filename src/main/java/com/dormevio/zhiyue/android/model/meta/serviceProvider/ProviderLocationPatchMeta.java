package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ProviderLocationPatchMeta implements Serializable {

	String app_id;
	String location_where;

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getLocation_where() {
		return location_where;
	}
}
