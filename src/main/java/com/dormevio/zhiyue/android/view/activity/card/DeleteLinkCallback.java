/*
 * Handles the reply to a card-link delete request started by DeleteLinkClickListener and reports
 * the outcome in a toast. A reply with code 0 removes the atom from the card adapter, removes the
 * stored clip through the clip manager and refreshes the host. Any other outcome keeps the failure
 * text, with the server's or the exception's message appended.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.DeleteLinkRequest;

import java.io.IOException;

class DeleteLinkCallback implements DeleteLinkRequest.ResultCallback {
    final DeleteLinkClickListener clickListener;

    DeleteLinkCallback(DeleteLinkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void handle(Exception exception, ActionMessage am) {
        // The message starts as the failure text and is replaced only when the reply has code 0.
        String message = clickListener.adapter.app.getContext().getString(
                R.string.card_link_delete_fail);
        if (am != null) {
            if (am.getCode() == 0) {
                message = clickListener.adapter.app.getContext().getString(
                        R.string.card_link_delete_success);
                if (clickListener.adapter.getCardAdapter() != null) {
                    clickListener.adapter.getCardAdapter().removeAtom(clickListener.atomId);
                }
                try {
                    clickListener.adapter.app.getModel().getClipManager().removeStoredClip(null,
                            clickListener.clipId, null, null, null);
                } catch (IOException e) {
                    message = message + ":" + e.getMessage();
                }
                clickListener.adapter.notifyDataSetChanged();
            } else {
                if (am.getMessage() != null) {
                    message = message + ":" + am.getMessage();
                }
            }
        } else if (exception != null) {
            // The exception's message is used only when there is no ActionMessage; when a reply is
            // present, the exception is ignored.
            message = message + ":" + exception.getMessage();
        }

        ToastUtils.show(clickListener.adapter.app.getContext(), message);

    }
}
