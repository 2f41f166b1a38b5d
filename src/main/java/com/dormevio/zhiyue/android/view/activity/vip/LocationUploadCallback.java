/*
 * Receives the result of a service-location upload and, on success, shows the uploaded location
 * text in the profile activity's service address view. handle casts the raw result to
 * ActionMessage before delegating.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderLocationPatchMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

/**
 * 上传地址的回调
 *
 */
class LocationUploadCallback implements  QueryCallback {
    final VipInfoActivityV2 activity;
    /**
     * Holds the location that was sent, so the view can show it without reading it back from the
     * response.
     */
    final ProviderLocationPatchMeta locationMeta;
   
    LocationUploadCallback(VipInfoActivityV2 activity, ProviderLocationPatchMeta locationMeta) {
        super();
        this.activity = activity;
        this.locationMeta = locationMeta;
    }

    @Override
    public void handle(Exception e, Object result, int type) {
        this.handleLocationResult(e, (ActionMessage)result, type);
    }

    @Override
    public void onBegin() {
    }

    public void handleLocationResult(Exception e, ActionMessage message, int type) {
        if(e == null && message != null) {
            // Non-zero codes fall through silently.
            if(message.getCode() == 0) {
                this.activity.serviceAddrView.setText(this.locationMeta.getLocation_where());
                this.activity.showToast("地址上传成功");
            }
        } else {
            this.activity.showToast("地址上传失败");
        }
    }
}
