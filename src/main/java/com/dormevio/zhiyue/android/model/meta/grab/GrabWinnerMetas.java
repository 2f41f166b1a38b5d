package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabWinnerMetas implements Serializable {

	String data;
	int code;

	public String getData() {
		return data;
	}

	public int getCode() {
		return code;
	}
}
