/*
 * Read-only pay result of an integer type and a status message text.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderPayMeta implements Serializable {

	int type;
	String payStatusMessage;

	public int getType() {
		return type;
	}

	public String getPayStatusMessage() {
		return payStatusMessage;
	}
}
