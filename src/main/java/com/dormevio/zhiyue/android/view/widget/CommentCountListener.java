/*
 * Keeps the image-count badge of a comment input in step with the number of attached images, and
 * closes the image panel once that count drops to zero.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ImageCountHelper;

class CommentCountListener implements
		ImageCountHelper.ImageCountChangeListener {
	final CommentInputView owner;
	final CuttInputView inputView;

	CommentCountListener(CommentInputView owner, CuttInputView inputView) {
		this.owner = owner;
		this.inputView = inputView;
	}

	@Override
	public void onCountChanged(int oldCount, int newCount) {
		// A count of 3 shows "3". Zero or a negative count hides the badge and the panel and
		// unselects the image button.
		if (newCount > 0) {
			inputView.imageCountText.setText("" + newCount);
			inputView.imageCountText.setVisibility(View.VISIBLE);
		} else {
			inputView.imageCountText.setVisibility(View.GONE);
			inputView.imagePanel.setVisibility(View.GONE);
			inputView.imageButton.setSelected(false);
		}
	}
}
