/*
 * Callback for a share-target query with the same logic as ShareTargetCallback. Only a result with
 * no exception and an ActionMessage of code 0 has any effect: it then passes true and the target
 * to the dialog callback and the message to the action callback, each only if present.
 */
package com.dormevio.zhiyue.android.utils.share;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ShareTargetCallbackAlt implements AsyncQueryTask.QueryCallback {
    final ShareHelper manager;
    final String target;

    ShareTargetCallbackAlt(ShareHelper manager, String target) {
        this.manager = manager;
        this.target = target;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object msg, int callbackIndex) {
        // The result must be an ActionMessage or null, or the cast throws.
        onActionResult(e, (ActionMessage) msg, callbackIndex);
    }

    public void onActionResult(Exception e, ActionMessage msg, int callbackIndex) {
        if (e == null && (msg != null && msg.getCode() == 0)) {
            if (manager.dialogCallback != null) {
                manager.dialogCallback.onBackDialogDo( true, target );
            }
            if (manager.actionCallback != null) {
                manager.actionCallback.onAction(msg);
            }
        }
    }
}
