package com.dormevio.zhiyue.android.model.meta.second_hands;

import java.io.Serializable;

public class SecondHandPostActionMessage implements Serializable {

	String data;

	public String getData() {
		return data;
	}

	// TODO class Share
}
