/*
 * Handles the result of selecting a region, and a null region shows a failure toast. For app type
 * 3 with a region from another app, it changes the current app id, opens that app's splash screen
 * and sets result code 10. Otherwise it returns the region as JSON with RESULT_OK and starts a
 * background clip metadata load. In both cases it then dismisses the dialog inside FixNavActivity,
 * or finishes any other activity.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.content.Intent;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.order.ClipMetaLoadTask;
import com.dormevio.zhiyue.android.view.order.RegionDataSource;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionSelectCallback implements RegionDataSource.RegionSelectListener {

    final RegionListAdapter.RegionViewHolder holder;

    RegionSelectCallback(RegionListAdapter.RegionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRegionSelected(PortalRegion region) {
        // A null region means the selection failed; nothing else runs, and the screen stays open.
        if (region == null) {
            ToastUtils.show(holder.adapter.activity,
                    R.string.set_region_failed);
        } else {
            boolean isSwitchFromCustomApp = holder.adapter.application.getActiveSettings().getAppType() == 3;
            if (isSwitchFromCustomApp && !StringUtils.equals(holder.adapter.application.getAppId(), region.getAppId())) {

                // 地区属于其他应用时切换应用
                holder.adapter.application.getUserSettings().setCurrentAppId(region.getAppId());
                // Both values are read after setCurrentAppId and before the splash screen starts,
                // and they decide whether that context is terminated and finished below.
                final AppContext appContext = holder.adapter.application.getCurrentApp();
                boolean isCustomApp = holder.adapter.application.isCustomApp();
                ActivityNavigator.startSquareSplash(holder.adapter.activity, region.getAppId());

                holder.adapter.activity.setResult(10);

                if (isCustomApp) {
                    appContext.onTerminate();
                    appContext.finish();
                }
            } else {

                Intent intent = new Intent();
                // If serialization fails, the extra still holds an empty string and the result is
                // still -1, which is Activity.RESULT_OK.
                String regionJSON = "";
                try {
                    regionJSON = JsonSerializer.serialize(region);
                } catch (JsonSerializeException e) {
                    e.printStackTrace();
                }
                intent.putExtra("PORTAL_REGION", regionJSON);
                holder.adapter.activity.setResult(-1, intent);

                holder.adapter.application.setShowTips(true);
                try {
                    // The task's result is ignored by EmptyClipCallback, and any exception from
                    // building or starting it is caught, so the closing step below still runs.
                    ClipMetaLoadTask task = new ClipMetaLoadTask(
                            holder.adapter.application.getZhiyueModel(),
                            ApiCachePolicy.FetchPolicy.REMOTE_FIRST,
                            holder.adapter.application.isHnavEnabled(),
                            holder.adapter.application.isNaviStyleOne(), true)
                            .setCallback(new EmptyClipCallback(RegionSelectCallback.this));
                    Void[] params = new Void[0];
                    // The task is started through the monitoring agent's AsyncTask wrapper when it
                    // is an AsyncTask, and through its own execute otherwise.
                    if (!(task instanceof AsyncTask)) {
                        task.execute(params);
                    } else {
                        NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
                    }
                } catch (Exception e) {

                }
            }

            // Inside FixNavActivity the activity stays open: the adapter's dialog is closed, and
            // an attached guide dialog is told the new region id.
            if (holder.adapter.activity instanceof FixNavActivity) {
                if (holder.adapter.dialog != null) holder.adapter.dialog.dismiss();
                GuideDialog dialog = ((FixNavActivity) holder.adapter.activity).getGuideDialog();
                if (dialog != null && dialog.isAdded()) {
                    dialog.updateRegion(region.getId());
                }
            } else {
                holder.adapter.activity.finish();
            }
        }
    }

}
