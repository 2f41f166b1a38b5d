package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;

public class CityMetaBean implements Serializable {

	int code;
	String data;

	public int getCode() {
		return code;
	}

	public String getData() {
		return data;
	}
}
