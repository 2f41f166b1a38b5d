/*
 * Reacts to an image being picked for a comment. It marks the image button selected when the
 * add-image view fired the event and toggles the keyboard for the edit text. It opens the owner's
 * third panel only once the picker holds at least one image.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class ImageSelectListener implements
		com.dormevio.zhiyue.android.view.activity.ImageInfoHelper.OnImageInfoChangedListener {
	final CommentInputView owner;
	final CuttInputView inputView;
	final Activity activity;

	ImageSelectListener(CommentInputView owner, CuttInputView inputView,
			Activity activity) {
		this.owner = owner;
		this.inputView = inputView;
		this.activity = activity;
	}

	@Override
	public void onImageSelected(View v) {
		// The image button is highlighted only when the event came from the add-image view.
		if (v == inputView.imageAddView) {
			inputView.imageButton.setSelected(true);
		}

		ViewUtils.toggleKeyboard(inputView.editText, activity, true);

		if (owner.imagePicker.getImageInfos().size() > 0)
			owner.showThirdPanel();
	}
}
