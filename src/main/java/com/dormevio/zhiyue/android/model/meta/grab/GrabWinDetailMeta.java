package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabWinDetailMeta implements Serializable {

	String data;

	public String getData() {
		return data;
	}
}
