package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabActionMessage implements Serializable {

	int code;
	String message;
	String data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getData() {
		return data;
	}
}
