/*
 * Returns the clicked map POI to the screen that started the map picker. It builds a
 * LocationAddressInfoMeta with the POI title as name, the place string plus title as full address,
 * and the POI coordinates. It then sends this as JSON under LOCATION_ADDRESS_INFO with RESULT_OK
 * and finishes the map screen through the adapter's activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.amap.api.services.core.PoiItem;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PoiItemClickListener implements OnClickListener {
    final PoiItemAdapter adapter;
    private final PoiItem poiItem;
    private final String where;

    PoiItemClickListener(PoiItemAdapter adapter, PoiItem poiItem, String where) {
        this.adapter = adapter;
        this.poiItem = poiItem;
        this.where = where;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent result = new Intent();
        LocationAddressInfoMeta locationInfo = new LocationAddressInfoMeta();
        locationInfo.setName(poiItem.getTitle());
        // The title is appended to the place prefix, so prefix "ABC" and title "D" give "ABCD".
        locationInfo.setWhere(where + poiItem.getTitle());
        locationInfo.setLat(poiItem.getLatLonPoint().getLatitude());
        locationInfo.setLng(poiItem.getLatLonPoint().getLongitude());
        // A JSON failure is swallowed, so RESULT_OK can arrive with no address extra.
        try {
            result.putExtra("LOCATION_ADDRESS_INFO", JsonWriter.toJson(locationInfo));
        } catch (Exception e) {
        }
        adapter.activity.setResult(Activity.RESULT_OK, result);
        adapter.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
