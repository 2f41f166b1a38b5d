/*
 * Order message whose int status can be read raw, or mapped onto OrderStatus by ordinal.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderMessageMeta implements Serializable {

	String id;
	String name;
	int status;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public OrderStatus getEnumStatus() {
		// Maps by ordinal: 0 gives un_confirm and 1 gives confirmed. Anything outside 0..1, such
		// as -1 or 2, gives null instead of throwing.
		return status >= 0 && status < OrderStatus.values().length ? OrderStatus.values()[status] : null;
	}


	public enum OrderStatus {
		un_confirm, confirmed
	}
}
