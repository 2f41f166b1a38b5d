package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class ShareInfoMeta implements Serializable {

	String data;
	int result;

	public String getData() {
		return data;
	}

	public int getResult() {
		return result;
	}
}
