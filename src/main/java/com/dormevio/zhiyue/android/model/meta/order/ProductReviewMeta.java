/*
 * Read-only product review: images, the review text, a float rating, the creator as VoUserMe, a
 * string status, a long creation time, and the product and review ids.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import java.util.List;
import java.io.Serializable;

public class ProductReviewMeta implements Serializable {

	List<ImageInfo> images;
	String review;
	/**
	 * Stored as a float, so fractional ratings such as 4.5 are kept exactly as received.
	 */
	float rating;
	VoUserMe creator;
	String status;
	long createTime;
	String productId;
	String reviewId;

	public List<ImageInfo> getImages() {
		return images;
	}

	public String getReview() {
		return review;
	}

	public float getRating() {
		return rating;
	}

	public VoUserMe getCreator() {
		return creator;
	}

	public String getStatus() {
		return status;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getProductId() {
		return productId;
	}

	public String getReviewId() {
		return reviewId;
	}
}
