/*
 * Publishes the fragment's current draft once its video has been uploaded, passing the server's
 * video id and URL along.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.service.draft.VideoUploader;

class DraftListener implements VideoUploader.VideoUploadCallback {

    final SecondHandSaleTougaoFragment fragment;

    DraftListener(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoReady(String serverVideoId, String serverVideoUrl) {
        // Reads fragment.draft at callback time, so any edits made to the draft during the upload
        // are what gets published.
        fragment.publishDraft(fragment.draft, true, serverVideoId, serverVideoUrl);
    }

    /**
     * Progress is ignored, so no upload percentage reaches the UI through this listener.
     */
    @Override
    public void progress(String fileId, double percent) {

    }

    /**
     * Failure is ignored as well, so a failed upload leaves the draft unpublished with no message
     * shown here.
     */
    @Override
    public void fail(String message) {

    }

}
