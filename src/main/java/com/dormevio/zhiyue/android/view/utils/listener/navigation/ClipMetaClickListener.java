/*
 * Handles a tap on the clip entry at a fixed adapter position. It ignores taps on a disabled view
 * and records the item as the current statistics source. It then picks a destination from the
 * clip's column type, and falls back to the sub type and the navigator's role dispatch for any
 * other type. Most destinations go through the NavigationCallback, while column types 37 and 38
 * start their activities directly. After any navigation it tracks a district menu event; column
 * type 40 returns before both.
 */
package com.dormevio.zhiyue.android.view.utils.listener.navigation;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.navigation.adapter.ClipAdapterBase;
import com.dormevio.zhiyue.android.view.navigation.clip.NavigationCallback;
import com.dormevio.zhiyue.android.view.order.CategoryEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ClipMetaClickListener implements View.OnClickListener {

    private final NavigationCallback navigator;
    private final ClipAdapterBase clipProvider;
    /**
     * The position is fixed at construction, but the adapter is read only at click time, so the
     * clip used is whatever the adapter holds at that position when the view is tapped.
     */
    private final int position;
    private final Context context;
    private final AppCountsManager appCountsManager;
    private final ZhiyueModel zhiyueModel;

    public ClipMetaClickListener(NavigationCallback navigator, ClipAdapterBase clipProvider, int position, Context context, AppCountsManager appCountsManager, ZhiyueModel zhiyueModel) {
        this.navigator = navigator;
        this.clipProvider = clipProvider;
        this.position = position;
        this.context = context;
        this.appCountsManager = appCountsManager;
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A disabled view ends the trace and returns at once, which drops taps that arrive while
        // the view is disabled, for example during the brief disable below.
        if (!v.isEnabled()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        ViewUtils.disableBriefly(v);

        ClipMeta clipMeta = clipProvider.getClipMeta(position);

        DataStatistic dataMonitor = ZhiyueApplication.sharedApp.getDataStatistic();

        DataStatistic dataStatistic = ZhiyueApplication.sharedApp.getDataStatistic();

        // The item is recorded as the current sq_article before the column type is checked, so
        // even type 40, which does nothing else, updates the statistics.
        dataStatistic.setCurrentSq("sq_article", clipMeta.getItemId());

        if (clipMeta.getColumnType() == 40) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (clipMeta.getColumnType()) {
            case 2:
                navigator.openUserFeed(clipMeta, true);
                break;

            case 3:
                navigator.openMyLikeFeed(clipMeta, true);
                break;

            case 4:
                // Unlike the other cases, this one also passes a flag saying whether new
                // contributions exist, computed from the user's app counts.
                boolean hasNewContributions = hasNewContributions();
                navigator.openUserArticles(clipMeta, hasNewContributions);
                break;

            case 6:
                navigator.openChattingGroup(null);
                break;

            case 10:
                navigator.openTougaoEditor();
                break;

            case 17:
                navigator.openOrderEdit();
                break;
            case 20:
                navigator.openVipCenter(null);
                break;

            case 19:
                navigator.openSpCats(clipMeta.getItemId(), clipMeta.getName());
                break;

            case 23:
                navigator.openStreet(clipMeta);

                break;

            case 26:
                navigator.openChatting(clipMeta.getUrl(), 201, 200);
                break;

            case 37:
                TopicMainActivity.start(context, clipMeta.getId(), clipMeta.getName(), clipMeta.getSort());
                break;

            // 互助
            case 38:
                MutualActivity.start(context, clipMeta);
                break;

            default:
                // Any column type not handled above lands here. The product and new-product sub
                // types set sq_street and the group sub type sets sq_group, each after the
                // sq_article call above. Every sub type then goes to dispatchByRole.
                switch (ClipMeta.toSubType(clipMeta.getSub())) {
                    case PRODUCT:
                    case NEW_PRODUCT:
                        DataStatistic dataMonitorStreet = ZhiyueApplication.sharedApp.getDataStatistic();
                        DataStatistic dataStatisticStreet = ZhiyueApplication.sharedApp.getDataStatistic();
                        dataStatisticStreet.setCurrentSq("sq_street", clipMeta.getItemId());
                        break;
                    case GROUP:
                        DataStatistic dataMonitorGroup = ZhiyueApplication.sharedApp.getDataStatistic();
                        DataStatistic dataStatisticGroup = ZhiyueApplication.sharedApp.getDataStatistic();
                        dataStatisticGroup.setCurrentSq("sq_group", clipMeta.getItemId());
                        break;
                    default:
                        break;
                }

                navigator.dispatchByRole(clipMeta, true);
                break;
        }
        // Reached after every case of the switch, including the direct activity starts, so each
        // tap that navigates logs one menu event carrying the clip.
        EventTracker.track(new CategoryEvents.MenuEvent(CategoryEvents.MenuType.DISTRICT_MENU, clipMeta));
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Defaults to true: an anonymous user and missing app counts both report new contributions.
     * Only a signed-in user with counts gets a real answer, which is true when the new
     * contribution count is above zero, so a count of 0 gives false.
     */
    private boolean hasNewContributions() {
        boolean isUserAnonymous = isUserAnonymous();
        boolean hasNewContribs = true;
        if (!isUserAnonymous) {
            AppCounts ac = appCountsManager.getAppCounts(zhiyueModel.getUserId());
            if (ac != null) {
                hasNewContribs = ac.getContribNewCount() > 0;
            }
        }
        return hasNewContribs;
    }

    private boolean isUserAnonymous() {
        return zhiyueModel.isUserAnonymous();
    }

}
