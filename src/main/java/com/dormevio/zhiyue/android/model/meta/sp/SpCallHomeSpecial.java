package com.dormevio.zhiyue.android.model.meta.sp;

import java.io.Serializable;

public class SpCallHomeSpecial implements Serializable {

	String data;

	public String getData() {
		return data;
	}

	// TODO class DataEntity
}
