package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabWinnerMetas implements Serializable {

	String data;
	String code;

	public String getData() {
		return data;
	}

	public String getCode() {
		return code;
	}
}
