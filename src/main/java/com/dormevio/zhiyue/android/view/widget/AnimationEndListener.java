/*
 * Forwards the end of an animation to the owning SwipeTouchHelper by calling its offsetLayout;
 * start and repeat events are ignored.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	final SwipeTouchHelper owner;

	AnimationEndListener(SwipeTouchHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.offsetLayout();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
