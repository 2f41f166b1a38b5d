package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;

public class PortalRegion implements Serializable {

	String name;
	String id;
	String appId;
	String center;
	String distance;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getAppId() {
		return appId;
	}

	public String getCenter() {
		return center;
	}

	public String getDistance() {
		return distance;
	}
}
