package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;

public class CityMetaBean implements Serializable {

	String code;
	String data;

	public String getCode() {
		return code;
	}

	public String getData() {
		return data;
	}
}
