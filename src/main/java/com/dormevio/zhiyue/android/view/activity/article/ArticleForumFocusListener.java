/*
 * Switches the activity window's keyboard adjustment as the watched view gains or loses focus,
 * while keeping the soft keyboard hidden when the window is entered in either case.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.WindowManager;

/**
 * focus通知
 *
 */
class ArticleForumFocusListener implements View.OnFocusChangeListener {

	final ArticleForumActivity activity;

	ArticleForumFocusListener(ArticleForumActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// With focus the window pans over the keyboard; without focus the layout is resized around
		// it.
		if (hasFocus)
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		else
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

	}

}
