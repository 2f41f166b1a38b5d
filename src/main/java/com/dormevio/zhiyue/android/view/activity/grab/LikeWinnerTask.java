/*
 * Sends a like request using a type, user id and index that the caller chooses, instead of reading
 * them from a listener, so all three are fixed when the task is built. The index is turned into a
 * string and sent in the position where LikeTask sends "0" and CancelLikeTask sends "1".
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class LikeWinnerTask extends AsyncQueryTask<ActionMessage> {

    String type;
    String userId;
    int index;
    GrabBoardAllActivity activity;

    LikeWinnerTask(GrabBoardAllActivity act, String t, String uId, int ind){
        activity = act;
        type = t;
        userId = uId;
        index = ind;
    }


    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
        ActionMessage message = ZhiyueApplication.getInstance().getModel().doLikeToGrabWinner("0", type, userId, "" + index);
        holder.result = message;
    }

}
