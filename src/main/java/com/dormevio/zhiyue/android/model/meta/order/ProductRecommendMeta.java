/*
 * Read-only reply of an integer code, a long time and a message.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class ProductRecommendMeta implements Serializable {

	int code;
	long time;
	String message;

	public int getCode() {
		return code;
	}

	public long getTime() {
		return time;
	}

	public String getMessage() {
		return message;
	}
}
