/*
 * Uploads the activity's draft images and then posts the want entry, handling the result on the
 * activity. submitPost returns the upload's ActionMessage without posting when it is non-null.
 * Otherwise it appends the collected image id text to the post text and passes the collected image
 * id and the activity's headerState. onPostFinished re-enables the publish button. When the post
 * succeeded and there is a top activity, it shows the reward prompt, stores share data in the
 * result and goes back.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.vip.ScoreRewardPrompt;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;

import org.apache.http.HttpException;

class WantTougaoPostCallback implements DraftSaveTask.ActionCallback {
    final SecondHandWantTougaoActivity activity;

    WantTougaoPostCallback(SecondHandWantTougaoActivity secondHandWantTougaoActivity) {
        this.activity = secondHandWantTougaoActivity;
    }

    @Override
    public ActionMessage submitPost() throws HttpException, ApiException {
        ImageIdCollector imageIdCollector = new ImageIdCollector();
        ActionMessage uploadImages = imageIdCollector.uploadImages(this.activity.application.getModel(), this.activity.draft3.getImages());
        // headerState is passed in the position where the fragment callbacks pass a fixed 0.
        return uploadImages != null ? uploadImages : this.activity.application.getModel().postSecondHand(this.activity.draft3.getPostText() + imageIdCollector.imageIdsText, imageIdCollector.imageId, "0", this.activity.draft3.getTitle(), "", this.activity.draft3.getLoc(), this.activity.draft3.getTarget(), this.activity.headerState, this.activity.draft3.getTagId(), this.activity.draft3.getEntry(), this.activity.draft3.getIssueId(), this.activity.draft3.getTypeId(), String.valueOf(this.activity.draft3.getTradeType()), this.activity.draft3.getSalePrice(), this.activity.draft3.getOldPrice(), this.activity.draft3.getQualityLevel());
    }

    @Override
    public void onPostFinished(boolean success, ActionMessage actionMessage) {
        this.activity.publishButton.setClickable(true);
        Activity top = ActivityStack.getInstance().top();
        if (top != null && success) {
            new ScoreRewardPrompt(top, ScoreRewardPrompt.ScoreRuleType.POST, null).showPrompt(null, null);
            if (actionMessage instanceof SecondHandPostActionMessage) {
                SecondHandPostActionMessage.Share data = ((SecondHandPostActionMessage) actionMessage).getData();
                // The extras are added to the activity's own launching intent, and that same
                // intent is returned as the result instead of a new one.
                Intent intent = this.activity.getIntent();
                intent.putExtra("share", data);
                intent.putExtra("typeId", this.activity.draft3.getParentTypeId());
                intent.putExtra("typeName", this.activity.draft3.getTypeName());
                intent.putExtra("tradeType", this.activity.draft3.getTradeType());
                this.activity.setResult(Activity.RESULT_OK, intent);
            }
            // On failure the activity stays open and only the publish button is re-enabled.
            this.activity.back();
        }
    }
}
