/*
 * Handles the end of an avatar upload for the profile activity: an exception is shown first, then
 * a non-blank error message, and otherwise the upload counts as successful.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ImageUploadTask.ImageUploadListener;

/**
 * 上传头像的回调
 *
 */
class ImageUploadCallback implements ImageUploadListener {
    final VipInfoActivityV2 activity;
    ImageUploadCallback(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onImageUploaded(Bitmap avatarBitmap, String errorMsg, String imageUrl, Exception exception) {
        if(exception != null) {
            ToastUtils.showError(this.activity.getActivity(), exception);
        } else if(StringUtils.isNotBlank(errorMsg)) {
            this.activity.showToast("上传图片失败：" + errorMsg);
        } else {
            // On success a null bitmap still refreshes data and runs checkProfileComplete; only
            // the avatar view update is skipped, so the view keeps its old image.
            if(avatarBitmap != null) {
                this.activity.avatarView.setImageBitmap(avatarBitmap);
            }

            this.activity.app.refreshData();
            this.activity.showToast("上传图片成功");
            this.activity.checkProfileComplete();
        }

    }
}
