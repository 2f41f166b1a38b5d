/*
 * Serializable holder for one review image string, made empty or from a given string.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class ImageReviews implements Serializable {

	String image;

	public ImageReviews() {
	}

	public ImageReviews(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}
}
