/*
 * Validates and submits an order from the confirm page. It gathers contact fields from the
 * OrderDataSource and adds delivery and payment choices read from checkboxes. When the activity's
 * checkOrderInput accepts the input, it hands everything to submitOrder together with the item id
 * and revision taken from the launching intent.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@NBSInstrumented
class BuyConfirmClickListener implements View.OnClickListener {
    final OrderDataSource dataSource;
    final OrderProductPlaceConfirmActivity activity;
    /**
     * The item map is passed through to submitOrder unchanged.
     */
    final Map itemMap;

    BuyConfirmClickListener(OrderProductPlaceConfirmActivity activity, OrderDataSource orderDataSource, Map map) {
        this.activity = activity;
        this.dataSource = orderDataSource;
        this.itemMap = map;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Disabling the button first stops repeat taps from submitting twice while this runs. It
        // is re-enabled only when validation fails; on success it stays disabled.
        this.activity.findViewById(R.id.btn_buy).setEnabled(false);
        String type = this.dataSource.getPhone();
        Set<String> flags = this.dataSource.getMissingFields();
        TreeMap<String, String> params = this.dataSource.getContactInfo();
        // An unchecked box adds no key rather than a "0", so params carries "self" or "toHome"
        // only when selected.
        if (((CheckBox) this.activity.findViewById(R.id.check_select_self)).isChecked()) {
            params.put("self", "1");
        }
        if (((CheckBox) this.activity.findViewById(R.id.check_select_to_home)).isChecked()) {
            params.put("toHome", "1");
        }
        // Online payment is sent as "1" when checked and "0" otherwise.
        String strPayOnline = "0";
        if (((CheckBox) this.activity.findViewById(R.id.check_select_online)).isChecked()) {
            strPayOnline = "1";
        }
        if (this.activity.checkOrderInput(type, flags, params)) {
            this.activity.submitOrder(this.activity.getIntent().getStringExtra("ITEM_ID"), this.activity.getIntent().getStringExtra("ITEM_REV"), this.itemMap, params, strPayOnline);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.findViewById(R.id.btn_buy).setEnabled(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
