package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderMessageMeta implements Serializable {

	String id;
	String name;
	int enumStatus;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getEnumStatus() {
		return enumStatus;
	}

	// TODO variable OrderStatus; class OrderStatus
}
