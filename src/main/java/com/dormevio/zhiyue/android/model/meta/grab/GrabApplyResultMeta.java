package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabApplyResultMeta implements Serializable {

	String data;
	String message;

	public String getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}
