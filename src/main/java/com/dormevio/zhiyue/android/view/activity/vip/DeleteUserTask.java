/*
 * Background query that asks the fragment's model to delete the user ad. It stores the returned
 * ActionMessage as the result, which DeleteUserCallback then checks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DeleteUserTask extends AsyncQueryTask<ActionMessage> {

    final DeleteUserClickListener owner;

    DeleteUserTask(DeleteUserClickListener listener) {
        this.owner = listener;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
        holder.result = owner.owner.zhiyueModel.userAdDel();
    }
}
