/*
 * Runs on the executor that VipController.refreshAsync submits to. It reads the counts that the
 * model's AppCountsManager holds for the current user and pushes them into badges, the chat
 * message count, link events and a menu broadcast. Last of all it stores the counts on the
 * controller. The menu check compares the new counts with the ones the previous run stored, so
 * that comparison has to happen before setAppCounts replaces them.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.im.RongCloudEvent;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.badge.BadgeTypes;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;

import java.util.List;
import java.util.Map;

class AppCountsUpdater implements Runnable {
    final VipController manager;

    AppCountsUpdater(VipController manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Runs on every pass, before the counts are read, so badges are refreshed even when no
        // counts are available.
        BadgeUpdater.refreshBadges(manager.context);

        AppCounts appCounts = manager.zhiyueModel.getAppCountsManager().getAppCounts(
                manager.zhiyueModel.getUserId());

        // With no counts, nothing else runs and the controller keeps its previously stored counts.
        if (appCounts != null) {
            // Anonymous users skip the user, order, userExt, contrib and level-up steps, but still
            // get the chat, clip, event and menu steps below.
            if (!manager.zhiyueModel.isUserAnonymous()) {
                BadgeUpdater.updateUserBadges(manager.context, appCounts.getUser(), true);

                Map<String, String> orderCount = appCounts.getOrder();
                if (orderCount != null) {
                    for (String key : orderCount.keySet()) {
                        if (StringUtils.isNotBlank(key)) {
                            // Integer.valueOf throws NumberFormatException on a non-numeric key,
                            // which ends run() before the remaining steps and before the counts
                            // are stored.
                            int columnType = Integer.valueOf(key);
                            // Only key -99 is acted on. Its value is the badge count, and a blank
                            // value counts as 0: for example {"-99":"3"} gives an order badge of
                            // 3.
                            if (columnType == -99) {
                                String statusList = orderCount.get(key);
                                int type = BadgeTypes.fromColumnType(columnType);
                                int ncount = StringUtils.isBlank(statusList) ? 0
                                        : Integer.valueOf(statusList);
                                BadgeUpdater.updateOrderBadge(manager.context, ncount, type,
                                        true, 0);
                            }
                        }
                    }
                }//订单信息
                if (appCounts.getUser() != null) {//新的当前用户信息
                    if (manager.zhiyueModel.getUser() != null && manager.zhiyueModel.getUser().getFunctions() != null && manager.zhiyueModel.getUser().getFunctions().size() > 0) {
                        List<ClipMeta> functions = manager.zhiyueModel.getUser().getFunctions();//功能列表
                        // Each entry in the user's function list picks its badge by column type.
                        // Types not listed here are ignored.
                        for (ClipMeta clip : functions) {
                            int columnType = clip.getColumnType();
                            if (columnType == 34) {
                                BadgeUpdater.updateColumnBadge(manager.context, "1033",
                                        true);
                            } else if (columnType == 30) {
                                BadgeUpdater.updateOrdersBadge(manager.context,
                                        appCounts.getUser().getOrders(), true);
                            } else if (columnType == 32) {
                                BadgeUpdater.updateMyServiceBadge(manager.context,
                                        appCounts.getUser().getMyService(), true);
                            } else if (columnType == 35) {
                                // The shop badge is only ever set to 1 here. A shop count of zero
                                // leaves the existing badge as it is.
                                if (appCounts.getUser().getShops() > 0) {
                                    BadgeUpdater.updateShopBadge(manager.context, 1, true);
                                }
                            }
                        }
                    }
                    ZhiyueApplication app = (ZhiyueApplication) manager.context.getApplicationContext();
                    // The created-shop badge needs all three conditions: a known user, the shop
                    // feature on the current app, and the user's shop state equal to
                    // USER_HAVE_CREATED_SHOP.
                    if (manager.zhiyueModel.getUser() != null &&
                            app.getCurrentApp().hasShopFeature() && manager.zhiyueModel.getUser().getShop() == User.USER_HAVE_CREATED_SHOP) {//有自行创建店铺
                        BadgeUpdater.updateCreatedShopBadge(manager.context, appCounts.getUser().getShops(), true);
                    }
                    appCounts.getUser().getHelpWaitReply();
                }
                if (appCounts.getUserExt() != null) {
                    // A zero in these userExt fields means there is nothing to show, so the badge
                    // call is skipped.
                    if (appCounts.getUserExt().getViewMeTotal() != 0) {
                        BadgeUpdater.updateViewMeTotal(manager.context,
                                appCounts.getUserExt().getViewMeTotal());
                    }
                    if (StringUtils.isNotBlank(appCounts.getUserExt().getViewMeIcons())) {
                        BadgeUpdater.onViewMeIcons(manager.context);
                    }
                    if (appCounts.getUserExt().getViewMeTime() != 0) {
                        BadgeUpdater.onViewMeTime(manager.context);
                    }
                    if (appCounts.getUserExt().getViewNewFriendTime() != 0) {
                        BadgeUpdater.onNewFriend(manager.context);
                    }
                    // The like counts come from the controller's appCountsManager, not from
                    // appCounts. The dating badge always receives their sum, for example likeMe 2
                    // plus likeEach 3 gives 5. When a count is not positive and the server field
                    // is -1, the stored count is reset to 0.
                    if (manager.appCountsManager.getUserExtLikeMe() > 0) {
                        BadgeUpdater.updateLikeMeBadge(manager.context,
                                manager.appCountsManager.getUserExtLikeMe(), false);
                        BadgeUpdater.updateDatingBadge(manager.context, manager.appCountsManager.getUserExtLikeEach() + manager.appCountsManager.getUserExtLikeMe(), false);
                    } else if (appCounts.getUserExt().getDatingLikeMeNum() == -1) {
                        BadgeUpdater.setLikeEachTotal(manager.context, manager.appCountsManager.getUserExtLikeEach());
                        BadgeUpdater.setLikeMeCount(manager.context, 0);
                    }
                    if (manager.appCountsManager.getUserExtLikeEach() > 0) {
                        BadgeUpdater.updateLikeEachBadge(manager.context, manager.appCountsManager.getUserExtLikeEach(), false);
                        BadgeUpdater.updateDatingBadge(manager.context, manager.appCountsManager.getUserExtLikeEach() + manager.appCountsManager.getUserExtLikeMe(), false);
                    } else if (appCounts.getUserExt().getDatingLikeEachNum() == -1) {
                        BadgeUpdater.setLikeEachTotal(manager.context, manager.appCountsManager.getUserExtLikeEach());
                        BadgeUpdater.setLikeEachCount(manager.context, 0);
                    }
                }
                MyFeedback myfeedback = appCounts.getContrib();
                if (null != myfeedback) {
                    BadgeUpdater.updateContribBadge(manager.context,
                            myfeedback.getContribCount(), true);
                }
                if (appCounts.getUser() != null) {
                    // The level-up flag stays set until LevelUpShareRunnable clears it. If there
                    // is no top activity or no share meta, a later run will try again.
                    if (manager.zhiyueModel.getAppCountsManager().isUserLevelUp()) {
                        Activity activity = ActivityStack.getInstance().top();
                        if (activity != null && manager.zhiyueModel.getAppCountsManager().getUserGradeShareMeta() != null) {
                            // The dialog must be built on the UI thread, so it is posted to the
                            // top activity.
                            activity.runOnUiThread(new LevelUpShareRunnable(this, activity, appCounts));
                        }
                    }
                }
            }
            // 更新聊天信息
            if (RongCloudEvent.getInstance() != null) {
                RongCloudEvent.getInstance().resetChattingMessageCount(true);
            }
            // The clip badges are fed from the model's app clip list and its fixed clip.
            ClipMetaList latest = manager.zhiyueModel.getAppClips();
            if (latest != null) {
                BadgeUpdater.updateClipListBadges(manager.context, (List) latest, true);
                BadgeUpdater.updateFixClipBadge(manager.context, latest.getFixClip(),
                        true);
                BadgeUpdater.updateAppClipsBadge(manager.context, latest, true);
            }

            {
                Map<String, String> eventData = appCounts.getEvent();
                //异常情况不处理
                if (eventData != null) {
                    // The controller's pendingKeys list is passed along with the event map on
                    // every run.
                    LinkActionHandler.dispatchJumpParams(eventData, manager.pendingKeys);
                }
            }
            BadgeUpdater.updateModelBadges(manager.context, manager.zhiyueModel, true);

            BadgeUpdater.updateModelMenuBadges(manager.context, manager.zhiyueModel, true);

            //菜单的红点单独出来
            if (manager.appCounts != null && appCounts != null) {
                Map<String, String> oldIds = manager.appCounts.getCtime();
                Map<String, String> latestIds = appCounts.getCtime();
                if (latestIds != null) {
                    String latestId = latestIds.get("103");
                    String oldId = null;
                    if (oldIds != null) {
                        oldId = oldIds.get("103");
                    }
                    // Broadcasts when key "103" in the new ctime map is non-empty and either there
                    // is no old value or the new one is larger. For example, old "1500" and new
                    // "1600" broadcast, while equal values do not. Long.parseLong throws on
                    // non-numeric text.
                    if (!TextUtils.isEmpty(latestId)) {
                        if (TextUtils.isEmpty(oldId)) {
                            Intent intent = new Intent("action_zhiyue_menu");
                            manager.context.sendBroadcast(intent);
                        } else {
                            if (Long.parseLong(latestId) > Long.parseLong(oldId)) {
                                Intent intent = new Intent("action_zhiyue_menu");
                                manager.context.sendBroadcast(intent);
                            }
                        }
                    }
                }
            }
            // Storing the counts last makes them the baseline for the next run's menu comparison.
            manager.setAppCounts(appCounts);
        }
    }
}
