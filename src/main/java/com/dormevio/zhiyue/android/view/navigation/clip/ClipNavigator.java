/*
 * Routes clip taps and menu actions from a home screen to the screen they open. dispatchByRole
 * decides from a clip's role whether to put it behind the login gate. dispatchColumn then decides
 * from the column type whether to load a feed into the HomeLayout host or start another activity.
 * Actions that need a signed-in user go through ActionDispatcher.requireLogin with one of this
 * package's listeners, which read back this navigator's activity, app and request codes. The id of
 * the last clip opened as a feed is kept in clipState, and many entry points clear it first, but
 * only while app.isHnavEnabled() is false.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.service.ContribService.ContribType;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.AboutActivity;
import com.dormevio.zhiyue.android.view.activity.ArticleTask;
import com.dormevio.zhiyue.android.view.activity.FeedbackActivity;
import com.dormevio.zhiyue.android.view.activity.SearchResultActivity;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleListLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.IntentExtrasHelper;
import com.dormevio.zhiyue.android.view.activity.intent.ServiceRequestLauncher;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouMainActivity;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout.HomeLayoutType;
import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSplashActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler.LinkInfo;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.CallAction;

import java.util.Map;

public class ClipNavigator implements NavigationCallback {

    /**
     * Mutable static that the two-argument constructor reads at construction time, so changing it
     * affects only navigators built afterwards.
     */
    public static int DEFAULT_REQUEST_CODE = 8000;
    public static int ALT_REQUEST_CODE = 8001;
    /**
     * The list mode a feed item is bound and opened with unless told otherwise; the preview type
     * opens the article as a preview instead.
     */
    public static final int DEFAULT_LIST_MODE = 0;
    public static final int PREVIEW_TYPE = -1;
    public static int defaultMode = DEFAULT_LIST_MODE;
    /**
     * Request codes under which login, vip and editor screens are started for a result; the host
     * activity's onActivityResult must match them.
     */
    final int chattingRequestCode;
    final int articleDraftRequestCode;
    final int tougaoRequestCode;
    final int vipRequestCode;
    /**
     * Not a request code: the two clip login gate callbacks return it from onReject.
     */
    final int guestViewResult;
    final int subjectRequestCode;
    final int orderRequestCode;
    final int actionRequestCode;

    /**
     * Feed-type clips load into this layout instead of starting a new activity.
     */
    final HomeLayout feedHost;
    final Activity activity;
    final ZhiyueApplication app;

    /**
     * Holds the id of the clip last opened as a feed; rememberClipId sets it and clearStaleClipId
     * may drop it.
     */
    final ClipState clipState = new ClipState();
    /**
     * Set by openChatting before the login gate runs; getChattingTitle2 and onNavigate read it
     * back later.
     */
    private String chattingTitle;

    public ClipNavigator(final Activity activity, final HomeLayout feedHost,
                         final int chattingRequestCode, final int tougaoRequestCode,
                         final int articleDraftRequestCode, final int vipRequestCode,
                         final int guestViewResult, final int subjectRequestCode,
                         final int orderRequestCode, final int actionRequestCode) {
        this.activity = activity;
        this.feedHost = feedHost;
        // The activity's Application must be a ZhiyueApplication, or this cast throws
        // ClassCastException.
        this.app = (ZhiyueApplication) activity.getApplication();
        this.chattingRequestCode = chattingRequestCode;
        this.articleDraftRequestCode = articleDraftRequestCode;
        this.tougaoRequestCode = tougaoRequestCode;
        this.vipRequestCode = vipRequestCode;
        this.guestViewResult = guestViewResult;
        this.subjectRequestCode = subjectRequestCode;
        this.orderRequestCode = orderRequestCode;
        this.actionRequestCode = actionRequestCode;
    }

    /**
     * The codes in the array are taken in the order of the long constructor: chatting, tougao,
     * article draft, vip, guest view, subject, order and action.
     */
    public ClipNavigator(final Activity activity, final HomeLayout feedHost, final int[] requestCodes) {
        // The array needs at least eight entries; a shorter one throws
        // ArrayIndexOutOfBoundsException, and entries past the eighth are ignored.
        this(activity, feedHost, requestCodes[0], requestCodes[1], requestCodes[2], requestCodes[3],
                requestCodes[4], requestCodes[5], requestCodes[6], requestCodes[7]);
    }

    public ClipNavigator(final Activity activity, final HomeLayout feedHost) {
        // Every code, guestViewResult included, becomes DEFAULT_REQUEST_CODE, so results from
        // different screens cannot be told apart by request code.
        this(activity, feedHost, DEFAULT_REQUEST_CODE, DEFAULT_REQUEST_CODE,
                DEFAULT_REQUEST_CODE, DEFAULT_REQUEST_CODE, DEFAULT_REQUEST_CODE,
                DEFAULT_REQUEST_CODE, DEFAULT_REQUEST_CODE, DEFAULT_REQUEST_CODE);
    }

    @Override
    public void openVipCenter(VipCenterActivity.IntentParams params) {
        clearStaleClipId();
        // The vip center's result returns under vipRequestCode.
        VipCenterActivity.start(this.activity, params, this.vipRequestCode);
    }

    @Override
    public void openVipLogin() {
        clearStaleClipId();
        VipLoginActivity.start(this.activity);
    }

    @Override
    public void openSettings() {
        clearStaleClipId();
        final Intent intent = new Intent(this.activity,
                SettingActivity.class);
        this.activity.startActivity(intent);
        // Called right after startActivity so the slide-up transition applies to the settings
        // screen.
        this.activity.overridePendingTransition(R.anim.push_up_in,R.anim.fade_out_with_scale);
    }

    @Override
    public void openUserFeed(ClipMeta meta, boolean fromFeed) {
        // A null meta does nothing: clipState is untouched and no feed loads.
        if (meta != null)
            rememberClipId(meta.getId());

        if (meta != null) {

            // meta is non-null here, so the layout type always comes from CardLink.getType with
            // the clip's template and the app's list style.
            int type = meta == null ? app.getListStyle() : CardLink.getType(meta.getTemplate(), app.getListStyle());
            feedHost.loadFeed(type, meta.getName(), HomeLayoutType.USER_FEED,
                    meta.getId(),
                    meta.getFirstTag(),
                    meta.getSort(), meta.getSub(), meta.isLbs(),false,
                    fromFeed, meta.getTags(),false,meta.getParams());
        }
    }

    @Override
    public void openMyLikeFeed(ClipMeta meta, boolean fromFeed) {
        // A null meta is allowed. The feed then loads with an empty name, a null id and tag, and
        // the app's list style as type.
        String clipName = "";
        String clipId = null;
        String tag = null;
        if (meta != null) {
            clipName = meta.getName();
            clipId = meta.getId();
            tag = meta.getFirstTag();
        }
        int type = meta == null ? app.getListStyle() : CardLink.getType(meta.getTemplate(), app.getListStyle());
        // Unlike openUserFeed, this call leaves clipState alone and passes null sort, tags and
        // params. It also passes NO_SUB's ordinal as sub, false where openUserFeed passes isLbs,
        // and true in the next flag.
        feedHost.loadFeed(type, clipName, HomeLayoutType.MYLIKE_FEED, clipId, tag, null, ClipMeta.SubType.NO_SUB.ordinal(), false, true, fromFeed, null,false,null);
    }

    @Override
    public void openSearch() {
        clearStaleClipId();
        final Intent intent = new Intent(activity, SearchResultActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_up_in,R.anim.fade_out_with_scale);
    }

    /**
     * meta must be non-null because it is read before any check. Types 0 and 11 remember the clip
     * id and load a feed, or open a group chat. Other known types clear a stale id or leave state
     * alone, then start their own screen. Unlisted types toast an unknown-column message, and type
     * 40 does nothing. Example: type 11 loads the same clip feed as type 0 but with true in the
     * columnType == 11 slot.
     */
    final void dispatchColumn(final ClipMeta meta, boolean fromFeed) {
        String id = meta.getId();
        String name = meta.getName();
        int columnType = meta.getColumnType();
        // column type 40 is skipped
        if (columnType != 40) {
            switch (columnType) {
                case 0:
                case 11:
                    rememberClipId(meta.getId());
                    // A chatting-group sub type opens a group chat by id and name instead of a
                    // feed, though the id is still remembered.
                    if (ClipMeta.SubType.CHATTING_GROUP == ClipMeta.toSubType(meta.getSub())) {
                        openGroupChat(meta.getId(), meta.getName());
                    } else {
                        int type = CardLink.getType(meta.getTemplate(), app.getListStyle());
                        feedHost.loadFeed(type, name, HomeLayoutType.CLIP_FEED, id, meta.getFirstTag(), meta.getSort(), meta.getSub(), meta.isLbs(), columnType == 11, fromFeed, meta.getTags(),false,meta.getParams());
                    }
                    break;
                case 1:
                    touchState(meta.getId());
                    // openSubject uses the clip's url, or one built from the clip id when that url
                    // is blank.
                    openSubject(meta.getUrl(), id, name, meta.getTemplate());
                    break;
                case 16:
                    touchState(meta.getId());
                    // openLink opens nothing when the url is blank.
                    openLink(meta.getUrl(), meta.getId(), name);
                    break;
                case 27:
                    // Types 27, 25, 38, 37 and 39 start their screens without touching clipState.
                    openServiceSplash();
                    break;
                case 25:
                    openGrab(meta);
                    break;
                case 23:
                    touchState(meta.getId());
                    // openStreet launches only for clip id "1022"; for any other id, this case
                    // just clears a stale id.
                    openStreet(meta);
                    break;
                case 21:
                    touchState(meta.getId());
                    openStreetAll(meta);
                    break;
                case 38:
                    MutualActivity.start(activity,meta);//互动网站
                    break;
                case 37:
                    TopicMainActivity.start(activity,meta.getId(),meta.getName(),meta.getSort());//新话题
                    break;
                case 39:
                    JiaoYouMainActivity.startWithClip(activity,meta);
                    break;

                default:
                    ToastUtils.show(activity, "未知栏目类型");
                    break;
            }
        }
    }

    /**
     * Link-aware form of dispatchColumn that handles only types 0 and 11. Any other type except 40
     * toasts the unknown-column message, including types dispatchColumn would open. In the feed
     * branch, linkInfo and its data map must be non-null.
     */
    private void dispatchColumnWithLinks(final ClipMeta meta, boolean fromFeed, LinkInfo linkInfo) {
        String id = meta.getId();
        String name = meta.getName();
        int columnType = meta.getColumnType();
        // column type 40 is skipped
        if (columnType != 40) {
            switch (columnType) {
                case 0:
                case 11:
                    rememberClipId(meta.getId());
                    if (ClipMeta.SubType.CHATTING_GROUP == ClipMeta.toSubType(meta.getSub())) {
                        openGroupChat(meta.getId(), meta.getName());
                    } else {
                        int type = CardLink.getType(meta.getTemplate(), app.getListStyle());
                        Map<String, String> linkData = linkInfo.getLinkData();
                        // The link's "type" entry picks the tag. With "taginfo", the link's id
                        // becomes the tag-info id and the tag comes from getFirstTagR. With "tag",
                        // the link's id becomes the tag. Any other type leaves both null. Example:
                        // type "tag" with id "7" opens the feed with tag "7" and no tag-info id.
                        String optype = linkData.get("type");
                        String opname = linkData.get("name");
                        String tagInfoId = null;
                        String tag = null;
                        if (TextUtils.equals(optype, "taginfo")) {
                            tagInfoId = linkData.get("id");
                            tag = meta.getFirstTagR();
                        } else if (TextUtils.equals(optype, "tag")) {
                            tag = linkData.get("id");
                        }
                        // Opens through a new GridMenuNavigator, titled with the link's name,
                        // instead of loading into feedHost.
                        new GridMenuNavigator(activity).openWithTitle(type, name, HomeLayoutType.CLIP_FEED, id, tag,
                                meta.getSort(), meta.getSub(), meta.isLbs(), columnType == 11,
                                fromFeed, meta.getTags(),false, meta.getParams(),
                                tagInfoId, opname);
                    }
                    break;
                default:
                    ToastUtils.show(activity, "未知栏目类型");
                    break;
            }
        }

    }

    /**
     * A null meta is ignored. Role 1 goes through the login gate, whose accept calls
     * dispatchColumn. Role 2 and every other role call dispatchColumn directly.
     */
    @Override
    public void dispatchByRole(final ClipMeta meta, boolean fromFeed) {
        if (meta != null) {
            switch (meta.getRole()) {
                case 1:
                    ActionDispatcher.requireLoginForClip(app.getModel(), activity,
                            new ClipLoginCallback(this, meta, fromFeed), meta,
                            app.isHnavEnabled(),
                            app.isNaviStyleOne());
                    break;
                case 2:
                    this.dispatchColumn(meta, fromFeed);
                    break;
                default:
                    // fall back to GUEST
                    this.dispatchColumn(meta, fromFeed);
                    break;
            }
        }
    }

    /**
     * Same role split as dispatchByRole, but roles other than 1 and 2 use dispatchColumnWithLinks
     * with linkInfo; roles 1 and 2 never read linkInfo.
     */
    public void dispatchByRoleWithLinks(final ClipMeta meta, boolean fromFeed, final LinkInfo linkInfo) {
        if (meta != null) {
            switch (meta.getRole()) {
                case 1:
                    ActionDispatcher.requireLoginForClip(app.getModel(), activity,
                            new ClipLoginRetryCallback(this, meta, fromFeed), meta,
                            app.isHnavEnabled(),
                            app.isNaviStyleOne());
                    break;
                case 2:
                    this.dispatchColumn(meta, fromFeed);
                    break;
                default:
                    this.dispatchColumnWithLinks(meta, fromFeed, linkInfo);
                    break;
            }
        }
    }

    @Override
    public void openStreet(ClipMeta meta) {
        // Any id other than "1022" returns without launching.
        if (StringUtils.equals(meta.getId(), "1022")) {
            StreetActivity.launch(activity, meta.getId(), meta.getName(), true);
        }
    }

    public void openStreetAll(ClipMeta meta) {
        // Opens the same street screen with false as the last flag, and without the id check
        // openStreet makes.
        StreetActivity.launch(activity, meta.getId(), meta.getName(), false);
    }

    public void openGrab(ClipMeta meta) {
        //抢单
        GrabActivity.launch(activity, meta.getId(), meta.getName(), true);
    }

    public void openServiceSplash() {
        // The splash returns under FixNavActivity.REQUEST_REFRESH rather than under one of this
        // navigator's codes.
        ServiceSplashActivity.launchForResult(activity, FixNavActivity.REQUEST_REFRESH);
    }

    @Override
    public void openUserArticles(ClipMeta meta, boolean fromFeed) {
        clearStaleClipId();
        // Lists the signed-in user's articles by the model's user id with ContribType.ALL; meta
        // supplies only the title and must be non-null.
        ArticleListLauncher.launch(activity, meta.getName(), fromFeed, true, false, app.getModel().getUserId(), ContribType.ALL, false);
    }

    public String getChattingTitle2() {
        return this.chattingTitle;
    }

    @Override
    public void openChatting(String chattingTitle, int bindRequestCode, int loginRequestCode) {
        // Stored before the gate so the title is still held when a later bind or login result
        // comes back.
        this.chattingTitle = chattingTitle;
        clearStaleClipId();

        final ZhiyueApplication application = (ZhiyueApplication) activity
                .getApplication();
        application.getModel().getAppClips().getChattingTitle();
        // BindPhoneCallback then opens phone binding, the mall page or login, depending on the
        // gate and the user's phone.
        ActionDispatcher.requireLogin(app.getModel(),
                ApiCachePolicy.FetchPolicy.LOCAL_FIRST, 1,
                new BindPhoneCallback(this, application, bindRequestCode, chattingTitle, loginRequestCode),
                null, app.isHnavEnabled(), application.isNaviStyleOne());
    }

    @Override
    public void openChattingGroup(String chattingTitle) {
        clearStaleClipId();
        final ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
        // The chatting group's name comes from the model's app clips title.
        String title = application.getModel().getAppClips().getChattingTitle();


        ActionDispatcher.requireLogin(app.getModel(),
                ApiCachePolicy.FetchPolicy.LOCAL_FIRST, 1,
                new ChattingGroupCallback(this, title),
                null, app.isHnavEnabled(), application.isNaviStyleOne());
    }

    @Override
    public void openDraftEditor() {
        clearStaleClipId();
        ActionDispatcher.requireLogin(app.getModel(),
                ApiCachePolicy.FetchPolicy.LOCAL_FIRST, 1,
                new ArticleDraftCallback(this),
                null, app.isHnavEnabled(), app.isNaviStyleOne());
    }

    @Override
    public void openSpCats(final String clipId, final String spCatsId) {
        clearStaleClipId();
        rememberClipId(clipId);
        SpCatsActivity.launch(activity, spCatsId);
        // Called right after launching so the grow/shrink transition applies to the SpCats screen.
        activity.overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
    }


    @Override
    public void openTougaoEditor() {
        clearStaleClipId();
        ActionDispatcher.requireLogin(app.getModel(),
                ApiCachePolicy.FetchPolicy.LOCAL_FIRST, 1,
                new TougaoDraftCallback(this),
                null, app.isHnavEnabled(), app.isNaviStyleOne());
        // The report is sent whatever the gate decides, including when the login screen opens
        // instead of the editor.
        new CallAction(app).report("20002", "");
    }

    @Override
    public void openOrderEdit() {
        // Unlike the other gated openers, this one leaves clipState untouched.
        ActionDispatcher.requireLogin(app.getModel(),
                ApiCachePolicy.FetchPolicy.LOCAL_FIRST, 1,
                new OrderEditCallback(this),
                null, app.isHnavEnabled(), app.isNaviStyleOne());
    }

    public void openLink(final String qrcontent, final String id, final String name) {
        // A null or blank qrcontent opens nothing.
        if (StringUtils.isNotBlank(qrcontent)) {
            ServiceRequestLauncher.startQrScan(activity, qrcontent, name);
        }
    }

    /**
     * These NavigationCallback hooks rerun the gated openers: proceed reopens the draft editor,
     * onSuccess the tougao editor, and onNavigate the chatting group.
     */
    @Override
    public void proceed() {
        openDraftEditor();
    }

    @Override
    public void onSuccess() {
        // Runs openTougaoEditor again, so the gate and the report both repeat.
        openTougaoEditor();
    }

    @Override
    public void onNavigate(Object arg) {
        openChattingGroup(chattingTitle);
    }

    @Override
    public void openArticleTask(ArticleTask articleTask) {
        // A null task shows the wrong-app-version message instead of asking the login gate.
        if (articleTask == null) {
            ToastUtils.show(activity, R.string.wrong_app_version);
        } else {
            ActionDispatcher.requireLogin(app.getModel(),
                    ApiCachePolicy.FetchPolicy.LOCAL_FIRST, 1,
                    new DetailTaskCallback(this, articleTask), null, app.isHnavEnabled(), app.isNaviStyleOne());
        }
    }

    public void openAbout() {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    public void openFeedback() {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    public void clearCache() {
        ZhiyueApplication.clearCache();
    }

    /**
     * Opens url in the mall browser for a signed-in user with a phone. A user without one binds it
     * first under bindRequestCode, and a guest logs in under loginRequestCode; the caller's
     * onActivityResult then opens the mall at getChattingTitle2(), which holds url.
     */
    public void openClipUrl(String url, int bindRequestCode, int loginRequestCode) {
        openChatting(url, bindRequestCode, loginRequestCode);
    }

    public void openSubject(final String url, final String clipId,
                            final String title, int template) {

        // optUrl records whether a url was given and is passed on to the browser. When it is
        // false, a url built from clipId is used instead. Example: url "" with clipId "5" opens
        // ImageUrlBuilder.getClipUrl("5") with optUrl false.
        boolean optUrl = StringUtils.isNotBlank(url);

        String _url = optUrl ? url : ImageUrlBuilder.getClipUrl(clipId);
        String updateUrl = app.getUpdateUrl();
        // Template 1 opens the mall browser; any other template opens the general browser.
        if (template == 1) {
            IntentExtrasHelper.startMallBrowser(activity, title, _url, false, true, true, updateUrl, clipId, optUrl);
        } else {
            BrowserLauncher.startBrowser(activity, title, _url, false, true, updateUrl, clipId, true, optUrl);
        }
    }

    /**
     * Any stale id is cleared before storing, so clipState.clipId always ends up equal to clipId,
     * even a null one.
     */
    public void rememberClipId(String clipId) {
        touchState(clipId);
        clipState.clipId = clipId;
    }

    private void touchState(String clipId) {
        clearStaleClipId();
    }

    /**
     * The id is dropped only while app.isHnavEnabled() is false; while it is true, the remembered
     * id survives other navigation.
     */
    private void clearStaleClipId() {
        if (clipState.clipId != null) {
            if (!app.isHnavEnabled()) {
                clipState.clipId = null;
            }
        }
    }

    public void openGroupChat(String id, String name) {
        // ChattingStarter takes the name before the id.
        ChattingStarter.startGroupChatting(activity, name, id);
    }

    /**
     * One instance per navigator, held in a final field, so the id lives as long as the navigator
     * does.
     */
    private class ClipState {
        String clipId = null;
    }
}
