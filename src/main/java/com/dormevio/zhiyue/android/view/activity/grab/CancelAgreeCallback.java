/*
 * Handles the result of an unlike request. On success it lowers the shared meta's like count,
 * clears its agreed flag and rewrites the button label, dropping the bracketed count once the
 * count reaches zero.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CancelAgreeCallback implements AsyncQueryTask.QueryCallback {

    final AgreeClickListener owner;

    CancelAgreeCallback(AgreeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
        // Blocks repeat taps until handle runs, and shows the same notice as a like does.
        owner.activity.contentView.findViewById(R.id.btn_like_user_third).setClickable(false);
        owner.activity.showToast(owner.activity.getString(R.string.grab_notice_setting));
    }

    @Override
    public void handle(Exception e, Object result, int errorCode) {
        owner.activity.contentView.findViewById(R.id.btn_like_user_third).setClickable(true);
        // On failure, the meta and the label stay as they were.
        if (e != null || result == null) {
            owner.activity.showToast("取消点赞失败，请重试");
            return;
        }
        // success
        int agreed = owner.meta.getAgrees();
        owner.meta.setAgrees(agreed - 1);
        owner.meta.setAgreed(0);
        // The local copy is lowered to match the stored count before the label is built.
        agreed = agreed - 1;
        String count = agreed + "";
        // Counts of 10000 or more use 万 units, for example 15000 becomes "1万".
        if (agreed >= 10000) {
            count = (agreed / 10000) + "万";
        }
        String text;
        int indexLeft;
        // At zero or below, the plain label is set without a count or formatting. For example, 1
        // like minus 1 leaves only the label.
        if (agreed <= 0) {
            text = owner.activity.getString(R.string.like_with_num);
            ((Button)owner.activity.contentView.findViewById(R.id.btn_like_user_third)).setText(text);
        } else {
            // The label here uses like_with_num, not the liked text used after a like.
            text = owner.activity.getString(R.string.like_with_num) + "(" + count + ")";
            indexLeft = text.indexOf("(");
            ((Button)owner.activity.contentView.findViewById(R.id.btn_like_user_third)).setText(owner.activity.formatLikeText(text, indexLeft));
        }
    }
}
