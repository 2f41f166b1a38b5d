/*
 * Pair of amount and type strings fixed by the constructor. No setters exist, and amount stays
 * text rather than a number.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class PlaceProductData implements Serializable {

	String amount;
	String type;

	public PlaceProductData(String amount, String type) {
		this.amount = amount;
		this.type = type;
	}

	public String getAmount() {
		return amount;
	}

	public String getType() {
		return type;
	}
}
