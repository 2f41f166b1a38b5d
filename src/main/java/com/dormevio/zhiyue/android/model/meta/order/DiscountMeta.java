/*
 * Read-only discount reply of an integer result code, a message and an integer discount.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class DiscountMeta implements Serializable {

	int result;
	String message;
	int discount;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public int getDiscount() {
		return discount;
	}
}
