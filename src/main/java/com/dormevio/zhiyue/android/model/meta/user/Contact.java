/*
 * A contact with name, phone, address and user id. The four-argument constructor takes userId,
 * name, address and phone in that order, which differs from the field order. All four are strings,
 * so swapped arguments still compile. userId has no setter.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

public class Contact implements Serializable {

	String name;
	String phone;
	String address;
	String userId;

	public Contact() {
	}

	public Contact(String userId, String name, String address, String phone) {
		this.userId = userId;
		this.name = name;
		this.address = address;
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getUserId() {
		return userId;
	}
}
