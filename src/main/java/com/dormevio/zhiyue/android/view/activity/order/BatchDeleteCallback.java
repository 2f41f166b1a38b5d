/*
 * Reacts to the outcome of a multi-product delete started by BatchDeleteConfirmListener, reaching
 * the product list screen through that listener's clickListener.activity chain. onBegin shows the
 * header progress indicator and disables the edit control while the request runs. handle casts the
 * raw result to ActionMessage and forwards it to handleResult, which first undoes both UI changes
 * and then checks the outcome. A success shows a toast, clears the selection, reloads the products
 * and leaves edit mode; a failure shows a combined error message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

import java.util.HashMap;

class BatchDeleteCallback implements QueryCallback {
    final BatchDeleteConfirmListener parent;

    BatchDeleteCallback(BatchDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        // A result that is not an ActionMessage would throw ClassCastException here; null passes
        // the cast and is treated as failure below.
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
        // Progress and edit control are restored before the outcome is checked, so both success
        // and failure leave the screen usable again.
        this.parent.clickListener.activity.findViewById(R.id.header_progress)
                .setVisibility(View.GONE);
        this.parent.clickListener.activity.findViewById(R.id.text_item_edit)
                .setEnabled(true);
        // Success needs all three: no exception, a non-null message and code 0; a null message
        // with no exception counts as failure.
        if ((e == null) && (message != null)
                && (message.getCode() == 0)) {
            this.parent.clickListener.activity.showToast(
                    R.string.comment_delete_success);
            // A fresh map drops every selected position before reloadProducts refreshes the list.
            this.parent.clickListener.activity.selectedMap = new HashMap();
            this.parent.clickListener.activity.reloadProducts();
            this.parent.clickListener.activity.resetEditMode();
        } else {
            // Each available detail is appended after a colon, e.g. exception text "timeout" and
            // message "denied" give the action_fail text followed by ":timeout:denied"; an absent
            // part adds nothing.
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
