/*
 * Confirms a contributed article. doAction treats the draft as an ArticlePostDraft and appends one
 * image tag per draft image to the post text. It then sends the contribution id, clip, title,
 * text, note and tag to confirmContrib. onResult is empty, so neither success nor failure is
 * reported from here.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;

import java.util.List;

import org.apache.http.HttpException;

/**
 * 贡献稿确认
 * 
 */
class ContribConfirmCallback implements DraftSaveTask.ActionCallback {
    private final PublishActivity publishActivity;
    private final ArticleDraft draft;

    ContribConfirmCallback(PublishActivity publishActivity, ArticleDraft draft) {
        this.publishActivity = publishActivity;
        this.draft = draft;
    }

    @Override
    public void onResult(boolean success, ActionMessage actionMessage) {
    }

    @Override
    public ActionMessage doAction() throws HttpException, ApiException {
        // The cast throws ClassCastException for any other ArticleDraft type, so this callback
        // must be built with an ArticlePostDraft.
        ArticlePostDraft ar = (ArticlePostDraft) draft;
        List<ImageDraftImpl> draftImages = ar.getImages();
        String imgStr = "";
        // Image paths are embedded directly, with no upload step. For example, images at paths a
        // and b add "[image=a]\n[image=b]\n", and a null list adds nothing.
        if (draftImages != null) {
            for (ImageDraftImpl imgUrl : draftImages) {
                imgStr += "[image=" + imgUrl.getPath() + "]\n";
            }
        }
        return publishActivity.zhiyueModel.confirmContrib(ar.getContribId(), ar.getClipId(), ar.getTitle(), ar.getPostText() + imgStr, ar.getNote(), ar.getTagId());
    }
}
