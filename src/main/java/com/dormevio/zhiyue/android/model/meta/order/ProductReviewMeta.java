package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;
import java.io.Serializable;

public class ProductReviewMeta implements Serializable {

	List<Object> images;
	String review;
	float rating;
	String creator;
	int status;
	long createTime;
	String productId;

	public List<Object> getImages() {
		return images;
	}

	public String getReview() {
		return review;
	}

	public float getRating() {
		return rating;
	}

	public String getCreator() {
		return creator;
	}

	public int getStatus() {
		return status;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getProductId() {
		return productId;
	}
}
