/*
 * Mutable wrapper around a list of strings; the setter keeps the caller's list itself, not a copy.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.io.Serializable;
import java.util.List;

/**
 * The phone numbers read from the device's contacts, sent to find which of them use the app.
 */
public class LocalContactMeta implements Serializable {

	List<String> contact;

	public List<String> getContact() {
		return contact;
	}

	public void setContact(List<String> contact) {
		this.contact = contact;
	}
}
