/*
 * Gathers the app's server calls behind one object. The constructor builds a single ApiClient,
 * restores the stored token, app key and salt into that client's auth handler, and then hands the
 * same client to most of the services it creates. Most methods forward to apiClient or to one
 * service. The login and startup calls also save each part of the startup reply through the
 * services (applyStartup), and the profile calls copy accepted changes into the locally stored
 * user record. Methods that take a tag and a callback pass both on to apiClient and return
 * nothing. Several send methods first serialize a model to JSON and answer a local
 * ActionMessage(-1, "") when that gives nothing.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.service.AdService;
import com.dormevio.zhiyue.android.api.service.ArticleService;
import com.dormevio.zhiyue.android.api.service.ActionService;
import com.dormevio.zhiyue.android.api.service.AudioService;
import com.dormevio.zhiyue.android.api.service.CacheService;
import com.dormevio.zhiyue.android.api.service.ClipItemService;
import com.dormevio.zhiyue.android.api.service.ClipService;
import com.dormevio.zhiyue.android.api.service.CommentService;
import com.dormevio.zhiyue.android.api.service.ContribService;
import com.dormevio.zhiyue.android.api.service.ContribService.ContribType;
import com.dormevio.zhiyue.android.api.service.CoverService;
import com.dormevio.zhiyue.android.api.service.CssService;
import com.dormevio.zhiyue.android.api.service.DeliveryService;
import com.dormevio.zhiyue.android.api.service.DraftService;
import com.dormevio.zhiyue.android.api.service.FeedService;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.ApiSource;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.service.HashSetCacheService;
import com.dormevio.zhiyue.android.api.service.MessageRemoteService;
import com.dormevio.zhiyue.android.api.service.MessagesService;
import com.dormevio.zhiyue.android.api.service.MixFeedService;
import com.dormevio.zhiyue.android.api.service.MpMessageService;
import com.dormevio.zhiyue.android.api.service.OrderService;
import com.dormevio.zhiyue.android.api.service.PortalService;
import com.dormevio.zhiyue.android.api.service.RegionService;
import com.dormevio.zhiyue.android.api.service.ResourceService;
import com.dormevio.zhiyue.android.api.service.ScoreService;
import com.dormevio.zhiyue.android.api.service.ShareService;
import com.dormevio.zhiyue.android.api.service.SpService;
import com.dormevio.zhiyue.android.api.service.StreetService;
import com.dormevio.zhiyue.android.api.service.UserService;
import com.dormevio.zhiyue.android.api.service.VersionService;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.MetaWithContent;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.PayInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.model.meta.app.PortalAll;
import com.dormevio.zhiyue.android.model.meta.app.PortalApps;
import com.dormevio.zhiyue.android.model.meta.article.ActionCommentAccept;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.article.ArticleIssue;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.article.ShareArticleMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTasksWithDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMetas;
import com.dormevio.zhiyue.android.model.meta.image.QiniuMeta;
import com.dormevio.zhiyue.android.model.meta.image.QiniuUploadResult;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.MyCommentBvo;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AccountMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressAreaMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanLikeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProviderCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ThemeApp;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.service.draft.DraftSerializer;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.AuthHandler;
import com.dormevio.zhiyue.android.utils.http.DefaultAuthHandler;
import com.dormevio.zhiyue.android.utils.http.ContentFetcher;
import com.dormevio.zhiyue.android.utils.http.ContentDownloader.DownloadListener;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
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
import com.okhttplib.a.e;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpException;

/**
 * Holds the shared ApiClient, one instance of each service and userSettings, and no other state.
 * Anything a method keeps between calls therefore lives in those objects or in what the services
 * store.
 */
public class ApiFacade {

    /**
     * Built on the shared apiClient; applyStartup saves the startup columns through it, and the
     * clip page, clip feed and stored-clip methods all read through it.
     */
    final ClipService clipService;

    final CoverService coverService;

    /**
     * applyStartup gives it the startup feed as JSON; getFeeds and getUserFeeds read through it.
     */
    final FeedService feedService;

    /**
     * Serves the comment and message lists addressed to the user (getComment2Me, getMessage2Me).
     */
    final MessageRemoteService messageRemoteService;

    /**
     * Built without apiClient. getDraftHistory and storeDraft go through it, and the drafts it
     * loads are parsed by apiClient's response parser.
     */
    final DraftService draftService;

    /**
     * Holds the signed-in user's record. applyStartup writes it as JSON; the profile methods read
     * it with FetchPolicy.LOCAL, change fields and write it back, so this record and the server's
     * copy stay in step only through those methods.
     */
    final UserService userService;

    /**
     * Built without apiClient; applyStartup saves the startup ad through it and getSquareAD reads
     * that ad back.
     */
    final AdService adService;

    /**
     * Serves clip item pages and the user's liked, commented and liked-article pages.
     */
    final ClipItemService clipItemService;

    /**
     * Serves article lists and a user's posted articles.
     */
    final ArticleService articleService;

    final CommentService commentService;

    /**
     * Keeps one set of strings per user id; getUserHashSet and saveUserHashSet read and write it.
     */
    final HashSetCacheService hashSetCacheService;

    /**
     * Serves contributions, contribution messages and blocked users, and receives the startup
     * contribution list.
     */
    final ContribService contribService;

    final AudioService audioService;

    /**
     * Keeps the article CSS saved at startup and serves the CSS file name and file.
     */
    final CssService cssService;

    /**
     * The only service built with userSettings as well as apiClient; it keeps the build param and
     * app resources written by applyStartup and applyPortalStartup.
     */
    final ResourceService resourceService;

    /**
     * Serves chat messages and chatting tasks and stores them per item and since-value.
     */
    final MpMessageService mpMessageService;

    /**
     * Serves portal apps and bookmarks, and app search.
     */
    final PortalService portalService;

    final ShareService shareService;

    final MessagesService messagesService;

    /**
     * Serves service actions and follow lists.
     */
    final ActionService actionService;

    /**
     * Serves categories, items, item status maps and liked items, and keeps them locally through
     * its save methods.
     */
    final SpService spService;

    /**
     * Built without apiClient. portalSetRegion, applyPortalStartup and the region form of
     * userUpdate save a region through it; getPortalRegion reads it back.
     */
    final RegionService regionService;

    /**
     * Serves service orders, member cards and coupon lists.
     */
    final OrderService orderService;

    /**
     * Keeps the score rules and pay items from startup and serves them by fetch policy.
     */
    final ScoreService scoreService;

    final StreetService streetService;

    final DeliveryService deliveryService;

    /**
     * Built without apiClient; holds the common-parameter JSON written by setDeviceId and read by
     * getCommonParams.
     */
    final CacheService cacheService;

    /**
     * Not final, but in this class only the constructor assigns it. Every service built with a
     * client received this same instance, so assigning a new client here would leave those
     * services on the old one.
     */
    ApiClient apiClient;

    /**
     * The persistent settings store: the stored token, app key and salt are read from it at
     * construction and written by the three setters, and queryContribMessages takes the user id
     * from it.
     */
    final UserSettings userSettings;

    /**
     * Serves the mixed home feed and receives the startup mixed feed as JSON.
     */
    final MixFeedService mixFeedService;

    /**
     * Serves the app version check used by appVerion.
     */
    final VersionService versionService;

    /**
     * Wraps callback, together with this facade, in a DemoCallback and passes that wrapper to
     * apiClient instead of the caller's callback.
     */
    public void demo(Object tag, String id, e<TopicTopBean> callback) {
        DemoCallback cb = new DemoCallback(this, callback);
        apiClient.demo(tag, id, cb);
    }

    /**
     * Passes tag and callback to apiClient unchanged; the facade adds no work of its own.
     */
    public void getNewFriends(Object tag, e<NewFriendsResultMeta> callback) {
        apiClient.getNewFriends(tag, callback);
    }

    /**
     * Sends the local contacts object and the page number to apiClient as given; paging is
     * whatever the caller's page value says.
     */
    public void getPhoneFriends(Object tag, LocalContactMeta contacts, int page, e<NewFriendsMeta> callback) {
        apiClient.getPhoneFriends(tag, contacts, page, callback);
    }

    /**
     * Removes one user from the new-friends list through apiClient; the ActionMessage goes to
     * callback.
     */
    public void removeNewFriend(Object tag, String userId, e<ActionMessage> callback) {
        apiClient.removeNewFriend(tag, userId, callback);
    }

    /**
     * Asks apiClient to resolve url into an ItemLink; the facade does not check or change the url.
     */
    public void resolveUrl(Object tag, String url, e<ItemLink> callback) {
        apiClient.resolveUrl(tag, url, callback);
    }

    public void getDefaultSubject(Object tag, String id, e<SubjectArticleInfo> callback) {
        apiClient.getDefaultSubject(tag, id, callback);
    }

    /**
     * The order inside matters: userSettings is assigned before the three apply calls because they
     * read it, and apiClient must exist because they reach its auth handler through
     * getAuthHandler. authToken goes into ApiClient's constructor, and applyStoredToken may then
     * replace it with the stored token when that is non-blank.
     */
    public ApiFacade(String host, String appId, String deviceInfo,
                     String version, String deviceId, boolean isVip,
                     boolean isVipBaned, SystemManagers systemManagers, UserSettings userSettings, String authToken) {
        this.userSettings = userSettings;
        // All connection details, the VIP flags and the initial token go into this one client,
        // which every networked service below shares.
        apiClient = new ApiClient(host, appId, deviceInfo, version, deviceId, isVip, isVipBaned, authToken);
        // The stored token, app key and salt are restored before any service is built, so each
        // service receives a client that already carries them.
        applyStoredToken();
        applyStoredAppKey();
        applyStoredSalt();
        // Each service gets the same systemManagers; all but draftService, adService,
        // regionService and cacheService also share apiClient, and resourceService additionally
        // receives userSettings.
        clipService = new ClipService(systemManagers, apiClient);
        coverService = new CoverService(systemManagers, apiClient);
        feedService = new FeedService(systemManagers, apiClient);
        messageRemoteService = new MessageRemoteService(systemManagers, apiClient);
        draftService = new DraftService(systemManagers);
        userService = new UserService(systemManagers, apiClient);
        adService = new AdService(systemManagers);
        clipItemService = new ClipItemService(systemManagers, apiClient);
        articleService = new ArticleService(systemManagers, apiClient);
        commentService = new CommentService(systemManagers, apiClient);
        hashSetCacheService = new HashSetCacheService(systemManagers, apiClient);
        contribService = new ContribService(systemManagers, apiClient);
        audioService = new AudioService(systemManagers, apiClient);
        cssService = new CssService(systemManagers, apiClient);
        resourceService = new ResourceService(systemManagers, userSettings, apiClient);
        mpMessageService = new MpMessageService(systemManagers, apiClient);
        portalService = new PortalService(systemManagers, apiClient);
        shareService = new ShareService(systemManagers, apiClient);
        actionService = new ActionService(systemManagers, apiClient);
        messagesService = new MessagesService(systemManagers, apiClient);
        spService = new SpService(systemManagers, apiClient);
        regionService = new RegionService(systemManagers);
        orderService = new OrderService(systemManagers, apiClient);
        scoreService = new ScoreService(systemManagers, apiClient);
        streetService = new StreetService(systemManagers, apiClient);
        deliveryService = new DeliveryService(systemManagers, apiClient);
        mixFeedService = new MixFeedService(systemManagers, apiClient);
        versionService = new VersionService(systemManagers, apiClient);
        // Built last; setDeviceId and getCommonParams are its only users in this class.
        cacheService = new CacheService(systemManagers);
    }

    /**
     * The apply and set methods reach the handler through this getter, so any handler type
     * apiClient returns flows through here.
     */
    public AuthHandler getAuthHandler() {
        return apiClient.getAuthHandler();
    }

    /**
     * Restores the saved auth token into the handler at startup. A blank token is skipped, so a
     * stale value already in the handler is left alone. Handlers that are not DefaultAuthHandler are
     * ignored.
     */
    private void applyStoredToken() {
        String token = userSettings.getAuthToken();
        if (StringUtils.isNotBlank(token)) {
            AuthHandler authHandler = getAuthHandler();
            if (authHandler != null && authHandler instanceof DefaultAuthHandler) {
                ((DefaultAuthHandler) authHandler).setToken(token);
            }
        }
    }

    /**
     * Unlike applyStoredToken, nothing here tests for blank: a blank or null token is set on a
     * DefaultAuthHandler and also written to userSettings. At the next construction
     * applyStoredToken then skips it, and the handler keeps the token given to ApiClient's
     * constructor.
     */
    public void setNewToken(String token) {
        AuthHandler authHandler = getAuthHandler();
        if (authHandler != null && authHandler instanceof DefaultAuthHandler) {
            ((DefaultAuthHandler) authHandler).setToken(token);
        }
        // Written whatever the handler type, even when the handler is null, so userSettings holds
        // the value the next ApiFacade will try to restore.
        userSettings.setAuthToken(token);
    }

    /**
     * Same pattern as applyStoredToken, for the salt: a non-blank stored salt is set on a
     * DefaultAuthHandler, and a blank one or another handler type is skipped.
     */
    private void applyStoredSalt() {
        String token = userSettings.getAuthSalt();
        if (StringUtils.isNotBlank(token)) {
            AuthHandler authHandler = getAuthHandler();
            if (authHandler != null && authHandler instanceof DefaultAuthHandler) {
                ((DefaultAuthHandler) authHandler).setSalt(token);
            }
        }
    }

    /**
     * Sets the salt on a DefaultAuthHandler and then stores it with setAuthSalt, blank or not, so
     * applyStoredSalt finds it at the next construction.
     */
    public void setSalt2(String token) {
        AuthHandler authHandler = getAuthHandler();
        if (authHandler != null && authHandler instanceof DefaultAuthHandler) {
            ((DefaultAuthHandler) authHandler).setSalt(token);
        }
        userSettings.setAuthSalt(token);
    }

    /**
     * Restores the stored app key through setApp_key under the same rules as the token and salt:
     * blank values and other handler types are skipped.
     */
    private void applyStoredAppKey() {
        String token = userSettings.getAuthAppKey();
        if (StringUtils.isNotBlank(token)) {
            AuthHandler authHandler = getAuthHandler();
            if (authHandler != null && authHandler instanceof DefaultAuthHandler) {
                ((DefaultAuthHandler) authHandler).setApp_key(token);
            }
        }
    }

    /**
     * Sets the app key on a DefaultAuthHandler and always writes it to userSettings, the value
     * applyStoredAppKey reads back at construction.
     */
    public void setAppKey(String token) {
        AuthHandler authHandler = getAuthHandler();
        if (authHandler != null && authHandler instanceof DefaultAuthHandler) {
            ((DefaultAuthHandler) authHandler).setApp_key(token);
        }
        userSettings.setAuthAppKey(token);
    }

    /**
     * Stores commonParamsJson through cacheService.saveCommonParams; getCommonParams reads the
     * same value back. An IOException from the save reaches the caller.
     */
    public void setDeviceId(String commonParamsJson) throws IOException {
        cacheService.saveCommonParams(commonParamsJson);
    }

