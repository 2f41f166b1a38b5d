/*
 * Fills the profile activity's service description and service address rows from a provider info
 * response, or hides both rows when the query fails. handle casts the raw result to
 * ProviderRespMeta and delegates; the description comes from the data object and the address from
 * the first detail entry.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

/**
 * 服务信息获取回调
 *
 */
class ProviderInfoCallback implements QueryCallback {
    final VipInfoActivityV2 activity;
    ProviderInfoCallback(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int type) {
        this.handleProviderResult(e, (ProviderRespMeta)result, type);
    }

    @Override
    public void onBegin() {
    }

    public void handleProviderResult(Exception e, ProviderRespMeta resultMessage, int type) {
        // Data must be non-null to take this branch, so a response with null data hides the rows
        // just as an exception does.
        if(e == null && resultMessage != null && resultMessage.getData() != null) {
            if(resultMessage.getData() != null) {
                String description = resultMessage.getData().getDescription();
                this.activity.serviceDescView.setText(description);
            }

            // Only the first detail entry is used; an empty or null list leaves the address view
            // unchanged.
            if(resultMessage.getData().getDetail() != null && resultMessage.getData().getDetail().size() > 0) {
                ProviderDetailMeta detail = resultMessage.getData().getDetail().get(0);
                if(detail != null) {
                    String serviceAddr = detail.getLocation_where();
                    this.activity.serviceAddrView.setText(serviceAddr);
                }
            }
        } else {
            // GONE, so the hidden rows take up no layout space.
            this.activity.serviceAddrLayout.setVisibility(View.GONE);
            this.activity.serviceDescLayout.setVisibility(View.GONE);
        }
    }
}
