/*
 * Decides, when a region row is tapped, which confirmation dialog to show before the region is
 * switched. The choice depends on the active app type, whether the app is a custom app, its
 * config, and whether the region belongs to the current app. Each path builds a region data source
 * over a chosen model and passes it, together with this listener, to one of the confirm listeners,
 * which read the region and callback fields back from it. Nothing is selected until the user
 * presses the dialog's confirm button.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.RegionDataSource;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionItemClickListener implements View.OnClickListener {

    /**
     * Through its adapter, the holder gives access to the application, activity and inflater used
     * to build the dialogs.
     */
    final RegionListAdapter.RegionViewHolder holder;
    final PortalRegion region;
    /**
     * Handed on through the confirm listener so the data source can report the selected region
     * back to the row.
     */
    final RegionDataSource.RegionSelectListener callback;

    RegionItemClickListener(RegionListAdapter.RegionViewHolder holder, PortalRegion region, RegionDataSource.RegionSelectListener callback) {
        this.holder = holder;
        this.region = region;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A region with a blank app id is ignored, but the trace exit call must still run before
        // returning so enter and exit stay paired.
        if (StringUtils.isBlank(region.getAppId())) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // App type 5 is checked before every other case and uses the generic confirm text with the
        // region name filled in.
        if (holder.adapter.application.getActiveSettings().getAppType() == 5) {
            final RegionDataSource service = new RegionDataSource(
                    holder.adapter.application.getZhiyueModel(), holder.adapter.application);
            CommonDialogs
                    .showSimpleCancelableDialog(
                            holder.adapter.activity,
                            holder.adapter.inflater,
                            holder.adapter.activity.getString(R.string.region_confirm_title),
                            String.format(holder.adapter.activity.getString(R.string.region_confirm),
                                    region.getName()),
                            holder.adapter.activity.getString(R.string.region_confirm_btn), true,
                            new RegionSwitchConfirmListener(this, service));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // In a custom app, app type 4 with the default-confirm config switched on falls through to
        // the default dialog at the end; every other custom-app case returns inside this block.
        if (holder.adapter.application.isCustomApp()) {
            // 类型为 4 且配置开启时，使用默认确认框
            if (holder.adapter.application.getActiveSettings().getAppType() == 4 &&
                    holder.adapter.application.getAppConfig().useDefaultRegionConfirm()) {
                // pass
            } else {
                // 提醒切换地区
                final RegionDataSource service;
                // When the region's app id matches the current app id, the dialog names the
                // region; otherwise a separate app-change message is shown without the name.
                if (StringUtils.equals(holder.adapter.application.getAppId(), region.getAppId())) {
                    // The data source uses the parent app's model when the current app has one,
                    // and the application's own model otherwise.
                    AppContext parentApp = holder.adapter.application.getCurrentApp().getParentApp();
                    ZhiyueModel appZhiyueModel = parentApp == null ? holder.adapter.application.getZhiyueModel() : parentApp.getZhiyueModel();
                    service = new RegionDataSource(appZhiyueModel,
                            holder.adapter.application);
                    CommonDialogs
                            .showSimpleCancelableDialog(
                                    holder.adapter.activity,
                                    holder.adapter.inflater,
                                    holder.adapter.activity
                                            .getString(R.string.region_confirm_title),
                                    String.format(
                                            holder.adapter.activity
                                                    .getString(R.string.region_confirm),
                                            region.getName()),
                                    holder.adapter.activity
                                            .getString(R.string.region_confirm_btn), true,
                                    new SameAppRegionConfirmListener(this, service));
                } else {
                    AppContext parentApp = holder.adapter.application.getCurrentApp().getParentApp();
                    ZhiyueModel appZhiyueModel = parentApp == null ? holder.adapter.application.getZhiyueModel() : parentApp.getZhiyueModel();

                    service = new RegionDataSource(appZhiyueModel,
                            holder.adapter.application);
                    CommonDialogs
                            .showSimpleCancelableDialog(
                                    holder.adapter.activity,
                                    holder.adapter.inflater,
                                    holder.adapter.activity
                                            .getString(R.string.region_confirm_title),
                                    holder.adapter.activity
                                            .getString(R.string.region_app_change_confirm),
                                    holder.adapter.activity
                                            .getString(R.string.region_confirm_btn), true,
                                    new CrossAppRegionConfirmListener(this, service));
                }
                // Closes the trace before returning; this covers both custom-app branches.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

        }

        // 显示提醒对话框
        final RegionDataSource service = new RegionDataSource(
                holder.adapter.application.getZhiyueModel(), holder.adapter.application);
        // Non-custom apps, and custom apps of type 4 with default confirm enabled, reach this
        // point and use the application's own model.
        CommonDialogs.showSimpleCancelableDialog(holder.adapter.activity,
                holder.adapter.inflater,
                holder.adapter.activity.getString(R.string.region_confirm_title),
                String.format(
                        holder.adapter.activity.getString(R.string.region_confirm),
                        region.getName()),
                holder.adapter.activity.getString(R.string.region_confirm_btn), true,
                new RegionDefaultConfirmListener(this, service));
        NBSEventTraceEngine.onClickEventExit();
    }

}
