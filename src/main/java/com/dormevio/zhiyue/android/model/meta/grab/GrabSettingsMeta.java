package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabSettingsMeta implements Serializable {

	String message;

	public String getMessage() {
		return message;
	}

	// TODO class GrabFee; class GrabType; class GrabData
}
