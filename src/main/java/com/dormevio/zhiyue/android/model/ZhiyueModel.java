/*
 * Acts as the app-wide model. The constructor builds one ApiFacade, and most calls either forward
 * to it directly or go through a manager that a lazy getter builds on first use around that same
 * facade. Login, logout, anonymous startup and most member flows pass their AppStartup reply to
 * preProcessAppStartup. That method spreads version, clips, user, feed, contribs, build params,
 * resources, counts, settings, score rules, portal items and digest into fields and managers.
 * Build params and the app resource sit behind two read/write locks. The lazy getters take no
 * lock, and several build their dependencies by calling other getters.
 */
package com.dormevio.zhiyue.android.model;

import android.net.Uri;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.service.ContribService.ContribType;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.PayInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSetting;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.exception.GetAppClipsFailedException;
import com.dormevio.zhiyue.android.model.manager.AgreeUsersManager;
import com.dormevio.zhiyue.android.model.manager.AppClipManager;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.model.manager.AppResBuilder;
import com.dormevio.zhiyue.android.model.manager.ArticleManager;
import com.dormevio.zhiyue.android.model.manager.CardMetaBuilder;
import com.dormevio.zhiyue.android.model.manager.ChattingMessageUserManager;
import com.dormevio.zhiyue.android.model.manager.ClipManager;
import com.dormevio.zhiyue.android.model.manager.ContribManagers;
import com.dormevio.zhiyue.android.model.manager.CoverManager;
import com.dormevio.zhiyue.android.model.manager.CuttUserDataManager;
import com.dormevio.zhiyue.android.model.manager.DiscoverGroupManagers;
import com.dormevio.zhiyue.android.model.manager.DiscoverUserManagers;
import com.dormevio.zhiyue.android.model.manager.MessageManagers;
import com.dormevio.zhiyue.android.model.manager.MpMembersManager;
import com.dormevio.zhiyue.android.model.manager.MyArticleReverseManager;
import com.dormevio.zhiyue.android.model.manager.MyExtensionDataManager;
import com.dormevio.zhiyue.android.model.manager.MyGrabManager;
import com.dormevio.zhiyue.android.model.manager.MyLikedManager;
import com.dormevio.zhiyue.android.model.manager.MySecondHandManager;
import com.dormevio.zhiyue.android.model.manager.OrderManagers;
import com.dormevio.zhiyue.android.model.manager.OtherCenterCommentsManager;
import com.dormevio.zhiyue.android.model.manager.OtherCenterDongtaiManager;
import com.dormevio.zhiyue.android.model.manager.OtherCenterLikeManager;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.model.manager.PortalRegionListManager;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.model.manager.ScoreRulesManager;
import com.dormevio.zhiyue.android.model.manager.ServiceAccountManager;
import com.dormevio.zhiyue.android.model.manager.ServiceProviderManager;
import com.dormevio.zhiyue.android.model.manager.SpManagers;
import com.dormevio.zhiyue.android.model.manager.SplashInitDataManager;
import com.dormevio.zhiyue.android.model.manager.StreetMoreClipManager;
import com.dormevio.zhiyue.android.model.manager.TraceActionManager;
import com.dormevio.zhiyue.android.model.manager.UserActivitysManager;
import com.dormevio.zhiyue.android.model.manager.UserFeedManager;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;
import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.article.ActionCommentAccept;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.article.ArticleIssue;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.MyCommentBvo;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.LocationDetector;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
import com.dormevio.zhiyue.android.utils.http.AuthHandler;
import com.dormevio.zhiyue.android.utils.http.ContentFetcher;
import com.dormevio.zhiyue.android.utils.http.ContentDownloader;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.RedPacketsMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.okhttplib.a.e;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ZhiyueModel {

	/**
	 * Plain flag with a getter and setter; nothing else in this class reads or writes it.
	 */
	private boolean isCity;
	/**
	 * Plain flag with a getter and setter; nothing else in this class reads or writes it.
	 */
	private boolean homebanner;
	/**
	 * Built on first use by getArticleAbstractTransform from the shared HtmlParserImpl and that
	 * parser's getSize value. The one instance is then handed to AppResBuilder, ClipManager,
	 * UserFeedManager, OrderManagers and CardMetaBuilder.
	 */
	private ArticleAbstractTransform articleAbstractTransform;
	/**
	 * 是否需要摘要
	 */
	private boolean needSummary;
	/**
	 * Set to true by preProcessAppStartup when a startup user arrives without a region while the
	 * user held before it had one. Nothing in this class sets it back to false, so it stays true
	 * for the life of the model once set.
	 */
	public boolean mayRegionCovered;

	/**
	 * Created once in the constructor from the api_host string resource, app id, device info,
	 * version, device id, VIP flags and auth token. The requests in this class and the managers
	 * built here share this instance, so token, salt, app key and device id changes made through
	 * it affect all of them.
	 */
	ApiFacade zhiyueApi;

	/**
	 * Source of context, device info, display metrics, cache directories, location client, network
	 * state and user settings for the model.
	 */
	SystemManagers systemManagers;

	/**
	 * Manager fields in this block stay null until their getter first runs. Code in this class
	 * reaches them only through those getters, so a manager is built the first time any path needs
	 * it, including clearOnUserChanged.
	 */
	ArticleManager articleManager = null;
	ClipManager clipManager = null;

	CoverManager coverManager = null;
	UserFeedManager userFeedManager = null;
	MyLikedManager myLikedManager = null;
	ContribManagers contribManagers = null;

	/**
	 * Created by getLocationDetector; postContribute and updateContribute call locate(false) on
	 * it, and DiscoverUserManagers receives the same instance.
	 */
	LocationDetector locationDetector = null;
	AppClipManager appClipManager = null;

	UserManager userManager = null;

	ChattingMessageUserManager chattingMessageManagers = null;

	PortalAppsManager portalAppsManager = null;

	/**
	 * Created with UserSettings and the API; preProcessAppStartup resets its new counts for the
	 * current user, and clearOnUserChanged resets it with the old user id.
	 */
	AppCountsManager appCountsManager = null;
	/**
	 * Guarded by rwAppResLocker in loadAppResource and getAppResource. preProcessAppStartup also
	 * assigns it directly when a startup reply carries resources.
	 */
	AppResource appResource;
	/**
	 * Last known build parameters, replaced only by non-null values. They come from a startup
	 * reply, from loadBuildParam, or from the LOCAL fetch in fetchLocalBuildParam and
	 * getLocalBuildParam while still null. Reads go through getBuildParam under the read lock.
	 */
	BuildParam buildParam;
	/**
	 * Null after construction. A startup reply that carries a version fills it, as does appVerion,
	 * which fetches only while it is still null.
	 */
	AppVersion appVersion;

	/**
	 * Built by getCuttUserDataManager with the card builder and the needSummary flag.
	 */
	CuttUserDataManager cuttUserDataManager = null;
	private UserSettings userSettings;
	DiscoverUserManagers discoverUserManagers = null;

	/**
	 * Overwritten by each processed startup reply with its getDownloadUrl value, even when that
	 * value is null.
	 */
	String downloadUrl;
	AppResBuilder appResBuilder = null;
	MyArticleReverseManager myArticleReverseManager = null;
	DiscoverGroupManagers discoverGroupManagers = null;
	MpMembersManager mpMembersManager = null;
	MessageManagers messageManagers = null;
	OrderManagers orderManagers = null;
	SpManagers spManagers = null;
	PortalRegionListManager portalRegionListManager = null;
	MyExtensionDataManager myExtensionDataManager = null;
	/**
	 * Cache for getShareShareApp. Once a non-null SocialShare is stored, later calls return it
	 * without another request.
	 */
	SocialShare shareApp;
	/**
	 * Shared between uploadImage and ChattingMessageUserManager, which receives this same instance
	 * when it is built.
	 */
	QiniuUploadManager qiniuUploadManager = null;
	ScoreRulesManager scoreRulesManager = null;
	StreetMoreClipManager streetMoreClipManager = null;
	AppPortalItemsNewManager appPortalItemsNewManager = null;
	MyGrabManager myGrabManager = null;
	AgreeUsersManager agreeUsersManager = null;
	/**
	 * Built from the article, app-clip and clip managers. CuttUserDataManager, MyLikedManager,
	 * MyGrabManager and AppPortalItemsNewManager take this one instance.
	 */
	CardMetaBuilder cardMetaBuilder = null;
	ServiceProviderManager serviceProviderManager = null;
	ServiceAccountManager serviceAccountManager = null;
	ShareSNSManager shareSNSManager = null;
	TraceActionManager traceActionManager = null;
	OtherCenterDongtaiManager otherCenterDongtaiManager = null;
	UserActivitysManager userActivitysManager = null;
	OtherCenterCommentsManager otherCenterCommentsManager = null;
	OtherCenterLikeManager otherCenterLikeManager = null;
	MySecondHandManager mySecondHandManager = null;
	UserFollowManager userFollowManager = null;
	HtmlParserImpl htmlParserImpl = null;
	private SplashInitDataManager splashInitDataManager;

	MixFeedItemBvo ad;

	/**
	 * Scratch timestamp shared by the constructor and the timed lazy getters. Nested getters reset
	 * it, so a logged time covers only the span after the last reset. Example: a first
	 * getClipManager call sets it, then getArticleManager resets it while building ArticleManager,
	 * and the ClipManager log measures only from that later reset.
	 */
	long startTime = SystemClock.uptimeMillis();
	/**
	 * Tag for the debug logs written by preProcessAppStartup.
	 */
	static final String TAG = "ZhiyueModel";
	/**
	 * Tag for the timing logs of the constructor and the lazy getters.
	 */
	String TAG1 = "ZhiyueApplication1";
	/**
	 * Raw value from the last processed startup reply. hasHelpClip reports true only for 1, so 0
	 * or any other number reads as false.
	 */
	private int hasHelpClip;

	/**
	 * Builds a chosen set of managers up front, so the first screens find them ready. The order is
	 * not critical because each getter builds what it needs. For example, getUserManager also
	 * creates AppClipManager, and getClipManager pulls in the article, user, counts and app-clip
	 * managers plus the abstract transform and the HTML parser.
	 */
	public void initManager() {
		getAppCountsManager();
		getUserManager();

		getAppResBuilder();
		getArticleManager();
		getClipManager();
		getCardMetaBuilder();
		getAppPortalItemsNewManager();

		getUserFeedManager();

		getOrderManagers();
		getStreetMoreClipManager();
		getScoreRulesManager();
		getSplashInitDataManager();
	}

	/**
	 * Private so that one transform is shared by every manager that takes it. Its size argument
	 * comes from the same HtmlParserImpl it wraps, which getHtmlParserImpl creates if needed.
	 */
	private ArticleAbstractTransform getArticleAbstractTransform() {
		if (articleAbstractTransform == null) {
			articleAbstractTransform = new ArticleAbstractTransform(
					getHtmlParserImpl().getSize(), getHtmlParserImpl());
		}
		return articleAbstractTransform;
	}

	public boolean isCity() {
		return isCity;
	}

	public void setCity(boolean isCity) {
		this.isCity = isCity;
	}

	public boolean isHomebanner() {
		return homebanner;
	}

	public void setHomebanner(boolean homebanner) {
		this.homebanner = homebanner;
	}

	/**
	 * Stores the settings and system managers, then builds the ApiFacade. The VIP and VIP-banned
	 * flags are read from the given UserSettings once here; later VIP changes reach the API
	 * through setIsVip. The api host comes from the api_host string resource of the system
	 * context, and the given authToken is handed to the facade.
	 */
	public ZhiyueModel(String appId, String version, String deviceId,
			String versionName, String authToken, SystemManagers systemManagers, UserSettings useSetting, boolean needSummary) {
		// The timer is reset right before each log, so these logs mark steps of construction
		// rather than measure real work.
		startTime = SystemClock.uptimeMillis();
		Logger.e(TAG1, "model   " + (SystemClock.uptimeMillis() - startTime));
		startTime = SystemClock.uptimeMillis();
		this.appId = appId;
		userSettings = useSetting;
		this.systemManagers = systemManagers;
		this.needSummary = needSummary;
		String deviceInfo = systemManagers.getDeviceInfo();
		boolean vipBaned = useSetting.isVipBaned();
		zhiyueApi = new ApiFacade(systemManagers.getContext().getString(R.string.api_host), this.appId, deviceInfo, version,
				deviceId, useSetting.isVip(), vipBaned, systemManagers, useSetting, authToken);
		// Cleared so that appVerion asks the server on its first call, unless a startup reply
		// fills it first.
		appVersion = null;
		Logger.e(TAG1, "model   " + (SystemClock.uptimeMillis() - startTime));
		startTime = SystemClock.uptimeMillis();
		Logger.e(TAG1, "model   " + (SystemClock.uptimeMillis() - startTime));
		startTime = SystemClock.uptimeMillis();
	}

	/**
	 * Lazy-getter pattern repeated below: create the manager on the first call, log its creation
	 * time under TAG1, and return the same instance afterwards. No lock is taken. ArticleManager
	 * takes no dependencies, so this getter never recurses into other getters.
	 */
	public ArticleManager getArticleManager() {
		if (articleManager == null) {
			startTime = SystemClock.uptimeMillis();
			articleManager = new ArticleManager();
			Logger.e(TAG1, "model  getArticleManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return articleManager;
	}

	/**
	 * Wraps the location client and context from SystemManagers; postContribute, updateContribute
	 * and DiscoverUserManagers use the same detector.
	 */
	public LocationDetector getLocationDetector() {
		if (locationDetector == null) {
			startTime = SystemClock.uptimeMillis();
			locationDetector = new LocationDetector(systemManagers.getLocationClient(),
					systemManagers.getContext());
			Logger.e(TAG1, "model  getLocationDetector "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return locationDetector;
	}

	/**
	 * AppClipManager needs only the API. The user, clip, feed, card, portal-item and sp managers
	 * all take this same instance, so clip lists set by preProcessAppStartup are seen by all of
	 * them.
	 */
	public AppClipManager getAppClipManager() {
		if (appClipManager == null) {
			startTime = SystemClock.uptimeMillis();
			appClipManager = new AppClipManager(zhiyueApi);
			Logger.e(TAG1, "model  getAppClipManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return appClipManager;
	}

	/**
	 * AppResBuilder receives the full screen width in pixels, unlike ClipManager and
	 * CardMetaBuilder, which get the dp-based article image width.
	 */
	public AppResBuilder getAppResBuilder() {
		if (appResBuilder == null) {
			startTime = SystemClock.uptimeMillis();
			appResBuilder = new AppResBuilder(getArticleAbstractTransform(),
					getHtmlParserImpl(), getMaxWidthPixels());
			Logger.e(TAG1, "model  getAppResBuilder "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return appResBuilder;
	}

	public StreetMoreClipManager getStreetMoreClipManager() {
		if (streetMoreClipManager == null) {
			startTime = SystemClock.uptimeMillis();
			streetMoreClipManager = new StreetMoreClipManager();
			Logger.e(TAG1, "model  getStreetMoreClipManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return streetMoreClipManager;
	}

	/**
	 * Returns the cached value only and makes no request; use appVerion to fetch when it is
	 * missing.
	 */
	public AppVersion getAppVersion() {
		return appVersion;
	}

	/**
	 * IOException and ApiException are printed and turn into a null result; other exceptions
	 * propagate to the caller. The returned ad is not kept in the ad field.
	 */
	public MixFeedItemBvo getSquareAD() {
		try {
			return zhiyueApi.getSquareAD();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Built without the timing log used by the other getters.
	 */
	public SplashInitDataManager getSplashInitDataManager() {
		if (splashInitDataManager == null) {
			splashInitDataManager = new SplashInitDataManager();
		}
		return splashInitDataManager;
	}

	/**
	 * Wall-clock time is used for this log instead of uptime, and the literal tag equals TAG1. The
	 * 320 given to the parser is a fixed value here, independent of the display metrics used
	 * elsewhere.
	 */
	public HtmlParserImpl getHtmlParserImpl() {
		if (htmlParserImpl == null) {
			long time = System.currentTimeMillis();
			htmlParserImpl = new HtmlParserImpl(320);
			Logger.e("ZhiyueApplication1", "getHtmlParserImpl time is "+(System.currentTimeMillis()-time));
		}
		return htmlParserImpl;
	}

	/**
	 * Reports the flag that preProcessAppStartup may set; it stays true once set.
	 */
	public boolean isMayRegionCovered() {
		return mayRegionCovered;
	}

	/**
	 * Set once in the constructor. loadBuildParam(FetchPolicy), fetchLocalBuildParam and
	 * getLocalBuildParam use it, while loadAppResource and the two-argument loadBuildParam take
	 * their app id as a parameter.
	 */
	final String appId;
	/**
	 * Exposed through getRwAppResLocker so outside code can hold the same lock around appResource.
	 */
	ReentrantReadWriteLock rwAppResLocker = new ReentrantReadWriteLock();
	/**
	 * Guards buildParam for the loaders and getBuildParam. getLocalBuildParam takes the
	 * app-resource locks while holding this write lock, so keep that order when adding code that
	 * takes both.
	 */
	ReentrantReadWriteLock rwBuildParamLocker = new ReentrantReadWriteLock();

	/**
	 * Overwritten from each processed startup reply, null values included.
	 */
	String talentRuleUrl;

	public ReentrantReadWriteLock getRwAppResLocker() {
		return rwAppResLocker;
	}

	public ReentrantReadWriteLock getRwBuildParamLocker() {
		return rwBuildParamLocker;
	}

	/**
	 * Merge target of updateAppDigest and the JSON body that appStartup sends. The API's
	 * common-parameter map is returned as is. When it is null, a new empty TreeMap comes back,
	 * created afresh on each call and stored nowhere.
	 */
	public Map<String, String> getAppDigest() {
		Map<String, String> digest = zhiyueApi.getCommonParams();
		if (digest == null) {
			digest = new TreeMap<String, String>();
		}
		return digest;
	}

	public AuthHandler getAuthHandler() {
		return zhiyueApi.getAuthHandler();
	}

	/**
	 * Replaces the API's auth token without telling UserManager. The login paths in this class set
	 * the token on the API themselves and then call handleTokenChanged.
	 */
	public void setNewToken(String newToken) {
		zhiyueApi.setNewToken(newToken);
	}

	/**
	 * Needed by uploadImage and by ChattingMessageUserManager, which gets this same instance.
	 */
	public QiniuUploadManager getQiniuUploadManager() {
		if (qiniuUploadManager == null) {
			startTime = SystemClock.uptimeMillis();
			qiniuUploadManager = new QiniuUploadManager(zhiyueApi);
			Logger.e(TAG1, "model  getQiniuUploadManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return qiniuUploadManager;
	}

	/**
	 * Shares the AppClipManager with the other managers; clearOnUserChanged clears it when the
	 * user changes.
	 */
	public SpManagers getSpManagers() {
		if (spManagers == null) {
			startTime = SystemClock.uptimeMillis();
			spManagers = new SpManagers(getAppClipManager(), zhiyueApi);
			Logger.e(TAG1, "model  getSpManagers "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return spManagers;
	}

	/**
	 * Depends on UserManager, which this call creates first if it does not exist yet.
	 */
	public PortalRegionListManager getPortalRegionListManager() {
		if (portalRegionListManager == null) {
			startTime = SystemClock.uptimeMillis();
			portalRegionListManager = new PortalRegionListManager(
					getUserManager(), zhiyueApi);
			Logger.e(TAG1, "model  getPortalRegionListManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return portalRegionListManager;
	}

	public SystemManagers getSystemManagers() {
		return systemManagers;
	}

	public UserSettings getUserSettings() {
		return userSettings;
	}

	public ApiFacade getApi() {
		return zhiyueApi;
	}

	public boolean isNetworkAvailable() {
		return systemManagers.isNetworkAvailable();
	}

	/**
	 * The number that voice verification codes come from (runtime "voiceCode" of the build
	 * param); null when the app has none.
	 */
	public String getVoiceVerifyConfig() {
		// getBuildParam takes the build-param read lock. A missing param, a missing runtime map or
		// a missing key all give null.
		BuildParam param = getBuildParam();
		return param != null && param.getRuntime() != null ? param.getRuntime().get("voiceCode") : null;
	}

	/**
	 * Created without the timing log used by the other getters.
	 */
	public UserFollowManager getUserFollowManager() {
		if (userFollowManager == null) {
			userFollowManager = new UserFollowManager(zhiyueApi);
		}
		return userFollowManager;
	}

	/**
	 * Overload that sends an empty r_id.
	 */
	public ActionMessage commitUserClick(String id, String type,
			String operation, String content) throws HttpException,
			ApiException {
		return commitUserClick(id, type, operation, content, "");
	}

	public ActionMessage commitUserClick(String id, String type,
			String operation, String content, String r_id) throws HttpException,
			ApiException {
		return zhiyueApi.commitUserClick(id, type, operation, content,r_id);
	}

	/**
	 * URL-based variant: the API receives the URL, the extra data and r_id.
	 */
	public ActionMessage commitUserClick(String url, String extra, String r_id)
			throws HttpException, ApiException {
		return zhiyueApi.commitUserClick(url, extra, r_id);
	}

	/**
	 * Forwards to the four-argument API overload whose first argument is a URL; no r_id is sent.
	 */
	public ActionMessage commitUserClick1(String url, String type,
			String operation, String content) throws HttpException,
			ApiException {
		return zhiyueApi.commitUserClick(url, type, operation, content);
	}

	public ActionMessage traceSMS(String raw, String result, String mobile,
			String device) throws HttpException, ApiException {
		return zhiyueApi.traceSMS(raw, result, mobile, device);
	}

	public ActionMessage commitSetting(String key, String value)
			throws HttpException, ApiException {
		return zhiyueApi.commitSetting(key, value);
	}

	/**
	 * Gets the card builder, the needSummary flag from the constructor, and the API.
	 */
	public CuttUserDataManager getCuttUserDataManager() {
		if (cuttUserDataManager == null) {
			startTime = SystemClock.uptimeMillis();
			cuttUserDataManager = new CuttUserDataManager(
					getCardMetaBuilder(), needSummary, zhiyueApi);
			Logger.e(TAG1, "model  getCuttUserDataManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return cuttUserDataManager;
	}

	/**
	 * Shares UserSettings with the API. preProcessAppStartup calls resetNewAppCounts on it, and
	 * clearOnUserChanged calls reset with the old user id.
	 */
	public AppCountsManager getAppCountsManager() {
		if (appCountsManager == null) {
			startTime = SystemClock.uptimeMillis();
			appCountsManager = new AppCountsManager(userSettings, zhiyueApi);
			Logger.e(TAG1, "model  getAppCountsManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return appCountsManager;
	}

	public MyExtensionDataManager getMyExtensionDataManager() {
		if (myExtensionDataManager == null) {
			startTime = SystemClock.uptimeMillis();
			myExtensionDataManager = new MyExtensionDataManager(zhiyueApi);
			Logger.e(TAG1, "model  getMyExtensionDataManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return myExtensionDataManager;
	}

	/**
	 * Synchronized, so concurrent callers make at most one request at a time. Once a SocialShare
	 * is cached, fetchPolicy is ignored and no request is made. A null reply is not cached, so the
	 * next call asks again.
	 */
	public synchronized SocialShare getShareShareApp(FetchPolicy fetchPolicy)
			throws ApiException, HttpException, NetworkException, IOException {
		if (shareApp != null) {
			return shareApp;
		}

		SocialShare socialShare = zhiyueApi.getShareShareApp(fetchPolicy);
		if (socialShare != null) {
			shareApp = socialShare;
		}
		return shareApp;
	}

	public boolean hasHelpClip() {
		return hasHelpClip == 1;
	}
	/**
	 * Returns only the cache filled by getShareShareApp; it is null until that call has returned a
	 * non-null share.
	 */
	public SocialShare getShareApp() {
		return shareApp;
	}

	public void resetUserAgent(String userAgent) {
		zhiyueApi.resetUserAgent(userAgent);
	}

	public PortalAppsManager getPortalAppsManager() {
		if (portalAppsManager == null) {
			startTime = SystemClock.uptimeMillis();
			portalAppsManager = new PortalAppsManager(zhiyueApi);
			Logger.e(TAG1, "model  getPortalAppsManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return portalAppsManager;
	}

	/**
	 * Passes the shared upload manager and the absolute paths of the image and audio cache
	 * directories into the chatting manager.
	 */
	public ChattingMessageUserManager getChattingMessageManagers() {
		if (chattingMessageManagers == null) {
			startTime = SystemClock.uptimeMillis();
			chattingMessageManagers = new ChattingMessageUserManager(
					getQiniuUploadManager(), systemManagers.getImageCacheDir()
							.getAbsolutePath(), systemManagers.getAudioCacheDir()
							.getAbsolutePath(), zhiyueApi);
			Logger.e(TAG1, "model  getChattingMessageManagers "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return chattingMessageManagers;
	}

	/**
	 * Screen width in dp minus 40, truncated to int. Example: 1080 px at density 3.0 gives 360 -
	 * 40 = 320. 1080 px at density 2.75 gives 392.7, truncated to 392, so 352. ClipManager,
	 * UserFeedManager, ContribManagers, CardMetaBuilder and startup contribs all use this value.
	 */
	public int getMaxArticleImageWidth() {
		DisplayMetrics displayMetrics = systemManagers.getDisplayMetrics();
		return (int) (displayMetrics.widthPixels / displayMetrics.density) - 40;
	}

	/**
	 * Raw pixel width, used by AppResBuilder, OrderManagers and MyGrabManager.
	 */
	public int getMaxWidthPixels() {
		return systemManagers.getDisplayMetrics().widthPixels;
	}

	/**
	 * Updates only the API's flag; the value read from UserSettings in the constructor is not
	 * rewritten here.
	 */
	public void setIsVip(boolean isVip) {
		zhiyueApi.setIsVip(isVip);
	}

	public boolean isVipBaned() {
		return zhiyueApi.isVipBaned();
	}

	/**
	 * Signs in with credentials, then runs the reply through preProcessAppStartup with store
	 * false, so the caller's buildParamCanOverride and naviStyle decide clip layout. The token is
	 * installed and UserManager told only when the reply has a non-blank token. This happens after
	 * the user from the reply has been set.
	 */
	public AppStartup login(final String loginId, final String password,
			final String salt2, boolean buildParamCanOverride, boolean naviStyle)
			throws HttpException, ApiException {
		AppStartup appStartup = zhiyueApi.getStartup(loginId, password, salt2);
		preProcessAppStartup(appStartup, false, buildParamCanOverride,
				naviStyle);
		// A null reply skips both preProcessAppStartup's work and the token change, and is
		// returned as null.
		if (appStartup != null && StringUtils.isNotBlank(appStartup.getToken())) {
			zhiyueApi.setNewToken(appStartup.getToken());
			getUserManager().handleTokenChanged();
		}
		return appStartup;
	}
	 /**
	  * Paged message lists: fetchPolicy, user id, count and the since cursor go to the API
	  * unchanged, and nothing is cached here.
	  */
	 public Message2MeListBvo getMessage2Me(FetchPolicy fetchPolicy, String user_id, int count, String since)
	    		throws HttpException, ApiException, NetworkException,
				IOException {
	    	return zhiyueApi.getMessage2Me(fetchPolicy,user_id, count, since);
	    }
	 public CommentMessageListBvo getComment2Me(FetchPolicy fetchPolicy, String user_id, int count, String since)
	    		throws HttpException, ApiException, NetworkException,
				IOException {
	    	return zhiyueApi.getComment2Me(fetchPolicy,user_id, count, since);
	    }
	 public List<MyCommentBvo> getUserComments(String user_id, String article_id, String count, String since)
	    		throws HttpException, ApiException{
	    	return zhiyueApi.getUserComments(user_id, article_id, count, since);
	    }

	/**
	 * Fetches a startup for the device token and processes it like login. It then clears token,
	 * salt2 and app key with empty strings. The clearing runs even when the reply is null.
	 */
	public AppStartup logout(String deviceToken,
			boolean buildParamCanOverride, boolean naviStyle)
			throws HttpException, ApiException {
		AppStartup appStartup = zhiyueApi.getStartupByToken(deviceToken);
		preProcessAppStartup(appStartup, false, buildParamCanOverride,
				naviStyle);
		zhiyueApi.setNewToken("");
		zhiyueApi.setSalt2("");
		zhiyueApi.setAppKey("");
		return appStartup;
	}

	/**
	 * Distributes one startup reply into model state. Each part is applied only when present,
	 * except hasHelpClip, talentRuleUrl, downloadUrl and the digest merge, which run for any
	 * non-null reply. Order matters where parts read earlier results: the region check reads the
	 * old user before setUser, and the counts reset uses the user current at that point.
	 */
	private void preProcessAppStartup(final AppStartup appStartup,
			boolean store, boolean buildParamCanOverride, boolean naviStyle) {
		// A null reply changes nothing, so callers may pass the API result without checking it.
		if (appStartup == null) {
			return;
		}

		// With store true and a build param in the reply, the caller's two layout flags are
		// replaced by values AppParams derives from that param. Only appStartup lets a caller set
		// store; the login, logout and member paths pass false.
		BuildParam buildParamForUse = null;
		if (store && appStartup.getBuildParam() != null) {
			buildParamForUse = appStartup.getBuildParam();
			buildParamCanOverride = AppParams.isHnavEnabled(buildParamForUse);
			naviStyle = AppParams.isNaviStyleOne(buildParamForUse);
		}

		// A reply without a version keeps the old one. The local variable shadows the field, hence
		// this.appVersion.
		AppVersion appVersion = appStartup.getVersion();
		if (appVersion != null) {
			this.appVersion = appVersion;
		}

		// Overwritten on every non-null reply, so a reply without this value resets it to whatever
		// getHasHelpClip returns.
		hasHelpClip = appStartup.getHasHelpClip();

		// Columns become the startup clip list, built with the two layout flags chosen above.
		List<ClipMeta> startupAppClips = appStartup.getColumns();
		if (startupAppClips != null) {
			ClipMetaList group = new ClipMetaList(startupAppClips, buildParamCanOverride, naviStyle);
			getAppClipManager().setStartupAppClips(group);
			Logger.d(TAG, "setStartupAppClips size = " + group.size());
		}

		VoUserMe VoMe = appStartup.getUser();
		if (VoMe != null) {
			// Compares against the user held before this reply, so the check must run before
			// setUser replaces that user. Example: the old user has a region and the reply user
			// has none, so mayRegionCovered becomes true.
			if (VoMe.getRegion() == null
					&& getUser() != null
					&& getUser().getRegion() != null) {
				mayRegionCovered = true;
			}
			// From here on, getUser returns the user built from this reply.
			getUserManager().setUser(new User(VoMe));
			// The user's navi entries replace the app clips, using the same layout flags as the
			// startup columns.
			if (VoMe.getNavi() != null) {
				getAppClipManager().setAppClips(
						new ClipMetaList(VoMe.getNavi(), buildParamCanOverride, naviStyle));
			}

			// Connects IM only when the new user carries a non-blank IM token;
			// StartupImConnectCallback receives this model.
			if (StringUtils.isNotBlank(getUser().getImToken())) {
				RongCloudWrapper.connect(getUser().getImToken(), getUser(), new StartupImConnectCallback(this));
			}
		}

		VoUserFeeds VoFeed = appStartup.getFeed();
		// Only a feed with at least one item is passed on, and it goes through
		// ifNullThenSetUserFeed; a null or empty feed has no effect.
		if (VoFeed != null && VoFeed.getItems() != null
				&& VoFeed.getItems().size() > 0) {
			getUserFeedManager().ifNullThenSetUserFeed(VoFeed);
		}

		ContribWithUserBvo ContribWithUserBvo = appStartup.getContrib();
		if (ContribWithUserBvo != null) {
			Logger.d(TAG, "get contrib in appStartup");
			// Stored under ContribType.ALL, with the shared parser and the dp image width used to
			// build the list.
			getContribManagers().ifNullThenSet(
					ContribType.ALL,
					new ContribList(ContribWithUserBvo, getHtmlParserImpl(),
							getMaxArticleImageWidth()));
		}

		// Assigned directly, without taking rwBuildParamLocker; only non-null values replace the
		// held params.
		BuildParam buildParam = appStartup.getBuildParam();
		if (buildParam != null) {
			this.buildParam = buildParam;
		}

		AppResourceBvo resources = appStartup.getResources();
		// Built by AppResBuilder and assigned directly, without taking rwAppResLocker.
		if (resources != null) {
			appResource = getAppResBuilder().build(resources);
		}

		AppCounts counts = appStartup.getCounts();
		if (counts != null) {
			// Keyed by getUserId, which now reflects the user set above when the reply had one.
			getAppCountsManager().resetNewAppCounts(getUserId(), counts);
		}

		VoSetting VoSetting = appStartup.getSetting();
		if (VoSetting != null) {
			// The URL is stored trimmed and written only when it differs from the saved one.
			// Example: saved 'x' and reply ' x ' trims to 'x', so nothing is written. The settings
			// come from SystemManagers, not from the userSettings field.
			if (StringUtils.isNotBlank(VoSetting.getDmURL())) {
				UserSettings settings = systemManagers.getUserSettings();
				String oldUrl = settings.getDmUrl();
				String newUrl = VoSetting.getDmURL().trim();
				if (!newUrl.equals(oldUrl)) {
					settings.setDmUrl(newUrl);
				}
			}
		}

		List<ScoreRuleItem> rules = appStartup.getScoreRules();
		// A null or empty list leaves the current score rules in place.
		if (rules != null && rules.size() > 0) {
			getScoreRulesManager().setScoreRules(new ScoreRules(rules));
		}

		MixFeedBvo feedBvo = appStartup.getItems();
		if (feedBvo != null) {
			getAppPortalItemsNewManager().setAppPortalItems(feedBvo);
		}

		// The digest is merged first; the two URLs are then overwritten even when the reply's
		// values are null.
		updateAppDigest(appStartup.getDigest());
		talentRuleUrl = appStartup.getTalentRuleUrl();
		downloadUrl = appStartup.getDownloadUrl();
	}

	/**
	 * Parses the JSON digest into a map and copies in each non-blank value that differs from the
	 * held one. If anything changed, the whole merged digest is serialized and handed to
	 * setDeviceId. Example: held {a:1}, reply {a:1, b:2, c:''} adds b, skips c, and sends the JSON
	 * of {a:1, b:2}.
	 */
	private void updateAppDigest(String digestString) {
		boolean updated = false;

		if (StringUtils.isNotBlank(digestString)) {
			Map<String, String> digest = null;
			try {
				// A parse failure is swallowed and leaves digest null, which means no merge and no
				// update.
				ArticleApiClient apiClient = new ArticleApiClient(
						new JsonParser());
				digest = apiClient.parseStringMap(digestString);
			} catch (Exception e) {
			}

			if (digest != null) {
				for (Map.Entry<String, String> entry : digest.entrySet()) {
					// Blank values are skipped, so a reply cannot clear a key, and equal values do
					// not count as a change.
					if (StringUtils.isNotBlank(entry.getValue())
							&& !StringUtils.equals(entry.getValue(),
									getAppDigest().get(entry.getKey()))) {
						getAppDigest().put(entry.getKey(), entry.getValue());
						updated = true;
					}
				}
			}
		}

		if (updated) {
			// A serialization failure is swallowed; the merged map keeps its new values, but
			// setDeviceId is not called.
			try {
				String appDigestJson = JsonSerializer
						.toJson(getAppDigest());
				zhiyueApi.setDeviceId(appDigestJson);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Fetches score rules only when none are held yet; any exception is ignored, leaving them null
	 * until a startup reply or a later call supplies them.
	 */
	public void initAppStartupFetchLocal() {
		if (getScoreRulesManager().getScoreRules() == null) {
			try {
				getScoreRulesManager().fetchScoreRules();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Fetching and building happen outside the lock, so the write lock is held only for the swap.
	 * A null fetch keeps the old resource, and the value returned is the one held after the swap.
	 * Fetch exceptions propagate before the lock is taken.
	 */
	public AppResource loadAppResource(FetchPolicy fetchPolicy, String appId)
			throws NetworkException, IOException, HttpException, ApiException {
		AppResourceBvo resources = zhiyueApi.fetchAppResource(fetchPolicy, appId);
		AppResource appRes = null;
		if (resources != null) {
			appRes = getAppResBuilder().build(resources);
		}

		rwAppResLocker.writeLock().lock();
		try {
			if (appRes != null) {
				appResource = appRes;
			}
			return appResource;
		} finally {
			rwAppResLocker.writeLock().unlock();
		}
	}

	public AppResource getAppResource() {
		rwAppResLocker.readLock().lock();
		try {
			return appResource;
		} finally {
			rwAppResLocker.readLock().unlock();
		}
	}

	/**
	 * First refreshes the app resource with the same policy, ignoring its failures. It then
	 * fetches build params for this model's appId under the write lock. A null fetch keeps the
	 * held params, and those are returned. Fetch exceptions propagate after the lock is released
	 * in finally.
	 */
	public BuildParam loadBuildParam(FetchPolicy fetchPolicy) throws NetworkException, IOException, HttpException, ApiException {
		BuildParam buildParam = null;
		try {
			try {
				loadAppResource(fetchPolicy, appId);
			} catch (Exception ignored) {
			}
			rwBuildParamLocker.writeLock().lock();
			buildParam = zhiyueApi.fetchBuildParam(fetchPolicy, appId);
			if (buildParam != null) {
				this.buildParam = buildParam;
			}

			return this.buildParam;
		} finally {
			rwBuildParamLocker.writeLock().unlock();
		}
	}

	/**
	 * The fetched params for appId are returned but never stored in this.buildParam. The write lock
	 * is held across both fetches.
	 */
	public BuildParam loadBuildParam(FetchPolicy fetchPolicy, String appId) throws NetworkException, IOException, HttpException, ApiException {
		// loadAppResource still stores its result in appResource for the given appId, even though
		// the build params fetched here are not stored.
		rwBuildParamLocker.writeLock().lock();
		try {
			try {
				loadAppResource(fetchPolicy, appId);
			} catch (Exception ignored) {
			}
			return zhiyueApi.fetchBuildParam(fetchPolicy, appId);
		} finally {
			rwBuildParamLocker.writeLock().unlock();
		}
	}

	/**
	 * Asks with FetchPolicy.LOCAL only while nothing is held; otherwise it returns the held params
	 * without a request.
	 */
	public BuildParam fetchLocalBuildParam() throws ApiException,
			NetworkException, IOException, HttpException {
		rwBuildParamLocker.writeLock().lock();
		try {
			if (buildParam == null) {
				buildParam = zhiyueApi.fetchBuildParam(FetchPolicy.LOCAL,
						appId);
			}
			return buildParam;
		} finally {
			rwBuildParamLocker.writeLock().unlock();
		}
	}

	/**
	 * Works like fetchLocalBuildParam, then also loads the app resource with FetchPolicy.LOCAL
	 * when none is held. Exceptions from either fetch propagate, and the write lock is released in
	 * finally.
	 */
	public BuildParam getLocalBuildParam() throws ApiException,
			NetworkException, IOException, HttpException {
		rwBuildParamLocker.writeLock().lock();
		try {
			if (buildParam == null) {
				buildParam = zhiyueApi.fetchBuildParam(FetchPolicy.LOCAL,
						appId);
			}
			// getAppResource releases its read lock before loadAppResource takes the write lock.
			// Holding the read lock while asking for the write lock would block, since
			// ReentrantReadWriteLock does not upgrade a read lock to a write lock.
			if (getAppResource() == null) {
				loadAppResource(FetchPolicy.LOCAL, appId);
			}
			return buildParam;
		} finally {
			rwBuildParamLocker.writeLock().unlock();
		}
	}

	public BuildParam getBuildParam() {
		rwBuildParamLocker.readLock().lock();
		try {
			return buildParam;
		} finally {
			rwBuildParamLocker.readLock().unlock();
		}
	}

	/**
	 * Anonymous startup. The current digest goes as JSON, or as an empty string if serialization
	 * fails. useBuildParam becomes preProcessAppStartup's store flag, which lets the reply's build
	 * param choose the layout flags. Unlike login, no token from the reply is installed here.
	 */
	public AppStartup appStartup(String token,
			boolean buildParamShouldOverride, boolean naviStyle,
			boolean useBuildParam, String r_id) throws HttpException,
			ApiException {
		String digestData = "";
		try {
			digestData = JsonSerializer
					.toJson(getAppDigest());
		} catch (Exception e1) {
		}

		AppStartup appStartup = zhiyueApi.getStartupAnonymous(token, digestData,r_id);
		preProcessAppStartup(appStartup, useBuildParam, buildParamShouldOverride,
				naviStyle);
		return appStartup;
	}

	/**
	 * Overload that sends an empty r_id.
	 */
	public AppStartup appStartup(String token,
			boolean buildParamShouldOverride, boolean naviStyle,
			boolean useBuildParam) throws HttpException, ApiException {
		return appStartup(token, buildParamShouldOverride, naviStyle,
				useBuildParam, "");
	}

	/**
	 * Fetches only while no version is held; a null reply leaves it null, so the next call asks
	 * again.
	 */
	public AppVersion appVerion() throws NetworkException, IOException,
			HttpException, ApiException {
		if (appVersion == null) {
			appVersion = zhiyueApi.appVerion();
		}
		return appVersion;
	}

	public boolean getStream(String url, OutputStream bos,
			ContentDownloader.DownloadListener downloadListener)
			throws HttpException {
		return zhiyueApi.getStream(url, bos, downloadListener);
	}

	public File getAudio(final String url) throws HttpException {
		return zhiyueApi.getAudio(url);
	}

	public ArticleComment uploadAudio(String url, String filePath,
			String itemId, String voiceTime, String content, String token,String anonymous)
			throws HttpException, ApiException {
		return zhiyueApi.uploadAudio(url, filePath, itemId, voiceTime, content,
				token,anonymous);
	}

	/**
	 * Goes through QiniuUploadManager rather than straight to the API; compressLevel is passed on
	 * unchanged.
	 */
	public ActionMessage uploadImage(String token, int compressLevel)
			throws HttpException, ApiException {
		return getQiniuUploadManager().upload(token, compressLevel);
	}

	/**
	 * The location is taken with locate(false) on the calling thread before the request is sent,
	 * so any delay in locating delays the post.
	 */
	public ActionMessage postContribute(String itemId, String feedback,
			String token) throws HttpException, ApiException {
		return zhiyueApi.postContribute(itemId, feedback,
				getLocationDetector().locate(false), token);
	}

	/**
	 * Same as postContribute, plus the id of the contribution being updated; the location is again
	 * taken before the request.
	 */
	public ActionMessage updateContribute(String id, String itemId,
			String feedback, String token) throws HttpException, ApiException {
		return zhiyueApi.updateContribute(id, itemId, feedback,
				getLocationDetector().locate(false), token);
	}

	public boolean feedback(String content) throws HttpException, ApiException {
		return zhiyueApi.feedback(content);
	}

	/**
	 * Overload that passes subjectId "0".
	 */
	public ActionMessage shareArticle(String source, String clip_id,
			String itemIds, String title, String subtitle, int allowReprint)
			throws HttpException, ApiException {
		return shareArticle(source, clip_id, itemIds, title, subtitle,
				allowReprint, "0");
	}

	/**
	 * Wraps the raw API reply in an ActionMessage; the other share methods below do the same.
	 */
	public ActionMessage shareArticle(String source, String clip_id,
			String itemIds, String title, String subtitle, int allowReprint,
			String subjectId) throws HttpException, ApiException {
		return new ActionMessage(zhiyueApi.shareArticle(source, clip_id,
				itemIds, title, subtitle, allowReprint, subjectId));
	}
    /**
     * Shares by token alone: the token goes in the item-ids slot, allowReprint is 12, and the
     * other text arguments are empty.
     */
    public ActionMessage shareArticle(String token)
    		throws HttpException, ApiException
    {
    	return new ActionMessage(zhiyueApi.shareArticle("", "", token, "", "", 12,""));
    }
	public ActionMessage shareCoupon(String source, String couponId,
			String title, String merchantId, int allowReprint)
			throws HttpException, ApiException {
		return new ActionMessage(zhiyueApi.shareCoupon(source, couponId, title,
				merchantId, allowReprint));
	}

	public ActionMessage shareUser(String source, String uid, String short_desc, String skill_desc)
			throws HttpException, ApiException {
		return new ActionMessage(zhiyueApi.shareUser(source, uid, short_desc, skill_desc));
	}

	public ActionMessage shareApp(String title, String content)
			throws HttpException, ApiException {
		return new ActionMessage(zhiyueApi.shareApp(title, content));
	}

	/**
	 * Unbinds the vendor and then, if resetUser is set, refreshes the user with a REMOTE query,
	 * passing resetRegion and wantCached on. The unbind result is returned. An exception from the
	 * refresh propagates and hides that result.
	 */
	public boolean unbind(String vendorId, boolean resetUser, boolean resetRegion, boolean wantCached)
			throws ApiException, HttpException, NetworkException, IOException {
		boolean unbind = zhiyueApi.unbind(vendorId);
		if (resetUser) {
			getUserManager().queryUser(FetchPolicy.REMOTE, resetRegion, wantCached);
		}
		return unbind;
	}

	/**
	 * Read from UserManager, which getUserManager creates if needed.
	 */
	public Vendors getVendors() {
		return getUserManager().getVendors();
	}

	/**
	 * Null when UserManager holds no user. Methods such as updateUserName and the userUpdate
	 * variants call methods on this result after a successful reply without a null check, so they
	 * need a user to be held.
	 */
	public User getUser() {
		return getUserManager().getUser();
	}

	/**
	 * A missing user counts as anonymous.
	 */
	public boolean isUserAnonymous() {
		User user = getUser();
		if (user == null || user.isAnonymous()) {
			return true;
		}
		return false;
	}

	/**
	 * selectDomain and cleanNavi go straight to UserManager.queryUser, which may replace the held
	 * user.
	 */
	public User queryUser(FetchPolicy fetchPolicy, boolean selectDomain, boolean cleanNavi)
			throws HttpException, ApiException, NetworkException, IOException {
		return getUserManager().queryUser(fetchPolicy, selectDomain, cleanNavi);
	}

	/**
	 * Fetches the signed-in user again from the server off the calling thread, so that changes
	 * made on the server (a bound phone) replace the stored user.
	 */
	public void reloadUser() {
		// Starts a plain Thread per call. A null reply leaves the user unchanged, and any
		// exception is only printed.
		new Thread() {
			@Override
			public void run() {
				try {
					VoUserMe vo = zhiyueApi.getMe(FetchPolicy.REMOTE);
					if (vo != null) {
						getUserManager().setUser(new User(vo));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public User queryUser(String userId, FetchPolicy fetchPolicy)
			throws NetworkException, IOException, HttpException, ApiException {
		return getUserManager().getUser(userId, fetchPolicy);
	}

	public ActionMessage commentArticle(String cttItemId, String itemId,
			String key, String content, boolean anonymous,
			String requestToken, String richText,String anonymousAccount)
			throws HttpException, ApiException {
		return zhiyueApi.commentArticle(cttItemId, itemId, key, content,
				anonymous, requestToken, richText,anonymousAccount);
	}

	/**
	 * Overload that sends anonymousAccount "0".
	 */
	public ActionMessage commentArticle(String cttItemId, String itemId,
			String key, String content, boolean anonymous,
			String requestToken,String richText)
			throws HttpException, ApiException {
		return commentArticle(cttItemId, itemId, key, content, anonymous,
				requestToken,richText,"0");
	}

	public ActionMessage commentGrab(String articleId) throws HttpException,
			ApiException {
		return zhiyueApi.commentGrab(articleId);
	}

	/**
	 * Null when no user is held.
	 */
	public String getUserId() {
		User user = getUser();
		return user != null ? user.getId() : null;
	}

	/**
	 * Compares the given id with getUserId using StringUtils.equals.
	 */
	public boolean isMe(String userId) {
		return StringUtils.equals(userId, getUserId());
	}

	public String getUserAvatar() {
		final User user = getUser();
		return user != null ? user.getAvatar() : null;
	}

	/**
	 * Sends agree as "1" or "0". Only a reply code of 0 updates the article, through
	 * ArticleManager.setUserAgree with the current user.
	 */
	public LikeResult agreeArticle(Article article, boolean agree,
			String operation) throws HttpException, ApiException {
		LikeResult result = zhiyueApi.agreeArticle(article.getId(),
				article.getItemId(), agree ? "1" : "0", operation);
		if (result.getCode() == 0) {
			ArticleManager.setUserAgree(article, agree, getUser());
		}
		return result;
	}

	/**
	 * On code 0 the star flag is set, and an article with content and item id is also added to
	 * MyLikedManager. Network and IO failures of that local step are only logged, so the star
	 * result is still returned.
	 */
	public LikeResult starArtcle(Article article, boolean like, boolean cancelCommand)
			throws HttpException, ApiException {
		LikeResult result = zhiyueApi.starArticle(article.getId(),
				like ? "1" : "0",cancelCommand);
		if (result.getCode() == 0) {
			ArticleManager.setUserStar(article, like);
			if (article.getContent() != null && article.getItemId() != null) {
				try {
					getMyLikedManager().likeArticle(article);
				} catch (NetworkException e) {
					Logger.d("ZhiyueModle", "NetworkUnusableException - " + e.getMessage());
				} catch (IOException e) {
					Logger.d("ZhiyueModle", "IOException - " + e.getMessage());
				}
			}
		}
		return result;
	}

	/**
	 * On code 0 the liked state is set to 1. The three article methods share this value:
	 * likeArticle sets 1, dislikeArticle -1 and resetArticle 0. The article then joins
	 * MyLikedManager when it has content and an item id; failures of that step are only logged.
	 */
	public int likeArticle(Article article, boolean strike) throws ApiException, HttpException {
		int code = zhiyueApi.likeArticle(article.getId(), strike).getCode();
		if (code == 0) {
			ArticleManager.setUserLikedOnly(article, 1);

			if (article.getContent() != null && article.getItemId() != null) {
				try {
					getMyLikedManager().likeArticle(article);
				} catch (NetworkException e) {
					Logger.d("ZhiyueModle", "NetworkUnusableException - " + e.getMessage());
				} catch (IOException e) {
					Logger.d("ZhiyueModle", "IOException - " + e.getMessage());
				}
			}
		}
		return code;
	}

	/**
	 * On code 0 marks the article -1 and removes its item id from MyLikedManager.
	 */
	public int dislikeArticle(Article article) throws HttpException,
			ApiException {
		int code = zhiyueApi.dislikeArticle(article.getId()).getCode();
		if (code == 0) {
			ArticleManager.setUserLikedOnly(article, -1);
			getMyLikedManager().cancelLikeArticle(article.getItemId());
		}
		return code;
	}

	/**
	 * On code 0 clears the state to 0 and removes the item id from MyLikedManager, as
	 * dislikeArticle does.
	 */
	public int resetArticle(Article article) throws ApiException, HttpException {
		int code = zhiyueApi.resetArticle(article.getId()).getCode();
		if (code == 0) {
			ArticleManager.setUserLikedOnly(article, 0);
			getMyLikedManager().cancelLikeArticle(article.getItemId());
		}
		return code;
	}
	public TopicListMainBean getHotArticles(String id, int ax_id)
    		throws HttpException, ApiException
    {
    	return zhiyueApi.getHotArticles(id,ax_id);
    }
    /**
     * Sends the article's item id, with release passed unchanged; tradeArticleItemId does the same
     * for a bare id.
     */
    public ArticleBvo tradeArticle(Article article, boolean release)
    		throws ApiException, HttpException
    {
    	return zhiyueApi.tradeArticle(article.getItemId(), release);
    }
    public ArticleBvo tradeArticleItemId(String itemId, boolean release)
    		throws ApiException, HttpException
    {
    	return zhiyueApi.tradeArticle(itemId, release);
    }
    public VoActionResult secondHandReExposed(String cttItemId)
    		throws ApiException, HttpException
    {
    	return zhiyueApi.secondHandReExposed(cttItemId);
    }
	/**
	 * Needs the article, user, counts and app-clip managers, the abstract transform, the parser
	 * and the dp image width; each getter creates its object if missing.
	 */
	public ClipManager getClipManager() {
        if (clipManager == null) {
        	startTime = SystemClock.uptimeMillis();
            clipManager = new ClipManager(getArticleManager(), getUserManager(), getAppCountsManager(), getAppClipManager(), getArticleAbstractTransform(), getHtmlParserImpl(), getMaxArticleImageWidth(),zhiyueApi);
            Logger.e(TAG1, "model  getClipManager "+(SystemClock.uptimeMillis() - startTime));
        }
        return clipManager;
    }

	public CoverManager getCoverManager() {
		if (coverManager == null) {
			startTime = SystemClock.uptimeMillis();
			coverManager = new CoverManager(zhiyueApi);
			Logger.e(TAG1, "model  getCoverManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return coverManager;
	}

	/**
	 * Also pulls in ClipManager, so a first call can build most of the clip-related managers.
	 */
	public UserFeedManager getUserFeedManager() {
		if (userFeedManager == null) {
			startTime = SystemClock.uptimeMillis();
			userFeedManager = new UserFeedManager(getAppClipManager(),
					getClipManager(), getArticleManager(),
					getArticleAbstractTransform(), getHtmlParserImpl(),
					getMaxArticleImageWidth(), needSummary, zhiyueApi);
			Logger.e(TAG1, "model  getUserFeedManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return userFeedManager;
	}

	/**
	 * Used by the star, like, dislike and reset article methods and cleared by clearOnUserChanged.
	 */
	public MyLikedManager getMyLikedManager() {
		if (myLikedManager == null) {
			startTime = SystemClock.uptimeMillis();
			myLikedManager = new MyLikedManager(getUserManager(),
					getArticleManager(), getCardMetaBuilder(), needSummary, zhiyueApi);
			Logger.e(TAG1, "model  getMyLikedManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return myLikedManager;
	}

	/**
	 * Shares UserManager; clearOnUserChanged clears it.
	 */
	public MyArticleReverseManager getMyArticleReverseManager() {
		if (myArticleReverseManager == null) {
			startTime = SystemClock.uptimeMillis();
			myArticleReverseManager = new MyArticleReverseManager(
					getUserManager(), zhiyueApi);
			Logger.e(TAG1, "model  getMyArticleReverseManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return myArticleReverseManager;
	}

	/**
	 * Also filled from startup replies through ifNullThenSet under ContribType.ALL.
	 */
	public ContribManagers getContribManagers() {
		if (contribManagers == null) {
			startTime = SystemClock.uptimeMillis();
			contribManagers = new ContribManagers(getHtmlParserImpl(),
					getMaxArticleImageWidth(), zhiyueApi);
			Logger.e(TAG1, "model  getContribManagers "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return contribManagers;
	}

	public VoCss getCss() throws HttpException, ApiException {
		return zhiyueApi.getCss();
	}

	public String getCssFileName() {
		return zhiyueApi.getCssFileName();
	}

	/**
	 * Unlike getCss, this can also fail with IOException.
	 */
	public File getCssFile() throws HttpException, IOException {
		return zhiyueApi.getCssFile();
	}

	public void genLocalCssFile() throws IOException {
		zhiyueApi.genLocalCssFile();
	}

	/**
	 * Goes through AppClipManager, whereas getAppClips(FetchPolicy, boolean, boolean) below calls
	 * the API directly.
	 */
	public ClipMetaList queryAppClips(FetchPolicy fetchPolicy,
			boolean selectDomain, boolean wantRegistered)
			throws GetAppClipsFailedException, HttpException, ApiException,
			NetworkException, IOException {
		return getAppClipManager().queryAppClips(fetchPolicy, selectDomain,
				wantRegistered);
	}

	/**
	 * Calls the API directly; the returned list is not handed to AppClipManager here.
	 */
	public ClipMetaList getAppClips(FetchPolicy fetchPolicy,
			boolean wantRegistered, boolean wantedCached)
			throws ApiException, HttpException, NetworkException, IOException {
		return zhiyueApi.getAppClips(fetchPolicy, wantRegistered, wantedCached);
	}

	public boolean setComplierAppClips(ClipMetaList complierAppClips) {
		return getAppClipManager().setComplierAppClips(complierAppClips);
	}

	/**
	 * Returns the clips AppClipManager holds, such as those set from a startup reply's navi
	 * entries.
	 */
	public ClipMetaList getAppClips() {
		return getAppClipManager().getAppClips();
	}

	
	public ClipMetaList getGroupAppClips() {
        return getAppClipManager().getGroupAppClips();
    }

   
    public void setGroupAppClips(ClipMetaList appClips) {
        getAppClipManager().setGroupAppClips(appClips);
    }

	public boolean checkAndUpdateAppClips(boolean selectDomain,
			boolean updateGroup) {
		return getAppClipManager().checkAndUpdateAppClips(selectDomain,
				updateGroup);
	}

	public List<PushVO> getPush() throws HttpException, ApiException {
		return zhiyueApi.getPush();
	}

	/**
	 * needSummary here is the argument passed in, not the field set in the constructor.
	 */
	public String getArticleDetailJSONFromId(String articleId,
			boolean needSummary, int versionOS) throws HttpException,
			ApiException {
		return zhiyueApi.getArticleDetailJSONFromId(articleId, needSummary,
				versionOS);
	}

	public String getArticleDetailJSONFromItemId(String itemId,
			boolean needSummary, int versionOS) throws HttpException,
			ApiException {
		return zhiyueApi.getArticleDetailJSONFromItemId(itemId, needSummary,
				versionOS);
	}

	public String getArticleGrabJSONFromId(String articleId) throws HttpException,
			ApiException {
		return zhiyueApi.getArticleGrabJSONFromId(articleId);
	}

	public ActionMessage infoComment(String id, int pos, String mark)
			throws HttpException, ApiException {
		return zhiyueApi.infoComment(id, pos, mark);
	}

	public List<String> informReasons() throws HttpException, ApiException {
		return zhiyueApi.informReasons();
	}

	/**
	 * View reports are sent as given; the boolean reply comes straight from the API.
	 */
	public boolean viewArticle(String articleId, String jTime, String time,
			String version, int lx, int actionType, int position, String adId,String anonymousAccount)
			throws HttpException, ApiException {
		return zhiyueApi.viewArticle(articleId, jTime, time, version, lx, actionType,
				position, adId,anonymousAccount);
	}

	public boolean viewClip(String clipId, int time, int tmpNewCount, int durationS, int newCount,String anonymousAccount)
			throws HttpException, ApiException {
		return zhiyueApi.viewClip(clipId, time, tmpNewCount, durationS, newCount,anonymousAccount);
	}

	public boolean viewProduct(String productId, String view_time, String version, String anonymousAccount)
			throws HttpException, ApiException {
		return zhiyueApi.viewProduct(productId, view_time, version, anonymousAccount);
	}

	public VoSearchResult searchMoreArticles(String clipId, String qu,
			String term) throws HttpException, ApiException {
		return zhiyueApi.searchMoreArticles(clipId, qu, term);
	}

	/**
	 * An IOException gives an empty list; otherwise the API's value is returned as is.
	 */
	public List<Draft> getDraftHistory(DraftType draftType) {
		List<Draft> drafts = null;
		try {
			drafts = zhiyueApi.getDraftHistory(draftType);
		} catch (IOException e) {
			drafts = new ArrayList<Draft>();
		}
		return drafts;
	}

	/**
	 * IO failures are swallowed, so the caller cannot tell whether the drafts were stored.
	 */
	public void storeDraft(List<Draft> drafts, DraftType draftType) {
		try {
			zhiyueApi.storeDraft(drafts, draftType );
		} catch (IOException e) {
		}
	}

	public ActionMessage confirmContrib(String id, String itemId,
			String thumbnail, String operator, String actionType,
			String orderType) throws HttpException, ApiException {
		return zhiyueApi.confirmContrib(id, itemId, thumbnail, operator,
				actionType, orderType);
	}

	public ActionMessage destoryContrib(String id) throws HttpException,
			ApiException {
		return zhiyueApi.destoryContrib(id);
	}

	/**
	 * Routes through the overload chain. This call fills cttLink and address with empty strings,
	 * the address overload adds an empty lat, the lat overload adds a null lon, and the lon
	 * overload sends an empty extra to the API.
	 */
	public ActionMessage postArticle(String clipIds, String type,
			String title, String content, String summary, String cttImages,
			String itemId, int allowReprint, String price, String debug)
			throws HttpException, ApiException {
		return postArticle(clipIds, type, title, content, summary, cttImages,
				itemId, "", allowReprint, price, debug, "");
	}

	/**
	 * Sends an empty cttLink and an empty extra, while address, lat, lon, permission and notified
	 * go through.
	 */
	public ActionMessage postArticle(String clipIds, String type,
			String title, String content, String summary, String cttImages,
			String itemId, int allow_reprint, String price,
			String debug, String address, String lat, String lon,
			int permission, String notified) throws HttpException,
			ApiException {
		return zhiyueApi.postArticle(clipIds, type, title, content, summary,
				cttImages, itemId, "", allow_reprint, price, debug, address,
				lat, lon, "", permission, notified);

	}

	/**
	 * Uses the fifteen-argument API overload with an empty extra; permission and notified are not
	 * part of that call.
	 */
	public ActionMessage postArticle(String clipIds, String type,
			String title, String content, String summary, String cttImages,
			String itemId, String cttLink, int allow_reprint, String price,
			String debug, String address, String lat, String lon) throws HttpException, ApiException {
        return zhiyueApi.postArticle(clipIds, type, title, content, summary, cttImages, itemId, cttLink, allow_reprint, price,
                debug, address, lat, lon, "");

    }

	public ActionMessage postArticle(String clipIds, String type,
			String title, String content, String summary, String cttImages,
			String itemId, String cttLink, int allow_reprint, String price,
			String debug, String address, String lat) throws HttpException,
			ApiException {
		return postArticle(clipIds, type, title, content, summary, cttImages,
				itemId, cttLink, allow_reprint, price, debug, address, lat, null);

	}

	public ActionMessage postArticle(String clipIds, String type,
			String title, String content, String summary, String cttImages,
			String itemId, String cttLink, int allow_reprint, String price,
			String debug, String address) throws HttpException,
			ApiException {
		return postArticle(clipIds, type, title, content, summary, cttImages,
				itemId, cttLink, allow_reprint, price, debug, address, "");

	}

	/**
	 * Takes lon before permission and lat in its own parameter list, but passes lat then lon to
	 * the API. An empty extra is sent.
	 */
	public ActionMessage postArticleWithLink(String clipIds, String type,
			String title, String content, String summary, String cttImages,
			String itemId, String cttLink, int allow_reprint, String price,
			String debug, String address, String lon, int permission,
			String lat, String notified) throws HttpException, ApiException {
		return zhiyueApi.postArticle(clipIds, type, title, content, summary,
				cttImages, itemId, cttLink, allow_reprint, price, debug, address,
				lat, lon, "", permission, notified);
	}

	/**
	 * The extra argument lands in the API's extra slot, while cttLink, price, address and lon go
	 * as empty strings.
	 */
	public ActionMessage postArticle(String clipIds, String type,
			String title, String content, String summary, String cttImages,
			String itemId, int allow_reprint, String extra, String debug,
			String lat, int permission, String notified) throws HttpException,
			ApiException {
		return zhiyueApi.postArticle(clipIds, type, title, content, summary,
				cttImages, itemId, "", allow_reprint, "", debug, "", lat, "", extra,
				permission, notified);
	}

	// 二手帖接口
	public SecondHandPostActionMessage postSecondHand(String content, String imageId,
                                                      String postType, String title, String summary, String loc,
                                                      String clipId, int allowPhone, String tagId, String entry, String issueId,
                                                      String typeId, String tradeType, String salePrice, String oldPrice,
                                                      String qualityLevel, int areaId, String areaName, String videoType)
            throws HttpException, ApiException
    {
        // All listing fields, including area and video type, go to the API unchanged; nothing is
        // stored locally.
        return zhiyueApi.postSecondHand(content, imageId, postType, title, summary,
                loc, clipId, allowPhone, tagId, entry, issueId,
                typeId, tradeType, salePrice, oldPrice, qualityLevel, areaId, areaName,
                videoType);
    }
	/**
	 * Defaults areaId to -1, areaName to null and videoType to "".
	 */
	public SecondHandPostActionMessage postSecondHand(String content, String imageId,
			String postType, String title, String summary, String loc,
			String clipId, int allowPhone, String tagId, String entry, String issueId,
			String typeId, String tradeType, String salePrice, String oldPrice,
			String qualityLevel) throws HttpException, ApiException {

		// The defaults are filled in here, so callers without an area or video use this overload.
		return zhiyueApi.postSecondHand(content, imageId, postType, title, summary,
				loc, clipId, allowPhone, tagId,entry, issueId, typeId,
				tradeType, salePrice, oldPrice, qualityLevel, -1,null,"");
	}

	/**
	 * Chains with an empty cttLink, and the next overload adds allow_reprint -1.
	 */
	public ActionMessage updateArticle(String id, String itemId, String clipId,
			String title, String content, String cttImages)
			throws HttpException, ApiException {
		return updateArticle(id, itemId, clipId, "", title, content, cttImages);
	}

	public ActionMessage updateArticle(String id, String itemId, String clipId,
			String cttLink, String title, String content, String cttImages)
			throws HttpException, ApiException {
		return updateArticle(id, itemId, clipId, cttLink, title, content,
				cttImages, -1);
	}

	public ActionMessage updateArticle(String id, String itemId, String clipId,
			String cttLink, String title, String content, String cttImages,
			int allow_reprint) throws HttpException,
			ApiException {
		return zhiyueApi.updateArticle(id, itemId, clipId, cttLink, title,
				content, cttImages, allow_reprint);
	}

	public ArticleEditText getEditTextArticle(String itemId)
			throws HttpException, ApiException {
		return zhiyueApi.getEditTextArticle(itemId);
	}

	/**
	 * On result 0 the local nick status is set to 0; the name itself is updated inside userUpdate,
	 * which also refreshes the IM cache.
	 */
	public ResultMessage updateUserName(String newName) throws HttpException,
			ApiException, NetworkException, IOException,
			JsonSerializeException {
		UpdateUserResult result = userUpdate(newName, null, null, null);
		if (result != null && result.getResult() == 0) {
			getUser().setNickStatus(0);
		}
		return result;
	}

	/**
	 * Only birth is non-null, so userUpdate changes just the local birth and then refreshes the IM
	 * cache.
	 */
	public ResultMessage updateUserBirth(String birth) throws HttpException, IOException,
			ApiException, JsonSerializeException, NetworkException {
		return userUpdate(null, null, null, birth);
	}

	/**
	 * Only gender is non-null, so userUpdate changes just the local gender and then refreshes the
	 * IM cache.
	 */
	public ResultMessage updateUserGender(String gender) throws HttpException, IOException,
			ApiException, JsonSerializeException, NetworkException {
		return userUpdate(null, null, gender, null);
	}

	/**
	 * Uses its own API call; on result 0 only the local address is updated, with no IM refresh.
	 */
	public ResultMessage updateUserAddr(String newAdress) throws HttpException,
			ApiException, NetworkException, IOException,
			JsonSerializeException {

		ResultMessage result = zhiyueApi.updateUserAddr(newAdress);
		if (result != null && result.getResult() == 0) {
			getUser().setAddr(newAdress);
		}
		return result;
	}

	/**
	 * Only the avatar is non-null, so the four-argument userUpdate sets it locally and pushes the
	 * new sized avatar URL to the IM cache.
	 */
	public ResultMessage updateUserAvatar(String avatarUrl)
			throws HttpException, ApiException, NetworkException, IOException,
			JsonSerializeException {
		return userUpdate(null, avatarUrl, null, null);
	}

	/**
	 * Goes to the five-argument userUpdate, which can also apply a region from the reply.
	 */
	public ResultMessage updateUserAvatar(String avatarUrl, String path,
			String birth) throws HttpException, ApiException,
			NetworkException, IOException, JsonSerializeException {
		return userUpdate(null, avatarUrl, null, birth, path);
	}

	/**
	 * Local changes apply only on result 0 and only for non-blank arguments; this variant does not
	 * refresh the IM cache.
	 */
	public ResultMessage userUpdate(String newName, String avatarUrl)
			throws HttpException, ApiException, NetworkException, IOException,
			JsonSerializeException {
		ResultMessage result = zhiyueApi.userUpdate(newName, avatarUrl);
		if (result != null && result.getResult() == 0) {
			if (StringUtils.isNotBlank(newName)) {
				getUser().setName(newName);
			}
			if (StringUtils.isNotBlank(avatarUrl)) {
				getUser().setAvatar(avatarUrl);
			}
		}
		return result;
	}

	/**
	 * After a result of 0, each non-blank argument is copied into the local user. The IM user-info
	 * cache then gets the id, name and a sized avatar URL. Null arguments leave their fields
	 * untouched, which is how the single-field wrappers above work.
	 */
	public UpdateUserResult userUpdate(String newName, String avatarUrl, String gender,
			String birth) throws HttpException, ApiException,
			NetworkException, IOException, JsonSerializeException {
		UpdateUserResult result = zhiyueApi.userUpdate(newName, avatarUrl, gender, birth);
		if (result != null && result.getResult() == 0) {
			if (StringUtils.isNotBlank(newName)) {
				getUser().setName(newName);
			}
			if (StringUtils.isNotBlank(avatarUrl)) {
				getUser().setAvatar(avatarUrl);
			}
			if (StringUtils.isNotBlank(gender)) {
				getUser().setGender(gender);
			}
			if (StringUtils.isNotBlank(birth)) {
				getUser().setBirth(birth);
			}
			// Built from the user after the updates above, so a new name or avatar reaches the IM
			// cache.
			RongCloudWrapper.refreshUserInfoCache(getUser().getId(), getUser().getName(),
					Uri.parse(ImageUrlBuilder.buildSizedUrl(getUser().getAvatar(),
							ImageLoader.ImageSizes.detailSizeA, ImageLoader.ImageSizes.detailSizeB)));
		}
		return result;
	}

	/**
	 * Same local updates as the four-argument variant, plus the reply's region when it has a
	 * non-blank app id; this variant does not refresh the IM cache.
	 */
	public UpdateUserResult userUpdate(String newName, String avatarUrl, String gender,
			String birth, String path) throws HttpException, ApiException,
			NetworkException, IOException, JsonSerializeException {
		UpdateUserResult result = zhiyueApi.userUpdate(newName, avatarUrl,
				gender, birth, path);
		if (result != null && result.getResult() == 0) {
			if (StringUtils.isNotBlank(newName)) {
				getUser().setName(newName);
			}
			if (StringUtils.isNotBlank(avatarUrl)) {
				getUser().setAvatar(avatarUrl);
			}
			if (StringUtils.isNotBlank(gender)) {
				getUser().setGender(gender);
			}
			if (StringUtils.isNotBlank(birth)) {
				getUser().setBirth(birth);
			}
			PortalRegion region = result.getRegion();
			if (region != null && StringUtils.isNotBlank(region.getAppId()) && getUser() != null) {
				getUser().setRegion(region);
			}
		}
		return result;
	}

	/**
	 * The description is stored locally only when the reply code is 0.
	 */
	public ActionMessage updateUserDesc(String newDesc) throws HttpException,
			ApiException, NetworkException, IOException,
			JsonSerializeException {
		final ActionMessage result = zhiyueApi.updateUserDesc(newDesc);
		if (result != null && result.getCode() == 0) {
			getUser().setDesc(newDesc);
		}
		return result;
	}

	/**
	 * The new IM token arrives in the reply's message. It is stored on the user and, when
	 * non-blank, used to connect with ImTokenConnectCallback.
	 */
	public VoActionResult updateUserImToken() throws HttpException, ApiException, NetworkException, IOException, JsonSerializeException {
		final VoActionResult result = zhiyueApi.updateUserImToken();
		if (result != null && result.getResult() == 0 && StringUtils.isNotBlank(result.getMessage())) {
			getUser().setImToken(result.getMessage());
			if (StringUtils.isNotBlank(getUser().getImToken())) {
				RongCloudWrapper.connect(getUser().getImToken(), getUser(), new ImTokenConnectCallback(this));
			}
		}
		return result;
	}

	/**
	 * Stores the token from the reply's data on code 0 but does not connect, unlike
	 * updateUserImToken.
	 */
	public DataMessage reNewUserImToken() throws HttpException, ApiException, NetworkException, IOException, JsonSerializeException {
		final DataMessage result = zhiyueApi.getImToken();
		if (result != null && result.getCode() == 0 && StringUtils.isNotBlank(result.getData())) {
			getUser().setImToken(result.getData());
		}
		return result;
	}

	public ActionMessage commitToken(String deviceToken, String appName)
			throws HttpException, ApiException {
		return zhiyueApi.commitToken(deviceToken, appName);
	}

	public ActionMessage commitTokenData(String data) throws HttpException, ApiException {
		return zhiyueApi.commitTokenData(data);
	}

	public DiscoverGroupManagers getDiscoverGroupManagers() {
		if (discoverGroupManagers == null) {
			startTime = SystemClock.uptimeMillis();
			discoverGroupManagers = new DiscoverGroupManagers(zhiyueApi);
			Logger.e(TAG1, "model  getDiscoverGroupManagers "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return discoverGroupManagers;
	}

	public DiscoverUserManagers getDiscoverUserManagers() {
		if (discoverUserManagers == null) {
			startTime = SystemClock.uptimeMillis();
			discoverUserManagers = new DiscoverUserManagers(
					getLocationDetector(), zhiyueApi);
			Logger.e(TAG1, "model  getDiscoverUserManagers "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return discoverUserManagers;
	}

	public BindUser userBind(String domain, String code, String salt,
			String appId, String transferData) throws HttpException,
			ApiException {
		return getUserManager().userBind(domain, code, salt, appId,
				transferData);
	}

	public ActionMessage commitUserShow(String id, String name)
			throws HttpException, ApiException {
		return zhiyueApi.commitUserShow(id, name);
	}

	// ////////////////// member manager functions ///////////////

	public VoSendSmsResult memberSendSms(int usage, String type,
			String identity, String num) throws HttpException, ApiException {
		return zhiyueApi.memberSendSms(usage, type, identity, num);
	}

	/**
	 * Runs the phone-and-captcha startup. Only a result of 0 is processed, after which token,
	 * salt2 and app key are cleared, as in logout.
	 */
	public AppStartup memberChangePhone(String phone, String captcha,
			boolean buildParamCanOverride, boolean naviStyle)
			throws HttpException, ApiException {
		AppStartup startup = zhiyueApi.loginStartup(phone, captcha);
		if (startup != null && startup.getResult() == 0) {
			preProcessAppStartup(startup, false, buildParamCanOverride,
					naviStyle);
			zhiyueApi.setNewToken("");
			zhiyueApi.setSalt2("");
			zhiyueApi.setAppKey("");
		}
		return startup;
	}

	/**
	 * Code login: processes the reply, then installs a non-blank token and tells UserManager, in
	 * the same order as login.
	 */
	public AppStartup memberCodeLogin(String phone, String captcha,
			boolean buildParamCanOverride, boolean naviStyle)
			throws HttpException, ApiException {
		AppStartup startup = zhiyueApi.resetPasswordStartup(phone, captcha);
		preProcessAppStartup(startup, false, buildParamCanOverride, naviStyle);
		if (startup != null && StringUtils.isNotBlank(startup.getToken())) {
			zhiyueApi.setNewToken(startup.getToken());
			getUserManager().handleTokenChanged();
		}
		return startup;
	}

	public MemberVerifyMeta memberVerify(String usage, String account)
			throws HttpException, ApiException {
		return zhiyueApi.memberVerify(usage, account);
	}

	public MemberVerifyMeta memberVerify(String usage, String account,
			String validCode) throws HttpException, ApiException {
		return zhiyueApi.memberVerify(usage, account, validCode);
	}

	public ActionMessage memberSetPwd(String oldPassword, String newPassword,
			String appId) throws HttpException, ApiException {
		return zhiyueApi.memberSetPwd(oldPassword, newPassword, appId);
	}

	public ActionMessage memberChgPwd(String password, String newPassword)
			throws HttpException, ApiException {
		return zhiyueApi.memberChgPwd(password, newPassword);
	}

	// 创建用户
	public AppStartup memberCreate(String account, String password,
			String userName, String gender, String birth,
			boolean buildParamCanOverride, boolean naviStyle)
			throws ApiException, HttpException {
		// Registers, processes the reply with store false, then installs a non-blank token and
		// notifies UserManager.
		AppStartup startup = zhiyueApi.registerStartup(account, password,
				userName, gender, birth);
		preProcessAppStartup(startup, false, buildParamCanOverride, naviStyle);
		if (startup != null && StringUtils.isNotBlank(startup.getToken())) {
			zhiyueApi.setNewToken(startup.getToken());
			getUserManager().handleTokenChanged();
		}

		return startup;
	}

	/**
	 * No startup reply is processed here. The token is installed only when the code is 0 and the
	 * token is non-blank, and UserManager is then told.
	 */
	public ActionMessageWithToken memberBind(String openId, String thirdId,
			String source, String type, String appId,
			boolean buildParamCanOverride, boolean naviStyle)
			throws ApiException, HttpException {
		ActionMessageWithToken result = zhiyueApi.memberBind(openId, thirdId,
				source, type, appId);
		if (result != null && result.getCode() == 0
				&& StringUtils.isNotBlank(result.getToken())) {
			final String token = result.getToken();
			zhiyueApi.setNewToken(token);
			getUserManager().handleTokenChanged();
		}

		return result;
	}

	/**
	 * Confirms a bind through bindStartup, then follows the login order: process the reply,
	 * install a non-blank token, notify UserManager.
	 */
	public AppStartup memberConfirm(String type, String accPair,
			String source, String appId, boolean buildParamCanOverride,
			boolean naviStyle) throws ApiException, HttpException {
		AppStartup startup = zhiyueApi
				.bindStartup(type, accPair, source, appId);
		preProcessAppStartup(startup, false, buildParamCanOverride, naviStyle);
		if (startup != null && StringUtils.isNotBlank(startup.getToken())) {
			zhiyueApi.setNewToken(startup.getToken());
			getUserManager().handleTokenChanged();
		}
		return startup;
	}

	public ActionMessage memberCheck(String uid) throws ApiException,
			HttpException {
		return zhiyueApi.memberCheck(uid);
	}

	public ActionMessage memberCheckPhone(String phone) throws HttpException,
			ApiException {
		return zhiyueApi.memberCheckPhone(phone);
	}

	public ActionMessage memberInfo() throws ApiException, HttpException {
		return zhiyueApi.memberInfo();
	}

	public ActionMessage userAdDel() throws HttpException, ApiException {
		return zhiyueApi.userAdDel();
	}

	public ActionMessage userAdSave(String id, String advId, String remoteAd,
			String src, int jumpType, String keys) throws HttpException,
			ApiException {
		return zhiyueApi.userAdSave(id, advId, remoteAd, src, jumpType, keys);
	}

	public ActionMessage userAgree(String userId, int cancel) throws HttpException,
			ApiException {
		return zhiyueApi.userAgree(userId, cancel);
	}

	public UserFollowMetaList userAgreeusers(String userId, String type,
			String id, int count) throws HttpException, ApiException {
		return zhiyueApi.userAgreeusers(userId, type, id, count);
	}

	public HostQueryResult getHost() throws ApiException, HttpException {
		return zhiyueApi.getHost();
	}

	public String getHostVerify(String auth) throws ApiException, HttpException {
		return zhiyueApi.getHostVerify(auth);
	}

	public ActionMessage mpClear(String id) throws HttpException, ApiException {
		return zhiyueApi.mpClear(id);
	}

	public ActionMessage mpRemove(String url) throws HttpException,
			ApiException {
		return zhiyueApi.mpRemove(url);
	}

	public ActionMessage mpDelete(String id, String userId)
			throws HttpException, ApiException {
		return zhiyueApi.mpDelete(id, userId);
	}

	public ActionMessage mpApply(String id) throws HttpException, ApiException {
		return zhiyueApi.mpApply(id);
	}

	public GroupMeta mpGroup(String id) throws HttpException, ApiException {
		return zhiyueApi.mpGroup(id);
	}

	/**
	 * Created with only the API; member lists are fetched through it rather than through this
	 * model.
	 */
	public MpMembersManager getMpMembersManager() {
		if (mpMembersManager == null) {
			startTime = SystemClock.uptimeMillis();
			mpMembersManager = new MpMembersManager(zhiyueApi);
			Logger.e(TAG1, "model  getMpMembersManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return mpMembersManager;
	}

	public ActionMessage mpSetPushUrl(String id, String url)
			throws HttpException, ApiException {
		return zhiyueApi.mpSetPushUrl(id, url);
	}

	public ActionMessage userRemoveComment(String id) throws HttpException,
			ApiException {
		return zhiyueApi.userRemoveComment(id);
	}

	public ActionMessage userRemoveItem(String url) throws HttpException,
			ApiException {
		return zhiyueApi.userRemoveItem(url);
	}

	public MessageManagers getMessageManagers() {
		if (messageManagers == null) {
			startTime = SystemClock.uptimeMillis();
			messageManagers = new MessageManagers(zhiyueApi);
			Logger.e(TAG1, "model  getMessageManagers "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return messageManagers;
	}

	/**
	 * Takes UserManager, UserSettings, the transform, the parser and the raw pixel width;
	 * clearOnUserChanged clears it.
	 */
	public OrderManagers getOrderManagers() {
		if (orderManagers == null) {
			startTime = SystemClock.uptimeMillis();
			orderManagers = new OrderManagers(getUserManager(), userSettings,
					getArticleAbstractTransform(), getHtmlParserImpl(),
					getMaxWidthPixels(), zhiyueApi);
			Logger.e(TAG1, "model  getOrderManagers "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return orderManagers;
	}

	/**
	 * Uses the raw pixel width where CardMetaBuilder uses the dp image width; clearOnUserChanged
	 * clears it.
	 */
	public MyGrabManager getMyGrabManager() {
		if (myGrabManager == null) {
			startTime = SystemClock.uptimeMillis();
			myGrabManager = new MyGrabManager(getHtmlParserImpl(),
					getMaxWidthPixels(), getCardMetaBuilder(), needSummary, zhiyueApi);
			Logger.e(TAG1, "model  getMyGrabManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return myGrabManager;
	}
	public MySecondHandManager getMySecondHandManager()
    {
        if (mySecondHandManager == null)
        {
        	startTime = SystemClock.uptimeMillis();
            mySecondHandManager = new MySecondHandManager(zhiyueApi);
            Logger.e(TAG1, "model  getMySecondHandManager "+(SystemClock.uptimeMillis() - startTime));
        }
        return mySecondHandManager;
    }
	public AgreeUsersManager getAgreeUsersManager() {
		if (agreeUsersManager == null) {
			startTime = SystemClock.uptimeMillis();
			agreeUsersManager = new AgreeUsersManager(zhiyueApi);
			Logger.e(TAG1, "model  getAgreeUsersManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return agreeUsersManager;
	}

	public ServiceProviderManager getServiceProviderManager() {
		if (serviceProviderManager == null) {
			startTime = SystemClock.uptimeMillis();
			serviceProviderManager = new ServiceProviderManager(zhiyueApi);
			Logger.e(TAG1, "model  getServiceProviderManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return serviceProviderManager;
	}

	public ServiceAccountManager getServiceAccountManager() {
		if (serviceAccountManager == null) {
			startTime = SystemClock.uptimeMillis();
			serviceAccountManager = new ServiceAccountManager(zhiyueApi);
			Logger.e(TAG1, "model  getServiceAccountManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return serviceAccountManager;
	}

	public OrderItemMeta getOrderItem(String appId) throws HttpException, ApiException {
		return zhiyueApi.getOrderItem(appId);
	}

	public OrderOrderMeta getOrderOrder(String id) throws HttpException,
			ApiException {
		return zhiyueApi.getOrderOrder(id);
	}

	public OrderMemberMetas orderMembers(String source, String account)
			throws HttpException, ApiException {
		return zhiyueApi.orderMembers(source, account);
	}

	public VoSendSmsResult smsCheck(String code) throws HttpException,
			ApiException {
		return zhiyueApi.smsCheck(code);
	}

	public ActionMessage memberGroupNotice(String groupId, String content)
			throws HttpException, ApiException {
		return zhiyueApi.memberGroupNotice(groupId, content);
	}

	public CouponItemMetas getCouponUsers(String appId,String coupon, String isMonth) throws HttpException, ApiException {
		return zhiyueApi.getCouponUsers(appId,coupon,isMonth);
	}

	public CouponItemMeta previewCoupon(String barcode) throws HttpException,
			ApiException {
		return zhiyueApi.previewCoupon(barcode);
	}

	public CouponItemMeta verifyCoupon(String barcode) throws HttpException,
			ApiException {
		return zhiyueApi.verifyCoupon(barcode);
	}

	public CouponItemMeta getCouponInfo(String couponItemId)
			throws HttpException, ApiException {
		return zhiyueApi.getCouponInfo(couponItemId);
	}

	public CouponItemMeta updateCouponParam(String couponItemId,
			String paramName, String paramValue) throws HttpException,
			ApiException {
		return zhiyueApi.updateCouponParam(couponItemId, paramName, paramValue);

	}

	/**
	 * Asks the API for the coupon list with a null first argument and -2 as the second.
	 */
	public CouponItemMetas getAllCouponExcludeDeleted() throws HttpException, ApiException {
		return zhiyueApi.getAllCoupons(null, -2);
	}

	/**
	 * Shares AppClipManager and UserSettings; the user-facing methods in this class reach the user
	 * through it.
	 */
	public UserManager getUserManager() {
		if (userManager == null) {
			startTime = SystemClock.uptimeMillis();
			userManager = new UserManager(userSettings, getAppClipManager(),
					zhiyueApi);
			Logger.e(TAG1, "model  getUserManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return userManager;
	}

	/**
	 * Drops per-user state after a user switch; oldId keys the counts reset. Each getter creates
	 * its manager if absent, so a manager may be built only to be cleared. ClipManager data is
	 * invalidated first.
	 */
	public void clearOnUserChanged(String oldId) {
		getClipManager().invalidData("1010", null, null, null);

		getOrderManagers().clear();
		getAppCountsManager().reset(oldId);
		getMyLikedManager().clear();
		getSpManagers().clear();
		getMyArticleReverseManager().clear();
		getMyGrabManager().clear();
		getMySecondHandManager().clear();

	}

	/**
	 * Shares UserSettings; initAppStartupFetchLocal and startup replies fill its rules.
	 */
	public ScoreRulesManager getScoreRulesManager() {
		if (scoreRulesManager == null) {
			startTime = SystemClock.uptimeMillis();
			scoreRulesManager = new ScoreRulesManager(userSettings, zhiyueApi);
			Logger.e(TAG1, "model  getScoreRulesManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return scoreRulesManager;
	}

	public AdItemMetas getAd() throws HttpException, ApiException {
		return zhiyueApi.getAd();
	}

	public ArticleIssue getIssue(String issueId) throws HttpException,
			ApiException {
		return zhiyueApi.getIssue(issueId);
	}

	public List<AppPayItem> getAppPay(FetchPolicy fetchPolicy)
			throws ApiException, HttpException, NetworkException, IOException {
		return zhiyueApi.getAppPay(fetchPolicy);
	}

	public OrderPayParams getPayParams(String productId, String openId, String payType)
			throws HttpException, ApiException {
		return zhiyueApi.getPayParams(productId, openId, payType);
	}

	public ActionMessage orderPayResult(String orderId, String result, String giftCard)
			throws HttpException, ApiException {
		return zhiyueApi.orderPayResult(orderId, result, giftCard);
	}

	public OrderPayParams getGrabPayParams(String productId, String openId)
			throws HttpException, ApiException {
		return zhiyueApi.getGrabPayParams(productId, openId);
	}

	public GrabActionMessage grabPayResult(String grabId, String result)
			throws HttpException, ApiException {
		return zhiyueApi.grabPayResult(grabId, result);
	}

	public GrabWinDetailMeta grabWinDetail(String itemId, String source)
			throws HttpException, ApiException {
		return zhiyueApi.grabWinDetail(itemId, source);
	}

	public List<GrabWinnerFloorMeta> getGrabWinnerFloorMetaList(String index_id)
			throws HttpException, ApiException {
		return zhiyueApi.getGrabWinnerFloorMetaList(index_id);
	}

	public ActionMessage doLikeToGrabWinner(String grabId, String type,
			String userId, String cancel) throws HttpException, ApiException {
		return zhiyueApi.doLikeToGrabWinner(grabId, type, userId, cancel);
	}

	public GrabWinBoardMeta loadMoreGrabResultListData(String grabId,
			String type, String next, String count) throws HttpException, ApiException {
		return zhiyueApi.loadMoreGrabResultListData(grabId, type, next, count);
	}

	public TopicListBeans loadTopicListData(String type, String tag_id) throws HttpException, ApiException {
		return zhiyueApi.loadTopicListData(type, tag_id);
	}

	public TopicListBeans searchSubjectData(String key, String searchType, String page) throws HttpException, ApiException {
		return zhiyueApi.searchSubjectData(key, searchType, page);
	}

	public ProductRecommendMeta commitProductRecommend(String productId, String recommend_code) throws HttpException, ApiException {
		return zhiyueApi.commitProductRecommend(productId, recommend_code);
	}

	public LikeCommentMeta likeComment(String commentId, int lx, String ctt_item_id) throws HttpException,
			ApiException {
		return zhiyueApi.likeComment(commentId, lx, ctt_item_id);
	}

	public OrderDeliveryMeta getOrderDelivery(String account) throws HttpException, ApiException {
		return zhiyueApi.getOrderDelivery(account);
	}

	public OrderDeliveryMeta getOrderDelivery(FetchPolicy fetchPolicy, String account)
			throws HttpException, ApiException, NetworkException, IOException {
		return zhiyueApi.getOrderDelivery(fetchPolicy, account);
	}

	public ActionMessage setOrderDelivery(String orderId, OrderDeliveryMeta delivery)
			throws HttpException, ApiException {
		return zhiyueApi.setOrderDelivery(orderId, delivery);
	}

	public DiscountMeta orderGetDiscount(String from, String balance,
                                         int price) throws HttpException, ApiException {
		return zhiyueApi.orderGetDiscount(from, balance, price);
	}

	public ShareStatMeta orderGetShareStat(String orderId) throws HttpException, ApiException {
		return zhiyueApi.orderGetShareStat(orderId);
	}

	public void updateOrderDelivery(OrderDeliveryMeta delivery, String accountid) {
		zhiyueApi.updateOrderDelivery(delivery, accountid);
	}

	public ProductReferMeta getProductRefer(String expression, String productId) throws HttpException, ApiException {
		return zhiyueApi.getProductRefer(expression, productId);
	}

	public AccountHistory getAccountHistory(String order, String afterId) throws HttpException, ApiException {
		return zhiyueApi.getAccountHistory(order, afterId);
	}

	/**
	 * These logging calls return nothing; failures surface only as exceptions.
	 */
	public void collectPushLog(String pushId, String action, String params) throws HttpException, ApiException {
		zhiyueApi.collectPushLog(pushId, action, params);
	}

	public void traceOp(String op, String params) throws HttpException, ApiException {
		zhiyueApi.traceOp(op, params);
	}

	public void collectPayLog(String order, String cardNo) throws HttpException, ApiException {
		zhiyueApi.collectPayLog(order, cardNo);
	}

	public void traceAction(String params) throws HttpException, ApiException {
		zhiyueApi.traceAction(params);
	}

	public void traceLbs(String location, int source, int alt, String park_id) throws HttpException, ApiException {
		zhiyueApi.traceLbs(location, source, alt, park_id);
	}
	/**
	 * The four more-clip accessors delegate to StreetMoreClipManager, which initManager creates.
	 */
	public ArrayList<ClipMeta> getSelectMoreClips() {
		return getStreetMoreClipManager().getSelectMoreClips();
	}

	public ArrayList<ClipMeta> getGroupMoreClips() {
		return getStreetMoreClipManager().getGroupMoreClips();
	}

	public void setSelectMoreClips(ArrayList<ClipMeta> clipMetas) {
		getStreetMoreClipManager().setSelectMoreClips(clipMetas);
	}

	public void setGroupMoreClips(ArrayList<ClipMeta> clipMetas) {
		getStreetMoreClipManager().setGroupMoreClips(clipMetas);
	}

	/**
	 * Shares AppClipManager and CardMetaBuilder; preProcessAppStartup passes it the reply's items.
	 */
	public AppPortalItemsNewManager getAppPortalItemsNewManager() {
		if (appPortalItemsNewManager == null) {
			startTime = SystemClock.uptimeMillis();
			appPortalItemsNewManager = new AppPortalItemsNewManager(
					getAppClipManager(), getCardMetaBuilder(), zhiyueApi);
			Logger.e(TAG1, "model  getAppPortalItemsNewManager"
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return appPortalItemsNewManager;
	}

	public GrabSettingsMeta getGrabSettingsMeta() throws HttpException, ApiException {
		return zhiyueApi.getGrabSettings();
	}

	/**
	 * The startTime parameter here is the grab's start time and shadows the timing field of the
	 * same name.
	 */
	public GrabApplyResultMeta applyGrab(String owner, String type, String title, String prefix,
										 String key, String phone, String memo, String images,
										 String content, String startTime, String endTime, int amount,int fee)
			throws HttpException, ApiException {
		return zhiyueApi.applyGrab(owner, type, title, prefix, key, phone, memo, images,
				content, startTime, endTime, amount,fee);
	}

	public GrabActionMessage grabCancel(String grabId) throws HttpException, ApiException {
		return zhiyueApi.grabCancel(grabId);
	}

	public ScoreMallRecommend getScoreMallRecommend(String token, int type, String value) throws HttpException, ApiException {
		return zhiyueApi.getScoreMallRecommend(token, type, value);
	}

	/**
	 * Needs ArticleManager, AppClipManager and ClipManager. ClipManager does not need this
	 * builder, so the chain of getters ends without recursion.
	 */
	public CardMetaBuilder getCardMetaBuilder() {
		if (cardMetaBuilder == null) {
			startTime = SystemClock.uptimeMillis();
			cardMetaBuilder = new CardMetaBuilder(getArticleManager(),
					getAppClipManager(), getClipManager(),
					getArticleAbstractTransform(), getHtmlParserImpl(),
					getMaxArticleImageWidth());
			Logger.e(TAG1, "model  getCardMetaBuilder "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return cardMetaBuilder;
	}

	public List<String> getHotKeywords(String token, String limit)
			throws HttpException, ApiException {
		return zhiyueApi.getHotKeywords(token, limit);
	}

	public String adView(String url, String view) throws HttpException,
			ApiException {
		return zhiyueApi.adView(url, view);
	}

	public String feedView(String id, String idx, String version, String rn,String anonymous)
			throws HttpException, ApiException {
		return zhiyueApi.feedView(id, idx, version, rn,anonymous);
	}

	public AppDistrict appAppDistrictInfo() throws HttpException, ApiException {
		return zhiyueApi.appAppDistrictInfo();
	}

	public PayInfoMeta payPayInfo(String type, String orderId) throws HttpException, ApiException {
		return zhiyueApi.payPayInfo(type, orderId);
	}

	public OrderPayParams payPay(String type, String order, String openId, float order_balance, float acnt_balance)
			throws HttpException, ApiException {
		return zhiyueApi.payPay(type, order, openId, order_balance, acnt_balance);
	}

	public PayReportRespMeta payReportPayResult(String appId, String status, String type, String order)
			throws HttpException, ApiException {
		return zhiyueApi.payReportPayResult(appId, status, type, order);
	}

	/**
	 * Holds whatever location was last set from outside; this class does not fill it.
	 */
	public AMapLocation getLocation() {
		return location;
	}

	public void setLocation(AMapLocation location) {
		this.location = location;
	}

	AMapLocation location;

	public ShareSNSManager getShareSNSManager() {
		if (shareSNSManager == null) {
			startTime = SystemClock.uptimeMillis();
			shareSNSManager = new ShareSNSManager();
			Logger.e(TAG1, "model  getShareSNSManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return shareSNSManager;
	}

    /**
     * Filters, sort, price range and paging go to the API unchanged; nothing is cached here.
     */
    public SecondHandsListItems getSecondHands(String clipId, String typeId,
                                               String areaId, int tradeType, String sort, int isNew, int special,
                                               int min, int max, int size, int offset) throws HttpException, ApiException {
        return zhiyueApi.getSecondHands(clipId, typeId, areaId, tradeType, sort,
                isNew, special, min, max, size,offset);
    }

    public SecondHandsListItems searchSecondHands(String keyword, String clipId,
                                                  String typeId, String areaId, int tradeType, String sort, int isNew,
                                                  int special, int min, int max, int size,int offset) throws HttpException,
            ApiException {
        return zhiyueApi.searchSecondHands(keyword, clipId, typeId, areaId, tradeType, sort,
                isNew, special, min, max, size,offset);
    }

    public List<SecondHandTypeMeta> getAllSecondHandTypes(String clipId)
			throws HttpException, ApiException {
		return zhiyueApi.getAllSecondHandTypes(clipId);
	}

	public SecondHandPortalData getSecondHandPortal( String cttItemId)
			throws HttpException, ApiException {
		return zhiyueApi.getSecondHandPortal( cttItemId);
	}

	public TraceActionManager getTraceActionManager() {
		if (traceActionManager == null) {
			startTime = SystemClock.uptimeMillis();
			traceActionManager = new TraceActionManager();
			Logger.e(TAG1, "model  getTraceActionManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return traceActionManager;
	}

	public SpCallHomeHeader getCallHomeHeader(String token)
			throws HttpException, ApiException {
		return zhiyueApi.getCallHomeHeader(token);
	}

	public SpCallHomeSpecial getCallHomeSpecial(String token)
			throws HttpException, ApiException {
		return zhiyueApi.getCallHomeSpecial(token);
	}

	/**
	 * Arguments reach the API as pageSize then pageNo, the reverse of this method's own parameter
	 * order.
	 */
	public SpCallHomeTopic getCallHomeTopic(String token, int pageNo,
			int pageSize) throws HttpException, ApiException {
		return zhiyueApi.getCallHomeTopic(token, pageSize, pageNo);
	}
	public OtherCenterDongtaiManager getOtherCenterDontaiManager() {
		if (otherCenterDongtaiManager == null) {
			startTime = SystemClock.uptimeMillis();
			otherCenterDongtaiManager =  new OtherCenterDongtaiManager(zhiyueApi);
			Logger.e(TAG1, "model  getOtherCenterDontaiManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return otherCenterDongtaiManager;
	}
	public UserActivitysManager getUserActivitysManager() {
		if (userActivitysManager == null) {
			startTime = SystemClock.uptimeMillis();
			userActivitysManager = new UserActivitysManager(zhiyueApi);
			Logger.e(TAG1, "model getUserActivitysManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return userActivitysManager;
	}
	
	public OtherCenterCommentsManager getOtherCenterCommentsManager() {
		if (otherCenterCommentsManager == null) {
			startTime = SystemClock.uptimeMillis();
			otherCenterCommentsManager =  new OtherCenterCommentsManager(zhiyueApi);
			Logger.e(TAG1, "model  getOtherCenterCommentsManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return otherCenterCommentsManager;
	}
	public OtherCenterLikeManager getOtherCenterLikeManager() {
		if (otherCenterLikeManager == null) {
			startTime = SystemClock.uptimeMillis();
			otherCenterLikeManager =  new OtherCenterLikeManager(zhiyueApi);
			Logger.e(TAG1, "model  getOtherCenterLikeManager "
					+ (SystemClock.uptimeMillis() - startTime));
		}
		return otherCenterLikeManager;
	}

	public TalkPostData getTalkPostData(String talk_id, String publish_id)
			throws HttpException, ApiException {
		return zhiyueApi.getTalkPost(talk_id, publish_id);
	}
	/**
	 * Returns nothing to the caller; only exceptions report a failure.
	 */
	public void addTalkPost(String zone_id, String visibility, String content,
			String img) throws HttpException, ApiException {
		zhiyueApi.addTalkPost(zone_id, visibility, content,
				img);
	}
	public DiscoverDiscover getDiscoverDiscover(String appId)
			throws HttpException, ApiException {
		return zhiyueApi.getDiscoverDiscover(appId);
	}
	public DiscoverMyGroups getDiscoverMyGroups()
			throws HttpException, ApiException {
		return zhiyueApi.getDiscoverMyGroups();
	}
	public ActionMessage  mpChatAdmin(String ids)
			throws HttpException, ApiException {
		return zhiyueApi.mpChatAdmin(ids);
	}
	public ArticleBvo recommendArticle() throws HttpException,
    		ApiException {
    	return zhiyueApi.recommendArticle();
    }
	public TopicTopBean subjectIndex(String subjectId)
    		throws HttpException, ApiException {
    	return zhiyueApi.subjectIndex(subjectId);
    }

    public TopicListMainBean subjectItems(String clipId, String subjectId,
    		String next, int type, String action,
    		String page, String size)
    		throws HttpException, ApiException
    {
    	return zhiyueApi.subjectItems(clipId, subjectId, next,
    			type, action, page, size);
    }
    public TopicAttentionMain subjectFollows(String user_id, int page,
    		int count) throws HttpException, ApiException
    {
    	return zhiyueApi.subjectFollows(user_id, page, count);
    }
    public TopicAttentionMain subjectList(String subjectId, int head,
    		int count, String since) throws HttpException, ApiException
    {
    	return zhiyueApi.subjectList(subjectId, head, count, since);
    }
    public TopicListHeadMainBean subjectDetail(String subjectId, String userId,
    		int type) throws HttpException, ApiException {
    	return zhiyueApi.subjectDetail(subjectId, userId, type);
    }
    public VoActionResult subjectFollow(String subjectId)
    		throws HttpException, ApiException
    {
    	return zhiyueApi.subjectFollow(subjectId);
    }
    public VoActionResult subjectUnFollow(String subjectId)
    		throws HttpException, ApiException
    {
    	return zhiyueApi.subjectUnFollow(subjectId);
    }
    public  MixFeedBvo friendNewPosts(String userId, int lx,
    		String subjectId, String since) throws HttpException, ApiException {
    	return zhiyueApi.friendNewPosts(userId, lx, subjectId, since);
    }
	/**
	 * List mode sends "1" with the cursor and lx; getWhoViewMeInfo below sends "0" with an empty
	 * cursor and 0.
	 */
	public WhoViewMeMeta getWhoViewMeList(String since, int lx)
			throws HttpException, ApiException {
		return zhiyueApi.getWhoViewMe("1", since, lx);
	}
	public WhoViewMeMeta getWhoViewMeInfo()
			throws HttpException, ApiException {
		return zhiyueApi.getWhoViewMe("0", "", 0);
	}
	public UserBasicMeta getUserBasic(String userId)
			throws HttpException, ApiException {
		return zhiyueApi.getUserBasic(userId);
	}
	public List<ClipTagFilterMeta> getClipTags(String clipId)
			throws HttpException, ApiException {
		return zhiyueApi.getClipTags(clipId);
	}
	public void appAppStatusChange() 
			throws HttpException, ApiException {
		zhiyueApi.appAppStatusChange();
	}

	/**
	 * From here on, most methods take a request tag and a callback, pass both to the API
	 * unchanged, and return nothing themselves.
	 */
	public void demo(Object tag, String params, e<TopicTopBean> callback) {
		zhiyueApi.demo(tag, params, callback);
	}

	public void getNewFriends(Object tag, e<NewFriendsResultMeta> cb) {
		zhiyueApi.getNewFriends(tag, cb);
	}

	public void getPhoneFriends(Object tag, LocalContactMeta contacts, int page, e<NewFriendsMeta> cb) {
		zhiyueApi.getPhoneFriends(tag, contacts, page, cb);
	}

	public void removeNewFriend(Object tag, String friendUserId, e<ActionMessage> cb) {
		zhiyueApi.removeNewFriend(tag, friendUserId, cb);
	}

	public void resolveUrl(Object tag, String url, e<ItemLink> cb) {
		zhiyueApi.resolveUrl(tag, url, cb);
	}

	public void getDefaultSubject(Object tag, String city_id, e<SubjectArticleInfo> cb) {
		zhiyueApi.getDefaultSubject(tag, city_id, cb);
	}

	public void talentHomePage(Object tag, String user_id, e<MasterHomeResult> cb) {
		zhiyueApi.talentHomePage(tag, user_id, cb);
	}

	public void talentAgree(Object tag, String user_id, String lx, String since, e<String> cb) {
		zhiyueApi.talentAgree(tag, user_id, lx, since, cb);
	}

	public void talentRank(Object tag, String from, String lx, String region, String level, String since, e<MasterRankResult> cb) {
		zhiyueApi.talentRank(tag, from, lx, region, level, since, cb);
	}

	// 乐周刊
	public void getTabloidDetail(String id, AsyncQueryTask.QueryCallback<TabloidBean> callbak) {
		// Each call builds a new TabloidDetailQueryTask around this model and id, attaches the
		// callback and runs it with no arguments; a task object is not reused.
		new TabloidDetailQueryTask(this, id).setCallback(callbak).execute(new Void[0]);
	}

	// 乐周刊投票
	public void toTabloidArticleVote(String id, AsyncQueryTask.QueryCallback<ActionMessage> callback) {
		// Same task pattern, for a vote on the given id.
		new TabloidVoteQueryTask(this, id).setCallback(callback).execute(new Void[0]);
	}

	// 乐周刊文章内容
	public String getTabloidArticleDetail(String id) throws ApiException, HttpException {
		// Synchronous, unlike the other tabloid methods: the detail text comes back as the return
		// value.
		return zhiyueApi.getTabloidArticleDetail(id);
	}

	public void getTabloidHistoryList(String tabloidId, AsyncQueryTask.QueryCallback<TabloidHistoryBvo> callback) {
		// Same task pattern, keyed by tabloid id.
		new TabloidHistoryQueryTask(this, tabloidId).setCallback(callback).execute(new Void[0]);
	}

	public void getTabloidArticleComments(String first_sort, String ctt_item_id, String count,
										  AsyncQueryTask.QueryCallback<ArticleComments> callback) {
		// Passes the first sort, item id and count into a new comments task.
		new TabloidCommentsQueryTask(this, first_sort, ctt_item_id, count).setCallback(callback).execute(new Void[0]);
	}

	public void getTabloidArticleCommentList(String second_sort, String first_comment_item_id,
											 AsyncQueryTask.QueryCallback<ArticleComments> callback) {
		// Fetches replies under a first-level comment through a new task.
		new TabloidCommentRepliesQueryTask(this, second_sort, first_comment_item_id).setCallback(callback).execute(new Void[0]);
	}

	public ContentFetcher getContentFetcher() {
		return zhiyueApi.getContentFetcher();
	}

	public String getTalentRuleUrl() {
		return talentRuleUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	/**
	 * 友钉点击
	 */
	public void bizTryDing(Object tag, String itemId, String lx, boolean tryState, e<VoDingActionResult> callback) {
		// tryState is sent as "1" or "0".
		zhiyueApi.tryDing(tag, itemId, lx, tryState ? "1" : "0", callback);
	}

	/**
	 * 友钉下注
	 */
	public void bizDing(Object tag, String itemId, String betPoint, boolean agree, boolean countOrStatus, e<VoDingActionResult> callback) {
		// agree and countOrStatus each go as "1" or "0"; betPoint is passed as given.
		zhiyueApi.ding(tag, itemId, betPoint, agree ? "1" : "0", countOrStatus ? "1" : "0", callback);
	}

	/**
	 * 无兴趣变态列表新接口
	 */
	public void userkillNewFeed(Object tag, String cttItemId, e<VoActionResult> callback) {
		zhiyueApi.userkillNewFeed(tag, cttItemId, callback);
	}

	/**
	 * 红包列表
	 */
	public void redPacketList(Object tag, int type, int scope, String latlon, e<VoRedPackage> callback) {
		zhiyueApi.redPacketList(tag, type, scope, latlon, callback);
	}

	/**
	 * 发红包
	 */
	public void redPacketAdd(Object tag, int amount, int count, int effectiveDay, int size, String content, String latlon, e<VoRedPackageAddResult> callback) {
		// Amount, count, validity days, size, text and location go to the API unchanged; no checks
		// are made here.
		zhiyueApi.redPacketAdd(tag, amount, count, effectiveDay, size, content, latlon, callback);
	}

	/**
	 * 是否可领红包
	 */
	public void isHaveRedPacket(Object tag, int type, String latlon, e<RedPacketActionMessage> callback) {
		zhiyueApi.isHaveRedPacket(tag, type, latlon, callback);
	}

	/**
	 * 去拆红包
	 */
	public void toGetRedPacket(Object tag, long redId, e<RedPacketGetMessage> callback) {
		zhiyueApi.toGetRedPacket(tag, redId, callback);
	}

	/**
	 * 检查红包领取
	 */
	public void toCheckRedPacketReceive(Object tag, long recordId, long packedInfoId, e<RedPacketReceiveMeta> callback) {
		zhiyueApi.toCheckRedPacketReceive(tag, recordId, packedInfoId, callback);
	}

	public void topUpAdd(Object tag, long money, e<PayInfoResult> callback) {
		zhiyueApi.topUpAdd(tag, money, callback);
	}

	// 查看我的红包
	public void toCheckRedPacketMine(Object tag, e<MyRedPacketMeta> callback) {
		zhiyueApi.toCheckRedPacketMine(tag, callback);
	}

	// 我的广告
	public void myAdvert(Object tag, e<MyRedPacketMeta> callback) {
		zhiyueApi.myAdvert(tag, callback);
	}

	// 获取账户可提现额度
	public void withdrawQuota(Object tag, e<AccountWithdrawQuotaMeta> callback) {
		zhiyueApi.withdrawQuota(tag, callback);
	}

	public void appSelectApp(Object tag, String token, String type, int start, e<SelectAppMeta> callback) {
		zhiyueApi.appSelectApp(tag, token, type, start, callback);
	}

	public void portalSetApp(Object tag, String appId, e<VoActionResult> callback) {
		zhiyueApi.portalSetApp(tag, appId, callback);
	}

	// 搜索输入提示
	public void searchTipsKey(Object tag, String keyword, String clipId, e<String> callback) {
		zhiyueApi.searchTipsKey(tag, keyword, clipId, callback);
	}

	// 公益广告帖入口
	public void advertEntry(Object tag, e callback) {
		// Takes the callback type without type arguments, as do many methods below, so result
		// types are not checked at compile time.
		zhiyueApi.advertEntry(tag, callback);
	}

	public void reportDays(Object tag, String token, String days, e<BalanceDailyMeta> callback) {
		zhiyueApi.reportDays(tag, token, days, callback);
	}

	public void tradeDetail(Object tag, String lx, String start, String token, e<DealDetailMeta> callback) {
		zhiyueApi.tradeDetail(tag, lx, start, token, callback);
	}

	public void redPacketDetail(Object tag, String lx, String start, String token, e<RedPacketsMeta> callback) {
		zhiyueApi.redPacketDetail(tag, lx, start, token, callback);
	}

	public void helpUsers(Object tag, String lx, String key, String city_id, String count, e callback) {
		zhiyueApi.helpUsers(tag, lx, key, city_id, count, callback);
	}

	public void helpUserRank(Object tag, String next, String count, String type, String userId, e callback) {
		zhiyueApi.helpUserRank(tag, next, count, type, userId, callback);
	}

	/**
	 * Has no tag or callback and returns nothing.
	 */
	public void openTalk(String targetId, String userId, String appId) {
		zhiyueApi.openTalk(targetId, userId, appId);
	}

	public void newAccept(Object tag, e callback) {
		zhiyueApi.newAccept(tag, callback);
	}

	public void acceptedRecord(Object tag, String activity_id, int index, e callback) {
		zhiyueApi.acceptedRecord(tag, activity_id, index, callback);
	}

	public void getFirstLevelArea(Object tag, e callback) {
		zhiyueApi.getFirstLevelArea(tag, callback);
	}

	public void userTask(Object tag, String uid, e callback) {
		zhiyueApi.userTask(tag, uid, callback);
	}

	public void bindArea(Object tag, String uid, String userAreaId, e callback) {
		zhiyueApi.bindArea(tag, uid, userAreaId, callback);
	}

	public void updateArea(Object tag, String user_id, String region_id, e callback) {
		zhiyueApi.updateArea(tag, user_id, region_id, callback);
	}

	public void weather(Object tag, String region_id, e callback) {
		zhiyueApi.weather(tag, region_id, callback);
	}

	public void taskList(Object tag, e callback) {
		zhiyueApi.taskList(tag, callback);
	}

	public void getBigcityArea(Object tag, String city_id, e callback) {
		zhiyueApi.getBigcityArea(tag, city_id, callback);
	}

	public void helpUserFollow(Object tag, String followId, int rstate, e callback) {
		zhiyueApi.helpUserFollow(tag, followId, rstate, callback);
	}

	public void getHelpInfo(Object tag, e callback) {
		zhiyueApi.getHelpInfo(tag, callback);
	}

	public void newTask(Object tag, String uid, e callback) {
		zhiyueApi.newTask(tag, uid, callback);
	}

	public void eventFinish(Object tag, e callback) {
		zhiyueApi.eventFinish(tag, callback);
	}

	public void dialPhone(Object tag, String id, String phoneId,
						  e hhtpBack) {
		zhiyueApi.dialPhone(tag, id, phoneId, hhtpBack);
	}

	public void cpcUserShow(Object tag, String lx, String uidCpc, e callback) {
		zhiyueApi.cpcUserShow(tag, lx, uidCpc, callback);
	}

	public void helpUserCreate(Object tag, String sortId, String tagId, String word, String tagName,
							   e<VoActionResult> callback) {
		// The callback is wrapped together with tagName and word before it reaches the API.
		zhiyueApi.helpUserCreate(tag, sortId, tagId, word, new HelpUserCreateCallback(this, tagName, word, callback));
	}

	public void helpUserUpdate(Object tag, String sortId, String tagId, String word, String tagName,
							   e<VoActionResult> callback) {
		// Mirrors helpUserCreate: the caller's callback travels inside a HelpUserUpdateCallback
		// together with tagName and word.
		zhiyueApi.helpUserUpdate(tag, sortId, tagId, word, new HelpUserUpdateCallback(this, tagName, word, callback));
	}

	public void helpUserAcceptComment(Object tag, String commentId, String userId, String articleId, boolean accept,
									  e<ActionCommentAccept> callback) {
		zhiyueApi.helpUserAcceptComment(tag, commentId, userId, articleId, accept, callback);
	}

	public void helpUserTags(Object tag, e<ClipTagFilterMeta> callback) {
		zhiyueApi.helpUserTags(tag, callback);
	}

	public void helpUserWaitMeReply(Object tag, String since, int offset, e<WaitMeReplyBvo> callback) {
		zhiyueApi.helpUserWaitMeReply(tag, since, offset, callback);
	}

	public void helpUserMyReply(Object tag, String since, int offset, e<WaitMeReplyBvo> callback) {
		zhiyueApi.helpUserMyReply(tag, since, offset, callback);
	}

	public void helpUserReplyComments(Object tag, String articleId, boolean isMe, String commentId, e<CommentBvo> callback) {
		zhiyueApi.helpUserReplyComments(tag, articleId, isMe, commentId, callback);
	}

	public void articleSharedUsers(Object tag, String ctt_item_id, String since, int offset, e<AgreeUsersMeta> callback) {
		zhiyueApi.articleSharedUsers(tag, ctt_item_id, since, offset, callback);
	}

	public void gotoNext(Object tag, String userId, String area, e callback) {
		zhiyueApi.gotoNext(tag, userId, area, callback);
	}

	/**
	 * Two tags appear here: requestTag is the request tag passed first, and tag is a plain data
	 * argument sent among the others.
	 */
	public void datingPost(Object requestTag, String imageId, String nickName, String age, String gender,
						   String areaCode, String tag, String longitude, String latitude, e callback) {
		zhiyueApi.datingPost(requestTag, imageId, nickName, age, gender, areaCode, tag, longitude, latitude, callback);
	}

	public void datingListTag(Object tag, e callback) {
		zhiyueApi.datingListTag(tag, callback);
	}

	public void datingFeed(Object tag, String user_id, e callback) {
		zhiyueApi.datingFeed(tag, user_id, callback);
	}

	public void datingMe(Object tag, e callback) {
		zhiyueApi.datingMe(tag, callback);
	}

	public void getNoticeConfig(Object tag, e callback) {
		zhiyueApi.getNoticeConfig(tag, callback);
	}

	public void updateNoticeConfig(Object tag, String userId, String kill, String feed, String reply, e callback) {
		zhiyueApi.updateNoticeConfig(tag, userId, kill, feed, reply, callback);
	}

	public void likeList(Object tag, String user_id, String since, String count, e callback) {
		zhiyueApi.likeList(tag, user_id, since, count, callback);
	}

	public void setIsLike(Object tag, String taskId, String datingId, e callback) {
		zhiyueApi.setIsLike(tag, taskId, datingId, callback);
	}

	public void revoke(Object tag, String postId, e callback) {
		zhiyueApi.revoke(tag, postId, callback);
	}

	public void guide(Object tag, e callback) {
		zhiyueApi.guide(tag, callback);
	}

	public void likeCounts(Object tag, e callback) {
		zhiyueApi.likeCounts(tag, callback);
	}

	public void datingClose(Object tag, e callback) {
		zhiyueApi.datingClose(tag, callback);
	}

	public void datingAboutUser(Object tag, String user_id, e callback) {
		zhiyueApi.datingAboutUser(tag, user_id, callback);
	}

	public void active(Object tag, String user_id, e callback) {
		zhiyueApi.active(tag, user_id, callback);
	}

	public void articleClip(Object tag, e callback) {
		zhiyueApi.articleClip(tag, callback);
	}

	public void skillDesc(Object tag, String version, e callback) {
		zhiyueApi.skillDesc(tag, version, callback);
	}

	/**
	 * Like the forwarders above it, this holds no state and adds nothing to the request.
	 */
	public void userClickAction(Object tag, String appId, e callback) {
		zhiyueApi.userClickAction(tag, appId, callback);
	}
}
