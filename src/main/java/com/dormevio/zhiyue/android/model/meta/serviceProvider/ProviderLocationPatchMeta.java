/*
 * Builds the location part of a provider update from a LocationAddressInfoMeta, turning its double
 * coordinates into strings; app_id is set separately.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

/**
 * The service location that a provider sends, under the names that ProviderDetailMeta reads back.
 */
public class ProviderLocationPatchMeta implements Serializable {

	/**
	 * This is the only field that can change after construction.
	 */
	String app_id;
	String location_where;
	String location_name;
	String location_longitude;
	String location_latitude;

	public ProviderLocationPatchMeta() {
	}

	/**
	 * The address must not be null. Example: a longitude of 116.4 becomes "116.4" through
	 * String.valueOf. The detail line is not copied.
	 */
	public ProviderLocationPatchMeta(LocationAddressInfoMeta addressInfo) {
		this.location_where = addressInfo.getWhere();
		this.location_name = addressInfo.getName();
		this.location_longitude = String.valueOf(addressInfo.getLng());
		this.location_latitude = String.valueOf(addressInfo.getLat());
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getApp_id() {
		return app_id;
	}

	public String getLocation_where() {
		return location_where;
	}

	public String getLocation_name() {
		return location_name;
	}

	public String getLocation_longitude() {
		return location_longitude;
	}

	public String getLocation_latitude() {
		return location_latitude;
	}
}
