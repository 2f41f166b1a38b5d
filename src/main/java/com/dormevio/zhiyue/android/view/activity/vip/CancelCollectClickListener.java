/*
 * Click handler given to the cancel-collect text dialog. It builds an OrderShopInfo from the
 * chosen item and, when that shop has a non-blank order id, sends an unlike request. The result
 * goes to CancelCollectCallback, which reaches the fragment through this listener's parent chain
 * and uses its position.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelCollectClickListener implements CommonDialogs.ViewClickListener{
    final ShopItemLongClickListener parent;
    final OrderItemMeta item;
    /**
     * Row position as received by the long-click handler, kept so the callback can remove the
     * right list entry.
     */
    final int position;

    CancelCollectClickListener(ShopItemLongClickListener parent, OrderItemMeta item, int position){
        this.parent =parent;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderShopInfo shop = new OrderShopInfo(item);
        if (shop != null
                && !StringUtils.isBlank(shop.getOrderId())) {
            new OrderItemLoader(parent.fragment.instance.getModel()).unlike(shop.getOrderId(),
                    new CancelCollectCallback(this, shop));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
