/*
 * When the activity's comment keyboard view is gone, a finger-down on the watched view calls
 * fillCommentInput on the activity.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触屏通知
 *
 */
class ArticleForumTouchListener implements View.OnTouchListener {

	final ArticleForumActivity activity;

	ArticleForumTouchListener(ArticleForumActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			if (activity.commentKeyboardView.getVisibility() == View.GONE)
				activity.fillCommentInput();
			// Returning false leaves the event unconsumed, so the touched view still handles it.
			return false;
		}
		return false;
	}

}
