/*
 * Turns the app's server actions into typed Java methods on one client that owns a ContentFetcher
 * and an ArticleApiClient, both built around a single JsonReader. A blocking method hands an
 * action name, a get flag and name/value pairs to send. send drops null values, turns each
 * remaining value into text with toText, and passes the pairs to the fetcher's requestByAction or
 * postByAction. The returned body is then parsed with JsonReader.parseObject or parseList, mapped
 * by the Jackson-based read, or returned as raw text. A callback method goes through sendAsync
 * instead, which merges the auth handler's parameters with its own into a name-sorted map and
 * passes that map, with the action's URL, to b_2's doGetAsync or doPostAsync. The fetcher holds
 * the state the methods share: the auth handler, the user agent and the VIP flags.
 */
package com.dormevio.zhiyue.android.api.remote.client;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder.ApiAction;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.MetaWithContent;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.article.ArticleIssue;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.article.ShareArticleMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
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
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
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
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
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
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AccountMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressAreaMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanLikeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ThemeApp;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import java.util.List;
import java.util.Map;
import com.dormevio.zhiyue.android.utils.http.AuthHandler;
import com.dormevio.zhiyue.android.utils.http.DefaultAuthHandler;
import com.dormevio.zhiyue.android.utils.http.ContentDownloader;
import com.dormevio.zhiyue.android.utils.http.ContentFetcher;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.fasterxml.jackson.core.type.TypeReference;
import com.okhttplib.a.e;
import com.okhttplib.b_2;
import com.okhttplib.callback.HttpCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.TreeMap;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The app's server API. Every call names one server action: the request goes to
 * {host}/api/{action}, with each argument sent under its parameter name (a GET query for the
 * actions that read, a form POST for the others). Blocking calls return the parsed answer; calls
 * that take a tag and a callback are sent off the calling thread and answer through the callback.
 */
public class ApiClient {

    /**
     * Built once in the constructor and used by every blocking call through send; sendAsync takes
     * only its auth handler's parameters from it. The field is package-private, so code in the
     * same package can reach it directly.
     */
    final ContentFetcher fetcher;

    /**
     * Built on the same JsonReader as the fetcher. No method in this class uses it except
     * getResponseParser, which hands it out; the blocking methods parse with the static JsonReader
     * calls or with read.
     */
    final ArticleApiClient responseParser;

    public ApiClient(String host, String appId, String deviceInfo, String version,
                     String deviceId, boolean isVip, boolean isVipBaned, String authToken) {
        // The host goes to ImageUrlBuilder through a static setter before anything else is built,
        // so it is not held in a field of this client.
        ImageUrlBuilder.setHost(host);
        // One reader instance is shared by the fetcher and the response parser, so the two parse
        // with the same object.
        JsonReader jsonReader = new JsonReader();
        // The constructor's arguments reach ContentFetcher in a different order: version, the
        // fourth argument here, goes last, and null fills the fifth slot. Keep that order when
        // adding an argument.
        fetcher = new ContentFetcher(appId, deviceInfo, deviceId, authToken, null, jsonReader,
                isVip, isVipBaned, version);
        // Gets the same jsonReader the fetcher got just above.
        responseParser = new ArticleApiClient(jsonReader);
    }

    /**
     * Returns the fetcher's own handler. sendAsync reads this handler's params on each call, and
     * resetAuthState clears its token, so a change made through the returned object shows in later
     * requests.
     */
    public AuthHandler getAuthHandler() {
        return fetcher.getAuthHandler();
    }

    /**
     * Returns the live fetcher held in the final field, so settings changed through it apply to
     * the blocking calls that follow.
     */
    public ContentFetcher getContentFetcher() {
        return fetcher;
    }

    /**
     * Exposes the parser built in the constructor; no method of this class parses with it.
     */
    public ArticleApiClient getResponseParser() {
        return responseParser;
    }

    /**
     * Stored only in the fetcher; this class keeps no copy of the user agent.
     */
    public void resetUserAgent(String userAgent) {
        fetcher.resetUserAgent(userAgent);
    }

    /**
     * The flag lives in the fetcher, which received its first value from the constructor's isVip
     * argument.
     */
    public void setIsVip(boolean flag) {
        fetcher.setIsVip(flag);
    }

    /**
     * Read back from the fetcher, which received its first value from the constructor's isVipBaned
     * argument; nothing is cached here.
     */
    public boolean isVipBaned() {
        return fetcher.isVipBaned();
    }

    /**
     * Drops the session token, so that later requests go out as an anonymous user.
     */
    public void resetAuthState() {
        // Only a DefaultAuthHandler has its token set to null. Any other AuthHandler is left
        // unchanged and goes on supplying whatever params it holds to sendAsync.
        AuthHandler authHandler = fetcher.getAuthHandler();
        if (authHandler instanceof DefaultAuthHandler) {
            ((DefaultAuthHandler) authHandler).setToken(null);
        }
    }

    public boolean getStream(String url, OutputStream os,
                             ContentDownloader.DownloadListener downloadListener) throws HttpException {
        // Writes the body found at url into os through the fetcher and reports progress to
        // downloadListener. Unlike the action calls, url is used as given rather than built from
        // an action name, and the boolean result comes straight from the fetcher.
        return fetcher.getStream(url, os, downloadListener);
    }

    /**
     * Sent without waiting for, or reading, the answer.
     */
    public void openTalk(String target, String sendId, String appId) {
        // The tag passed on is null and the callback is a new HttpCallback made right here and
        // kept by nothing else. A null target, sendId or appId is left out of the values; the auth
        // handler's parameters are still merged in.
        sendAsync(null, "openTalk", false, new HttpCallback<Object>(), "target", target,
                "sendId", sendId, "appId", appId);
    }

    public void demo(Object tag, String id, e<?> cb) {
        // A null id is dropped, so the action then carries only the auth handler's parameters.
        sendAsync(tag, "demo", false, cb, "id", id);
    }

    public void getNewFriends(Object tag, e<?> callback) {
        // Sends no call values: the map holds only the auth handler's parameters, or is empty when
        // getParams returns null. The true flag sends it through doGetAsync.
        sendAsync(tag, "getNewFriends", true, callback);
    }

    public void getPhoneFriends(Object tag, LocalContactMeta contacts, int page, e<?> callback) {
        // contacts is neither text nor a number, so toText writes it as JSON; if that fails,
        // sendAsync falls back to String.valueOf of the object instead of giving up. page goes as
        // digits: 2 becomes "2".
        sendAsync(tag, "getPhoneFriends", true, callback, "contacts", contacts, "page", page);
    }

    public void removeNewFriend(Object tag, String userId, e<?> callback) {
        // Goes through doPostAsync; a null userId is dropped rather than sent as an empty value.
        sendAsync(tag, "removeNewFriend", false, callback, "userId", userId);
    }

    public void resolveUrl(Object tag, String url, e<?> callback) {
        // The url travels as an ordinary value named url. The address the request goes to comes
        // from ApiAction, not from this argument.
        sendAsync(tag, "resolveUrl", false, callback, "url", url);
    }

    public void getDefaultSubject(Object tag, String id, e<?> callback) {
        // Read through doGetAsync; a null id leaves only the auth parameters in the map.
        sendAsync(tag, "getDefaultSubject", true, callback, "id", id);
    }

    public ActionMessage commitUserShow(String items, String logCode) throws HttpException, ApiException {
        // Goes through postByAction. The whole body is parsed into ActionMessage by the static
        // JsonReader.parseObject, not by the responseParser field; this method does not inspect
        // the fields of the result.
        return JsonReader.parseObject(send("commitUserShow", false, "items", items, "logCode", logCode), ActionMessage.class);
    }

    public ActionMessage commitUserClick(String items, String logCode, String logCallback, String feedAd, String appId) throws HttpException, ApiException {
        // Three commitUserClick overloads post the same action with different value sets. This one
        // carries items and logCode, the three-argument overload carries activityId, and the
        // four-argument overload carries url. Java picks the overload by argument count.
        return JsonReader.parseObject(send("commitUserClick", false, "items", items, "logCode", logCode, "logCallback", logCallback, "feedAd", feedAd, "appId", appId), ActionMessage.class);
    }

    public ActionMessage commitUserClick(String activityId, String logCallback, String appId) throws HttpException, ApiException {
        // With only activityId, logCallback and appId, the request has no items, logCode or feedAd
        // names at all, rather than empty ones.
        return JsonReader.parseObject(send("commitUserClick", false, "activityId", activityId, "logCallback", logCallback, "appId", appId), ActionMessage.class);
    }

    public ActionMessage commitUserClick(String url, String logCallback, String feedAd, String appId) throws HttpException, ApiException {
        // Same shape as the five-argument overload, but url takes the place of items and logCode;
        // a null feedAd is simply left out.
        return JsonReader.parseObject(send("commitUserClick", false, "url", url, "logCallback", logCallback, "feedAd", feedAd, "appId", appId), ActionMessage.class);
    }

    public ActionMessage traceSMS(String code, String token, String phone, String name) throws HttpException, ApiException {
        // All four values are Strings sent unchanged; a null one is dropped, so the server sees
        // fewer names instead of an empty value.
        return JsonReader.parseObject(send("traceSMS", false, "code", code, "token", token, "phone", phone, "name", name), ActionMessage.class);
    }

    public ActionMessage commitSetting(String image, String receive) throws HttpException, ApiException {
        // Posts two String values and returns the parsed ActionMessage as it came; no field of it
        // is checked here.
        return JsonReader.parseObject(send("commitSetting", false, "image", image, "receive", receive), ActionMessage.class);
    }

    public ActionMessage mpSetPushUrl(String msgId, String url) throws HttpException, ApiException {
        // Posts msgId and url. Callers read the outcome from the returned ActionMessage, because
        // this method adds no check of its own.
        return JsonReader.parseObject(send("mpSetPushUrl", false, "msgId", msgId, "url", url), ActionMessage.class);
    }

    public MpMessageBvo sendMpMessage(String itemId, String order, String text) throws HttpException, ApiException {
        // The answer is parsed as MpMessageBvo, unlike most posting calls here, which parse an
        // ActionMessage.
        return JsonReader.parseObject(send("sendMpMessage", false, "itemId", itemId, "order", order, "text", text), MpMessageBvo.class);
    }

    public ActionMessage confirmContrib(String itemId, String appId, String permissionId, String state, String contribId, String notice) throws HttpException, ApiException {
        // Six String values. send keeps them in this order in the pair list, and each one is sent
        // under its own name.
        return JsonReader.parseObject(send("confirmContrib", false, "itemId", itemId, "appId", appId, "permissionId", permissionId, "state", state, "contribId", contribId, "notice", notice), ActionMessage.class);
    }

    public ActionMessage destoryContrib(String contribId) throws HttpException, ApiException {
        // Posts a single contribId; a null contribId leaves the request with no call values at
        // all.
        return JsonReader.parseObject(send("destoryContrib", false, "contribId", contribId), ActionMessage.class);
    }

    public AppStartup getStartupByToken(String token) throws HttpException, ApiException {
        // The three startup calls all parse into AppStartup but send different names: token here,
        // userId, password and os in getStartup, and tagId, os and auth in getStartupAnonymous.
        return JsonReader.parseObject(send("getStartupByToken", true, "token", token), AppStartup.class);
    }

    public AppStartup getStartup(String userId, String password, String os) throws HttpException, ApiException {
        // Goes through requestByAction. A null os is simply left out, and the body is parsed into
        // the same AppStartup type as the other startup calls.
        return JsonReader.parseObject(send("getStartup", true, "userId", userId, "password", password, "os", os), AppStartup.class);
    }

    public AppStartup getStartupAnonymous(String tagId, String os, String auth) throws HttpException, ApiException {
        // auth is an ordinary value here. send adds no auth handler parameters itself; any such
        // parameters are left to the fetcher.
        return JsonReader.parseObject(send("getStartupAnonymous", true, "tagId", tagId, "os", os, "auth", auth), AppStartup.class);
    }

    public QiniuMeta getQiniuInfo() throws HttpException, ApiException {
        // Sends no call values. getQiniuInfo(null) produces the same pair list, because send drops
        // null values.
        return JsonReader.parseObject(send("getQiniuInfo", true), QiniuMeta.class);
    }

    public QiniuMeta getQiniuInfo(String coreUrl) throws HttpException, ApiException {
        // With a null coreUrl this overload sends exactly what the no-argument overload sends.
        return JsonReader.parseObject(send("getQiniuInfo", true, "coreUrl", coreUrl), QiniuMeta.class);
    }

