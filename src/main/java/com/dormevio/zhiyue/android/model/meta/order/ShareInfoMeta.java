package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class ShareInfoMeta implements Serializable {

	String data;
	String result;

	public String getData() {
		return data;
	}

	public String getResult() {
		return result;
	}
}
