/*
 * Mutable postal address using snake_case field names. Most fields have both a getter and a
 * setter, but address_id is read-only, and street_id, country_id, zone_id and city_id are
 * write-only.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class AddressDetailMeta implements Serializable {

	String address_id;
	String zone;
	String city;
	String region;
	String address;
	String shipping_telephone;
	String fullname;
	/**
	 * default is a reserved word in Java and cannot be a field name, so the flag is stored here
	 * and exposed as isDefault and setDefault.
	 */
	boolean defaultValue;
	/**
	 * Each id field sits apart from its matching name field, such as region beside region_id. They
	 * are set by separate calls, so updating one does not change the other.
	 */
	String region_id;
	String street_id;
	String country_id;
	String zone_id;
	String city_id;

	public String getAddress_id() {
		return address_id;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getShipping_telephone() {
		return shipping_telephone;
	}

	public void setShipping_telephone(String shipping_telephone) {
		this.shipping_telephone = shipping_telephone;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public boolean isDefault() {
		return defaultValue;
	}

	public void setDefault(boolean defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getRegion_id() {
		return region_id;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public void setStreet_id(String street_id) {
		this.street_id = street_id;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public void setZone_id(String zone_id) {
		this.zone_id = zone_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
}
