/*
 * Routes a LinkInfo to the screen it names: handleLink switches on the link type, starts the
 * matching activity or helper, and tells an optional LinkHandledCallback that it has finished. The
 * return value says whether the link was acted on. A link that needs login while the user is
 * anonymous is parked in the static pendingLink, and the login screen is started.
 * handleActivityResult must be called from the host activity's onActivityResult; it replays that
 * link or continues the login and registration flow. Clip links go through openClip, and url links
 * carrying jump or view data go through dispatchJumpParams, which opens the url on the activity at
 * the top of ActivityStack.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.event.LoginSuccessEvent;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventBus;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.article.HotArticlesActivity;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ProfileBrowseRecordsListActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.DiscoverActivityLauncher;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.IntentExtrasHelper;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouMainActivity;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipChangeBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipChangePasswordActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipRegisterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipScoreMallActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

import java.util.List;
import java.util.Map;

public class LinkActionHandler {

    /**
     * Input to handleLink: getLinkType picks the branch, and getLinkId carries an article, clip,
     * topic or user id or a url, depending on the type. getLinkData holds extra parameters for the
     * url and clip paths, and needLoginIn gates the anonymous-user check.
     */
    public static interface LinkInfo {
        String getLinkType();

        String getLinkId();

        Map<String, String> getLinkData();

        String getClipId();

        boolean needLoginIn();
    }

    /**
     * Branches that end in doCallback notify it whether they succeeded or not. For article and
     * grab links it is wrapped in ArticleLinkCallback or GrabLinkCallback and handed to
     * ArticleOpener, which reaches it through onLinkEmpty.
     */
    public interface LinkHandledCallback {
        void onHandled();
    }

    /**
     * Link deferred until login finishes. It is set when a needLoginIn link arrives for an
     * anonymous user, cleared by any later handleLink call that passes that check, and replayed by
     * handleActivityResult. Because it is static, it is shared by every activity, and only the
     * latest deferred link is kept.
     */
    static LinkInfo pendingLink;

    /**
     * Shared by the request-code-2 result path and VendorInfoCallback. It refreshes app data,
     * copies the model's avatar and the user's phone into user settings, posts LoginSuccessEvent
     * and shows a toast. getModel().getUser() must be non-null here, since its phone is read
     * without a check.
     */
    static void onLoginSucceeded(ZhiyueApplication app, Activity activity) {
        app.refreshData();

        String userAvatar = app.getModel().getUserAvatar();
        app.getUserSettings().saveAvatar(userAvatar);
        app.getUserSettings().savePhone(
                app.getModel().getUser().getPhone());

        EventBus.getInstance().post(new LoginSuccessEvent());

        ToastUtils.show(activity, "\u767b\u5f55\u6210\u529f");
    }

    /**
     * 在Activity的onActivityResult()中调用
     */
    public static void handleActivityResult(Activity activity, int requestCode,
                                            int resultCode) {
        // DEFAULT_REQUEST_CODE with result 1 comes back from the login screen started for a
        // pending link. The link is retried through the two-argument overload with no callback; if
        // pendingLink is null, that overload returns false at its first check.
        if (requestCode == ClipNavigator.DEFAULT_REQUEST_CODE && resultCode == 1) {
            handleLink(activity, pendingLink);
        } else if (requestCode == 1
                && resultCode == Activity.RESULT_OK
                ) {
            // Request code 1 is the one the register branch passes to VipRegisterActivity, so a
            // successful registration fetches vendor info before login is finished.
            loadVendorsAndLogin(activity);
        } else if (requestCode == 2
                && resultCode == Activity.RESULT_OK
                ) {
            // 跳过来的VipEditUserInfoActivity
            ZhiyueApplication app = ZhiyueApplication.getInstance();
            // Request code 2 is the one VendorInfoCallback gives VipEditUserInfoActivity, so an OK
            // result from profile editing completes the login directly.
            onLoginSucceeded(app, activity);
        }
    }

    /**
     * Runs an ActionDispatcher with the REMOTE fetch policy and the app's navigation flags. The
     * loaded Vendors go to VendorInfoCallback, which either asks for missing profile data or
     * finishes login.
     */
    private static void loadVendorsAndLogin(final Activity activity) {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        new ActionDispatcher(app.getModel(),
                ApiCachePolicy.FetchPolicy.REMOTE, app.isHnavEnabled(),
                app.isNaviStyleOne()).setCallback(new VendorInfoCallback(activity, app))
                .execute();
    }

    public static boolean handleLink(final Activity activity,
                                     final LinkInfo link, String fromViewName, int fromPosition) {
        return handleLink(activity, link, fromViewName, fromPosition, null);
    }

    /**
     * Main entry point, which returns true when the link was acted on. A type that matches no
     * branch, or a matched type whose required id or url is blank, falls through to the final
     * doCallback(callback, false).
     */
    public static boolean handleLink(final Activity activity,
                                     final LinkInfo link, String fromViewName, int fromPosition,
                                     LinkHandledCallback callback) {
        // A null link or a blank type is rejected before the login check, so neither can become
        // pendingLink.
        if (link == null || StringUtils.isBlank(link.getLinkType())) {
            return doCallback(callback, false);
        }

        String linkType = link.getLinkType();

        // The login gate comes before type dispatch, so any link type can require login. Example:
        // with needLoginIn true and an anonymous user, the link is stored, VipLoginActivity opens
        // with DEFAULT_REQUEST_CODE, and the method returns false; handleActivityResult later
        // replays the link.
        if (link.needLoginIn()
                && ZhiyueApplication.getInstance().getModel().isUserAnonymous()) {
            pendingLink = link;
            VipLoginActivity.startForResultDefault(
                    activity, ClipNavigator.DEFAULT_REQUEST_CODE);
            return doCallback(callback, false);
        } else {
            // Clearing here keeps an old deferred link from being replayed by a later login
            // result.
            pendingLink = null;
        }

        if (StringUtils.equals("article", linkType)) {
            String articleId = link.getLinkId();
            if (StringUtils.isNotBlank(articleId)) {
                // Returns true at once; the callback is passed on through ArticleLinkCallback
                // rather than run by doCallback.
                new ArticleOpener(activity, new ArticleLinkCallback(callback))
                        .openLink(articleId);
                return true;
            }
        } else if (StringUtils.equals("clip", linkType)) {
            String clipId = link.getLinkId();
            if (StringUtils.isNotBlank(clipId)) {
                // openClip's result becomes the return value, and the callback runs either way.
                return doCallback(callback, openClip(activity, clipId, link));
            }
        } else if (StringUtils.equals("subject", linkType)) {
            String topicId = link.getLinkId();
            if (StringUtils.isNotBlank(topicId)) {
                // Only this branch uses fromViewName and fromPosition; the short overloads supply
                // "other" and 0.
                TopicListActivity.start(activity, topicId,
                        link.getClipId(), fromViewName, fromPosition);
                return doCallback(callback, true);
            }
        } else if (StringUtils.equals("url", linkType)) {
            String url = link.getLinkId();
            if (StringUtils.isNotBlank(url)) {
                Map<String, String> linkData = link.getLinkData();
                // Link data with a jump or view key sends the link to dispatchJumpParams with no
                // uniqueIds list. That method reads the target from the data's id key, not from
                // getLinkId.
                if (linkData != null && (linkData.get("jump") != null || linkData.get("view") != null)) {
                    dispatchJumpParams(linkData, null);
                    return true;
                } else {
                    SimpleBorwser.start(activity, "", url);
                    return doCallback(callback, true);
                }
            }
        } else if (StringUtils.equals("nick", linkType)) {
            // nick, avatar and birth all open VipInfoActivityV2 and pass the link type itself as
            // the action.
            VipInfoActivityV2.startWithAction(activity, linkType);
            return doCallback(callback, true);
        } else if (StringUtils.equals("passwd", linkType)) {
            // A user without a bound phone is sent to bind one first, and the method returns
            // false; a bound user gets the change-password screen.
            if (!ZhiyueApplication.getInstance().getModel().getUser()
                    .isBinded()) {
                VipBindPhoneActivity.start(activity, null, "bind");
                return false;
            } else {
                activity.startActivity(new Intent(activity,
                        VipChangePasswordActivity.class));
                return doCallback(callback, true);
            }
        } else if (StringUtils.equals("phone", linkType)) {
            // Returns true whichever screen opens: change-binding with the current phone if the
            // phone is bound, binding otherwise.
            if (ZhiyueApplication.getInstance().getModel().getUser()
                    .isBinded()) {
                VipChangeBindPhoneActivity.start(activity, ZhiyueApplication
                                .getInstance().getModel().getUser().getPhone());
            } else {
                VipBindPhoneActivity.start(activity, null, "bind");
            }
            return doCallback(callback, true);
        } else if (StringUtils.equals("avatar", linkType)) {
            VipInfoActivityV2.startWithAction(activity, linkType);
            return doCallback(callback, true);
        } else if (StringUtils.equals("region", linkType)) {
            // Handled only when the model is not a city; otherwise the method returns false. The
            // region list starts from the user's region id, or from an empty id if the user or
            // region is missing.
            if (!ZhiyueApplication.getInstance().getModel().isCity()) {
                User user = ZhiyueApplication.getInstance().getModel()
                        .getUser();
                PortalRegionListActivity.startWithRegionId(activity, null, user != null
                        && user.getRegion() != null ? user.getRegion()
                        .getId() : "");
                return doCallback(callback, true);
            }
            return false;
        } else if (StringUtils.equals("birth", linkType)) {
            VipInfoActivityV2.startWithAction(activity, linkType);
            return doCallback(callback, true);
        } else if (StringUtils.equals("score", linkType)) {
            VipScoreMallActivity.start(activity);
            return doCallback(callback, true);
        } else if (StringUtils.equals("wallet", linkType)) {
            MyWalletActivity.start(activity);
            return doCallback(callback, true);
        } else if (StringUtils.equals("invite", linkType)) {
            String title = activity.getString(R.string.invite_title);
            // This branch checks that the user and its admin URLs are non-null, like "inform" below.
            User user = ZhiyueApplication.getInstance().getModel().getUser();
            // If either value is null, the branch falls through to the final false result.
            if (user != null && user.getAdminUrls() != null) {
                BrowserLauncher.openUrl(activity, user.getAdminUrls().getInvateUrl(), title);
                return doCallback(callback, true);
            }
        } else if (StringUtils.equals("nearby", linkType)) {
            DiscoverActivityLauncher.start(activity, new DiscoverType(
                    -9999, activity.getString(R.string.find_user_near), 0, 0));
            return doCallback(callback, true);
        } else if (StringUtils.equals("inform", linkType)) {
            User user = ZhiyueApplication.getInstance().getModel()
                    .getUser();
            // Also requires a non-blank inform url; otherwise the branch falls through to false.
            if (user != null && user.getAdminUrls() != null && StringUtils.isNotBlank(user.getAdminUrls().getInformUrl())) {
                BrowserLauncher.openUrl(activity, user.getAdminUrls().getInformUrl(), activity.getString(R.string.complaint));
                return doCallback(callback, true);
            }
        } else if (StringUtils.equals("grab", linkType)) {
            String articleId = link.getLinkId();
            if (StringUtils.isNotBlank(articleId)) {
                // Same flow as the article branch, but the callback is wrapped in
                // GrabLinkCallback.
                new ArticleOpener(activity, new GrabLinkCallback(callback))
                        .openLink(articleId);
                return true;
            }
        } else if (StringUtils.equals("scoreMall", linkType)) {
            String url = link.getLinkId();
            if (StringUtils.isNotBlank(url)) {
                // For scoreMall the link id is the url handed to the mall page.
                IntentExtrasHelper.startMallSimple(activity, "", url);
                return doCallback(callback, true);
            }
        } else if (StringUtils.equals("register", linkType)) {
            // The register screen starts with request code 1 only for anonymous users, and the
            // branch returns true either way. A successful result reaches handleActivityResult's
            // request-code-1 branch.
            if (ZhiyueApplication.getInstance().getModel() != null && ZhiyueApplication.getInstance().getModel().isUserAnonymous()) {
                VipRegisterActivity.startForResult(activity, 1);
            }
            return doCallback(callback, true);
        } else if (StringUtils.equals("hot1day", linkType)) {
            // The three hot types differ only in the third argument: 0 for hot1day, 3 for hot3day
            // and 7 for hotweek. The link id is passed without a blank check.
            HotArticlesActivity.startHotArticles(activity, link.getLinkId(), 0);
            return doCallback(callback, true);
        } else if (StringUtils.equals("hot3day", linkType)) {
            HotArticlesActivity.startHotArticles(activity, link.getLinkId(), 3);
            return doCallback(callback, true);
        } else if (StringUtils.equals("hotweek", linkType)) {
            HotArticlesActivity.startHotArticles(activity, link.getLinkId(), 7);
            return doCallback(callback, true);
        } else if (StringUtils.equals("profile", linkType)) {
            String userId = link.getLinkId();
            if (StringUtils.isNotBlank(userId)) {
                UserProfileNavigator.startUserInfoById(activity, userId, false);
                return doCallback(callback, true);
            }
        } else if (StringUtils.equals("whoviewme", linkType)) {
            ProfileBrowseRecordsListActivity.start(activity);
            return doCallback(callback, true);
        } else if (StringUtils.equals("openGps", linkType)) {
            // openGps opens the system location settings screen instead of an app activity.
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            return doCallback(callback, true);
        }
        return doCallback(callback, false);
    }

    public static boolean handleLink(final Activity activity,
                                     final LinkInfo link) {
        // Short overloads report the source as "other" at position 0.
        return handleLink(activity, link, "other", 0);
    }

    public static boolean handleLink(final Activity activity,
                                     final LinkInfo link, LinkHandledCallback callback) {
        return handleLink(activity, link, "other", 0, callback);
    }

    /**
     * Runs the callback if present, then returns the flag unchanged. Callers can therefore write
     * return doCallback(callback, result), and the callback fires on success and failure alike.
     */
    private static boolean doCallback(LinkHandledCallback callback,
                                      boolean bSuccess) {
        if (callback != null) {
            callback.onHandled();
        }

        return bSuccess;
    }

    /**
     * Finds the clip by id in the app's clip list and opens it through a ClipNavigator. It returns
     * false when no clip has that id or the clip's column type is 40, and true for every other
     * clip.
     */
    private static boolean openClip(Activity activity, String clipId,
                                    LinkInfo link) {
        boolean bSuccess = true;

        ClipMeta clip = ZhiyueApplication.getInstance().getModel()
                .getAppClips().getClip(clipId);
        // Every request code is DEFAULT_REQUEST_CODE except the fourth, which is ALT_REQUEST_CODE. Results
        // that come back with DEFAULT_REQUEST_CODE reach the pending-link branch of handleActivityResult.
        ClipNavigator navigator = new ClipNavigator(activity,
                new GridMenuNavigator(activity),
                ClipNavigator.DEFAULT_REQUEST_CODE,
                ClipNavigator.DEFAULT_REQUEST_CODE,
                ClipNavigator.DEFAULT_REQUEST_CODE,
                ClipNavigator.ALT_REQUEST_CODE,
                ClipNavigator.DEFAULT_REQUEST_CODE,
                ClipNavigator.DEFAULT_REQUEST_CODE,
                ClipNavigator.DEFAULT_REQUEST_CODE,
                ClipNavigator.DEFAULT_REQUEST_CODE);

        if (clip != null) {

            // Column type 40 is never opened here and is reported as not handled.
            if (clip.getColumnType() == 40) {
                bSuccess = false;
            } else {

                // Non-empty link data takes precedence over the column type; the navigator
                // dispatches with the link attached.
                if (link != null && link.getLinkData() != null && !link.getLinkData().isEmpty()) {
                    navigator.dispatchByRoleWithLinks(clip, true, link);
                } else {

                    // Column types with a dedicated opener. Types 37, 38 and 39 start their
                    // activities directly instead of going through the navigator.
                    switch (clip.getColumnType()) {
                        case 2:
                            navigator.openUserFeed(clip, true);
                            break;
                        case 3:
                            navigator.openMyLikeFeed(clip, true);
                            break;
                        case 4:
                            navigator.openUserArticles(clip, true);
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
                        case 19:
                            navigator.openSpCats(clip.getItemId(), clip.getName());
                            break;
                        case 20:
                            navigator.openVipCenter(null);
                            break;
                        case 23:
                            navigator.openStreet(clip);
                            break;
                        case 26:
                            navigator.openChatting(clip.getUrl(), ClipNavigator.DEFAULT_REQUEST_CODE,
                                    ClipNavigator.DEFAULT_REQUEST_CODE);
                            break;
                        case 37:
                            TopicMainActivity.start(activity, clip.getId(),
                                    clip.getName(), clip.getSort());
                            break;
                        case 38:
                            MutualActivity.start(activity, clip);
                            break;
                        case 39:
                            JiaoYouMainActivity.startWithClip(activity, clip);
                            break;
                        default:
                            // Every other column type ends in role-based dispatch, whatever its
                            // sub type.
                            switch (ClipMeta.toSubType(clip.getSub())) {
                                default:
                                    navigator.dispatchByRole(clip, true);
                                    break;
                            }
                            break;
                    }
                }

            }
        } else {
            bSuccess = false;
        }

        return bSuccess;
    }

    /**
     * @param uniqueIds 根据uniqueId数组是否包含了过滤消息内容是否已经展示过了
     */
    public static void dispatchJumpParams(Map<String, String> params, List<String> uniqueIds) {
        // params must be non-null. id is the url that is opened, view chooses popup or browser,
        // and uniqueId keys deduplication.
        String type = params.get("type");
        String view = params.get("view");
        String id = params.get("id");
        String uniqueId = params.get("uniqueId");
        // With a uniqueIds list the method deduplicates: a uniqueId already in the list stops
        // here. An id is added only when something is actually shown, so a message skipped because
        // no suitable activity was on top can still be shown on a later call.
        if (uniqueIds != null) {
            if (uniqueIds.contains(uniqueId)) {
                return;
            }

            // This branch also requires type "url"; the null-list branch below checks only that id
            // is non-empty.
            if (!"url".equals(type) || TextUtils.isEmpty(id)) {
                return;
            }

            ActivityStack activityStack = ActivityStack.getInstance();
            if (activityStack != null) {
                // jump selects the mode. "home" starts FixNavActivity with url_msg and view_msg;
                // "waitHome" waits for a FixNavActivity on top whose isArticleSelected is true;
                // any other value uses whatever live activity is on top.
                String jump = params.get("jump");
                Activity activity = activityStack.top();
                // "home" checks only that activity is non-null, not that it is still alive, and it hands the
                // url and view to FixNavActivity to deal with.
                if ("home".equals(jump) && activity != null) {
                    uniqueIds.add(uniqueId);
                    Intent intent = new Intent(activity, FixNavActivity.class);
                    intent.putExtra("url_msg", id);
                    intent.putExtra("view_msg", view);
                    activity.startActivity(intent);
                } else if ("waitHome".equals(jump)) {
                    // When these conditions fail, nothing happens and the uniqueId stays
                    // unrecorded, so the same params can be tried again later.
                    if (activity != null && !activity.isFinishing() && activity instanceof FixNavActivity && ((FixNavActivity) activity).isArticleSelected()) {
                        uniqueIds.add(uniqueId);
                        // eventFinish is called on the model before the url is shown. A view of
                        // "pop" shows the url through a runnable posted to the activity's UI
                        // thread, and any other view opens SimpleBorwser.
                        ZhiyueApplication.getInstance().getModel().eventFinish(activity, new com.okhttplib.a.e<>());
                        if ("pop".equals(view)) {
                            activity.runOnUiThread(new UniqueWaitHomePopupRunnable(activity, id));

                        } else {
                            SimpleBorwser.start(activity, "", id);
                        }
                    }
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        uniqueIds.add(uniqueId);
                        ZhiyueApplication.getInstance().getModel().eventFinish(activity, new com.okhttplib.a.e<>());
                        if ("pop".equals(view)) {
                            activity.runOnUiThread(new UniqueJumpPopupRunnable(activity, id));
                        } else {
                            SimpleBorwser.start(activity, "", id);
                        }
                    }
                }
            }
        } else {
            // Without a list there is no deduplication and no type check; handleLink's url branch
            // takes this path.
            if (!TextUtils.isEmpty(id)) {
                ActivityStack activityStack = ActivityStack.getInstance();
                if (activityStack != null) {
                    String jump = params.get("jump");
                    // The same three jump modes as above, using the popup runnables that record
                    // nothing.
                    Activity activity = activityStack.top();
                    if ("home".equals(jump) && activity != null) {
                        Intent intent = new Intent(activity, FixNavActivity.class);
                        intent.putExtra("url_msg", id);
                        intent.putExtra("view_msg", view);
                        activity.startActivity(intent);
                    } else if ("waitHome".equals(jump)) {
                        if (activity != null && !activity.isFinishing() && activity instanceof FixNavActivity && ((FixNavActivity) activity).isArticleSelected()) {
                            ZhiyueApplication.getInstance().getModel().eventFinish(activity, new com.okhttplib.a.e<>());
                            if ("pop".equals(view)) {
                                activity.runOnUiThread(new WaitHomePopupRunnable(activity, id));

                            } else {
                                SimpleBorwser.start(activity, "", id);
                            }
                        }
                    } else {
                        if (activity != null && !activity.isFinishing()) {
                            ZhiyueApplication.getInstance().getModel().eventFinish(activity, new com.okhttplib.a.e<>());
                            if ("pop".equals(view)) {
                                activity.runOnUiThread(new JumpPopupRunnable(activity, id));
                            } else {
                                SimpleBorwser.start(activity, "", id);
                            }
                        }
                    }
                }
            }
        }
    }
}
