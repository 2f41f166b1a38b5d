/*
 * Background query for the address search screen that asks the application model for the app's
 * district info.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DistrictLoadTask extends AsyncQueryTask<AppDistrict> {
    private final ServiceProductEditAddrSearchActivity activity;

    DistrictLoadTask(ServiceProductEditAddrSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<AppDistrict>.QueryResult result) throws Exception {
        // The model's return value, even null, is stored as the result as is; any exception
        // propagates out of query to the task.
        result.result = ZhiyueApplication.getInstance().getModel().appAppDistrictInfo();
    }
}
