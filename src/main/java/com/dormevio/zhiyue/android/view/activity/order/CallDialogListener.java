/*
 * Handles a choice in a two-item contact dialog for a shop. Item 0 dials the stored phone number,
 * or opens a chat when there is no phone. Item 1 opens a chat with the stored address and extra
 * text through the holder reached via the click listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class CallDialogListener implements DialogInterface.OnClickListener {
  final ContactShopClickListener clickListener;
  final String                   phone;
  final String                   address;
  final String                   extra;

  CallDialogListener(final ContactShopClickListener clickListener, final String phone, final String address,
      final String extra) {
    this.clickListener = clickListener;
    this.phone = phone;
    this.address = address;
    this.extra = extra;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    switch (which) {
    case 0:
      // Item 0 prefers the phone. A blank phone with a non-blank address opens a chat instead, and
      // if both are blank the dialog only closes.
      if (StringUtils.isNotBlank(this.phone)) {
        // The number gets the tel: scheme prefix, e.g. phone 12345 becomes tel:12345.
        ViewUtils.callNumber(this.clickListener.holder.owner.getActivity(), "tel:" + this.phone);
      } else if (StringUtils.isNotBlank(this.address)) {
        this.clickListener.holder.startChat(this.address, this.extra);
      }
      dialog.dismiss();
      break;
    case 1:
      // Item 1 ignores the phone. Any other index matches no case and leaves the dialog open.
      if (StringUtils.isNotBlank(this.address)) {
        this.clickListener.holder.startChat(this.address, this.extra);
      }
      dialog.dismiss();
      break;
    }
  }
}
