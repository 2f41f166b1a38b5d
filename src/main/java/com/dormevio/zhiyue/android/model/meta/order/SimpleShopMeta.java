/*
 * Read-only shop summary: owner id, address and avatar, with lat and lng kept as strings that
 * callers must parse.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class SimpleShopMeta implements Serializable {

	String ownerAddress;
	String ownerId;
	String lat;
	String lng;
	String ownerAvatar;

	public String getOwnerAddress() {
		return ownerAddress;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getOwnerAvatar() {
		return ownerAvatar;
	}
}
