/*
 * Supplies the submit step for a DraftSaveTask: it uploads each image of the activity's draft,
 * joins the returned ids, then creates or updates the post through the app model. A failed image
 * upload returns an error message with code 1 before anything is posted. The result callback does
 * nothing.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.service.draft.ImageDraftUploader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadFactory;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;

import org.apache.http.HttpException;

class DraftUploadTask implements DraftSaveTask.ActionCallback {
    final PostClickListener post;
    final ZhiyueApplication zhiyueApplication;

    DraftUploadTask(PostClickListener postClickListener, ZhiyueApplication application) {
        post = postClickListener;
        this.zhiyueApplication = application;
    }

    @Override
    public void onSubmitResult(boolean success, ActionMessage actionMessage) {
    }

    @Override
    public ActionMessage submitDraft() throws HttpException, ApiException {
        // The uploader works from the app's shared directory path.
        String sharedPath = zhiyueApplication.getSystemManagers().getSharedDir().getAbsolutePath();
        ImageDraftUploader uploader = new ImageDraftUploader(sharedPath,
                new ImageUploadFactory(zhiyueApplication.getModel()));

        ImagePostResult result;
        ActionMessage ret = null;
        String ids = "";

        // A null image list skips uploading and sends an empty id string.
        if (post.activity.draft.getImages() != null) {
            for (ImageDraftImpl img : post.activity.draft.getImages()) {
                result = uploader.upload(img).postResult;
                // A missing result or a nonzero action code returns at once, so later images are
                // not uploaded.
                if (result == null
                        || result.getActionMessage().getCode() != 0) {
                    return new ActionMessage(1, "图片上传失败");
                }
                // Each id is followed by a semicolon: ids a and b give "a;b;".
                ids += result.getActionMessage().getMessage() + ";";
            }
        }
        // A non-blank draft id means an existing post, so it is updated; otherwise a new one is
        // posted.
        if (StringUtils.isNotBlank(post.activity.draft.getId())) {
            ret = zhiyueApplication.getModel().updateContribute(
                    post.activity.draft.getId(), post.activity.draft.getPostText(),
                    ids, post.activity.draft.getTargets());

        } else {
            ret = zhiyueApplication.getModel().postContribute(
                    post.activity.draft.getPostText(), ids,
                    post.activity.draft.getTargets());

        }
        return ret;

    }
}
