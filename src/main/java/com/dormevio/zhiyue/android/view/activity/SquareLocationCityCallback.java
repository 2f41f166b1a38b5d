/*
 * HTTP response callback for the city list on the location selection screen. A response with code
 * 0 fills the activity's adapter and attaches it to the recycler view.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBean;
import com.okhttplib.a.e;

import java.io.IOException;

class SquareLocationCityCallback extends e {
    final SquareLocationSelectActivity activity;

    SquareLocationCityCallback(SquareLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        // The data is read only when httpResponse.alW() is true; otherwise the list stays as it
        // was.
        if (httpResponse.alW()) {
            CityMetaBean body = (CityMetaBean) httpResponse.getData();
            if (body.getCode() == 0) {
                activity.recyclerView.setAdapter(activity.adapter);
                // The selection taken from activity.postion is set before the data, so it is
                // already in place when the new rows are bound.
                activity.adapter.setSelectedIndex(activity.postion);
                activity.adapter.setData(body.getData());
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return CityMetaBean.class;
    }
}
