package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ServiceCategoryMetas implements Serializable {

	String data;

	public String getData() {
		return data;
	}
}
