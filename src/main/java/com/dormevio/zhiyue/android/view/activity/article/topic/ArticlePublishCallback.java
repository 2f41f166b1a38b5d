package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;
import com.dormevio.zhiyue.android.view.widget.CityPickerDialogHelper;

import org.apache.http.HttpException;

/**
 * Uploads images and posts or updates the article, then handles the result on the page.
 */
class ArticlePublishCallback implements DraftSaveTask.ActionCallback {
    boolean isVideo;
    TougaoDraft tempDraft;
    String imgToTail;
    String tempCoverUrl;
    SubjectPostActivity activity;

    ArticlePublishCallback(SubjectPostActivity activity, boolean isVideo, TougaoDraft tempDraft, String imgToTail, String tempCoverUrl) {
        this.activity = activity;
        this.isVideo = isVideo;
        this.tempDraft = tempDraft;
        this.imgToTail = imgToTail;
        this.tempCoverUrl = tempCoverUrl;
    }

    @Override
    public void onPublishResult(boolean result, ActionMessage msg) {
        // The post button is re-enabled first, so a failed publish can be retried by the user.
        activity.rightButton.setClickable(true);
        activity.setLoading(false);
        if (result && msg instanceof TougaoActionMessage) {
            final TougaoActionMessage.Data data = ((TougaoActionMessage) msg).getData();
            activity.showToast("发布成功");
            // City apps with no area chosen (-1) ask for a city before sharing. Otherwise sharing
            // starts directly.
            if (ZhiyueApplication.getInstance().getModel().isCity() && activity.locationView.getAreaId() == -1) {
                Activity topAct = ActivityStack.getInstance().top();
                CityPickerDialogHelper helper = new CityPickerDialogHelper();
                helper.setOnCitySelectedListener(new ShareActionCallback(this,data,topAct));
                helper.showCityPicker(topAct, activity.subjectId).show();
            }else {
                activity.handleShareResult(result, msg, data);
            }


            // The last clip id is saved only when more than one clip is selected. It must parse as
            // a long.
            if (activity.selectedClipIds != null && activity.selectedClipIds.size() > 1) {
                CharSequence seletedClipId = activity.selectedClipIds
                        .get(activity.selectedClipIds.size() - 1);
                if (seletedClipId != null)
                    activity.userSettings
                            .setLastClipId(activity.zhiyueModel.getUserId(), Long
                                    .parseLong(seletedClipId.toString()));
            }

            activity.setResult(Activity.RESULT_OK);
            activity.finishSafe();


        }
    }

    @Override
    public ActionMessage publishArticle() throws HttpException,
            ApiException {
        try {
            activity.handler.post(new RefreshRunnable(this));
            ActionMessage actionMessage = null;
            // Tries up to 3 times and returns on the first response with code 0.
            for (int i = 0; i < 3; i++) {
                try {
                    String imageId = "";
                    String imageIds = "";
                    if (!isVideo) {
                        ImageIdCollector collector = new ImageIdCollector();
                        // A non-null result means the upload failed. That attempt is skipped, and
                        // after 3 failures the upload's message is returned.
                        actionMessage = collector.uploadImages(activity.zhiyueModel, tempDraft.getImages());
                        // a failed upload is retried
                        if (null != actionMessage) {
                            continue;
                        }
                        imageIds = collector.imageIdsText;
                        imageId = collector.imageId;
                    } else {
                        // Video posts reuse the tail text and cover URL they already have, with no
                        // image upload.
                        imageIds = imgToTail;
                        imageId = tempCoverUrl;
                    }
                    // An existing item id means an update; without one, a new article is posted.
                    if (StringUtils
                            .isNotBlank(tempDraft
                                    .getItemId())) {
                        actionMessage = activity.zhiyueModel
                                .updateArticle(
                                        tempDraft
                                                .getItemId(),
                                        tempDraft
                                                .getTitle(),
                                        tempDraft
                                                .getPostText()
                                                + imageIds,
                                        null,
                                        null,
                                        null);
                    } else {

                        String mVideoId = "";
                        if (isVideo) {
                            // Video posts assume the first draft image is an ImageDraftImpl
                            // describing the video. PEEK maps to "1", TAKE to "2", and any other
                            // type to "".
                            ImageDraftImpl tempImage = tempDraft.getImages().get(0);
                            if (tempImage.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
                                mVideoId = "1";
                            } else if (tempImage.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
                                mVideoId = "2";
                            }
                        }
                        actionMessage = activity.zhiyueModel
                                .postArticle(
                                        activity.bodyText
                                                + imageIds,
                                        imageId,
                                        "0",
                                        tempDraft
                                                .getTitle(),
                                        "", activity.locationView.getLbs(),
                                        activity.targetId, 0, null,
                                        tempDraft.getEntry(),
                                        tempDraft.getIssueId(), activity.locationView.getLocationName(),
                                        tempDraft.getItemLink() != null ? tempDraft
                                                .getItemLink()
                                                .getLinkUrl() : null, activity.locationView.getAreaId(), mVideoId);

                    }

                    if (actionMessage != null
                            && actionMessage.getCode() == 0) {

                        return actionMessage;
                    }

                } catch (Exception e) {
                    // Exceptions on the first two attempts are swallowed and retried. The third
                    // attempt rethrows.
                    if (i >= 2) {
                        throw e;
                    }
                }
            }
            // After 3 attempts without code 0 the last response is returned, which may be null.
            return actionMessage;
        } catch (HttpException e) {
            throw e;
        } catch (ApiException e) {
            throw e;
        }
    }
}
