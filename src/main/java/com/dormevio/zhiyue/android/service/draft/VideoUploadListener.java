/*
 * Relays upload progress, success and failure from the upload manager to the uploader's callback,
 * but only when a callback is set.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;

class VideoUploadListener implements QiniuUploadManager.OnVideoUploadListener {
    final VideoUploader owner;

    VideoUploadListener(VideoUploader owner) {
        this.owner = owner;
    }

    @Override
    public void progress(String id, double progress) {
        if (owner.callback != null)
            owner.callback.progress(id, progress);
    }

    @Override
    public void success(String url) {
        // The URL is stored before the callback runs. URL u and image id i give
        // "[video=u,img=i]\n".
        owner.videoUrl = url;
        if(owner.callback!=null)
        owner.callback.onVideoReady(owner.imageId, "[video=" + owner.videoUrl + ",img=" + owner.imageId + "]\n");
    }

    @Override
    public void failed(String msg) {
        if (owner.callback != null)
            owner.callback.fail(msg);
    }
}
