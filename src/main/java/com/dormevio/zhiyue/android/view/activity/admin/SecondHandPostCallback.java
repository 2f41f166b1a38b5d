/*
 * Posts a second-hand listing built from the sale screen's draft2. doAction uploads the images
 * and, only if that yields no message, calls postSecondHand with the text, image ids and the
 * trade, price and quality fields. onResult re-enables the publish button first. If an activity is
 * on top and the post succeeded, it shows the posting reward prompt, may hand share and type data
 * back, and closes the screen.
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

/**
 * 二手发帖回调
 * 
 */
class SecondHandPostCallback implements DraftSaveTask.ActionCallback {
    private final SecondHandSaleTougaoActivity activity;

    SecondHandPostCallback(SecondHandSaleTougaoActivity jyTougaoActivity) {
        this.activity = jyTougaoActivity;
    }

    @Override
    public ActionMessage doAction() throws HttpException, ApiException {
        ImageIdCollector imgCollector = new ImageIdCollector();
        // The model comes from the application, not from a field on the activity.
        ActionMessage am = imgCollector.uploadImages(activity.application.getZhiyueModel(), activity.draft2.getImages());
        if (am == null) {
            // The clip id is fixed as "0", the note is empty, and the trade type is passed as its
            // decimal string. headerState is read from the activity.
            am = activity.application.getZhiyueModel().postSecondHand(activity.draft2.getPostText() + imgCollector.imageIdsText, imgCollector.imageId, "0", activity.draft2.getTitle(), "",
                    activity.draft2.getLoc(), activity.draft2.getTarget(), activity.headerState, activity.draft2.getTagId(), activity.draft2.getEntry(), activity.draft2.getIssueId(),
                    activity.draft2.getTypeId(), String.valueOf(activity.draft2.getTradeType()), activity.draft2.getSalePrice(), activity.draft2.getOldPrice(), activity.draft2.getQualityLevel());
        }
        return am;
    }

    @Override
    public void onResult(boolean success, ActionMessage actionMessage) {
        // The button is re-enabled before any check, so it becomes usable again on failure or when
        // no activity is on top.
        activity.publishButton.setClickable(true);
        Activity curActivity = ActivityStack.getInstance().top();
        // With an empty activity stack nothing further happens: no prompt, no result is set and
        // the screen stays open.
        if (curActivity == null) {
            return;
        }
        if (success) {
            ScoreRewardPrompt scoreRewardPrompt = new ScoreRewardPrompt(curActivity, ScoreRewardPrompt.ScoreRuleType.POST, null);
            scoreRewardPrompt.show(null, null);
            // Other message types skip setResult, so the caller gets whatever result was set
            // before, or RESULT_CANCELED if none was.
            if (actionMessage instanceof SecondHandPostActionMessage) {
                SecondHandPostActionMessage sharedMessage = (SecondHandPostActionMessage) actionMessage;
                SecondHandPostActionMessage.Share share = sharedMessage.getData();
                // The launching intent is reused as the result data, so the extras it arrived with
                // go back along with share and type info.
                Intent intent = activity.getIntent();
                intent.putExtra("share", share);
                intent.putExtra("typeId", activity.draft2.getParentTypeId());
                intent.putExtra("typeName", activity.draft2.getTypeName());
                intent.putExtra("tradeType", activity.draft2.getTradeType());
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.back();
        }
    }
}
