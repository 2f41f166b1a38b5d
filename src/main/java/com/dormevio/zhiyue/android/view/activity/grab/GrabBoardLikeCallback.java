/*
 * Handles the reply to a like or unlike sent from one row of the board list. onBegin shows a
 * notice and disables the row's like area. onLikeResult enables it again and, on success, flips
 * the activity's currentWinner between liked and not liked, updating the row's icon and count. The
 * direction comes from the agreed flag as it reads when the reply arrives.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class GrabBoardLikeCallback implements AsyncQueryTask.QueryCallback {

    GrabBoardAllActivity activity;
    GrabBoardAllActivity.ViewHolder holder;

    GrabBoardLikeCallback(GrabBoardAllActivity act, GrabBoardAllActivity.ViewHolder hold){
        activity = act;
        holder = hold;
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        // The cast expects the paired task to return an ActionMessage; a null result passes
        // through and is treated as a failure.
        onLikeResult(e, (ActionMessage) result, taskId);
    }

    @Override
    public void onBegin() {
        activity.notice(activity.getString(R.string.grab_notice_setting));
        holder.likeLayout.setEnabled(false);
    }

    public void onLikeResult(Exception e, ActionMessage result, int taskId) {
        holder.likeLayout.setEnabled(true);
        if(e!=null || result == null){
            activity.notice("点赞失败，请重试");
        }
        else{
            // Flag 0 means the request was a like, so the count rises by one and the flag becomes
            // 1; for example 4 becomes 5 and the row shows "5".
            if(activity.currentWinner.getAgreed() == 0){
                holder.likeIconView.setImageResource(R.drawable.ico_like_grab_user_down);
                int x = activity.currentWinner.getAgrees();
                x++;
                activity.currentWinner.setAgrees(x);
                activity.currentWinner.setAgreed(1);
                holder.likeCountView.setText(""+x);
            }else if(activity.currentWinner.getAgreed() == 1){
                holder.likeIconView.setImageResource(R.drawable.ico_like_grab_user_up);
                int x = activity.currentWinner.getAgrees();
                x--;
                activity.currentWinner.setAgrees(x);
                activity.currentWinner.setAgreed(0);
                if(x<=0){
                    holder.likeCountView.setText(activity.getString(R.string.like_with_num));
                }
                else{
                    holder.likeCountView.setText(""+x);
                }
            }
        }

    }

}
