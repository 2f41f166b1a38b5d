/*
 * Holds the signed-in user in memory and wraps the account, binding, contact, sign-in, score and
 * push-token calls of the API. queryUser loads the current user, saves its id to UserSettings,
 * applies the navigation clips to AppClipManager and connects the IM client. userBind and
 * wxuserBind do the same from a bind response and run handleTokenChanged when it brings a new
 * token. handleTokenChanged refreshes the app key and salt held by the API facade, then registers
 * the device's push token. Most other methods pass their arguments straight to ApiFacade and
 * return its result.
 */
package com.dormevio.zhiyue.android.model.manager;

import android.net.Uri;

import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DeviceUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class UserManager {
    /**
     * userLocker covers getUser and the write in queryUser, while setUser writes under
     * vendorLocker, which getVendors reads under; both locks cover the same user field.
     */
    ReentrantReadWriteLock userLocker = new ReentrantReadWriteLock();
    ReentrantReadWriteLock vendorLocker = new ReentrantReadWriteLock();
    User user;
    UserSettings userSettings;
    AppClipManager appClipManager;
    /**
     * Filled only by contactUpdate; while it is set, contactGet answers from it without a request.
     */
    Contact contact;
    ApiFacade zhiyueApi;

    public UserManager(UserSettings userSettings, AppClipManager appClipManager, ApiFacade zhiyueApi) {
        super();
        this.userSettings = userSettings;
        this.appClipManager = appClipManager;
        this.contact = null;
        this.zhiyueApi = zhiyueApi;
    }

    /**
     * Fetches any user's profile without touching the cached user. A non-null result also
     * refreshes the IM client's name and avatar for that id, with the avatar URL sized to
     * avatarSizeA by avatarSizeB. Returns null when the API returns null.
     */
    public User getUser(String id, ApiCachePolicy.FetchPolicy fetchPolicy) throws ApiException, HttpException, NetworkException, IOException {
        VoUserMe vo = zhiyueApi.getUserInfo(id, fetchPolicy);
        if (vo != null) {
            RongCloudWrapper.refreshUserInfoCache(id, vo.getName(), Uri.parse(ImageUrlBuilder.buildSizedUrl(vo.getAvatar(), ImageLoader.ImageSizes.avatarSizeA, ImageLoader.ImageSizes.avatarSizeB)));
        }
        return vo != null ? new User(vo) : null;
    }

    /**
     * normal and local are only passed into ClipMetaList for the navigation clips.
     */
    public User queryUser(ApiCachePolicy.FetchPolicy fetchPolicy, boolean normal, boolean local) throws HttpException, ApiException, NetworkException, IOException {
        try {
            VoUserMe vo = zhiyueApi.getMe(fetchPolicy);
            // The lock is taken only after the network call returns. If getMe throws, the lock is
            // never taken, which is why finally checks that this thread holds it before unlocking.
            userLocker.writeLock().lock();
            // When the API returns null nothing changes, and the previously cached user, possibly
            // null, is returned.
            if (vo != null) {
                user = new User(vo);
                userSettings.setUserId(user.getId());
                // App clips are replaced only when the response has navigation data; otherwise the
                // old clips stay.
                if (vo.getNavi() != null) {
                    ClipMetaList clips = new ClipMetaList(vo.getNavi(), normal, local);
                    appClipManager.setAppClips(clips);
                }
                if (StringUtils.isNotBlank(user.getImToken())) {
                    // The callbacks are empty, so the outcome of the IM connection doesn't affect
                    // the returned user.
                    RongCloudWrapper.connect(user.getImToken(), user, new RongCloudWrapper.ConnectCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                }
            }
            return user;
        } finally {
            if (userLocker.isWriteLockedByCurrentThread()) {
                userLocker.writeLock().unlock();
            }
        }
    }

    /**
     * A null argument is ignored, so this can't clear the user; otherwise the user is cached and
     * its id saved.
     */
    public void setUser(User user) {
        try {
            vendorLocker.writeLock().lock();
            if (user != null) {
                this.user = user;
                userSettings.setUserId(user.getId());
            }
        } finally {
            vendorLocker.writeLock().unlock();
        }
    }

    /**
     * Null until queryUser, setUser or a bind has stored a user.
     */
    public User getUser() {
        try {
            userLocker.readLock().lock();
            return user;
        } finally {
            userLocker.readLock().unlock();
        }
    }

    public String getUserId() {
        User temp = getUser();
        return temp != null ? temp.getId() : null;
    }

    public Vendors getVendors() {
        try {
            vendorLocker.readLock().lock();
            return user != null ? user.getVendors() : null;
        } finally {
            vendorLocker.readLock().unlock();
        }
    }

    /**
     * When the server asks for a phone binding, nothing is cached and the response is returned as
     * is. Otherwise the user from the response is cached, any new token is installed and followed
     * by handleTokenChanged, and the IM client is connected.
     */
    public BindUser userBind(String provider, String pid, String userName, String avatar, String token) throws HttpException, ApiException {
        BindUser bindUser = zhiyueApi.userBind(provider, pid, userName, avatar, token, avatar);

        if (bindUser != null && !bindUser.isNeedBindPhone()) {
            VoUserMe voUserMe = bindUser.getMe();
            if (voUserMe != null) {
                setUser(new User(voUserMe));
            }
            //新token
            if (StringUtils.isNotBlank(bindUser.getToken())) {
                zhiyueApi.setNewToken(bindUser.getToken());
                // Runs only when a non-blank token came back; its exceptions propagate out of
                // userBind after the user has already been cached.
                handleTokenChanged();
            }
            // Reads the field, not bindUser.getMe(); skipped if no user was ever set.
            if (user != null && StringUtils.isNotBlank(user.getImToken())) {
                RongCloudWrapper.connect(user.getImToken(), user, new RongCloudWrapper.ConnectCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        }
        return bindUser;
    }

    public BindUser wxuserBind(String wpname, String wpAppid, String openid, String unionid, String nickname, String avatar) throws
            HttpException, ApiException {
        // Unlike userBind, the token and IM steps here run only when the response carries a user.
        BindUser bindUser = zhiyueApi.wxuserBind(wpname, wpAppid, openid, unionid, nickname, avatar);

        if (bindUser != null && !bindUser.isNeedBindPhone()) {
            VoUserMe voUserMe = bindUser.getMe();
            if (voUserMe != null) {
                setUser(new User(voUserMe));

                //新token
                if (StringUtils.isNotBlank(bindUser.getToken())) {
                    zhiyueApi.setNewToken(bindUser.getToken());
                    handleTokenChanged();
                }

                if (StringUtils.isNotBlank(user.getImToken())) {
                    RongCloudWrapper.connect(user.getImToken(), user, new RongCloudWrapper.ConnectCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                }
            }
        }
        return bindUser;
    }

    public WxAccessToken getWxAccessToken(String code, String wpname, String wpappid, String secret) throws HttpException, ApiException {
        return zhiyueApi.getWxAccessToken(code, wpname, wpappid, secret);
    }

    public WxUserInfo getWxUserInfo(String accessToken, String openid) throws HttpException, ApiException {
        return zhiyueApi.getWxUserInfo(accessToken, openid);
    }

    /**
     * Lookup order: first the contact stored by contactUpdate; then the generic contact request
     * when no user is cached; otherwise the cached user's contact with LOCAL_FIRST. The results
     * fetched here aren't kept.
     */
    public Contact contactGet() throws HttpException, ApiException, IOException, NetworkException {
        if (contact != null)
            return contact;
        if (user == null)
            return zhiyueApi.contactGet();
        return zhiyueApi.getUserContact(user.getId(), ApiCachePolicy.FetchPolicy.LOCAL_FIRST);
    }

    public Contact contactUpdate(String wxid, String phone, String bankUserName) throws HttpException,
            ApiException, IOException, NetworkException, JsonSerializeException {
        // The result replaces the stored contact even when it is null, in which case contactGet
        // fetches again.
        contact = zhiyueApi.contactUpdate(wxid, phone, bankUserName);
        return contact;
    }

    /**
     * Any exception is swallowed, whether from the request or from there being no cached user. The
     * cached user is updated only after the request returns normally.
     */
    public void updateUserShop(int updateScore) {
        try {
            zhiyueApi.updateUserShop(updateScore);
            getUser().setShop(updateScore);
        } catch (Exception e) {

        }
    }

    /**
     * Same pattern as updateUserShop, for the score.
     */
    public void updateUserScore(VoScore score) {
        try {
            zhiyueApi.updateUserScore(score);
            getUser().setScore(score);
        } catch (Exception e) {

        }
    }

    /**
     * Held only in memory; nothing here saves or sends it.
     */
    String weiXinToken;

    public String getWeiXinToken() {
        return weiXinToken;
    }

    public void setWeiXinToken(String weiXinToken) {
        this.weiXinToken = weiXinToken;
    }


    public VoUserSign userSign() throws ApiException, HttpException {
        return zhiyueApi.userSign();
    }

    public ActionMessage userSignRemind(String calendarrevise) throws ApiException, HttpException {
        return zhiyueApi.userSignRemind(calendarrevise);
    }

    /**
     * 签到记录
     */
    public List<UserSignLog> getUserSignLogs(String from) throws ApiException, HttpException {
        return zhiyueApi.getUserSignLogs(from);
    }

    /**
     * 获取用户当前积分
     */
    public VoScore getUserSorce() throws ApiException, HttpException {
        return zhiyueApi.getUserSorce();
    }

    /**
     * 获取用户签到进度
     */
    public Map<String, String> getUserSignLog(String uid) throws ApiException, HttpException {
        return zhiyueApi.getUserSignLog(uid);
    }

    /**
     * @param isVip     是否是vip
     * @param date      补签时间
     * @param calendars 需要补签时所传的串
     */
    public VoUserSign userSupplementSign(boolean isVip, String date, String calendars) throws ApiException, HttpException {
        return zhiyueApi.userSupplementSign(isVip, date, calendars);
    }

    /**
     * 获取签到数据
     */
    public VoUserSign userSignInfo() throws ApiException, HttpException {
        return zhiyueApi.userSignInfo();
    }

    /**
     * Runs getTokenInShop, then postPushCid, so a throw from the first means no push token is
     * posted. Returns true whenever both finish without an exception.
     */
    public boolean handleTokenChanged() throws HttpException, ApiException {
        getTokenInShop();
        postPushCid();
        return true;
    }

    public TokenMeta getTokenInShop() throws HttpException, ApiException {
        TokenMeta tokenMeta = zhiyueApi.getTokenInShop();
        // Key and salt are applied together or not at all: only a response with code 0 and both
        // values non-blank updates the facade. The response is returned either way.
        if (tokenMeta != null && tokenMeta.getCode() == 0 && tokenMeta.getData() != null
                && StringUtils.isNotBlank(tokenMeta.getData().getApp_key())
                && StringUtils.isNotBlank(tokenMeta.getData().getSalt())) {
            zhiyueApi.setAppKey(tokenMeta.getData().getApp_key());
            zhiyueApi.setSalt2(tokenMeta.getData().getSalt());
        }

        return tokenMeta;
    }


    public void postPushCid() throws HttpException, ApiException {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        AppParams params = app.getAppConfig();
        // The empty defaults make both vendor checks below fail when there is no app config, so
        // the generic token branch runs.
        String miPushAppId = "";
        String miPushAppKey = "";
        String huaweiPushAppId = "";
        if (params != null) {
            miPushAppId = params.getMiPushAppId();
            miPushAppKey = params.getMiPushAppKey();
            huaweiPushAppId = params.getHuaweiPushAppId();
        }

        // Only one branch runs. A device matching isXiaomi with both mi push settings posts its
        // token as type "2"; otherwise one matching isHuawei with a huawei push app id posts as
        // type "3"; otherwise the generic tokens are posted. For example, an isXiaomi device with
        // a blank miPushAppKey falls through to the later checks.
        if (DeviceUtils.isXiaomi() && StringUtils.isNotBlank(miPushAppId)
                && StringUtils.isNotBlank(miPushAppKey)) {

            String token = app.getActiveAccount().getMiPushToken();

            // 注册密钥不为空
            if (StringUtils.isNotBlank(token)) {
                zhiyueApi.commitToken(token, "2");
            }

        } else if (DeviceUtils.isHuawei() && StringUtils.isNotBlank(huaweiPushAppId)) {

            String token = app.getActiveAccount().getHuaweiPushToken();

            // 注册密钥不为空
            if (StringUtils.isNotBlank(token)) {
                zhiyueApi.commitToken(token, "3");
            }

        } else {

            String getuiToken = app.getActiveAccount().getGetuiToken();
            String xgToken = app.getActiveAccount().getXgToken();
            String easeToken = app.getActiveAccount().getEaseToken();
            // Keys are the type strings sent with each token. Each non-blank token is posted as
            // its own request, in the unspecified order of HashMap iteration, and a failing
            // request throws and skips the tokens not yet sent.
            Map<String, String> map = new HashMap<String, String>();
            map.put("", getuiToken);
            map.put("1", xgToken);
            map.put("4", easeToken);
            Set<Map.Entry<String, String>> set = map.entrySet();
            for (Iterator<Map.Entry<String, String>> iterator = set.iterator(); iterator.hasNext(); ) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                if (StringUtils.isNotBlank(value)) {
                    Logger.debug("UserManager", "is do commit " + key + " token");
                    zhiyueApi.commitToken(value, key);
                }
            }

        }


    }

    //我的钱包
    public WalletMeta myWallet() throws HttpException, ApiException {
        return zhiyueApi.myWallet();
    }

}
