/*
 * Applies an avatar upload result to VipEditUserInfoActivity: an exception is shown as an error
 * toast and a non-blank errorMsg as a notice with the message appended. Otherwise the avatar view
 * shows uploadBitmap, uriOrPath joins avatarDrafts and avatarChanged is set.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ImageUploader;

/**
 * Receives the outcome of an avatar upload for the profile editor.
 */
class EditUserInfoAvatarUploadCallback implements ImageUploader.UploadCallback {
    final VipEditUserInfoActivity activity;

    EditUserInfoAvatarUploadCallback(VipEditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageUploaded(Bitmap uploadBitmap, String uriOrPath,
            String errorMsg, Exception e) {
        // An exception wins over errorMsg; a non-blank errorMsg without an exception is still a
        // failure.
        if (e != null) {
            ToastUtils.showError(activity.getActivity(), e);
        } else {
            if (StringUtils.isNotBlank(errorMsg)) {
                activity.notice("上传图片失败：" + errorMsg);
            } else {
                ((ImageView) activity.findViewById(R.id.iv_veui_avatar))
                        .setImageBitmap(uploadBitmap);
                // The uploaded path is recorded and avatarChanged is set only on success, so a
                // failed upload leaves the saved avatar unchanged.
                activity.avatarDrafts.add(new ImageDraftImpl(uriOrPath, true));
                activity.notice("上传图片成功");
                // avatarDrafts, filled just above, is appended to rather than replaced, so several
                // successful uploads leave several drafts in it.
                activity.avatarChanged = true;
            }
        }
    }
}
