/*
 * Receives the result of an untop request for one product made through SelectedUntopClickListener.
 * onBegin shows the header progress indicator and disables the edit control. handle casts the
 * result to ActionMessage and hands it to handleResult, which restores both controls and then
 * branches. A success shows the untop_success toast, clears the selection, reloads the products
 * and leaves edit mode; a failure shows an error message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

import java.util.HashMap;

class SingleUntopCallback implements QueryCallback {
    final SelectedUntopClickListener parent;

    SingleUntopCallback(SelectedUntopClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        // A null result passes the cast and ends up on the failure branch.
        this.handleResult(e, (ActionMessage) result,
                taskId);
    }

    @Override
    public void onBegin() {
        this.parent.activity.findViewById(R.id.header_progress).setVisibility(
                View.VISIBLE);
        this.parent.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception e,
                             ActionMessage message, int taskId) {
        // The UI is restored on both branches, so a failed request never leaves the edit control
        // disabled.
        this.parent.activity.findViewById(R.id.header_progress).setVisibility(
                View.GONE);
        this.parent.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // A null message with no exception is still a failure, as is any code other than 0.
        if ((e == null) && (message != null)
                && (message.getCode() == 0)) {
            this.parent.activity.showToast(R.string.untop_success);
            // Dropping the old map clears the selected position before the list is reloaded.
            this.parent.activity.selectedMap = new HashMap();
            this.parent.activity.reloadProducts();
            this.parent.activity.resetEditMode();
        } else {
            // Parts are joined without a separator, so exception text "timeout" and message
            // "denied" become "timeoutdenied" after the action_fail text.
            this.parent.activity
                    .showMessage(this.parent.activity.getString(R.string.action_fail)
                            + ((e == null) ? "" : e
                            .getMessage())
                            + ((message == null) ? ""
                            : message.getMessage()));
        }
    }
}
