/*
 * Dialog item handler for contacting an item's owner from the order detail screen. Item 0 dials
 * the stored phone number or, when there is none, opens a chat. Item 1 opens a chat. Both items
 * dismiss the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class ContactOwnerClickListener implements DialogInterface.OnClickListener {
    final OrderPlacedDetailActivity activity;
    /**
     * Phone number captured when the dialog was built. It may be blank, which sends item 0 to the
     * chat fallback.
     */
    final String tel;

    ContactOwnerClickListener(OrderPlacedDetailActivity activity, String tel) {
        this.activity = activity;
        this.tel = tel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Call the owner when a number is known, otherwise fall back to a chat
                if (StringUtils.isNotBlank(this.tel)) {
                    ViewUtils.callNumber(this.activity.getActivity(), "tel:" + this.tel);
                } else if (StringUtils.isNotBlank(this.activity.order.getItem().getOwnerUserId())) {
                    this.activity.startChat(this.activity.order.getItem().getOwnerUserId(), this.activity.order.getItem().getOwnerName());
                }
                dialog.dismiss();
                return;
            case 1:
                if (StringUtils.isNotBlank(this.activity.order.getItem().getOwnerUserId())) {
                    this.activity.startChat(this.activity.order.getItem().getOwnerUserId(), this.activity.order.getItem().getOwnerName());
                }
                dialog.dismiss();
                return;
            // Any other index returns without dismissing, so the dialog is left as it is.
            default:
                return;
        }
    }
}
