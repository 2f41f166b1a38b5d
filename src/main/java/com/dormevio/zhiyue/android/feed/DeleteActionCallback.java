/*
 * Reports the outcome of an address delete request. DeleteConfirmListener creates it once the user
 * confirms the delete dialog and passes it to addressApi.deleteAddress. The controller is reached
 * through owner.adapter.controller. onBegin shows the controller's progress indicator, and
 * onResult hides it before forwarding the outcome to the controller's DeleteCallback, if one was
 * given.
 */
package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class DeleteActionCallback implements com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback {
    final DeleteConfirmListener owner;

    /**
     * Callback for the result of an address deletion action.
     * <p></p>
     * Parameters
     * ----------
     * owner : DeleteConfirmListener
     *     The owning listener instance.
     */
    DeleteActionCallback(DeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // The query result is cast to ActionMessage, so the delete request must deliver that type
        // or null.
        onResult(e, (ActionMessage) result, count);
    }

    @Override
    public void onBegin() {
        if (owner.adapter.controller.progressIndicator != null) {
            owner.adapter.controller.progressIndicator.showProgress();
        }
    }

    public void onResult(Exception e, ActionMessage message, int count) {
        if (owner.adapter.controller.progressIndicator != null) {
            // Hiding progress first clears the indicator on every outcome, including failures.
            owner.adapter.controller.progressIndicator.hideProgress();
        }
        if (e == null && message != null) {
            switch (message.getCode()) {
                // Code 0 calls onDeleted; any other code passes the server's message to
                // onDeleteFailed.
                case 0:
                    if (owner.adapter.controller.deleteCallback != null) {
                        owner.adapter.controller.deleteCallback.onDeleted();
                    }
                    break;
                default:
                    if (owner.adapter.controller.deleteCallback != null) {
                        owner.adapter.controller.deleteCallback.onDeleteFailed(message.getMessage());
                    }
                    break;
            }
        } else {
            // An exception or a missing message reports failure with a null text, so
            // DeleteCallback implementations must accept null.
            if (owner.adapter.controller.deleteCallback != null) {
                owner.adapter.controller.deleteCallback.onDeleteFailed(null);
            }
        }
    }
}
