/*
 * Sends the like request for WinnerLikeClickListener's winner on the activity's current board type
 * and hands the ActionMessage to LikeCallback through the holder. It differs from CancelLikeTask
 * only in passing "0" instead of "1" as the last argument.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class LikeTask extends AsyncQueryTask<ActionMessage> {

    WinnerLikeClickListener owner;

    LikeTask(WinnerLikeClickListener a){
        owner = a;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        ActionMessage message = ZhiyueApplication.getInstance().getModel().doLikeToGrabWinner("0", owner.activity.type, owner.winner.getUserId(), "0");
        holder.result = message;
    }

}
