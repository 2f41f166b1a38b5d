/*
 * Passes a saved thumbnail path on to the uploader's thumbnail upload. A failed save is ignored,
 * so no upload starts.
 */
package com.dormevio.zhiyue.android.service.draft;

class ThumbnailCallbackImpl implements VideoUploader.ThumbnailCallback {
    final VideoUploader owner;

    ThumbnailCallbackImpl(VideoUploader owner) {
        this.owner = owner;
    }

    @Override
    public void success(String path) {
        owner.uploadThumbnail(path);
    }

    @Override
    public void fail() {
    }
}
