/*
 * Handles the reply to a like sent from the first-place button on the result screen. It works like
 * LikeCallback, but finds the button inside the activity's firstPlaceLayout and builds the label
 * with buildSizedText. On success the winner's count rises by one and its flag becomes 1, so the
 * next click on ResultLikeClickListener sends an unlike.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ResultLikeCallback implements AsyncQueryTask.QueryCallback {

    ResultLikeClickListener owner;

    ResultLikeCallback(ResultLikeClickListener a){
        owner = a;
    }

    @Override
    public void onBegin() {
        owner.activity.firstPlaceLayout.findViewById(R.id.btn_like_user_first).setClickable(false);
        owner.activity.notice(owner.activity.getString(R.string.grab_notice_setting));
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        owner.activity.firstPlaceLayout.findViewById(R.id.btn_like_user_first).setClickable(true);
        // A failed or null result keeps the count and flag as they were.
        if (e != null || result == null) {
            owner.activity.notice("点赞失败，请重试");
        }
        else {
            int num = owner.winner.getAgrees();
            num++;
            owner.winner.setAgrees(num);
            owner.winner.setAgreed(1);
            String liked_num;
            // Counts from 10000 up are shown in 万 using integer division, for example 30500
            // becomes "3万".
            if(num>=10000){
                liked_num = (num/10000)+"万";
            }
            else{
                liked_num = num+"";
            }
            String text = owner.activity.getString(R.string.grab_winner_user_liked_text) + "(" + liked_num + ")";
            // The bracket index, which equals the label's length, separates label from count for
            // buildSizedText.
            int strlen = text.indexOf("(");
            ((Button) owner.activity.firstPlaceLayout.findViewById(R.id.btn_like_user_first)).setText(owner.activity.buildSizedText(text,strlen));
        }

    }

}
