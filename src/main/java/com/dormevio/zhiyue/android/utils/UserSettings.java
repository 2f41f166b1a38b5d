/*
 * Wraps one app's private preferences file in typed getters and setters, grouped by feature. Each
 * value sits under one of three kinds of key: a fixed key, a prefix plus an id (such as "tag_"
 * plus a name), or a per-user key that userKey builds as id, underscore, name. Every write goes
 * through a small helper that opens an editor and applies it, so each setter is saved on its own,
 * and later reads see the new value at once. Several public methods share one key, so different
 * names can read and write the same entry. A missing key falls back to the default each method
 * passes, mostly null, 0 or false.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings and account values of one app, kept in its own SharedPreferences file. Values that
 * belong to a user are stored under the user id and the name.
 */
public class UserSettings {

    /**
     * Opened once in the constructor and shared by every accessor, so all reads and writes of this
     * instance go to this one file.
     */
    final SharedPreferences prefs;

    public UserSettings(Context context, String appId) {
        // The file name is the prefix plus the app id, so app "12" uses "user_settings_12".
        // MODE_PRIVATE keeps the file to this app, and each app id sees only its own values.
        prefs = context.getSharedPreferences("user_settings_" + appId, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as null, so string getters return null rather than an empty string until
     * something is stored.
     */
    private String get(String key) {
        return prefs.getString(key, null);
    }

    /**
     * Each call opens its own editor and applies it: the value is visible to later reads at once
     * and is written to disk in the background. Passing null removes the key, as Editor.putString
     * defines.
     */
    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * A missing key reads 0, which the time getters return for anything never recorded. If the key
     * holds another type, getLong throws ClassCastException, so each key must keep a single type.
     */
    private long getLongValue(String key) {
        return prefs.getLong(key, 0L);
    }

    private void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Callers pass their own default, and every caller in this class passes 0.
     */
    private int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Defaults differ by caller: isEnabled and isCheckUpdateNeeded pass true, and most others pass
     * false.
     */
    private boolean getFlag(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    private void putFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    private void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * Per-user key format: user "u1" with name "vip_desc" gives "u1_vip_desc". A null id is
     * concatenated as "null", so such values are still stored, under keys starting with "null_".
     */
    private static String userKey(String userId, String name) {
        return userId + "_" + name;
    }

    // user keyed values

    public boolean getBoolean(String userId, String name) {
        return getFlag(userKey(userId, name), false);
    }

    public boolean getBoolean(String userId, String name, Boolean def) {
        // A null default counts as false.
        return getFlag(userKey(userId, name), def != null && def.booleanValue());
    }

    public boolean getBoolean(String userId, String name, boolean def) {
        return getFlag(userKey(userId, name), def);
    }

    public void setBoolean(String userId, String name, boolean value) {
        // setBoolean, putBoolean and setUserBoolean all write this same key, and any of the
        // per-user boolean getters reads it back.
        putFlag(userKey(userId, name), value);
    }

    public void putBoolean(String userId, String name, boolean value) {
        putFlag(userKey(userId, name), value);
    }

    public void setUserBoolean(String userId, String name, boolean value) {
        putFlag(userKey(userId, name), value);
    }

    public boolean getBooleanWithDefault(String userId, String name, boolean def) {
        return getFlag(userKey(userId, name), def);
    }

    public boolean getUserFlag(String userId, String name) {
        return getFlag(userKey(userId, name), false);
    }

    public boolean hasFlag(String userId, String name) {
        // Returns the stored value, not whether the key exists, so a missing key and a stored
        // false both read false.
        return getFlag(userKey(userId, name), false);
    }

    public boolean isFunctionNoticed(String userId, String name) {
        return getFlag(userKey(userId, name), false);
    }

    /** Notification switches are on until the user turns them off. */
    public boolean isEnabled(String userId, String name) {
        return getFlag(userKey(userId, name), true);
    }

    public String getString(String userId, String name) {
        // Null until setString or putString has stored a value under the same user and name.
        return get(userKey(userId, name));
    }

    public void setString(String userId, String name, String value) {
        put(userKey(userId, name), value);
    }

    public void putString(String userId, String name, String value) {
        put(userKey(userId, name), value);
    }

    public long getLong(String name, long def) {
        // Unlike the per-user methods, this uses the name as the key exactly as given, with no
        // user id prefix, so the value is shared by all users.
        return prefs.getLong(name, def);
    }

    public void setLong(String name, long value) {
        putLong(name, value);
    }

    // account

    public String getUserId() {
        return get("user_id");
    }

    public void setUserId(String userId) {
        put("user_id", userId);
    }

    public boolean isVip() {
        return getFlag("vip", false);
    }

    public void setVip(boolean vip) {
        putFlag("vip", vip);
    }

    public boolean isVipBaned() {
        return getFlag("vip_baned", false);
    }

    public String getAuthToken() {
        return get("auth_token");
    }

    public void setAuthToken(String token) {
        put("auth_token", token);
    }

    /**
     * The user counts as logged in while a token is stored; logging out drops it. A true value
     * keeps the stored token.
     */
    public void setLoggedIn(boolean loggedIn) {
        if (!loggedIn) {
            // Writing null removes "auth_token", so getAuthToken returns null afterwards.
            put("auth_token", null);
        }
    }

    public String getAuthSalt() {
        return get("auth_salt");
    }

    public void setAuthSalt(String salt) {
        put("auth_salt", salt);
    }

    public String getAuthAppKey() {
        return get("auth_app_key");
    }

    public void setAuthAppKey(String appKey) {
        put("auth_app_key", appKey);
    }

    public String getUserInfo() {
        return get("user_info");
    }

    public void clearUserInfo() {
        remove("user_info");
    }

    public String getTagValue(String tagName) {
        // The key is "tag_" plus the name (for example "tag_home") and has no user scope.
        return get("tag_" + tagName);
    }

    public void setTagValue(String tagName, String value) {
        put("tag_" + tagName, value);
    }

    public String getBuildParam(String cityId) {
        // There is one entry per city id, "build_param_" plus the id. clearBuildParam removes it,
        // so the next read returns null.
        return get("build_param_" + cityId);
    }

    public void clearBuildParam(String cityId) {
        remove("build_param_" + cityId);
    }

    public String getAppResParam(String cityId) {
        return get("app_res_param_" + cityId);
    }

    public void clearAppResParam(String cityId) {
        remove("app_res_param_" + cityId);
    }

    // app and region

    public void saveAppId(String appId) {
        // saveAppId, setAppId and setCurrentAppId all write "region_app_id", and getRegionAppId
        // and getSelectedAppId both read it.
        put("region_app_id", appId);
    }

    public void setAppId(String appId) {
        put("region_app_id", appId);
    }

    public String getRegionAppId() {
        return get("region_app_id");
    }

    public String getSelectedAppId() {
        return get("region_app_id");
    }

    public void setCurrentAppId(String appId) {
        put("region_app_id", appId);
    }

    /** Regions are listed by location only after the user has asked for it on this device. */
    public boolean isLocationAllowed(String deviceId) {
        // userKey is built from the device id here, so the value is kept per device rather than
        // per user. A missing key reads false.
        return getFlag(userKey(deviceId, "locate_region"), false);
    }

    public void setLocateRegion(String deviceId, boolean locate) {
        putFlag(userKey(deviceId, "locate_region"), locate);
    }

    /**
     * True until the user has answered whether regions may use the location (setLocateRegion).
     */
    public boolean needsLocationPrompt(String deviceId) {
        // This checks contains rather than the flag value, so a stored false still counts as
        // answered and ends the prompt.
        return !prefs.contains(userKey(deviceId, "locate_region"));
    }

    public void setRegionTipPending(String deviceId, boolean pending) {
        putFlag(userKey(deviceId, "region_tip"), pending);
    }

    public String getPortalRegionJson() {
        return get("portal_region");
    }

    public void setPortalRegionJson(String json) {
        put("portal_region", json);
    }

    public int getIsCity() {
        // Stored as an int; a missing key reads 0.
        return getInt("is_city", 0);
    }

    public void setIsCity(int isCity) {
        putInt("is_city", isCity);
    }

    public int getHomeBanner() {
        return getInt("home_banner", 0);
    }

    public void setHomeBanner(int homeBanner) {
        putInt("home_banner", homeBanner);
    }

    public String getSquareAdMd5() {
        return get("square_ad_md5");
    }

    public void setSquareAdMd5(String md5) {
        put("square_ad_md5", md5);
    }

    public String getDmUrl() {
        return get("dm_url");
    }

    public void setDmUrl(String url) {
        put("dm_url", url);
    }

    public String getBannerCloseRecord() {
        return get("banner_close_record");
    }

    public void setBannerCloseRecord(String record) {
        put("banner_close_record", record);
    }

    // splash

    public void saveSplash(String splash, int width, int height, int duration) {
        // One editor writes all four values and applies them together, so the width, height and
        // duration are saved in the same write as the splash string.
        prefs.edit().putString("splash", splash).putInt("splash_width", width).putInt("splash_height", height)
                .putInt("splash_duration", duration).apply();
    }

    public int getSplashAdWidth() {
        return getInt("splash_width", 0);
    }

    public int getSplashAdHeight() {
        return getInt("splash_height", 0);
    }

    public int getSplashAdDuration() {
        return getInt("splash_duration", 0);
    }

    public void setSplashLink(String linkJson) {
        // getSplashAdJson and getSplashAdTarget both return this string. It is separate from the
        // "splash" key that saveSplash writes.
        put("splash_link", linkJson);
    }

    public String getSplashAdJson() {
        return get("splash_link");
    }

    public String getSplashAdTarget() {
        return get("splash_link");
    }

    // push tokens

    public String getClientId() {
        // Defaults to an empty string. getGetuiToken reads the same key with a null default, so
        // the two differ only when nothing is stored.
        return prefs.getString("client_id", "");
    }

    public void setClientId(String clientId) {
        put("client_id", clientId);
    }

    public long getClientIdTime() {
        // Stored as a long; it reads 0 when no time has been saved.
        return getLongValue("client_id_time");
    }

    public void setClientIdTime(long time) {
        putLong("client_id_time", time);
    }

    public String getGetuiToken() {
        return get("client_id");
    }

    public void setDeviceToken(String token) {
        // Each push token and its save time are written in separate calls, so the two are stored
        // independently.
        put("device_token", token);
    }

    public void setDeviceTokenTime(long time) {
        putLong("device_token_time", time);
    }

    public String getXgToken() {
        return get("xg_token");
    }

    public String getEaseToken() {
        return get("ease_token");
    }

    public String getHuaweiPushToken() {
        return get("huawei_token");
    }

    public void setHuaweiToken(String token) {
        put("huawei_token", token);
    }

    public void setHuaweiTokenTime(long time) {
        putLong("huawei_token_time", time);
    }

    public String getMiPushToken() {
        return get("xiaomi_token");
    }

    public void setXiaomiToken(String token) {
        put("xiaomi_token", token);
    }

    public void setXiaomiTokenTime(long time) {
        putLong("xiaomi_token_time", time);
    }

    // reading preferences

    public String getFontSize() {
        // Stored as a string with default "1", so callers get "1" before any setFontSize call.
        return prefs.getString("font_size", "1");
    }

    public void setFontSize(String fontSize) {
        put("font_size", fontSize);
    }

    public String getNetworkSaving() {
        // Defaults to "0" when unset. setReadMode writes this same "network_saving" key.
        return prefs.getString("network_saving", "0");
    }

    public void setReadMode(String readMode) {
        put("network_saving", readMode);
    }

    public boolean isAutoShare() {
        return getFlag("sns_auto_share", false);
    }

    public void setAutoShare(boolean autoShare) {
        putFlag("sns_auto_share", autoShare);
    }

    public void setNetworkMonitorEnabled(boolean enabled) {
        // Writes the "wifi_auto_download" flag that isWifiAutoDownload reads.
        putFlag("wifi_auto_download", enabled);
    }

    public boolean isWifiAutoDownload() {
        return getFlag("wifi_auto_download", false);
    }

    public String getBrightness() {
        return get("brightness");
    }

    public void setBrightness(String brightness) {
        put("brightness", brightness);
    }

    public boolean isCheckUpdateNeeded() {
        // Defaults to true, so an update check counts as needed until false is stored.
        return getFlag("check_update", true);
    }

    public void setCheckUpdateNeeded(boolean needed) {
        putFlag("check_update", needed);
    }

    // login

    public String getLastLoginPhone() {
        // getLastLoginPhone and getLastPhone read the same "last_phone" key, which
        // setLastLoginPhone, setLastPhone and savePhone all write.
        return get("last_phone");
    }

    public void setLastLoginPhone(String phone) {
        put("last_phone", phone);
    }

    public String getLastPhone() {
        return get("last_phone");
    }

    public void setLastPhone(String phone) {
        put("last_phone", phone);
    }

    public void savePhone(String phone) {
        put("last_phone", phone);
    }

    public void setLastAvatar(String avatar) {
        // setLastAvatar, setLastLoginAvatar and saveAvatar all write "last_avatar".
        put("last_avatar", avatar);
    }

    public void setLastLoginAvatar(String avatar) {
        put("last_avatar", avatar);
    }

    public void saveAvatar(String avatar) {
        put("last_avatar", avatar);
    }

    public long getSendCodeTime(String phone) {
        // The key is "send_code_" plus the phone, so phone "p1" uses "send_code_p1". These entries
        // are separate from the "sms_time_" ones, and 0 means no time was recorded.
        return getLongValue("send_code_" + phone);
    }

    public void saveSendCodeTime(String phone, long time) {
        putLong("send_code_" + phone, time);
    }

    /** When a verification code was last sent to the phone, read by getLastSmsSendTime. */
    public void saveSmsSendTime(String phone, long time) {
        putLong("sms_time_" + phone, time);
    }

    public long getLastSmsSendTime(String phone) {
        return getLongValue("sms_time_" + phone);
    }

    /**
     * How often the user closed an article's grab dialog, kept per article and user.
     */
    public int getLikeCount(String articleId, String userId) {
        // The count is kept as a long and narrowed to int here. The setter widens an int, so the
        // value round-trips exactly. The key (for example "u1_grab_close_a9") must stay
        // long-typed.
        return (int) getLongValue(userKey(userId, "grab_close_" + articleId));
    }

    public void setGrabDialogCloseCount(String articleId, String userId, int count) {
        putLong(userKey(userId, "grab_close_" + articleId), count);
    }

    public void setShareDone(String userId, boolean done) {
        putFlag(userKey(userId, "share_done"), done);
    }

    // per user values

    public long getUserUpdateTime(String userId) {
        return getLongValue(userKey(userId, "update_time"));
    }

    public void setUserUpdateTime(String userId, long time) {
        putLong(userKey(userId, "update_time"), time);
    }

    public String getVipDescDraft(String userId) {
        return get(userKey(userId, "vip_desc"));
    }

    public void saveVipDescDraft(String userId, String desc) {
        put(userKey(userId, "vip_desc"), desc);
    }

    /**
     * The name ("name") and address ("addr") of the user's last order, which the order form
     * starts from.
     */
    public Map<String, String> getContactName(String userId) {
        // Returns a new map in which both entries are present; either value is null when nothing
        // was saved for that user.
        Map<String, String> info = new HashMap<String, String>();
        info.put("name", get(userKey(userId, "contact_name")));
        info.put("addr", get(userKey(userId, "contact_addr")));
        return info;
    }

    public void saveContactName(String userId, Map<String, String> info) {
        // info must not be null. A missing "name" or "addr" entry passes null to put, which
        // removes that stored value.
        put(userKey(userId, "contact_name"), info.get("name"));
        put(userKey(userId, "contact_addr"), info.get("addr"));
    }

    public String getContactPhone(String userId) {
        return get(userKey(userId, "contact_phone"));
    }

    public void saveUserPhone(String userId, String phone) {
        put(userKey(userId, "contact_phone"), phone);
    }

    public void saveUserCombId(String userId, String combId) {
        put(userKey(userId, "comb_id"), combId);
    }

    public String getLastClipId(String userId) {
        return get(userKey(userId, "last_clip"));
    }

    public void setLastClipId(String userId, String clipId) {
        // setLastClipId and saveLastClipId write the same key as the long overload below.
        put(userKey(userId, "last_clip"), clipId);
    }

    public void saveLastClipId(String userId, String clipId) {
        put(userKey(userId, "last_clip"), clipId);
    }

    public void setLastClipId(String userId, long clipId) {
        // The long is stored as its decimal string, so getLastClipId reads 42 back as "42".
        put(userKey(userId, "last_clip"), String.valueOf(clipId));
    }

    public String getLastTagId(String userId) {
        return get(userKey(userId, "last_tag"));
    }

    public void setLastTagId(String userId, String tagId) {
        put(userKey(userId, "last_tag"), tagId);
    }

    public void saveLastTagId(String userId, String tagId) {
        // Stores under "order_tag", the key getOrderTagId reads, not the "last_tag" key used by
        // setLastTagId and getLastTagId.
        put(userKey(userId, "order_tag"), tagId);
    }

    public String getOrderTagId(String userId) {
        return get(userKey(userId, "order_tag"));
    }

    public String getPostTargets(String userId) {
        return get(userKey(userId, "post_targets"));
    }

    public void savePostTargets(String userId, String targets) {
        put(userKey(userId, "post_targets"), targets);
    }

    public int getShareType(String userId) {
        // A missing key reads 0.
        return getInt(userKey(userId, "share_type"), 0);
    }

    public void setShareType(String userId, int shareType) {
        putInt(userKey(userId, "share_type"), shareType);
    }

    public String getShopData(String userId) {
        return get(userKey(userId, "shop_data"));
    }

    public void setShopData(String userId, String data) {
        put(userKey(userId, "shop_data"), data);
    }

    public long getLastPhotoTime(String userId) {
        return getLongValue(userKey(userId, "photo_time"));
    }

    public int getRedPacketShown(String deviceId) {
        // The key is "red_packet_" plus the device id, without the userKey separator, so device
        // "d1" uses "red_packet_d1".
        return getInt("red_packet_" + deviceId, 0);
    }

    public void setRedPacketShown(String deviceId, int shown) {
        putInt("red_packet_" + deviceId, shown);
    }

    public void markNoRemind(String userId) {
        // Only ever stores true, after which shouldShowGpsHelp returns false for that user.
        putFlag(userKey(userId, "gps_no_remind"), true);
    }

    public boolean shouldShowGpsHelp(String userId) {
        // Negates the stored flag, so help shows until markNoRemind has run for the user.
        return !getFlag(userKey(userId, "gps_no_remind"), false);
    }

    public boolean isGrabAlertClosed(String userId) {
        return getFlag(userKey(userId, "grab_alert"), false);
    }

    public void setGrabAlertClosed(String userId, boolean closed) {
        putFlag(userKey(userId, "grab_alert"), closed);
    }

    public void setGrabClosed(String articleId, String userId) {
        // The key is per user and article, as in "u1_grab_closed_a9", and is always written true.
        putFlag(userKey(userId, "grab_closed_" + articleId), true);
    }

    public void setGrabShared(String articleId, String userId, boolean shared) {
        putFlag(userKey(userId, "grab_shared_" + articleId), shared);
    }

    public boolean isNoticeClosed(String userId) {
        return getFlag(userKey(userId, "notice_closed"), false);
    }

    public void setNoticeClosed(String userId, boolean closed) {
        putFlag(userKey(userId, "notice_closed"), closed);
    }

    /** Closes the tip stored under name; hasFlag(userId, name) reads it. */
    public void setNoticeClosed(String userId, String name, boolean closed) {
        putFlag(userKey(userId, name), closed);
    }

    public boolean isNoticeDismissed(String userId) {
        return getFlag(userKey(userId, "notice_dismissed"), false);
    }

    public void setNoticeDismissed(String userId, boolean dismissed) {
        putFlag(userKey(userId, "notice_dismissed"), dismissed);
    }

    // score rewards

    public int getScoreDayMax() {
        // Not user-scoped; a missing key reads 0.
        return getInt("score_day_max", 0);
    }

    public void setScoreDayMax(int max) {
        putInt("score_day_max", max);
    }

    public void setExprDayMax(int max) {
        putInt("expr_day_max", max);
    }

    public int getExprDayMax() {
        return getInt("expr_day_max", 0);
    }

    public boolean isBindPhoneRewarded(String userId) {
        // Each reward flag is per user. Its setter only ever writes true, so in this class a flag
        // stays true once set.
        return getFlag(userKey(userId, "reward_bind_phone"), false);
    }

    public void setBindPhoneRewarded(String userId) {
        putFlag(userKey(userId, "reward_bind_phone"), true);
    }

    public boolean isCompleteInfoRewarded(String userId) {
        return getFlag(userKey(userId, "reward_complete_info"), false);
    }

    public void setCompleteInfoRewarded(String userId) {
        putFlag(userKey(userId, "reward_complete_info"), true);
    }

    public boolean isPostRewarded(String userId) {
        return getFlag(userKey(userId, "reward_post"), false);
    }

    public void setPostRewarded(String userId) {
        putFlag(userKey(userId, "reward_post"), true);
    }

    public boolean isShareArticleRewarded(String userId) {
        return getFlag(userKey(userId, "reward_share_article"), false);
    }

    public void setShareArticleRewarded(String userId) {
        putFlag(userKey(userId, "reward_share_article"), true);
    }

    public boolean isShareCouponRewarded(String userId) {
        return getFlag(userKey(userId, "reward_share_coupon"), false);
    }

    public void setShareCouponRewarded(String userId) {
        putFlag(userKey(userId, "reward_share_coupon"), true);
    }

    public boolean isShareAppRewarded(String userId) {
        return getFlag(userKey(userId, "reward_share_app"), false);
    }

    public void setShareAppRewarded(String userId) {
        putFlag(userKey(userId, "reward_share_app"), true);
    }

    public boolean isShareShopRewarded(String userId) {
        return getFlag(userKey(userId, "reward_share_shop"), false);
    }

    public void setShareShopRewarded(String userId) {
        putFlag(userKey(userId, "reward_share_shop"), true);
    }

    // prompts and tips

    public long getFirstSharePromptTime() {
        // Stored as a long with default 0, which means no prompt time has been saved.
        return getLongValue("first_share_prompt");
    }

    public void setFirstSharePromptTime(long time) {
        putLong("first_share_prompt", time);
    }

    public long getLastSharePromptTime() {
        return getLongValue("last_share_prompt");
    }

    public void setLastSharePromptTime(long time) {
        putLong("last_share_prompt", time);
    }

    public long getLocationPromptTime() {
        return getLongValue("location_prompt");
    }

    public void setLocationPromptTime(long time) {
        putLong("location_prompt", time);
    }

    public String getLocationStopDate() {
        // Reads "location_stop", the key that setLocationTipTime writes as a string.
        return get("location_stop");
    }

    public void setLocationTipTime(String time) {
        put("location_stop", time);
    }

    public void setSkipTime(long time) {
        putLong("skip_time", time);
    }

    public String getLastClipLink() {
        return get("last_clip_link");
    }

    public void setLastClipLink(String link) {
        put("last_clip_link", link);
    }

    public String getLastClipboardText() {
        return get("last_clipboard");
    }

    public void setLastClipboardText(String text) {
        put("last_clipboard", text);
    }

    public String getLastLink() {
        return get("last_link");
    }

    public long getLastRecordTime(String userId) {
        return getLongValue(userKey(userId, "record_time"));
    }

    public int getFollowNoticeCount(String deviceId) {
        // Kept per device through userKey, as in "d1_follow_notice"; a missing key reads 0.
        return getInt(userKey(deviceId, "follow_notice"), 0);
    }

    public void setFollowNoticeCount(String deviceId, int count) {
        putInt(userKey(deviceId, "follow_notice"), count);
    }

    public void setLastRecordTime(String userId, long time) {
        putLong(userKey(userId, "record_time"), time);
    }

    public String getQQOpenId() {
        return get("qq_open_id");
    }

    public void setQQOpenId(String openId) {
        put("qq_open_id", openId);
    }

    public String getQQAccessToken() {
        return get("qq_access_token");
    }

    public void setQQAccessToken(String token) {
        put("qq_access_token", token);
    }

    /**
     * The name a share carries to say where it comes from, as the active app's settings give it.
     */
    public String getShareParam() {
        // Reads nothing from this file: the value comes from the application singleton's active
        // settings, so that instance must already exist.
        return ZhiyueApplication.getInstance().getActiveSettings().getAppName();
    }
}
