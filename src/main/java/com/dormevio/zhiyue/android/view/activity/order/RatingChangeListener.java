/*
 * Rating bar listener that writes each reported rating straight back onto the bar that sent it;
 * the stored activity is not read.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.RatingBar;

class RatingChangeListener implements
		android.widget.RatingBar.OnRatingBarChangeListener {

	RatingChangeListener(ProductCommentCustomerActivity parent) {
		this.activity = parent;
	}

	final ProductCommentCustomerActivity activity;

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		ratingBar.setRating(rating);
	}

}
