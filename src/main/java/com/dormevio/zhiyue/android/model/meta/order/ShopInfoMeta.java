/*
 * Describes a shop: its item id, name, phone, owner id and owner user, plus a string map of extra
 * parameters. Values arrive through the full constructor or the setters. The getters return them
 * as stored, except getOwnerName, which falls back to an empty string, and canMessage, which reads
 * the "msg" entry of params.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.util.Map;

public class ShopInfoMeta {
	public static final String PARAM_MSG = "msg";

	String itemId;
	String name;
	String tel;
	String ownerId;
	VoUserMe owner;
	Map<String, String> params;

	public ShopInfoMeta() {
	}

	public ShopInfoMeta(String itemId, String name, String tel, String ownerId, VoUserMe owner, Map<String, String> params) {
		this.itemId = itemId;
		this.name = name;
		this.tel = tel;
		this.ownerId = ownerId;
		this.owner = owner;
		this.params = params;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getItemId() {
		return itemId;
	}

	public String getName() {
		return name;
	}

	public String getTel() {
		return tel;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public VoUserMe getOwner() {
		return owner;
	}

	public void setOwner(VoUserMe owner) {
		this.owner = owner;
	}

	public String getOwnerName() {
		// Returns an empty string when either owner or its name is null, so the result is never
		// null.
		return owner != null && owner.getName() != null ? owner.getName() : "";
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public boolean canMessage() {
		// Allowed only when params exists and the msg entry is either absent or exactly "1"; for
		// example, msg "0" gives false and a null params map gives false.
		return params != null ? (params.get(PARAM_MSG) == null || params.get(PARAM_MSG).equals("1")) : false;
	}
}