    /**
     * Uploads the file's bytes (Base64, as "file") under targetName, with the upload token that
     * getQiniuInfo gave.
     */
    public QiniuUploadResult uploadQiniu(String sourceFile, String targetName, String token) throws HttpException, ApiException {
        // The whole file is held in memory before encoding, and the Base64 text is a third larger:
        // a 3,000,000-byte file becomes 4,000,000 characters.
        byte[] bytes;
        try {
            // Reads the file in a single call, so a missing or unreadable path fails here, before
            // any request is made.
            bytes = java.nio.file.Files.readAllBytes(new java.io.File(sourceFile).toPath());
        } catch (IOException e) {
            // Keeps the IOException as the cause and its message as the message, so callers need
            // to catch only ApiException and HttpException.
            throw new ApiException(e.getMessage(), e);
        }
        // The local path goes as sourceFile alongside the bytes as file. NO_WRAP keeps the Base64
        // text on one line, without the line breaks the default flags would insert.
        return JsonReader.parseObject(send("uploadQiniu", false, "sourceFile", sourceFile, "targetName", targetName, "token", token,
                "file", android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)), QiniuUploadResult.class);
    }

    /**
     * Sends the same uploadQiniu action with the same four values as uploadQiniu, so both methods
     * build the same request from the same arguments.
     */
    public QiniuUploadResult uploadToQiniu(String sourceFile, String targetName, String token) throws HttpException, ApiException {
        byte[] bytes;
        try {
            // An empty file reads as zero bytes and encodes to an empty string, which is not null,
            // so the file value is still sent, just empty.
            bytes = java.nio.file.Files.readAllBytes(new java.io.File(sourceFile).toPath());
        } catch (IOException e) {
            // Same wrapping as in uploadQiniu: the IOException stays as the cause.
            throw new ApiException(e.getMessage(), e);
        }
        // The action name is uploadQiniu, not uploadToQiniu, so the server cannot tell which of
        // the two methods made the request.
        return JsonReader.parseObject(send("uploadQiniu", false, "sourceFile", sourceFile, "targetName", targetName, "token", token,
                "file", android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)), QiniuUploadResult.class);
    }

    public boolean feedback(String content) throws HttpException, ApiException {
        // read parses the body with the Jackson mapper through a TypeReference<Boolean>, and the
        // result is unboxed into the primitive return. An empty body throws ApiException before
        // any parsing starts.
        return read(send("feedback", false, "content", content), new TypeReference<Boolean>() {
        });
    }

    public boolean ackFeedback(String content) throws HttpException, ApiException {
        // Same read path as feedback: a body of true gives true, and a body Jackson can't map to a
        // Boolean becomes an ApiException whose message starts "parser json failed : ".
        return read(send("ackFeedback", false, "content", content), new TypeReference<Boolean>() {
        });
    }

    public boolean unbind(String vendorId) throws HttpException, ApiException {
        // Posts only vendorId; the server's Boolean answer is unboxed into the return value.
        return read(send("unbind", false, "vendorId", vendorId), new TypeReference<Boolean>() {
        });
    }

    public ActionMessage commentArticle(String articleId, String articleItemId, String articleTitle, String content, boolean isImg, String citeCommentId, String coverImg, String doub) throws HttpException, ApiException {
        // isImg goes as the text true or false. Null Strings, such as a missing citeCommentId or
        // coverImg, are dropped from the pairs.
        return JsonReader.parseObject(send("commentArticle", false, "articleId", articleId, "articleItemId", articleItemId, "articleTitle", articleTitle, "content", content, "isImg", isImg, "citeCommentId", citeCommentId, "coverImg", coverImg, "doub", doub), ActionMessage.class);
    }

    public ActionMessage commentGrab(String articleId) throws HttpException, ApiException {
        // Posts only articleId and parses the answer as an ActionMessage.
        return JsonReader.parseObject(send("commentGrab", false, "articleId", articleId), ActionMessage.class);
    }

    public LikeResult likeItem(String articleId, String itemId, String title, String coverImg) throws HttpException, ApiException {
        // Returns a LikeResult, while the one-argument likeItem posts the same action with just
        // itemId and parses an ActionMessage.
        return JsonReader.parseObject(send("likeItem", false, "articleId", articleId, "itemId", itemId, "title", title, "coverImg", coverImg), LikeResult.class);
    }

    public LikeResult likeWithState(String articleId, String articleTitle, boolean isLike) throws HttpException, ApiException {
        // isLike goes as true or false, so this one action both likes and unlikes, depending on
        // the flag.
        return JsonReader.parseObject(send("likeWithState", false, "articleId", articleId, "articleTitle", articleTitle, "isLike", isLike), LikeResult.class);
    }

    public LikeResult starArticle(String articleId, String like, boolean cancelCommand) throws HttpException, ApiException {
        // like is a String sent as written; cancelCommand is a boolean and goes as true or false.
        return JsonReader.parseObject(send("starArticle", false, "articleId", articleId, "like", like, "cancelCommand", cancelCommand), LikeResult.class);
    }

    public LikeResult unlikeItem(String itemId) throws HttpException, ApiException {
        // Posts only itemId under its own action and parses a LikeResult.
        return JsonReader.parseObject(send("unlikeItem", false, "itemId", itemId), LikeResult.class);
    }

    public LikeResult unlikeAccount(String userId) throws HttpException, ApiException {
        // Sends only userId; likeAccount sends an isLike flag as well, under a different action.
        return JsonReader.parseObject(send("unlikeAccount", false, "userId", userId), LikeResult.class);
    }

    public LikeResult likeAccount(String userId, boolean isLike) throws HttpException, ApiException {
        // isLike is a boolean sent as true or false; the answer is parsed as a LikeResult, like
        // unlikeAccount's.
        return JsonReader.parseObject(send("likeAccount", false, "userId", userId, "isLike", isLike), LikeResult.class);
    }

    public TopicListMainBean getHotArticles(String tagId, int pos) throws HttpException, ApiException {
        // pos is an int that goes as digits, so 20 becomes "20"; the call goes through
        // requestByAction.
        return JsonReader.parseObject(send("getHotArticles", true, "tagId", tagId, "pos", pos), TopicListMainBean.class);
    }

    public ShareArticleMeta getShareArticle(String articleId, String type, String itemId, String contentId, String userId, int contentType, String commentId) throws HttpException, ApiException {
        // Seven values, of which contentType is the only int. A null String among them is left
        // out, so callers can pass null for the ids that don't apply.
        return JsonReader.parseObject(send("getShareArticle", true, "articleId", articleId, "type", type, "itemId", itemId, "contentId", contentId, "userId", userId, "contentType", contentType, "commentId", commentId), ShareArticleMeta.class);
    }

    public ShareArticleMeta shareArticle(String source, String clipId, String itemIds, String title, String subtitle, int allowReprint, String subjectId) throws HttpException, ApiException {
        // allowReprint is an int, not a boolean, so it goes as digits such as 1 or 0.
        return JsonReader.parseObject(send("shareArticle", false, "source", source, "clipId", clipId, "itemIds", itemIds, "title", title, "subtitle", subtitle, "allowReprint", allowReprint, "subjectId", subjectId), ShareArticleMeta.class);
    }

    public ArticleBvo getArticleBvo(String articleId, boolean withItems) throws HttpException, ApiException {
        // withItems goes as the text true or false through requestByAction.
        return JsonReader.parseObject(send("getArticleBvo", true, "articleId", articleId, "withItems", withItems), ArticleBvo.class);
    }

    public VoActionResult secondHandReExposed(String postId) throws HttpException, ApiException {
        // The answer is parsed as a VoActionResult rather than an ActionMessage.
        return JsonReader.parseObject(send("secondHandReExposed", false, "postId", postId), VoActionResult.class);
    }

    public VoActionResult postSecondHandAction(String commentId, String postId, String pointId, String target, int method) throws HttpException, ApiException {
        // method is an int sent as digits; each of the four String ids is dropped when it is null.
        return JsonReader.parseObject(send("postSecondHandAction", false, "commentId", commentId, "postId", postId, "pointId", pointId, "target", target, "method", method), VoActionResult.class);
    }

    public VoActionResult secondHandOperate(String targetId, String action, String target, String accept) throws HttpException, ApiException {
        // accept is a String, so its text is whatever the caller passes; it is not converted into
        // true or false here.
        return JsonReader.parseObject(send("secondHandOperate", false, "targetId", targetId, "action", action, "target", target, "accept", accept), VoActionResult.class);
    }

    public VoActionResult actionByUser(String targetId, String action) throws HttpException, ApiException {
        // Posts targetId and action and parses a VoActionResult.
        return JsonReader.parseObject(send("actionByUser", false, "targetId", targetId, "action", action), VoActionResult.class);
    }

    public VoActionResult shareCoupon(String source, String couponId, String title, String merchantId, int allowReprint) throws HttpException, ApiException {
        // allowReprint is an int again, sent as digits; couponId and merchantId are dropped when
        // null.
        return JsonReader.parseObject(send("shareCoupon", false, "source", source, "couponId", couponId, "title", title, "merchantId", merchantId, "allowReprint", allowReprint), VoActionResult.class);
    }

    public VoActionResult shareUser(String source, String userId, String shortDesc, String skillDesc) throws HttpException, ApiException {
        // Posts four Strings and parses a VoActionResult.
        return JsonReader.parseObject(send("shareUser", false, "source", source, "userId", userId, "shortDesc", shortDesc, "skillDesc", skillDesc), VoActionResult.class);
    }

    public VoActionResult shareApp(String title, String content) throws HttpException, ApiException {
        // Only title and content are sent; a null one is left out.
        return JsonReader.parseObject(send("shareApp", false, "title", title, "content", content), VoActionResult.class);
    }

    public AppCounts getAppCounts(String lastCacheTime) throws HttpException, ApiException {
        // lastCacheTime is a String passed through unchanged; a null value leaves it out of the
        // request.
        return JsonReader.parseObject(send("getAppCounts", true, "lastCacheTime", lastCacheTime), AppCounts.class);
    }

    public UserGradeShareMeta getUserGradeShare() throws HttpException, ApiException {
        // Sends no call values, so only whatever the fetcher itself adds goes with the request.
        return JsonReader.parseObject(send("getUserGradeShare", true), UserGradeShareMeta.class);
    }

    public ActionMessage userAction(String items, String logCode, String logCallback, String image) throws HttpException, ApiException {
        // Four String values; image is passed as a String, not as bytes.
        return JsonReader.parseObject(send("userAction", false, "items", items, "logCode", logCode, "logCallback", logCallback, "image", image), ActionMessage.class);
    }

    public ActionMessage userOperate(String appId, String targetId, String action, String appData, String code) throws HttpException, ApiException {
        // appData and code are Strings, so any structured data has to be serialized by the caller.
        return JsonReader.parseObject(send("userOperate", false, "appId", appId, "targetId", targetId, "action", action, "appData", appData, "code", code), ActionMessage.class);
    }

    public ActionMessage contribBlock(String list) throws HttpException, ApiException {
        // list is a String, so a collection of ids must be joined or serialized by the caller
        // before this call.
        return JsonReader.parseObject(send("contribBlock", false, "list", list), ActionMessage.class);
    }

    public ActionMessage contribRemoveBlock(String itemId) throws HttpException, ApiException {
        // Posts only itemId and parses an ActionMessage.
        return JsonReader.parseObject(send("contribRemoveBlock", false, "itemId", itemId), ActionMessage.class);
    }

    public String getArticleDetailJSONFromId(String articleId, boolean loadReplies, int replyLen) throws HttpException, ApiException {
        // Returns the raw body without parsing. loadReplies goes as true or false and replyLen as
        // digits.
        return send("getArticleDetailJSONFromId", true, "articleId", articleId, "loadReplies", loadReplies, "replyLen", replyLen);
    }

    public String getArticleDetailJSONFromItemId(String articleItemId, boolean withItems, int replyLen) throws HttpException, ApiException {
        // The body comes back unparsed, and this method does not check it, so an empty body is
        // returned as it came rather than rejected.
        return send("getArticleDetailJSONFromItemId", true, "articleItemId", articleItemId, "withItems", withItems, "replyLen", replyLen);
    }

    public String getArticleGrabJSONFromId(String articleId) throws HttpException, ApiException {
        // Returns the raw body of the action for one articleId.
        return send("getArticleGrabJSONFromId", true, "articleId", articleId);
    }

    public ActionMessage infoComment(String commentId, int reason, String mark) throws HttpException, ApiException {
        // reason is an int code sent as digits; a null mark is left out.
        return JsonReader.parseObject(send("infoComment", false, "commentId", commentId, "reason", reason, "mark", mark), ActionMessage.class);
    }

    public List<String> informReasons() throws HttpException, ApiException {
        // Goes through postByAction with no values and parses the body as a list of String with
        // parseList.
        return JsonReader.parseList(send("informReasons", false), String.class);
    }

    public MetaWithContent<CommentBvos> getCommentBvos(String itemId, String fromMaxId, int befTimes, String order, int replyLen, int n, boolean withReplies) throws HttpException, ApiException {
        // The body is held in a local because it is used twice on the next line.
        String body = send("getCommentBvos", true, "itemId", itemId, "fromMaxId", fromMaxId, "befTimes", befTimes, "order", order, "replyLen", replyLen, "n", n, "withReplies", withReplies);
        // Wraps both the parsed CommentBvos and the untouched body, so callers get the object and
        // the raw text from one request.
        return new MetaWithContent<CommentBvos>(JsonReader.parseObject(body, CommentBvos.class), body);
    }

    public String getItemTypesJson(String itemId, String uris, String validDays, String type) throws HttpException, ApiException, NetworkException, IOException {
        // Returns the raw body; validDays is a String, sent as written.
        return send("getItemTypesJson", true, "itemId", itemId, "uris", uris, "validDays", validDays, "type", type);
    }

    public String getUserActivitiesJson(String userId, String types, String next, String count) throws HttpException, ApiException {
        // The method's name differs from the action it sends, getUserActivities. next and count
        // are Strings passed through unchanged.
        return send("getUserActivities", true, "userId", userId, "types", types, "next", next, "count", count);
    }

    public MetaWithContent<VoCss> getCssMeta() throws HttpException, ApiException {
        // The whole body is mapped by Jackson into a MetaWithContent<VoCss>. The anonymous
        // TypeReference subclass keeps the generic type at runtime, which a plain class literal
        // cannot do.
        return read(send("getCssMeta", true), new TypeReference<MetaWithContent<VoCss>>() {
        });
    }

    public List<PushVO> getPush() throws HttpException, ApiException {
        // Read through requestByAction and parsed as a list of PushVO.
        return JsonReader.parseList(send("getPush", true), PushVO.class);
    }

    public boolean viewArticle(String userId, String clipId, String articleIssueId, String subType, int pos, int tmpDurationS, int durationS, String articleId, String extend) throws HttpException, ApiException {
        // Nine values; the ints pos, tmpDurationS and durationS go as digits, so a durationS of 35
        // becomes "35". The answer is read as a Boolean.
        return read(send("viewArticle", false, "userId", userId, "clipId", clipId, "articleIssueId", articleIssueId, "subType", subType, "pos", pos, "tmpDurationS", tmpDurationS, "durationS", durationS, "articleId", articleId, "extend", extend), new TypeReference<Boolean>() {
        });
    }

    public boolean viewClip(String userId, int tmpDurationS, int tmpNewCount, int durationS, int newCount, String clipId) throws HttpException, ApiException {
        // The four counts and durations are ints sent as digits, followed by clipId. The answer is
        // read as a Boolean.
        return read(send("viewClip", false, "userId", userId, "tmpDurationS", tmpDurationS, "tmpNewCount", tmpNewCount, "durationS", durationS, "newCount", newCount, "clipId", clipId), new TypeReference<Boolean>() {
        });
    }

    public boolean viewProduct(String userId, String cid, String pid, String extend) throws HttpException, ApiException {
        // cid and pid are Strings sent unchanged; the answer is read as a Boolean.
        return read(send("viewProduct", false, "userId", userId, "cid", cid, "pid", pid, "extend", extend), new TypeReference<Boolean>() {
        });
    }

    public VoSearchResult searchMoreArticles(String types, String source, String tag) throws HttpException, ApiException {
        // Read through requestByAction; types, source and tag are all Strings.
        return JsonReader.parseObject(send("searchMoreArticles", true, "types", types, "source", source, "tag", tag), VoSearchResult.class);
    }

    public ActionMessage postArticle(String paramsJson, String articleJson, String areaId, String fromClientId, String contribType, String bizData, String fromId, String fromItemId, int fromSource, String valuesJson, String return_notthing, String draftId, String clientId, String appId, String planDate, int type, String title) throws HttpException, ApiException {
        // Seventeen values, of which fromSource and type are the ints. The body is parsed as
        // TougaoActionMessage, and that object is what comes back under the ActionMessage return
        // type.
        return JsonReader.parseObject(send("postArticle", false, "paramsJson", paramsJson, "articleJson", articleJson, "areaId", areaId, "fromClientId", fromClientId, "contribType", contribType, "bizData", bizData, "fromId", fromId, "fromItemId", fromItemId, "fromSource", fromSource, "valuesJson", valuesJson, "return_notthing", return_notthing, "draftId", draftId, "clientId", clientId, "appId", appId, "planDate", planDate, "type", type, "title", title), TougaoActionMessage.class);
    }

    public SecondHandPostActionMessage postSecondHand(String content, String imageId, String postType, String title, String summary, String loc, String clipId, int allowPhone, String tagId, String entry, String issueId, String typeId, String tradeType, String salePrice, String oldPrice, String qualityLevel, int areaId, String areaName, String videoType) throws HttpException, ApiException {
        // Nineteen values. allowPhone and areaId are ints sent as digits, while salePrice and
        // oldPrice are Strings passed as written, so no number formatting happens here.
        return JsonReader.parseObject(send("postSecondHand", false, "content", content, "imageId", imageId, "postType", postType, "title", title, "summary", summary, "loc", loc, "clipId", clipId, "allowPhone", allowPhone, "tagId", tagId, "entry", entry, "issueId", issueId, "typeId", typeId, "tradeType", tradeType, "salePrice", salePrice, "oldPrice", oldPrice, "qualityLevel", qualityLevel, "areaId", areaId, "areaName", areaName, "videoType", videoType), SecondHandPostActionMessage.class);
    }

    public ArticleEditText getEditTextArticle(String articleId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as ArticleEditText.
        return JsonReader.parseObject(send("getEditTextArticle", true, "articleId", articleId), ArticleEditText.class);
    }

    public ActionMessage updateArticle(String paramsJson, String articleJson, String valuesJson, String feedIdsJson, String imagesJson, String articleItemId, String itemMax, int type) throws HttpException, ApiException {
        // The JSON arguments such as paramsJson are already Strings, so toText sends them
        // unchanged instead of serializing them again; type is the only int.
        return JsonReader.parseObject(send("updateArticle", false, "paramsJson", paramsJson, "articleJson", articleJson, "valuesJson", valuesJson, "feedIdsJson", feedIdsJson, "imagesJson", imagesJson, "articleItemId", articleItemId, "itemMax", itemMax, "type", type), ActionMessage.class);
    }

    public List<MyCommentBvo> getUserComments(String userId, String aboutUserId, String afterId, String number) throws HttpException, ApiException {
        // number is a String. The body is parsed as a list of MyCommentBvo.
        return JsonReader.parseList(send("getUserComments", true, "userId", userId, "aboutUserId", aboutUserId, "afterId", afterId, "number", number), MyCommentBvo.class);
    }

    public ResultMessage userUpdate(String name, String avatar) throws HttpException, ApiException, NetworkException, IOException, JsonSerializeException {
        // Three userUpdate overloads post the same action. This one returns a ResultMessage, and
        // the longer ones return an UpdateUserResult. A null gender, birth or region is left out,
        // so such a call sends the same values as a shorter one.
        return JsonReader.parseObject(send("userUpdate", false, "name", name, "avatar", avatar), ResultMessage.class);
    }

    public UpdateUserResult userUpdate(String name, String avatar, String gender, String birth) throws HttpException, ApiException, NetworkException, IOException, JsonSerializeException {
        // Sends gender and birth as Strings, without formatting them.
        return JsonReader.parseObject(send("userUpdate", false, "name", name, "avatar", avatar, "gender", gender, "birth", birth), UpdateUserResult.class);
    }

    public UpdateUserResult userUpdate(String name, String avatar, String gender, String birth, String region) throws HttpException, ApiException, NetworkException, IOException, JsonSerializeException {
        // region is added as a fifth value; with a null region the pairs match the four-argument
        // overload.
        return JsonReader.parseObject(send("userUpdate", false, "name", name, "avatar", avatar, "gender", gender, "birth", birth, "region", region), UpdateUserResult.class);
    }

    public ResultMessage updateUserAddr(String addr) throws HttpException, ApiException, NetworkException, IOException, JsonSerializeException {
        // Posts addr and parses a ResultMessage.
        return JsonReader.parseObject(send("updateUserAddr", false, "addr", addr), ResultMessage.class);
    }

    public ActionMessage updateUserDesc(String desc) throws HttpException, ApiException, NetworkException, IOException, JsonSerializeException {
        // Posts desc and parses an ActionMessage.
        return JsonReader.parseObject(send("updateUserDesc", false, "desc", desc), ActionMessage.class);
    }

    public VoActionResult updateUserImToken() throws HttpException, ApiException, NetworkException, IOException, JsonSerializeException {
        // Posts no values and parses a VoActionResult.
        return JsonReader.parseObject(send("updateUserImToken", false), VoActionResult.class);
    }

    public DataMessage getImToken() throws HttpException, ApiException, NetworkException, IOException, JsonSerializeException {
        // Read with no values and parsed as a DataMessage.
        return JsonReader.parseObject(send("getImToken", true), DataMessage.class);
    }

    public ActionMessage commitToken(String token, String claimAward) throws HttpException, ApiException {
        // claimAward is a String, so the caller chooses its text; a null leaves it out.
        return JsonReader.parseObject(send("commitToken", false, "token", token, "claimAward", claimAward), ActionMessage.class);
    }

    public ActionMessage commitTokenData(String token) throws HttpException, ApiException {
        // Sends only token, under its own action, and parses an ActionMessage.
        return JsonReader.parseObject(send("commitTokenData", false, "token", token), ActionMessage.class);
    }

    public DiscoverUsers getDiscoverUsers(String appId, String order, String type, String afterId) throws HttpException, ApiException {
        // All four are Strings; a null afterId drops that name from the request.
        return JsonReader.parseObject(send("getDiscoverUsers", true, "appId", appId, "order", order, "type", type, "afterId", afterId), DiscoverUsers.class);
    }

    public DiscoverUsers getDiscoverUsersPage(String appId, String order, String afterId) throws HttpException, ApiException {
        // Three Strings, without the type value that getDiscoverUsers sends.
        return JsonReader.parseObject(send("getDiscoverUsersPage", true, "appId", appId, "order", order, "afterId", afterId), DiscoverUsers.class);
    }

    public DiscoverUsers getMpMembers(String gid, String next, String dst) throws HttpException, ApiException {
        // gid, next and dst are sent as written, and the answer is parsed as DiscoverUsers.
        return JsonReader.parseObject(send("getMpMembers", true, "gid", gid, "next", next, "dst", dst), DiscoverUsers.class);
    }

    public GroupMetas getGroupMetas(String appId, String type, String afterId) throws HttpException, ApiException {
        // Parsed into GroupMetas; a null type or afterId is left out.
        return JsonReader.parseObject(send("getGroupMetas", true, "appId", appId, "type", type, "afterId", afterId), GroupMetas.class);
    }

    public GroupMetas getDiscoverGroups(String id, String next, String size) throws HttpException, ApiException {
        // size is a String, so it travels as the caller's text, not as a number formatted here.
        return JsonReader.parseObject(send("getDiscoverGroups", true, "id", id, "next", next, "size", size), GroupMetas.class);
    }

    public BindUser bindUser(String userId, String appId, String appType, String openId, String token, String email) throws HttpException, ApiException {
        // Six Strings; a null email is dropped.
        return JsonReader.parseObject(send("bindUser", false, "userId", userId, "appId", appId, "appType", appType, "openId", openId, "token", token, "email", email), BindUser.class);
    }

    public BindUser bindUserThird(String userId, String appId, String appType, String openId, String updateType, String appKey) throws HttpException, ApiException {
        // Uses appKey and updateType in place of bindUser's token and email.
        return JsonReader.parseObject(send("bindUserThird", false, "userId", userId, "appId", appId, "appType", appType, "openId", openId, "updateType", updateType, "appKey", appKey), BindUser.class);
    }

    public BindUser userBind(String provider, String pid, String userName, String avatar, String token, String image) throws HttpException, ApiException {
        // Six Strings under the userBind action, parsed into BindUser.
        return JsonReader.parseObject(send("userBind", false, "provider", provider, "pid", pid, "userName", userName, "avatar", avatar, "token", token, "image", image), BindUser.class);
    }

    public BindUser wxuserBind(String wpname, String wpAppid, String openid, String unionid, String nickname, String avatar) throws HttpException, ApiException {
        // Sends wpname, wpAppid, openid, unionid, nickname and avatar under exactly these names.
        return JsonReader.parseObject(send("wxuserBind", false, "wpname", wpname, "wpAppid", wpAppid, "openid", openid, "unionid", unionid, "nickname", nickname, "avatar", avatar), BindUser.class);
    }

    public WxAccessToken getWxAccessToken(String type, String appId, String appKey, String authCode) throws HttpException, ApiException {
        // Goes through requestByAction to this client's getWxAccessToken action; appKey travels as
        // an ordinary value.
        return JsonReader.parseObject(send("getWxAccessToken", true, "type", type, "appId", appId, "appKey", appKey, "authCode", authCode), WxAccessToken.class);
    }

    public WxUserInfo getWxUserInfo(String accessToken, String openId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as WxUserInfo.
        return JsonReader.parseObject(send("getWxUserInfo", true, "accessToken", accessToken, "openId", openId), WxUserInfo.class);
    }

    public VoSendSmsResult memberSendSms(int type, String card, String token, String appId) throws HttpException, ApiException {
        // type is an int sent as digits; card, token and appId are Strings.
        return JsonReader.parseObject(send("memberSendSms", false, "type", type, "card", card, "token", token, "appId", appId), VoSendSmsResult.class);
    }

    public AppStartup loginStartup(String phone, String pwd) throws HttpException, ApiException {
        // Goes through postByAction, unlike getStartup; both parse an AppStartup.
        return JsonReader.parseObject(send("loginStartup", false, "phone", phone, "pwd", pwd), AppStartup.class);
    }

    public AppStartup resetPasswordStartup(String token, String appId) throws HttpException, ApiException {
        // Posts token and appId and parses an AppStartup.
        return JsonReader.parseObject(send("resetPasswordStartup", false, "token", token, "appId", appId), AppStartup.class);
    }

    public MemberVerifyMeta memberVerify(String card, String token) throws HttpException, ApiException {
        // card and token only; the three-argument overload with a null appId sends exactly the
        // same pairs.
        return JsonReader.parseObject(send("memberVerify", false, "card", card, "token", token), MemberVerifyMeta.class);
    }

    public MemberVerifyMeta memberVerify(String card, String token, String appId) throws HttpException, ApiException {
        // Adds appId to the pairs sent by the two-argument overload.
        return JsonReader.parseObject(send("memberVerify", false, "card", card, "token", token, "appId", appId), MemberVerifyMeta.class);
    }

    public ActionMessage memberSetPwd(String token, String pwd1, String pwd2) throws HttpException, ApiException {
        // Three Strings sent as given; neither password is compared with the other here.
        return JsonReader.parseObject(send("memberSetPwd", false, "token", token, "pwd1", pwd1, "pwd2", pwd2), ActionMessage.class);
    }

    public ActionMessage memberChgPwd(String password, String newPassword) throws HttpException, ApiException {
        // Posts password and newPassword under those names.
        return JsonReader.parseObject(send("memberChgPwd", false, "password", password, "newPassword", newPassword), ActionMessage.class);
    }

    public AppStartup registerStartup(String auth, String password, String token, String pushExtras, String ref) throws HttpException, ApiException {
        // pushExtras and ref are Strings; a null one is left out.
        return JsonReader.parseObject(send("registerStartup", false, "auth", auth, "password", password, "token", token, "pushExtras", pushExtras, "ref", ref), AppStartup.class);
    }

    public ActionMessageWithToken loginWithToken(String auth, String password, String name, String gender, String ref) throws HttpException, ApiException {
        // Parsed as ActionMessageWithToken. Nothing here hands a returned token to the auth
        // handler.
        return JsonReader.parseObject(send("loginWithToken", false, "auth", auth, "password", password, "name", name, "gender", gender, "ref", ref), ActionMessageWithToken.class);
    }

    public ActionMessageWithToken memberBind(String openId, String thirdId, String source, String type, String appId) throws HttpException, ApiException {
        // Five Strings posted under memberBind and parsed as ActionMessageWithToken.
        return JsonReader.parseObject(send("memberBind", false, "openId", openId, "thirdId", thirdId, "source", source, "type", type, "appId", appId), ActionMessageWithToken.class);
    }

    public ActionMessageWithToken bindPhone(String phone, String name, String password, String verifyCode, String targetId) throws HttpException, ApiException {
        // verifyCode and targetId are sent next to phone, name and password.
        return JsonReader.parseObject(send("bindPhone", false, "phone", phone, "name", name, "password", password, "verifyCode", verifyCode, "targetId", targetId), ActionMessageWithToken.class);
    }

    public AppStartup bindStartup(String phone, String name, String appId, String appToken) throws HttpException, ApiException {
        // Posts four Strings and parses an AppStartup.
        return JsonReader.parseObject(send("bindStartup", false, "phone", phone, "name", name, "appId", appId, "appToken", appToken), AppStartup.class);
    }

    public ActionMessage memberCheck(String auth) throws HttpException, ApiException {
        // Posts only auth and parses an ActionMessage.
        return JsonReader.parseObject(send("memberCheck", false, "auth", auth), ActionMessage.class);
    }

    public ActionMessage memberCheckPhone(String phone) throws HttpException, ApiException {
        // Posts only phone and parses an ActionMessage.
        return JsonReader.parseObject(send("memberCheckPhone", false, "phone", phone), ActionMessage.class);
    }

    public ActionMessage memberInfo() throws HttpException, ApiException {
        // Posts no values and parses an ActionMessage.
        return JsonReader.parseObject(send("memberInfo", false), ActionMessage.class);
    }

    public ActionMessage userAdDel() throws HttpException, ApiException {
        // Posts no values.
        return JsonReader.parseObject(send("userAdDel", false), ActionMessage.class);
    }

    public ActionMessage userAdSave(String fileCode, String adUrl, String path, String title, int type, String appId) throws HttpException, ApiException {
        // type is an int sent as digits; the other five are Strings.
        return JsonReader.parseObject(send("userAdSave", false, "fileCode", fileCode, "adUrl", adUrl, "path", path, "title", title, "type", type, "appId", appId), ActionMessage.class);
    }

    public ActionMessage userAgree(String userId, int type) throws HttpException, ApiException {
        // type is an int sent as digits.
        return JsonReader.parseObject(send("userAgree", false, "userId", userId, "type", type), ActionMessage.class);
    }

    public HostQueryResult getHost() throws HttpException, ApiException {
        // Read with no values and parsed as a HostQueryResult.
        return JsonReader.parseObject(send("getHost", true), HostQueryResult.class);
    }

    public String getHostVerify(String host) throws HttpException, ApiException {
        // Returns the raw body, unparsed.
        return send("getHostVerify", true, "host", host);
    }

    public ActionMessage mpClear(String articleId) throws HttpException, ApiException {
        // Posts only articleId.
        return JsonReader.parseObject(send("mpClear", false, "articleId", articleId), ActionMessage.class);
    }

    public ActionMessage mpRemove(String topicId) throws HttpException, ApiException {
        // Posts only topicId.
        return JsonReader.parseObject(send("mpRemove", false, "topicId", topicId), ActionMessage.class);
    }

    public ActionMessage mpDelete(String articleId, String keyWord) throws HttpException, ApiException {
        // A null keyWord is left out, leaving only articleId.
        return JsonReader.parseObject(send("mpDelete", false, "articleId", articleId, "keyWord", keyWord), ActionMessage.class);
    }

    public ActionMessage mpApply(String topicId) throws HttpException, ApiException {
        // Posts only topicId, under the mpApply action.
        return JsonReader.parseObject(send("mpApply", false, "topicId", topicId), ActionMessage.class);
    }

    public GroupMeta mpGroup(String msgId) throws HttpException, ApiException {
        // Parses the answer as a single GroupMeta.
        return JsonReader.parseObject(send("mpGroup", false, "msgId", msgId), GroupMeta.class);
    }

    public DiscoverUsers getUsersByLocation(String gender, String distance, String type) throws HttpException, ApiException {
        // distance is a String passed as written, not a number formatted here.
        return JsonReader.parseObject(send("getUsersByLocation", true, "gender", gender, "distance", distance, "type", type), DiscoverUsers.class);
    }

    public DiscoverUsers getNearbyUsers(String id, String next, String loc) throws HttpException, ApiException {
        // loc is a String, so the caller formats any coordinates.
        return JsonReader.parseObject(send("getNearbyUsers", true, "id", id, "next", next, "loc", loc), DiscoverUsers.class);
    }

    public ActionMessage userRemoveComment(String msgId) throws HttpException, ApiException {
        // Posts only msgId under userRemoveComment.
        return JsonReader.parseObject(send("userRemoveComment", false, "msgId", msgId), ActionMessage.class);
    }

    public ActionMessage userRemoveItem(String msgId) throws HttpException, ApiException {
        // Posts msgId under a different action than userRemoveComment.
        return JsonReader.parseObject(send("userRemoveItem", false, "msgId", msgId), ActionMessage.class);
    }

    public OrderDefaultsMeta getOrderDefaults() throws HttpException, ApiException {
        // Read with no values and parsed as OrderDefaultsMeta.
        return JsonReader.parseObject(send("getOrderDefaults", true), OrderDefaultsMeta.class);
    }

    public OrderItemMetas getOrderItemMetas(String order, String payType) throws HttpException, ApiException {
        // order and payType are Strings.
        return JsonReader.parseObject(send("getOrderItemMetas", true, "order", order, "payType", payType), OrderItemMetas.class);
    }

    public OrderItemMetas getOrderItems(String status, String afterId, String parentOrderId) throws HttpException, ApiException {
        // Three String filters; a null one is left out.
        return JsonReader.parseObject(send("getOrderItems", true, "status", status, "afterId", afterId, "parentOrderId", parentOrderId), OrderItemMetas.class);
    }

    public OrderItemMetas loadOrderItems(String userId, String next, String sessionId) throws HttpException, ApiException {
        // Sends the orderDefinedItems action, the same one orderDefinedItems sends, with sessionId
        // as an extra value.
        return JsonReader.parseObject(send("orderDefinedItems", true, "userId", userId, "next", next, "sessionId", sessionId), OrderItemMetas.class);
    }

    public OrderItemMetas getOrderItemsByStatus(String status, String parentOrderId, String orderId, String prodctType) throws HttpException, ApiException {
        // prodctType is sent under exactly that spelling, which is the name the request carries.
        return JsonReader.parseObject(send("getOrderItemsByStatus", true, "status", status, "parentOrderId", parentOrderId, "orderId", orderId, "prodctType", prodctType), OrderItemMetas.class);
    }

    public OrderItemMeta createOrderItem(String usename, String mobile, String logo, String company, String address, String desc, String lat, String lng, String wechat, String productName, String openingHour, String price, String priceVslash, String expdate, String price2, String count, String count2, String coupon) throws HttpException, ApiException {
        // Java picks between the two createOrderItem overloads by argument count: 18 here, 19 in
        // the other. lat and lng are Strings, so no coordinate formatting happens here.
        return JsonReader.parseObject(send("createOrderItem", false, "usename", usename, "mobile", mobile, "logo", logo, "company", company, "address", address, "desc", desc, "lat", lat, "lng", lng, "wechat", wechat, "productName", productName, "openingHour", openingHour, "price", price, "priceVslash", priceVslash, "expdate", expdate, "price2", price2, "count", count, "count2", count2, "coupon", coupon), OrderItemMeta.class);
    }

    public OrderItemMeta createOrderItem(String orderId, String itemJson, String deliveryPay, String deliveryPayType, String deliveryJson, String paymentType, String payment, String cutFicket, String cutIntegral, String outTradeNo, String remark, String workDay, String recipientJson, String customerJson, String address, String contact, String phoneNo, String extend, String shopJson) throws HttpException, ApiException {
        // Posts the same action as the 18-argument overload; address is the only value name the
        // two share.
        return JsonReader.parseObject(send("createOrderItem", false, "orderId", orderId, "itemJson", itemJson, "deliveryPay", deliveryPay, "deliveryPayType", deliveryPayType, "deliveryJson", deliveryJson, "paymentType", paymentType, "payment", payment, "cutFicket", cutFicket, "cutIntegral", cutIntegral, "outTradeNo", outTradeNo, "remark", remark, "workDay", workDay, "recipientJson", recipientJson, "customerJson", customerJson, "address", address, "contact", contact, "phoneNo", phoneNo, "extend", extend, "shopJson", shopJson), OrderItemMeta.class);
    }

    /**
     * The shop's edit screen hands the create screen's first nine values, then the shop's id:
     * each goes under the name that createOrderItem sends the same value under, and the shop's id
     * as itemId.
     */
    public OrderItemMeta orderItemUpdate(String usename, String mobile, String logo, String company, String address, String desc, String lat, String lng, String wechat, String itemId, String productName, String openingHour, String price, String priceVslash, String expdate, String price2, String count, String count2, String coupon) throws HttpException, ApiException {
        // itemId is put first in the pair list even though it is the tenth argument; send keeps
        // list order, and each value goes under its own name.
        return JsonReader.parseObject(send("orderItemUpdate", false, "itemId", itemId, "usename", usename, "mobile", mobile, "logo", logo, "company", company, "address", address, "desc", desc, "lat", lat, "lng", lng, "wechat", wechat, "productName", productName, "openingHour", openingHour, "price", price, "priceVslash", priceVslash, "expdate", expdate, "price2", price2, "count", count, "count2", count2, "coupon", coupon), OrderItemMeta.class);
    }

    public OrderRemoveMeta removeOrder(String parentOrderId, String reason) throws HttpException, ApiException {
        // Posts parentOrderId and reason and parses an OrderRemoveMeta.
        return JsonReader.parseObject(send("removeOrder", false, "parentOrderId", parentOrderId, "reason", reason), OrderRemoveMeta.class);
    }

    public OrderRemoveMeta orderItemRemove(String itemId, String reason) throws HttpException, ApiException {
        // Uses itemId where removeOrder uses parentOrderId; both parse an OrderRemoveMeta.
        return JsonReader.parseObject(send("orderItemRemove", false, "itemId", itemId, "reason", reason), OrderRemoveMeta.class);
    }

    public OrderItemMeta getOrderItem(String orderItemId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as OrderItemMeta.
        return JsonReader.parseObject(send("getOrderItem", true, "orderItemId", orderItemId), OrderItemMeta.class);
    }

    public OrderOrderMeta createOrder(String addressId, String productId, String combId, String orderQuantity, String orderAmount, String couponId, String payType, String orderRemark) throws HttpException, ApiException {
        // Quantity and amount are Strings, sent as written.
        return JsonReader.parseObject(send("createOrder", false, "addressId", addressId, "productId", productId, "combId", combId, "orderQuantity", orderQuantity, "orderAmount", orderAmount, "couponId", couponId, "payType", payType, "orderRemark", orderRemark), OrderOrderMeta.class);
    }

    public OrderOrderMeta getOrderOrderMeta(String orderId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as OrderOrderMeta.
        return JsonReader.parseObject(send("getOrderOrderMeta", true, "orderId", orderId), OrderOrderMeta.class);
    }

    public ActionMessage finishOrder(String orderItemId) throws HttpException, ApiException {
        // Posts only orderItemId.
        return JsonReader.parseObject(send("finishOrder", false, "orderItemId", orderItemId), ActionMessage.class);
    }

    public ActionMessage postOrder(String orderItemId) throws HttpException, ApiException {
        // Posts only orderItemId, under a different action than finishOrder.
        return JsonReader.parseObject(send("postOrder", false, "orderItemId", orderItemId), ActionMessage.class);
    }

    public OrderOrderMeta getOrderOrder(String parentOrderId) throws HttpException, ApiException {
        // Looks the order up by parentOrderId and parses an OrderOrderMeta.
        return JsonReader.parseObject(send("getOrderOrder", true, "parentOrderId", parentOrderId), OrderOrderMeta.class);
    }

    public OrderOrderMetas getOrderOrders(String groupId, String orderId, String next, String productId) throws HttpException, ApiException {
        // Four String filters; null ones are dropped.
        return JsonReader.parseObject(send("getOrderOrders", true, "groupId", groupId, "orderId", orderId, "next", next, "productId", productId), OrderOrderMetas.class);
    }

    public OrderOrderMetas orderGroupOrders(String parentId, String n) throws HttpException, ApiException {
        // Goes through postByAction; n is a String.
        return JsonReader.parseObject(send("orderGroupOrders", false, "parentId", parentId, "n", n), OrderOrderMetas.class);
    }

    public OrderProductMeta createProduct(String productType, String productName, String productStatus, String desc, String expire, String startTime, String endTime, int enablePackages, int packageDay, String listPrice, int canCancel, int cancelApplyDay, int autoCancelMinutes, String contactJson, String tagId, String areaId, int isHot, String contents, int rangeType) throws HttpException, ApiException {
        // Nineteen values. enablePackages, packageDay, canCancel, cancelApplyDay,
        // autoCancelMinutes, isHot and rangeType are ints sent as digits, and listPrice is a
        // String.
        return JsonReader.parseObject(send("createProduct", false, "productType", productType, "productName", productName, "productStatus", productStatus, "desc", desc, "expire", expire, "startTime", startTime, "endTime", endTime, "enablePackages", enablePackages, "packageDay", packageDay, "listPrice", listPrice, "canCancel", canCancel, "cancelApplyDay", cancelApplyDay, "autoCancelMinutes", autoCancelMinutes, "contactJson", contactJson, "tagId", tagId, "areaId", areaId, "isHot", isHot, "contents", contents, "rangeType", rangeType), OrderProductMeta.class);
    }

    public ActionMessage orderNotice(String deliveryFrom) throws HttpException, ApiException {
        // Posts only deliveryFrom.
        return JsonReader.parseObject(send("orderNotice", false, "deliveryFrom", deliveryFrom), ActionMessage.class);
    }

    public ActionMessage orderReminder(String deliveryFrom) throws HttpException, ApiException {
        // Same single value as orderNotice, under its own action.
        return JsonReader.parseObject(send("orderReminder", false, "deliveryFrom", deliveryFrom), ActionMessage.class);
    }

    public ActionMessage setAutoConfirm(String paymentInfoJson, boolean clearAllBanks) throws HttpException, ApiException {
        // clearAllBanks goes as true or false; paymentInfoJson is a String passed through
        // unchanged.
        return JsonReader.parseObject(send("setAutoConfirm", false, "paymentInfoJson", paymentInfoJson, "clearAllBanks", clearAllBanks), ActionMessage.class);
    }

    public ActionMessage setAutoRefund(String paymentInfoJson, boolean clearAllBanks) throws HttpException, ApiException {
        // Same two values as setAutoConfirm, under setAutoRefund.
        return JsonReader.parseObject(send("setAutoRefund", false, "paymentInfoJson", paymentInfoJson, "clearAllBanks", clearAllBanks), ActionMessage.class);
    }

    public ActionMessage setAutoReceive(String paymentInfoJson, boolean clearAllExpress) throws HttpException, ApiException {
        // clearAllExpress goes as true or false.
        return JsonReader.parseObject(send("setAutoReceive", false, "paymentInfoJson", paymentInfoJson, "clearAllExpress", clearAllExpress), ActionMessage.class);
    }

    public OrderProductMetas getOrderProductMetas(String userId, String clipId, boolean desc, String next, String name, String categoryId, String startDate, String endDate, String status) throws HttpException, ApiException {
        // desc is a boolean sent as true or false; the other eight filters are Strings dropped
        // when null.
        return JsonReader.parseObject(send("getOrderProductMetas", true, "userId", userId, "clipId", clipId, "desc", desc, "next", next, "name", name, "categoryId", categoryId, "startDate", startDate, "endDate", endDate, "status", status), OrderProductMetas.class);
    }

    public ProductListClipsMeta productListClips(String productId, boolean cook) throws HttpException, ApiException {
        // cook goes as true or false through postByAction.
        return JsonReader.parseObject(send("productListClips", false, "productId", productId, "cook", cook), ProductListClipsMeta.class);
    }

    public ActionMessage productApplyClip(String productId, String clipId) throws HttpException, ApiException {
        // Posts productId and clipId.
        return JsonReader.parseObject(send("productApplyClip", false, "productId", productId, "clipId", clipId), ActionMessage.class);
    }

    public List<ClipMeta> loadProductClips() throws HttpException, ApiException {
        // Read with no values and parsed as a list of ClipMeta.
        return JsonReader.parseList(send("loadProductClips", true), ClipMeta.class);
    }

    public OrderProductMeta productInfo(String productId) throws HttpException, ApiException {
        // Goes through postByAction and is parsed as OrderProductMeta.
        return JsonReader.parseObject(send("productInfo", false, "productId", productId), OrderProductMeta.class);
    }

    public Map<String, String> getCommitmentInfo(String orderJson) throws HttpException, ApiException {
        // The body is read with Jackson as a Map of String to String, so {"a":"1"} gives a
        // one-entry map.
        return read(send("getCommitmentInfo", true, "orderJson", orderJson), new TypeReference<Map<String, String>>() {
        });
    }

    public ShareInfoMeta getShareInfo(String productId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as ShareInfoMeta.
        return JsonReader.parseObject(send("getShareInfo", true, "productId", productId), ShareInfoMeta.class);
    }

    public ActionMessage productRequestNotice(String orderId, int enable_notice) throws HttpException, ApiException {
        // enable_notice is an int sent as digits under that exact name.
        return JsonReader.parseObject(send("productRequestNotice", false, "orderId", orderId, "enable_notice", enable_notice), ActionMessage.class);
    }

    public ActionMessage productReceiveNotice(String orderId) throws HttpException, ApiException {
        // Posts only orderId.
        return JsonReader.parseObject(send("productReceiveNotice", false, "orderId", orderId), ActionMessage.class);
    }

    public Contact contactGet() throws HttpException, ApiException {
        // Goes through postByAction with no values and is parsed as Contact.
        return JsonReader.parseObject(send("contactGet", false), Contact.class);
    }

    public Contact contactUpdate(String name, String mobile, String address) throws HttpException, ApiException, NetworkException, IOException, JsonSerializeException {
        // Three Strings posted under contactUpdate and parsed as Contact.
        return JsonReader.parseObject(send("contactUpdate", false, "name", name, "mobile", mobile, "address", address), Contact.class);
    }

    public ActionMessage orderLike(String orderId) throws HttpException, ApiException {
        // Posts only orderId.
        return JsonReader.parseObject(send("orderLike", false, "orderId", orderId), ActionMessage.class);
    }

    public ActionMessage orderUnlike(String orderId) throws HttpException, ApiException {
        // Same single value as orderLike, under orderUnlike.
        return JsonReader.parseObject(send("orderUnlike", false, "orderId", orderId), ActionMessage.class);
    }

    public OrderItemMetas getOrderItemsPage(String status, String pageStart) throws HttpException, ApiException {
        // pageStart is a String.
        return JsonReader.parseObject(send("getOrderItemsPage", true, "status", status, "pageStart", pageStart), OrderItemMetas.class);
    }

    public Map<String, String> getProductPrices(List<String> productList) throws HttpException, ApiException {
        // productList is a List, so toText writes it as JSON: ["p1","p2"] goes as that text under
        // productList. The answer is read as a Map of String to String.
        return read(send("getProductPrices", true, "productList", productList), new TypeReference<Map<String, String>>() {
        });
    }

    public OrderItemMeta orderOpenMember(String productId, String tagId) throws HttpException, ApiException {
        // Posts productId and tagId and parses an OrderItemMeta.
        return JsonReader.parseObject(send("orderOpenMember", false, "productId", productId, "tagId", tagId), OrderItemMeta.class);
    }

    public ActionMessage orderJoinMember(String parentId) throws HttpException, ApiException {
        // Posts only parentId.
        return JsonReader.parseObject(send("orderJoinMember", false, "parentId", parentId), ActionMessage.class);
    }

    public ActionMessage orderRemoveMember(String orderItemId) throws HttpException, ApiException {
        // Posts only orderItemId.
        return JsonReader.parseObject(send("orderRemoveMember", false, "orderItemId", orderItemId), ActionMessage.class);
    }

    public OrderMemberMetas orderMembers(String parentId, String n) throws HttpException, ApiException {
        // Goes through postByAction; n is a String.
        return JsonReader.parseObject(send("orderMembers", false, "parentId", parentId, "n", n), OrderMemberMetas.class);
    }

    public VoSendSmsResult smsCheck(String code) throws HttpException, ApiException {
        // Posts only code and parses a VoSendSmsResult.
        return JsonReader.parseObject(send("smsCheck", false, "code", code), VoSendSmsResult.class);
    }

    public ActionMessage refundApply(String orderId) throws HttpException, ApiException {
        // Posts only orderId.
        return JsonReader.parseObject(send("refundApply", false, "orderId", orderId), ActionMessage.class);
    }

    public ActionMessage refundComplain(String orderId, String notice) throws HttpException, ApiException {
        // A null notice is left out, leaving only orderId.
        return JsonReader.parseObject(send("refundComplain", false, "orderId", orderId, "notice", notice), ActionMessage.class);
    }

    public ActionMessage refundConfirm(String orderId) throws HttpException, ApiException {
        // Posts only orderId under refundConfirm.
        return JsonReader.parseObject(send("refundConfirm", false, "orderId", orderId), ActionMessage.class);
    }

    public ActionMessage refundDeny(String orderId) throws HttpException, ApiException {
        // Posts only orderId under refundDeny.
        return JsonReader.parseObject(send("refundDeny", false, "orderId", orderId), ActionMessage.class);
    }

    public ActionMessage orderCancel(String orderId, String reason, String notice) throws HttpException, ApiException {
        // reason and notice are Strings; a null one is left out.
        return JsonReader.parseObject(send("orderCancel", false, "orderId", orderId, "reason", reason, "notice", notice), ActionMessage.class);
    }

    public List<String> getCancelReasons() throws HttpException, ApiException {
        // Read with no values and parsed as a list of String.
        return JsonReader.parseList(send("getCancelReasons", true), String.class);
    }

    public ProductReviewMetas getReviews(String productId, String afterId, boolean desc) throws HttpException, ApiException {
        // desc goes as true or false.
        return JsonReader.parseObject(send("getReviews", true, "productId", productId, "afterId", afterId, "desc", desc), ProductReviewMetas.class);
    }

    public ActionMessage addReview(String productId, String orderItemId, String text, String images, int score) throws HttpException, ApiException {
        // score is an int sent as digits; images is a String.
        return JsonReader.parseObject(send("addReview", false, "productId", productId, "orderItemId", orderItemId, "text", text, "images", images, "score", score), ActionMessage.class);
    }

    public ActionMessage removeReview(String productId, String reviewId) throws HttpException, ApiException {
        // Posts productId and reviewId.
        return JsonReader.parseObject(send("removeReview", false, "productId", productId, "reviewId", reviewId), ActionMessage.class);
    }

    public AccountInfoMeta accountInfo(String account) throws HttpException, ApiException {
        // Posts only account and parses an AccountInfoMeta.
        return JsonReader.parseObject(send("accountInfo", false, "account", account), AccountInfoMeta.class);
    }

    public AccountInfoMeta accountSet(String account, String paymentType, String username, String phone, String idCard, String cityId, String bankInfoJson) throws HttpException, ApiException {
        // bankInfoJson is already a String and goes unchanged; a null idCard or cityId is dropped.
        return JsonReader.parseObject(send("accountSet", false, "account", account, "paymentType", paymentType, "username", username, "phone", phone, "idCard", idCard, "cityId", cityId, "bankInfoJson", bankInfoJson), AccountInfoMeta.class);
    }

    public void accountRemoveBankCard(Object tag, String bankJson, e<?> callback) {
        // Goes through doPostAsync with bankJson, plus the auth handler's parameters.
        sendAsync(tag, "accountRemoveBankCard", false, callback, "bankJson", bankJson);
    }

    public VoSendSmsResult accountSms(String account) throws HttpException, ApiException {
        // Posts only account and parses a VoSendSmsResult.
        return JsonReader.parseObject(send("accountSms", false, "account", account), VoSendSmsResult.class);
    }

    public AccountInfoMeta withdrawApply(String smsCode, String accountId, Float amount, String bankInfoJson) throws HttpException, ApiException {
        // amount is a Float: 12.5 goes as "12.5", and a null amount is left out. accountId is
        // listed before smsCode even though it is the second argument.
        return JsonReader.parseObject(send("withdrawApply", false, "accountId", accountId, "smsCode", smsCode, "amount", amount, "bankInfoJson", bankInfoJson), AccountInfoMeta.class);
    }

    public OrderWithdrawMetas getWithdrawMetas(String accountId, int count, String orderItemId, String offset) throws HttpException, ApiException {
        // count is an int sent as digits; offset is a String.
        return JsonReader.parseObject(send("getWithdrawMetas", true, "accountId", accountId, "count", count, "orderItemId", orderItemId, "offset", offset), OrderWithdrawMetas.class);
    }

    public OrderWithdrawMetas withdrawList(String accountId, int status, String next, String size) throws HttpException, ApiException {
        // status is an int sent as digits.
        return JsonReader.parseObject(send("withdrawList", true, "accountId", accountId, "status", status, "next", next, "size", size), OrderWithdrawMetas.class);
    }

    public List<BankInfoMeta> withdrawBanks() throws HttpException, ApiException {
        // Goes through postByAction with no values and is parsed as a list of BankInfoMeta.
        return JsonReader.parseList(send("withdrawBanks", false), BankInfoMeta.class);
    }

    public ActionMessage orderSetOnlinePay(String rechargeFee, boolean allPayments) throws HttpException, ApiException {
        // allPayments goes as true or false.
        return JsonReader.parseObject(send("orderSetOnlinePay", false, "rechargeFee", rechargeFee, "allPayments", allPayments), ActionMessage.class);
    }

    public ActionMessage orderSetCashPay(String rechargeFee, boolean canCash) throws HttpException, ApiException {
        // canCash goes as true or false.
        return JsonReader.parseObject(send("orderSetCashPay", false, "rechargeFee", rechargeFee, "canCash", canCash), ActionMessage.class);
    }

    public VoActionResult grabSubscribe(String body) throws HttpException, ApiException {
        // body is a String passed through unchanged.
        return JsonReader.parseObject(send("grabSubscribe", false, "body", body), VoActionResult.class);
    }

    public DiscountMeta orderGetDiscount(String couponId, String products, int cutIntegral) throws HttpException, ApiException {
        // cutIntegral is an int sent as digits; products is a String.
        return JsonReader.parseObject(send("orderGetDiscount", false, "couponId", couponId, "products", products, "cutIntegral", cutIntegral), DiscountMeta.class);
    }

    public ShareStatMeta orderGetShareStat(String parentItemId) throws HttpException, ApiException {
        // Posts only parentItemId.
        return JsonReader.parseObject(send("orderGetShareStat", false, "parentItemId", parentItemId), ShareStatMeta.class);
    }

    public Map<String, String> getProductStocks(List<String> productList) throws HttpException, ApiException {
        // productList is written as a JSON array, as in getProductPrices, and the answer is read
        // as a Map of String to String.
        return read(send("getProductStocks", true, "productList", productList), new TypeReference<Map<String, String>>() {
        });
    }

    public ActionMessage memberGroupNotice(String key, String body) throws HttpException, ApiException {
        // Posts key and body.
        return JsonReader.parseObject(send("memberGroupNotice", false, "key", key, "body", body), ActionMessage.class);
    }

    public ActionMessage spOrder(String itemId) throws HttpException, ApiException {
        // Posts only itemId.
        return JsonReader.parseObject(send("spOrder", false, "itemId", itemId), ActionMessage.class);
    }

    public ActionMessage spCancel(String itemId) throws HttpException, ApiException {
        // Same single value as spOrder, under spCancel.
        return JsonReader.parseObject(send("spCancel", false, "itemId", itemId), ActionMessage.class);
    }

    public PortalRegions getPortalRegions(String homePage, String showMore, String pid, String restFilter, String enable) throws HttpException, ApiException {
        // Five Strings; null ones are left out.
        return JsonReader.parseObject(send("getPortalRegions", true, "homePage", homePage, "showMore", showMore, "pid", pid, "restFilter", restFilter, "enable", enable), PortalRegions.class);
    }

    public PortalRegions getPortalRegionsByCode(String code, String showMore, String pid, String restFilter, String showFeature, String enable) throws HttpException, ApiException {
        // Adds showFeature to the filters and uses code in place of homePage.
        return JsonReader.parseObject(send("getPortalRegionsByCode", true, "code", code, "showMore", showMore, "pid", pid, "restFilter", restFilter, "showFeature", showFeature, "enable", enable), PortalRegions.class);
    }

    public PortalRegions searchPortalRegions(String k, String v, String area, String keyword, String next, String s) throws HttpException, ApiException {
        // k, v and s go under those one-letter names exactly.
        return JsonReader.parseObject(send("searchPortalRegions", true, "k", k, "v", v, "area", area, "keyword", keyword, "next", next, "s", s), PortalRegions.class);
    }

    public PortalRegion portalSetRegion(String regionId) throws HttpException, ApiException, NetworkException, IOException, JsonSerializeException {
        // Posts regionId and parses a PortalRegion.
        return JsonReader.parseObject(send("portalSetRegion", false, "regionId", regionId), PortalRegion.class);
    }

    public PortalStartup portalStartup(String region) throws HttpException, ApiException {
        // Posts region and parses a PortalStartup.
        return JsonReader.parseObject(send("portalStartup", false, "region", region), PortalStartup.class);
    }

    public CouponItemMeta createCoupon(String userId, String friendId, String clipId, String orderId, String starInfo, String msg, int fromStatus, String popId) throws HttpException, ApiException {
        // The two createCoupon overloads, with eight and seven arguments, post the same action
        // with different value sets; fromStatus is the int here.
        return JsonReader.parseObject(send("createCoupon", false, "userId", userId, "friendId", friendId, "clipId", clipId, "orderId", orderId, "starInfo", starInfo, "msg", msg, "fromStatus", fromStatus, "popId", popId), CouponItemMeta.class);
    }

    public CouponItemMeta createCoupon(String clipId, String merchantId, String name, String detail, String expire, String duration, int count) throws HttpException, ApiException {
        // count is the int here, sent as digits.
        return JsonReader.parseObject(send("createCoupon", false, "clipId", clipId, "merchantId", merchantId, "name", name, "detail", detail, "expire", expire, "duration", duration, "count", count), CouponItemMeta.class);
    }

    public ActionMessage cancelCoupon(String itemId) throws HttpException, ApiException {
        // Posts only itemId.
        return JsonReader.parseObject(send("cancelCoupon", false, "itemId", itemId), ActionMessage.class);
    }

    public CouponItemMeta removeCouponForCustomer(String couponId) throws HttpException, ApiException {
        // Posts only couponId and parses a CouponItemMeta.
        return JsonReader.parseObject(send("removeCouponForCustomer", false, "couponId", couponId), CouponItemMeta.class);
    }

    public CouponItemMetas getCouponList(String afterId, int count) throws HttpException, ApiException {
        // count is an int sent as digits.
        return JsonReader.parseObject(send("getCouponList", true, "afterId", afterId, "count", count), CouponItemMetas.class);
    }

    public CouponItemMetas queryCoupons(String userId, int status) throws HttpException, ApiException {
        // Sends the getCouponList action like getCouponList, but with userId and status in place
        // of afterId and count.
        return JsonReader.parseObject(send("getCouponList", true, "userId", userId, "status", status), CouponItemMetas.class);
    }

    public CouponItemMetas getCouponUsers(String afterId, String queryId, String includePremature) throws HttpException, ApiException {
        // includePremature is a String, not a boolean.
        return JsonReader.parseObject(send("getCouponUsers", true, "afterId", afterId, "queryId", queryId, "includePremature", includePremature), CouponItemMetas.class);
    }

    public CouponItemMeta getCouponForCustomer(String clipId, String customerId, String duration) throws HttpException, ApiException {
        // duration is a String.
        return JsonReader.parseObject(send("getCouponForCustomer", true, "clipId", clipId, "customerId", customerId, "duration", duration), CouponItemMeta.class);
    }

    public CouponItemMeta getCouponById(String couponId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as CouponItemMeta.
        return JsonReader.parseObject(send("getCouponById", true, "couponId", couponId), CouponItemMeta.class);
    }

    public CouponItemMeta previewCoupon(String param) throws HttpException, ApiException {
        // Posts a single param String.
        return JsonReader.parseObject(send("previewCoupon", false, "param", param), CouponItemMeta.class);
    }

    public OrderOrderMeta previewOrder(String param) throws HttpException, ApiException {
        // Posts a single param String and parses an OrderOrderMeta.
        return JsonReader.parseObject(send("previewOrder", false, "param", param), OrderOrderMeta.class);
    }

    public SpItem getSpShopInfo(String merchantId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as SpItem.
        return JsonReader.parseObject(send("getSpShopInfo", true, "merchantId", merchantId), SpItem.class);
    }

    public CouponItemMeta verifyCoupon(String parentOrderId) throws HttpException, ApiException {
        // Posts only parentOrderId.
        return JsonReader.parseObject(send("verifyCoupon", false, "parentOrderId", parentOrderId), CouponItemMeta.class);
    }

    public CouponClipMetas getCouponClips(String clipId, String fragment, String skip, String limit) throws HttpException, ApiException {
        // skip and limit are Strings.
        return JsonReader.parseObject(send("getCouponClips", true, "clipId", clipId, "fragment", fragment, "skip", skip, "limit", limit), CouponClipMetas.class);
    }

    public CouponClipMetas queryCouponClips(String clipId, String couponType, String next, String popId) throws HttpException, ApiException {
        // Sends the same getCouponClips action, with couponType, next and popId in place of
        // fragment, skip and limit.
        return JsonReader.parseObject(send("getCouponClips", true, "clipId", clipId, "couponType", couponType, "next", next, "popId", popId), CouponClipMetas.class);
    }

    public CouponItemMeta getCouponInfo(String itemId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as CouponItemMeta.
        return JsonReader.parseObject(send("getCouponInfo", true, "itemId", itemId), CouponItemMeta.class);
    }

    public CouponItemMeta updateCouponParam(String orderId, String itemById, String param) throws HttpException, ApiException {
        // itemById is sent under exactly that name.
        return JsonReader.parseObject(send("updateCouponParam", false, "orderId", orderId, "itemById", itemById, "param", param), CouponItemMeta.class);
    }

    public ActionMessage updateCouponStatus(String orderId, String itemById, String param) throws HttpException, ApiException {
        // Same three values as updateCouponParam, but the answer is parsed as an ActionMessage.
        return JsonReader.parseObject(send("updateCouponStatus", false, "orderId", orderId, "itemById", itemById, "param", param), ActionMessage.class);
    }

    public VoUserSign userSign() throws HttpException, ApiException {
        // Posts no values and parses a VoUserSign.
        return JsonReader.parseObject(send("userSign", false), VoUserSign.class);
    }

    public ActionMessage userSignRemind(String remind) throws HttpException, ApiException {
        // remind is a String.
        return JsonReader.parseObject(send("userSignRemind", false, "remind", remind), ActionMessage.class);
    }

    public List<UserSignLog> getUserSignLogs(String cookie) throws HttpException, ApiException {
        // The body is parsed as a list of UserSignLog.
        return JsonReader.parseList(send("getUserSignLogs", true, "cookie", cookie), UserSignLog.class);
    }

    public VoScore getUserSorce() throws HttpException, ApiException {
        // Read with no values and parsed as VoScore; the action is spelled getUserSorce.
        return JsonReader.parseObject(send("getUserSorce", true), VoScore.class);
    }

    public Map<String, String> getUserSignLog(String param) throws HttpException, ApiException {
        // Read with Jackson as a Map of String to String.
        return read(send("getUserSignLog", true, "param", param), new TypeReference<Map<String, String>>() {
        });
    }

    public VoUserSign userSupplementSign(boolean mode, String referTimeStr, String referScoreStr) throws HttpException, ApiException {
        // mode goes as true or false.
        return JsonReader.parseObject(send("userSupplementSign", false, "mode", mode, "referTimeStr", referTimeStr, "referScoreStr", referScoreStr), VoUserSign.class);
    }

    public VoUserSign userSignInfo() throws HttpException, ApiException {
        // Posts no values and parses a VoUserSign.
        return JsonReader.parseObject(send("userSignInfo", false), VoUserSign.class);
    }

    public AdItemMetas getAd() throws HttpException, ApiException {
        // Read with no values and parsed as AdItemMetas.
        return JsonReader.parseObject(send("getAd", true), AdItemMetas.class);
    }

    public ArticleIssue getIssue(String issueId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as ArticleIssue.
        return JsonReader.parseObject(send("getIssue", true, "issueId", issueId), ArticleIssue.class);
    }

    public OrderPayParams getPayParams(String itemId, String items, String assets) throws HttpException, ApiException {
        // items and assets are Strings.
        return JsonReader.parseObject(send("getPayParams", true, "itemId", itemId, "items", items, "assets", assets), OrderPayParams.class);
    }

    public ActionMessage orderPayResult(String itemId, String json, String giftCard) throws HttpException, ApiException {
        // giftCard goes under the name a, not giftCard.
        return JsonReader.parseObject(send("orderPayResult", false, "itemId", itemId, "json", json, "a", giftCard), ActionMessage.class);
    }

    public OrderPayParams getGrabPayParams(String itemId, String source) throws HttpException, ApiException {
        // Read through requestByAction and parsed as OrderPayParams.
        return JsonReader.parseObject(send("getGrabPayParams", true, "itemId", itemId, "source", source), OrderPayParams.class);
    }

    public GrabActionMessage grabPayResult(String itemId, String price) throws HttpException, ApiException {
        // price is a String.
        return JsonReader.parseObject(send("grabPayResult", false, "itemId", itemId, "price", price), GrabActionMessage.class);
    }

    public GrabBarrageMeta getGrabBarrageData(String itemId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as GrabBarrageMeta.
        return JsonReader.parseObject(send("getGrabBarrageData", true, "itemId", itemId), GrabBarrageMeta.class);
    }

    public GrabWinDetailMeta grabWinDetail(String itemId, String num) throws HttpException, ApiException {
        // num is a String.
        return JsonReader.parseObject(send("grabWinDetail", false, "itemId", itemId, "num", num), GrabWinDetailMeta.class);
    }

    public List<GrabWinnerFloorMeta> getGrabWinnerFloorMetaList(String itemId) throws HttpException, ApiException {
        // Parsed as a list of GrabWinnerFloorMeta.
        return JsonReader.parseList(send("getGrabWinnerFloorMetaList", true, "itemId", itemId), GrabWinnerFloorMeta.class);
    }

    public ActionMessage doLikeToGrabWinner(String grabId, String type, String userId, String cancel) throws HttpException, ApiException {
        // cancel is a String.
        return JsonReader.parseObject(send("doLikeToGrabWinner", false, "grabId", grabId, "type", type, "userId", userId, "cancel", cancel), ActionMessage.class);
    }

    public GrabWinBoardMeta loadMoreGrabResultListData(String grabId, String type, String next, String count) throws HttpException, ApiException {
        // next and count are Strings.
        return JsonReader.parseObject(send("loadMoreGrabResultListData", true, "grabId", grabId, "type", type, "next", next, "count", count), GrabWinBoardMeta.class);
    }

    public TopicListBeans loadTopicListData(String platformId, String subId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as TopicListBeans.
        return JsonReader.parseObject(send("loadTopicListData", true, "platformId", platformId, "subId", subId), TopicListBeans.class);
    }

    public TopicListBeans searchSubjectData(String keyword, String type, String page) throws HttpException, ApiException {
        // page is a String.
        return JsonReader.parseObject(send("searchSubjectData", true, "keyword", keyword, "type", type, "page", page), TopicListBeans.class);
    }

    public ProductClipMetas getProductClips(String productId, String afterId, String elemsPerPage, String sort, String ascClips, String nowStr, String cond) throws HttpException, ApiException {
        // Seven Strings; nowStr is passed through as written.
        return JsonReader.parseObject(send("getProductClips", true, "productId", productId, "afterId", afterId, "elemsPerPage", elemsPerPage, "sort", sort, "ascClips", ascClips, "nowStr", nowStr, "cond", cond), ProductClipMetas.class);
    }

    public ProductClipMetas getProductClipsByPage(String productId, String elemsPerPage, String ascClips, String sort) throws HttpException, ApiException {
        // Four Strings, without afterId.
        return JsonReader.parseObject(send("getProductClipsByPage", true, "productId", productId, "elemsPerPage", elemsPerPage, "ascClips", ascClips, "sort", sort), ProductClipMetas.class);
    }

    public ProductClipMetas getGroupProductClips(String cid, String entrance, String size, String next) throws HttpException, ApiException {
        // size and next are Strings.
        return JsonReader.parseObject(send("getGroupProductClips", true, "cid", cid, "entrance", entrance, "size", size, "next", next), ProductClipMetas.class);
    }

    public GrabResultMeta getGrabResult(String articleId, String appId, String grabId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as GrabResultMeta.
        return JsonReader.parseObject(send("getGrabResult", true, "articleId", articleId, "appId", appId, "grabId", grabId), GrabResultMeta.class);
    }

    public GrabWinnerMetas getGrabWinners(String grabId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as GrabWinnerMetas.
        return JsonReader.parseObject(send("getGrabWinners", true, "grabId", grabId), GrabWinnerMetas.class);
    }

    public ProductRecommendMeta commitProductRecommend(String productId, String entry) throws HttpException, ApiException {
        // Posts productId and entry.
        return JsonReader.parseObject(send("commitProductRecommend", false, "productId", productId, "entry", entry), ProductRecommendMeta.class);
    }

    public LikeCommentMeta likeComment(String commentId, int direction, String step) throws HttpException, ApiException {
        // direction is an int sent as digits; step is a String.
        return JsonReader.parseObject(send("likeComment", false, "commentId", commentId, "direction", direction, "step", step), LikeCommentMeta.class);
    }

    public OrderDeliveryMeta getOrderDelivery(String orderId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as OrderDeliveryMeta.
        return JsonReader.parseObject(send("getOrderDelivery", true, "orderId", orderId), OrderDeliveryMeta.class);
    }

    public ActionMessage setOrderDelivery(String orderId, OrderDeliveryMeta meta) throws HttpException, ApiException {
        // meta is written as JSON by toText; if that fails, ApiException is thrown before anything
        // is sent.
        return JsonReader.parseObject(send("setOrderDelivery", false, "orderId", orderId, "meta", meta), ActionMessage.class);
    }

    public ProductReferMeta getProductRefer(String userId, String appId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as ProductReferMeta.
        return JsonReader.parseObject(send("getProductRefer", true, "userId", userId, "appId", appId), ProductReferMeta.class);
    }

    public AccountHistory getAccountHistory(String orderItemId, String afterId) throws HttpException, ApiException {
        // afterId is a String.
        return JsonReader.parseObject(send("getAccountHistory", true, "orderItemId", orderItemId, "afterId", afterId), AccountHistory.class);
    }

    public void collectPushLog(String userId, String appId, String logCallback) throws HttpException, ApiException {
        // The body is discarded, but failures still reach the caller as HttpException or
        // ApiException.
        send("collectPushLog", false, "userId", userId, "appId", appId, "logCallback", logCallback);
    }

    public void traceOp(String param, String extend) throws HttpException, ApiException {
        // Same discard as collectPushLog.
        send("traceOp", false, "param", param, "extend", extend);
    }

    public void collectPayLog(String userId, String extend) throws HttpException, ApiException {
        // Same discard as collectPushLog.
        send("collectPayLog", false, "userId", userId, "extend", extend);
    }

    public void traceAction(String param) throws HttpException, ApiException {
        // Sends one param String and discards the body.
        send("traceAction", false, "param", param);
    }

    public void traceLbs(String location, int power, int alt, String extend) throws HttpException, ApiException {
        // power and alt are ints sent as digits.
        send("traceLbs", false, "location", location, "power", power, "alt", alt, "extend", extend);
    }

    public GrabResultMeta joinGrab(String userId, String address, String appId) throws HttpException, ApiException {
        // Posts three Strings and parses a GrabResultMeta.
        return JsonReader.parseObject(send("joinGrab", false, "userId", userId, "address", address, "appId", appId), GrabResultMeta.class);
    }

    public GrabActionMessage grabCancel(String id) throws HttpException, ApiException {
        // Posts only id.
        return JsonReader.parseObject(send("grabCancel", false, "id", id), GrabActionMessage.class);
    }

    public GrabSettingsMeta getGrabSettings() throws HttpException, ApiException {
        // Read with no values and parsed as GrabSettingsMeta.
        return JsonReader.parseObject(send("getGrabSettings", true), GrabSettingsMeta.class);
    }

    public GrabApplyResultMeta applyGrab(String owner, String type, String title, String prefix, String key, String phone, String memo, String images, String content, String startTime, String endTime, int amount, int fee) throws HttpException, ApiException {
        // amount and fee are ints sent as digits; the other eleven values are Strings.
        return JsonReader.parseObject(send("applyGrab", false, "owner", owner, "type", type, "title", title, "prefix", prefix, "key", key, "phone", phone, "memo", memo, "images", images, "content", content, "startTime", startTime, "endTime", endTime, "amount", amount, "fee", fee), GrabApplyResultMeta.class);
    }

    public ScoreMallRecommend getScoreMallRecommend(String back, int nextPage, String mark) throws HttpException, ApiException {
        // nextPage is an int sent as digits.
        return JsonReader.parseObject(send("getScoreMallRecommend", true, "back", back, "nextPage", nextPage, "mark", mark), ScoreMallRecommend.class);
    }

    public AgreeUsersMeta getAgreeUsers(String userId, String order, String fromAgreedId) throws HttpException, ApiException {
        // Three Strings.
        return JsonReader.parseObject(send("getAgreeUsers", true, "userId", userId, "order", order, "fromAgreedId", fromAgreedId), AgreeUsersMeta.class);
    }

    public AgreeUsersMeta getAgreeUsersByType(String userId, String fromAgreedId, String pageSize) throws HttpException, ApiException {
        // pageSize is a String.
        return JsonReader.parseObject(send("getAgreeUsersByType", true, "userId", userId, "fromAgreedId", fromAgreedId, "pageSize", pageSize), AgreeUsersMeta.class);
    }

    public AgreeUsersMeta getSubjectJoinUsers(String sid, String next, String city) throws HttpException, ApiException {
        // Three Strings.
        return JsonReader.parseObject(send("getSubjectJoinUsers", true, "sid", sid, "next", next, "city", city), AgreeUsersMeta.class);
    }

    public List<String> getHotKeywords(String key, String sizePer) throws HttpException, ApiException {
        // Parsed as a list of String.
        return JsonReader.parseList(send("getHotKeywords", true, "key", key, "sizePer", sizePer), String.class);
    }

    public String adView(String userId, String app_id) throws HttpException, ApiException {
        // Returns the raw body; app_id is sent under that exact name.
        return send("adView", false, "userId", userId, "app_id", app_id);
    }

    public String feedView(String user, String action, String fkey, String feedId, String appId) throws HttpException, ApiException {
        // Returns the raw body.
        return send("feedView", false, "user", user, "action", action, "fkey", fkey, "feedId", feedId, "appId", appId);
    }

    public AppDistrict appAppDistrictInfo() throws HttpException, ApiException {
        // Posts no values and parses an AppDistrict.
        return JsonReader.parseObject(send("appAppDistrictInfo", false), AppDistrict.class);
    }

    public PayInfoMeta payPayInfo(String page, String orderId) throws HttpException, ApiException {
        // Posts page and orderId and parses a PayInfoMeta.
        return JsonReader.parseObject(send("payPayInfo", false, "page", page, "orderId", orderId), PayInfoMeta.class);
    }

    public OrderPayParams payPay(String userId, String body, String java, float price, float couponAmout) throws HttpException, ApiException {
        // price and couponAmout are floats boxed and sent with String.valueOf, so 9.9f goes as
        // "9.9". The parameter named java carries the third String.
        return JsonReader.parseObject(send("payPay", false, "userId", userId, "body", body, "java", java, "price", price, "couponAmout", couponAmout), OrderPayParams.class);
    }

    public PayReportRespMeta payReportPayResult(String userId, String result, String payContent, String contentId) throws HttpException, ApiException {
        // Four Strings; result is a String.
        return JsonReader.parseObject(send("payReportPayResult", false, "userId", userId, "result", result, "payContent", payContent, "contentId", contentId), PayReportRespMeta.class);
    }

    public ServiceCategoryMetas listCategories(String indexId, int hot, String pagestart) throws HttpException, ApiException {
        // hot is an int sent as digits.
        return JsonReader.parseObject(send("listCategories", true, "indexId", indexId, "hot", hot, "pagestart", pagestart), ServiceCategoryMetas.class);
    }

    public ServiceCategoryRespMeta getCategory(String catId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as ServiceCategoryRespMeta.
        return JsonReader.parseObject(send("getCategory", true, "catId", catId), ServiceCategoryRespMeta.class);
    }

    public ProviderRespMeta getProvider(String itemId, String categoryId) throws HttpException, ApiException {
        // The two getProvider overloads differ by argument count. This one sends itemId and
        // categoryId, and the one-argument overload sends accountId under i.
        return JsonReader.parseObject(send("getProvider", true, "itemId", itemId, "categoryId", categoryId), ProviderRespMeta.class);
    }

    public ProviderRespMeta getProvider(String accountId) throws HttpException, ApiException {
        // accountId goes under the name i.
        return JsonReader.parseObject(send("getProvider", true, "i", accountId), ProviderRespMeta.class);
    }

    public ServiceCategoryMetas listProviderCategories(String itemId, String afterId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as ServiceCategoryMetas.
        return JsonReader.parseObject(send("listProviderCategories", true, "itemId", itemId, "afterId", afterId), ServiceCategoryMetas.class);
    }

    public ProductMetas getProductMetas(String utilAdjustCode, String attachments, int code, int rating, String format, int isAll) throws HttpException, ApiException {
        // Six-argument getProductMetas, with code, rating and isAll sent as digits.
        return JsonReader.parseObject(send("getProductMetas", true, "utilAdjustCode", utilAdjustCode, "attachments", attachments, "code", code, "rating", rating, "format", format, "isAll", isAll), ProductMetas.class);
    }

    public ProductMetas listProviderProducts(String providerId, String scategory_id, int page, int count, String sfacets, int pri) throws HttpException, ApiException {
        // page, count and pri are ints sent as digits.
        return JsonReader.parseObject(send("listProviderProducts", true, "providerId", providerId, "scategory_id", scategory_id, "page", page, "count", count, "sfacets", sfacets, "pri", pri), ProductMetas.class);
    }

    public ProductMetas getProductMetas(String originCode, String utilAdjustCode, int code, int i, String itemId, int i1, String couponId) throws HttpException, ApiException {
        // Seven-argument getProductMetas; i and i1 go under those names exactly.
        return JsonReader.parseObject(send("getProductMetas", true, "originCode", originCode, "utilAdjustCode", utilAdjustCode, "code", code, "i", i, "itemId", itemId, "i1", i1, "couponId", couponId), ProductMetas.class);
    }

    public ProductMetas listProducts(String parentId, String productType, int page, int count, String categoryId, int pri, String stype) throws HttpException, ApiException {
        // page, count and pri are ints.
        return JsonReader.parseObject(send("listProducts", true, "parentId", parentId, "productType", productType, "page", page, "count", count, "categoryId", categoryId, "pri", pri, "stype", stype), ProductMetas.class);
    }

    public ProviderMetas getProviderMetas(String searchMode, String num, String recommendProvider, int distance, int code, String format, int rating, String location, String recommendCoupon) throws HttpException, ApiException {
        // distance, code and rating are ints.
        return JsonReader.parseObject(send("getProviderMetas", true, "searchMode", searchMode, "num", num, "recommendProvider", recommendProvider, "distance", distance, "code", code, "format", format, "rating", rating, "location", location, "recommendCoupon", recommendCoupon), ProviderMetas.class);
    }

    public ProviderMetas listProviders(String stype, String scategory_id, String location, int page, int count, String sfacets, int pri, String scriteria, String riders_lng_lat) throws HttpException, ApiException {
        // page, count and pri are ints; riders_lng_lat is a String.
        return JsonReader.parseObject(send("listProviders", true, "stype", stype, "scategory_id", scategory_id, "location", location, "page", page, "count", count, "sfacets", sfacets, "pri", pri, "scriteria", scriteria, "riders_lng_lat", riders_lng_lat), ProviderMetas.class);
    }

    public ProductRespMeta getProduct(String itemId, String utilAdjustCode) throws HttpException, ApiException {
        // The two getProduct overloads differ by argument count. This one sends itemId and
        // utilAdjustCode.
        return JsonReader.parseObject(send("getProduct", true, "itemId", itemId, "utilAdjustCode", utilAdjustCode), ProductRespMeta.class);
    }

    public ProductRespMeta getProduct(String id) throws HttpException, ApiException {
        // The one-argument getProduct sends id.
        return JsonReader.parseObject(send("getProduct", true, "id", id), ProductRespMeta.class);
    }

    public ReviewMetas getReviewMetas(String utilAdjustCode, int code, int i, String itemId, int i1, String couponId) throws HttpException, ApiException {
        // code, i and i1 are ints.
        return JsonReader.parseObject(send("getReviewMetas", true, "utilAdjustCode", utilAdjustCode, "code", code, "i", i, "itemId", itemId, "i1", i1, "couponId", couponId), ReviewMetas.class);
    }

    public ReviewMetas listProductReviews(String product_id, int page, int count, String level, int pri, String stype) throws HttpException, ApiException {
        // page, count and pri are ints; product_id is sent under that exact name.
        return JsonReader.parseObject(send("listProductReviews", true, "product_id", product_id, "page", page, "count", count, "level", level, "pri", pri, "stype", stype), ReviewMetas.class);
    }

    public ReviewMetas getReviewMetasByProduct(String friendCode2, String utilAdjustCode, int code, int i, String itemId, int i1, String couponId) throws HttpException, ApiException {
        // Adds friendCode2 to the values getReviewMetas sends.
        return JsonReader.parseObject(send("getReviewMetasByProduct", true, "friendCode2", friendCode2, "utilAdjustCode", utilAdjustCode, "code", code, "i", i, "itemId", itemId, "i1", i1, "couponId", couponId), ReviewMetas.class);
    }

    public ReviewMetas listReviews(String providerId, String productId, int page, int count, String stype, int pri, String level) throws HttpException, ApiException {
        // page, count and pri are ints.
        return JsonReader.parseObject(send("listReviews", true, "providerId", providerId, "productId", productId, "page", page, "count", count, "stype", stype, "pri", pri, "level", level), ReviewMetas.class);
    }

    public TokenMeta getTokenInShop() throws HttpException, ApiException {
        // Read with no values and parsed as TokenMeta.
        return JsonReader.parseObject(send("getTokenInShop", true), TokenMeta.class);
    }

    public AddressAreaMetas getAddressAreas(String countryId) throws HttpException, ApiException {
        // countryId goes under the name i.
        return JsonReader.parseObject(send("getAddressAreas", true, "i", countryId), AddressAreaMetas.class);
    }

    public CanFavorMeta productsCanFavor(String productId) throws HttpException, ApiException {
        // productId goes under the name i.
        return JsonReader.parseObject(send("productsCanFavor", false, "i", productId), CanFavorMeta.class);
    }

    public ActionMessage productsDoFavor(String productId) throws HttpException, ApiException {
        // productId goes under the name i.
        return JsonReader.parseObject(send("productsDoFavor", false, "i", productId), ActionMessage.class);
    }

    public ActionMessage productsUndoFavor(String productId) throws HttpException, ApiException {
        // productId goes under the name i.
        return JsonReader.parseObject(send("productsUndoFavor", false, "i", productId), ActionMessage.class);
    }

    public ActionMessage accountFavorsInvalid() throws HttpException, ApiException {
        // Posts no values.
        return JsonReader.parseObject(send("accountFavorsInvalid", false), ActionMessage.class);
    }

    public OrderDetailMeta getOrder(String orderId) throws HttpException, ApiException {
        // orderId goes under the name i.
        return JsonReader.parseObject(send("getOrder", true, "i", orderId), OrderDetailMeta.class);
    }

    public ActionMessage modifyOrder(String id, String orderModifyJson) throws HttpException, ApiException {
        // orderModifyJson is a String passed through unchanged.
        return JsonReader.parseObject(send("modifyOrder", false, "id", id, "orderModifyJson", orderModifyJson), ActionMessage.class);
    }

    public ActionMessage modifyProvider(String providerMetaJson) throws HttpException, ApiException {
        // providerMetaJson is a String passed through unchanged.
        return JsonReader.parseObject(send("modifyProvider", false, "providerMetaJson", providerMetaJson), ActionMessage.class);
    }

    public ActionMessage saveRadius(String radius) throws HttpException, ApiException {
        // radius is a String.
        return JsonReader.parseObject(send("saveRadius", false, "radius", radius), ActionMessage.class);
    }

    public ActionMessage updateProvider(String providerMetaJson) throws HttpException, ApiException {
        // Same single value as modifyProvider, under updateProvider.
        return JsonReader.parseObject(send("updateProvider", false, "providerMetaJson", providerMetaJson), ActionMessage.class);
    }

    public AccountMeta getAccount() throws HttpException, ApiException {
        // Read with no values and parsed as AccountMeta.
        return JsonReader.parseObject(send("getAccount", true), AccountMeta.class);
    }

    public ActionMessage createProviderCategory(String providerMetaJson) throws HttpException, ApiException {
        // Sends providerMetaJson under this action as well.
        return JsonReader.parseObject(send("createProviderCategory", false, "providerMetaJson", providerMetaJson), ActionMessage.class);
    }

    public ActionMessage deleteProviderCategory(String id) throws HttpException, ApiException {
        // Posts only id.
        return JsonReader.parseObject(send("deleteProviderCategory", false, "id", id), ActionMessage.class);
    }

    public CreateProductRespMeta createServiceProduct(String providerMetaJson) throws HttpException, ApiException {
        // Parsed as CreateProductRespMeta.
        return JsonReader.parseObject(send("createServiceProduct", false, "providerMetaJson", providerMetaJson), CreateProductRespMeta.class);
    }

    public ProductMetas getProductMetasPage(int keywordIndex, int evalIndex) throws HttpException, ApiException {
        // keywordIndex and evalIndex are ints sent as digits.
        return JsonReader.parseObject(send("getProductMetasPage", true, "keywordIndex", keywordIndex, "evalIndex", evalIndex), ProductMetas.class);
    }

    public ProductMetas getProductMetasFrom(int keywordIndex, int evalIndex) throws HttpException, ApiException {
        // Same two ints as getProductMetasPage, under getProductMetasFrom.
        return JsonReader.parseObject(send("getProductMetasFrom", true, "keywordIndex", keywordIndex, "evalIndex", evalIndex), ProductMetas.class);
    }

    public ProductMetas listFavorProducts(int page, int count) throws HttpException, ApiException {
        // page and count are ints.
        return JsonReader.parseObject(send("listFavorProducts", true, "page", page, "count", count), ProductMetas.class);
    }

    public OrderDetailMetas getOrderDetails(String param1, String param2, int param3, int param4) throws HttpException, ApiException {
        // param3 and param4 are ints sent as digits.
        return JsonReader.parseObject(send("getOrderDetails", true, "param1", param1, "param2", param2, "param3", param3, "param4", param4), OrderDetailMetas.class);
    }

    public OrderDetailMetas listInOrders(String pid, String state, int page, int count) throws HttpException, ApiException {
        // page and count are ints.
        return JsonReader.parseObject(send("listInOrders", true, "pid", pid, "state", state, "page", page, "count", count), OrderDetailMetas.class);
    }

    public OrderDetailMeta getInOrder(String id) throws HttpException, ApiException {
        // Read through requestByAction and parsed as OrderDetailMeta.
        return JsonReader.parseObject(send("getInOrder", true, "id", id), OrderDetailMeta.class);
    }

    public ActionMessage modifyInOrder(String id, String orderModifyJson) throws HttpException, ApiException {
        // Posts id and orderModifyJson.
        return JsonReader.parseObject(send("modifyInOrder", false, "id", id, "orderModifyJson", orderModifyJson), ActionMessage.class);
    }

    public OrderDetailMetas getOrderDetailsByStatus(String userId, int page, int countPerPage, String select) throws HttpException, ApiException {
        // Uses the same param1 to param4 names as getOrderDetails: userId goes as param1, page as
        // param2, countPerPage as param3 and select as param4.
        return JsonReader.parseObject(send("getOrderDetailsByStatus", true, "param1", userId, "param2", page, "param3", countPerPage, "param4", select), OrderDetailMetas.class);
    }

    public CreateOrderRespMeta createServiceOrder(String orderModifyJson) throws HttpException, ApiException {
        // Parsed as CreateOrderRespMeta.
        return JsonReader.parseObject(send("createServiceOrder", false, "orderModifyJson", orderModifyJson), CreateOrderRespMeta.class);
    }

    public ActionMessage cancelServiceOrder(String id) throws HttpException, ApiException {
        // Posts only id.
        return JsonReader.parseObject(send("cancelServiceOrder", false, "id", id), ActionMessage.class);
    }

    public ActionMessage modifyServiceProduct(String productId, String productModifyJson) throws HttpException, ApiException {
        // productModifyJson is a String passed through unchanged.
        return JsonReader.parseObject(send("modifyServiceProduct", false, "productId", productId, "productModifyJson", productModifyJson), ActionMessage.class);
    }

    public ActionMessage deleteServiceProduct(String productId) throws HttpException, ApiException {
        // Posts only productId.
        return JsonReader.parseObject(send("deleteServiceProduct", false, "productId", productId), ActionMessage.class);
    }

    public ActionMessage updateServiceProduct(String productId, String productMetaJson) throws HttpException, ApiException {
        // productMetaJson is a String.
        return JsonReader.parseObject(send("updateServiceProduct", false, "productId", productId, "productMetaJson", productMetaJson), ActionMessage.class);
    }

    public CanLikeMeta productsCanLike(String productId) throws HttpException, ApiException {
        // Parsed as CanLikeMeta.
        return JsonReader.parseObject(send("productsCanLike", false, "productId", productId), CanLikeMeta.class);
    }

    public ActionMessage productsDoLike(String productId) throws HttpException, ApiException {
        // Posts only productId.
        return JsonReader.parseObject(send("productsDoLike", false, "productId", productId), ActionMessage.class);
    }

    public ActionMessage postReview(String productReviewMetaJson) throws HttpException, ApiException {
        // productReviewMetaJson is a String.
        return JsonReader.parseObject(send("postReview", false, "productReviewMetaJson", productReviewMetaJson), ActionMessage.class);
    }

    public ReviewMetas getReviewsPage(int keywordIndex, int evalIndex) throws HttpException, ApiException {
        // keywordIndex and evalIndex are ints.
        return JsonReader.parseObject(send("getReviewsPage", true, "keywordIndex", keywordIndex, "evalIndex", evalIndex), ReviewMetas.class);
    }

    public ActionMessage deleteReview(String id) throws HttpException, ApiException {
        // Posts only id.
        return JsonReader.parseObject(send("deleteReview", false, "id", id), ActionMessage.class);
    }

    public ActionMessage acceptInOrder(String param1, String param2) throws HttpException, ApiException {
        // param1 and param2 are Strings.
        return JsonReader.parseObject(send("acceptInOrder", false, "param1", param1, "param2", param2), ActionMessage.class);
    }

    public ActionMessage setDefaultAddress(String addressId) throws HttpException, ApiException {
        // Posts only addressId.
        return JsonReader.parseObject(send("setDefaultAddress", false, "addressId", addressId), ActionMessage.class);
    }

    public AddressDetailMetas listAddress() throws HttpException, ApiException {
        // Read with no values and parsed as AddressDetailMetas.
        return JsonReader.parseObject(send("listAddress", true), AddressDetailMetas.class);
    }

    public ActionMessage createAddress(String addressDetailMetaJson) throws HttpException, ApiException {
        // addressDetailMetaJson is a String.
        return JsonReader.parseObject(send("createAddress", false, "addressDetailMetaJson", addressDetailMetaJson), ActionMessage.class);
    }

    public ActionMessage modifyAddress(String addressId, String json) throws HttpException, ApiException {
        // json is a String passed through unchanged.
        return JsonReader.parseObject(send("modifyAddress", false, "addressId", addressId, "json", json), ActionMessage.class);
    }

    public ActionMessage deleteAddress(String addressId) throws HttpException, ApiException {
        // Posts only addressId.
        return JsonReader.parseObject(send("deleteAddress", false, "addressId", addressId), ActionMessage.class);
    }

    public SecondHandPortalData getSecondHandPortal(String fileCode) throws HttpException, ApiException {
        // Read through requestByAction and parsed as SecondHandPortalData.
        return JsonReader.parseObject(send("getSecondHandPortal", true, "fileCode", fileCode), SecondHandPortalData.class);
    }

    public SecondHandsListItems getSecondHands(String clipId, String typeId, String areaId, int tradeType, String sort, int isNew, int special, int min, int max, int size, int offset) throws HttpException, ApiException {
        // tradeType, isNew, special, min, max, size and offset are ints sent as digits, so a min
        // of 0 still goes as "0".
        return JsonReader.parseObject(send("getSecondHands", true, "clipId", clipId, "typeId", typeId, "areaId", areaId, "tradeType", tradeType, "sort", sort, "isNew", isNew, "special", special, "min", min, "max", max, "size", size, "offset", offset), SecondHandsListItems.class);
    }

    public List<SecondHandTypeMeta> getAllSecondHandTypes(String clipId) throws HttpException, ApiException {
        // Parsed as a list of SecondHandTypeMeta.
        return JsonReader.parseList(send("getAllSecondHandTypes", true, "clipId", clipId), SecondHandTypeMeta.class);
    }

    public SecondHandsListItems searchSecondHands(String keyword, String clipId, String typeId, String areaId, int tradeType, String sort, int isNew, int special, int min, int max, int size, int offset) throws HttpException, ApiException {
        // Same filters as getSecondHands, with keyword first.
        return JsonReader.parseObject(send("searchSecondHands", true, "keyword", keyword, "clipId", clipId, "typeId", typeId, "areaId", areaId, "tradeType", tradeType, "sort", sort, "isNew", isNew, "special", special, "min", min, "max", max, "size", size, "offset", offset), SecondHandsListItems.class);
    }

    public ThemeApp getTheme(String page) throws HttpException, ApiException {
        // Read through requestByAction and parsed as ThemeApp.
        return JsonReader.parseObject(send("getTheme", true, "page", page), ThemeApp.class);
    }

    public String getSpUrl(String url, String topic) throws HttpException, ApiException {
        // Returns the raw body.
        return send("getSpUrl", true, "url", url, "topic", topic);
    }

    public SpCallHomeHeader getCallHomeHeader(String mark) throws HttpException, ApiException {
        // Read through requestByAction and parsed as SpCallHomeHeader.
        return JsonReader.parseObject(send("getCallHomeHeader", true, "mark", mark), SpCallHomeHeader.class);
    }

    public SpCallHomeSpecial getCallHomeSpecial(String mark) throws HttpException, ApiException {
        // Read through requestByAction and parsed as SpCallHomeSpecial.
        return JsonReader.parseObject(send("getCallHomeSpecial", true, "mark", mark), SpCallHomeSpecial.class);
    }

    public SpCallHomeTopic getCallHomeTopic(String session, int count, int page) throws HttpException, ApiException {
        // count and page are ints.
        return JsonReader.parseObject(send("getCallHomeTopic", true, "session", session, "count", count, "page", page), SpCallHomeTopic.class);
    }

    public ProductMetas listRecommendedProducts(String params1, String params2, String params3) throws HttpException, ApiException {
        // Three Strings.
        return JsonReader.parseObject(send("listRecommendedProducts", true, "params1", params1, "params2", params2, "params3", params3), ProductMetas.class);
    }

    public WalletMeta myWallet() throws HttpException, ApiException {
        // Posts no values and parses a WalletMeta.
        return JsonReader.parseObject(send("myWallet", false), WalletMeta.class);
    }

    public TalkPostData getTalkPost(String param, String param1) throws HttpException, ApiException {
        // Read through requestByAction and parsed as TalkPostData.
        return JsonReader.parseObject(send("getTalkPost", true, "param", param, "param1", param1), TalkPostData.class);
    }

    public void addTalkPost(String key, String openId, String token, String appId) throws HttpException, ApiException {
        // The body is discarded.
        send("addTalkPost", false, "key", key, "openId", openId, "token", token, "appId", appId);
    }

    public ArticleMetas getArticleMetas(String param, String param1, String param2, int param3) throws HttpException, ApiException {
        // param3 is an int.
        return JsonReader.parseObject(send("getArticleMetas", true, "param", param, "param1", param1, "param2", param2, "param3", param3), ArticleMetas.class);
    }

    public ArticleMetas mySecondHandArticles(String teamId, String userId, String next, int size) throws HttpException, ApiException {
        // size is an int.
        return JsonReader.parseObject(send("mySecondHandArticles", true, "teamId", teamId, "userId", userId, "next", next, "size", size), ArticleMetas.class);
    }

    public UserFollowMetaList userAgreeusers(String userId, String order, String fromMaxId, int equeal) throws HttpException, ApiException {
        // equeal is an int sent under that exact name.
        return JsonReader.parseObject(send("userAgreeusers", false, "userId", userId, "order", order, "fromMaxId", fromMaxId, "equeal", equeal), UserFollowMetaList.class);
    }

    public DiscoverDiscover getDiscoverDiscover(String appId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as DiscoverDiscover.
        return JsonReader.parseObject(send("getDiscoverDiscover", true, "appId", appId), DiscoverDiscover.class);
    }

    public DiscoverMyGroups getDiscoverMyGroups() throws HttpException, ApiException {
        // Read with no values and parsed as DiscoverMyGroups.
        return JsonReader.parseObject(send("getDiscoverMyGroups", true), DiscoverMyGroups.class);
    }

    public ActionMessage mpChatAdmin(String id) throws HttpException, ApiException {
        // Posts only id.
        return JsonReader.parseObject(send("mpChatAdmin", false, "id", id), ActionMessage.class);
    }

    public ArticleBvo recommendArticle() throws HttpException, ApiException {
        // Posts no values and parses an ArticleBvo.
        return JsonReader.parseObject(send("recommendArticle", false), ArticleBvo.class);
    }

    public TopicTopBean subjectIndex(String appId) throws HttpException, ApiException {
        // Posts only appId.
        return JsonReader.parseObject(send("subjectIndex", false, "appId", appId), TopicTopBean.class);
    }

    public TopicListMainBean subjectItems(String clipId, String subjectId, String next, int type, String action, String page, String size) throws HttpException, ApiException {
        // type is an int; page and size are Strings.
        return JsonReader.parseObject(send("subjectItems", false, "clipId", clipId, "subjectId", subjectId, "next", next, "type", type, "action", action, "page", page, "size", size), TopicListMainBean.class);
    }

    public TopicAttentionMain subjectFollows(String uid, int page, int size) throws HttpException, ApiException {
        // page and size are ints.
        return JsonReader.parseObject(send("subjectFollows", false, "uid", uid, "page", page, "size", size), TopicAttentionMain.class);
    }

    public TopicAttentionMain subjectList(String subjectId, int page, int size, String platformTopic) throws HttpException, ApiException {
        // page and size are ints.
        return JsonReader.parseObject(send("subjectList", false, "subjectId", subjectId, "page", page, "size", size, "platformTopic", platformTopic), TopicAttentionMain.class);
    }

    public TopicListHeadMainBean subjectDetail(String subjectId, String type, int shiShi) throws HttpException, ApiException {
        // shiShi is an int.
        return JsonReader.parseObject(send("subjectDetail", false, "subjectId", subjectId, "type", type, "shiShi", shiShi), TopicListHeadMainBean.class);
    }

    public VoActionResult subjectFollow(String subject) throws HttpException, ApiException {
        // Posts only subject.
        return JsonReader.parseObject(send("subjectFollow", false, "subject", subject), VoActionResult.class);
    }

    public VoActionResult subjectUnFollow(String subject) throws HttpException, ApiException {
        // Same single value as subjectFollow, under subjectUnFollow.
        return JsonReader.parseObject(send("subjectUnFollow", false, "subject", subject), VoActionResult.class);
    }

    public MixFeedBvo friendNewPosts(String friendUid, int readCount, String maxId, String minId) throws HttpException, ApiException {
        // readCount is an int.
        return JsonReader.parseObject(send("friendNewPosts", false, "friendUid", friendUid, "readCount", readCount, "maxId", maxId, "minId", minId), MixFeedBvo.class);
    }

    public WhoViewMeMeta getWhoViewMe(String fromMax, String preCount, int memLevel) throws HttpException, ApiException {
        // memLevel is an int.
        return JsonReader.parseObject(send("getWhoViewMe", true, "fromMax", fromMax, "preCount", preCount, "memLevel", memLevel), WhoViewMeMeta.class);
    }

    public UserBasicMeta getUserBasic(String anUid) throws HttpException, ApiException {
        // Read through requestByAction and parsed as UserBasicMeta.
        return JsonReader.parseObject(send("getUserBasic", true, "anUid", anUid), UserBasicMeta.class);
    }

    public List<ClipTagFilterMeta> getClipTags(String id) throws HttpException, ApiException {
        // Parsed as a list of ClipTagFilterMeta.
        return JsonReader.parseList(send("getClipTags", true, "id", id), ClipTagFilterMeta.class);
    }

    public void appAppStatusChange() throws HttpException, ApiException {
        // Posts no values and discards the body.
        send("appAppStatusChange", false);
    }

    public TabloidBean getTabloid(String un_read_articles) throws HttpException, ApiException {
        // un_read_articles is sent under that exact name.
        return JsonReader.parseObject(send("getTabloid", true, "un_read_articles", un_read_articles), TabloidBean.class);
    }

    public TabloidBean queryTabloid(String tabloidId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as TabloidBean.
        return JsonReader.parseObject(send("queryTabloid", true, "tabloidId", tabloidId), TabloidBean.class);
    }

    public ActionMessage tabloidAction(String key) throws HttpException, ApiException {
        // Posts only key.
        return JsonReader.parseObject(send("tabloidAction", false, "key", key), ActionMessage.class);
    }

    public String getTabloidArticleDetail(String articleId) throws HttpException, ApiException {
        // Returns the raw body.
        return send("getTabloidArticleDetail", true, "articleId", articleId);
    }

    public TabloidHistoryBvo getTabloidHistory(String cookie, String from) throws HttpException, ApiException {
        // Read through requestByAction and parsed as TabloidHistoryBvo.
        return JsonReader.parseObject(send("getTabloidHistory", true, "cookie", cookie, "from", from), TabloidHistoryBvo.class);
    }

    public TabloidHistoryBvo queryTabloidHistory(String next, String size) throws HttpException, ApiException {
        // next and size are Strings.
        return JsonReader.parseObject(send("queryTabloidHistory", true, "next", next, "size", size), TabloidHistoryBvo.class);
    }

    public CommentBvos getArticleCommentBvos(String itemId, String fromMaxId, String fromId) throws HttpException, ApiException {
        // Read through requestByAction and parsed as CommentBvos.
        return JsonReader.parseObject(send("getArticleCommentBvos", true, "itemId", itemId, "fromMaxId", fromMaxId, "fromId", fromId), CommentBvos.class);
    }

    public CommentBvos queryCommentReplies(String commentId, String next, String size) throws HttpException, ApiException {
        // Three Strings.
        return JsonReader.parseObject(send("queryCommentReplies", true, "commentId", commentId, "next", next, "size", size), CommentBvos.class);
    }

    public void dingAction(Object tag, String ding, String targetType, String targetId, e<?> callback) {
        // With a null data, the six-argument dingAction sends the same values as this one.
        sendAsync(tag, "dingAction", false, callback, "ding", ding, "targetType", targetType, "targetId", targetId);
    }

    public void dingAction(Object tag, String ding, String targetType, String targetId, String data, e<?> callback) {
        // data is added as a fourth value.
        sendAsync(tag, "dingAction", false, callback, "ding", ding, "targetType", targetType, "targetId", targetId, "data", data);
    }

    public void tryDing(Object tag, String itemId, String lx, String tryState, e<?> callback) {
        // Goes through doPostAsync; lx is sent under that exact name.
        sendAsync(tag, "tryDing", false, callback, "itemId", itemId, "lx", lx, "tryState", tryState);
    }

    public void ding(Object tag, String itemId, String betPoint, String agree, String countOrStatus, e<?> callback) {
        // Four Strings go through doPostAsync.
        sendAsync(tag, "ding", false, callback, "itemId", itemId, "betPoint", betPoint, "agree", agree, "countOrStatus", countOrStatus);
    }

    public void userkillNewFeed(Object tag, String sign, e<?> callback) {
        // Goes through doPostAsync with sign.
        sendAsync(tag, "userkillNewFeed", false, callback, "sign", sign);
    }

    public void redPacketList(Object tag, int page, int pagesize, String body, e<?> callback) {
        // page and pagesize are ints sent as digits.
        sendAsync(tag, "redPacketList", false, callback, "page", page, "pagesize", pagesize, "body", body);
    }

    public void redPacketAdd(Object tag, int anClipId, int anArticleId, int anItemId, int type, String body, String userId, e<?> callback) {
        // Four ints and two Strings.
        sendAsync(tag, "redPacketAdd", false, callback, "anClipId", anClipId, "anArticleId", anArticleId, "anItemId", anItemId, "type", type, "body", body, "userId", userId);
    }

    public void isHaveRedPacket(Object tag, int anClipId, String body, e<?> callback) {
        // Goes through doGetAsync; anClipId is an int.
        sendAsync(tag, "isHaveRedPacket", true, callback, "anClipId", anClipId, "body", body);
    }

    public void toGetRedPacket(Object tag, long redId, e<?> callback) {
        // redId is a long sent as digits.
        sendAsync(tag, "toGetRedPacket", false, callback, "redId", redId);
    }

    public void toCheckRedPacketReceive(Object tag, long anRedId, long clipId, e<?> callback) {
        // Both ids are longs.
        sendAsync(tag, "toCheckRedPacketReceive", false, callback, "anRedId", anRedId, "clipId", clipId);
    }

    public void topUpAdd(Object tag, long money, e<?> callback) {
        // money is a long sent as digits, so 100 becomes "100".
        sendAsync(tag, "topUpAdd", false, callback, "money", money);
    }

    public void toCheckRedPacketMine(Object tag, e<?> callback) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "toCheckRedPacketMine", false, callback);
    }

    public void myAdvert(Object tag, e<?> callback) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "myAdvert", false, callback);
    }

    public void withdrawQuota(Object tag, e<?> callback) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "withdrawQuota", false, callback);
    }

    public void appSelectApp(Object tag, String page, String appId, int mode, e<?> callback) {
        // mode is an int.
        sendAsync(tag, "appSelectApp", false, callback, "page", page, "appId", appId, "mode", mode);
    }

    public void portalSetApp(Object tag, String appId, e<?> callback) {
        // Goes through doPostAsync with appId.
        sendAsync(tag, "portalSetApp", false, callback, "appId", appId);
    }

    /**
     * The search screen hands on the typed words first and its column second (ZhiyueModel's
     * keyword and clipId).
     */
    public void searchTipsKey(Object tag, String search, String clipId, e<?> callback) {
        // Goes through doGetAsync; a null clipId is dropped.
        sendAsync(tag, "searchTipsKey", true, callback, "search", search, "clipId", clipId);
    }

    public void advertEntry(Object tag, e<?> callback) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "advertEntry", false, callback);
    }

    public void reportDays(Object tag, String uid, String signData, e<?> callback) {
        // Two Strings.
        sendAsync(tag, "reportDays", false, callback, "uid", uid, "signData", signData);
    }

    public void tradeDetail(Object tag, String uid, String page, String com, e<?> callback) {
        // Three Strings.
        sendAsync(tag, "tradeDetail", false, callback, "uid", uid, "page", page, "com", com);
    }

    public void redPacketDetail(Object tag, String uid, String page, String com, e<?> callback) {
        // Same three values as tradeDetail, under redPacketDetail.
        sendAsync(tag, "redPacketDetail", false, callback, "uid", uid, "page", page, "com", com);
    }

    public void talentAction(Object tag, String params, String appId, String objId, e<?> callback) {
        // Three Strings.
        sendAsync(tag, "talentAction", false, callback, "params", params, "appId", appId, "objId", objId);
    }

    public void sendAction(Object tag, String action, String appId, String objId, e<?> callback) {
        // Three Strings.
        sendAsync(tag, "sendAction", false, callback, "action", action, "appId", appId, "objId", objId);
    }

    public void talentHomePage(Object tag, String sendId, e<?> callback) {
        // Goes through doPostAsync with sendId.
        sendAsync(tag, "talentHomePage", false, callback, "sendId", sendId);
    }

    public void talentAgree(Object tag, String client, String click, String sendId, e<?> callback) {
        // Three Strings.
        sendAsync(tag, "talentAgree", false, callback, "client", client, "click", click, "sendId", sendId);
    }

    public void talentRank(Object tag, String sendId, String agreedId, String userId, String clipId, String orderId, e<?> callback) {
        // Five Strings.
        sendAsync(tag, "talentRank", false, callback, "sendId", sendId, "agreedId", agreedId, "userId", userId, "clipId", clipId, "orderId", orderId);
    }

    public void helpUsers(Object tag, String page, String preCount, String maxId, String activityId, e<?> callback) {
        // Four Strings.
        sendAsync(tag, "helpUsers", false, callback, "page", page, "preCount", preCount, "maxId", maxId, "activityId", activityId);
    }

    public void helpUserRank(Object tag, String next, String count, String type, String userId, e<?> callback) {
        // Four Strings.
        sendAsync(tag, "helpUserRank", false, callback, "next", next, "count", count, "type", type, "userId", userId);
    }

    public void newAccept(Object tag, e<?> callback) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "newAccept", false, callback);
    }

    public void acceptedRecord(Object tag, String uid, int num, e<?> callback) {
        // num is an int.
        sendAsync(tag, "acceptedRecord", false, callback, "uid", uid, "num", num);
    }

    public void getFirstLevelArea(Object tag, e<?> callback) {
        // Goes through doGetAsync with only the auth handler's parameters.
        sendAsync(tag, "getFirstLevelArea", true, callback);
    }

    public void userTask(Object tag, String userId, e<?> callback) {
        // Goes through doPostAsync with userId.
        sendAsync(tag, "userTask", false, callback, "userId", userId);
    }

    public void updateArea(Object tag, String changeUserId, String array, e<?> callback) {
        // array is a String.
        sendAsync(tag, "updateArea", false, callback, "changeUserId", changeUserId, "array", array);
    }

    public void weather(Object tag, String key, e<?> callback) {
        // Goes through doPostAsync with key.
        sendAsync(tag, "weather", false, callback, "key", key);
    }

    public void taskList(Object tag, e<?> callback) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "taskList", false, callback);
    }

    public void getBigcityArea(Object tag, String params, e<?> callback) {
        // Goes through doGetAsync with params.
        sendAsync(tag, "getBigcityArea", true, callback, "params", params);
    }

    public void helpUserFollow(Object tag, String followId, int rstate, e<?> callback) {
        // rstate is an int.
        sendAsync(tag, "helpUserFollow", false, callback, "followId", followId, "rstate", rstate);
    }

    public void bindArea(Object tag, String fromUserId, String userAreaId, e<?> callback) {
        // Two Strings.
        sendAsync(tag, "bindArea", false, callback, "fromUserId", fromUserId, "userAreaId", userAreaId);
    }

    public void getHelpInfo(Object tag, e<?> callback) {
        // Goes through doGetAsync with only the auth handler's parameters.
        sendAsync(tag, "getHelpInfo", true, callback);
    }

    public void skillDesc(Object tag, String id, e<?> cb) {
        // Goes through doPostAsync with id.
        sendAsync(tag, "skillDesc", false, cb, "id", id);
    }

    public void newTask(Object tag, String fromTabId, e<?> callback) {
        // Goes through doPostAsync with fromTabId.
        sendAsync(tag, "newTask", false, callback, "fromTabId", fromTabId);
    }

    public void eventFinish(Object tag, e<?> callback) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "eventFinish", false, callback);
    }

    public void dialPhone(Object tag, String taskId, String taskName, e<?> callback) {
        // Two Strings.
        sendAsync(tag, "dialPhone", false, callback, "taskId", taskId, "taskName", taskName);
    }

    public void cpcUserShow(Object tag, String itemId, String logCallback, e<?> callback) {
        // Two Strings.
        sendAsync(tag, "cpcUserShow", false, callback, "itemId", itemId, "logCallback", logCallback);
    }

    public void helpUserAcceptComment(Object tag, String commentId, String userId, String articleId, boolean accept, e<?> callback) {
        // accept goes as true or false.
        sendAsync(tag, "helpUserAcceptComment", false, callback, "commentId", commentId, "userId", userId, "articleId", articleId, "accept", accept);
    }

    public void helpUserTags(Object tag, e<?> callback) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "helpUserTags", false, callback);
    }

    public void helpUserWaitMeReply(Object tag, String fromType, int fromMaxId, e<?> callback) {
        // fromMaxId is an int.
        sendAsync(tag, "helpUserWaitMeReply", false, callback, "fromType", fromType, "fromMaxId", fromMaxId);
    }

    public void helpUserMyReply(Object tag, String fromType, int fromMaxId, e<?> callback) {
        // Same values as helpUserWaitMeReply, under helpUserMyReply.
        sendAsync(tag, "helpUserMyReply", false, callback, "fromType", fromType, "fromMaxId", fromMaxId);
    }

    public void helpUserReplyComments(Object tag, String articleId, boolean isMe, String commentId, e<?> callback) {
        // isMe is sent under the name b, as true or false.
        sendAsync(tag, "helpUserReplyComments", false, callback, "articleId", articleId, "b", isMe, "commentId", commentId);
    }

    public void articleSharedUsers(Object tag, String articleId, String application, int fromAgreedId, e<?> callback) {
        // fromAgreedId is an int.
        sendAsync(tag, "articleSharedUsers", false, callback, "articleId", articleId, "application", application, "fromAgreedId", fromAgreedId);
    }

    public void gotoNext(Object tag, String gender, String age, e<?> httpCallback) {
        // Two Strings.
        sendAsync(tag, "gotoNext", false, httpCallback, "gender", gender, "age", age);
    }

    public void datingPost(Object requestTag, String imageId, String nickName, String age, String gender, String areaCode, String tag, String longitude, String latitude, e<?> dd) {
        // requestTag is the request's tag, while tag is a value sent under the name "tag", so the
        // two must not be swapped.
        sendAsync(requestTag, "datingPost", false, dd, "imageId", imageId, "nickName", nickName, "age", age, "gender", gender, "areaCode", areaCode, "tag", tag, "longitude", longitude, "latitude", latitude);
    }

    public void datingListTag(Object tag, e<?> httpCallback) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "datingListTag", false, httpCallback);
    }

    public void datingFeed(Object tag, String datingId, e<?> httpCallback) {
        // Goes through doPostAsync with datingId.
        sendAsync(tag, "datingFeed", false, httpCallback, "datingId", datingId);
    }

    public void datingMe(Object tag, e<?> httpCallback) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "datingMe", false, httpCallback);
    }

    public void getNoticeConfig(Object tag, e<?> httpCallback) {
        // Goes through doGetAsync with only the auth handler's parameters.
        sendAsync(tag, "getNoticeConfig", true, httpCallback);
    }

    public void updateNoticeConfig(Object tag, String todayCount, String todayMaleCount, String todayFemaleCount, String type, e<?> httpCallback) {
        // The three counts are Strings.
        sendAsync(tag, "updateNoticeConfig", false, httpCallback, "todayCount", todayCount, "todayMaleCount", todayMaleCount, "todayFemaleCount", todayFemaleCount, "type", type);
    }

    public void likeList(Object tag, String identify, String fromMaxId, String hotId, e<?> httpCallback) {
        // Three Strings.
        sendAsync(tag, "likeList", false, httpCallback, "identify", identify, "fromMaxId", fromMaxId, "hotId", hotId);
    }

    public void likeCounts(Object tag, e<?> httpCallback) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "likeCounts", false, httpCallback);
    }

    public void setIsLike(Object tag, String taskId, String datingId, e<?> utc) {
        // Two Strings.
        sendAsync(tag, "setIsLike", false, utc, "taskId", taskId, "datingId", datingId);
    }

    public void revoke(Object tag, String cardPass, e<?> httpCallback) {
        // Goes through doPostAsync with cardPass.
        sendAsync(tag, "revoke", false, httpCallback, "cardPass", cardPass);
    }

    public void guide(Object tag, e<?> httpCallback) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "guide", false, httpCallback);
    }

    public void datingClose(Object tag, e<?> cb) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "datingClose", false, cb);
    }

    public void datingAboutUser(Object tag, String datingId, e<?> httpCallback) {
        // Goes through doPostAsync with datingId.
        sendAsync(tag, "datingAboutUser", false, httpCallback, "datingId", datingId);
    }

    public void active(Object tag, String activityId, e<?> httpCallback) {
        // Goes through doPostAsync with activityId.
        sendAsync(tag, "active", false, httpCallback, "activityId", activityId);
    }

    public void articleClip(Object tag, e<?> httpCallback) {
        // Carries only the auth handler's parameters.
        sendAsync(tag, "articleClip", false, httpCallback);
    }

    public void userClickAction(Object tag, String itemId, e<?> httpCallback) {
        // Goes through doPostAsync with itemId.
        sendAsync(tag, "userClickAction", false, httpCallback, "itemId", itemId);
    }

    public LikeResult agreeArticle(String articleId, String itemId, String agree, String operation) throws HttpException, ApiException {
        // agree and operation are Strings.
        return JsonReader.parseObject(send("agreeArticle", false, "articleId", articleId, "itemId", itemId, "agree", agree, "operation", operation), LikeResult.class);
    }

    public LikeResult dislikeArticle(String articleId) throws HttpException, ApiException {
        // Posts only articleId.
        return JsonReader.parseObject(send("dislikeArticle", false, "articleId", articleId), LikeResult.class);
    }

    public LikeResult resetArticle(String articleId) throws HttpException, ApiException {
        // Posts only articleId under resetArticle.
        return JsonReader.parseObject(send("resetArticle", false, "articleId", articleId), LikeResult.class);
    }

    public ArticleBvo tradeArticle(String itemId, boolean release) throws HttpException, ApiException {
        // release goes as true or false.
        return JsonReader.parseObject(send("tradeArticle", false, "itemId", itemId, "release", release), ArticleBvo.class);
    }

    public ActionMessage postContribute(String content, String images, String location, String targets) throws HttpException, ApiException {
        // images, location and targets are Strings.
        return JsonReader.parseObject(send("postContribute", false, "content", content, "images", images, "location", location, "targets", targets), ActionMessage.class);
    }

    public ActionMessage updateContribute(String id, String content, String images, String location, String targets) throws HttpException, ApiException {
        // Same values as postContribute, plus id.
        return JsonReader.parseObject(send("updateContribute", false, "id", id, "content", content, "images", images, "location", location, "targets", targets), ActionMessage.class);
    }

    public CouponItemMetas getAllCoupons(String afterId, int status) throws HttpException, ApiException {
        // status is an int.
        return JsonReader.parseObject(send("getAllCoupons", true, "afterId", afterId, "status", status), CouponItemMetas.class);
    }

    public CouponItemMeta updateCoupon(String itemId, String orderId, String starInfo, String msg, String targetUserId, String targetName, int targetStatus) throws HttpException, ApiException {
        // targetStatus is an int.
        return JsonReader.parseObject(send("updateCoupon", false, "itemId", itemId, "orderId", orderId, "starInfo", starInfo, "msg", msg, "targetUserId", targetUserId, "targetName", targetName, "targetStatus", targetStatus), CouponItemMeta.class);
    }

    public ActionMessage rotateQiniuImage(String targetName, String orientation, String rotatedName) throws HttpException, ApiException {
        // Three Strings.
        return JsonReader.parseObject(send("rotateQiniuImage", false, "targetName", targetName, "orientation", orientation, "rotatedName", rotatedName), ActionMessage.class);
    }

    public GrabResultMeta getMyGrabs(String type, String next, String planType) throws HttpException, ApiException {
        // Read through requestByAction and parsed as GrabResultMeta.
        return JsonReader.parseObject(send("getMyGrabs", true, "type", type, "next", next, "planType", planType), GrabResultMeta.class);
    }

    public GrabResultMeta getGrabClip(String type, String count, String next) throws HttpException, ApiException {
        // count is a String.
        return JsonReader.parseObject(send("getGrabClip", true, "type", type, "count", count, "next", next), GrabResultMeta.class);
    }

    public String addProviderCalls(String spId, String appId) throws HttpException, ApiException {
        // Returns the raw body.
        return send("addProviderCalls", false, "spId", spId, "appId", appId);
    }

    public ActionMessage follow(String type, String ruid) throws HttpException, ApiException {
        // Posts type and ruid.
        return JsonReader.parseObject(send("follow", false, "type", type, "ruid", ruid), ActionMessage.class);
    }

    public ActionMessage unFollow(String type, String ruid) throws HttpException, ApiException {
        // Same two values as follow, under unFollow.
        return JsonReader.parseObject(send("unFollow", false, "type", type, "ruid", ruid), ActionMessage.class);
    }

    public ActionMessage likeItem(String itemId) throws HttpException, ApiException {
        // Same action as the four-argument likeItem, but the answer is parsed as an ActionMessage.
        return JsonReader.parseObject(send("likeItem", false, "itemId", itemId), ActionMessage.class);
    }

    public OrderItemMetas orderDefinedItems(String next, String userId) throws HttpException, ApiException {
        // Sends the same action as loadOrderItems, without sessionId.
        return JsonReader.parseObject(send("orderDefinedItems", true, "next", next, "userId", userId), OrderItemMetas.class);
    }

    public OrderOrderMeta confirmOrder(String orderId) throws HttpException, ApiException {
        // Parsed as OrderOrderMeta.
        return JsonReader.parseObject(send("confirmOrder", false, "orderId", orderId), OrderOrderMeta.class);
    }

    public ActionMessage removeProduct(String productId) throws HttpException, ApiException {
        // Posts only productId.
        return JsonReader.parseObject(send("removeProduct", false, "productId", productId), ActionMessage.class);
    }

    public ActionMessage batchRemoveProducts(String ids) throws HttpException, ApiException {
        // ids is a String, so any joining is the caller's job.
        return JsonReader.parseObject(send("batchRemoveProducts", false, "ids", ids), ActionMessage.class);
    }

    public ActionMessage batchPinProducts(String ids, boolean isPin) throws HttpException, ApiException {
        // isPin goes as true or false.
        return JsonReader.parseObject(send("batchPinProducts", false, "ids", ids, "isPin", isPin), ActionMessage.class);
    }

    public ActionMessage pinProduct(String productId, boolean isPin) throws HttpException, ApiException {
        // isPin goes as true or false.
        return JsonReader.parseObject(send("pinProduct", false, "productId", productId, "isPin", isPin), ActionMessage.class);
    }

    public ActionMessage batchOnlineProducts(String ids, boolean isOn) throws HttpException, ApiException {
        // isOn goes as true or false.
        return JsonReader.parseObject(send("batchOnlineProducts", false, "ids", ids, "isOn", isOn), ActionMessage.class);
    }

    public OrderItemMetas loadShopItems(String shopId, String sortType, String next, String itemName) throws HttpException, ApiException {
        // Four Strings.
        return JsonReader.parseObject(send("loadShopItems", true, "shopId", shopId, "sortType", sortType, "next", next, "itemName", itemName), OrderItemMetas.class);
    }

    public OrderItemMetas loadOrderLikes(String next, String groupId) throws HttpException, ApiException {
        // Two Strings.
        return JsonReader.parseObject(send("loadOrderLikes", true, "next", next, "groupId", groupId), OrderItemMetas.class);
    }

    public Map<String, String> queryOrderStatus(List<String> productIds) throws HttpException, ApiException {
        // productIds is written as a JSON array, and the answer is read as a Map of String to
        // String.
        return read(send("queryOrderStatus", true, "productIds", productIds), new TypeReference<Map<String, String>>() {
        });
    }

    public Map<String, String> queryOrderMemberStatus(List<String> productIds) throws HttpException, ApiException {
        // Same List handling as queryOrderStatus, under a different action.
        return read(send("queryOrderMemberStatus", true, "productIds", productIds), new TypeReference<Map<String, String>>() {
        });
    }

    public ActionMessage queryOptionAction(String optionId) throws HttpException, ApiException {
        // Posts only optionId.
        return JsonReader.parseObject(send("queryOptionAction", false, "optionId", optionId), ActionMessage.class);
    }

    public MpMessageBvo sendChatImage(String image, String next, String taskId) throws HttpException, ApiException {
        // image is a String.
        return JsonReader.parseObject(send("sendChatImage", false, "image", image, "next", next, "taskId", taskId), MpMessageBvo.class);
    }

    /**
     * Sends the recorded file's bytes (Base64, as "audio") with its length in seconds.
     */
    public MpMessageBvo sendMpAudio(String file, int duration, String next, String taskId) throws HttpException, ApiException {
        // The whole recording is read into memory, and the Base64 text is a third larger.
        byte[] bytes;
        try {
            // A missing file fails here, before any request is made.
            bytes = java.nio.file.Files.readAllBytes(new java.io.File(file).toPath());
        } catch (IOException e) {
            // Keeps the IOException as the cause.
            throw new ApiException(e.getMessage(), e);
        }
        // The file path itself is not sent, only its bytes as audio; duration is an int sent as
        // digits.
        return JsonReader.parseObject(send("sendMpAudio", false, "audio", android.util.Base64.encodeToString(bytes,
                android.util.Base64.NO_WRAP), "duration", duration, "next", next, "taskId", taskId), MpMessageBvo.class);
    }

    public void helpUserCreate(Object tag, String sortId, String tagId, String word, e<?> callback) {
        // Three Strings.
        sendAsync(tag, "helpUserCreate", false, callback, "sortId", sortId, "tagId", tagId, "word", word);
    }

    public void helpUserUpdate(Object tag, String sortId, String tagId, String word, e<?> callback) {
        // Same values as helpUserCreate, under helpUserUpdate.
        sendAsync(tag, "helpUserUpdate", false, callback, "sortId", sortId, "tagId", tagId, "word", word);
    }

    /**
     * Sends one action with its parameters given as name, value pairs; a null value is left out.
     * The services send their actions through this too.
     */
    public String request(String action, boolean get, Object... params)
            throws HttpException, ApiException {
        // Same conversion and null dropping as every blocking method here, for actions without a
        // method of their own.
        return send(action, get, params);
    }

    private String send(String action, boolean get, Object... params)
            throws HttpException, ApiException {
        // Sized for one pair per name and value; an odd count rounds down.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>(params.length / 2);
        // The i + 1 bound drops a trailing name with no value: ("a", 1, "b") gives only a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // A null value drops its name, so passing null matches leaving the parameter out.
            if (params[i + 1] != null) {
                // A name that is not a String throws ClassCastException here.
                pairs.add(new BasicNameValuePair((String) params[i], toText(params[i + 1])));
            }
        }
        // The action name is what ApiAction turns into the request's target.
        ApiAction apiAction = new ApiAction(action);
        // requestByAction gets true as its third argument; postByAction takes the pairs alone.
        return get ? fetcher.requestByAction(apiAction, pairs, true)
                : fetcher.postByAction(apiAction, pairs);
    }

    private void sendAsync(Object tag, String action, boolean get, HttpCallback<?> callback,
                           Object... params) {
        // A TreeMap keeps the names sorted, so appId comes before userId; each name holds one
        // value.
        Map<String, String> values = new TreeMap<String, String>();
        // The auth handler's parameters go in first; a null list adds nothing.
        List<NameValuePair> authParams = fetcher.getAuthHandler().getParams();
        if (authParams != null) {
            for (NameValuePair pair : authParams) {
                // A later put with the same name replaces this value.
                values.put(pair.getName(), pair.getValue());
            }
        }
        // Same i + 1 bound and null dropping as send.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                String text;
                // If toText fails, the object's String.valueOf text goes instead, so this method
                // never throws.
                try {
                    text = toText(params[i + 1]);
                } catch (ApiException e) {
                    text = String.valueOf(params[i + 1]);
                }
                // A call value with the same name as an auth parameter replaces it.
                values.put((String) params[i], text);
            }
        }
        // Built from the action name, as in send.
        String url = new ApiAction(action).getUrl();
        // The get flag picks doGetAsync or doPostAsync; both get the same tag, url, values and
        // callback.
        if (get) {
            b_2.doGetAsync(tag, url, values, callback);
        } else {
            b_2.doPostAsync(tag, url, values, callback);
        }
    }

    /**
     * Strings, numbers and booleans go as text, enums by name, anything else as JSON.
     */
    private static String toText(Object value) throws ApiException {
        // Boxed ints, longs and floats go as String.valueOf: 20 as "20", 12.5f as "12.5", true as
        // "true".
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        // An enum goes by name(), not by its toString.
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        // Anything else goes as JSON, such as a List as ["p1","p2"].
        try {
            return JsonWriter.toJson(value);
        } catch (JsonSerializeException e) {
            // A serialization failure becomes an ApiException, with the original exception as the
            // cause.
            throw new ApiException(e.getMessage(), e);
        }
    }

    private static <T> T read(String body, TypeReference<T> type) throws ApiException {
        // A null or empty body is rejected before Jackson sees it.
        if (body == null || body.length() == 0) {
            // The message is empty, so callers can tell this case apart from a parse failure.
            throw new ApiException("");
        }
        try {
            // The TypeReference carries the generic target, such as Map<String, String>, into
            // Jackson.
            return JsonMappers.getMapper().readValue(body, type);
        } catch (IOException e) {
            // The message starts "parser json failed : ", and the IOException stays as the cause.
            throw new ApiException("parser json failed : " + e.getMessage(), e);
        }
    }
}
