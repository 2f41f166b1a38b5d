/*
 * Submit callback for a draft send. submitArticle resolves the draft's image ids, builds the post
 * text and calls the model to update an existing article or post a new one. Image ids come either
 * from uploading the draft images with ImageIdCollector or, when the caller has already uploaded
 * media, from extraText and uploadedImageId. handleResult deletes the saved draft on success and
 * copies any reward exp and score to the activity, where the share dialog later reads them. On
 * failure it sets the draft state to 3 and shows the server message.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.DraftUploadTask;

import org.apache.http.HttpException;

/**
 * 投稿提交回调
 */

class TougaoSubmitCallback implements
        DraftUploadTask.Callback {
    final TougaoPreviewActivity previewActivity;
    /**
     * True when ids were obtained beforehand. In that case extraText holds the id text appended to
     * the post and uploadedImageId holds the single id.
     */
    final boolean imagesAlreadyUploaded;
    final TougaoDraft draft;
    final String extraText;
    final String uploadedImageId;

    TougaoSubmitCallback(TougaoPreviewActivity previewActivity,boolean imagesAlreadyUploaded,TougaoDraft draft, String extraText,
                         String uploadedImageId) {
        this.previewActivity=previewActivity;
        this.imagesAlreadyUploaded=imagesAlreadyUploaded;
        this.draft = draft;
        this.extraText = extraText;
        this.uploadedImageId = uploadedImageId;
    }

        @Override
        public ActionMessage submitArticle()
                throws HttpException, ApiException {
            String imageIds = null;
            String imageId = null;
            String fullText = null;
            ActionMessage message = null;
            if (!imagesAlreadyUploaded) {
                // Resolve images.
                ImageIdCollector uploader = new ImageIdCollector();

                ActionMessage result = uploader.uploadImages(previewActivity.zhiyueModel,
                        draft.getImages());
                // A non-null message from the upload is returned as the result immediately, and no
                // article is posted or updated.
                if (result != null) {
                    return result;
                }

                imageIds = uploader.imageIdsText;
                imageId = uploader.imageId;
            } else {
                imageIds = extraText;
                imageId = uploadedImageId;
            }

            // The id text is appended directly to the post text; for example, post text "abc" and
            // id text "xyz" give "abcxyz".
            fullText = draft.getPostText() + imageIds;

            // A non-blank item id selects updateArticle for that item; a blank or absent item id
            // posts a new article instead.
            if (StringUtils.isNotBlank(draft.getItemId())) {
                String title = draft.getTitle();
                String text = draft.getPostText() + imageIds;
                String contactName = null;
                String contactPhone = null;
                // Contact name and phone stay null when the draft has no contact.
                if (draft.getContact() != null) {
                    contactName = draft.getContact().getName();
                    draft.getContact().getAddress();
                    contactPhone = draft.getContact().getPhone();
                }
                message = previewActivity.zhiyueModel.updateArticle(
                        draft.getItemId(), title, text,
                        draft.getItemLink() != null ? draft.getItemLink()
                                .getLinkUrl() : null, contactName, previewActivity.location,
                        contactPhone,previewActivity.draftType);
            } else {
                String videoType="";
                // A video type is sent only for pre-uploaded media: the first image's PEEK gives
                // "1", TAKE gives "2" and anything else gives "". This path requires at least one
                // draft image.
                if(imagesAlreadyUploaded)
                {
                    ImageDraftImpl d=draft.getImages().get(0);
                    if(d.getVideoType()== ImageDraftImpl.VIDEO_TYPE.PEEK)
                        videoType="1";
                    else if(d.getVideoType()== ImageDraftImpl.VIDEO_TYPE.TAKE)
                        videoType="2";
                }

                message = previewActivity.zhiyueModel.postArticleWithLink(fullText,
                        imageId, "0", draft.getTitle(), null,
                        previewActivity.lbs, previewActivity.clipId,
                        draft.getTagInfoId(),
                        previewActivity.hasContact(draft) ? 1 : 0,
                        draft.getTagId(), draft.getEntry(),draft.getIssueId(),
                        draft.getItemLink() != null ? draft.getItemLink()
                                .getLinkUrl() : null,previewActivity.draftType,previewActivity.location, videoType);
            }
            return message;
        }

        @Override
        public void handleResult(boolean success, ActionMessage result) {
            if (success) {
                previewActivity.draftDb.deleteDraft(previewActivity.clipId);
                if (result instanceof TougaoActionMessage
                        && ((TougaoActionMessage) result).result == 1) {
                    previewActivity.listHeader
                            .setDirty(true);
                }
                if(result instanceof TougaoActionMessage)
                {
                    TougaoActionMessage.Data d=((TougaoActionMessage) result).getData();
                    if(d!=null && d.getReward()!=null) {
                        previewActivity.exp = d.getReward().getExp();
                        // The score is stored as text, so a score of 5 becomes "5". Both values
                        // stay unchanged when the data or the reward is null.
                        previewActivity.score = String.valueOf(d.getReward().getScore());
                    }
                }
            } else {
                // A blank server message shows nothing, but the draft still gets state 3.
                previewActivity.draftDb.updateState(3,
                        previewActivity.clipId);
                if (StringUtils.isNotBlank(result.getMessage())) {
                    previewActivity.showMessage(result.getMessage());
                }
            }
        }
    };
