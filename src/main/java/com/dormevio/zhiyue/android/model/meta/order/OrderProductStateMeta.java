package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;
import java.io.Serializable;

public class OrderProductStateMeta implements Serializable {

	String rate;
	int total;
	int finishTotal;
	List<Object> comments;
	List<Object> reviews;

	public String getRate() {
		return rate;
	}

	public int getTotal() {
		return total;
	}

	public int getFinishTotal() {
		return finishTotal;
	}

	public List<Object> getComments() {
		return comments;
	}

	public List<Object> getReviews() {
		return reviews;
	}
}
