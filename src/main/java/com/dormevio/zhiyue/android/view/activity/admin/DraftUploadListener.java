/*
 * Video upload callback that acts only on completion: onVideoReady submits the activity's current
 * draft with the flag true plus the returned video url and thumbnail. Progress and failure reports
 * do nothing here.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.service.draft.VideoUploader;

/**
 * 视频上传完成后提交草稿
 */
class DraftUploadListener implements VideoUploader.VideoUploadCallback {
    final TougaoPreviewActivity previewActivity;

    DraftUploadListener(TougaoPreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void progress(String path, double percent) {

    }

    @Override
    public void onVideoReady(String url, String thumb) {
        previewActivity.submitDraft(previewActivity.draft, true, url, thumb);
    }

    @Override
    public void fail(String message) {

    }
}
