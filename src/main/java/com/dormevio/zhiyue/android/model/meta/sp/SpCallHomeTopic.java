package com.dormevio.zhiyue.android.model.meta.sp;

import java.io.Serializable;

public class SpCallHomeTopic implements Serializable {

	String data;
	int page;

	public String getData() {
		return data;
	}

	public int getPage() {
		return page;
	}

	// TODO class DataEntity
}
