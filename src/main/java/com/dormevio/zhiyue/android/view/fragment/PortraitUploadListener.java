/*
 * Reports the result of an avatar upload to the user and updates the portrait step on success.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ImageUploadTask;

/**
 * Callback to handle avatar upload.
 * 
 * 
 */
class PortraitUploadListener implements ImageUploadTask.ImageUploadListener {
	final FragmentGuidePortrait portrait;

	PortraitUploadListener(FragmentGuidePortrait portrait) {
		this.portrait = portrait;
	}

	@Override
	public void onUploadResult(Bitmap bitmap, String errorMsg, String avatarUrl, Exception e) {
		// An exception takes precedence over an error message, and success needs both to be
		// absent; on success a null bitmap still refreshes app data but leaves avatarView and
		// avatarUrl unchanged.
		if (null != e) {
			ToastUtils.showError(portrait.getActivity(), e);
		} else if (StringUtils.isNotBlank(errorMsg)) {
			ToastUtils.show(portrait.getActivity(), "上传图片失败：" + errorMsg);
		} else {
			if (bitmap != null) {
				portrait.avatarView.setImageBitmap(bitmap);
				portrait.avatarUrl = avatarUrl;
			}
			ZhiyueApplication.getInstance().refreshData();
			ToastUtils.show(portrait.getActivity(), "上传图片成功");
		}
	}
}
