/*
 * Click handler on an order list row that lets the user reach the shop owner. It reads the row's
 * order from the clicked view and gathers the owner's phone, user id and name from the order's
 * item. It picks the dialog entries from which of these values are present. It then shows a list
 * dialog whose choices go to a CallDialogListener built from the same three values.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactShopClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderItemHolder holder;

    ContactShopClickListener(OrderPlacedListActivity.OrderItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Resolves the order bound to this row's view. A null result opens no dialog and only
        // closes the trace.
        OrderOrderMeta orderMeta = this.holder.getMetaFromView(v);
        if (orderMeta != null) {
            // These defaults stay empty when the order has no item, so isNotBlank treats them as
            // absent below.
            String ownerTel = "";
            String ownerUserId = "";
            String ownerUserName = "";
            ViewUtils.disableBriefly(v);
            orderMeta.getOrderId();
            if (orderMeta.getItem() != null) {
                ownerTel = orderMeta.getItem().getOwnerTel();
            }
            if (orderMeta.getItem() != null) {
                ownerUserId = orderMeta.getItem().getOwnerUserId();
            }
            if (orderMeta.getItem() != null) {
                ownerUserName = orderMeta.getItem().getOwnerUserName();
            }
            // Offer a call only when the shop has a phone number, otherwise just a message
            CharSequence[] lists = null;
            CharSequence[] lists2 = new CharSequence[]{this.holder.owner.getString(R.string.order_contact_shop_tel), this.holder.owner.getString(R.string.order_contact_shop_message)};
            CharSequence[] lists3 = new CharSequence[]{this.holder.owner.getString(R.string.order_contact_shop_message)};
            // The order of entries matters because the listener receives an index. With a phone
            // number the entries are call at 0 and message at 1. With only a user id, message
            // alone sits at 0.
            if (StringUtils.isNotBlank(ownerTel)) {
                lists = lists2;
            } else if (StringUtils.isNotBlank(ownerUserId)) {
                lists = lists3;
            }
            // The title, the chosen entries and a cancel option go to the factory. The listener
            // gets the raw phone, id and name, not the entry text.
            ListDialogFactory.createListDialogWithCancel(this.holder.owner.getActivity(), this.holder.layoutInflater, this.holder.owner.getString(R.string.order_apply_colse), lists, new CallDialogListener(this, ownerTel, ownerUserId, ownerUserName), null).show();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
