/*
 * Swaps an arrow image to the upward product icon once its animation ends; start and repeat events
 * do nothing. The view given at construction must be an ImageView, or the cast in onAnimationEnd
 * throws ClassCastException.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;

class UpArrowAnimationListener implements Animation.AnimationListener {

    final ShopProductListActivity activity;
	final View view;

	UpArrowAnimationListener(ShopProductListActivity activity,
			View view) {
		this.activity = activity;
		this.view = view;
	}

	/**
	 * The image is set only after the animation finishes, so the old icon stays visible while it
	 * runs.
	 */
	public void onAnimationEnd(Animation animation) {
		((ImageView) this.view).setImageResource(R.drawable.ico_up_product);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