    /**
     * Parses the JSON saved by setDeviceId into a string map, using a new ArticleApiClient over a
     * new JsonParser on each call. A blank stored value, or any exception while loading or
     * parsing, gives an empty map instead of an error; the exception is only printed.
     */
    public Map<String, String> getCommonParams() {
        try {
            String commonParamsJson = cacheService.loadCommonParams();
            if (StringUtils.isNotBlank(commonParamsJson)) {
                ArticleApiClient articleApiClient = new ArticleApiClient(new JsonParser());
                return articleApiClient.parseStringMap(commonParamsJson);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A fresh TreeMap per call, so entries a caller adds to it are not seen by the next call.
        return new TreeMap<String, String>();
    }

    /**
     * Reports the shown items with logCode; the reply is apiClient's ActionMessage unchanged.
     */
    public ActionMessage commitUserShow(String items, String logCode)
            throws HttpException, ApiException {
        return apiClient.commitUserShow(items, logCode);
    }

    /**
     * The five-argument click report; with three or four Strings the overloads below are chosen
     * instead, so the argument count decides which report is sent.
     */
    public ActionMessage commitUserClick(String items, String logCode,
                                         String logCallback, String feedAd, String appId)
            throws HttpException, ApiException {
        return apiClient.commitUserClick(items, logCode, logCallback, feedAd, appId);
    }

    /**
     * Three Strings select this overload: a click on activityId with its log callback and app id.
     */
    public ActionMessage commitUserClick(String activityId, String logCallback, String appId)
            throws HttpException, ApiException {
        return apiClient.commitUserClick(activityId, logCallback, appId);
    }

    /**
     * Four Strings select this overload, which reports a click on url rather than on items.
     */
    public ActionMessage commitUserClick(String url, String logCallback,
                                         String feedAd, String appId)
            throws HttpException, ApiException {
        return apiClient.commitUserClick(url, logCallback, feedAd, appId);
    }

    /**
     * Sends the SMS code, token, phone and name to apiClient as given; nothing is checked here.
     */
    public ActionMessage traceSMS(String code, String token, String phone, String name)
            throws HttpException, ApiException {
        return apiClient.traceSMS(code, token, phone, name);
    }

    /**
     * Sends the two settings values as given and returns the server's ActionMessage.
     */
    public ActionMessage commitSetting(String image, String receive)
            throws HttpException, ApiException {
        return apiClient.commitSetting(image, receive);
    }

    /**
     * Goes through shareService rather than apiClient, so policy decides whether the share info
     * comes from the service's store or the server.
     */
    public SocialShare getShareShareApp(FetchPolicy policy)
            throws ApiException, HttpException, NetworkException, IOException {

        return shareService.getShareShareApp(policy);
    }

    /**
     * Changes the User-Agent on the shared apiClient, so every service using that client sends the
     * new value from then on.
     */
    public void resetUserAgent(String userAgent) {
        apiClient.resetUserAgent(userAgent);
    }

    /**
     * policy, appId and action go to portalService unchanged; the throws clause covers both
     * network and stored-data failures.
     */
    public PortalApps getPortalApps(FetchPolicy policy, String appId,
                                    String action) throws NetworkException, IOException, HttpException,
            ApiException {
        return portalService.getPortalApps(policy, appId, action);
    }

    /**
     * The full portal list through portalService under the given fetch policy.
     */
    public PortalAll getPortalAll(FetchPolicy policy) throws NetworkException,
            IOException, HttpException, ApiException {
        return portalService.getPortalAll(policy);
    }

    /**
     * Also throws UnsupportedEncodingException, raised from portalService.searchApp; lastKey is
     * passed as given to page through results.
     */
    public List<AppInfo> searchApp(String keyword, String lastKey)
            throws HttpException, ApiException, UnsupportedEncodingException {
        return portalService.searchApp(keyword, lastKey);
    }

    /**
     * Sets a push URL for one chat message through apiClient directly, not through
     * mpMessageService.
     */
    public ActionMessage mpSetPushUrl(String msgId, String url)
            throws HttpException, ApiException {
        return apiClient.mpSetPushUrl(msgId, url);
    }

    /**
     * Stores list under the pair itemId and since; clearMpMessages with the same pair addresses
     * the same stored list.
     */
    public void saveMpMessages(String itemId, MpMessageListBvo list,
                                  String since) throws IOException, JsonSerializeException {
        mpMessageService.saveMpMessageList(itemId, list, since);
    }

    /**
     * Clears what saveMpMessages stored for this itemId and since.
     */
    public void clearMpMessages(String itemId, String since)
            throws IOException {
        mpMessageService.clearMpMessages(itemId, since);
    }

    /**
     * Reads the chatting tasks stored under since; saveChattingTasks writes them with the same
     * key.
     */
    public ChattingTasksWithDiscover loadChattingTasks(String since)
            throws IOException, ApiException {
        return mpMessageService.getChattingTasks(since);
    }

    /**
     * Pages a chat with toMaxId and fromMinId through mpMessageService under policy;
     * getMessageList further down reaches a different service method with the same arguments.
     */
    public MpMessageListBvo getMpMessageList(FetchPolicy policy,
                                             String itemId, String order, int n, String toMaxId, String fromMinId)
            throws NetworkException, IOException, HttpException, ApiException {
        return mpMessageService.getMpMessageList(policy, itemId, order, n, toMaxId, fromMinId);
    }

    /**
     * The messages of chat task taskId, count of them from next, below minId when given, with anchor
     * as the caller gives it.
     */
    public MpMessageListBvo queryMpMessages(FetchPolicy policy, String minId, String next, int count,
                                            String anchor, String taskId)
            throws NetworkException, IOException, HttpException, ApiException {
        // The argument order changes on the way through: taskId goes first, then minId, next,
        // count and anchor, so a change to either signature must keep this mapping.
        return mpMessageService.queryMpMessages(policy, taskId, minId, next, count, anchor);
    }

    /**
     * One chat message by itemId and messageId, through mpMessageService.
     */
    public MpMessageBvo getMpMessage(String itemId, String messageId, String order)
            throws NetworkException, IOException, HttpException, ApiException {
        return mpMessageService.getMpMessage(itemId, messageId, order);
    }

    /**
     * Stickers go through mpMessageService, which is why this throws NetworkException and
     * IOException, while text in sendMpMessage goes straight to apiClient.
     */
    public MpMessageBvo sendSticker(String itemId, String order, Sticker sticker)
            throws HttpException, NetworkException, ApiException, IOException {
        return mpMessageService.sendSticker(itemId, order, sticker);
    }

    /**
     * Text messages bypass mpMessageService and go to apiClient directly.
     */
    public MpMessageBvo sendMpMessage(String itemId, String order,
                                      String text) throws HttpException, ApiException {
        return apiClient.sendMpMessage(itemId, order, text);
    }

    /**
     * Posts a typed message with callbackUrl through mpMessageService; type is passed as the int
     * given.
     */
    public MpMessageBvo postMpMessage(String itemId, int type,
                                      String content, String callbackUrl) throws NetworkException, IOException,
            HttpException, ApiException {
        return mpMessageService.postMpMessage(itemId, type, content, callbackUrl);
    }

    /**
     * The chat's send calls: the text, sticker or recorded audio into the task's chat, after next
     * (as sendChatImage).
     */
    public MpMessageBvo sendMpText(String text, String next, String taskId) throws HttpException, ApiException {
        // Maps taskId to itemId and next to order: sendMpText("hi", "n1", "t9") calls
        // sendMpMessage("t9", "n1", "hi").
        return sendMpMessage(taskId, next, text);
    }

    public MpMessageBvo sendMpSticker(String next, String taskId, Sticker sticker)
            throws HttpException, NetworkException, ApiException, IOException {
        // Same mapping as sendMpText: taskId becomes itemId and next becomes order for
        // sendSticker.
        return sendSticker(taskId, next, sticker);
    }

    public MpMessageBvo sendMpAudio(String file, int duration, String next, String taskId)
            throws HttpException, ApiException {
        // Hands the audio file path and its duration straight to apiClient, with next and taskId
        // in the order apiClient expects.
        return apiClient.sendMpAudio(file, duration, next, taskId);
    }

    /**
     * All six values pass to apiClient unchanged; state and notice carry the decision made by the
     * caller.
     */
    public ActionMessage confirmContrib(String itemId, String appId,
                                        String permissionId, String state, String contribId, String notice)
            throws HttpException, ApiException {
        return apiClient.confirmContrib(itemId, appId, permissionId, state,
                contribId, notice);
    }

    /**
     * Deletes the contribution contribId through apiClient and returns its ActionMessage.
     */
    public ActionMessage destoryContrib(String contribId)
            throws HttpException, ApiException {
        return apiClient.destoryContrib(contribId);
    }

    /**
     * Changes the VIP flag on the shared client, so later requests from every service see it.
     */
    public void setIsVip(boolean flag) {
        apiClient.setIsVip(flag);

    }

    /**
     * Reads apiClient's flag, which the constructor set from isVipBaned; nothing in this class
     * changes it afterwards.
     */
    public boolean isVipBaned() {
        return apiClient.isVipBaned();
    }

    /**
     * Saves the parts of the reply through applyStartup but, unlike getStartup, never resets the
     * auth state, whatever getAuth() returns.
     */
    public AppStartup getStartupByToken(String token)
            throws HttpException, ApiException {

        AppStartup startup = apiClient.getStartupByToken(token);
        applyStartup(startup);
        return startup;
    }

    /**
     * applyStartup runs before the auth check, so the parts of a reply with auth 0 are still
     * saved; a null reply skips both steps.
     */
    public AppStartup getStartup(String userId, String password, String os)
            throws HttpException, ApiException {
        AppStartup startup = apiClient.getStartup(userId, password, os);
        applyStartup(startup);

        if (startup != null && startup.getAuth() == 0) {
            // An auth value of 0 clears apiClient's auth state after the parts of the reply have
            // been saved.
            apiClient.resetAuthState();
        }

        return startup;
    }

    /**
     * Saves each part of a startup reply that is present, each in its own try block, so a failure
     * in one part is printed and the later parts are still saved. A null startup saves nothing.
     * Exceptions other than the ones each block catches pass out to the startup method that called
     * this.
     */
    private void applyStartup(AppStartup startup) {
        // Stays null when the reply has no user; the contribution save below then receives null as
        // its user id.
        String userId = null;

        if (startup != null) {
            VoUserMe user = startup.getUser();
            if (user != null) {
                userId = user.getUserId();

                try {
                    // The user is saved as JSON; getMe with a local policy and the profile-update
                    // methods read this record back.
                    String tmp = JsonSerializer.toJson(user);
                    userService.saveUserJson(tmp);
                } catch (JsonSerializeException e) {
                    e.printStackTrace();
                }
            }

            List<ClipMeta> columns = startup.getColumns();
            // Only a null list is skipped; an empty list is serialized and saved like any other.
            if (columns != null) {
                try {
                    String pojo = JsonSerializer.toJson(columns);
                    clipService.saveColumns(pojo);
                } catch (JsonSerializeException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            VoCss css = startup.getCss();
            // The CSS is saved only when both the css object and its article part exist, and only
            // the article part is kept.
            if (css != null && css.getArticle() != null) {
                try {
                    cssService.saveArticleCss(css.getArticle());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            MixFeedItemBvo ad = startup.getAd();
            if (ad != null) {
                try {
                    // The square ad saved here is what getSquareAD later returns, since adService
                    // has no client of its own.
                    adService.saveSquareAd(ad);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            VoUserFeeds feed = startup.getFeed();
            if (feed != null) {
                try {
                    String tmp = JsonSerializer.toJson(feed);
                    // The feed is stored as a JSON string, in the same form applyStartup uses for
                    // the user and the mixed feed.
                    feedService.saveFeed(tmp);
                } catch (JsonSerializeException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            ContribWithUserBvo contrib = startup.getContrib();
            if (contrib != null) {
                try {
                    // Saved under the userId found above, with ContribType.ALL and null as the
                    // last argument.
                    contribService.saveContrib(userId, contrib, ContribType.ALL, null);
                } catch (JsonSerializeException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Starts as "" and becomes the build param's id as text (id 42 gives "42"). The
            // resources below are saved under that id, or under "" when there is no build param,
            // which is why the build param must be handled first.
            String paramId = "";
            BuildParam buildParam = startup.getBuildParam();
            if (buildParam != null) {
                paramId = buildParam.getId() + "";
                try {
                    // Only JsonSerializeException is caught here and in the resources block;
                    // saveBuildParam and saveResources declare no IOException.
                    resourceService.saveBuildParam(buildParam);
                } catch (JsonSerializeException e) {
                    e.printStackTrace();
                }
            }

            AppResourceBvo resources = startup.getResources();
            if (resources != null) {
                try {
                    // Resources are keyed by paramId, tying them to the build param saved just
                    // above.
                    resourceService.saveResources(paramId, resources);
                } catch (JsonSerializeException e) {
                    e.printStackTrace();
                }
            }

            List<ScoreRuleItem> scoreRules = startup.getScoreRules();
            if (scoreRules != null) {
                try {
                    // The rules saved here are what loadScoreRules reads back through
                    // scoreService.
                    scoreService.saveScoreRules(scoreRules);
                } catch (JsonSerializeException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            MixFeedBvo items = startup.getItems();
            if (items != null) {
                try {
                    String tmp = JsonSerializer.toJson(items);
                    // The mixed feed goes in as JSON, the form mixFeedService.saveMixFeed takes.
                    mixFeedService.saveMixFeed(tmp);
                } catch (JsonSerializeException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            List<AppPayItem> pay = startup.getPay();
            if (pay != null) {
                try {
                    // The pay items are kept by scoreService next to the score rules; getAppPay
                    // reads them.
                    scoreService.saveAppPay(pay);
                } catch (JsonSerializeException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads through the resourceService that applyStartup and applyPortalStartup write to, with
     * policy choosing the source.
     */
    public BuildParam fetchBuildParam(FetchPolicy policy, String appId)
            throws ApiException, NetworkException, IOException, HttpException {
        return resourceService.getBuildParam(policy, appId);
    }

    /**
     * The resources counterpart of fetchBuildParam, read through resourceService under policy.
     */
    public AppResourceBvo fetchAppResource(FetchPolicy policy, String appId)
            throws ApiException, NetworkException, IOException, HttpException {
        return resourceService.getResources(policy, appId);
    }

    /**
     * Saves the reply through applyStartup like the other startup calls but makes no auth check
     * afterwards.
     */
    public AppStartup getStartupAnonymous(String tagId, String os, String auth)
            throws ApiException, HttpException {
        AppStartup startup = apiClient.getStartupAnonymous(tagId, os, auth);
        applyStartup(startup);

        return startup;
    }

    /**
     * All paging values go to mixFeedService unchanged; fromMax and toMin bound the page.
     */
    public MixFeedBvo getMixFeed(FetchPolicy policy, String source,
                                 boolean scrolled, boolean ad, String fromMax, String toMin)
            throws NetworkException, IOException, HttpException, ApiException {
        return mixFeedService.getMixFeed(policy, source, scrolled, ad, fromMax, toMin);
    }

    /**
     * The home feed of an area, a page from next on, with the inform value of the page before.
     */
    public MixFeedBvo loadMixFeed(FetchPolicy policy, String next, boolean forceRefresh,
                                  boolean allowCache, String inform, String areaId)
            throws NetworkException, IOException, HttpException, ApiException {
        return mixFeedService.loadMixFeed(policy, next, forceRefresh, allowCache, inform, areaId);
    }

    /**
     * The version is always asked with FetchPolicy.REMOTE_FIRST; callers cannot choose another
     * policy.
     */
    public AppVersion appVerion() throws NetworkException, IOException,
            HttpException, ApiException {
        return versionService.getAppVersion(FetchPolicy.REMOTE_FIRST);
    }

    /**
     * Writes the body at url into os and reports progress to downloadListener; the boolean is
     * apiClient's own result.
     */
    public boolean getStream(String url, OutputStream os,
                             final DownloadListener downloadListener) throws HttpException {
        return apiClient.getStream(url, os, downloadListener);
    }

    /**
     * Reads the ad that applyStartup saved; adService has no client to fetch one itself.
     */
    public MixFeedItemBvo getSquareAD() throws IOException,
            ApiException {
        return adService.getSquareAd();
    }

    /**
     * The file name comes from cssService, the same service that stores the startup article CSS.
     */
    public String getCssFileName() {
        return cssService.getCssFileName();
    }

    /**
     * May throw HttpException, so cssService can reach the network for the file.
     */
    public File getCssFile() throws HttpException, IOException {
        return cssService.getCssFile();
    }

    /**
     * Builds the CSS file locally through cssService; only an IOException can come out.
     */
    public void genLocalCssFile() throws IOException {
        cssService.genLocalCssFile();
    }

    /**
     * Fetches the audio for audioIssue through audioService and returns it as a File.
     */
    public File getAudio(String audioIssue) throws HttpException {
        return audioService.getAudio(audioIssue);
    }

    /**
     * The upload info with no core URL; the overload below takes one.
     */
    public QiniuMeta getQiniuInfo() throws HttpException, ApiException {
        return apiClient.getQiniuInfo();
    }

    public QiniuMeta getQiniuInfo(String coreUrl) throws HttpException,
            ApiException {
        return apiClient.getQiniuInfo(coreUrl);
    }

    /**
     * Forwards to the same apiClient.uploadToQiniu call as uploadToQiniu below, with the same
     * arguments in the same order.
     */
    public QiniuUploadResult uploadQiniu(String sourceFile, String targetName,
                                         String token) throws HttpException, ApiException {
        return apiClient.uploadToQiniu(sourceFile, targetName, token);
    }

    /**
     * Uploads file sourceFile under the name targetName with the upload token token.
     */
    public QiniuUploadResult uploadToQiniu(String sourceFile, String targetName, String token)
            throws HttpException, ApiException {
        return apiClient.uploadToQiniu(sourceFile, targetName, token);
    }

    /**
     * The service's reply is converted by ArticleBuilder.transform, so the caller receives an
     * ArticleComment rather than the service's own type.
     */
    public ArticleComment uploadAudio(String sourceFile, String token,
                                      String articleId, String articleItemId, String audioIssueTitle,
                                      String audioIssueId, String catweight_Id) throws HttpException, ApiException {
        return ArticleBuilder.transform(audioService.uploadAudio(sourceFile, token, articleId,
                articleItemId, audioIssueTitle, audioIssueId, catweight_Id));
    }

    /**
     * Returns apiClient's boolean for the feedback content; nothing is saved locally.
     */
    public boolean feedback(String content) throws HttpException, ApiException {
        return apiClient.feedback(content);
    }

    /**
     * The acknowledging form of feedback; content passes through unchanged.
     */
    public boolean ackFeedback(String content) throws HttpException,
            ApiException {
        return apiClient.ackFeedback(content);
    }

    /**
     * Unbinds the third-party vendor vendorId from the account and returns apiClient's boolean.
     */
    public boolean unbind(String vendorId) throws HttpException, ApiException {
        return apiClient.unbind(vendorId);
    }

    /**
     * All eight values go to apiClient as given; isImg and citeCommentId mark an image comment and
     * the comment being cited.
     */
    public ActionMessage commentArticle(String articleId, String articleItemId,
                                        String articleTitle, String content, boolean isImg, String citeCommentId,
                                        String coverImg, String doub) throws HttpException, ApiException {

        return apiClient.commentArticle(articleId, articleItemId, articleTitle,
                content, isImg, citeCommentId, coverImg, doub);

    }

    /**
     * Posts the grab comment for articleId through apiClient.
     */
    public ActionMessage commentGrab(String articleId) throws HttpException,
            ApiException {
        return apiClient.commentGrab(articleId);
    }

    /**
     * The four-argument like; a one-argument likeItem further down returns an ActionMessage
     * instead of a LikeResult.
     */
    public LikeResult likeItem(String articleId, String itemId, String title,
                               String coverImg) throws HttpException, ApiException {

        return apiClient.likeItem(articleId, itemId, title, coverImg);

    }

    /**
     * Sets the like state explicitly through isLike, so the same call both likes and unlikes.
     */
    public LikeResult likeWithState(String articleId, String articleTitle,
                                    boolean isLike) throws HttpException, ApiException {

        return apiClient.likeWithState(articleId, articleTitle, isLike);

    }

    /**
     * Stars (like "1") or unstars (like "0") the article; cancelCommand as the caller gives it.
     */
    public LikeResult starArticle(String articleId, String like, boolean cancelCommand)
            throws HttpException, ApiException {
        return apiClient.starArticle(articleId, like, cancelCommand);
    }

    /**
     * Unlikes articleId through its own apiClient call rather than likeWithState.
     */
    public LikeResult unlikeItem(String articleId) throws HttpException,
            ApiException {
        return apiClient.unlikeItem(articleId);
    }

    /**
     * Removes the like of an account; likeAccount below takes an explicit state.
     */
    public LikeResult unlikeAccount(String userId) throws HttpException,
            ApiException {
        return apiClient.unlikeAccount(userId);
    }

    /**
     * isLike picks between liking and unliking userId in one call.
     */
    public LikeResult likeAccount(String userId, boolean isLike)
            throws HttpException, ApiException {
        return apiClient.likeAccount(userId, isLike);
    }

    /**
     * Reuses likeWithState with a null title, so likeArticle(id, true) sends the same request as
     * likeWithState(id, null, true).
     */
    public LikeResult likeArticle(String articleId, boolean isLike)
            throws HttpException, ApiException {
        return apiClient.likeWithState(articleId, null, isLike);
    }

    /**
     * pos is passed as given; the caller keeps track of the position for the next page.
     */
    public TopicListMainBean getHotArticles(String tagId, int pos) throws HttpException, ApiException {
        return apiClient.getHotArticles(tagId, pos);
    }

    /**
     * contentType is the only int among the seven values; all of them go to apiClient unchanged.
     */
    public ShareArticleMeta getShareArticle(String articleId, String type,
                                            String itemId, String contentId, String userId, int contentType,
                                            String commentId) throws HttpException, ApiException {
        return apiClient.getShareArticle(articleId, type, itemId, contentId, userId, contentType, commentId);
    }

    /**
     * Tells the server that the article was shared to source (the channel), with the shared text.
     */
    public ShareArticleMeta shareArticle(String source, String clipId, String itemIds, String title,
                                         String subtitle, int allowReprint, String subjectId)
            throws HttpException, ApiException {
        return apiClient.shareArticle(source, clipId, itemIds, title, subtitle, allowReprint, subjectId);
    }

    /**
     * withItems decides whether the article's items come back with it.
     */
    public ArticleBvo getArticleBvo(String articleId, boolean withItems)
            throws HttpException, ApiException {

        return apiClient.getArticleBvo(articleId, withItems);
    }

    /**
     * Re-exposes the second-hand post postId through apiClient.
     */
    public VoActionResult secondHandReExposed(String postId)
            throws HttpException, ApiException {
        return apiClient.secondHandReExposed(postId);
    }

    /**
     * method is passed as an int along with the comment, post, point and target ids.
     */
    public VoActionResult postSecondHandAction(String commentId, String postId, String pointId, String target, int method) throws HttpException, ApiException {
        return apiClient.postSecondHandAction(commentId, postId, pointId, target, method);
    }

    /**
     * accept and action are Strings passed exactly as the caller gives them.
     */
    public VoActionResult secondHandOperate(String targetId, String action, String target, String accept) throws HttpException, ApiException {
        return apiClient.secondHandOperate(targetId, action, target, accept);
    }

    /**
     * One user action on targetId through apiClient.
     */
    public VoActionResult actionByUser(String targetId, String action) throws HttpException, ApiException {
        return apiClient.actionByUser(targetId, action);
    }

    /**
     * allowReprint is an int passed as given, as in shareArticle.
     */
    public VoActionResult shareCoupon(String source, String couponId, String title, String merchantId,
                                      int allowReprint) throws HttpException, ApiException {
        return apiClient.shareCoupon(source, couponId, title, merchantId, allowReprint);
    }

    /**
     * Reports sharing a user's profile with its short and skill descriptions.
     */
    public VoActionResult shareUser(String source, String userId, String shortDesc, String skillDesc)
            throws HttpException, ApiException {
        return apiClient.shareUser(source, userId, shortDesc, skillDesc);
    }

    /**
     * Reports the app being shared with the title and content given.
     */
    public VoActionResult shareApp(String title, String content) throws HttpException, ApiException {
        return apiClient.shareApp(title, content);
    }

    /**
     * lastCacheTime lets the server count against the caller's last cache; it is not checked here.
     */
    public AppCounts getAppCounts(String lastCacheTime) throws HttpException, ApiException {
        return apiClient.getAppCounts(lastCacheTime);
    }

    /**
     * Reads the user's grade share info from apiClient.
     */
    public UserGradeShareMeta getUserGradeShare() throws HttpException, ApiException {
        return apiClient.getUserGradeShare();
    }

    /**
     * policy decides whether the user comes from userService's store, the record applyStartup and
     * the profile methods keep, or from the server.
     */
    public VoUserMe getMe(FetchPolicy policy) throws HttpException, ApiException, NetworkException, IOException {
        return userService.getUserMe(policy);
    }

    /**
     * The same service as getMe, for any userId.
     */
    public VoUserMe getUserInfo(String userId, FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        return userService.getUser(userId, policy);
    }

    /**
     * All four values go to apiClient as given; image is a String, not a file.
     */
    public ActionMessage userAction(String items, String logCode,
                                    String logCallback, String image) throws HttpException, ApiException {
        return apiClient.userAction(items, logCode, logCallback, image);
    }

    /**
     * appData and code are opaque Strings passed through.
     */
    public ActionMessage userOperate(String appId, String targetId,
                                     String action, String appData, String code)
            throws HttpException, ApiException {
        return apiClient.userOperate(appId, targetId, action, appData, code);
    }

    /**
     * The whole paging tuple goes to contribService in the same order, appId last.
     */
    public ContribWithUserBvo getContribWithUser(String userId,
                                                 FetchPolicy policy, String order, String nextId, ContribType type,
                                                 String updateType, String appId) throws HttpException, ApiException,
            NetworkException, IOException {
        return contribService.getContribWithUser(userId, policy, order, nextId, type, updateType,
                appId);
    }

    /**
     * The contributions of one type for user userId, from next (null for the first page), with
     * userType, order and the type's filter as the caller gives them.
     */
    public ContribWithUserBvo queryContribs(String userId, FetchPolicy policy, String next, String userType,
                                            ContribType type, String order, String filter)
            throws HttpException, ApiException, NetworkException, IOException {
        return contribService.queryContribs(userId, policy, next, userType, type, order, filter);
    }

    /**
     * afterId and contribId page and narrow the messages; policy picks the source.
     */
    public ContribMessageListBvo getContribMessages(FetchPolicy policy,
                                                    String itemId, String order, String afterId, String contribId)
            throws NetworkException, IOException, HttpException, ApiException {
        return contribService.getContribMessages(policy, itemId, order, afterId, contribId);
    }

    /**
     * The signed-in user's contribution messages from next (null for the first page), with the
     * screen's height, width and density as the caller gives them.
     */
    public ContribMessageListBvo queryContribMessages(FetchPolicy policy, String next, String lScreenHeightPixels,
                                                      String lScreenWidthPixels, String lDensityDpi)
            throws NetworkException, IOException, HttpException, ApiException {
        // The user id comes from userSettings, not from the caller, so this always asks for the
        // signed-in user's messages.
        return contribService.queryContribMessages(userSettings.getUserId(), policy, next, lScreenHeightPixels, lScreenWidthPixels, lDensityDpi);
    }

    /**
     * Marks itemId read through contribService rather than apiClient.
     */
    public ActionMessage markContribRead(String itemId)
            throws HttpException, ApiException {
        return contribService.markContribRead(itemId);
    }

    /**
     * order and itemId page the blocked list under policy.
     */
    public BlockedUserList getBlockedUsers(FetchPolicy policy, String itemId,
                                           String order) throws NetworkException, IOException, HttpException,
            ApiException {
        return contribService.getBlockedUsers(policy, itemId, order);
    }

    /**
     * The users blocked from contributing, from next (null for the first page), with the screen's
     * density as the caller gives it.
     */
    public BlockedUserList queryBlockedUsers(FetchPolicy policy, String next, String lDensityDpi)
            throws NetworkException, IOException, HttpException, ApiException {
        return contribService.queryBlockedUsers(policy, next, lDensityDpi);
    }

    /**
     * list is one String with every id to block in a single request.
     */
    public ActionMessage contribBlock(String list) throws HttpException,
            ApiException {
        return apiClient.contribBlock(list);
    }

    /**
     * Lifts the block on itemId through apiClient.
     */
    public ActionMessage contribRemoveBlock(String itemId)
            throws HttpException, ApiException {
        return apiClient.contribRemoveBlock(itemId);
    }

    /**
     * Returns the reply as raw JSON text; the caller parses it.
     */
    public String getArticleDetailJSONFromId(String articleId,
                                             boolean loadReplies, int replyLen) throws ApiException,
            HttpException {
        return apiClient.getArticleDetailJSONFromId(articleId, loadReplies,
                replyLen);
    }

    /**
     * Also raw JSON, looked up by item id rather than article id.
     */
    public String getArticleDetailJSONFromItemId(String articleItemId,
                                                 boolean withItems, int replyLen) throws ApiException,
            HttpException {
        return apiClient.getArticleDetailJSONFromItemId(articleItemId,
                withItems, replyLen);
    }

    /**
     * The grab detail for articleId as raw JSON text.
     */
    public String getArticleGrabJSONFromId(String articleId)
            throws ApiException, HttpException {
        return apiClient.getArticleGrabJSONFromId(articleId);
    }

    /**
     * reason is an int code and mark free text, both sent as given.
     */
    public ActionMessage infoComment(String commentId, int reason,
                                     String mark) throws HttpException, ApiException {
        return apiClient.infoComment(commentId, reason, mark);
    }

    /**
     * The list of reasons fetched from the server; getInformReasonsLocal further down reads
     * spService instead.
     */
    public List<String> informReasons() throws HttpException, ApiException {
        return apiClient.informReasons();

    }

    /**
     * source says which API source to ask, alongside the fetch policy.
     */
    public VoUserFeeds getFeeds(String userId, FetchPolicy policy,
                                ApiSource source) throws ApiException, HttpException,
            NetworkException, IOException {
        return feedService.getFeeds(userId, policy, source);
    }

    /**
     * The user's feed, from next (null for the first page).
     */
    public VoUserFeeds getUserFeeds(String next, FetchPolicy policy, ApiSource source) throws ApiException,
            HttpException, NetworkException, IOException {
        return feedService.getUserFeeds(next, policy, source);
    }

    /**
     * Returns the meta of the reply and drops the rest of the wrapper; when apiClient returns no
     * wrapper the result is null.
     */
    public CommentBvos queryArticleComments(String itemId, String fromMaxId,
                                      int befTimes, String order, int replyLen, int n,
                                      boolean withReplies) throws HttpException, ApiException {
        MetaWithContent<CommentBvos> wrapper = apiClient.getCommentBvos(itemId, fromMaxId,
                befTimes, order, replyLen, n, withReplies);
        CommentBvos item = wrapper != null ? wrapper.getMeta() : null;

        return item;
    }

    /**
     * The three-argument form has no tag; the four-argument one below goes to getClipItemsByTag.
     */
    public ClipItemPage getClipItems(String clipId, String fromMaxId,
                                     FetchPolicy policy) throws ApiException, HttpException,
            NetworkException, IOException {
        return clipItemService.getClipItems(clipId, fromMaxId, policy);
    }

    /**
     * The articles that the user liked, a page from next on.
     */
    public ClipItemPage getMyLikedPage(String userId, String next, FetchPolicy policy)
            throws ApiException, HttpException, NetworkException, IOException {
        return clipItemService.getUserLikedArticles(userId, next, policy, null);
    }

    /**
     * Adds clipTagId and calls getClipItemsByTag, a different service method from the
     * three-argument getClipItems.
     */
    public ClipItemPage getClipItems(String clipId, String fromMaxId,
                                     FetchPolicy policy, String clipTagId) throws ApiException, HttpException,
            NetworkException, IOException {
        return clipItemService.getClipItemsByTag(clipId, fromMaxId, policy, clipTagId);
    }

    /**
     * Same four arguments as the tag form of getClipItems but a different service method,
     * getClipItemsPage.
     */
    public ClipItemPage getClipItemsPage(String clipId, String fromMaxId,
                                         FetchPolicy policy, String clipTagId) throws ApiException, HttpException,
            NetworkException, IOException {
        return clipItemService.getClipItemsPage(clipId, fromMaxId, policy, clipTagId);
    }

    /**
     * befList and clipTagId pass to articleService with the policy.
     */
    public VoArticles getArticles(String articleId, String befList,
                                  FetchPolicy policy, String clipTagId) throws ApiException, HttpException,
            NetworkException, IOException {
        return articleService.getArticles(articleId, befList, policy, clipTagId);
    }

    /**
     * Pages articles of clipId from fromMaxId through articleService.
     */
    public VoArticles getArticlesFrom(String clipId, String fromMaxId,
                                      String befList, FetchPolicy policy, String clipTagId)
            throws HttpException, IOException, ApiException, NetworkException {
        return articleService.getArticlesFrom(clipId, fromMaxId, befList, policy, clipTagId);
    }

    /**
     * The first page of a user's posted articles, limit of them from next.
     */
    public VoArticles getUserArticles(String userId, String next, String limit, FetchPolicy policy,
                                      String dst) throws HttpException, IOException, ApiException, NetworkException {
        // limit is passed as the String given; getUserPostedArticles further down passes null for
        // it.
        return articleService.getUserPostedArticles(userId, next, limit, policy, dst);
    }

    public ItemTypeMetas getItemTypes(String itemId, String uris, long validDays,
                                      int type) throws HttpException, IOException, ApiException,
            NetworkException {
        // validDays and type go to apiClient as decimal text: validDays 30 and type 2 become "30"
        // and "2". The local holds the raw JSON reply.
        String int_auth = apiClient.getItemTypesJson(itemId, uris,
                String.valueOf(validDays), String.valueOf(type));

        // The JSON is parsed by apiClient's own response parser, the same one getDraftHistory uses
        // for drafts.
        return apiClient.getResponseParser().parseItemTypes(int_auth);
    }

    /**
     * A user's activities of the given types (";" between them), count of them from next.
     */
    public ItemTypeMetas fetchUserActivities(String userId, String types, long next, int count)
            throws HttpException, IOException, ApiException, NetworkException {
        // next and count are turned into text the same way: next 1200 and count 20 become "1200"
        // and "20".
        String json = apiClient.getUserActivitiesJson(userId, types, String.valueOf(next),
                String.valueOf(count));

        return apiClient.getResponseParser().parseItemTypes(json);
    }

    public ClipMetaList getAppClips(FetchPolicy policy, boolean cook, boolean loadTags)
            throws ApiException, HttpException, NetworkException, IOException {
        // cook and loadTags go to clipService as flags; policy picks the source.
        return clipService.getAppClips(policy, cook, loadTags);
    }

    public ClipItemPage getClipPage(String clipId,
                                    ClipItemPage.ClipType type, String afterId, String order, boolean desc,
                                    FetchPolicy policy, ApiSource source, String page, String needTop)
            throws ApiException, HttpException, NetworkException, IOException {
        // Nine values go to clipService in the same order, page and needTop last.
        return clipService.getClipPage(clipId, type, afterId, order, desc, policy, source,
                page, needTop);
    }

    /**
     * A page of clip clipId from offset (null for the first), with timeline, full, favourId and
     * touch as the caller gives them.
     */
    public ClipItemPage getClipItemPage(String timeline, ClipItemPage.ClipType type, String clipId, String offset,
                                        boolean full, FetchPolicy policy, ApiSource source, String favourId,
                                        String touch) throws ApiException, HttpException, NetworkException, IOException {
        return clipService.getClipItemPage(timeline, type, clipId, offset, full, policy, source, favourId, touch);
    }

    public MixFeedBvo getClipFeed(String clipId, ClipItemPage.ClipType type, String afterId,
                                  String order, boolean desc, FetchPolicy policy, ApiSource source,
                                  String page, String needTop, String adNeed, String from_src)
            throws ApiException, HttpException, NetworkException, IOException {
        // Like getClipPage plus adNeed and from_src, but returns a mixed feed.
        return clipService.getClipFeed(clipId, type, afterId, order, desc, policy, source,
                page, needTop, adNeed, from_src);
    }

    /**
     * The mixed feed of clip clipId from offset (null for the first page), with listTag, full,
     * abtest, inform, ip and the tag filters as the caller gives them.
     */
    public MixFeedBvo queryClipMixFeed(String listTag, ClipItemPage.ClipType type, String clipId, String offset,
                                       boolean full, FetchPolicy policy, ApiSource source, String abtest,
                                       String inform, String ip, String filters)
            throws ApiException, HttpException, NetworkException, IOException {
        return clipService.queryClipMixFeed(listTag, type, clipId, offset, full, policy, source, abtest, inform, ip,
                filters);
    }

    public void removeStoredClip(String type, String clipId, String afterId,
                                 String order) throws IOException {
        // Removes the stored page keyed by type, clipId, afterId and order; only an IOException
        // can come out.
        clipService.removeStoredClip(type, clipId, afterId, order);
    }

    public CoverBvo getCover() throws ApiException, HttpException,
            NetworkException, IOException {
        // The current cover through coverService.
        return coverService.getCover();
    }

    public VoCss getCss() throws ApiException, HttpException {
        MetaWithContent<VoCss> content;
        VoCss cssdata;
        // Fetches the CSS from the server but, unlike applyStartup, does not save it.
        content = apiClient.getCssMeta();
        // null when apiClient returns no content; otherwise the meta only.
        cssdata = content != null ? content.getMeta() : null;

        return cssdata;
    }

    public List<CoverBvo> getCoverList() throws ApiException, HttpException,
            NetworkException, IOException {
        // All covers through coverService.
        return coverService.getCoverList();
    }

    public List<PushVO> getPush() throws HttpException, ApiException {

        // The pending pushes from apiClient.
        return apiClient.getPush();
    }

    public List<Draft> getDraftHistory(DraftType type) throws IOException {

        // Starts as an empty list, so the method returns a list even when parsing throws
        // ApiException.
        List<Draft> draftList = new ArrayList<Draft>();
        try {
            // Loads the stored drafts of type and parses them with apiClient's response parser,
            // which also needs type.
            draftList = apiClient.getResponseParser().parseDrafts(draftService.loadDrafts(type), type);
        } catch (ApiException e) {
            storeDraft(draftList, type);
        }
        return draftList;
    }

    public void storeDraft(List<Draft> draftList, DraftType type)
            throws IOException {

        // The whole list becomes one JSON string through DraftSerializer.listToJson and is saved
        // for type; getDraftHistory reads it back.
        draftService.saveDrafts(DraftSerializer.listToJson(draftList), type);
    }

    public boolean viewArticle(String userId, String clipId,
                               String articleIssueId, String subType, int pos, int tmpDurationS,
                               int durationS, String articleId, String extend)
            throws HttpException, ApiException {

        // Reports one article view with its position and two durations; the boolean is apiClient's
        // result.
        return apiClient.viewArticle(userId, clipId, articleIssueId, subType,
                pos, tmpDurationS, durationS, articleId, extend);
    }

    public boolean viewClip(String userId, int tmpDurationS,
                            int tmpNewCount, int durationS, int newCount, String clipId)
            throws HttpException, ApiException {
        // Reports a clip view with its counts and durations.
        return apiClient.viewClip(userId, tmpDurationS, tmpNewCount, durationS,
                newCount, clipId);
    }

    public boolean viewProduct(String userId, String cid, String pid,
                               String extend) throws HttpException, ApiException {
        // Reports a product view of pid in cid with extend.
        return apiClient.viewProduct(userId, cid, pid, extend);
    }

    public VoSearchResult searchMoreArticles(String types, String source,
                                             String tag) throws HttpException, ApiException {
        // types, source and tag pass to apiClient unchanged.
        return apiClient.searchMoreArticles(types, source, tag);
    }

    public ActionMessage postArticle(String paramsJson, String articleJson,
                                     String areaId, String fromClientId, String contribType,
                                     String bizData, String fromId, String fromItemId, int fromSource,
                                     String valuesJson, String return_notthing,
                                     String draftId, String clientId, String appId,
                                     String planDate, int type)
            throws HttpException, ApiException {
        // The sixteen-argument form always sends an empty title.
        return apiClient.postArticle(paramsJson, articleJson, areaId, fromClientId,
                contribType, bizData, fromId, fromItemId, fromSource, valuesJson,
                return_notthing, draftId, clientId, appId, planDate, type, "");
    }

    public ActionMessage postArticle(String paramsJson, String articleJson,
                                     String areaId, String fromClientId, String contribType,
                                     String bizData, String fromId, String fromItemId, int fromSource,
                                     String valuesJson, String return_notthing,
                                     String draftId, String clientId, String appId,
                                     String planDate, int type, String title)
            throws HttpException, ApiException {
        // The only form that passes the caller's title on.
        return apiClient.postArticle(paramsJson, articleJson, areaId, fromClientId,
                contribType, bizData, fromId, fromItemId, fromSource, valuesJson,
                return_notthing, draftId, clientId, appId, planDate, type, title);
    }

    public ActionMessage postArticle(String paramsJson, String articleJson,
                                     String areaId, String fromClientId, String contribType,
                                     String bizData, String fromId, String fromItemId, int fromSource,
                                     String valuesJson, String return_notthing,
                                     String draftId, String clientId, String appId,
                                     String planDate)
            throws HttpException, ApiException {
        // Adds type -1: this call goes through the sixteen-argument form, so it sends type -1 and
        // an empty title.
        return postArticle(paramsJson, articleJson, areaId, fromClientId,
                contribType, bizData, fromId, fromItemId, fromSource, valuesJson,
                return_notthing, draftId, clientId, appId, planDate, -1);
    }

    public SecondHandPostActionMessage postSecondHand(String content, String imageId, String postType, String title, String summary, String loc, String clipId, int allowPhone, String tagId, String entry, String issueId, String typeId, String tradeType, String salePrice, String oldPrice, String qualityLevel, int areaId, String areaName, String videoType)
            throws HttpException, ApiException {
        // areaId is an int and allowPhone an int flag; the other seventeen values are Strings
        // passed as given.
        return apiClient.postSecondHand(content, imageId, postType, title, summary, loc, clipId, allowPhone, tagId, entry, issueId, typeId, tradeType, salePrice, oldPrice, qualityLevel, areaId, areaName, videoType);
    }

    public ArticleEditText getEditTextArticle(String articleId)
            throws HttpException, ApiException {
        // The stored text of articleId, for editing.
        return apiClient.getEditTextArticle(articleId);
    }

    public ActionMessage updateArticle(String paramsJson, String articleJson,
                                       String valuesJson, String feedIdsJson, String imagesJson,
                                       String articleItemId, String itemMax, int type)
            throws HttpException, ApiException {
        // The JSON parts and itemMax go to apiClient unchanged with type.
        return apiClient.updateArticle(paramsJson, articleJson, valuesJson,
                feedIdsJson, imagesJson, articleItemId, itemMax, type);
    }

    public BookmarkApps getBookmarkApps(FetchPolicy policy)
            throws IOException, NetworkException, ApiException, HttpException {

        // Bookmarks through portalService under policy.
        return portalService.getBookmarkApps(policy);
    }

    public void saveBookmarks(String bookmarkApps) throws IOException {
        // Saves the bookmark apps given as one String through portalService.
        portalService.saveBookmarkApps(bookmarkApps);
    }

    public List<MyCommentBvo> getUserComments(String userId,
                                              String aboutUserId, String afterId, String number)
            throws HttpException, ApiException {
        // afterId and number page the comments of userId about aboutUserId.
        return apiClient.getUserComments(userId, aboutUserId, afterId, number);
    }

    public CommentMessageListBvo getComment2Me(FetchPolicy policy, String pubItemId, int n, String fromMaxId) throws HttpException, ApiException, NetworkException, IOException {
        // n and fromMaxId page the list; policy picks the source.
        return messageRemoteService.getComment2Me(policy, pubItemId, n, fromMaxId);
    }

    public Message2MeListBvo getMessage2Me(FetchPolicy policy, String pubItemId, int n, String fromMaxId) throws HttpException, ApiException, NetworkException, IOException {
        // The message counterpart of getComment2Me, with the same paging.
        return messageRemoteService.getMessage2Me(policy, pubItemId, n, fromMaxId);
    }

    /**
     * Only a result of 0 changes the local user, and only non-blank fields are copied: name "x"
     * with a blank avatar updates the name and keeps the stored avatar. With no local user nothing
     * is cached, but the reply is still returned.
     */
    public ResultMessage userUpdate(String name, String avatar)
            throws HttpException, ApiException, NetworkException, IOException,
            JsonSerializeException {
        ResultMessage msg = apiClient.userUpdate(name, avatar);
        if (msg.getResult() == 0) {
            // Reads the record with FetchPolicy.LOCAL, so no request is made for the copy being
            // updated.
            VoUserMe userMe = userService.getUserMe(FetchPolicy.LOCAL);
            if (userMe != null) {
                if (StringUtils.isNotBlank(name))
                    userMe.setName(name);
                if (StringUtils.isNotBlank(avatar))
                    userMe.setAvatar(avatar);
                userService.saveUserMe(userMe);
            }
        }
        return msg;
    }

    /**
     * Same rule as the two-field form, extended to gender and birth: each is copied only when
     * non-blank and the result is 0.
     */
    public UpdateUserResult userUpdate(String name, String avatar, String gender, String birth) throws HttpException, ApiException, NetworkException, IOException, JsonSerializeException {
        UpdateUserResult result = apiClient.userUpdate(name, avatar, gender, birth);
        if (result.getResult() == 0) {
            VoUserMe userMe = userService.getUserMe(FetchPolicy.LOCAL);
            if (userMe != null) {
                if (StringUtils.isNotBlank(name))
                    userMe.setName(name);
                if (StringUtils.isNotBlank(avatar))
                    userMe.setAvatar(avatar);
                if (StringUtils.isNotBlank(gender))
                    userMe.setGender(gender);
                if (StringUtils.isNotBlank(birth))
                    userMe.setBirth(birth);
                userService.saveUserMe(userMe);
            }
        }
        return result;
    }

    /**
     * Besides the four fields, the region in the reply is saved through regionService and set on
     * the user, but only when it has a non-blank app id.
     */
    public UpdateUserResult userUpdate(String name, String avatar, String gender, String birth, String region) throws HttpException, ApiException, NetworkException, IOException, JsonSerializeException {
        UpdateUserResult result = apiClient.userUpdate(name, avatar, gender, birth, region);
        if (result.getResult() == 0) {
            VoUserMe userMe = userService.getUserMe(FetchPolicy.LOCAL);
            if (userMe != null) {
                if (StringUtils.isNotBlank(name))
                    userMe.setName(name);
                if (StringUtils.isNotBlank(avatar))
                    userMe.setAvatar(avatar);
                if (StringUtils.isNotBlank(gender))
                    userMe.setGender(gender);
                if (StringUtils.isNotBlank(birth))
                    userMe.setBirth(birth);
                // The region comes from the server's reply, not from the region argument the
                // caller sent.
                PortalRegion region1 = result.getRegion();
                if (region1 != null && StringUtils.isNotBlank(region1.getAppId())) {
                    regionService.saveRegion(region1);
                    userMe.setRegion(region1);
                }
                userService.saveUserMe(userMe);
            }
        }
        return result;
    }

    /**
     * Unlike userUpdate, the address is copied even when blank, as long as the result is 0.
     */
    public ResultMessage updateUserAddr(String addr) throws HttpException,
            ApiException, NetworkException, IOException, JsonSerializeException {
        ResultMessage msg = apiClient.updateUserAddr(addr);
        if (msg.getResult() == 0) {
            VoUserMe userMe = userService.getUserMe(FetchPolicy.LOCAL);
            if (userMe != null) {
                userMe.setAddr(addr);
                userService.saveUserMe(userMe);
            }
        }
        return msg;
    }

    /**
     * Tests getCode() rather than getResult(); the description is copied to the local user as
     * given, blank or not.
     */
    public ActionMessage updateUserDesc(String desc) throws ApiException,
            HttpException, NetworkException, IOException,
            JsonSerializeException {
        ActionMessage am = apiClient.updateUserDesc(desc);
        if (am.getCode() == 0) {
            VoUserMe userMe = userService.getUserMe(FetchPolicy.LOCAL);
            if (userMe != null) {
                userMe.setDesc(desc);
                userService.saveUserMe(userMe);
            }
        }
        return am;
    }

    /**
     * Makes no request: only the stored user record changes, despite the network exceptions in the
     * throws clause.
     */
    public void updateUserShop(int shop) throws HttpException, ApiException,
            NetworkException, IOException, JsonSerializeException {
        VoUserMe userMe = userService.getUserMe(FetchPolicy.LOCAL);
        if (userMe != null) {
            userMe.setShop(shop);
            userService.saveUserMe(userMe);
        }
    }

    /**
     * Local only, like updateUserShop: score replaces the stored user's score.
     */
    public void updateUserScore(VoScore score) throws HttpException,
            ApiException, NetworkException, IOException, JsonSerializeException {
        VoUserMe userMe = userService.getUserMe(FetchPolicy.LOCAL);
        if (userMe != null) {
            userMe.setScore(score);
            userService.saveUserMe(userMe);
        }
    }

    /**
     * The message of a successful reply is the token: result 0 with a non-blank message writes it
     * into the stored user.
     */
    public VoActionResult updateUserImToken() throws ApiException, HttpException, NetworkException, IOException, JsonSerializeException {
        VoActionResult result = apiClient.updateUserImToken();
        if (result.getResult() == 0 && StringUtils.isNotBlank(result.getMessage())) {
            VoUserMe userMe = userService.getUserMe(FetchPolicy.LOCAL);
            if (userMe != null) {
                userMe.setImToken(result.getMessage());
                userService.saveUserMe(userMe);
            }
        }
        return result;
    }

    /**
     * Same as updateUserImToken, but the code must be 0 and the token is taken from getData().
     */
    public DataMessage getImToken() throws ApiException, HttpException, NetworkException, IOException, JsonSerializeException {
        DataMessage result = apiClient.getImToken();
        if (result.getCode() == 0 && StringUtils.isNotBlank(result.getData())) {
            VoUserMe userMe = userService.getUserMe(FetchPolicy.LOCAL);
            if (userMe != null) {
                userMe.setImToken(result.getData());
                userService.saveUserMe(userMe);
            }
        }
        return result;
    }

    /**
     * claimAward passes through with the token as given.
     */
    public ActionMessage commitToken(String token, String claimAward)
            throws HttpException, ApiException {
        return apiClient.commitToken(token, claimAward);
    }

    /**
     * Commits token data through apiClient.
     */
    public ActionMessage commitTokenData(String token) throws HttpException,
            ApiException {
        return apiClient.commitTokenData(token);
    }

    /**
     * type and afterId page the users of appId.
     */
    public DiscoverUsers getDiscoverUsers(String appId, String order,
                                          String type, String afterId) throws HttpException, ApiException {
        return apiClient.getDiscoverUsers(appId, order, type, afterId);
    }

    /**
     * The paged form without type.
     */
    public DiscoverUsers getDiscoverUsersPage(String appId, String order,
                                              String afterId) throws HttpException, ApiException {
        return apiClient.getDiscoverUsersPage(appId, order, afterId);
    }

    /**
     * The members of group gid, from next (null: the first page).
     */
    public DiscoverUsers getMpMembers(String gid, String next, String dst) throws HttpException, ApiException {
        return apiClient.getMpMembers(gid, next, dst);
    }

    public GroupMetas getGroupMetas(String appId, String type, String afterId)
            throws HttpException, ApiException {
        // Groups of appId of one type, from afterId.
        return apiClient.getGroupMetas(appId, type, afterId);
    }

    /**
     * The groups to discover in app id, size of them from next.
     */
    public GroupMetas getDiscoverGroups(String id, String next, String size) throws HttpException, ApiException {
        return apiClient.getDiscoverGroups(id, next, size);
    }

    public BindUser bindUser(String userId, String appId, String appType,
                             String openId, String token, String email) throws HttpException,
            ApiException {
        // All six binding values pass to apiClient as given.
        return apiClient.bindUser(userId, appId, appType, openId, token, email);
    }

    public BindUser bindUserThird(String userId, String appId,
                                  String appType, String openId, String updateType, String appKey)
            throws HttpException, ApiException {
        // updateType and appKey go along with the third-party ids.
        return apiClient.bindUserThird(userId, appId, appType, openId, updateType, appKey);
    }

    /**
     * The vendor's account (provider, its id pid, name and avatar) bound to a user of the app.
     */
    public BindUser userBind(String provider, String pid, String userName, String avatar, String token,
                             String image) throws HttpException, ApiException {
        return apiClient.userBind(provider, pid, userName, avatar, token, image);
    }

    /**
     * The WeChat account (openid and unionid of the app wpAppid, nickname and avatar) bound to a
     * user of the app.
     */
    public BindUser wxuserBind(String wpname, String wpAppid, String openid, String unionid, String nickname,
                               String avatar) throws HttpException, ApiException {
        return apiClient.wxuserBind(wpname, wpAppid, openid, unionid, nickname, avatar);
    }

    public WxAccessToken getWxAccessToken(String type, String appId,
                                          String appKey, String authCode) throws HttpException,
            ApiException {
        // authCode is traded for an access token through apiClient; nothing is stored here.
        return apiClient.getWxAccessToken(type, appId, appKey, authCode);
    }

    public WxUserInfo getWxUserInfo(String accessToken, String openId)
            throws HttpException, ApiException {
        // Uses the token and openId from getWxAccessToken to read the user's profile.
        return apiClient.getWxUserInfo(accessToken, openId);
    }

    public VoSendSmsResult memberSendSms(int type, String card,
                                         String token, String appId) throws HttpException, ApiException {
        // type is an int code for which SMS to send, passed as given.
        return apiClient.memberSendSms(type, card, token, appId);
    }

    public AppStartup loginStartup(String phone, String pwd)
            throws HttpException, ApiException {
        // The reply is saved only when its result is 0; no auth reset follows, unlike getStartup.
        AppStartup startup = apiClient.loginStartup(phone, pwd);
        if (startup != null) {
            if (startup.getResult() == 0)
                applyStartup(startup);
        }
        return startup;
    }

    public AppStartup resetPasswordStartup(String token, String appId)
            throws HttpException, ApiException {
        // Saves the reply through applyStartup with no result or auth check.
        AppStartup startup = apiClient.resetPasswordStartup(token, appId);
        applyStartup(startup);
        return startup;
    }

    public MemberVerifyMeta memberVerify(String card, String token)
            throws HttpException, ApiException {
        // Verifies card with token; the overload below adds appId.
        return apiClient.memberVerify(card, token);
    }

    public MemberVerifyMeta memberVerify(String card, String token, String appId)
            throws HttpException, ApiException {
        return apiClient.memberVerify(card, token, appId);
    }

    public ActionMessage memberSetPwd(String token, String pwd1, String pwd2)
            throws HttpException, ApiException {
        // Both passwords go to apiClient as given; they are not compared here.
        return apiClient.memberSetPwd(token, pwd1, pwd2);
    }

    public ActionMessage memberChgPwd(String password, String newPassword)
            throws HttpException, ApiException {
        // Old and new password pass to apiClient unchanged.
        return apiClient.memberChgPwd(password, newPassword);
    }

    public AppStartup registerStartup(String auth, String password,
                                      String token, String pushExtras, String ref) throws ApiException,
            HttpException {
        // Saves the reply, then resets the auth state on auth 0, in the same order as getStartup.
        AppStartup startup = apiClient.registerStartup(auth, password, token, pushExtras, ref);
        applyStartup(startup);

        if (startup != null && startup.getAuth() == 0) {
            apiClient.resetAuthState();
        }

        return startup;
    }

    public ActionMessageWithToken loginWithToken(String auth, String password, String name, String gender, String ref) throws ApiException, HttpException {
        // Returns the server's reply only; unlike the startup calls, nothing is saved through the
        // services.
        return apiClient.loginWithToken(auth, password, name, gender, ref);
    }

    /**
     * Binds the third-party account (openId, thirdId of source) to the signed-in user.
     */
    public ActionMessageWithToken memberBind(String openId, String thirdId, String source, String type,
                                             String appId) throws ApiException, HttpException {
        return apiClient.memberBind(openId, thirdId, source, type, appId);
    }

    /**
     * Binds the phone, confirmed with the code sent to it, to the signed-in account, with the
     * name and password where they are given.
     */
    public ActionMessageWithToken bindPhone(String phone, String name, String password, String verifyCode,
                                            String targetId) throws ApiException, HttpException {
        return apiClient.bindPhone(phone, name, password, verifyCode, targetId);
    }

    public AppStartup bindStartup(String phone, String name, String appId,
                                  String appToken) throws ApiException, HttpException {
        // Saves the reply and resets auth on auth 0, the same two steps as getStartup and
        // registerStartup.
        AppStartup startup = apiClient.bindStartup(phone, name, appId, appToken);
        applyStartup(startup);

        if (startup != null && startup.getAuth() == 0) {
            apiClient.resetAuthState();
        }

        return startup;
    }

    public ActionMessage memberCheck(String auth) throws ApiException,
            HttpException {
        // Checks whether auth is already registered.
        return apiClient.memberCheck(auth);
    }

    public ActionMessage memberCheckPhone(String phone) throws HttpException,
            ApiException {
        // The phone-number form of memberCheck.
        return apiClient.memberCheckPhone(phone);
    }

    public ActionMessage memberInfo() throws ApiException, HttpException {
        return apiClient.memberInfo();
    }

    public ActionMessage userAdDel() throws HttpException, ApiException {
        // Deletes the user's ad through apiClient.
        return apiClient.userAdDel();
    }

    public ActionMessage userAdSave(String fileCode, String adUrl,
                                    String path, String title, int type, String appId)
            throws HttpException, ApiException {
        // type is an int; the other values identify the ad file, link, path and app.
        return apiClient.userAdSave(fileCode, adUrl, path, title, type, appId);
    }

    public ActionMessage userAgree(String userId, int type)
            throws HttpException, ApiException {
        // type is an int passed as given with userId.
        return apiClient.userAgree(userId, type);
    }

    public Messages getMessages(FetchPolicy policy, String topicId,
                                String unreadOnly, String newestFirst, String days)
            throws HttpException, NetworkException, ApiException, IOException {
        // unreadOnly, newestFirst and days are Strings passed through to messagesService.
        return messagesService.getMessages(policy, topicId, unreadOnly, newestFirst, days);
    }

    /**
     * The messages of user uid of one type, from next (null for the first page), with dst as the
     * caller gives it.
     */
    public Messages getUserMessages(FetchPolicy policy, String uid, String type, String next, String dst)
            throws HttpException, NetworkException, ApiException, IOException {
        return messagesService.getUserMessages(policy, uid, type, next, dst);
    }

    public HostQueryResult getHost() throws HttpException, ApiException {
        // Asks the server which host to use.
        return apiClient.getHost();
    }

    public String getHostVerify(String host) throws HttpException,
            ApiException {
        // Returns the verification reply for host as text.
        return apiClient.getHostVerify(host);
    }

    public ActionMessage mpClear(String articleId) throws HttpException,
            ApiException {
        // Clears article articleId in the chat through apiClient.
        return apiClient.mpClear(articleId);
    }

    public ActionMessage mpRemove(String topicId) throws HttpException,
            ApiException {
        return apiClient.mpRemove(topicId);
    }

    public ActionMessage mpDelete(String articleId, String keyWord)
            throws HttpException, ApiException {
        // keyWord goes with articleId to apiClient.
        return apiClient.mpDelete(articleId, keyWord);
    }

    public ActionMessage mpApply(String topicId) throws HttpException,
            ApiException {
        return apiClient.mpApply(topicId);
    }

    public GroupMeta mpGroup(String msgId) throws HttpException, ApiException {
        // The group of message msgId.
        return apiClient.mpGroup(msgId);
    }

    public DiscoverUsers getUsersByLocation(String gender, String distance,
                                            String type) throws HttpException, ApiException {
        // gender, distance and type are Strings passed as given.
        return apiClient.getUsersByLocation(gender, distance, type);
    }

    /**
     * The users near loc (the list id, from next).
     */
    public DiscoverUsers getNearbyUsers(String id, String next, String loc) throws HttpException, ApiException {
        return apiClient.getNearbyUsers(id, next, loc);
    }

    public ActionMessage userRemoveComment(String msgId) throws HttpException,
            ApiException {
        // Removes the user's comment msgId.
        return apiClient.userRemoveComment(msgId);
    }

    public ActionMessage userRemoveItem(String msgId) throws HttpException,
            ApiException {
        return apiClient.userRemoveItem(msgId);
    }

    public OrderDefaultsMeta getOrderDefaults() throws HttpException,
            ApiException {
        // The default order values from apiClient.
        return apiClient.getOrderDefaults();
    }

    public OrderItemMetas getOrderItemMetas(String order, String payType)
            throws HttpException, ApiException {
        // Order items of order for payType.
        return apiClient.getOrderItemMetas(order, payType);
    }

    public OrderItemMetas getOrderItems(String status, String afterId,
                                        String parentOrderId) throws HttpException, ApiException {
        // status and afterId page the items under parentOrderId.
        return apiClient.getOrderItems(status, afterId, parentOrderId);
    }

    /**
     * The user's own order items, from next, asked in the user's session.
     */
    public OrderItemMetas loadOrderItems(String userId, String next, String sessionId)
            throws HttpException, ApiException {
        return apiClient.loadOrderItems(userId, next, sessionId);
    }

    public OrderItemMetas getOrderItemsByStatus(String status, String parentOrderId, String orderId, String prodctType) throws HttpException, ApiException {
        // Four filters, including the product type, go to apiClient unchanged.
        return apiClient.getOrderItemsByStatus(status, parentOrderId, orderId, prodctType);
    }

    public OrderItemMeta orderItemCreate(String usename, String mobile,
                                         String logo, String company, String address,
                                         String desc, String lat, String lng, String wechat,
                                         String productName, String openingHour, String price, String priceVslash,
                                         String expdate, String price2, String count, String count2,
                                         String coupon)
            throws HttpException, ApiException {
        // Goes to the eighteen-argument createOrderItem; createOrderItem on this facade uses a
        // nineteen-argument overload of that apiClient method.
        return apiClient.createOrderItem(usename, mobile, logo, company,
                address, desc, lat, lng, wechat,
                productName, openingHour, price, priceVslash, expdate,
                price2, count, count2, coupon);
    }

    public OrderRemoveMeta removeOrder(String parentOrderId, String reason) throws HttpException, ApiException {
        // reason goes with parentOrderId to apiClient.
        return apiClient.removeOrder(parentOrderId, reason);
    }

    /**
     * Removes the user's own order item itemId; reason as the delete screen gives it ("0" asks
     * first, "1" confirms).
     */
    public OrderRemoveMeta orderItemRemove(String itemId, String reason) throws HttpException, ApiException {
        return apiClient.orderItemRemove(itemId, reason);
    }

    /**
     * Saves the user's own order item itemId with the fields of its edit screen.
     */
    public OrderItemMeta orderItemUpdate(String usename, String mobile, String logo, String company, String address,
                                         String desc, String lat, String lng, String wechat, String itemId,
                                         String productName, String openingHour, String price, String priceVslash,
                                         String expdate, String price2, String count, String count2, String coupon)
            throws HttpException, ApiException {
        return apiClient.orderItemUpdate(usename, mobile, logo, company, address, desc, lat, lng, wechat, itemId,
                productName, openingHour, price, priceVslash, expdate, price2, count, count2, coupon);
    }

    public OrderItemMeta createOrderItem(String orderId, String itemJson, String deliveryPay, String deliveryPayType, String deliveryJson, String paymentType, String payment, String cutFicket, String cutIntegral, String outTradeNo, String remark, String workDay, String recipientJson, String customerJson, String address, String contact, String phoneNo, String extend, String shopJson) throws HttpException, ApiException {
        // The nineteen-argument apiClient.createOrderItem, a different overload from the one
        // orderItemCreate uses.
        return apiClient.createOrderItem(orderId, itemJson, deliveryPay, deliveryPayType, deliveryJson, paymentType, payment, cutFicket, cutIntegral, outTradeNo, remark, workDay, recipientJson, customerJson, address, contact, phoneNo, extend, shopJson);
    }

    public OrderItemMeta getOrderItem(String orderItemId)
            throws HttpException, ApiException {
        // One order item by id.
        return apiClient.getOrderItem(orderItemId);
    }

    public OrderOrderMeta placeOrder(String addressId, String productId,
                                      String combId, String orderQuantity, String orderAmount,
                                      String couponId, String payType,
                                      String orderRemark) throws HttpException, ApiException {
        // The facade name differs from the call: placeOrder sends apiClient.createOrder with the
        // eight values in the same order.
        return apiClient.createOrder(addressId, productId, combId, orderQuantity,
                orderAmount, couponId, payType, orderRemark);
    }

    public OrderOrderMeta getOrderOrderMeta(String orderId)
            throws HttpException, ApiException {
        // The order by orderId; getOrderOrder below looks one up by parentOrderId.
        return apiClient.getOrderOrderMeta(orderId);
    }

    public ActionMessage finishOrder(String orderItemId) throws HttpException,
            ApiException {
        // Marks orderItemId finished.
        return apiClient.finishOrder(orderItemId);
    }

    public ActionMessage postOrder(String orderItemId) throws HttpException,
            ApiException {
        // Posts orderItemId through apiClient.
        return apiClient.postOrder(orderItemId);
    }

    public OrderOrderMeta getOrderOrder(String parentOrderId)
            throws HttpException, ApiException {
        return apiClient.getOrderOrder(parentOrderId);
    }

    public OrderOrderMetas loadOrderPlacedList(String groupId, String orderId,
                                          String next, String productId) throws HttpException, ApiException {
        // The facade name differs from the call: this is apiClient.getOrderOrders with the four
        // values unchanged.
        return apiClient.getOrderOrders(groupId, orderId, next, productId);
    }

    public OrderOrderMetas orderGroupOrders(String parentId, String n)
            throws HttpException, ApiException {
        // n is the count as a String.
        return apiClient.orderGroupOrders(parentId, n);
    }

    public OrderProductMeta createProduct(String productType,
                                          String productName, String productStatus, String desc,
                                          String expire, String startTime, String endTime,
                                          int enablePackages, int packageDay, String listPrice,
                                          int canCancel, int cancelApplyDay,
                                          int autoCancelMinutes, String contactJson, String tagId,
                                          String areaId, int isHot, String contents, int rangeType)
            throws HttpException, ApiException {
        // The nineteen values go to apiClient in the same order; the int ones are switches, day
        // counts and minutes as their names say.
        return apiClient.createProduct(productType, productName, productStatus, desc,
                expire, startTime, endTime, enablePackages, packageDay,
                listPrice, canCancel, cancelApplyDay, autoCancelMinutes,
                contactJson, tagId, areaId, isHot, contents, rangeType);
    }

    public ActionMessage orderNotice(String deliveryFrom)
            throws HttpException, ApiException {
        // Sends a notice for deliveryFrom.
        return apiClient.orderNotice(deliveryFrom);
    }

    public ActionMessage orderReminder(String deliveryFrom)
            throws HttpException, ApiException {
        // Sends a reminder for deliveryFrom.
        return apiClient.orderReminder(deliveryFrom);
    }

    public ActionMessage setAutoConfirm(String paymentInfoJson,
                                        boolean clearAllBanks) throws HttpException, ApiException {
        // paymentInfoJson is passed as JSON text; clearAllBanks goes along as a flag.
        return apiClient.setAutoConfirm(paymentInfoJson, clearAllBanks);
    }

    public ActionMessage setAutoRefund(String paymentInfoJson,
                                       boolean clearAllBanks) throws HttpException, ApiException {
        // Same shape as setAutoConfirm, for refunds.
        return apiClient.setAutoRefund(paymentInfoJson, clearAllBanks);
    }

    public ActionMessage setAutoReceive(String paymentInfoJson,
                                        boolean clearAllExpress) throws HttpException, ApiException {
        // The flag here is clearAllExpress.
        return apiClient.setAutoReceive(paymentInfoJson, clearAllExpress);
    }

    public OrderProductMetas loadProducts(String userId, String clipId,
                                             boolean desc, String next, String name, String categoryId,
                                             String startDate, String endDate, String status) throws HttpException,
            ApiException {
        // The facade name differs from the call: this is apiClient.getOrderProductMetas with all
        // nine filters.
        return apiClient.getOrderProductMetas(userId, clipId, desc, next, name, categoryId,
                startDate, endDate, status);
    }

    public ProductListClipsMeta productListClips(String productId, boolean cook)
            throws HttpException, ApiException {
        // cook is passed as the flag given.
        return apiClient.productListClips(productId, cook);
    }

    public ActionMessage productApplyClip(String productId, String clipId)
            throws HttpException, ApiException {
        // Applies productId to clipId.
        return apiClient.productApplyClip(productId, clipId);
    }

    public List<ClipMeta> loadProductClips() throws HttpException,
            ApiException {
        // The clips that products can go to.
        return apiClient.loadProductClips();
    }

    public OrderProductMeta productInfo(String productId)
            throws HttpException, ApiException {
        // The product by productId.
        return apiClient.productInfo(productId);
    }

    public Map<String, String> getCommitmentInfo(String orderJson)
            throws HttpException, ApiException {
        // orderJson is sent as given; the reply is a String map.
        return apiClient.getCommitmentInfo(orderJson);
    }

    public ShareInfoMeta getShareInfo(String productId) throws HttpException,
            ApiException {
        // Share info of productId.
        return apiClient.getShareInfo(productId);
    }

    public ActionMessage productRequestNotice(String orderId,
                                              int enable_notice) throws HttpException, ApiException {
        // enable_notice is an int passed as given.
        return apiClient.productRequestNotice(orderId, enable_notice);
    }

    public ActionMessage productReceiveNotice(String orderId)
            throws HttpException, ApiException {
        return apiClient.productReceiveNotice(orderId);
    }

    public Contact contactGet() throws HttpException, ApiException {
        // The contact straight from the server; getUserContact below goes through userService with
        // a fetch policy.
        return apiClient.contactGet();
    }

    public Contact getUserContact(String itemId, FetchPolicy policy) throws HttpException, ApiException, IOException, NetworkException {
        // Reads the contact through userService, the store contactUpdate writes to.
        return userService.getContact(itemId, policy);
    }

    public Contact contactUpdate(String name, String mobile, String address)
            throws HttpException, ApiException, IOException, NetworkException,
            JsonSerializeException {
        // The contact is saved locally only when the reply has one with a non-null user id.
        Contact contact = apiClient.contactUpdate(name, mobile, address);
        if (contact != null && contact.getUserId() != null) {
            userService.saveContact(contact);
        }
        return contact;
    }

    public ActionMessage orderLike(String orderId) throws HttpException,
            ApiException {
        // Likes orderId through apiClient.
        return apiClient.orderLike(orderId);
    }

    public ActionMessage orderUnlike(String orderId) throws HttpException,
            ApiException {
        // Unlikes orderId through apiClient.
        return apiClient.orderUnlike(orderId);
    }

    public OrderItemMetas getOrderItemsPage(String status, String pageStart)
            throws HttpException, ApiException {
        // pageStart pages the items of status.
        return apiClient.getOrderItemsPage(status, pageStart);
    }

    public Map<String, String> getProductPrices(List<String> productList)
            throws HttpException, ApiException {
        // productList goes to apiClient as given; the reply is a String map.
        return apiClient.getProductPrices(productList);
    }

    public OrderItemMeta orderOpenMember(String productId, String tagId)
            throws HttpException, ApiException {
        // Opens a membership of productId under tagId.
        return apiClient.orderOpenMember(productId, tagId);
    }

    public ActionMessage orderJoinMember(String parentId)
            throws HttpException, ApiException {
        // Joins the membership parentId.
        return apiClient.orderJoinMember(parentId);
    }

    public ActionMessage orderRemoveMember(String orderItemId)
            throws HttpException, ApiException {
        // Removes orderItemId from its membership.
        return apiClient.orderRemoveMember(orderItemId);
    }

    public OrderMemberMetas orderMembers(String parentId, String n)
            throws HttpException, ApiException {
        // n is the count as a String.
        return apiClient.orderMembers(parentId, n);
    }

    public VoSendSmsResult smsCheck(String code) throws HttpException,
            ApiException {
        // Checks an SMS code through apiClient.
        return apiClient.smsCheck(code);
    }

    public ActionMessage refundApply(String orderId) throws HttpException,
            ApiException {
        // Applies for a refund of orderId.
        return apiClient.refundApply(orderId);
    }

    public ActionMessage refundComplain(String orderId, String notice)
            throws HttpException, ApiException {
        // notice goes with the complaint about orderId.
        return apiClient.refundComplain(orderId, notice);
    }

    public ActionMessage refundConfirm(String orderId) throws HttpException,
            ApiException {
        // Confirms the refund of orderId.
        return apiClient.refundConfirm(orderId);
    }

    public ActionMessage refundDeny(String orderId) throws HttpException,
            ApiException {
        // Denies the refund of orderId.
        return apiClient.refundDeny(orderId);
    }

    public ActionMessage orderCancel(String orderId, String reason,
                                     String notice) throws HttpException, ApiException {
        // reason and notice are passed as given.
        return apiClient.orderCancel(orderId, reason, notice);
    }

    public List<String> getCancelReasons() throws HttpException, ApiException {
        // The cancel reasons from the server.
        return apiClient.getCancelReasons();
    }

    public ProductReviewMetas getReviews(String productId, String afterId,
                                         boolean desc) throws HttpException, ApiException {
        // desc orders the reviews; afterId pages them.
        return apiClient.getReviews(productId, afterId, desc);
    }

    public ActionMessage addReview(String productId, String orderItemId,
                                   String text, String images, int score) throws HttpException,
            ApiException {
        // score is an int; images is one String.
        return apiClient.addReview(productId, orderItemId, text, images, score);
    }

    public ActionMessage removeReview(String productId, String reviewId)
            throws HttpException, ApiException {
        // Removes reviewId of productId.
        return apiClient.removeReview(productId, reviewId);
    }

    public AccountInfoMeta accountInfo(String account) throws HttpException,
            ApiException {
        // The account info for account.
        return apiClient.accountInfo(account);
    }

    public AccountInfoMeta accountSet(String account, String paymentType,
                                      String username, String phone, String idCard, String cityId,
                                      String bankInfoJson) throws HttpException, ApiException {
        // bankInfoJson is passed as JSON text with the other six values.
        return apiClient.accountSet(account, paymentType, username, phone,
                idCard, cityId, bankInfoJson);
    }

    public void accountRemoveBankCard(Object tag, String bankJson, e<VoActionResult> callback) {
        // tag and callback go to apiClient with bankJson; nothing is returned here.
        apiClient.accountRemoveBankCard(tag, bankJson, callback);
    }

    public VoSendSmsResult accountSms(String account) throws HttpException,
            ApiException {
        // Sends the account's SMS code.
        return apiClient.accountSms(account);
    }

    public AccountInfoMeta withdrawApply(String smsCode, String accountId,
                                         Float amount, String bankInfoJson) throws HttpException,
            ApiException {
        // amount is a boxed Float passed through as is, null included.
        return apiClient.withdrawApply(smsCode, accountId, amount, bankInfoJson);
    }

    public OrderWithdrawMetas getWithdrawMetas(String accountId, int count,
                                               String orderItemId, String offset) throws HttpException,
            ApiException {
        // count and offset page the withdrawals.
        return apiClient.getWithdrawMetas(accountId, count, orderItemId, offset);
    }

    /**
     * The withdrawals of account accountId in one status (-1 for all), size of them from next.
     */
    public OrderWithdrawMetas withdrawList(String accountId, int status, String next, String size)
            throws HttpException, ApiException {
        return apiClient.withdrawList(accountId, status, next, size);
    }

    public List<BankInfoMeta> withdrawBanks() throws HttpException,
            ApiException {
        // The list of banks for withdrawals.
        return apiClient.withdrawBanks();
    }

    public ActionMessage orderSetOnlinePay(String rechargeFee,
                                           boolean allPayments) throws HttpException, ApiException {
        // allPayments goes along with rechargeFee.
        return apiClient.orderSetOnlinePay(rechargeFee, allPayments);
    }

    public ActionMessage orderSetCashPay(String rechargeFee,
                                         boolean canCash) throws HttpException, ApiException {
        // canCash goes along with rechargeFee.
        return apiClient.orderSetCashPay(rechargeFee, canCash);
    }

    public VoActionResult grabSubscribe(String body) throws HttpException, ApiException {
        // body is sent as given.
        return apiClient.grabSubscribe(body);
    }

    public DiscountMeta orderGetDiscount(String couponId, String products,
                                         int cutIntegral) throws HttpException, ApiException {
        // cutIntegral is an int; products is one String.
        return apiClient.orderGetDiscount(couponId, products, cutIntegral);
    }

    public ShareStatMeta orderGetShareStat(String parentItemId)
            throws HttpException, ApiException {
        // Share statistics of parentItemId.
        return apiClient.orderGetShareStat(parentItemId);
    }

    public Map<String, String> getProductStocks(final List<String> productList)
            throws HttpException, ApiException {
        // Same shape as getProductPrices: a list in, a String map out.
        return apiClient.getProductStocks(productList);
    }

    public OrderItemMetas getServiceOrders(FetchPolicy policy, String decStatus) throws HttpException, ApiException, IOException, NetworkException {
        // decStatus and policy go to orderService.
        return orderService.getServiceOrders(policy, decStatus);
    }

    /**
     * The order items whose member cards the user holds, from next (null for the first page).
     */
    public OrderItemMetas myMemberCards(FetchPolicy policy, String next) throws HttpException, ApiException, IOException, NetworkException {
        return orderService.getMemberCards(policy, next);
    }

    public ActionMessage memberGroupNotice(String key, String body)
            throws HttpException, ApiException {
        // key and body are sent unchanged.
        return apiClient.memberGroupNotice(key, body);
    }

    public SpCatList loadSpCatList(FetchPolicy policy) throws ApiException,
            HttpException, NetworkException, IOException {
        // The category list through spService under policy.
        return spService.getSpCatList(policy);
    }

    public SpItemList getSpItems(FetchPolicy policy, ApiSource source,
                                 String cat, String geo) throws ApiException, HttpException,
            NetworkException, IOException {
        // cat and geo narrow the items; source and policy pick where they come from.
        return spService.getSpItems(policy, source, cat, geo);
    }

    /**
     * The items of category cat, from next ("0" for the first page).
     */
    public SpItemList fetchSpItems(FetchPolicy policy, ApiSource source, String cat, String next)
            throws ApiException, HttpException, NetworkException, IOException {
        // next pages the items of cat.
        return spService.fetchSpItems(policy, source, cat, next);
    }

    public void saveSpItems(String cat, SpItemList items)
            throws JsonSerializeException, IOException {
        // Stores items under cat through spService.
        spService.saveSpItems(cat, items);
    }

    public ActionMessage spOrder(String itemId) throws HttpException,
            ApiException {
        // Orders itemId through apiClient directly.
        return apiClient.spOrder(itemId);
    }

    public ActionMessage spCancel(String itemId) throws HttpException,
            ApiException {
        // Cancels the order of itemId.
        return apiClient.spCancel(itemId);
    }

    public SpItemList getSpItemsByCat(FetchPolicy policy, String cat)
            throws ApiException, HttpException, NetworkException, IOException {
        // The items of cat through spService.
        return spService.getSpItemsByCat(policy, cat);
    }

    public void saveLikedItems(SpItemList items) throws JsonSerializeException,
            IOException {
        // Saves items through spService.saveSpItemList, with no category key, unlike saveSpItems.
        spService.saveSpItemList(items);
    }

    public Map<String, String> fetchItemStatuses(FetchPolicy policy, String itemId,
                                        List<String> items) throws ApiException, HttpException,
            NetworkException, IOException {
        // The facade name differs from the call: this reads spService.getSpMap for itemId and
        // items.
        return spService.getSpMap(policy, itemId, items);
    }

    public void saveItemStatuses(String itemId, Map<String, String> map)
            throws JsonSerializeException, IOException {
        // Writes map through spService.saveSpMap under the same itemId fetchItemStatuses reads.
        spService.saveSpMap(itemId, map);
    }

    public void removeSpItems(List<String> list) {
        // Removes the listed items through spService.
        spService.removeSpItems(list);
    }

    public List<String> getInformReasonsLocal() {
        // Returns spService.getSpItemIds and makes no request; informReasons is the call that asks
        // the server.
        return spService.getSpItemIds();
    }

    public PortalRegions getPortalRegions(String homePage, String showMore,
                                          String pid, String restFilter, String enable) throws HttpException,
            ApiException {
        // homePage, showMore, pid, restFilter and enable pass to apiClient unchanged.
        return apiClient.getPortalRegions(homePage, showMore, pid, restFilter, enable);
    }

    public PortalRegions getPortalRegionsByCode(String code, String showMore,
                                                String pid, String restFilter, String showFeature, String enable)
            throws HttpException, ApiException {
        // The by-code form, with showFeature added.
        return apiClient.getPortalRegionsByCode(code, showMore, pid, restFilter, showFeature, enable);
    }

    /**
     * The regions of app k whose names hold keyword, in area, from next.
     */
    public PortalRegions searchPortalRegions(String k, String v, String area, String keyword, String next,
                                             String s) throws HttpException, ApiException {
        return apiClient.searchPortalRegions(k, v, area, keyword, next, s);
    }

    public PortalRegion portalSetRegion(String regionId) throws HttpException, ApiException, IOException, NetworkException, JsonSerializeException {
        // A non-null region is saved through regionService and also set on the stored user, so
        // getPortalRegion and the user record agree.
        PortalRegion region = apiClient.portalSetRegion(regionId);
        if (region != null) {
            regionService.saveRegion(region);

            VoUserMe userMe = userService.getUserMe(FetchPolicy.LOCAL);
            if (userMe != null) {
                userMe.setRegion(region);
                userService.saveUserMe(userMe);
            }
        }
        return region;
    }

    public PortalRegion getPortalRegion() throws HttpException, ApiException {
        // Reads the region regionService has stored; regionService was built without a client.
        return regionService.getRegion();
    }

    public PortalStartup portalStartup(String region) throws ApiException, HttpException {
        PortalStartup startup = apiClient.portalStartup(region);
        // The startup reply is saved through applyPortalStartup before it is returned.
        applyPortalStartup(startup);
        return startup;
    }

    /**
     * Saves the build param, catching its JsonSerializeException, and then the region. The region
     * save sits outside any try, so an exception from it reaches portalStartup's caller.
     */
    private void applyPortalStartup(PortalStartup startup) {
        if (startup != null) {
            BuildParam buildParam = startup.getBuildParam();
            if (buildParam != null) {
                try {
                    resourceService.saveBuildParam(buildParam);
                } catch (JsonSerializeException e) {
                    e.printStackTrace();
                }
            }
            PortalRegion region = startup.getRegion();
            if (region != null) {
                regionService.saveRegion(region);
            }
        }
    }

    public CouponItemMeta submitCoupon(String userId, String friendId,
                                       String clipId, String orderId, String starInfo, String msg,
                                       int fromStatus, String popId) throws HttpException, ApiException {
        // The facade name differs from the call: this is the eight-argument
        // apiClient.createCoupon.
        return apiClient.createCoupon(userId, friendId, clipId, orderId, starInfo, msg,
                fromStatus, popId);
    }

    public CouponItemMeta createCoupon(String clipId, String merchantId,
                                       String name, String detail, String expire, String duration,
                                       int count) throws HttpException, ApiException {
        // The seven-argument createCoupon; count is an int.
        return apiClient.createCoupon(clipId, merchantId, name, detail, expire, duration,
                count);
    }

    public ActionMessage removeCoupon(String itemId) throws HttpException,
            ApiException {
        // The facade name differs from the call: this sends apiClient.cancelCoupon.
        return apiClient.cancelCoupon(itemId);
    }

    public CouponItemMeta removeCouponForCustomer(String couponId) throws HttpException,
            ApiException {
        // Removes the coupon couponId held for a customer.
        return apiClient.removeCouponForCustomer(couponId);
    }

    public CouponItemMetas getCouponList(String afterId, int count)
            throws HttpException, ApiException {
        // afterId and count page the coupons.
        return apiClient.getCouponList(afterId, count);
    }

    public CouponItemMetas queryCoupons(String userId, int status)
            throws HttpException, ApiException {
        // status is an int filter.
        return apiClient.queryCoupons(userId, status);
    }

    public CouponItemMetas getCouponUsers(String afterId, String queryId,
                                          String includePremature) throws HttpException, ApiException {
        // includePremature is a String flag passed as given.
        return apiClient.getCouponUsers(afterId, queryId, includePremature);
    }

    public CouponItemMetas getCouponMetas(FetchPolicy policy, int scope,
                                          String decStatus) throws HttpException, ApiException, IOException,
            NetworkException {
        // scope and decStatus go to orderService under policy.
        return orderService.getCouponMetas(policy, scope, decStatus);
    }

    /**
     * The coupons the user has taken, of one status (0 unused, 1 used), from next (null for the
     * first page).
     */
    public CouponItemMetas loadMyCoupons(FetchPolicy policy, int status, String next)
            throws HttpException, ApiException, IOException, NetworkException {
        return orderService.getMyCoupons(policy, status, next);
    }

    public void saveMyCoupons(int scope, CouponItemMetas metas)
            throws HttpException, ApiException, IOException, NetworkException {
        // Saves metas under scope through orderService.
        orderService.saveCouponMetas(scope, metas);
    }

    public CouponItemMeta getCouponForCustomer(String clipId,
                                               String customerId, String duration) throws HttpException,
            ApiException {
        // The coupon of clipId for customerId.
        return apiClient.getCouponForCustomer(clipId, customerId, duration);
    }

    public CouponItemMeta getCouponById(String couponId)
            throws HttpException, ApiException {
        // One coupon by id.
        return apiClient.getCouponById(couponId);
    }

    public CouponItemMeta previewCoupon(String param)
            throws HttpException, ApiException {
        // Previews a coupon from param.
        return apiClient.previewCoupon(param);
    }

    public OrderOrderMeta previewOrder(String param)
            throws HttpException, ApiException {
        // Previews an order from param.
        return apiClient.previewOrder(param);
    }

    public SpItem getSpShopInfo(String merchantId) throws HttpException,
            ApiException {
        // Shop info of merchantId.
        return apiClient.getSpShopInfo(merchantId);
    }

    public CouponItemMeta verifyCoupon(String parentOrderId) throws HttpException,
            ApiException {
        // Verifies the coupon of parentOrderId.
        return apiClient.verifyCoupon(parentOrderId);
    }

    public CouponClipMetas getCouponClips(String clipId, String fragment,
                                          String skip, String limit) throws HttpException, ApiException {
        // skip and limit page the coupons of clipId.
        return apiClient.getCouponClips(clipId, fragment, skip, limit);
    }

    /**
     * The coupons of a clip, of the clip's coupon type when one is given, from next.
     */
    public CouponClipMetas queryCouponClips(String clipId, String couponType, String next, String popId)
            throws HttpException, ApiException {
        return apiClient.queryCouponClips(clipId, couponType, next, popId);
    }

    public CouponItemMeta getCouponInfo(String itemId)
            throws HttpException, ApiException {
        // Coupon info by itemId.
        return apiClient.getCouponInfo(itemId);
    }

    public CouponItemMeta updateCouponParam(String orderId, String itemById,
                                            String param) throws HttpException,
            ApiException {
        // param is sent as given.
        return apiClient.updateCouponParam(orderId, itemById, param);
    }

    public ActionMessage updateCouponStatus(String orderId, String itemById,
                                            String param) throws HttpException,
            ApiException {
        // Same arguments as updateCouponParam, sent to the status call.
        return apiClient.updateCouponStatus(orderId, itemById, param);
    }

    public HashSet<String> getUserHashSet(String userId)
            throws ApiException, IOException {
        // Reads the set saved by saveUserHashSet for userId through hashSetCacheService.
        return hashSetCacheService.getUserHashSet(userId);
    }

    /**
     * A blank userId or null set returns without saving. Otherwise the set becomes JSON and is
     * saved; serialize and IO errors are printed, not thrown.
     */
    public void saveUserHashSet(String userId, HashSet<String> disabledFeatures) {
        if (StringUtils.isBlank(userId) || disabledFeatures == null)
            return;

        try {
            String json = JsonSerializer.toJson(disabledFeatures);
            hashSetCacheService.saveUserHashSet(userId, json);
        } catch (JsonSerializeException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public VoUserSign userSign() throws HttpException, ApiException {
        // Signs the user in for the day through apiClient.
        return apiClient.userSign();
    }

    public ActionMessage userSignRemind(String remind)
            throws HttpException, ApiException {
        // remind is passed as given.
        return apiClient.userSignRemind(remind);
    }

    public List<UserSignLog> getUserSignLogs(String cookie)
            throws HttpException, ApiException {
        // cookie is sent as given.
        return apiClient.getUserSignLogs(cookie);
    }

    public VoScore getUserSorce()
            throws HttpException, ApiException {
        // The user's score from apiClient.
        return apiClient.getUserSorce();
    }

    public Map<String, String> getUserSignLog(String param)
            throws HttpException, ApiException {
        // param is sent; the reply is a String map.
        return apiClient.getUserSignLog(param);
    }

    public VoUserSign userSupplementSign(boolean mode, String referTimeStr, String referScoreStr)
            throws HttpException, ApiException {
        // mode is a flag; referTimeStr and referScoreStr are passed as text.
        return apiClient.userSupplementSign(mode, referTimeStr, referScoreStr);
    }

    public VoUserSign userSignInfo() throws HttpException, ApiException {
        // The sign-in info from apiClient.
        return apiClient.userSignInfo();
    }

    public List<ScoreRuleItem> loadScoreRules(FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        // Reads through scoreService, which holds the rules applyStartup saved.
        return scoreService.getScoreRules(policy);
    }

    public List<AppPayItem> getAppPay(FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        // The pay items applyStartup saved, read through scoreService under policy.
        return scoreService.getAppPay(policy);
    }

    public AdItemMetas getAd()
            throws HttpException, ApiException {
        // The ads from apiClient.
        return apiClient.getAd();
    }

    public ArticleIssue getIssue(String issueId)
            throws HttpException, ApiException {
        // The issue issueId.
        return apiClient.getIssue(issueId);
    }

    public OrderPayParams getPayParams(String itemId, String items, String assets) throws HttpException, ApiException {
        // items and assets go with itemId to apiClient.
        return apiClient.getPayParams(itemId, items, assets);
    }

    public ActionMessage orderPayResult(String itemId, String json, String giftCard)
            throws HttpException, ApiException {
        // json and giftCard are passed as given.
        return apiClient.orderPayResult(itemId, json, giftCard);
    }

    public OrderPayParams getGrabPayParams(String itemId, String source) throws HttpException, ApiException {
        // source goes with itemId.
        return apiClient.getGrabPayParams(itemId, source);
    }

    public GrabActionMessage grabPayResult(String itemId, String price)
            throws HttpException, ApiException {
        // price is sent as text.
        return apiClient.grabPayResult(itemId, price);
    }

    public GrabBarrageMeta getGrabBarrageData(String itemId)
            throws HttpException, ApiException {
        // The barrage data of itemId.
        return apiClient.getGrabBarrageData(itemId);
    }

    public GrabWinDetailMeta grabWinDetail(String itemId, String num) throws HttpException, ApiException {
        // num is a String.
        return apiClient.grabWinDetail(itemId, num);
    }

    public List<GrabWinnerFloorMeta> getGrabWinnerFloorMetaList(String itemId) throws HttpException, ApiException {
        // The floor list of winners for itemId.
        return apiClient.getGrabWinnerFloorMetaList(itemId);
    }

    public ActionMessage doLikeToGrabWinner(String grabId, String type, String userId, String cancel)
            throws HttpException, ApiException {
        // cancel is a String passed as given.
        return apiClient.doLikeToGrabWinner(grabId, type, userId, cancel);
    }

    //加载更多中奖页面列表数据
    public GrabWinBoardMeta loadMoreGrabResultListData(String grabId, String type, String next, String count) throws HttpException, ApiException {
        // next and count page the list; all four values go to apiClient unchanged.
        return apiClient.loadMoreGrabResultListData(grabId, type, next, count);
    }

    public TopicListBeans loadTopicListData(String platformId, String subId) throws HttpException, ApiException {
        // The topics of platformId under subId.
        return apiClient.loadTopicListData(platformId, subId);
    }

    public TopicListBeans searchSubjectData(String keyword, String type, String page) throws HttpException, ApiException {
        // page is a String.
        return apiClient.searchSubjectData(keyword, type, page);
    }

    public ProductClipMetas getProductClips(String productId, String afterId,
                                            String elemsPerPage, String sort, String ascClips, String nowStr,
                                            String cond) throws HttpException, ApiException {
        // Seven values pass to apiClient in the same order.
        return apiClient.getProductClips(productId, afterId, elemsPerPage, sort, ascClips,
                nowStr, cond);
    }

    public ProductClipMetas getProductClipsByPage(String productId,
                                                  String elemsPerPage, String sort, String ascClips)
            throws HttpException, ApiException {
        return apiClient.getProductClipsByPage(productId, elemsPerPage, ascClips, sort);
    }

    /**
     * The group-buying products of channel cid from entrance, size of them from next.
     */
    public ProductClipMetas getGroupProductClips(String cid, String entrance, String size, String next)
            throws HttpException, ApiException {
        // cid, entrance, size and next go to apiClient in this order.
        return apiClient.getGroupProductClips(cid, entrance, size, next);
    }

    public GrabResultMeta getGrabResult(String articleId, String grabId, String appId) throws HttpException, ApiException {
        return apiClient.getGrabResult(articleId, appId, grabId);
    }

    public GrabWinnerMetas getGrabWinners(String grabId) throws HttpException, ApiException {
        // The winners of grabId.
        return apiClient.getGrabWinners(grabId);
    }

    public StreetMeta getStreet(String order, String priceRange,
                                String loadTags, String tagId, FetchPolicy policy,
                                ApiSource source, boolean exposeLoading) throws ApiException,
            HttpException, NetworkException, IOException {
        // exposeLoading is passed along with the filters to streetService.
        return streetService.getStreet(order, priceRange, loadTags, tagId, policy,
                source, exposeLoading);
    }

    /**
     * A column's street of shops, a page from next on, for the street code and type.
     */
    public StreetMeta fetchStreet(String cid, String next, String streetCode, String streetType,
                                  FetchPolicy policy, ApiSource source, boolean isSell) throws ApiException,
            HttpException, NetworkException, IOException {
        return streetService.fetchStreet(cid, next, streetCode, streetType, policy, source, isSell);
    }

    public ProductRecommendMeta commitProductRecommend(String productId,
                                                       String entry) throws HttpException, ApiException {
        // entry goes with productId.
        return apiClient.commitProductRecommend(productId, entry);
    }

    public LikeCommentMeta likeComment(String commentId, int direction,
                                       String step) throws HttpException, ApiException {
        // direction is an int and step a String.
        return apiClient.likeComment(commentId, direction, step);
    }

    public OrderDeliveryMeta getOrderDelivery(String orderId)
            throws HttpException, ApiException {
        // The delivery of orderId straight from the server; the overload below goes through
        // deliveryService by deliveryId.
        return apiClient.getOrderDelivery(orderId);
    }

    public OrderDeliveryMeta getOrderDelivery(FetchPolicy policy,
                                              String deliveryId) throws HttpException, IOException, ApiException,
            NetworkException {
        // Reads through deliveryService under policy, by deliveryId.
        return deliveryService.getOrderDelivery(policy, deliveryId);
    }

    public ActionMessage setOrderDelivery(String orderId,
                                          OrderDeliveryMeta meta) throws HttpException, ApiException {
        // Sends meta for orderId through apiClient.
        return apiClient.setOrderDelivery(orderId, meta);
    }

    public void updateOrderDelivery(OrderDeliveryMeta meta, String platformId) {
        // Saves meta through deliveryService under platformId; no request is made and nothing is
        // thrown.
        deliveryService.saveOrderDelivery(meta, platformId);
    }

    public ProductReferMeta getProductRefer(String userId, String appId)
            throws HttpException, ApiException {
        // Product referral of userId in appId.
        return apiClient.getProductRefer(userId, appId);
    }

    public AccountHistory getAccountHistory(String orderItemId,
                                            String afterId) throws HttpException, ApiException {
        // afterId pages the history of orderItemId.
        return apiClient.getAccountHistory(orderItemId, afterId);
    }

    public void collectPushLog(String userId, String appId, String logCallback) throws HttpException, ApiException {
        // Sends the push log and returns nothing; HttpException and ApiException reach the caller.
        apiClient.collectPushLog(userId, appId, logCallback);
    }

    public void traceOp(String param, String extend)
            throws HttpException, ApiException {
        // Reports an operation; nothing comes back.
        apiClient.traceOp(param, extend);
    }

    public void collectPayLog(String userId, String extend) throws HttpException, ApiException {
        // Sends the pay log for userId.
        apiClient.collectPayLog(userId, extend);
    }

    public void traceAction(String param) throws HttpException, ApiException {
        // Reports one action.
        apiClient.traceAction(param);
    }

    public void traceLbs(String location, int power, int alt, String extend) throws HttpException, ApiException {
        // power and alt are ints passed as given with the location.
        apiClient.traceLbs(location, power, alt, extend);
    }

    public GrabResultMeta joinGrab(String userId, String address, String appId) throws HttpException, ApiException {
        // Joins the grab for userId at address.
        return apiClient.joinGrab(userId, address, appId);
    }

    public GrabActionMessage grabCancel(String id)
            throws HttpException, ApiException {
        // Cancels the grab id.
        return apiClient.grabCancel(id);
    }

    public GrabSettingsMeta getGrabSettings()
            throws HttpException, ApiException {
        // The grab settings from apiClient.
        return apiClient.getGrabSettings();
    }

    public GrabApplyResultMeta applyGrab(String owner, String type, String title, String prefix, String key, String phone, String memo, String images, String content, String startTime, String endTime, int amount, int fee) throws HttpException, ApiException {
        // amount and fee are ints; the other eleven values are Strings.
        return apiClient.applyGrab(owner, type, title, prefix, key, phone, memo, images, content, startTime, endTime, amount, fee);
    }

    public ScoreMallRecommend getScoreMallRecommend(String back, int nextPage, String mark)
            throws HttpException, ApiException {
        // nextPage is an int page number.
        return apiClient.getScoreMallRecommend(back, nextPage, mark);
    }

    public AgreeUsersMeta getAgreeUsers(String userId, String order, String fromAgreedId)
            throws HttpException, ApiException {
        // fromAgreedId pages the agreeing users.
        return apiClient.getAgreeUsers(userId, order, fromAgreedId);
    }

    public AgreeUsersMeta getAgreeUsersByType(String userId,
                                              String fromAgreedId, String pageSize) throws HttpException,
            ApiException {
        // pageSize is a String.
        return apiClient.getAgreeUsersByType(userId, fromAgreedId, pageSize);

    }

    /**
     * The users who took part in subject sid, from next.
     */
    public AgreeUsersMeta getSubjectJoinUsers(String sid, String next, String city) throws HttpException,
            ApiException {
        return apiClient.getSubjectJoinUsers(sid, next, city);
    }

    public List<String> getHotKeywords(String key, String sizePer)
            throws HttpException, ApiException {
        // sizePer is a String.
        return apiClient.getHotKeywords(key, sizePer);
    }

    public String adView(String userId, String app_id) throws HttpException, ApiException {
        // Returns apiClient's reply as text.
        return apiClient.adView(userId, app_id);
    }

    public String feedView(String user, String action, String fkey, String feedId, String appId) throws HttpException, ApiException {
        // Reports a feed view and returns the reply as text.
        return apiClient.feedView(user, action, fkey, feedId, appId);
    }

    public AppDistrict appAppDistrictInfo()
            throws HttpException, ApiException {
        // District info of the app.
        return apiClient.appAppDistrictInfo();
    }

    public PayInfoMeta payPayInfo(String page, String orderId)
            throws HttpException, ApiException {
        // page and orderId are Strings.
        return apiClient.payPayInfo(page, orderId);
    }

    public OrderPayParams payPay(String userId, String body, String java,
                                 float price, float couponAmout) throws HttpException, ApiException {
        // price and couponAmout are floats; java is a String passed as given.
        return apiClient.payPay(userId, body, java, price, couponAmout);
    }

    public PayReportRespMeta payReportPayResult(String userId, String result, String payContent, String contentId)
            throws HttpException, ApiException {
        // result and payContent are Strings.
        return apiClient.payReportPayResult(userId, result, payContent, contentId);
    }

    public ServiceCategoryMetas listCategories(String indexId, int hot, String pagestart) throws HttpException, ApiException {
        // hot is an int; pagestart pages the list.
        return apiClient.listCategories(indexId, hot, pagestart);
    }

    public ServiceCategoryRespMeta getCategory(String catId)
            throws HttpException, ApiException {
        // The category catId.
        return apiClient.getCategory(catId);
    }

    public ProviderRespMeta getProvider(String itemId,
                                        String categoryId) throws HttpException, ApiException {
        // The provider by item and category; getProvider(accountId) further down takes one id.
        return apiClient.getProvider(itemId, categoryId);
    }

    public ServiceCategoryMetas listProviderCategories(String itemId,
                                                       String afterId) throws HttpException, ApiException {
        // afterId pages the categories of itemId.
        return apiClient.listProviderCategories(itemId, afterId);
    }

    public ProductMetas getProductMetas(String utilAdjustCode,
                                        String attachments, int code, int rating, String format,
                                        int isAll) throws HttpException, ApiException {
        // The six-argument form; the seven-argument getProductMetas further down takes other
        // arguments.
        return apiClient.getProductMetas(utilAdjustCode, attachments, code, rating, format,
                isAll);
    }

    /**
     * The products of provider providerId in category scategory_id, page page of count, with the
     * facets sfacets and pri as the caller gives them.
     */
    public ProductMetas listProviderProducts(String providerId, String scategory_id, int page, int count,
                                             String sfacets, int pri) throws HttpException, ApiException {
        return apiClient.listProviderProducts(providerId, scategory_id, page, count, sfacets, pri);
    }

    public ProviderMetas getProviderMetas(String searchMode, String num,
                                          String recommendProvider, int distance, int code,
                                          String format, int rating, String location,
                                          String recommendCoupon) throws HttpException, ApiException {
        // Nine values go to apiClient in the same order.
        return apiClient.getProviderMetas(searchMode, num, recommendProvider, distance, code, format, rating, location, recommendCoupon);
    }

    /**
     * The providers of type stype in category scategory_id near location, page page of count, with
     * the facets sfacets, pri, scriteria and riders_lng_lat as the caller gives them.
     */
    public ProviderMetas listProviders(String stype, String scategory_id, String location, int page, int count,
                                       String sfacets, int pri, String scriteria, String riders_lng_lat)
            throws HttpException, ApiException {
        return apiClient.listProviders(stype, scategory_id, location, page, count, sfacets, pri, scriteria,
                riders_lng_lat);
    }

    public ProductRespMeta getProduct(String itemId, String utilAdjustCode) throws HttpException, ApiException {
        // The two-argument form; getProduct(id) further down takes one id.
        return apiClient.getProduct(itemId, utilAdjustCode);
    }

    public ProductMetas getProductMetas(String originCode, String utilAdjustCode, int code, int i, String itemId, int i1, String couponId) throws HttpException, ApiException {
        // The seven-argument form with couponId last.
        return apiClient.getProductMetas(originCode, utilAdjustCode, code, i, itemId, i1, couponId);
    }

    /**
     * The products under parentId of one productType in category categoryId, page page of count,
     * with pri and stype as the caller gives them.
     */
    public ProductMetas listProducts(String parentId, String productType, int page, int count, String categoryId,
                                     int pri, String stype) throws HttpException, ApiException {
        return apiClient.listProducts(parentId, productType, page, count, categoryId, pri, stype);
    }

    public ReviewMetas getReviewMetas(String utilAdjustCode, int code, int i, String itemId, int i1, String couponId) throws HttpException, ApiException {
        // Six values in the same order, couponId last.
        return apiClient.getReviewMetas(utilAdjustCode, code, i, itemId, i1, couponId);
    }

    /**
     * The reviews of product product_id, page page of count, of one level, with pri and stype as
     * the caller gives them.
     */
    public ReviewMetas listProductReviews(String product_id, int page, int count, String level, int pri,
                                          String stype) throws HttpException, ApiException {
        return apiClient.listProductReviews(product_id, page, count, level, pri, stype);
    }

    public ReviewMetas getReviewMetasByProduct(String friendCode2, String utilAdjustCode, int code, int i, String itemId, int i1, String couponId) throws HttpException, ApiException {
        // The form with friendCode2 first.
        return apiClient.getReviewMetasByProduct(friendCode2, utilAdjustCode, code, i, itemId, i1, couponId);
    }

    /**
     * The reviews of provider providerId (of its product productId when one is given), page page of
     * count, with stype, pri and level as the caller gives them.
     */
    public ReviewMetas listReviews(String providerId, String productId, int page, int count, String stype, int pri,
                                   String level) throws HttpException, ApiException {
        return apiClient.listReviews(providerId, productId, page, count, stype, pri, level);
    }

    /* 服务商-----------------------------------------------------------------------------------------------------------start */
    public TokenMeta getTokenInShop() throws HttpException, ApiException {
        // The shop token from apiClient.
        return apiClient.getTokenInShop();
    }

    public AddressAreaMetas getAddressAreas(String countryId) throws HttpException, ApiException {
        // The areas of countryId.
        return apiClient.getAddressAreas(countryId);
    }

    public CanFavorMeta productsCanFavor(String productId) throws HttpException, ApiException {
        // Whether productId can be favoured.
        return apiClient.productsCanFavor(productId);
    }

    public ActionMessage productsDoFavor(String productId) throws HttpException, ApiException {
        // Favours productId.
        return apiClient.productsDoFavor(productId);
    }

    public ActionMessage productsUndoFavor(String productId) throws HttpException, ApiException {
        // Removes the favour of productId.
        return apiClient.productsUndoFavor(productId);
    }

    public ActionMessage accountFavorsInvalid() throws HttpException, ApiException {
        // The invalid favours of the account.
        return apiClient.accountFavorsInvalid();
    }

    public OrderDetailMeta getOrder(String orderId) throws HttpException, ApiException {
        // The order orderId.
        return apiClient.getOrder(orderId);
    }

    /**
     * A null om gives ActionMessage(-1, "") with no request. Otherwise om is serialized; any
     * exception leaves the JSON "", and a blank JSON also gives ActionMessage(-1, ""), so -1 here
     * marks a failure found before the network.
     */
    public ActionMessage modifyOrder(String id, OrderModifyMeta om) throws HttpException, ApiException {
        if (om == null) {
            return new ActionMessage(-1, "");
        }

        String orderModifyJson = "";
        try {
            orderModifyJson = JsonSerializer.toJson(om);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(orderModifyJson)) {
            return new ActionMessage(-1, "");
        } else {
            // The JSON reaches apiClient only when non-blank; id goes with it.
            return apiClient.modifyOrder(id, orderModifyJson);
        }
    }

    public ProviderRespMeta getProvider(String accountId) throws HttpException, ApiException {
        // The provider by account id.
        return apiClient.getProvider(accountId);
    }

    /**
     * Takes any Object; the same null, serialize and blank checks as modifyOrder decide between
     * ActionMessage(-1, "") and the request.
     */
    public ActionMessage modifyProvider(Object provider) throws HttpException, ApiException {
        if (provider == null) {
            return new ActionMessage(-1, "");
        }

        String providerMetaJson = "";
        try {
            providerMetaJson = JsonSerializer.toJson(provider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(providerMetaJson)) {
            return new ActionMessage(-1, "");
        } else {
            return apiClient.modifyProvider(providerMetaJson);
        }
    }

    public ActionMessage saveRadius(String radius) throws HttpException, ApiException {
        // radius is sent as text.
        return apiClient.saveRadius(radius);
    }

    /**
     * The ProviderMeta form of modifyProvider, sent to updateProvider after the same checks.
     */
    public ActionMessage updateProvider(ProviderMeta provider) throws HttpException, ApiException {
        if (provider == null) {
            return new ActionMessage(-1, "");
        }

        String providerMetaJson = "";
        try {
            providerMetaJson = JsonSerializer.toJson(provider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(providerMetaJson)) {
            return new ActionMessage(-1, "");
        } else {
            return apiClient.updateProvider(providerMetaJson);
        }
    }

    public AccountMeta getAccount() throws HttpException, ApiException {
        // The account from apiClient.
        return apiClient.getAccount();
    }

    /**
     * Same checks as modifyOrder; the JSON is sent to createProviderCategory.
     */
    public ActionMessage createProviderCategory(CreateProviderCategoryMeta cpc) throws HttpException, ApiException {
        if (cpc == null) {
            return new ActionMessage(-1, "");
        }

        String providerMetaJson = "";
        try {
            providerMetaJson = JsonSerializer.toJson(cpc);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(providerMetaJson)) {
            return new ActionMessage(-1, "");
        } else {
            return apiClient.createProviderCategory(providerMetaJson);
        }
    }

    public ActionMessage deleteProviderCategory(String id) throws HttpException, ApiException {
        // Deletes category id.
        return apiClient.deleteProviderCategory(id);
    }

    /**
     * Same checks as modifyOrder, but failures come back as CreateProductRespMeta(-1, "").
     */
    public CreateProductRespMeta createServiceProduct(ProductMeta cpc) throws HttpException, ApiException {
        if (cpc == null) {
            return new CreateProductRespMeta(-1, "");
        }

        String providerMetaJson = "";
        try {
            providerMetaJson = JsonSerializer.toJson(cpc);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(providerMetaJson)) {
            return new CreateProductRespMeta(-1, "");
        } else {
            return apiClient.createServiceProduct(providerMetaJson);
        }
    }

    public ProductMetas listProducts(int keywordIndex, int evalIndex) throws HttpException, ApiException {
        // The facade name differs from the call: this is apiClient.getProductMetasPage.
        return apiClient.getProductMetasPage(keywordIndex, evalIndex);
    }

    public ProductMetas getProductMetasFrom(int keywordIndex, int evalIndex) throws HttpException, ApiException {
        // Same two ints, sent to getProductMetasFrom.
        return apiClient.getProductMetasFrom(keywordIndex, evalIndex);
    }

    /**
     * The products the user favours, page page of count.
     */
    public ProductMetas listFavorProducts(int page, int count) throws HttpException, ApiException {
        return apiClient.listFavorProducts(page, count);
    }

    public OrderDetailMetas getOrderDetails(String param1, String param2, int param3, int param4) throws HttpException, ApiException {
        // Four parameters pass through in order.
        return apiClient.getOrderDetails(param1, param2, param3, param4);
    }

    /**
     * The orders placed with provider pid, in state state, page page of count.
     */
    public OrderDetailMetas listInOrders(String pid, String state, int page, int count) throws HttpException, ApiException {
        return apiClient.listInOrders(pid, state, page, count);
    }

    public OrderDetailMeta getInOrder(String id) throws HttpException, ApiException {
        // The in-order id.
        return apiClient.getInOrder(id);
    }

    /**
     * Same checks as modifyOrder; the JSON goes to modifyInOrder with id.
     */
    public ActionMessage modifyInOrder(String id, OrderModifyMeta om) throws HttpException, ApiException {
        if (om == null) {
            return new ActionMessage(-1, "");
        }

        String orderModifyJson = "";
        try {
            orderModifyJson = JsonSerializer.toJson(om);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(orderModifyJson)) {
            return new ActionMessage(-1, "");
        } else {
            return apiClient.modifyInOrder(id, orderModifyJson);
        }
    }

    public OrderDetailMetas listOrders(String userId, int page, int countPerPage, String select) throws HttpException, ApiException {
        // The facade name differs from the call: this is apiClient.getOrderDetailsByStatus.
        return apiClient.getOrderDetailsByStatus(userId, page, countPerPage, select);
    }

    /**
     * Same checks as modifyOrder, failing with CreateOrderRespMeta(-1, "").
     */
    public CreateOrderRespMeta createServiceOrder(CreateOrderMeta om) throws HttpException, ApiException {
        if (om == null) {
            return new CreateOrderRespMeta(-1, "");
        }

        String orderModifyJson = "";
        try {
            orderModifyJson = JsonSerializer.toJson(om);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(orderModifyJson)) {
            return new CreateOrderRespMeta(-1, "");
        } else {
            return apiClient.createServiceOrder(orderModifyJson);
        }
    }

    public ActionMessage cancelServiceOrder(String id) throws HttpException, ApiException {
        // Cancels service order id.
        return apiClient.cancelServiceOrder(id);
    }

    public ProductRespMeta getProduct(String id) throws HttpException, ApiException {
        // The one-argument getProduct.
        return apiClient.getProduct(id);
    }

    /**
     * Same checks as modifyOrder; the JSON goes with productId.
     */
    public ActionMessage modifyServiceProduct(String productId, ProductModifyMeta pm) throws HttpException, ApiException {
        if (pm == null) {
            return new ActionMessage(-1, "");
        }

        String productModifyJson = "";
        try {
            productModifyJson = JsonSerializer.toJson(pm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(productModifyJson)) {
            return new ActionMessage(-1, "");
        } else {
            return apiClient.modifyServiceProduct(productId, productModifyJson);
        }
    }

    public ActionMessage deleteServiceProduct(String productId) throws HttpException, ApiException {
        // Deletes productId.
        return apiClient.deleteServiceProduct(productId);
    }

    /**
     * Same checks; the JSON goes to apiClient.updateServiceProduct, whose name differs from this
     * one.
     */
    public ActionMessage updataServiceProduct(String productId, ProductMeta pm) throws HttpException, ApiException {
        if (pm == null) {
            return new ActionMessage(-1, "");
        }

        String productMetaJson = "";
        try {
            productMetaJson = JsonSerializer.toJson(pm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(productMetaJson)) {
            return new ActionMessage(-1, "");
        } else {
            return apiClient.updateServiceProduct(productId, productMetaJson);
        }
    }

    public CanLikeMeta productsCanLike(String productId) throws HttpException, ApiException {
        // Whether productId can be liked.
        return apiClient.productsCanLike(productId);
    }

    public ActionMessage productsDoLike(String productId) throws HttpException, ApiException {
        // Likes productId.
        return apiClient.productsDoLike(productId);
    }

    /**
     * Same checks as modifyOrder; the review JSON goes to postReview.
     */
    public ActionMessage postReview(PostReviewMeta prm) throws HttpException, ApiException {
        if (prm == null) {
            return new ActionMessage(-1, "");
        }

        String productReviewMetaJson = "";
        try {
            productReviewMetaJson = JsonSerializer.toJson(prm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(productReviewMetaJson)) {
            return new ActionMessage(-1, "");
        } else {
            return apiClient.postReview(productReviewMetaJson);
        }
    }

    public ReviewMetas listReviews(int keywordIndex, int evalIndex) throws HttpException, ApiException {
        // The facade name differs from the call: this is apiClient.getReviewsPage.
        return apiClient.getReviewsPage(keywordIndex, evalIndex);
    }

    public ActionMessage deleteReview(String id) throws HttpException, ApiException {
        // Deletes review id.
        return apiClient.deleteReview(id);
    }

    public ActionMessage acceptInOrder(String param1, String param2) throws HttpException, ApiException {
        // Two parameters pass through in order.
        return apiClient.acceptInOrder(param1, param2);
    }
    /* 服务商-----------------------------------------------------------------------------------------------------------end */

    public ActionMessage setDefaultAddress(String addressId) throws HttpException, ApiException {
        // Sets addressId as default.
        return apiClient.setDefaultAddress(addressId);
    }

    public AddressDetailMetas listAddress() throws HttpException, ApiException {
        // The address list from apiClient.
        return apiClient.listAddress();
    }

    /**
     * Same checks as modifyOrder; the JSON goes to createAddress.
     */
    public ActionMessage createAddress(AddressDetailMeta am) throws HttpException, ApiException {
        if (am == null) {
            return new ActionMessage(-1, "");
        }

        String addressDetailMetaJson = "";
        try {
            addressDetailMetaJson = JsonSerializer.toJson(am);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(addressDetailMetaJson)) {
            return new ActionMessage(-1, "");
        } else {
            return apiClient.createAddress(addressDetailMetaJson);
        }
    }

    /**
     * Same checks; the address id sent alongside the JSON is read from am itself.
     */
    public ActionMessage modifyAddress(AddressDetailMeta am) throws HttpException, ApiException {
        if (am == null) {
            return new ActionMessage(-1, "");
        }

        String addressDetailMetaJson = "";
        try {
            addressDetailMetaJson = JsonSerializer.toJson(am);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(addressDetailMetaJson)) {
            return new ActionMessage(-1, "");
        } else {
            return apiClient.modifyAddress(am.getAddress_id(), addressDetailMetaJson);
        }
    }

    public ActionMessage deleteAddress(String addressId) throws HttpException, ApiException {
        // Deletes addressId.
        return apiClient.deleteAddress(addressId);
    }

    public SecondHandPortalData getSecondHandPortal(String fileCode) throws HttpException, ApiException {
        // fileCode is sent as given.
        return apiClient.getSecondHandPortal(fileCode);
    }

    public SecondHandsListItems getSecondHands(String clipId, String typeId, String areaId, int tradeType, String sort, int isNew, int special, int min, int max, int size, int offset) throws HttpException, ApiException {
        // Eleven values; min, max, size and offset are ints that bound price and page.
        return apiClient.getSecondHands(clipId, typeId, areaId, tradeType, sort, isNew, special, min, max, size, offset);
    }

    public List<SecondHandTypeMeta> getAllSecondHandTypes(String clipId) throws HttpException, ApiException {
        // The types of clipId.
        return apiClient.getAllSecondHandTypes(clipId);
    }

    public SecondHandsListItems searchSecondHands(String keyword, String clipId, String typeId, String areaId, int tradeType, String sort, int isNew, int special, int min, int max, int size, int offset) throws HttpException, ApiException {
        // Same filters as getSecondHands with keyword first.
        return apiClient.searchSecondHands(keyword, clipId, typeId, areaId, tradeType, sort, isNew, special, min, max, size, offset);
    }

    public ThemeApp getTheme(String page) throws HttpException, ApiException {
        // The theme of page.
        return apiClient.getTheme(page);
    }

    public String getSpUrl(String url, String topic) throws HttpException, ApiException {
        // url and topic pass to apiClient; the reply is text.
        return apiClient.getSpUrl(url, topic);
    }

    public SpCallHomeHeader getCallHomeHeader(String mark) throws HttpException, ApiException {
        // The header for mark.
        return apiClient.getCallHomeHeader(mark);
    }

    public SpCallHomeSpecial getCallHomeSpecial(String mark) throws HttpException, ApiException {
        // The special section for mark.
        return apiClient.getCallHomeSpecial(mark);
    }

    public SpCallHomeTopic getCallHomeTopic(String session, int count, int page) throws HttpException, ApiException {
        // count and page are ints.
        return apiClient.getCallHomeTopic(session, count, page);
    }

    public ProductMetas listRecommendedProducts(String params1, String params2, String params3) throws HttpException, ApiException {
        // Three parameters pass through in order.
        return apiClient.listRecommendedProducts(params1, params2, params3);
    }

    public WalletMeta myWallet() throws HttpException, ApiException {
        // The wallet from apiClient.
        return apiClient.myWallet();
    }

    public TalkPostData getTalkPost(String param, String param1) throws HttpException, ApiException {
        // Two parameters pass through in order.
        return apiClient.getTalkPost(param, param1);
    }

    public void addTalkPost(String key, String openId, String token, String appId) throws HttpException, ApiException {
        // Returns nothing; failures come as HttpException or ApiException.
        apiClient.addTalkPost(key, openId, token, appId);
    }

    public ArticleMetas getArticleMetas(String param, String param1, String param2, int param3) throws HttpException, ApiException {
        // Four parameters; the last is an int.
        return apiClient.getArticleMetas(param, param1, param2, param3);
    }

    /**
     * The second-hand posts of my list, size of them from next, teamId and userId as the caller
     * gives them.
     */
    public ArticleMetas mySecondHandArticles(String teamId, String userId, String next, int size) throws HttpException, ApiException {
        // size is an int.
        return apiClient.mySecondHandArticles(teamId, userId, next, size);
    }

    public ActionMessage serviceAction(String oid, String code) throws ApiException, HttpException {
        // Goes through actionService rather than apiClient.
        return actionService.serviceAction(oid, code);
    }

    public ActionMessage serviceActionAlt(String param, String param1) throws ApiException, HttpException {
        // The alternate action through actionService.
        return actionService.serviceActionAlt(param, param1);
    }

    public UserFollowMetaList userAgreeusers(String userId, String order, String fromMaxId, int equeal) throws HttpException, ApiException {
        // equeal is an int passed as given.
        return apiClient.userAgreeusers(userId, order, fromMaxId, equeal);
    }

    public UserFollowMetaList getUserFollowList(String type, String uid, String max_id, int equal, FetchPolicy policy) throws HttpException, ApiException, NetworkException, IOException {
        // Through actionService under policy; equal is an int.
        return actionService.getUserFollowList(type, uid, max_id, equal, policy);
    }

    public DiscoverDiscover getDiscoverDiscover(String appId) throws HttpException, ApiException {
        // The discover page of appId.
        return apiClient.getDiscoverDiscover(appId);
    }

    public DiscoverMyGroups getDiscoverMyGroups() throws HttpException, ApiException {
        // The user's groups.
        return apiClient.getDiscoverMyGroups();
    }

    public ActionMessage mpChatAdmin(String id) throws HttpException, ApiException {
        // Makes id a chat admin.
        return apiClient.mpChatAdmin(id);
    }

    public ArticleBvo recommendArticle() throws HttpException, ApiException {
        // One recommended article.
        return apiClient.recommendArticle();
    }

    public TopicTopBean subjectIndex(String appId) throws HttpException, ApiException {
        // The subject index of appId.
        return apiClient.subjectIndex(appId);
    }

    public TopicListMainBean subjectItems(String clipId, String subjectId, String next, int type, String action, String page, String size) throws HttpException, ApiException {
        // Seven values; type is an int.
        return apiClient.subjectItems(clipId, subjectId, next, type, action, page, size);
    }

    public TopicAttentionMain subjectFollows(String uid, int page, int size) throws HttpException, ApiException {
        // page and size are ints.
        return apiClient.subjectFollows(uid, page, size);
    }

    public TopicAttentionMain subjectList(String subjectId, int page, int size, String platformTopic) throws HttpException, ApiException {
        // platformTopic goes last.
        return apiClient.subjectList(subjectId, page, size, platformTopic);
    }

    public TopicListHeadMainBean subjectDetail(String subjectId, String type, int shiShi) throws HttpException, ApiException {
        // shiShi is an int passed as given.
        return apiClient.subjectDetail(subjectId, type, shiShi);
    }

    public VoActionResult subjectFollow(String subject) throws HttpException, ApiException {
        // Follows subject.
        return apiClient.subjectFollow(subject);
    }

    public VoActionResult subjectUnFollow(String subject) throws HttpException, ApiException {
        // Unfollows subject.
        return apiClient.subjectUnFollow(subject);
    }

    public MixFeedBvo friendNewPosts(String friendUid, int readCount, String maxId, String minId) throws HttpException, ApiException {
        // readCount is an int; maxId and minId bound the posts.
        return apiClient.friendNewPosts(friendUid, readCount, maxId, minId);
    }

    public WhoViewMeMeta getWhoViewMe(String fromMax, String preCount, int memLevel) throws HttpException, ApiException {
        // memLevel is an int.
        return apiClient.getWhoViewMe(fromMax, preCount, memLevel);
    }

    public UserBasicMeta getUserBasic(String anUid) throws HttpException, ApiException {
        // Basic info of anUid.
        return apiClient.getUserBasic(anUid);
    }

    public List<ClipTagFilterMeta> getClipTags(String id) throws HttpException, ApiException {
        // The clip tags of id.
        return apiClient.getClipTags(id);
    }

    public void appAppStatusChange() throws HttpException, ApiException {
        // Reports an app status change; nothing comes back.
        apiClient.appAppStatusChange();
    }

    public TabloidBean getTabloid(String un_read_articles) throws HttpException, ApiException {
        // un_read_articles is sent as given.
        return apiClient.getTabloid(un_read_articles);
    }

    /**
     * The tabloid tabloidId.
     */
    public TabloidBean queryTabloid(String tabloidId) throws HttpException, ApiException {
        return apiClient.queryTabloid(tabloidId);
    }

    public ActionMessage tabloidAction(String key) throws HttpException, ApiException {
        // key is sent as given.
        return apiClient.tabloidAction(key);
    }

    public String getTabloidArticleDetail(String articleId) throws HttpException, ApiException {
        // The detail as raw text.
        return apiClient.getTabloidArticleDetail(articleId);
    }

    public TabloidHistoryBvo getTabloidHistory(String cookie, String from) throws HttpException, ApiException {
        // cookie and from page the history.
        return apiClient.getTabloidHistory(cookie, from);
    }

    /**
     * The past tabloids, size of them from next.
     */
    public TabloidHistoryBvo queryTabloidHistory(String next, String size) throws HttpException, ApiException {
        return apiClient.queryTabloidHistory(next, size);
    }

    /**
     * Copies the reply into a new ArticleComments field by field; items and hot are converted by
     * ArticleBuilder.transform, and a null list stays null instead of being converted.
     */
    public ArticleComments getArticleComments(String itemId, String fromMaxId, String fromId) throws HttpException, ApiException {
        ArticleComments comments = new ArticleComments();

        CommentBvos wrapper = apiClient.getArticleCommentBvos(itemId, fromMaxId, fromId);
        comments.setNext(wrapper.getNext());
        comments.setWinners(wrapper.getWinners());
        comments.setLikes(wrapper.getLikes());
        comments.setTotal(wrapper.getTotal());
        comments.setItems(wrapper.getItems() == null ? null : ArticleBuilder.transform(wrapper.getItems()));
        comments.setUsers(wrapper.getUsers());
        comments.setHot(wrapper.getHot() != null ? ArticleBuilder.transform(wrapper.getHot()) : null);

        return comments;
    }

    /**
     * The replies to comment commentId, size of them from next, copied as getArticleComments
     * copies a comment page.
     */
    public ArticleComments queryCommentReplies(String commentId, String next, String size) throws HttpException, ApiException {
        ArticleComments comments = new ArticleComments();
        CommentBvos wrapper = apiClient.queryCommentReplies(commentId, next, size);
        comments.setNext(wrapper.getNext());
        comments.setWinners(wrapper.getWinners());
        comments.setLikes(wrapper.getLikes());
        comments.setTotal(wrapper.getTotal());
        comments.setItems(wrapper.getItems() == null ? null : ArticleBuilder.transform(wrapper.getItems()));
        comments.setUsers(wrapper.getUsers());
        comments.setHot(wrapper.getHot() != null ? ArticleBuilder.transform(wrapper.getHot()) : null);
        return comments;
    }

    public void dingAction(Object tag, String ding, String targetType, String targetId, e<VoDingActionResult> callback) {
        // The five-argument ding action; the overload below adds data.
        apiClient.dingAction(tag, ding, targetType, targetId, callback);
    }

    public void dingAction(Object tag, String ding, String targetType, String targetId, String data, e<VoDingActionResult> callback) {
        // Adds data before the callback.
        apiClient.dingAction(tag, ding, targetType, targetId, data, callback);
    }

    /**
     * Asks before article itemId is dinged in clip lx; tryState "1" for a member's ding, "0" for
     * one paid in score.
     */
    public void tryDing(Object tag, String itemId, String lx, String tryState, e<VoDingActionResult> callback) {
        apiClient.tryDing(tag, itemId, lx, tryState, callback);
    }

    /**
     * Dings article itemId in clip betPoint, or takes the ding back; agree and countOrStatus as the
     * caller gives them.
     */
    public void ding(Object tag, String itemId, String betPoint, String agree, String countOrStatus, e<VoDingActionResult> callback) {
        apiClient.ding(tag, itemId, betPoint, agree, countOrStatus, callback);
    }

    public void userkillNewFeed(Object tag, String sign, e<VoActionResult> callback) {
        // sign is sent as given.
        apiClient.userkillNewFeed(tag, sign, callback);
    }

    public void redPacketList(Object tag, int page, int pagesize, String body, e<VoRedPackage> callback) {
        // page and pagesize are ints.
        apiClient.redPacketList(tag, page, pagesize, body, callback);
    }

    public void redPacketAdd(Object tag, int anClipId, int anArticleId, int anItemId, int type, String body, String userId, e<VoRedPackageAddResult> callback) {
        // The three ids and type are ints; body and userId are Strings.
        apiClient.redPacketAdd(tag, anClipId, anArticleId, anItemId, type, body, userId, callback);
    }

    public void isHaveRedPacket(Object tag, int anClipId, String body, e<RedPacketActionMessage> callback) {
        // anClipId is an int.
        apiClient.isHaveRedPacket(tag, anClipId, body, callback);
    }

    public void toGetRedPacket(Object tag, long redId, e<RedPacketGetMessage> callback) {
        // redId is a long.
        apiClient.toGetRedPacket(tag, redId, callback);
    }

    public void toCheckRedPacketReceive(Object tag, long anRedId, long clipId, e<RedPacketReceiveMeta> callback) {
        // Two longs identify the packet and clip.
        apiClient.toCheckRedPacketReceive(tag, anRedId, clipId, callback);
    }

    public void topUpAdd(Object tag, long money, e<PayInfoResult> callback) {
        // money is a long passed as given.
        apiClient.topUpAdd(tag, money, callback);
    }

    public void toCheckRedPacketMine(Object tag, e<MyRedPacketMeta> callback) {
        // The user's own red packets.
        apiClient.toCheckRedPacketMine(tag, callback);
    }

    public void myAdvert(Object tag, e<MyRedPacketMeta> callback) {
        // Same callback type as toCheckRedPacketMine.
        apiClient.myAdvert(tag, callback);
    }

    public void withdrawQuota(Object tag, e<AccountWithdrawQuotaMeta> callback) {
        // The withdraw quota.
        apiClient.withdrawQuota(tag, callback);
    }

    public void appSelectApp(Object tag, String page, String appId, int mode, e<SelectAppMeta> callback) {
        // mode is an int.
        apiClient.appSelectApp(tag, page, appId, mode, callback);
    }

    public void portalSetApp(Object tag, String appId, e<VoActionResult> callback) {
        // Sets the portal app by appId; unlike portalSetRegion nothing is saved here.
        apiClient.portalSetApp(tag, appId, callback);
    }

    public ContentFetcher getContentFetcher() {
        // Returns the content fetcher of the shared apiClient.
        return apiClient.getContentFetcher();
    }

    public void searchTipsKey(Object tag, String search, String clipId, e<String> callback) {
        // search and clipId go to apiClient.
        apiClient.searchTipsKey(tag, search, clipId, callback);
    }

    public void advertEntry(Object tag, e<MyRedPacketMeta> callback) {
        // Same callback type as myAdvert.
        apiClient.advertEntry(tag, callback);
    }

    public void reportDays(Object tag, String uid, String signData, e<BalanceDailyMeta> callback) {
        // signData is sent as given.
        apiClient.reportDays(tag, uid, signData, callback);
    }

    public void tradeDetail(Object tag, String uid, String page, String com, e<DealDetailMeta> callback) {
        // page and com are Strings.
        apiClient.tradeDetail(tag, uid, page, com, callback);
    }

    public void redPacketDetail(Object tag, String uid, String page, String com, e<RedPacketsMeta> callback) {
        // Same shape as tradeDetail.
        apiClient.redPacketDetail(tag, uid, page, com, callback);
    }

    public void talentAction(Object tag, String params, String appId, String objId, e<VoActionResult> callback) {
        // params, appId and objId are sent.
        apiClient.talentAction(tag, params, appId, objId, callback);
    }

    public void sendAction(Object tag, String action, String appId, String objId, e<VoActionResult> callback) {
        // action, appId and objId are sent.
        apiClient.sendAction(tag, action, appId, objId, callback);
    }

    public void talentHomePage(Object tag, String sendId, e<MasterHomeResult> callback) {
        // The home page of sendId.
        apiClient.talentHomePage(tag, sendId, callback);
    }

    public void talentAgree(Object tag, String client, String click, String sendId, e<String> callback) {
        // client and click are Strings.
        apiClient.talentAgree(tag, client, click, sendId, callback);
    }

    public void talentRank(Object tag, String sendId, String agreedId, String userId, String clipId, String orderId, e<MasterRankResult> callback) {
        // Five ids go with the callback.
        apiClient.talentRank(tag, sendId, agreedId, userId, clipId, orderId, callback);
    }

    public void helpUsers(Object tag, String page, String preCount, String maxId, String activityId, e callback) {
        // The callback's type has no type argument here.
        apiClient.helpUsers(tag, page, preCount, maxId, activityId, callback);
    }

    public void helpUserRank(Object tag, String next, String count, String type, String userId, e callback) {
        // next and count page the rank.
        apiClient.helpUserRank(tag, next, count, type, userId, callback);
    }

    public void openTalk(String target, String sendId, String appId) {
        // No tag, no callback and no return value: the call is handed to apiClient and ends here.
        apiClient.openTalk(target, sendId, appId);
    }

    public void newAccept(Object tag, e callback) {
        // The callback passes through.
        apiClient.newAccept(tag, callback);
    }

    public void acceptedRecord(Object tag, String uid, int num, e callback) {
        // num is an int.
        apiClient.acceptedRecord(tag, uid, num, callback);
    }

    public void getFirstLevelArea(Object tag, e callback) {
        // The first-level areas.
        apiClient.getFirstLevelArea(tag, callback);
    }

    public void userTask(Object tag, String userId, e callback) {
        // The task of userId.
        apiClient.userTask(tag, userId, callback);
    }

    public void updateArea(Object tag, String changeUserId, String array, e callback) {
        // array is one String.
        apiClient.updateArea(tag, changeUserId, array, callback);
    }

    public void weather(Object tag, String key, e callback) {
        // key is sent as given.
        apiClient.weather(tag, key, callback);
    }

    public void taskList(Object tag, e callback) {
        // The task list.
        apiClient.taskList(tag, callback);
    }

    public void getBigcityArea(Object tag, String params, e callback) {
        // params is sent as given.
        apiClient.getBigcityArea(tag, params, callback);
    }

    public void helpUserFollow(Object tag, String followId, int rstate, e callback) {
        // rstate is an int.
        apiClient.helpUserFollow(tag, followId, rstate, callback);
    }

    public void bindArea(Object tag, String fromUserId, String userAreaId, e callback) {
        // fromUserId and userAreaId are sent.
        apiClient.bindArea(tag, fromUserId, userAreaId, callback);
    }

    public void getHelpInfo(Object tag, e callback) {
        // The help info.
        apiClient.getHelpInfo(tag, callback);
    }

    public void skillDesc(Object tag, String id, e callback) {
        // callback is wrapped with this facade and id in a SkillDescCallback, and the wrapper goes
        // to apiClient instead of callback.
        SkillDescCallback cb;
        cb = new SkillDescCallback(this, id, callback);
        apiClient.skillDesc(tag, id, cb);
    }

    public void newTask(Object tag, String fromTabId, e callback) {
        // fromTabId is sent as given.
        apiClient.newTask(tag, fromTabId, callback);
    }

    public void eventFinish(Object tag, e callback) {
        // Reports that the event finished.
        apiClient.eventFinish(tag, callback);
    }

    public void dialPhone(Object tag, String taskId, String taskName, e callback) {
        // taskId and taskName are sent.
        apiClient.dialPhone(tag, taskId, taskName, callback);
    }

    public void cpcUserShow(Object tag, String itemId, String logCallback, e callback) {
        // logCallback goes with itemId.
        apiClient.cpcUserShow(tag, itemId, logCallback, callback);
    }

    public void helpUserAcceptComment(Object tag, String commentId, String userId, String articleId, boolean accept, e<ActionCommentAccept> callback) {
        // accept is a flag.
        apiClient.helpUserAcceptComment(tag, commentId, userId, articleId, accept, callback);
    }

    public void helpUserTags(Object tag, e<ClipTagFilterMeta> callback) {
        // The help tags.
        apiClient.helpUserTags(tag, callback);
    }

    public void helpUserWaitMeReply(Object tag, String fromType, int fromMaxId, e<WaitMeReplyBvo> callback) {
        // fromMaxId is an int.
        apiClient.helpUserWaitMeReply(tag, fromType, fromMaxId, callback);
    }

    public void helpUserMyReply(Object tag, String fromType, int fromMaxId, e<WaitMeReplyBvo> callback) {
        // Same shape as helpUserWaitMeReply.
        apiClient.helpUserMyReply(tag, fromType, fromMaxId, callback);
    }

    public void helpUserReplyComments(Object tag, String articleId, boolean isMe, String commentId, e<CommentBvo> callback) {
        // isMe is a flag.
        apiClient.helpUserReplyComments(tag, articleId, isMe, commentId, callback);
    }

    public void articleSharedUsers(Object tag, String articleId, String application, int fromAgreedId, e<AgreeUsersMeta> callback) {
        // fromAgreedId is an int.
        apiClient.articleSharedUsers(tag, articleId, application, fromAgreedId, callback);
    }

    public void gotoNext(Object tag, String gender, String age, e httpCallback) {
        // gender and age are Strings.
        apiClient.gotoNext(tag, gender, age, httpCallback);
    }

    /**
     * Two tags: requestTag is the request tag, while tag is sent as a field with the other data.
     * httpCallback is wrapped with this facade, longitude and latitude in a DatingUserCallback.
     */
    public void datingPost(Object requestTag, String imageId, String nickName, String age, String gender, String areaCode, String tag, String longitude, String latitude, e httpCallback) {
        DatingUserCallback dd;
        dd = new DatingUserCallback(this, httpCallback, longitude, latitude);
        apiClient.datingPost(requestTag, imageId, nickName, age, gender, areaCode, tag, longitude, latitude, dd);
    }

    public void datingListTag(Object tag, e httpCallback) {
        // The dating tags.
        apiClient.datingListTag(tag, httpCallback);
    }

    public void datingFeed(Object tag, String datingId, e httpCallback) {
        // The feed of datingId.
        apiClient.datingFeed(tag, datingId, httpCallback);
    }

    public void datingMe(Object tag, e httpCallback) {
        // The user's own dating data.
        apiClient.datingMe(tag, httpCallback);
    }

    public void getNoticeConfig(Object tag, e httpCallback) {
        // The notice config.
        apiClient.getNoticeConfig(tag, httpCallback);
    }

    public void updateNoticeConfig(Object tag, String todayCount, String todayMaleCount, String todayFemaleCount, String type, e httpCallback) {
        // The three counts are Strings.
        apiClient.updateNoticeConfig(tag, todayCount, todayMaleCount, todayFemaleCount, type, httpCallback);
    }

    public void likeList(Object tag, String identify, String fromMaxId, String hotId, e httpCallback) {
        // fromMaxId and hotId page the list.
        apiClient.likeList(tag, identify, fromMaxId, hotId, httpCallback);
    }

    public void likeCounts(Object tag, e httpCallback) {
        // The like counts.
        apiClient.likeCounts(tag, httpCallback);
    }

    /**
     * httpCallback is wrapped with this facade and taskId in a UserTypeCallback before apiClient
     * gets it.
     */
    public void setIsLike(Object tag, String taskId, String datingId, e httpCallback) {
        UserTypeCallback utc;
        utc = new UserTypeCallback(this, httpCallback, taskId);
        apiClient.setIsLike(tag, taskId, datingId, utc);
    }

    public void revoke(Object tag, String cardPass, e httpCallback) {
        // cardPass is sent as given.
        apiClient.revoke(tag, cardPass, httpCallback);
    }

    public void guide(Object tag, e httpCallback) {
        // The guide.
        apiClient.guide(tag, httpCallback);
    }

    /**
     * ApiFacade.this is this facade; the wrapper is a DatingOffCallback around httpCallback.
     */
    public void datingClose(Object tag, e httpCallback) {
        DatingOffCallback cb;
        cb = new DatingOffCallback(ApiFacade.this, httpCallback);
        apiClient.datingClose(tag, cb);
    }

    public void datingAboutUser(Object tag, String datingId, e httpCallback) {
        // The user of datingId.
        apiClient.datingAboutUser(tag, datingId, httpCallback);
    }

    public void active(Object tag, String activityId, e httpCallback) {
        // activityId is sent.
        apiClient.active(tag, activityId, httpCallback);
    }

    public void articleClip(Object tag, e httpCallback) {
        // The article clips.
        apiClient.articleClip(tag, httpCallback);
    }

    public void userClickAction(Object tag, String itemId, e httpCallback) {
        // Reports a click on itemId.
        apiClient.userClickAction(tag, itemId, httpCallback);
    }

    public ClipItemPage getUserLikes(String userId, String next, FetchPolicy policy, String dst)
            throws ApiException, HttpException, NetworkException, IOException {
        // dst passes through to clipItemService.
        return clipItemService.getUserLikes(userId, next, policy, dst);
    }

    public ClipItemPage getUserLikedArticles(String userId, String next, FetchPolicy policy, String dst)
            throws ApiException, HttpException, NetworkException, IOException {
        // getMyLikedPage reaches this same service method with dst null.
        return clipItemService.getUserLikedArticles(userId, next, policy, dst);
    }

    public ClipItemPage getUserCommentedArticles(String userId, String next, FetchPolicy policy, String dst)
            throws ApiException, HttpException, NetworkException, IOException {
        // Same paging as getUserLikes.
        return clipItemService.getUserCommentedArticles(userId, next, policy, dst);
    }

    public VoArticles getUserPostedArticles(String userId, String next, FetchPolicy policy, String dst)
            throws ApiException, HttpException, NetworkException, IOException {
        // limit is null here, unlike getUserArticles.
        return articleService.getUserPostedArticles(userId, next, null, policy, dst);
    }

    /**
     * The pages after the first of getUserArticles, through the same request.
     */
    public VoArticles getMoreUserArticles(String userId, String next, FetchPolicy policy, String dst)
            throws ApiException, HttpException, NetworkException, IOException {
        // Same service call and arguments as getUserPostedArticles.
        return articleService.getUserPostedArticles(userId, next, null, policy, dst);
    }

    public LikeResult agreeArticle(String articleId, String itemId, String agree, String operation)
            throws HttpException, ApiException {
        // agree and operation are Strings.
        return apiClient.agreeArticle(articleId, itemId, agree, operation);
    }

    public LikeResult dislikeArticle(String articleId) throws HttpException, ApiException {
        // Dislikes articleId.
        return apiClient.dislikeArticle(articleId);
    }

    public LikeResult resetArticle(String articleId) throws HttpException, ApiException {
        // Resets the state of articleId.
        return apiClient.resetArticle(articleId);
    }

    public ArticleBvo tradeArticle(String itemId, boolean release) throws HttpException, ApiException {
        // release is a flag.
        return apiClient.tradeArticle(itemId, release);
    }

    public ActionMessage postContribute(String content, String images, String location, String targets)
            throws HttpException, ApiException {
        // images, location and targets are Strings.
        return apiClient.postContribute(content, images, location, targets);
    }

    public ActionMessage updateContribute(String id, String content, String images, String location,
                                          String targets) throws HttpException, ApiException {
        // Same fields as postContribute, plus id.
        return apiClient.updateContribute(id, content, images, location, targets);
    }

    public CouponItemMetas getAllCoupons(String afterId, int status) throws HttpException, ApiException {
        // status is an int.
        return apiClient.getAllCoupons(afterId, status);
    }

    public CouponItemMeta updateCoupon(String itemId, String orderId, String starInfo, String msg,
                                       String targetUserId, String targetName, int targetStatus)
            throws HttpException, ApiException {
        // targetStatus is an int.
        return apiClient.updateCoupon(itemId, orderId, starInfo, msg, targetUserId, targetName, targetStatus);
    }

    public void helpUserCreate(Object tag, String sortId, String tagId, String word,
                               e<VoActionResult> callback) {
        // sortId, tagId and word are sent.
        apiClient.helpUserCreate(tag, sortId, tagId, word, callback);
    }

    public void helpUserUpdate(Object tag, String sortId, String tagId, String word,
                               e<VoActionResult> callback) {
        // Same fields as helpUserCreate.
        apiClient.helpUserUpdate(tag, sortId, tagId, word, callback);
    }

    public ActionMessage rotateQiniuImage(String targetName, String orientation, String rotatedName)
            throws HttpException, ApiException {
        // orientation is sent as text.
        return apiClient.rotateQiniuImage(targetName, orientation, rotatedName);
    }

    public GrabResultMeta getMyGrabs(String type, String next, String planType)
            throws HttpException, ApiException {
        // planType is a String.
        return apiClient.getMyGrabs(type, next, planType);
    }

    public GrabResultMeta getGrabClip(String type, String count, String next)
            throws HttpException, ApiException {
        // count is a String.
        return apiClient.getGrabClip(type, count, next);
    }

    public String addProviderCalls(String spId, String appId) throws HttpException, ApiException {
        // Returns the reply as text.
        return apiClient.addProviderCalls(spId, appId);
    }

    public ActionMessage follow(String type, String ruid) throws HttpException, ApiException {
        // type and ruid are sent.
        return apiClient.follow(type, ruid);
    }

    public ActionMessage unFollow(String type, String ruid) throws HttpException, ApiException {
        // Same fields as follow.
        return apiClient.unFollow(type, ruid);
    }

    public ActionMessage likeItem(String itemId) throws HttpException, ApiException {
        // The one-argument likeItem returns an ActionMessage, not the LikeResult of the
        // four-argument form.
        return apiClient.likeItem(itemId);
    }

    public SpItemList fetchLikedItems(FetchPolicy policy, String next)
            throws ApiException, HttpException, NetworkException, IOException {
        // next pages the liked items through spService.
        return spService.fetchLikedItems(policy, next);
    }

    /**
     * Any exception from the save is printed and swallowed, so the caller never learns that it
     * failed.
     */
    public void saveExpiredCatIds(List<String> catIds) {
        try {
            spService.saveExpiredCatIds(catIds);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public OrderItemMetas orderDefinedItems(String next, String userId) throws HttpException, ApiException {
        // next and userId page the items.
        return apiClient.orderDefinedItems(next, userId);
    }

    public OrderOrderMeta confirmOrder(String orderId) throws HttpException, ApiException {
        // Confirms orderId.
        return apiClient.confirmOrder(orderId);
    }

    public ActionMessage removeProduct(String productId) throws HttpException, ApiException {
        // Removes productId.
        return apiClient.removeProduct(productId);
    }

    public ActionMessage batchRemoveProducts(String ids) throws HttpException, ApiException {
        // ids is one String with every id.
        return apiClient.batchRemoveProducts(ids);
    }

    public ActionMessage batchPinProducts(String ids, boolean isPin) throws HttpException, ApiException {
        // isPin picks pinning or unpinning.
        return apiClient.batchPinProducts(ids, isPin);
    }

    public ActionMessage pinProduct(String productId, boolean isPin) throws HttpException, ApiException {
        // The single-product form of batchPinProducts.
        return apiClient.pinProduct(productId, isPin);
    }

    public ActionMessage batchOnlineProducts(String ids, boolean isOn) throws HttpException, ApiException {
        // isOn picks online or offline.
        return apiClient.batchOnlineProducts(ids, isOn);
    }

    public OrderItemMetas loadShopItems(String shopId, String sortType, String next, String itemName)
            throws HttpException, ApiException {
        // sortType and itemName filter the shop's items.
        return apiClient.loadShopItems(shopId, sortType, next, itemName);
    }

    public OrderItemMetas loadOrderLikes(String next, String groupId) throws HttpException, ApiException {
        // next pages the likes of groupId.
        return apiClient.loadOrderLikes(next, groupId);
    }

    public Map<String, String> queryOrderStatus(List<String> productIds) throws HttpException, ApiException {
        // A list in, a String map out.
        return apiClient.queryOrderStatus(productIds);
    }

    public Map<String, String> queryOrderMemberStatus(List<String> productIds)
            throws HttpException, ApiException {
        // Same shape as queryOrderStatus.
        return apiClient.queryOrderMemberStatus(productIds);
    }

    public MpMessageListBvo getMessageList(FetchPolicy policy, String itemId, String order, int n,
                                           String toMaxId, String fromMinId)
            throws NetworkException, IOException, HttpException, ApiException {
        // Same arguments as getMpMessageList, but sent to mpMessageService.getMessageList.
        return mpMessageService.getMessageList(policy, itemId, order, n, toMaxId, fromMinId);
    }

    public void saveChattingTasks(String since, String tasksJson) throws IOException {
        // tasksJson is stored under since; loadChattingTasks reads it back.
        mpMessageService.saveChattingTasks(since, tasksJson);
    }

    public ActionMessage queryOptionAction(String optionId) throws HttpException, ApiException {
        // optionId is sent as given.
        return apiClient.queryOptionAction(optionId);
    }

    public MpMessageBvo sendChatImage(String image, String next, String taskId)
            throws HttpException, ApiException {
        // The image form of sendMpText's mapping: image, next and taskId go to apiClient in that
        // order.
        return apiClient.sendChatImage(image, next, taskId);
    }
}
