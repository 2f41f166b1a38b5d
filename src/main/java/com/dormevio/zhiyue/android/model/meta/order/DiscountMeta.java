package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class DiscountMeta implements Serializable {

	String result;
	String message;
	int discount;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public int getDiscount() {
		return discount;
	}
}
