/*
 * Serializable, read-only holder for one refund status number; the field has no setter.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class OrderDetailDataMetaRefund implements Serializable {

	int refund_status;

	public int getRefund_status() {
		return refund_status;
	}
}
