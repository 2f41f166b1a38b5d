/*
 * Drives the busy state of an address-creation screen around an async query. onBegin shows the
 * header progress view and makes the area layout unclickable while the query runs. handle casts
 * the result to a list of IdNameMeta and passes it to onLoaded, which hides the progress view and
 * makes the area clickable again.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.ArrayList;

class AddrLoadCallback implements AsyncQueryTask.QueryCallback {

    final AddrCreateActivity activity;

    AddrLoadCallback(AddrCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception error, Object result, int pageIndex) {
        onLoaded(error, (ArrayList<IdNameMeta>) result, pageIndex);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        activity.areaLayout.setClickable(false);
    }

    public void onLoaded(Exception error, ArrayList<IdNameMeta> result, int pageIndex) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        activity.areaLayout.setClickable(true);
    }

}
