/*
 * Read-only review entry: author, avatar, text, date as text, the author's customer id, and images
 * that reuse the same ImageReviews type as PostReviewMeta.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.ImageReviews;
import java.util.List;
import java.io.Serializable;

public class ReviewMeta implements Serializable {

	String avatar_image_url;
	String author;
	String text;
	List<ImageReviews> images;
	String date_added;
	String app_customer_Id;

	public String getAvatar_image_url() {
		return avatar_image_url;
	}

	public String getAuthor() {
		return author;
	}

	public String getText() {
		return text;
	}

	public List<ImageReviews> getImages() {
		return images;
	}

	public String getDate_added() {
		return date_added;
	}

	public String getApp_customer_Id() {
		return app_customer_Id;
	}
}
