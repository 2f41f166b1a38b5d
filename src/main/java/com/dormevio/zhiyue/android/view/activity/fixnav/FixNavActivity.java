/*
 * Hosts the main screen with a fixed bottom tab bar, wiring a tab controller (NavFixContract) to a
 * page controller (NavPageController) that shows one page per tab type. onCreateActivity sets up
 * the layout, the comment input bar and a location request, then hands off to StartupDataLoader
 * with the saved Bundle; loadNavigation builds both controllers from the app's fixed clips and
 * chooses the first page from a push payload, a restored tab or the first fixed clip. Later entry
 * points (onNewIntent, onActivityResult, the update/open helpers) repeat one pattern: deselect the
 * current tab type, select another, then open that type's page. Keyboard callbacks swap the footer
 * tab bar for the input bar and scroll topic lists clear of the keyboard.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.service.ContribService;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.service.NoticeTypes;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.LocationHelper;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicPageController;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingListRongCloudActivity;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.NavFixContract.FooterHost;
import com.dormevio.zhiyue.android.view.activity.fixnav.NavFixContract.NavTab;
import com.dormevio.zhiyue.android.view.activity.intent.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.FeedNavigator;
import com.dormevio.zhiyue.android.view.activity.main.FeedPageFactory;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCodeLoginRegestUserInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoRenameActivity;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.order.LaunchDataLoader;
import com.dormevio.zhiyue.android.view.common.MessageQueueStore;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;
import com.dormevio.zhiyue.android.view.queue.QueuedMessage;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.dormevio.zhiyue.android.view.widget.CommentInputView;
import com.dormevio.zhiyue.android.view.widget.RedPackageTaskDialog;
import com.dormevio.zhiyue.android.view.widget.StartupDataLoader;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.NBSAppAgent;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class FixNavActivity extends FrameActivityBase implements EmoticonGridFragment.OnEmoticonClickListener, EmotionInputFragment.OnEmotionInputListener, EmoticonTextEdit.EmoticonBackListener, CommentInputView.KeyboardListener {

    /**
     * Created only in loadNavigation, and only when fixed clips exist, so lifecycle methods
     * null-check it; the navigation helpers below use it directly and assume loading succeeded.
     */
    NavPageController pageController;

    /**
     * Tab bar state, keyed by integer tab type; switchToFirstFixClip, updateChatting,
     * updateVipCenter and openNotifications dereference it without a null check.
     */
    NavFixContract navigator;

    /**
     * Set in loadNavigation to DefaultNavConfig when the application's retry count is 2, otherwise
     * AltNavConfig; it maps a clip column type to the tab that shows it.
     */
    NavFixContract.FooterHost navItemStrategy;

    /**
     * Feed arguments restored by MainFrameLauncher from the saved state; types 6 and 7 start from
     * copies of it, and tab 0 is reopened with it directly in the routing helpers.
     */
    ClipArgs feedPage;

    GuideDialog guideDialog;

    /**
     * Last tab passed to openNavItemWithState; saveNavState writes it as JSON and restoreNavState
     * may replace it.
     */
    NavFixContract.NavTab currentNavItem;

    /**
     * Clip opened with currentNavItem; null for tab types that open without a clip, in which case
     * saveNavState stores no clip entry.
     */
    ClipMeta currentClip;

    /**
     * Number of updateContentOffset calls that used the fixed height of 96 instead of the measured
     * input bar height; only the first two do.
     */
    int pageHeightAdjustCount = 0;

    /**
     * Input bar height plus the offset given to updateContentOffset; onKeyboardChange compares it
     * with the keyboard height to decide whether to scroll.
     */
    int contentOffset;

    public CommentInputView inputBar;

    Dialog loadingDialog;

    public NavPageController getPageController() {
        return pageController;
    }

    /**
     * Passes the tab type as the NAVI_TYPE extra; onNewIntent reads the same extra, opening
     * notifications for 18 and the VIP tab for 2.
     */
    public static void startWithNavType(Activity context, int navType) {
        Intent intent = new Intent(context, FixNavActivity.class);
        intent.putExtra("NAVI_TYPE", navType);
        context.startActivity(intent);
    }

    public static void launch(Activity context) {
        context.startActivity(new Intent(context, FixNavActivity.class));
    }

    public GuideDialog getGuideDialog() {
        return guideDialog;
    }

    public AMapLocation getLocation() {
        // Read from the application model on every call rather than kept in this activity.
        return ZhiyueApplication.getInstance().getModel().getLocation();
    }

    // ------------------------- Activity Life Cycle -------------------------
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.nav_fix);

        // The monitoring agent is started only when the current app supplies a non-blank license
        // key.
        String tingyunAndroid = ZhiyueApplication.getInstance().getCurrentApp().getTingyunAndroid();
        if(StringUtils.isNotBlank(tingyunAndroid)){
            NBSAppAgent.setLicenseKey(tingyunAndroid).withLocationServiceEnabled(true).start(getApplicationContext());
        }

        // Wraps the footer CuttInputView; registering this activity routes keyboard show and hide
        // events to onKeyboardChange.
        inputBar = new CommentInputView(FixNavActivity.this, (CuttInputView) findViewById(R.id.footer), this, false);
        inputBar.registerKeyboardListener(this);

        requestLocation(true, new FixNavLocationCallback(this));

        // Resets the timestamp taken by the field initializer, so it marks the start of
        // onCreateActivity.
        start = SystemClock.uptimeMillis();

        // Navigation is not built here; the callback is given savedInstanceState so the saved page
        // and tab can still be restored once startup data is available.
        StartupDataLoader.ensureLoaded(getActivity(), new FixNavLoginCallback(this, savedInstanceState));
    }

    @Override
    protected void goToSplash() {
        startActivity(new Intent(FixNavActivity.this, SplashActivity.class));
        finish();
    }

    final void showFatalError() {
        notice(R.string.fatal_fail);
        // Shows the fatal_fail notice first, then runs FixNavAppStartRunnable on this thread's
        // Handler after 2000 ms.
        new Handler().postDelayed(new FixNavAppStartRunnable(this), 2000L);
    }

    final void requestLocation(boolean enableGps, LocationHelper.LocationCallback callback) {
        new LocationHelper(this).requestLocation(callback);
    }

    private void loadLaunchData() {
        // Uses the application context rather than the activity; the loaded data is delivered to
        // FixNavContactCallback.
        LaunchDataLoader loader = new LaunchDataLoader(getApplicationContext());
        loader.load(new FixNavContactCallback(this));
    }

    /**
     * Moves the selection from whatever tab is current to the tab mapped from the first fixed
     * clip's column type, then opens that clip. Does nothing when the model has no clips, but
     * expects a first fixed clip and a selected tab to exist otherwise.
     */
    public void switchToFirstFixClip() {
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        ZhiyueModel model = app.getModel();
        ClipMetaList clips = model.getAppClips();

        if (clips != null) {
            ClipMeta clip = clips.getFirstFixClip();
            // Builds a new strategy with the same retry-count rule as loadNavigation instead of
            // reusing navItemStrategy.
            FooterHost navItemStrategy = app.getRetryCount() == 2 ? new DefaultNavConfig() : new AltNavConfig();
            NavTab navItem = navItemStrategy.findTabForColumn(clip.getColumnType());
            int currentType = navigator.getSelectedTab().getType();
            navigator.deselectTabOfType(currentType);
            navigator.selectTabOfType(navItem.type);
            // Passing 23 as the previous type means the feed arguments are snapshotted only if 23
            // equals the page controller's target type.
            openNavItem(23, navItem, clip);
        }
    }


    public NavFixContract getNavigator() {
        return navigator;
    }

    /**
     * Flag field with no reads or writes in this class.
     */
    boolean pendingRestore;

    /**
     * Snapshot of the feed page arguments taken when leaving the target page type; getFeedPage
     * returns it so tabs 0 and 13 reopen from that state.
     */
    ClipArgs cachedFeedPage = null;

    final void loadNavigation(Bundle savedInstanceState) {
        ZhiyueApplication app = (ZhiyueApplication) getApplication();

        // newAccept is requested only when the application's pending count is exactly 1.
        if (ZhiyueApplication.getInstance().pendingCount.get() == 1)
            app.getModel().newAccept(this, new MutualNewThankHandler(this));
        // Must run before the controllers are built, because NavPageController receives feedPage
        // and the push check below reads feedPage.getPushVO() immediately.
        feedPage = MainFrameLauncher.restoreMainMeta(getActivity(), savedInstanceState, app);

        app.delayLaunch(getActivity());

        app.pauseApp();

        // Launch data loading is started on every navigation load, before the clip data is
        // checked.
        loadLaunchData();

        ZhiyueModel model = app.getModel();
        ClipMetaList clips = model.getAppClips();
        if (clips != null) {
            List<ClipMeta> fixClips = clips.getFixClip();
            if (fixClips != null && fixClips.size() > 0) {
                // The strategy is kept in the field so updateChatting can map column types to tabs
                // later.
                navItemStrategy = (app.getRetryCount() == 2) ? new DefaultNavConfig() : new AltNavConfig();
                navigator = new NavFixContract(getActivity(), navItemStrategy, new FixNavClipCallback(this, app), new FixNavCardCallback(this, app));
                pageController = new NavPageController(getActivity(), feedPage, fixClips, navigator, this.pageLimit);
                PushVO pushVO = feedPage.getPushVO();
                // A push payload decides the first page. Every handled push type selects a tab and
                // opens its page; when the dedicated tab is missing, tab 4 is used if the target
                // clip id is listed by inMore, else tab 0 with feedPage, and the page navigator
                // then opens the target on top. A blank push id or an unlisted type opens no page
                // here.
                if (pushVO != null) {
                    String msgtype = feedPage.getPushId();
                    if (StringUtils.isNotBlank(msgtype)) {
                        int pushType = NoticeTypes.parseType(Integer.valueOf(msgtype));
                        switch (pushType) {
                            case 0:
                            case 2:
                            case 7:
                            case 8:
                            case 9:
                            case 11:
                                Logger.d("FixNavActivity", "NoticeType.ARTICLE.toString()");
                                // The feed tab type depends on the same retry-count rule: 13 when
                                // it is 2, otherwise 0.
                                if (app.getRetryCount() == 2) {
                                    navigator.selectTabOfType(13);
                                    pageController.open(13, feedPage);
                                } else {
                                    navigator.selectTabOfType(0);
                                    pageController.open(0, feedPage);
                                }
                                break;
                            case 1:
                                Logger.d("FixNavActivity", "NoticeType.CHATTING.toString()");
                                if (navigator.hasTabOfType(3)) {
                                    navigator.selectTabOfType(3);
                                    // The conversation opens in group mode only when the push
                                    // article content equals "group".
                                    boolean mQueryFlag = StringUtils.equals(pushVO.getArticleContent(), "group");
                                    pageController.open(3, new ChattingListRongCloudActivity.ConversationArgs(pushVO.getTaskid(), "消息", mQueryFlag));
                                } else {
                                    if (clips.inMore("1005")) {
                                        navigator.selectTabOfType(4);
                                        pageController.open(4, null);
                                    } else {
                                        navigator.selectTabOfType(0);
                                        pageController.open(0, feedPage);
                                    }

                                    pageController.getNavigator().openChattingGroup(pushVO.getTaskid());
                                }

                                // Runs after the page is chosen, whichever tab branch was taken.
                                FeedNavigator.saveDraftToIntent(getActivity(), feedPage);
                                break;
                            case 3:
                            case 6:
                            case 10: {
                                Logger.d("FixNavActivity", "NoticeType.VIPCENTER.toString()");
                                // IntentParams carries the raw push type, so push types 3, 6 and
                                // 10 each reach VipCenterActivity with their own value.
                                boolean isVipFixed = navigator.hasTabOfType(2);
                                VipCenterActivity.IntentParams landingIntent = new VipCenterActivity.IntentParams(pushType);
                                if (isVipFixed) {
                                    navigator.selectTabOfType(2);
                                    pageController.open(2, landingIntent);
                                } else {
                                    if (clips.inMore("1013")) {
                                        navigator.selectTabOfType(4);
                                        pageController.open(4, null);
                                    } else {
                                        navigator.selectTabOfType(0);
                                        pageController.open(0, feedPage);
                                    }

                                    pageController.getNavigator().openVipCenter(landingIntent);
                                }

                                FeedNavigator.saveDraftToIntent(getActivity(), feedPage);
                            }
                            break;
                            case 4:
                                Logger.d("FixNavActivity", "NoticeType.COMMUNITY.toString()");
                                if (navigator.hasTabOfType(1)) {
                                    navigator.selectTabOfType(1);
                                    pageController.open(1, new CommunityActivity.CommunityOptions("讨论区", true, true, false, app.getModel().getUserId(), ContribService.ContribType.ALL, true));
                                } else {
                                    if (clips.inMore("1003")) {
                                        navigator.selectTabOfType(4);
                                        pageController.open(4, null);
                                    } else {
                                        navigator.selectTabOfType(0);
                                        pageController.open(0, feedPage);
                                    }
                                    // Without a community tab, the clip with id "1003" is
                                    // dispatched through the page navigator after the fallback tab
                                    // is opened.
                                    ClipMeta clipMeta = clips.getClip("1003");
                                    pageController.getNavigator().dispatchByRole(clipMeta, true);
                                }
                                FeedNavigator.saveDraftToIntent(getActivity(), feedPage);
                                break;
                            case 13:
                                // Types 13 and 14 first switch to the first fixed clip's tab, then
                                // hand the push to the PushVO helpers.
                                switchToFirstFixClip();
                                PushVO.toJiaoYouLike(this, pushVO);
                                break;
                            case 14:
                                switchToFirstFixClip();
                                PushVO.toJiaoYouSuperLike(this, pushVO);
                                break;
                        }
                    }
                } else {
                    // Without a push, the first fixed clip's tab is opened with the saved state so
                    // its page can restore itself.
                    ClipMeta firstClip = clips.getFirstFixClip();
                    Logger.d("FixNavActivity", firstClip.getName());
                    NavTab firstNavItem = navItemStrategy.findTabForColumn(firstClip.getColumnType());
                    navigator.selectTabOfType(firstNavItem.type);

                    openNavItemWithState(23, firstNavItem, firstClip, savedInstanceState);

                    // restore the tab saved in onSaveInstanceState
                    if (restoreNavState(savedInstanceState) && currentNavItem.getType() != firstNavItem.getType()) {
                        navigator.deselectTabOfType(firstNavItem.type);
                        navigator.selectTabOfType(currentNavItem.type);
                        openNavItemWithState(firstNavItem.type, currentNavItem, currentClip, savedInstanceState);
                    }
                }
            } else
                showError("无法获取固定导航栏目数据");
        } else
            showError("无法获取栏目数据");
    }

    public void openNavItem(int navType, NavTab navItem, ClipMeta clip) {
        // Same as openNavItemWithState with no saved state, so pages open fresh.
        openNavItemWithState(navType, navItem, clip, null);
    }

    // -------------------- Activity Change Session ---------------------------


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras are checked in priority order: url_msg, then to_district, then NAVI_TYPE, then
        // key_home_action; only the first match acts.
        if (intent != null) {
            String People = intent.getStringExtra("url_msg");
            if (!TextUtils.isEmpty(People)) {
                switchToFirstFixClip();
                String type = intent.getStringExtra("view_msg");
                ZhiyueApplication.getInstance().getModel().eventFinish(FixNavActivity.this, new com.okhttplib.a.e<>());
                // A view_msg of "pop" shows the URL in a RedPackageTaskDialog; any other value
                // opens it in SimpleBorwser with an empty title.
                if ("pop".equals(type)){
                    new RedPackageTaskDialog(FixNavActivity.this,People);
                }else {
                    SimpleBorwser.start(this, "", People);
                }
            } else {
                int toDistrict = intent.getIntExtra("to_district", 0);
                if (1 == toDistrict) {
                    switchToFirstFixClip();
                } else {
                    // 页内跳转逻辑
                    int navType = intent.getIntExtra("NAVI_TYPE", -10);
                    if (navType == 18) {
                        openNotifications();
                    } else if (navType == 2) {
                        updateVipCenter(true);
                    } else {
                        int action = intent.getIntExtra("key_home_action", 0);
                        if (action == 1) {
                            // A home action of 1 restarts at the splash screen and finishes this
                            // activity.
                            goToSplash();
                        }
                    }
                }
            }
        }
    }

    //  -------------------- Fragment And Header Control Session ---------------------

    public boolean isArticleSelected() {
        // Returns false before navigation is loaded; otherwise true only when the selected tab has
        // type 13.
        if (navigator != null) {
            NavTab selectedNavItem = navigator.getSelectedTab();
            if (null != selectedNavItem && 13 == selectedNavItem.getType()) {
                return true;
            }
        }
        return false;
    }

    private ClipArgs getFeedPage() {
        // The first call snapshots the controller's current feed arguments; later calls return the
        // same object, so callers copy it before changing it.
        if (cachedFeedPage == null) {
            cachedFeedPage = pageController.getFeedArgs().copy();
        }
        return cachedFeedPage;
    }

    /**
     * Records the tab and clip before building arguments, so saveNavState reflects the request
     * even for types that open with null arguments. Arguments are chosen by tab type, and types 6
     * and 7 are rewritten to 0 so they open in the feed page. Example: type 7 with a clip → a copy
     * of feedPage updated as a CLIP_FEED for that clip, fix-nav set, opened as page 0.
     */
    public void openNavItemWithState(int previousType, NavTab navItem, ClipMeta clip, Bundle savedInstanceState) {
        Object args = clip;
        currentNavItem = navItem;
        currentClip = clip;
        int navType = navItem.type;

        // The feed snapshot is refreshed only when leaving the target type for a different one.
        // Example: target 0, previous 0, new 3 → cachedFeedPage is copied from the live feed, so a
        // later switch back to 0 resumes that state.
        if (previousType == pageController.getTargetType() && navType != pageController.getTargetType())
            cachedFeedPage = pageController.getFeedArgs().copy();

        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        ZhiyueModel model = app.getModel();

        switch (navType) {
            case 0:
            case 13:
                // Tabs 0 and 13 both get a fresh copy of the cached feed arguments, so the page
                // cannot change the cache.
                args = getFeedPage().copy();
                break;
            case 1:
                // The unread flag is true only when counts exist, carry a contribution record and
                // noMessage() is false.
                AppCounts counts = model.getAppCountsManager().getAppCounts(model.getUserId());
                MyFeedback feedback = null;
                if (counts != null)
                    feedback = counts.getContrib();
                // The tab title wins when non-blank; otherwise a fixed fallback title is used.
                String title = StringUtils.isNotBlank(navItem.getTitle()) ? navItem.getTitle() : "讨论区";
                args = new CommunityActivity.CommunityOptions(title, true, true, false, model.getUserId(), ContribService.ContribType.ALL, (feedback != null && !feedback.noMessage()) ? true : false);
                break;
            case 3:
                String title2 = StringUtils.isNotBlank(navItem.getTitle()) ? navItem.getTitle() : "消息";
                args = new ChattingListRongCloudActivity.ConversationArgs(null, title2, false);
                break;
            case 6:
                // 假装是主页面，直接展示
                if (clip == null)
                    args = feedPage.copy();
                else {
                    // The page type combines the clip's show type with the application's list
                    // style.
                    int pageType = CardLink.getType(clip.getShowType(), app.getListStyle());
                    args = feedPage.copy()
                            .update(clip.getId(), clip.getFirstTag(), clip.getName(), HomeLayout.HomeLayoutType.MYLIKE_FEED, pageType, false, clip.getTags(), clip.getSub(), clip.isLbs(), clip.getParams())
                            .setFixNav(true);
                }
                navType = 0;
                break;
            case 7:
                if (clip == null)
                    args = feedPage.copy();
                else {
                    int pageType = CardLink.getType(clip.getShowType(), app.getListStyle());
                    args = feedPage.copy()
                            .update(clip.getId(), clip.getFirstTag(), clip.getName(), HomeLayout.HomeLayoutType.CLIP_FEED, pageType, true, clip.getTags(), clip.getSub(), clip.isLbs(), clip.getParams())
                            .setFixNav(true);
                }
                navType = 0;
                break;
            // These types, and 21 and 22 below, keep the clip itself as the page arguments.
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 15:
                break;
            case 14:
                args = new SpCatsActivity.CatsMeta(navItem.getTitle());
                break;
            case 16:
                // Type 16 records the "st_choose" statistic, then opens with no clip and no
                // arguments.
                ZhiyueApplication.instance.getDataStatistic().setCurruntSt("st_choose", null);
                clip = null;
                args = null;
                break;
            case 19:
                // Type 19 passes a three-item list: clip id, then htext or the clip name when
                // htext is empty, then sort. It needs a non-null clip.
                List<Object> params = new ArrayList<Object>(3);
                params.add(clip.getId());
                String route = clip.getHtext();
                params.add(TextUtils.isEmpty(route) ? clip.getName() : route);
                params.add(clip.getSort());
                args = params;
                break;
            case 20:
                // May pass null when FeedPageFactory cannot build feed arguments for the clip.
                args = buildPageFor(clip);
                break;
            case 21:
                break;
            case 22:
                break;
            default:
                // Unknown types open with null arguments, and the local clip is cleared with them.
                clip = null;
                args = null;
                break;
        }
        pageController.openPage(navType, args, savedInstanceState);

    }

    private Object buildPageFor(ClipMeta clip) {
        // Feed arguments for a clip with the page header hidden; null is returned unchanged.
        ClipArgs scm = FeedPageFactory.feedFromClip(clip);
        if (scm != null)
            scm.setShowHeader(false);
        return scm;
    }

    public void refreshPage() {
        pageController.refreshPage();
    }

    /**
     * 获取指定页面
     *
     * @param type 页面类型
     */
    public NavManager getPageAt(int type) {
        return pageController.getManager(type);
    }

    /**
     * When non-blank after a successful topic post, openClipById is used instead of the Tencent
     * login result handler.
     */
    String pendingTougaoUrl = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These codes go to the Tencent SDK with no listener; this check is separate from the
        // chain below, so the same codes are still matched by it.
        if (requestCode == 11101 || requestCode == 10104 || requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
        // A topic post result of 1 refreshes the current page, then either opens the pending clip
        // or passes the result to TougaoActivity.
        if (REQUEST_TOPIC_POST == requestCode && resultCode == 1) {
            if (pageController != null)
                pageController.refreshPage();

            if (StringUtils.isNotBlank(pendingTougaoUrl)) {
                openClipById(pendingTougaoUrl);
            } else {
                TougaoActivity.onLoginResult(getActivity(), resultCode, pageController.getNavigator());
            }

        } else if (requestCode == REQUEST_HOME_NAV) {
            // Result code 1 shows the VIP tab; any other code restores the previous tab.
            if (resultCode == 1) {
                updateVipCenter(true);
            } else {
                updateVipCenter(false);
            }
        } else if (requestCode == REQUEST_REFRESH && resultCode == Activity.RESULT_OK) {
            if (pageController != null)
                pageController.refreshPage();
        } else if (requestCode == REQUEST_CHATTING) {
            // Result code 1 shows the message tab and notifies chattingCallback if set; any other
            // code restores the previous tab.
            if (resultCode == 1) {
                updateChatting(true);
                if (chattingCallback != null)
                    chattingCallback.onSwitchComplete();
            } else {
                updateChatting(false);
            }
        } else {
            if (requestCode == REQUEST_NOTICE) {
                if (resultCode == 1) {
                    updateVipCenter(true);
                    if (chattingCallback != null)
                        chattingCallback.onSwitchComplete();
                } else {
                    updateVipCenter(false);
                }
            } else if ((requestCode == 208 || requestCode == 207) && resultCode == Activity.RESULT_OK || requestCode == 209) {
                if (guideDialog != null && guideDialog.isVisible()) {
                    guideDialog.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == ClipNavigator.DEFAULT_REQUEST_CODE) {
                // The link result and the input bar codes 501 and 502 return early, so the page
                // controller never sees them; all other codes in this branch fall through to it.
                LinkActionHandler.handleActivityResult(getActivity(), requestCode, resultCode);
                return;
            } else if (requestCode == 501 || requestCode == 502) {
                inputBar.onActivityResult(requestCode, resultCode, data);
                return;
            }
            if (pageController != null)
                pageController.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * True moves to the message tab, or to tab 4 or 0 plus the page navigator's chat group when
     * there is no such tab. False reselects the tab that is current and reopens it. Example:
     * current 0, message tab present → deselect 3, reopen 0 with feedPage. Does nothing without
     * clip data.
     */
    private void updateChatting(boolean hasNewMessage) {
        ClipMetaList clips = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (clips == null || clips.size() == 0)
            return;
        int previousNav = navigator.getSelectedTab().getType();
        if (hasNewMessage) {
            navigator.deselectTabOfType(previousNav);
            if (navigator.hasTabOfType(3)) {
                // The tab mapped from column type 6 supplies only the conversation page's title.
                NavTab navItem = navItemStrategy.findTabForColumn(6);
                String title = StringUtils.isNotBlank(navItem.getTitle()) ? navItem.getTitle() : "消息";
                ChattingListRongCloudActivity.ConversationArgs args = new ChattingListRongCloudActivity.ConversationArgs(null, title, false);
                navigator.selectTabOfType(3);
                pageController.open(3, args);
            } else {
                if (clips.inMore("1005")) {
                    navigator.selectTabOfType(4);
                    pageController.open(4, null);
                } else {
                    navigator.selectTabOfType(0);
                    pageController.open(0, feedPage);
                }

                // Opens the chat group with a null id, on top of whichever fallback tab was
                // opened.
                pageController.getNavigator().openChattingGroup(null);
            }
        } else {
            navigator.selectTabOfType(previousNav);
            if (navigator.hasTabOfType(3)) {
                navigator.deselectTabOfType(3);
                if (previousNav == 0)
                    pageController.open(previousNav, feedPage);
                else
                    pageController.open(previousNav, null);
            } else if (clips.inMore("1005")) {
                navigator.deselectTabOfType(4);
                pageController.open(0, null);
            } else {
                navigator.selectTabOfType(0);
                pageController.open(0, feedPage);
            }
        }
    }


    /**
     * Mirrors updateChatting for the VIP tab of type 2, with clip id "1013" deciding whether tab 4
     * is the fallback.
     */
    private void updateVipCenter(boolean hasVip) {
        ClipMetaList clips = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (clips == null || clips.size() == 0)
            return;
        int previousNav = navigator.getSelectedTab().getType();
        if (hasVip) {
            navigator.deselectTabOfType(previousNav);
            if (navigator.hasTabOfType(2)) {
                navigator.selectTabOfType(2);
                pageController.open(2, null);
            } else {
                if (clips.inMore("1013")) {
                    navigator.deselectTabOfType(4);
                    pageController.open(4, null);
                } else {
                    navigator.selectTabOfType(0);
                    pageController.open(0, feedPage);
                }

                // The VIP center is opened with null parameters on top of the fallback page.
                pageController.getNavigator().openVipCenter(null);
            }
        } else {
            navigator.selectTabOfType(previousNav);
            if (navigator.hasTabOfType(2)) {
                navigator.deselectTabOfType(2);
                if (previousNav == 0) {
                    pageController.open(previousNav, feedPage);
                } else {
                    pageController.open(previousNav, null);
                }
            } else if (clips.inMore("1013")) {
                navigator.deselectTabOfType(4);
                pageController.open(0, null);
            } else {
                navigator.selectTabOfType(0);
                pageController.open(0, feedPage);
            }
        }

    }


    // 打开通知页
    private void openNotifications() {
        // Deselects the current tab before checking for tab 18, so when no such tab exists no tab
        // remains selected and no page opens. Does nothing without clip data.
        ClipMetaList clips = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (clips == null || clips.size() == 0)
            return;
        int previousNav = navigator.getSelectedTab().getType();
        navigator.deselectTabOfType(previousNav);
        if (navigator.hasTabOfType(18)) {
            navigator.selectTabOfType(18);
            pageController.open(18, null);
        }
    }

    final void openClipById(String itemId) {
        // The clip must exist in the app clips; its type decides which editor starts.
        ClipMeta clip = ZhiyueApplication.getInstance().getModel().getAppClips().getClip(itemId);

        // Type 37 clips start SubjectPostActivity with REQUEST_TOUGAO; all others start an
        // auto-saving draft stamped with the current time, and any exception from that start is
        // swallowed.
        if (clip.getType() == 37)
            SubjectPostActivity.startWithEntry(getActivity(), itemId, "20000", REQUEST_TOUGAO);
        else {
            try {
                DraftIntents.startTougaoAutoSave(getActivity(),
                        new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20000", null),
                        itemId, "");
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 按钮事件
     */
    public void btnActionHeaderRight0(View view) {

    }

    /**
     * Notified after a result code of 1 for REQUEST_CHATTING or REQUEST_NOTICE, when it is set.
     */
    NavFixContract.SwitchCompleteCallback chattingCallback;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The page controller's state and the nav JSON share this Bundle, which loadNavigation
        // later reads through restoreMainMeta and restoreNavState.
        super.onSaveInstanceState(outState);
        if (pageController != null)
            pageController.onSaveInstanceState(outState);
        saveNavState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The page controller gets the first chance at key events; only unhandled keys reach the
        // activity.
        if (pageController != null && pageController.onKeyDown(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When user info must be completed, a completion screen is started and the page
        // controller's resume is skipped for this pass.
        if (needsUserInfoCompletion())
            return;
        if (pageController != null)
            pageController.onResume();
    }

    /**
     * Anonymous users are never redirected. A signed-in user with a blank name gets the
     * registration info screen; one with nick status 1 gets the rename screen; both use
     * REQUEST_USER_INFO.
     */
    private boolean needsUserInfoCompletion() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        if (!model.isUserAnonymous()) {
            if (StringUtils.isBlank(model.getUser().getName())) {
                VipCodeLoginRegestUserInfoActivity.start(this, model.getUser(), REQUEST_USER_INFO);
                return true;
            } else if (model.getUser().getNickStatus() == 1) {
                VipInfoRenameActivity.startForResult(getActivity(), model.getUser().getName(), 1, REQUEST_USER_INFO);
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        if (pageController != null)
            pageController.onDestroy();
        if (guideDialog != null)
            guideDialog.dismissAllowingStateLoss();
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The page controller is told first, so it runs before the activity finishes.
        if (pageController != null)
            pageController.finish();
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageController != null)
            pageController.onPause();

        // Only on finishing, the store's contents are replaced with what MessageQueueUtil.load
        // returns; a null or empty load leaves the store empty.
        if (isFinishing()) {
            MessageQueueStore store = ZhiyueApplication.getInstance().getMessageQueueStore();
            if (store != null) {
                List<QueuedMessage> pending = MessageQueueUtil.load();
                store.clear();
                if (pending != null && pending.size() > 0) {
                    for (QueuedMessage msg : pending) {
                        store.add(msg);
                    }
                }
            }
        }
    }


    /**
     * Bundle key for the current tab's JSON.
     */
    private static final String TAG_NAV_DATA = "TAG_NAV_DATA";

    /**
     * Bundle key for the current clip's JSON; absent when no clip was open.
     */
    private static final String TAG_CLIP_META = "TAG_CLIP_META";

    /**
     * Serialization failures are swallowed so saving state never fails; a missing key makes
     * restoreNavState return false.
     */
    private void saveNavState(Bundle outState) {
        try {
            if (currentNavItem != null)
                outState.putString(TAG_NAV_DATA, JsonWriter.toJson(currentNavItem));
            if (currentClip != null)
                outState.putString(TAG_CLIP_META, JsonWriter.toJson(currentClip));
        } catch (Exception ex) {
        }
    }

    /**
     * Succeeds when the tab JSON parses and either the clip JSON is present, or it is absent and
     * the tab type is 4, which restores that tab with no clip. Example: tab 3 with clip JSON →
     * both fields replaced, true. Tab 0 without clip JSON → false, fields kept. Any exception
     * returns false.
     */
    private boolean restoreNavState(Bundle outState) {
        if (outState == null)
            return false;
        try {
            String json = outState.getString(TAG_NAV_DATA);
            if (StringUtils.isBlank(json))
                return false;

            NavTab navItem = JsonParser.parse(json, NavTab.class);
            if (navItem == null)
                return false;

            String json2 = outState.getString(TAG_CLIP_META);
            if (StringUtils.isBlank(json2)) {
                if (navItem.getType() == 4) {
                    currentNavItem = navItem;
                    currentClip = null;
                    return true;
                } else {
                    return false;
                }
            }
            ClipMeta clip = JsonParser.parse(json2, ClipMeta.class);
            switch (navItem.type) {
                // For tab types 8 to 11 the method reports success without storing the parsed tab
                // or clip.
                case 8:
                case 9:
                case 10:
                case 11:
                    return true;
            }

            currentClip = clip;
            currentNavItem = navItem;
            return true;
        } catch (Exception ex) {
        }

        return false;
    }

    /**
     * Passed to NavPageController when it is built.
     */
    private int pageLimit = 100;

    // ---------------------- public ----------------------------------------

    String TAG1 = "ZhiyueApplication1";

    /**
     * Uptime when the activity object was constructed; onCreateActivity resets it.
     */
    long start = SystemClock.uptimeMillis();

    /**
     * Request code checked in onActivityResult; result code 1 shows the VIP tab.
     */
    public static int REQUEST_HOME_NAV = 2;

    /**
     * A RESULT_OK for this code refreshes the current page.
     */
    public static int REQUEST_REFRESH = 3;

    /**
     * Request code that switches to or away from the message tab.
     */
    public static int REQUEST_CHATTING = 4;

    /**
     * Request code whose result moves to or from the VIP tab and notifies chattingCallback on
     * success.
     */
    public static int REQUEST_NOTICE = 5;


    public static int REQUEST_VIP = 6;


    /**
     * Matched in onActivityResult together with result code 1.
     */
    private int REQUEST_TOPIC_POST = 1;

    /**
     * Passed to SubjectPostActivity by openClipById.
     */
    public static int REQUEST_TOUGAO = 7;

    /**
     * Request code used to start the user info completion screens.
     */
    private int REQUEST_USER_INFO = 2;

    @Override
    public void onEmoticonClick(Emoticon emoticon) {
        // Inserts the chosen emoticon into the input bar.
        inputBar.bindEmotionInput(emoticon);
    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {
        // The emoticon backspace hides the emotion input panel.
        inputBar.hideEmotionInput();
    }

    public CommentInputView getInputBar() {
        return inputBar;
    }

    /**
     * The first two calls use a fixed 96 instead of the measured height. Example: off 200 → 296 on
     * the first call; on the third call with a measured height of 120 → 320.
     */
    public void updateContentOffset(int off) {
        int inputBarHeight = getInputBar().getInputView().getHeight();
        if (pageHeightAdjustCount < 2) {
            inputBarHeight = 96;
            pageHeightAdjustCount++;
        }
        this.contentOffset = inputBarHeight + off;
    }

    @Override
    public void onKeyboardChange(boolean visible, int bottomOffset, int height) {
        // Only topic pages scroll, and only when contentOffset exceeds the keyboard height.
        // Example: contentOffset 900, height 700, input bar 120 → scroll by 120 + 200 + 100 = 420
        // over 100 ms.
        if (visible) {
            if (pageController.getCurrentManager() instanceof TopicPageController) {
                if (contentOffset > height) {
                    int inputBarHeight = getInputBar().getInputView().getHeight();
                    ListView firstLevelListView = ((ListView) ((TopicPageController) pageController.getCurrentManager()).getListHolder().getRefreshableView());
                    firstLevelListView.smoothScrollBy(inputBarHeight + (contentOffset - height) + 100, 100);
                }
            }
            // While the keyboard shows, the footer tab bar is hidden and the input bar is aligned
            // to the parent bottom.
            findViewById(R.id.lay_nav_fix_footer).setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.footer);
            inputBar.getRootView().setLayoutParams(lp);
        } else {
            // Restores the tab bar and the input bar's own layout when the keyboard hides.
            findViewById(R.id.lay_nav_fix_footer).setVisibility(View.VISIBLE);
            inputBar.resetLayout();
        }
    }

    @Override
    public void onBack() {
        // Back from the emoticon editor restores the tab bar and hides the input bar.
        findViewById(R.id.lay_nav_fix_footer).setVisibility(View.VISIBLE);
        inputBar.hide();
    }

    @Override
    public void setupImmersionBar() {
        // Applied only where dark status bar text is supported: white status bar, dark font,
        // system window fitting, and keyboard handling mode 3.
        if(ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true, 3)
                    .init();
        }
    }
}
