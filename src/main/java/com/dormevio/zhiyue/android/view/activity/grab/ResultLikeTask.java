/*
 * Sends the like for the result screen's winner with the activity's grabId and type as the first
 * two arguments, where the board-screen LikeTask uses a fixed "0" as the first. The last argument
 * is "0", as in LikeTask.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ResultLikeTask extends AsyncQueryTask<ActionMessage> {

    ResultLikeClickListener owner;

    ResultLikeTask(ResultLikeClickListener a){
        owner = a;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        ActionMessage message = ZhiyueApplication.getInstance().getModel().doLikeToGrabWinner(owner.activity.grabId, owner.activity.type, owner.winner.getUserId(), "0");
        holder.result = message;
    }

}
