/*
 * Receives the result of a delete of one product started by DeleteConfirmListener, reaching the
 * activity through that listener's clickListener. onBegin shows the header progress indicator and
 * disables the edit control. handle casts the result to ActionMessage and forwards it to
 * handleResult, which restores both controls before branching. A success clears the selection,
 * reloads the products and leaves edit mode, with no toast; a failure shows a combined error
 * message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

import java.util.HashMap;

class SingleDeleteCallback implements QueryCallback {
    final DeleteConfirmListener parent;

    SingleDeleteCallback(DeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        // A null result passes the cast and is handled as a failure.
        this.handleResult(e, (ActionMessage) result,
                taskId);
    }

    @Override
    public void onBegin() {
        this.parent.clickListener.activity.findViewById(R.id.header_progress)
                .setVisibility(View.VISIBLE);
        this.parent.clickListener.activity.findViewById(R.id.text_item_edit)
                .setEnabled(false);
    }

    public void handleResult(Exception e,
                             ActionMessage message, int taskId) {
        // Both controls are restored before the outcome check, so either branch leaves the screen
        // usable.
        this.parent.clickListener.activity.findViewById(R.id.header_progress)
                .setVisibility(View.GONE);
        this.parent.clickListener.activity.findViewById(R.id.text_item_edit)
                .setEnabled(true);
        // Success needs no exception, a non-null message and code 0; anything else takes the error
        // branch.
        if ((e == null) && (message != null)
                && (message.getCode() == 0)) {
            // A fresh map clears the selected position before the list reloads.
            this.parent.clickListener.activity.selectedMap = new HashMap();
            this.parent.clickListener.activity.reloadProducts();
            this.parent.clickListener.activity.resetEditMode();
        } else {
            // Each present detail is added after a colon, e.g. exception "timeout" alone gives the
            // action_fail text followed by ":timeout".
            this.parent.clickListener.activity.showMessage(
                    this.parent.clickListener.activity
                            .getString(R.string.action_fail)
                            + ((e != null) ? ":"
                            + e.getMessage() : "")
                            + ((message != null) ? ":"
                            + message.getMessage() : ""));
        }
    }
}
