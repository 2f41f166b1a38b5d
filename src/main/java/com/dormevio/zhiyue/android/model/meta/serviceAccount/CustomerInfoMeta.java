/*
 * Read-only customer record of app_customer_id and name strings.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class CustomerInfoMeta implements Serializable {

	String app_customer_id;
	String name;

	public String getApp_customer_id() {
		return app_customer_id;
	}

	public String getName() {
		return name;
	}
}
