/*
 * Listens for the end of the filter arrow's open or close animation and then clears the animation
 * from that arrow view.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.R;

class ArrowAnimationListener implements Animation.AnimationListener {

	final CommunityFilterController controller;
	final View anchorView;

	ArrowAnimationListener(CommunityFilterController controller, View anchorView) {
		this.controller = controller;
		this.anchorView = anchorView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The controller attaches this one listener to both the open and the close animation, so
		// whichever finishes clears the arrow the same way.
		anchorView.findViewById(R.id.filter_arrow).clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
}
