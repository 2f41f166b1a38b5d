/*
 * Read-only. Every field is a string except code, and timeStamp stays a string rather than a
 * number.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

/**
 * The server's answer to a payment request: the parameters that the WeChat payment request
 * carries, or a refusal's code and message.
 */
public class OrderPayParams implements Serializable {

	int code;
	String message;
	String appId;
	String partnerId;
	String prepayId;
	String nonceStr;
	String timeStamp;
	String packageValue;
	String sign;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getAppId() {
		return appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public String getSign() {
		return sign;
	}

	/**
	 * Three order kinds. Their ordinals 0, 1 and 2 follow the order of declaration, so reordering
	 * the constants changes any ordinal-based use.
	 */
	public enum OrderType {
		OLD_ORDER, GRAB_ORDER, SERVICE_ORDER
	}
}
