package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class ProductModifyMeta implements Serializable {

	String suspended;

	public void setSuspended(String suspended) {
		this.suspended = suspended;
	}
}
