package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;

import java.util.List;

public class AvatarSelector {
	final CharSequence choices[] = {
			"拍照", "从相册中选"
	};
	final Activity activity;
	Dialog dialog;
	final ImagePickHelper picker;

	public AvatarSelector(Activity activity, ImagePickHelper helper) {
		this.activity = activity;
		picker = helper;
	}

	public void show(boolean flag, int i, List<ImageDraftImpl> list) {
		show(flag, i, 0, 0, list, null);
	}

	public void show(boolean flag, int i, List<ImageDraftImpl> list, CharSequence acharsequence[]) {
		show(flag, i, 0, 0, list, null, acharsequence);
	}

	public void show(boolean flag, int i, List<ImageDraftImpl> list, DialogInterface.OnCancelListener oncancellistener) {
		show(flag, i, 0, 0, list, oncancellistener);
	}

	public void show(boolean flag, int i, int j, int k, List<ImageDraftImpl> list) {
		show(flag, i, j, k, list, null);
	}

	public void show(boolean flag, int i, int j, int k, List<ImageDraftImpl> list, DialogInterface.OnCancelListener oncancellistener) {
		show(flag, i, j, k, list, oncancellistener, null);
	}

	public void show(boolean flag, int maxCount, int targetWith, int taghHeight, List<ImageDraftImpl> list, DialogInterface.OnCancelListener oncancellistener, CharSequence acharsequence[]) {
		CharSequence acharsequence1[];
		if (acharsequence == null) {
			acharsequence1 = choices;
		} else {
			acharsequence1 = acharsequence;
		}
		dialog = ListDialogFactory.createListDialogWithCancel(activity, activity.getLayoutInflater(), activity.getString(R.string.btn_select_pic), acharsequence1, new CameraClickListener(this, list, targetWith, taghHeight, flag, maxCount), oncancellistener);
		dialog.show();
	}

	public void show(boolean flag, int maxCount, List<ImageDraftImpl> list, boolean albumOnly) {
		show(flag, maxCount, 0, 0, list, albumOnly, null);
	}

	public void show(boolean useCrop, int maxCount, int targetWith, int targetHeight, List<ImageDraftImpl> list, boolean albumOnly, DialogInterface.OnCancelListener oncancellistener) {
		if (!albumOnly) {
			show(useCrop, maxCount, targetWith, targetHeight, list, oncancellistener);
		} else {
			CharSequence acharsequence[] = {
					"从相册中选", "取消"
			};
			dialog = ListDialogFactory.createListDialogWithCancel(activity, activity.getLayoutInflater(), activity.getString(R.string.btn_select_pic), acharsequence, new AlbumClickListener(this, targetWith, targetHeight, useCrop, maxCount, list), oncancellistener);
			dialog.show();
		}
	}
}
