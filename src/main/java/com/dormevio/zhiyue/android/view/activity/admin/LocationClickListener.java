/*
 * Toggles the location on the posting draft: with no location saved it starts the geolocator,
 * otherwise it clears the saved one.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationClickListener implements View.OnClickListener {
    final TougaoActivity activity;

    LocationClickListener(TougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The saved location is read on every click, so the same button alternates between
        // locating and clearing as the draft changes.
        if (StringUtils.isBlank(this.activity.draft.getLoc())) {
            this.activity.geoLocator.startLocating();
        } else {
            this.activity.geoLocator.clearLocation();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
