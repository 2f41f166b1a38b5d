/*
 * Posts an article draft as a background action. doAction first uploads the draft's images through
 * an ImageIdCollector. Only when that upload returns no message does it post the article, with the
 * collected image id text appended to the post text. onResult shows a notice naming the draft only
 * when the action failed; success produces nothing here.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;

import org.apache.http.HttpException;

/**
 * 文章发帖
 * 
 */
class ArticlePostCallback implements DraftSaveTask.ActionCallback {
    private final PublishActivity publishActivity;
    private final ArticleDraft draft;

    ArticlePostCallback(PublishActivity publishActivity, ArticleDraft draft) {
        this.publishActivity = publishActivity;
        this.draft = draft;
    }

    @Override
    public void onResult(boolean success, ActionMessage actionMessage) {
        if (!success) {
            // 上传失败
            String title = draft.getTitle();
            // Titles longer than ten characters are cut for the notice, so a 15-character title
            // shows its first 10 characters followed by "...".
            if (title.length() > 10)
                title = title.substring(0, 10) + "...";
            publishActivity.notice(String.format(publishActivity.getString(R.string.error_upload_failed), title));
        }
    }

    @Override
    public ActionMessage doAction() throws HttpException, ApiException {
        ImageIdCollector imgCollector = new ImageIdCollector();
        // A non-null message from the upload ends the action and is returned unchanged. Null lets
        // the post below read imageIdsText and imageId from the collector.
        ActionMessage am = imgCollector.uploadImages(publishActivity.zhiyueModel, draft.getImages());
        if (am == null) {
            // The clip id and note come from the activity's current draft rather than the draft
            // passed in. Title, location, target, tag and entry come from the passed draft.
            am = publishActivity.zhiyueModel.postArticle(draft.getPostText() + imgCollector.imageIdsText, imgCollector.imageId, publishActivity.draft.getClipId(), draft.getTitle(),
                    publishActivity.draft.getNote(), draft.getLoc(), draft.getTarget(), 0, draft.getTagId(),draft.getEntry());
        }
        return am;
    }

}
