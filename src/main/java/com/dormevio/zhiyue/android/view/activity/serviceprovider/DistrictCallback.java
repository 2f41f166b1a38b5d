/*
 * Receives an AppDistrict query result for the search screen and, when the result carries a
 * non-blank city, stores that city as the screen's defaultCity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class DistrictCallback implements QueryCallback {
    private final ServiceProductEditAddrSearchActivity activity;

    DistrictCallback(ServiceProductEditAddrSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        onDistrictLoaded(e, (AppDistrict) result, status);
    }

    @Override
    public void onBegin() {
    }

    public void onDistrictLoaded(Exception e, AppDistrict district, int status) {
        // An exception, a null result, null data or a blank city leaves defaultCity unchanged, so
        // a failed lookup keeps whatever value the screen already had.
        if (e != null || district == null || district.getData() == null || !StringUtils.isNotBlank(district.getData().getCity()))
            return;
        activity.defaultCity = district.getData().getCity();
    }
}
