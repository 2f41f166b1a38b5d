/*
 * Opens the reviewer's profile when a review avatar is tapped. The click reaches
 * UserProfileNavigator through ReviewItemBinder's activity, passing the review's customer id and
 * false. NBSEventTraceEngine enter and exit calls bracket the work.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReviewAvatarClickListener implements View.OnClickListener {
    final ReviewItemBinder adapter;
    final ReviewMeta meta;

    ReviewAvatarClickListener(ReviewItemBinder adapter, ReviewMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        // This enter call is paired with the exit call after the navigation.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        UserProfileNavigator.startUserInfoById(adapter.activity.getActivity(),
                meta.getApp_customer_Id(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
