/*
 * Sends a second-hand sale post built from a fragment's draft, then closes the fragment's
 * activity. submitPost either reuses image ids given at construction or uploads the draft's images
 * first, and returns the upload's ActionMessage instead of posting when that is non-null. It then
 * gathers draft fields and the optional location view's values into one postSecondHand call.
 * onPostFinished re-enables the save button and dismisses the progress dialog. It then either
 * opens a city picker or sets a result carrying share data, and finishes the activity in every
 * case.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.vip.ScoreRewardPrompt;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;
import com.dormevio.zhiyue.android.view.widget.CityPickerDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

class SecondHandSalePostCallback implements DraftSaveTask.ActionCallback {
    final SecondHandSaleTougaoFragment fragment;
    /**
     * When true, extraText and imageId become the image part of the post and no upload happens.
     * This is also the only case in which the video source is filled in.
     */
    final boolean reuseUpload;
    final String extraText;
    final String imageId;
    final SecondHandTougaoDraft draft;

    SecondHandSalePostCallback(SecondHandSaleTougaoFragment fragment, boolean reuseUpload, String extraText, String imageId, SecondHandTougaoDraft draft) {
        this.fragment = fragment;
        this.reuseUpload = reuseUpload;
        this.extraText = extraText;
        this.imageId = imageId;
        this.draft = draft;
    }

    @Override
    public ActionMessage submitPost() throws HttpException, ApiException {
        String postImageId;
        String imageIdsText;
        if (this.reuseUpload) {
            imageIdsText = this.extraText;
            postImageId = this.imageId;
        } else {
            ImageIdCollector imageIdCollector = new ImageIdCollector();
            List<ImageDraftImpl> arrayList = new ArrayList<>();
            arrayList.addAll(this.draft.getImages());
            ActionMessage uploadImages = imageIdCollector.uploadImages(this.fragment.app.getModel(), arrayList);
            // A non-null message from the upload is returned as the post result, so in that case
            // no post is sent.
            if (uploadImages != null) {
                return uploadImages;
            }
            postImageId = imageIdCollector.imageId;
            imageIdsText = imageIdCollector.imageIdsText;
        }
        // Video source code sent with the post: "1" for PEEK, "2" for TAKE
        String videoSource = "";
        if (this.reuseUpload) {
            // Only the first image is checked, so in the reuse case the draft must hold at least
            // one image or get(0) throws. Any video type other than PEEK or TAKE leaves the source
            // empty.
            ImageDraftImpl imageDraftImpl = this.draft.getImages().get(0);
            videoSource = imageDraftImpl.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK ? "1" : imageDraftImpl.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE ? "2" : "";
        }
        String postText = this.draft.getPostText();
        String title = this.draft.getTitle();
        String target = this.draft.getTarget();
        String tagId = this.draft.getTagId();
        String entry = this.draft.getEntry();
        String issueId = this.draft.getIssueId();
        String typeId = this.draft.getTypeId();
        String tradeType = String.valueOf(this.draft.getTradeType());
        String salePrice = this.draft.getSalePrice();
        String oldPrice = this.draft.getOldPrice();
        String qualityLevel = this.draft.getQualityLevel();
        // With no location view, lbs and area name are empty and areaId is -1.
        String lbs = this.fragment.locationView == null ? "" : this.fragment.locationView.getLbs();
        int areaId = this.fragment.locationView == null ? -1 : this.fragment.locationView.getAreaId();
        // The image id text is appended straight onto the post text. The fixed "0", empty string
        // and 0 arguments are the same for every sale post.
        return this.fragment.app.getModel().postSecondHand(postText + imageIdsText, postImageId, "0", title, "", lbs, target, 0, tagId, entry, issueId, typeId, tradeType, salePrice, oldPrice, qualityLevel, areaId, this.fragment.locationView == null ? "" : this.fragment.locationView.getAreaName(), videoSource);
    }

    @Override
    public void onPostFinished(boolean success, ActionMessage actionMessage) {
        this.fragment.saveButton.setClickable(true);
        // The dialog is dismissed only if it exists and is still showing.
        if (!(this.fragment.progressDialog == null || !this.fragment.progressDialog.isShowing())) {
            this.fragment.progressDialog.dismiss();
        }
        // The city picker is attached to the activity just below the top of the stack.
        Activity activity = ActivityStack.getInstance().peekPrevious();
        // This branch runs in city mode when the location view's area id is still -1, whether or
        // not the post succeeded. It shows the city picker for the draft's item and sets RESULT_OK
        // with no data.
        if (ZhiyueApplication.getInstance().getModel().isCity() && this.fragment.locationView != null && this.fragment.locationView.getAreaId() == -1) {
            new CityPickerDialogHelper().showCityPicker(activity, this.draft.getItemId()).show();
            this.fragment.activity.setResult(Activity.RESULT_OK);
        } else {
            Activity top = ActivityStack.getInstance().top();
            // The reward prompt needs both a successful post and a top activity. The share intent
            // is set only if the response carries share data.
            if (top != null && success) {
                new ScoreRewardPrompt(top, ScoreRewardPrompt.ScoreRuleType.POST, null).showPrompt(null, null);
                if (actionMessage instanceof SecondHandPostActionMessage) {
                    SecondHandPostActionMessage.Share data = ((SecondHandPostActionMessage) actionMessage).getData();
                    Intent intent = new Intent();
                    intent.putExtra("share", data);
                    intent.putExtra("typeId", this.draft.getParentTypeId());
                    intent.putExtra("typeName", this.draft.getTypeName());
                    intent.putExtra("tradeType", this.draft.getTradeType());
                    this.fragment.activity.setResult(Activity.RESULT_OK, intent);
                }
            }
        }
        // The activity finishes on every path, failure included.
        this.fragment.activity.finish();
    }
}
