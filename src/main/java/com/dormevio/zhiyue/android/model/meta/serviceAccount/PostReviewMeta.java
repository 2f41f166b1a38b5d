/*
 * Collects one review for an order: three integer scores, text, an anonymous flag, the product id
 * and attached images. Each value is set and read through its own accessor. Nothing is checked or
 * defaulted, so unset scores stay 0, anonymous stays false, and the strings and image list stay
 * null.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;
import java.util.List;

public class PostReviewMeta implements Serializable {

	String order_id;
	int score_1;
	int score_2;
	int score_3;
	String text;
	boolean anonymous;
	String product_id;
	List<ImageReviews> images;

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setScore_1(int score_1) {
		this.score_1 = score_1;
	}

	public void setScore_2(int score_2) {
		this.score_2 = score_2;
	}

	public void setScore_3(int score_3) {
		this.score_3 = score_3;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setImages(List<ImageReviews> images) {
		// Keeps the caller's list itself rather than a copy, so later changes to that list show up
		// here.
		this.images = images;
	}

	public String getOrder_id() {
		return order_id;
	}

	public int getScore_1() {
		return score_1;
	}

	public int getScore_2() {
		return score_2;
	}

	public int getScore_3() {
		return score_3;
	}

	public String getText() {
		return text;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	public String getProduct_id() {
		return product_id;
	}

	public List<ImageReviews> getImages() {
		return images;
	}
}
