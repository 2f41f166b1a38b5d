/*
 * Posts a want entry built from the fragment's draft and handles the result. submitPost sends the
 * draft's text, title, location and trade fields without uploading images first. onPostFinished
 * re-enables the save button. Only when the post succeeded and there is a top activity does it
 * show the posting reward prompt, set a result with share data if the response carries it, and
 * finish the activity.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.vip.ScoreRewardPrompt;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;

import org.apache.http.HttpException;

class WantTougaoFragmentPostCallback implements DraftSaveTask.ActionCallback {
    final SecondHandWantTougaoFragment fragment;

    WantTougaoFragmentPostCallback(SecondHandWantTougaoFragment secondHandWantTougaoFragment) {
        this.fragment = secondHandWantTougaoFragment;
    }

    @Override
    public ActionMessage submitPost() throws HttpException, ApiException {
        // Unlike the callbacks that upload images, this one passes null as the image id and takes
        // the location from the draft's loc.
        return this.fragment.app.getModel().postSecondHand(this.fragment.draft.getPostText(), null, "0", this.fragment.draft.getTitle(), "", this.fragment.draft.getLoc(), this.fragment.draft.getTarget(), 0, this.fragment.draft.getTagId(), this.fragment.draft.getEntry(), this.fragment.draft.getIssueId(), this.fragment.draft.getTypeId(), String.valueOf(this.fragment.draft.getTradeType()), this.fragment.draft.getSalePrice(), this.fragment.draft.getOldPrice(), this.fragment.draft.getQualityLevel());
    }

    @Override
    public void onPostFinished(boolean success, ActionMessage actionMessage) {
        this.fragment.saveButton.setClickable(true);
        Activity top = ActivityStack.getInstance().top();
        // On failure, or when there is no top activity, the activity stays open and only the save
        // button is re-enabled, so save can be tapped again.
        if (top != null && success) {
            new ScoreRewardPrompt(top, ScoreRewardPrompt.ScoreRuleType.POST, null).showPrompt(null, null);
            if (actionMessage instanceof SecondHandPostActionMessage) {
                SecondHandPostActionMessage.Share data = ((SecondHandPostActionMessage) actionMessage).getData();
                Intent intent = new Intent();
                intent.putExtra("share", data);
                intent.putExtra("typeId", this.fragment.draft.getParentTypeId());
                intent.putExtra("typeName", this.fragment.draft.getTypeName());
                intent.putExtra("tradeType", this.fragment.draft.getTradeType());
                // The extras give the caller the share data along with the parent type id, type
                // name and trade type.
                this.fragment.activity.setResult(Activity.RESULT_OK, intent);
            }
            this.fragment.activity.finish();
        }
    }
}
