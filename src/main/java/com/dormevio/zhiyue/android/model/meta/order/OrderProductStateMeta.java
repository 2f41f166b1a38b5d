/*
 * Read-only product statistics: a rate kept as a string, plus integer counts of total, finished,
 * comments and reviews.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderProductStateMeta implements Serializable {

	String rate;
	int total;
	int finishTotal;
	int comments;
	int reviews;

	public String getRate() {
		return rate;
	}

	public int getTotal() {
		return total;
	}

	public int getFinishTotal() {
		return finishTotal;
	}

	public int getComments() {
		return comments;
	}

	public int getReviews() {
		return reviews;
	}
}
