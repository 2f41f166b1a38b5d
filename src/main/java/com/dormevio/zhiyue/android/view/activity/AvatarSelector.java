/*
 * Builds and shows the photo-source list dialog and routes the user's choice into an
 * ImagePickHelper. Every show overload funnels into one of two full forms. The general form pairs
 * the item list with CameraClickListener, and the albumOnly form pairs it with AlbumClickListener.
 * Both hand over the picked-image list, crop flag, count limit and target size. The shown dialog
 * is stored in a field so those listeners can dismiss it after acting.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;

import java.util.List;

public class AvatarSelector {
	/**
	 * These are the default labels, camera then album. CameraClickListener reads index 0 as camera
	 * and index 1 as album, so this order matters.
	 */
	final CharSequence choices[] = {
			"拍照", "从相册中选"
	};
	final Activity activity;
	/**
	 * Overwritten by every show call, so only the most recent dialog is reachable for dismissal.
	 */
	Dialog dialog;
	final ImagePickHelper picker;

	public AvatarSelector(Activity activity, ImagePickHelper helper) {
		this.activity = activity;
		picker = helper;
	}

	public void show(boolean useCrop, int maxCount, List<ImageDraftImpl> list) {
		// A target size of 0 by 0 makes the listeners take the pickImage path rather than
		// openAlbum.
		show(useCrop, maxCount, 0, 0, list, null);
	}

	public void show(boolean useCrop, int maxCount, List<ImageDraftImpl> list, CharSequence items[]) {
		show(useCrop, maxCount, 0, 0, list, null, items);
	}

	public void show(boolean useCrop, int maxCount, List<ImageDraftImpl> list, DialogInterface.OnCancelListener cancelListener) {
		show(useCrop, maxCount, 0, 0, list, cancelListener);
	}

	public void show(boolean useCrop, int maxCount, int targetWidth, int targetHeight, List<ImageDraftImpl> list) {
		show(useCrop, maxCount, targetWidth, targetHeight, list, null);
	}

	public void show(boolean useCrop, int maxCount, int targetWidth, int targetHeight, List<ImageDraftImpl> list, DialogInterface.OnCancelListener cancelListener) {
		show(useCrop, maxCount, targetWidth, targetHeight, list, cancelListener, null);
	}

	public void show(boolean useCrop, int maxCount, int targetWidth, int targetHeight, List<ImageDraftImpl> list, DialogInterface.OnCancelListener cancelListener, CharSequence items[]) {
		CharSequence shownItems[];
		// Custom items replace only the labels; the listener still maps position 0 to the camera
		// and position 1 to the album.
		if (items == null) {
			shownItems = choices;
		} else {
			shownItems = items;
		}
		dialog = ListDialogFactory.createListDialogWithCancel(activity, activity.getLayoutInflater(), activity.getString(R.string.btn_select_pic), shownItems, new CameraClickListener(this, list, targetWidth, targetHeight, useCrop, maxCount), cancelListener);
		dialog.show();
	}

	public void show(boolean useCrop, int maxCount, List<ImageDraftImpl> list, boolean albumOnly) {
		show(useCrop, maxCount, 0, 0, list, albumOnly, null);
	}

	public void show(boolean useCrop, int maxCount, int targetWidth, int targetHeight, List<ImageDraftImpl> list, boolean albumOnly, DialogInterface.OnCancelListener cancelListener) {
		if (!albumOnly) {
			show(useCrop, maxCount, targetWidth, targetHeight, list, cancelListener);
		} else {
			// The second item is a cancel label, and AlbumClickListener just dismisses the dialog
			// for index 1.
			CharSequence items[] = {
					"从相册中选", "取消"
			};
			dialog = ListDialogFactory.createListDialogWithCancel(activity, activity.getLayoutInflater(), activity.getString(R.string.btn_select_pic), items, new AlbumClickListener(this, targetWidth, targetHeight, useCrop, maxCount, list), cancelListener);
			dialog.show();
		}
	}
}
