/*
 * Fetches the grab settings through the application model held by an ApplyGrabActivity and leaves
 * them in the result holder for whatever callback is set on the task.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class GrabSettingsTask extends AsyncQueryTask<GrabSettingsMeta> {

    ApplyGrabActivity activity;

    GrabSettingsTask(ApplyGrabActivity act){
        activity = act;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        GrabSettingsMeta settingsMeta = activity.app.getModel().getGrabSettingsMeta();
        holder.result = settingsMeta;
    }

}
