/*
 * Touch listener that calls ViewUtils.toggleKeyboard with true on each ACTION_DOWN, then returns
 * false so the touch still reaches the view's own handling.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class ShareTouchListener implements View.OnTouchListener {
	private final ShareActivity shareActivity;

	ShareTouchListener(ShareActivity shareActivity) {
		this.shareActivity = shareActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ViewUtils.toggleKeyboard(v, shareActivity.getApplicationContext(),
					true);
		}
		return false;
	}
}
