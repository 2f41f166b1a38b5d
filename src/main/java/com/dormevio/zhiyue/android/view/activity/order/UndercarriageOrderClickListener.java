/*
 * Handles the batch button in edit mode. It collects every position marked true in the static
 * selection and checks that each matching product is editable. It then sends all of them in one
 * setProductsStatus call with true, and BatchUnpublishCallback handles the reply. If nothing is
 * selected, or any selected product is not editable, it shows a notice and sends nothing.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
class UndercarriageOrderClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;

    UndercarriageOrderClickListener(ShopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        List<Integer> positions = new ArrayList();
        // Entries set to false stay in the map after unchecking, so only true values count. For
        // example, {0=true, 2=false, 5=true} yields positions [0, 5].
        for (Map.Entry<Integer, Boolean> entry : ShopProductListActivity.selectedMap.entrySet()) {
            boolean selected = entry.getValue().booleanValue();
            int position = entry.getKey().intValue();
            if (selected) {
                positions.add(Integer.valueOf(position));
            }
        }
        OrderItemLoader loader;
        if (positions.size() > 0) {
            Map<String, String> itemIds = new HashMap();
            for (Integer selectedPosition : positions) {
                // Positions index productList directly, so each must still be valid for the
                // current list. The map goes from id to item id, and a repeated id keeps the last
                // item id.
                itemIds.put(this.activity.productList.get(selectedPosition).getId(), this.activity.productList.get(selectedPosition).getItemId());
                // Returning here discards the map, so one non-editable product cancels the whole
                // batch and nothing is sent.
                if (!this.activity.productList.get(selectedPosition).isProductEditable()) {
                    this.activity.showNotice(R.string.product_can_not_pin);
                    // Each early return calls onClickEventExit itself, so every enter call to the
                    // tracing engine is matched by an exit.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            }
            loader = new OrderItemLoader(((ZhiyueApplication) this.activity.getApplicationContext()).getModel());
            // true is the same status flag that UndercarriageProductClickListener sends for a
            // single product.
            loader.setProductsStatus(itemIds, true, new BatchUnpublishCallback(this));
        } else {
            this.activity.showNotice(R.string.less_choose_one);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
