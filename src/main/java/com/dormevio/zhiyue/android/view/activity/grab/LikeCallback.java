/*
 * Counterpart of CancelLikeCallback for a like sent by WinnerLikeClickListener. While the request
 * runs, the first-place button is unclickable. On success the winner's count rises by one, its
 * flag is set to 1 and the button shows the liked label with the new count.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class LikeCallback implements AsyncQueryTask.QueryCallback {

    WinnerLikeClickListener owner;

    LikeCallback(WinnerLikeClickListener a){
        owner = a;
    }

    @Override
    public void onBegin() {
        owner.activity.contentView.findViewById(R.id.btn_like_user_first).setClickable(false);
        owner.activity.notice(owner.activity.getString(R.string.grab_notice_setting));
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        owner.activity.contentView.findViewById(R.id.btn_like_user_first).setClickable(true);
        // On failure the flag stays 0, so the next click sends another like rather than a cancel.
        if (e != null || result == null) {
            owner.activity.notice("点赞失败，请重试");
        }
        else {
            int num = owner.winner.getAgrees();
            num++;
            owner.winner.setAgrees(num);
            owner.winner.setAgreed(1);
            String liked_num;
            // From 10000 up the count is shown in 万 using integer division, for example 19999
            // gives "1万".
            if(num>=10000){
                liked_num = (num/10000)+"万";
            }
            else{
                liked_num = num+"";
            }
            String text = owner.activity.getString(R.string.grab_winner_user_liked_text) + "(" + liked_num + ")";
            // The bracket index is the label's length and is passed to formatLikeText together
            // with the text. There is no zero case here, because after the increment the count is
            // positive whenever it started at zero or more.
            int strlen = text.indexOf("(");
            ((Button) owner.activity.contentView.findViewById(R.id.btn_like_user_first)).setText(owner.activity.formatLikeText(text,strlen));
        }

    }

}
