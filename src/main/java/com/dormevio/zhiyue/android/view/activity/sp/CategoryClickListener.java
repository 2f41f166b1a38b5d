/*
 * Routes a tap on a home-page topic by the topic's link type. Type 1 opens the link in the
 * internal browser. Type 2 opens a service detail and records a tracking event. Type 3 opens the
 * nearby-services list filtered by the topic's categories. Type 4 opens a user profile. The
 * activity used for every navigation comes from the holder's manager.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class CategoryClickListener implements View.OnClickListener {

    final SaManager.TopicItemHolder holder;
    final SpCallHomeTopic.DataEntity entity;
    final int position;
    /**
     * Raw list whose elements are cast to CategoryListEntity in case 3. Any other element type
     * makes the click throw ClassCastException.
     */
    final List categories;

    CategoryClickListener(SaManager.TopicItemHolder topicItemHolder, SpCallHomeTopic.DataEntity entity, int position,
                                 List categories) {
        super();
        this.holder = topicItemHolder;
        this.entity = entity;
        this.position = position;
        this.categories = categories;
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The same link string means different things per case: a URL, a service id or a user id.
        // Case 3 does not use it. A link type outside 1 to 4 matches no case, so the tap does
        // nothing.
        int type = entity.getLinkType();
        String link = entity.getLink();

        switch (type) {
            case 1:
                Intent intent = new Intent(holder.manager.activity, InternalBrowser.class);
                intent.putExtra("url", link);
                holder.manager.activity.startActivity(intent);
                break;
            case 2:
                // The service detail is started with a null first argument and the link as the
                // service id.
                ServiceDetailInfoActivity.start(holder.manager.activity, null, link);
                // 点击
                EventTracker
                        .track(ActionRecords.pageAction(ActionRecords.EventPage.HOME_PAGE, link, position + 1,
                                ActionRecords.ActionKind.CALL_SERVICE));
                break;
            case 3:
                ArrayList<String> selectedTags = new ArrayList<>();
                ArrayList<String> selectedTitles = new ArrayList<>();
                // Builds two parallel lists in the same order, so the id at index i belongs to the
                // title at index i. An empty category list starts the screen with no tags.
                for (int i = 0; i < categories.size(); i++) {
                    SpCallHomeTopic.DataEntity.CategoryListEntity tag = (SpCallHomeTopic.DataEntity.CategoryListEntity) categories.get(i);
                    selectedTags.add(tag.getCategoryId());
                    selectedTitles.add(tag.getName());
                }
                // Empty strings and -1 fill the remaining parameters of the start call.
                ServiceAroundActivity.start(holder.manager.activity, selectedTags, selectedTitles, "", "", "", -1);
                break;
            case 4:
                UserProfileNavigator.startUserInfoById(holder.manager.getActivity(), link, false);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
