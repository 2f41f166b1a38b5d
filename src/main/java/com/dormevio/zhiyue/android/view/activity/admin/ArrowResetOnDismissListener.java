/*
 * Resets the sort label's trailing icon to a down arrow whenever the sort popup closes, by reading
 * the activity's sortText field.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.R;

class ArrowResetOnDismissListener implements PopupWindow.OnDismissListener {

	final SecondHandSaleTougaoActivity activity;

	/**
	 * Holds the activity so the dismiss callback can reach its sortText view.
	 */
	ArrowResetOnDismissListener(SecondHandSaleTougaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// Zero in the other three slots means no drawable there, so only the end-side arrow is
		// drawn.
		activity.sortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
	}

}
