package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.VideoUploader;

/**
 * Posts the draft once the video upload is ready. Progress and failure are ignored.
 */
class DraftUploadCallback implements VideoUploader.VideoUploadCallback {
    SubjectPostActivity activity;
    TougaoDraft draft;

    DraftUploadCallback(SubjectPostActivity activity, TougaoDraft draft) {
        this.activity = activity;
        this.draft = draft;
    }

    @Override
    public void progress(String tag, double progress) {
    }

    @Override
    public void onVideoReady(String videoId, String url) {
        // The true flag marks this as the video path, together with the uploaded id and URL.
        activity.sendDraft(draft, true, videoId, url);
    }

    @Override
    public void fail(String tag) {

    }
}
