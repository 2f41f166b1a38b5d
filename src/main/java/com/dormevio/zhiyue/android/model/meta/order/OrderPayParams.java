package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderPayParams implements Serializable {


	// TODO variable OrderType
}
