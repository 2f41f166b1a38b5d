package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabBarrageMeta implements Serializable {

	String normal;
	String now;
	String error;
	int code;

	public String getNormal() {
		return normal;
	}

	public String getNow() {
		return now;
	}

	public String getError() {
		return error;
	}

	public int getCode() {
		return code;
	}
}
