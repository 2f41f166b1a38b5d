/*
 * File-load listener that runs before a QQ share. On success it continues with doShareToQQ, using
 * the VipManager and saved state captured at construction. On failure it shows the image-load
 * error toast and does not share. The uri and file arguments are not read.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.vip.VipManager;

import java.io.File;

class ImageLoadCallback implements BitmapRecycler.FileLoadListener {

	final CommunityActions owner;

	final VipManager fragment;

	final Bundle savedState;

	ImageLoadCallback(CommunityActions owner, VipManager VipManager,
			Bundle savedInstanceState) {
		this.owner = owner;
		this.fragment = VipManager;
		this.savedState = savedInstanceState;
	}

	@Override
	public void onImageLoaded(boolean success, String uri, File file) {
		if (success) {
			owner.doShareToQQ(fragment, savedState);
		} else {
			ToastUtils.show(owner.context, R.string.error_load_image_fail);
		}
	}
}
