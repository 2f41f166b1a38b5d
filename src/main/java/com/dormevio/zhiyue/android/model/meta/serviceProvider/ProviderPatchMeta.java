/*
 * Gathers the provider fields to change; each has its own setter and there are no getters.
 * Longitude and latitude are strings, as in ProviderLocationPatchMeta.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Without getters Jackson would find no properties to write. Field visibility ANY lets it
 * serialize the fields directly, and by default fields left null are written too.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ProviderPatchMeta implements Serializable {

	String app_id;
	String description;
	String landline;
	String telephone;
	String location_longitude;
	String location_latitude;
	String location_name;
	String location_where;

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLandline(String landline) {
		this.landline = landline;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setLocation_longitude(String location_longitude) {
		this.location_longitude = location_longitude;
	}

	public void setLocation_latitude(String location_latitude) {
		this.location_latitude = location_latitude;
	}

	public void setLocation_name(String location_name) {
		this.location_name = location_name;
	}

	public void setLocation_where(String location_where) {
		this.location_where = location_where;
	}
}
