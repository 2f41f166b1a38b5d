/*
 * Handles the result of a like request for one winner, reaching the button, the activity and the
 * meta through the owning AgreeClickListener. The callback updates that same meta, so the next
 * click on the listener sees the new state.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AgreeCallback implements AsyncQueryTask.QueryCallback {

    final AgreeClickListener owner;

    AgreeCallback(AgreeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
        // Blocks repeat taps while the request is running; handle turns clicking back on in every
        // outcome.
        owner.activity.contentView.findViewById(R.id.btn_like_user_third).setClickable(false);
        owner.activity.showToast(owner.activity.getString(R.string.grab_notice_setting));
    }

    @Override
    public void handle(Exception e, Object result, int errorCode) {
        owner.activity.contentView.findViewById(R.id.btn_like_user_third).setClickable(true);
        // A thrown exception and a null result both count as failure, and the counts stay
        // unchanged.
        if (e != null || result == null) {
            owner.activity.showToast("点赞失败，请重试");
            return;
        }
        // success
        int agreed = owner.meta.getAgrees();
        owner.meta.setAgrees(agreed + 1);
        owner.meta.setAgreed(1);
        // The local copy is bumped to match the stored count, so the label shows the new value.
        agreed = agreed + 1;
        String count = agreed + "";
        // Counts of 10000 or more are shown in 万 units using integer division; for example, 23456
        // becomes "2万".
        if (agreed >= 10000) {
            count = (agreed / 10000) + "万";
        }
        String text = owner.activity.getString(R.string.grab_winner_user_liked_text) + "(" + count + ")";
        // The index of the opening bracket tells formatLikeText where the count part of the label
        // starts.
        int indexLeft = text.indexOf("(");
        ((Button)owner.activity.contentView.findViewById(R.id.btn_like_user_third)).setText(owner.activity.formatLikeText(text, indexLeft));
    }
}
