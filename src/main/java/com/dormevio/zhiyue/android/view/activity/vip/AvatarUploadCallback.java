/*
 * Reports the outcome of an avatar upload on VipCodeLoginRegestUserInfoActivity. An exception
 * takes precedence over an error message. Only when both are absent does it show the bitmap, add
 * the local path to imageDrafts as an ImageDraftImpl and mark the avatar as changed.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ImageUploadTask;

class AvatarUploadCallback implements ImageUploadTask.ImageUploadCallback {
	final VipCodeLoginRegestUserInfoActivity activity;

	AvatarUploadCallback(VipCodeLoginRegestUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(Bitmap bitmap, String localPath, String errorMsg, Exception e) {
		if (e != null) {
			ToastUtils.showError(activity.getActivity(), e);
		} else {
			if (StringUtils.isNotBlank(errorMsg)) {
				activity.showMessage("上传图片失败：" + errorMsg);
			} else {
				ImageView avatarView = (ImageView) activity.findViewById(R.id.iv_veui_avatar);
				avatarView.setImageBitmap(bitmap);
				ImageDraftImpl draft = new ImageDraftImpl(localPath, true);
				activity.imageDrafts.add(draft);
				activity.showMessage("上传图片成功");
				// avatarChanged is set only on this success branch, so a failed upload leaves it
				// as it was.
				activity.avatarChanged = true;
			}
		}
	}
}
