/*
 * Handles taps in the general chooser. Index 0 starts the camera if the camera permission is
 * granted, and index 1 starts album picking the same way AlbumClickListener does. Both close the
 * selector's dialog, while any other index leaves it open.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.header.Permissions;

import java.util.List;

class CameraClickListener implements
		android.content.DialogInterface.OnClickListener {
	final AvatarSelector selector;
	final List images;
	final int targetWith;
	final int targetHeight;
	final boolean crop;
	final int maxCount;

	CameraClickListener(AvatarSelector selector, List images, int targetWith, int targetHeight, boolean crop, int maxCount) {
		this.selector = selector;
		this.images = images;
		this.targetWith = targetWith;
		this.targetHeight = targetHeight;
		this.crop = crop;
		this.maxCount = maxCount;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == 0) {
			// Without the permission only a toast is shown, and the dialog is still dismissed
			// below.
			if(!Permissions.hasPermission(this.selector.activity, "android.permission.CAMERA")) {
				ToastUtils.show(this.selector.activity, "无法打开相机，请在手机应用权限管理中打开生活圈的相机权限");
			} else {
				// In multi-select mode the picker's startVideoRecord is called with the shared
				// image list; otherwise startCamera is called with no arguments.
				if(this.selector.picker.multiSelect) {
					this.selector.picker.startVideoRecord(this.images);
				} else {
					this.selector.picker.startCamera();
				}
			}
			this.selector.dialog.dismiss();
		}else if(which == 1) {
			if (targetWith == 0 && targetHeight == 0)
				selector.picker.pickImage(crop, maxCount, images);
			else
				selector.picker.openAlbum(maxCount, targetWith, targetHeight, images);
			selector.dialog.dismiss();
		}
	}
}
