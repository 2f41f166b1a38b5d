/*
 * Handles the reply to a cancel-like request that WinnerLikeClickListener starts on the board
 * screen. onBegin makes the first-place like button unclickable and shows a progress notice.
 * handle makes it clickable again and, on success, lowers the winner's like count, sets its agreed
 * flag to 0 and relabels the button. The activity and winner are read through the owning listener,
 * so the next click on that listener sees the updated flag.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CancelLikeCallback implements AsyncQueryTask.QueryCallback {

    WinnerLikeClickListener owner;

    CancelLikeCallback(WinnerLikeClickListener a){
        owner = a;
    }


    @Override
    public void onBegin() {
        // Making the button unclickable until handle runs stops a second tap from starting another
        // request while this one is pending.
        owner.activity.contentView.findViewById(R.id.btn_like_user_first).setClickable(false);
        owner.activity.notice(owner.activity.getString(R.string.grab_notice_setting));
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        owner.activity.contentView.findViewById(R.id.btn_like_user_first).setClickable(true);
        // An exception or a null result leaves the winner's count and flag as they were, so the
        // next click sends another cancel.
        if (e != null || result == null) {
            owner.activity.notice("取消点赞失败，请重试");
        }
        else {
            int num = owner.winner.getAgrees();
            num--;
            owner.winner.setAgrees(num);
            owner.winner.setAgreed(0);
            String liked_num;
            // Counts of 10000 and up are shown in 万 using integer division, for example 25300
            // becomes "2万".
            if(num>=10000){
                liked_num = (num/10000)+"万";
            }
            else{
                liked_num = num+"";
            }
            // At zero or below the count is left out and only the plain label is shown.
            if(num<=0){
                ((Button) owner.activity.contentView.findViewById(R.id.btn_like_user_first)).setText(owner.activity.getString(R.string.like_with_num));
            }
            else {
                String text = owner.activity.getString(R.string.like_with_num) + "(" + liked_num + ")";
                // The index of the opening bracket, which equals the label's length, is passed to
                // formatLikeText with the full text; for label L and count 25 the text is "L(25)".
                int strlen = text.indexOf("(");
                ((Button) owner.activity.contentView.findViewById(R.id.btn_like_user_first)).setText(owner.activity.formatLikeText(text, strlen));
            }
        }

    }

}
