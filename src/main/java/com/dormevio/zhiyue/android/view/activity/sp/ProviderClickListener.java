/*
 * Handles a tap on a provider entry in a home-page topic. For type 5 it reuses the first image's
 * click action. For other types it opens the provider's user profile.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderClickListener implements View.OnClickListener {
    ProviderClickListener(SaManager.TopicItemHolder holder, int type, ImageView imageFirst,
                          SpCallHomeTopic.DataEntity.ProviderListEntity entity) {
        this.holder = holder;
        this.type = type;
        this.imageFirst = imageFirst;
        providerEntity = entity;
    }

    final SaManager.TopicItemHolder holder;
    final int type;
    final ImageView imageFirst;
    final SpCallHomeTopic.DataEntity.ProviderListEntity providerEntity;

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // performClick runs whatever listener is attached to imageFirst, so type 5 behaves exactly
        // like tapping that image. The image must not be null for this type.
        if (type == 5) {
            imageFirst.performClick();
        } else {
            // The profile is looked up by the provider's app customer id.
            UserProfileNavigator.startUserInfoById(holder.manager.getActivity(), providerEntity.getAppCustomerId(), false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
