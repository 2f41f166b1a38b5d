/*
 * Handles a tap on a headline banner image by the image's link type. Type 1 opens the link in the
 * internal browser. Type 2 opens a service detail and records a tracking event. Type 3 opens the
 * manager's filtered list. Type 4 opens a user profile. Other types do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageItemClickListener implements View.OnClickListener {

    final SaManager.BannerHolder holder;
    final int position;
    final SpCallHomeHeader.DataEntity.ImageListEntity imageEntity;

    ImageItemClickListener(SaManager.BannerHolder holder, SpCallHomeHeader.DataEntity.ImageListEntity imageEntity,
                                  int position) {
        super();
        this.holder = holder;
        this.imageEntity = imageEntity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The link's meaning depends on the type: a URL for 1, a service id for 2, a filter value
        // for 3 and a user id for 4.
        int type = imageEntity.getLinkType();
        String link = imageEntity.getLink();

        switch (type) {
            case 1:
                Intent intent = new Intent(holder.manager.activity, InternalBrowser.class);
                intent.putExtra("url", link);
                holder.manager.activity.startActivity(intent);
                break;
            case 2:
                ServiceDetailInfoActivity.start(holder.manager.activity, null, link);
                // 点击
                EventTracker
                        .track(ActionRecords.targetAction(ActionRecords.EventTarget.SERVICE, link, position + 1,
                                ActionRecords.ActionKind.CALL_SERVICE));
                break;
            case 3:
                // The manager does the filtering with the raw link, so this listener never parses
                // the link itself.
                holder.manager.openFilteredList(link);
                break;
            case 4:
                UserProfileNavigator.startUserInfoById(holder.manager.getActivity(), link, false);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
