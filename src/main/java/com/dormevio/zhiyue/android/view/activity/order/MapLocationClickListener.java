/*
 * Handles a click that opens the shop map screen in edit mode. It starts from the longitude and
 * latitude typed into the edit activity. If either text is blank, it uses the centre of the user's
 * region instead, or empty strings when that region or centre is missing. The work sits between
 * NBS trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MapLocationClickListener implements View.OnClickListener {
    final OrderDetailEditActivity activity;
    final ZhiyueModel model;

    MapLocationClickListener(OrderDetailEditActivity orderDetailEditActivity, ZhiyueModel zhiyueModel) {
        this.activity = orderDetailEditActivity;
        this.model = zhiyueModel;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String currentLongitude = this.activity.shopLngText.getText().toString();
        String currentLatitude = this.activity.shopLatText.getText().toString();
        // If only one coordinate is blank, both are replaced, so the pair sent on always comes
        // from a single source.
        if (StringUtils.isBlank(currentLongitude) || StringUtils.isBlank(currentLatitude)) {
            if (this.model.getUser().getRegion() == null || this.model.getUser().getRegion().getCenter() == null) {
                currentLongitude = "";
                currentLatitude = "";
            } else {
                currentLongitude = this.model.getUser().getRegion().getCenter().getLongitude();
                currentLatitude = this.model.getUser().getRegion().getCenter().getLatitude();
            }
        }
        // Request code 11 is handed to startForEdit together with the chosen coordinate pair.
        ShopMapLocationActivity.startForEdit(this.activity.getActivity(), currentLongitude, currentLatitude, 11);
        NBSEventTraceEngine.onClickEventExit();
    }
}
