/*
 * Hosts one page manager per fixed slot of the managers array and switches which one is shown. The
 * constructor builds each manager over its own frame view, seeds the feed, street and group pages
 * from the clip list, and then hides and disables every manager. open and openPage either send an
 * index to the ClipNavigator, for screens outside the array, or make one manager current and
 * visible; a manager that is not ready sends the user to the login slot with a PendingAction to
 * replay. Lifecycle and key calls from the activity go only to the manager at currentIndex, which
 * starts at 0, the feed slot.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.JiaoyouManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicPageController;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualManager;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingManager;
import com.dormevio.zhiyue.android.view.activity.community.CommunityManager;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreNavView;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.FeedPageFactory;
import com.dormevio.zhiyue.android.view.activity.order.street.OrderStreetFragment;
import com.dormevio.zhiyue.android.view.activity.sp.SaManager;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsController;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginFragment;
import com.dormevio.zhiyue.android.view.activity.vip.VipProfileFragment;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuWithFeedController;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

import java.util.List;

public class NavPageController {

    /**
     * Slots used: 0 feed, 1 community, 2 VIP profile, 3 chatting, 4 more, 5 login, 13 district, 14
     * sp, 16 street, 17 group, 18 sa, 19 topic, 20 suggestion, 21 mutual, 22 jiaoyou. Slots 6 to
     * 12 and 15 stay null; openPage sends indices 8 to 12 and 15 to the navigator instead.
     */
    public NavManager[] managers = new NavManager[23];

    /**
     * Time the exit hint was last shown; a second back press within 2000 ms of it exits the app.
     */
    long lastBackTime = 0L;

    final Activity activity;

    NavFixContract contract;

    NavDelegate navDelegate;
    /**
     * Holds a managers index and its data so that the page can be opened again after login
     * succeeds.
     */
    public class PendingAction {
        public final int type;
        final Object data;

        public PendingAction(int type, Object data) {
            this.type = type;
            this.data = data;
        }
    }
    // 23 (the size of managers) stands for "no page"
    int currentIndex;

    /**
     * The constructor adds its random argument to the base values it reassigns, so random 5 makes
     * feedCode 105 and loginCode 605. Because these fields are static, the most recently built
     * controller sets them for every instance.
     */
    static int feedCode = 100;

    static int communityCode = 200;

    static int vipProfileCode = 300;

    static int chattingCode = 400;

    static int otherCode = 500;

    static int loginCode = 600;

    static int spCode = 700;

    static int streetCode = 800;

    static int groupCode = 900;

    static int mutualCode = 1000;

    /**
     * navDelegate is created before any manager, but its getters read managers[0] or managers[13],
     * so those slots must be filled before the getters are called.
     */
    public NavPageController(Activity activity, ClipArgs feedArgs, List<ClipMeta> list, NavFixContract contract, int random) {
        this.activity = activity;
        this.contract = contract;

        feedCode = random+100;
        communityCode = random+200;
        vipProfileCode = random+300;
        chattingCode = random+400;
        otherCode = random+500;
        loginCode = random+600;
        spCode = random+700;
        streetCode = random+800;
        groupCode = random+900;
        navDelegate = new NavDelegate(feedArgs, list);
        View fv;
        View voucher_manager;
        fv = activity.findViewById(R.id.main_frame_manager);
        String streetNameId = "";
        String groupId = "";
        String groupName = "";
        // Takes the street id from column type 21 and the group id and name from column type 23.
        // If several entries match, the last one wins; if none match, the strings stay empty.
        for (ClipMeta meta : list) {
            if (meta.getColumnType() == 21) {
                streetNameId = meta.getId();
            } else if (meta.getColumnType() == 23) {
                groupId =  meta.getId();
                groupName = meta.getName();
            }
        }
        ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
        FeedPageFactory feedController = new FeedPageFactory(activity,
                fv, feedCode);
        feedController.setFeedParams(feedArgs);
        feedController.setShowTitleBar(false);
        feedController.setShowBackButton(false);
        feedController.setEmbeddedInNav(true);
        managers[0] = feedController;

        fv = activity.findViewById(R.id.main_frame_topic);
        TopicPageController topicPageFrag = new TopicPageController(activity, fv, false);
        managers[19] = topicPageFrag;

        fv = activity.findViewById(R.id.main_frame_mutual);
        MutualManager mutualManager = new MutualManager(activity, fv, mutualCode);
        managers[21] = mutualManager;
        fv = activity.findViewById(R.id.main_frame_suggestion);
        FeedPageFactory suggestionManager = new FeedPageFactory(activity, fv);
        suggestionManager.setSuggestionMode();
        managers[20] = suggestionManager;

        voucher_manager = activity.findViewById(R.id.community_manager);
        managers[1] = new CommunityManager(activity, voucher_manager, communityCode);
        fv = activity.findViewById(R.id.district_manager);
        managers[13] = new DistrictMenuWithFeedController(activity, fv);
        ((DistrictMenuWithFeedController)managers[13]).setMainActivityData(feedArgs);

        fv = activity.findViewById(R.id.street_manager);
        managers[16] = new OrderStreetFragment(activity, fv, streetCode, streetNameId, groupName, false);

        fv = activity.findViewById(R.id.group_manager);
        managers[17] = new OrderStreetFragment(activity, fv, groupCode, groupId, groupName, true);

        fv = activity.findViewById(R.id.vip_profile_manager);
        managers[2] = new VipProfileFragment(activity, fv, vipProfileCode);

        fv = activity.findViewById(R.id.chatting_manager);
        managers[3] = new ChattingManager(activity, fv, chattingCode);

        fv = activity.findViewById(R.id.sp_manager);
        managers[14] = new SpCatsController(activity, fv, spCode);

        fv = activity.findViewById(R.id.sa_manager);
        managers[18] = new SaManager(activity, fv, spCode);

        fv = activity.findViewById(R.id.more_manager);
        managers[4] = new MoreNavView(activity, fv);

        // 登录
        fv = activity.findViewById(R.id.login_manager);
        managers[5] = new VipLoginFragment(activity, fv, loginCode);

        fv = activity.findViewById(R.id.jiaoyou_manager);
        JiaoyouManager jiaoyouManager = new JiaoyouManager(activity, fv, null, false);
        managers[22] = jiaoyouManager;

        // Every manager ends disabled and invisible, so nothing is shown until open picks a page.
        for (NavManager v : managers) {
            if (v != null) {
                v.setEnabledFlag(false);
                v.setVisibleFlag(false);
                v.setVisible(false);
            }
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }


    public int getTargetType() {
        return navDelegate.getTargetType();
    }

    public ClipArgs getFeedArgs() {
        return navDelegate.getFeedArgs();
    }

    /**
     * The result goes only to the current manager, and only when its handleBack returns true. The
     * same check gates onDestroy and chooses the reuse path in tryShow.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentIndex != 23) {
            NavManager view = managers[currentIndex];
            if (view.handleBack()) {
                view.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The current manager sees the key first and consumes it by returning true. Otherwise, outside
     * the square app, a back key-down closes the input bar if it is showing, or else applies
     * double-press exit. Presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms show the
     * hint twice. The activity must be a FixNavActivity for the cast.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        if (currentIndex != 23) {
            NavManager curView = managers[currentIndex];
            res = curView.handleKeyDown(keyCode, event);
            if (res)
                return res;
        }
        if (!res && keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN && !((ZhiyueApplication)activity.getApplication()).isSquareApp()) {
            res = true;
            if (((FixNavActivity) activity).getInputBar().isShowing()) {
                ((FixNavActivity) activity).getInputBar().setVisible(false);
            } else {
                long tick = System.currentTimeMillis();
                if (tick - lastBackTime > 2000L) {
                    ToastUtils.showExitHint(activity);
                    // Updated only when the hint is shown, so the 2000 ms window always counts
                    // from the first press.
                    lastBackTime = System.currentTimeMillis();
                } else {
                    ((ZhiyueApplication) activity.getApplication()).exitAll();
                    ZhiyueApplication.sharedApp.getDataStatistic().clear();
                }
            }
        }
        return res;
    }

    public void onPause() {
        if (currentIndex != 23)
            managers[currentIndex].onPause();
    }

    /**
     * A ready current page is reloaded through setLoading(null, true). A page that is no longer
     * ready logs a tracking event for slots 3 and 2, switches to the district page and then resets
     * the tab bar.
     */
    public void onResume() {
        if (currentIndex != 23) {
            if (managers[currentIndex].isReady()) {
                managers[currentIndex].setLoading(null, true);
            } else {
                if (3 == currentIndex) {
                    EventTracker.track(ActionSource.build(ActionSource.ActionSourceType.NEIGHBOR, ""));
                } else if (2 == currentIndex) {
                    EventTracker.track(ActionSource.build(ActionSource.ActionSourceType.ME, ""));
                }
                open(13, null);
                resetToDefaultPage();
            }
        }
    }

    /**
     * Acts only when the app model has clips and a contract is set. It deselects the selected tab,
     * then selects tab type 13 if one exists; otherwise it selects tab 0 and opens the feed page.
     * In the 13 case the caller has already opened the district page.
     */
    private void resetToDefaultPage() {
        ClipMetaList clips = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (clips != null && clips.size() > 0) {
            if (contract != null) {
                int count = contract.getSelectedTab().getType();
                contract.deselectTabOfType(count);
                if (contract.hasTabOfType(13)) {
                    contract.selectTab(13);
                } else {
                    contract.selectTab(0);
                    open(0, null);
                }

            }
        }
    }

    /**
     * Resumes every visible manager, not just the one at currentIndex.
     */
    public void refreshPage() {
        for (NavManager view : managers) {
            if (view != null) {
                if (view.isVisible()) {
                    view.onResume();
                }
            }
        }
    }

    public void onDestroy() {
        for (NavManager v : managers)
            if (v != null) {
                if (v.handleBack()) {
                    v.onDestroy();
                }
            }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (currentIndex != 23)
            managers[currentIndex].onSaveInstanceState(outState);
    }

    public void finish() {
        if (currentIndex != 23)
            managers[currentIndex].finish();
    }

    public NavManager getCurrentManager() {
        return currentIndex != 23 ? managers[currentIndex] : null;
    }

    /**
     * Index 23 gives null; any other index outside 0 to 22 throws ArrayIndexOutOfBoundsException.
     */
    public NavManager getManager(int index) {
        return index != 23 ? managers[index] : null;
    }

    public ClipNavigator getNavigator() {
        return navDelegate.getNavigator();
    }

    public void open(int index, Object data) {
        openPage(index, data, null);
    }

    /**
     * Indices 8 to 12 and 15 start navigator flows and leave currentIndex unchanged; 8 and 11 need
     * a ClipMeta as data. Any other index is treated as a manager slot, and an index of 23 or
     * more, or a null slot, does nothing. getNavigator runs on every call, so slot 0 or 13 must
     * already be built.
     */
    public void openPage(int index, Object data, Bundle bundle) {
        ClipNavigator navigator = getNavigator();
        switch (index) {
            case 8:
                ClipMeta meta = (ClipMeta) data;
                navigator.openSubject(meta.getUrl(), meta.getId(), meta.getName(),
                        meta.getTemplate());
                break;
            case 9:
                navigator.openSearch();
                break;
            case 10:
                navigator.openTougaoEditor();
                break;
            case 11:
                meta = (ClipMeta) data;
                navigator.openLink(meta.getUrl(), meta.getId(), meta.getName());
                break;
            case 12:
                navigator.openOrderEdit();
                break;
            case 15:
                navigator.openArticleTask(null);
                break;
            default:
                if (managers.length > index && managers[index] != null) {
                    // currentIndex is set before the ready check, so a page that is not ready is
                    // recorded as current before the login page opens.
                    currentIndex = index;
                    NavManager curView = managers[index];
                    // A page that is not ready is never shown. Visits to slots 3 and 2 are tracked
                    // first.
                    if (!curView.isReady()) {
                        if (3 == index) {
                            EventTracker.track(ActionSource.build(ActionSource.ActionSourceType.NEIGHBOR, ""));
                        } else if (2 == index) {
                            EventTracker.track(ActionSource.build(ActionSource.ActionSourceType.ME, ""));
                        }
                        // open the login page and come back to this page after login
                        open(5, new PendingAction(index, data));
                    } else {
                        // If the manager can be neither reused nor inflated, a toast is shown, and
                        // the pages stay visible or hidden as they were.
                        if (!tryShow(curView, data, bundle)) {
                            ToastUtils.show(activity, "");
                            return;
                        }

                        showExclusively(curView);

                        // Opening the feed page always refreshes it with data cast to ClipArgs, so
                        // data must be a ClipArgs or null. When the target type is the feed,
                        // opening any other page also calls onPause on the feed manager directly.
                        if (index == 0) {
                            ((FeedPageFactory) curView).updateFeed((ClipArgs) data);
                        } else if (navDelegate.targetType == 0) {
                            ((FeedPageFactory) managers[navDelegate.targetType]).onPause();
                        }
                        // For login, data must be the PendingAction built in the not-ready branch,
                        // and the callback replays it on success. For the VIP profile, the success
                        // listener reopens login carrying this index and data.
                        if (index == 5) {
                            PendingAction action = (PendingAction) data;
                            ((VipLoginFragment) curView)
                                    .setLoginCallback(new PendingLoginCallback(
                                            this, action));
                        } else if (index == 2) {
                            ((VipProfileFragment) curView)
                                    .setSuccessListener(new PendingVipCallback(this, index, data));
                        }
                    }

                }
                break;
        }
    }

    /**
     * Has an effect only while the login page is current and has a callback set.
     */
    public void notifyLoginSuccess() {
        if (currentIndex == 5) {
            VipLoginFragment.LoginCallback callback = ((VipLoginFragment) managers[5])
                    .getLoginCallback();
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * When handleBack returns true, the view is reused through setLoading(data, true). Otherwise
     * its view stub is inflated with the bundle and data and then given setLoading(data, false).
     * If inflateViewStub returns false, tryShow returns false.
     */
    private boolean tryShow(NavManager view, Object data, Bundle bundle) {
        boolean ok = false;
        if (view.handleBack()) {
            view.setLoading(data, true);
            ok = true;
        } else {
            if (view.inflateViewStub(bundle, data)) {
                view.setLoading(data, false);
                ok = true;
            }
        }
        return ok;
    }

    /**
     * Each other visible manager is paused and then hidden. The target is made visible even if it
     * already is. The enabled flags set in the constructor are not changed here.
     */
    private void showExclusively(NavManager view) {
        for (NavManager v : managers) {
            if (v != null) {
                if (v != view) {
                    if (v.isVisible()) {
                        v.onPause();
                        v.setVisible(false);
                    }
                } else {
                    view.setVisible(true);
                }
            }
        }

    }

    /**
     * Chooses which slot, 0 for the feed or 13 for the district page, supplies the navigator and
     * feed arguments for the whole controller.
     */
    class NavDelegate {
        int targetType = 23;
        ClipArgs feedArgs;

        // column types 40 and 12 lead to the feed page, 18 to the district page; the feed page is the fallback
        NavDelegate(ClipArgs feedArgs, List<ClipMeta> list) {
            // The first matching column in list order decides, so a list with types 18 and then 40
            // gives 13.
            for (ClipMeta meta : list) {
                int columnType = meta.getColumnType();
                if (columnType == 40 || columnType == 12) {
                    targetType = 0;
                    break;
                }
                if (columnType == 18) {
                    targetType = 13;
                    break;
                }
            }
            if (targetType == 23) {
                targetType = 0;
            }
            this.feedArgs = feedArgs;
        }

        /**
         * For slots 0 and 13 it returns the arguments the manager holds now, not the copy passed
         * to the constructor. The stored feedArgs is returned only for any other targetType.
         */
        public ClipArgs getFeedArgs() {
            ClipArgs args;
            switch (targetType) {
                case 0:
                    args = ((FeedPageFactory) managers[targetType]).getFeedParams();
                    break;
                case 13:
                    args = ((DistrictMenuWithFeedController) managers[targetType]).getMainActivityData();
                    break;
                default:
                    args = feedArgs;
                    break;
            }
            return args;
        }

        public int getTargetType() {
            return targetType;
        }

        /**
         * Every targetType other than 13 is read as the feed slot, so managers[0] must hold a
         * FeedPageFactory.
         */
        public ClipNavigator getNavigator() {
            ClipNavigator navigator;
            switch (targetType) {
                case 13:
                    navigator = ((DistrictMenuWithFeedController) managers[targetType]).getNavigationHelper();
                    break;
                default:
                    navigator = ((FeedPageFactory) managers[targetType]).getSideNavigator();
                    break;
            }
            return navigator;
        }
    }

}
