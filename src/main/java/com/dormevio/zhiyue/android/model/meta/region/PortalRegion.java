/*
 * Region record with a name, two ids, a nested Center point and an int distance. Only name has a
 * setter.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;

public class PortalRegion implements Serializable {

	String name;
	String id;
	String appId;
	Center center;
	int distance;

	/**
	 * Leaves every field null or zero.
	 */
	public PortalRegion() {
	}

	/**
	 * Sets only appId and name; id, center and distance stay null or zero.
	 */
	public PortalRegion(String appId, String name) {
		this.appId = appId;
		this.name = name;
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

	public String getAppId() {
		return appId;
	}

	public Center getCenter() {
		return center;
	}

	public int getDistance() {
		return distance;
	}

	/**
	 * The region's center point, as the server writes it.
	 */
	public static class Center implements Serializable {
		/**
		 * The coordinates are strings, so callers parse them before doing any math.
		 */
		String longitude;
		String latitude;

		public String getLongitude() {
			return longitude;
		}

		public String getLatitude() {
			return latitude;
		}
	}
}
