/*
 * A background query tied to a ReconnectClickListener. It asks the model, reached through that
 * listener's owner, to update the user's IM token, and stores the returned result as the query
 * result.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ImTokenUpdateTask extends AsyncQueryTask<VoActionResult> {
    final ReconnectClickListener parent;

    ImTokenUpdateTask(ReconnectClickListener reconnectclicklistener) {
        super();
        parent = reconnectclicklistener;
    }

    @Override
    protected void query(AsyncQueryTask<VoActionResult>.QueryResult queryresult)
            throws Exception {
        queryresult.result = parent.owner.zhiyueModel.updateUserImToken();
    }
}
