package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderPayParams implements Serializable {



	public enum OrderType {
		OLD_ORDER, GRAB_ORDER, SERVICE_ORDER
	}
}
