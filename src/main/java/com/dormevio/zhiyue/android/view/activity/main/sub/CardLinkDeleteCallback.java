/*
 * Handles the reply to a card-link delete request by picking a toast text, starting from the
 * failure string. On a success code it removes the atom from the adapter's card link, drops the
 * stored clip and refreshes the list. The atom and clip ids are read from the click listener that
 * sent the request.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.CardLinkDeleteRequest;

import java.io.IOException;

class CardLinkDeleteCallback implements CardLinkDeleteRequest.Callback {

    final CardLinkDeleteClickListener clickListener;

    CardLinkDeleteCallback(final CardLinkDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void handle(Exception e, ActionMessage message) {
        String prompt = this.clickListener.controller.host.getContext().getString(R.string.card_link_delete_fail);
        if (message != null) {
            // A code of 0 counts as success; any other code keeps the failure text.
            if (message.getCode() == 0) {
                prompt = this.clickListener.controller.host.getContext().getString(R.string.card_link_delete_success);
                this.clickListener.controller.listAdapter.getCardLink().removeAtom(this.clickListener.atomId);
                // If removing the stored clip fails, the success text stays with the error message
                // appended after a colon, and the list is still refreshed.
                try {
                    this.clickListener.controller.host.getModel().getClipManager().removeStoredClip(null, this.clickListener.clipId, null, null, null);
                } catch (IOException e1) {
                    prompt = prompt + ":" + e1.getMessage();
                }
                this.clickListener.controller.listAdapter.notifyDataSetChanged();
            } else if (message.getMessage() != null) {
                prompt = prompt + ":" + message.getMessage();
            }
        } else if (e != null) {
            prompt = prompt + ":" + e.getMessage();
        }
        ToastUtils.show(this.clickListener.controller.host.getContext(), prompt);
    }
}
