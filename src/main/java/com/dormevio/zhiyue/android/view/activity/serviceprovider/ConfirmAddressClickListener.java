/*
 * Confirms the address chosen on the edit-address screen. It makes the keyboard call with flag
 * true and stops until a location has been picked. It then copies the typed detail into that
 * location and returns it as JSON to the caller under the LOCATION_ADDRESS_INFO extra.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmAddressClickListener implements OnClickListener {
    private final ServiceProductEditAddrActivity activity;

    ConfirmAddressClickListener(ServiceProductEditAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ViewUtils.toggleKeyboard(activity.detailEdit, activity.getApplicationContext(), true);
        // Without a location there is nothing to return, so it shows a prompt and stays open; the
        // exit hook runs before the early return so each enter has its exit.
        if (activity.locationInfo == null) {
            activity.noticeRes(R.string.need_where);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Intent result = new Intent();
        activity.locationInfo.setDetail(activity.detailEdit.getText().toString());
        // If JSON conversion throws, the exception is swallowed and RESULT_OK is still sent, with
        // no address extra.
        try {
            result.putExtra("LOCATION_ADDRESS_INFO", JsonWriter.toJson(activity.locationInfo));
        } catch (Exception e) {
        }
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
