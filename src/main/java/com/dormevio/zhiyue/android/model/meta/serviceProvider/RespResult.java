/*
 * Holds a status code and a message; it can be built empty or with both values, and each can be
 * changed through a setter.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

/**
 * The status part of a service provider reply: code 0 means success, and message tells why not.
 */
public class RespResult implements Serializable {

	int code;
	String message;

	/**
	 * This form leaves code at 0 and message null.
	 */
	public RespResult() {
	}

	public RespResult(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
