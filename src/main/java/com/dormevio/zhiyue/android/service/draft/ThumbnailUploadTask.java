/*
 * Background task that uploads a video's local thumbnail as an image, stores the resulting id on
 * the owning uploader and then refreshes the upload manager's info.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadFactory;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ThumbnailUploadTask extends AsyncQueryTask<ActionMessage> {
    final VideoUploader owner;
    final String path;

    ThumbnailUploadTask(VideoUploader owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult session) throws Exception {
        // A new uploader is built on each run from the model's cache directory and an upload
        // factory for the same model.
        ImageDraftUploader uploader = new ImageDraftUploader(
                owner.zhiyueModel.getSystemManagers().getCacheDir().getAbsolutePath(),
                new ImageUploadFactory(owner.zhiyueModel));
        // Uploads the local thumbnail. A successful upload's server message is kept as imageId for
        // the video tag.
        ImagePostResult img_post = uploader.upload(new ImageDraftImpl(
                this.path, true)).postResult;
        // A failed or missing result leaves owner.imageId unchanged, which is null if nothing set
        // it earlier.
        if (img_post != null && img_post.getActionMessage().getCode() == 0)
            owner.imageId = img_post.getActionMessage().getMessage();
        // 更新七牛上传信息
        owner.zhiyueModel.getQiniuUploadManager().updateQiniuInfo("withVideo");
    }
}
