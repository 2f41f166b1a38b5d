/*
 * Resolves app configuration values from up to three sources in a fixed order: the BuildParam
 * loaded from the ZhiyueModel, then Android string resources when useResourceConfig is set, then
 * hardcoded defaults. fetchBuildParam loads the BuildParam lazily and caches it in the buildParam
 * field. Most getters read either the BuildParam's typed fields or its runtime string map through
 * getRuntimeValue and getRuntimeInteger. Resource values go through getConfigInteger and
 * getConfigBoolean, and several getters treat the literal text "null" as absent. A few getters
 * read only one source, such as the push ids from resources or the pay and account switches from
 * the runtime map.
 */
package com.dormevio.zhiyue.android;

import android.content.Context;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StreamUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class AppParams {

    final Context context;
    /**
     * Source of the BuildParam. Replacing it through setZhiyueModel only has an effect while
     * buildParam is still null, because a loaded BuildParam is never reloaded.
     */
    ZhiyueModel zhiyueModel;
    /**
     * Cache filled by fetchBuildParam. Null means it is not loaded yet, or the load failed or
     * returned nothing, and the next fetch tries again.
     */
    BuildParam buildParam;
    /**
     * When false, each resource fallback guarded by this flag is skipped and the hardcoded default
     * is used instead; the push id getters read resources regardless.
     */
    boolean useResourceConfig;

    public AppParams(Context context, ZhiyueModel zhiyueModel) {
        this.context = context;
        this.zhiyueModel = zhiyueModel;
        this.buildParam = null;
    }

    public void setUseResourceConfig(boolean useResourceConfig) {
        this.useResourceConfig = useResourceConfig;
    }

    public void setZhiyueModel(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Returns 0 to 9. A build param style outside that range does not end the lookup: it falls
     * through to the list_style resource. So style 12 with a resource of "3" gives 3, and with no
     * match at either source the result is 1.
     */
    public int getListStyle() {
        BuildParam buildParam = fetchBuildParam();
        if (buildParam != null) {
            switch (buildParam.getListStyle()) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                case 6:
                    return 6;
                case 7:
                    return 7;
                case 8:
                    return 8;
                case 9:
                    return 9;
            }
        }
        if (useResourceConfig) {
            String listStyle = context.getString(R.string.list_style);
            if (listStyle.equalsIgnoreCase("0")) {
                return 0;
            } else if (listStyle.equalsIgnoreCase("1")) {
                return 1;
            } else if (listStyle.equalsIgnoreCase("2")) {
                return 2;
            } else if (listStyle.equalsIgnoreCase("3")) {
                return 3;
            } else if (listStyle.equalsIgnoreCase("4")) {
                return 4;
            } else if (listStyle.equalsIgnoreCase("5")) {
                return 5;
            } else if (listStyle.equalsIgnoreCase("6")) {
                return 6;
            } else if (listStyle.equalsIgnoreCase("7")) {
                return 7;
            } else if (listStyle.equalsIgnoreCase("8")) {
                return 8;
            } else if (listStyle.equalsIgnoreCase("9")) {
                return 9;
            }
        }
        return 1;
    }

    /**
     * Reads the buildParam field directly rather than through fetchBuildParam, so the answer
     * depends on whether another getter or preloadBuildParam has already loaded it. With nothing
     * loaded and resources off it returns true.
     */
    public boolean isPlainListStyle() {
        if (buildParam != null) {
            return buildParam.getListStyle() == 0 ? true : false;
        } else if (useResourceConfig) {
            String listStyle = context.getString(R.string.list_style);
            return listStyle != null && listStyle.equalsIgnoreCase("0");
        }
        return true;
    }

    /**
     * A blank theme from any source, including an empty build param theme, is replaced by
     * "blue_shq", so the result is never blank.
     */
    public String getTheme() {
        String theme = null;
        BuildParam buildParam = fetchBuildParam();
        if (buildParam != null) {
            theme = buildParam.getTheme();
        } else if (useResourceConfig) {
            theme = context.getString(R.string.theme);
        } else {
            theme = "blue_shq";
        }

        if (StringUtils.isBlank(theme)) {
            theme = "blue_shq";
        }

        return theme;
    }

    boolean isEnabled() {
        return true;
    }

    boolean isFeatureOff() {
        return false;
    }

    /**
     * Unlike getListStyle, a present BuildParam decides alone here: the autoshare resource is read
     * only when no BuildParam could be loaded.
     */
    boolean isAutoShare() {
        BuildParam buildParam = fetchBuildParam();
        if (buildParam != null) {
            return buildParam.getDefaultShare() == 1;
        } else if (useResourceConfig) {
            return getConfigBoolean(R.string.autoshare);
        }
        return false;
    }

    /**
     * Returns the build param name even when it is empty; the app_name resource is used only when
     * no BuildParam exists.
     */
    public String getAppName() {
        BuildParam buildParam = fetchBuildParam();
        if (buildParam != null) {
            return buildParam.getName();
        } else if (useResourceConfig) {
            return context.getString(R.string.app_name);
        }
        return "";
    }

    /**
     * Values of 6 or more, and a blank, "null" or non-numeric app_type resource, fall back to 2.
     */
    public int getAppType() {
        int appType = 2;
        BuildParam buildParam = fetchBuildParam();
        if (buildParam != null) {
            appType = buildParam.getAppType();
            // A negative value also passes this check and is returned unchanged.
            if (appType < 6) {
                return appType;
            }
        }
        if (useResourceConfig) {
            Integer configType = getConfigInteger(R.string.app_type);
            if (configType != null && configType < 6) {
                return configType;
            }
        }
        return 2;
    }

    public boolean isAllowed() {
        return true;
    }

    /**
     * Defaults to true when neither source is available, while isFull defaults to false.
     */
    public boolean isUserUpload() {
        BuildParam buildParam = fetchBuildParam();
        if (buildParam != null) {
            return buildParam.getUserUpload() == 1;
        } else if (useResourceConfig) {
            return getConfigBoolean(R.string.user_upload);
        }
        return true;
    }

    public boolean isFull() {
        BuildParam buildParam = fetchBuildParam();
        if (buildParam != null) {
            return buildParam.getFull() == 1;
        } else if (useResourceConfig) {
            return getConfigBoolean(R.string.full);
        }
        return false;
    }

    /**
     * The context parameter, not the field, opens the asset. A read failure is printed and gives
     * "", and the stream is closed in finally whether or not reading succeeded. A present
     * BuildParam returns its intro as is.
     */
    String readAboutText(Context context) {
        BuildParam buildParam = fetchBuildParam();
        if (buildParam != null) {
            return buildParam.getIntro();
        } else if (useResourceConfig) {
            InputStream is = null;
            try {
                is = context.getAssets().open("raw/about.txt");
                return StreamUtils.readString(is, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Consults only the bundled asset, never the BuildParam. Returns null when resources are off,
     * when the asset cannot be read, or when parsing into ClipMeta objects throws ApiException.
     */
    List<ClipMeta> readColumnMetas(Context context) {

        if (useResourceConfig) {
            InputStream is = null;
            String data = null;
            try {
                is = context.getAssets().open("raw/columns");
                data = StreamUtils.readString(is, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (data != null) {
                try {
                    return JsonUtils.JsonParser.parseList(data, ClipMeta.class);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Required by default when neither source is available.
     */
    boolean isAdRequired() {
        BuildParam buildParam = fetchBuildParam();
        if (buildParam != null) {
            return buildParam.getAd() == 1;
        } else if (useResourceConfig) {
            return getConfigBoolean(R.string.need_ad);
        }
        return true;
    }

    /**
     * Maps the runtime "ad" value: "0" gives 0, "1" gives 1 and any other non-blank text gives 2,
     * so "3" or "off" gives 2. A missing or blank value gives 1. The comparison is exact, so " 1"
     * with a leading space gives 2.
     */
    int getAdMode() {
        if (fetchBuildParam() != null && fetchBuildParam().getRuntime() != null
                && !StringUtils.isBlank(fetchBuildParam().getRuntime().get("ad"))) {
            String mode = fetchBuildParam().getRuntime().get("ad");
            if (mode.equals("0")) {
                return 0;
            } else if (mode.equals("1")) {
                return 1;
            } else {
                return 2;
            }
        }
        return 1;
    }

    /**
     * Takes the build param key unless it is blank or the text "null" in any case, then falls back
     * to the tingyunAndroid resource without checking useResourceConfig. A final value of "null"
     * becomes null.
     */
    String getTingyunKey() {
        String key = null;
        BuildParam buildParam = fetchBuildParam();
        if (buildParam != null) {
            key = buildParam.getTingyunAndroid();
        }
        if (StringUtils.isBlank(key) || key.equalsIgnoreCase("null")) {
            key = context.getString(R.string.tingyunAndroid);
        }
        if (!key.equalsIgnoreCase("null")) {
            return key;
        }
        return null;
    }


    /**
     * Falls back to the qr resource whenever the build param value is blank, without checking
     * useResourceConfig.
     */
    public String getQr() {
        String qr = null;
        BuildParam buildParam = fetchBuildParam();
        if (buildParam != null) {
            qr = buildParam.getQr();
        }
        if (StringUtils.isBlank(qr)) {
            qr = context.getString(R.string.qr);
        }
        return qr;
    }


    /**
     * The runtime meaning is inverted: shownoteuser 0 returns true and any other integer returns
     * false, while on the resource path only "true" returns true. A non-numeric runtime value
     * counts as absent and reaches the resource path.
     */
    boolean shouldShowNoteUser() {
        Integer showNoteUser = getRuntimeInteger("shownoteuser");

        if (showNoteUser != null) {
            return showNoteUser == 0 ? true : false;
        }
        if (useResourceConfig) {
            return getConfigBoolean(R.string.shownoteuser);
        }
        return false;
    }


    /**
     * In debug builds a fixed literal is returned before any source is read. Otherwise a runtime
     * or resource value is accepted only if it is not blank and not exactly "null", compared
     * case-sensitively.
     */
    public String getWxKey() {
        if (AppConfig.DEBUG) {
            return "YOUR_WX_APP_ID";
        }

        String wxKey = getRuntimeValue("wxKey");
        if (StringUtils.isNotBlank(wxKey) && !wxKey.equals("null")) {
            Logger.d("AppParams", "runtimeParam wxKey = " + wxKey);
            return wxKey;
        } else if (useResourceConfig) {
            wxKey = context.getString(R.string.wxkey);
            if (StringUtils.isNotBlank(wxKey) && !wxKey.equals("null")) {
                Logger.d("AppParams", "configParam wxKey = " + wxKey);
                return wxKey;
            }
        }
        Logger.d("AppParams", "wxKey is null");
        return null;
    }

    public boolean isNaviModeOne() {
        return getNaviMode() == 1 ? true : false;
    }

    /**
     * An enabled hnav forces mode 2 before navi is read. The navi runtime value takes precedence,
     * and the resource is read only when it is blank. Only 0, 1 and 2 are kept, so "5" or "x"
     * gives 0, the same as a missing value.
     */
    public int getNaviMode() {
        if (isHnav()) {
            return 2;
        }

        String nav = getRuntimeValue("navi");
        if (useResourceConfig && StringUtils.isBlank(nav)) {
            nav = context.getString(R.string.navi);
        }
        if (StringUtils.isNotBlank(nav)) {
            try {
                int n = Integer.parseInt(nav);
                switch (n) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return 0;
    }

    /**
     * The resource replaces the runtime value only when buildParam is null, which after
     * getRuntimeValue means no BuildParam could be loaded. "0" and "2" keep their values and any
     * other non-blank text gives 1, so "7" gives 1.
     */
    public int getArticleShareStat() {
        String val = getRuntimeValue("share");
        if (useResourceConfig && buildParam == null) {
            val = context.getString(R.string.article_share_stat);
        }
        if (!StringUtils.isBlank(val) && !val.equals("null")) {// 默认分享
            return val.equals("0") ? 0 : val.equals("2") ? 2 : 1;
        }
        return 1;
    }

    /**
     * A non-blank runtime secret is returned as is, while the resource value is dropped if it is
     * blank or "null". The result is never null; "" means nothing was found.
     */
    public String getSecret() {

        String secret = getRuntimeValue("secret");
        if (!StringUtils.isNotBlank(secret)) {
            if (useResourceConfig) {
                secret = context.getString(R.string.secret);
                if (StringUtils.isNotBlank(secret) && !secret.equals("null")) {
                    return secret;
                } else {
                    return "";
                }
            }
            return "";
        } else {
            return secret;
        }
    }

    /**
     * True only when the runtime "debug" value equals "1"; a missing, blank or other value gives
     * false.
     */
    public boolean isRuntimeDebug() {
        return fetchBuildParam() != null
                && fetchBuildParam().getRuntime() != null
                && !StringUtils.isBlank(fetchBuildParam().getRuntime().get("debug"))
                ? StringUtils.equals(fetchBuildParam().getRuntime().get("debug"),
                "1") : false;
    }

    /**
     * Note the polarity: a missing or blank "sms" value counts as enabled, and a present value
     * enables only if it is "0", so "1" disables.
     */
    public boolean isSmsEnabled() {
        return fetchBuildParam() != null && fetchBuildParam().getRuntime() != null
                && !StringUtils.isBlank(fetchBuildParam().getRuntime().get("sms"))
                ? StringUtils.equals(fetchBuildParam().getRuntime().get("sms"), "0") : true;
    }

    /**
     * These raw runtime lookups apply no filtering. With no BuildParam or runtime map, getAddress
     * gives null while getCustomerService and getCodePhone give "". A map without the key gives
     * null for all of them.
     */
    public String getAddress() {
        return fetchBuildParam() != null && fetchBuildParam().getRuntime() != null ? fetchBuildParam().getRuntime().get("addr") : null;
    }

    public String getCustomerService() {
        return fetchBuildParam() != null && fetchBuildParam().getRuntime() != null ? fetchBuildParam().getRuntime().get("kf") : "";
    }

    public String getCodePhone() {
        return fetchBuildParam() != null && fetchBuildParam().getRuntime() != null ? fetchBuildParam().getRuntime().get("codePhone") : "";
    }


    public String getTrace() {
        return fetchBuildParam() != null && fetchBuildParam().getRuntime() != null ? fetchBuildParam().getRuntime().get("trace") : null;
    }

    public String getVoiceCode() {
        return fetchBuildParam() != null && fetchBuildParam().getRuntime() != null ? fetchBuildParam().getRuntime().get("voiceCode") : null;
    }

    public String getVoiceMsg() {
        return fetchBuildParam() != null && fetchBuildParam().getRuntime() != null ? fetchBuildParam().getRuntime().get("voiceMsg") : null;
    }

    public boolean isOverseaApp() {
        return fetchBuildParam() != null && fetchBuildParam().getRuntime() != null &&
               StringUtils.equals(fetchBuildParam().getRuntime().get("overseaApp"), "1");
    }


    /**
     * Runtime values 1 and 2 both count as enabled. On the resource path a missing or non-numeric
     * hnav resource makes getConfigInteger return null, which counts as disabled.
     */
    public boolean isHnav() {
        Integer hnav = getRuntimeInteger("hnav");

        if (hnav != null) return hnav == 1 || hnav == 2;

        if (useResourceConfig) {
            hnav = getConfigInteger(R.string.hnav);
            return (hnav != null && (hnav == 1 || hnav == 2)) ? true : false;
        }
        return false;
    }

    /**
     * Static check on a caller-supplied BuildParam, independent of the cached one and of
     * resources. A missing or non-numeric hnav gives false, and only values 1 and 2 give true.
     */
    public static boolean isHnavEnabled(final BuildParam buildParam) {
        if (buildParam != null && buildParam.getRuntime() != null) {
            String s = buildParam.getRuntime().get("hnav");
            if (s != null) {
                try {
                    Integer p = new Integer(Integer.parseInt(s));
                    if (p != null) {
                        return (p == 1 || p == 2) ? true : false;
                    }
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    /**
     * Uses only the given BuildParam's runtime map. When hnav is enabled, navi is ignored and the
     * result is false. Otherwise it is true only if navi parses to 1, so "2", "abc" or a missing
     * value all give false.
     */
    public static boolean isNaviStyleOne(final BuildParam buildParam) {
        int nav = 0;
        if (buildParam != null && buildParam.getRuntime() != null) {
            if (!isHnavEnabled(buildParam)) {
                String val = buildParam.getRuntime().get("navi");
                if (val != null) {
                    try {
                        int n = Integer.parseInt(val);
                        switch (n) {
                            case 0:
                                nav = 0;
                                break;
                            case 1:
                                nav = 1;
                                break;
                            case 2:
                                nav = 2;
                                break;
                            default:
                                nav = 0;
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        nav = 0;
                    }
                } else {
                    nav = 0;
                }
            }

            if (nav == 1) {
                return true;
            } else {
                return false;
            }

        }

        return false;
    }

    /**
     * Returns the raw value without range checks. On the resource path a missing or non-numeric
     * value gives 0.
     */
    public int getHnav() {
        Integer hnav = getRuntimeInteger("hnav");

        if (hnav != null) return hnav;

        if (useResourceConfig) {
            hnav = getConfigInteger(R.string.hnav);
            return hnav != null ? hnav : 0;
        } else {
            return 0;
        }
    }


    /**
     * Only the integer 1 enables. A runtime value that is not an integer counts as absent, so the
     * order resource decides; isRegionEnabled follows the same rule.
     */
    public boolean isOrderEnabled() {
        Integer order = getRuntimeInteger("order");

        if (order != null) {
            return order == 1 ? true : false;
        }

        if (useResourceConfig) {
            order = getConfigInteger(R.string.order);
            return order != null && order == 1 ? true : false;
        }
        return false;
    }

    public boolean isRegionEnabled() {
        Integer region = getRuntimeInteger("region");

        if (region != null) {
            return region == 1 ? true : false;
        }

        if (useResourceConfig) {
            region = getConfigInteger(R.string.region);
            return region != null && region == 1 ? true : false;
        }
        return false;
    }

    /**
     * Runtime-only switch with no resource fallback; true only for 1.
     */
    public boolean useDefaultRegionConfirm() {
        Integer defaultRegionConfirm = getRuntimeInteger("defaultRegionConfirm");

        return defaultRegionConfirm != null && defaultRegionConfirm == 1;
    }

    /**
     * Runtime-only: resources are never consulted, so with no BuildParam payment is off.
     * isOnlinePayEnabled returns the same answer.
     */
    public boolean isPayEnabled() {
        Integer pay = getRuntimeInteger("pay");

        if (pay != null) {
            return pay == 1 ? true : false;
        }

        return false;
    }

    /**
     * The runtime value is used only when buildParam is already cached. A negative, out-of-range or
     * null value falls through to the next source.
     */
    public int getBlockType() {
        Integer blockType = getRuntimeInteger("blockType");
        // Maps each index to the same block type; the array bounds set the accepted range of 0 to
        // 2. For example, a runtime value of 5 is rejected, a resource of "1" then gives 1, and if
        // that also fails the result is 0.
        int[] blocks = {0, 1, 2};

        if (buildParam != null && blockType != null && blockType >= 0 && blockType < blocks.length) {
            return blocks[blockType];
        }

        if (useResourceConfig) {
            blockType = getConfigInteger(R.string.blockType);
            if (blockType != null && blockType >= 0 && blockType < blocks.length) {
                return blocks[blockType];
            }
        }

        return 0;
    }

    /**
     * Any non-zero integer shows the location and 0 hides it. When neither source gives an
     * integer, the default is true.
     */
    public boolean shouldShowLoc() {
        Integer showLoc = getRuntimeInteger("showLoc");

        if (showLoc != null) {
            return showLoc == 0 ? false : true;
        }

        if (useResourceConfig) {
            showLoc = getConfigInteger(R.string.showLoc);
            if (showLoc != null) {
                return showLoc == 0 ? false : true;
            }
        }

        return true;
    }

    /**
     * The runtime value is returned if non-blank, even when it is the text "null". The resource
     * value is dropped when blank or "null" in any case. The result is "" rather than null when
     * nothing is found.
     */
    public String getQqKey() {
        String qqKey = getRuntimeValue("qqKey");
        if (!StringUtils.isNotBlank(qqKey)) {
            if (useResourceConfig) {
                qqKey = context.getString(R.string.qqkey);
                if (StringUtils.isNotBlank(qqKey) && !qqKey.equalsIgnoreCase("null")) {
                    return qqKey;
                } else {
                    return "";
                }
            }
            return "";
        } else {
            return qqKey;
        }
    }


    /**
     * The two sources are OR-ed: a runtime value other than "1" does not override a resource value
     * of "1".
     */
    public boolean isForceGetui() {
        String forceGetui = getRuntimeValue("forceGetui");
        return StringUtils.equals(forceGetui, "1") || (useResourceConfig && StringUtils.equals(context.getString(R.string.forceGetui), "1"));
    }

    /**
     * Read from resources only, without checking useResourceConfig or the BuildParam; a blank or
     * "null" value (any case) gives "". getMiPushAppKey and getHuaweiPushAppId follow the same
     * rule.
     */
    public String getMiPushAppId() {
        String id = context.getString(R.string.mi_appId);
        if (StringUtils.isNotBlank(id) && !id.equalsIgnoreCase("null")) {
            Logger.i("AppParams", "get MiPushAppId from strings file");
            return id;
        } else {
            Logger.i("AppParams", "get MiPushAppId is fail ");
            return "";
        }
    }

    public String getMiPushAppKey() {
        String key = context.getString(R.string.mi_appKey);
        if (StringUtils.isNotBlank(key) && !key.equalsIgnoreCase("null")) {
            Logger.i("AppParams", "get MiPushAppKey from strings file");
            return key;
        } else {
            Logger.i("AppParams", "get MiPushAppKey is fail ");
            return "";
        }
    }

    public String getHuaweiPushAppId() {
        String key = context.getString(R.string.huawei_appId);
        if (StringUtils.isNotBlank(key) && !key.equalsIgnoreCase("null")) {
            Logger.i("AppParams", "get HWPushAppId from configs file");
            return key;
        } else {
            Logger.i("AppParams", "get MiPushAppKey is fail ");
            return "";
        }
    }

    /**
     * Same rules as getQqKey, using the barURL runtime key and the barUrl resource.
     */
    public String getBarUrl() {
        String barUrl = getRuntimeValue("barURL");
        if (!StringUtils.isNotBlank(barUrl)) {
            if (useResourceConfig) {
                barUrl = context.getString(R.string.barUrl);
                if (StringUtils.isNotBlank(barUrl) && !barUrl.equalsIgnoreCase("null")) {
                    return barUrl;
                } else {
                    return "";
                }
            }
            return "";
        } else {
            return barUrl;
        }
    }

    /**
     * Only presence matters: any non-blank runtime "logo" value counts, whatever its content.
     */
    public boolean hasLogo() {
        String logo = getRuntimeValue("logo");
        return StringUtils.isNotBlank(logo) ? true : false;
    }

    /**
     * Returns "" only when no BuildParam can be loaded; a loaded BuildParam's icon is returned
     * unchecked.
     */
    public String getIcon() {
        BuildParam buildParam = fetchBuildParam();
        if (buildParam == null) {
            return "";
        }
        return buildParam.getIcon();
    }

    /**
     * Falls back to the pushKey resource only when the runtime value is blank and resources are
     * on. Neither value is filtered for "null", so the result can be null or blank.
     */
    public String getPushKey() {
        String pushKey = getRuntimeValue("pushKey");
        if (!StringUtils.isNotBlank(pushKey)) {
            if (useResourceConfig) {
                pushKey = context.getString(R.string.pushKey);
                if (StringUtils.isNotBlank(pushKey)) {
                    return pushKey;
                } else {
                    return pushKey;
                }
            }
            return pushKey;
        } else {
            return pushKey;
        }
    }

    /**
     * Loads and caches the BuildParam ahead of use, which matters for isPlainListStyle because it
     * reads the buildParam field without fetching.
     */
    public void preloadBuildParam() {
        fetchBuildParam();
    }

    /**
     * Returns null when no BuildParam can be loaded, when it has no runtime map, or when the key
     * is absent.
     */
    private String getRuntimeValue(String key) {
        BuildParam param = fetchBuildParam();
        if (param != null) {
            Map<String, String> runtimes = param.getRuntime();
            if (runtimes != null) {
                return runtimes.get(key);
            }
        }

        return null;
    }

    /**
     * Parses with Integer.parseInt and returns null on failure, so "1.0", " 1" or "" are treated
     * like a missing key rather than raising an exception.
     */
    private Integer getRuntimeInteger(String key) {
        String val = getRuntimeValue(key);
        if (val != null) {
            try {
                return new Integer(Integer.parseInt(val));
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * The literal "null" and non-numeric text both give null, so a resource set to "null" is
     * treated as unset.
     */
    private Integer getConfigInteger(int resId) {
        String val = context.getString(resId);
        if (val != null && !val.equals("null")) {
            try {
                return new Integer(Integer.parseInt(val));
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Only "true" in any case counts; "1", "yes" or "null" give false.
     */
    private boolean getConfigBoolean(int resId) {
        String val = context.getString(resId);
        return (val != null && val.equalsIgnoreCase("true")) ? true : false;
    }

    /**
     * While the field is null, each call asks the model again, logging and swallowing any
     * exception. Once a non-null BuildParam is stored, it is returned for the life of this object
     * without reloading. With no model, this just returns the current field.
     */
    private BuildParam fetchBuildParam() {
        if (buildParam == null && zhiyueModel != null) {
            try {
                buildParam = zhiyueModel.fetchLocalBuildParam();
            } catch (Exception e) {
                Logger.d("AppParams", "getLocalBuildParam() " + e.getMessage());
            }
        }

        return buildParam;
    }

    /**
     * A blank or "null" runtime value moves on to the resource when resources are on. If the
     * result is still blank or "null", null is returned, so callers get either a usable key or
     * null.
     */
    public String getMochuangAndroidKey() {
        String mochuangAndroidKey = getRuntimeValue("mochuangAndroidKey");
        if (!StringUtils.isNotBlank(mochuangAndroidKey) || StringUtils.equals("null", mochuangAndroidKey)) {
            if (useResourceConfig) {
                mochuangAndroidKey = context.getString(R.string.mochuangAndroidKey);
            }
            if (!StringUtils.isNotBlank(mochuangAndroidKey) || StringUtils.equals("null", mochuangAndroidKey)) {
                mochuangAndroidKey = null;
            }
        }
        return mochuangAndroidKey;
    }

    /**
     * A blank or "null" runtime value is replaced by the resource when resources are on, and that
     * value is returned without further filtering. With resources off, the runtime value is
     * returned as is. getXgAccessId and getXgAccessKey follow the same steps.
     */
    public String getJgAppKey() {
        String jPushAppKey = getRuntimeValue("jg_appKey");
        if (!StringUtils.isNotBlank(jPushAppKey) || StringUtils.equals("null", jPushAppKey)) {
            if (useResourceConfig) {
                jPushAppKey = context.getString(R.string.jg_appKey);
            }
            if (StringUtils.isNotBlank(jPushAppKey) && !StringUtils.equals("null", jPushAppKey)) {

            }
        }
        return jPushAppKey;
    }

    public String getXgAccessId() {
        String xgAccessId = getRuntimeValue("xg_access_id");
        if (!StringUtils.isNotBlank(xgAccessId) || StringUtils.equals("null", xgAccessId)) {
            if (useResourceConfig) {
                xgAccessId = context.getString(R.string.xg_access_id);
            }
            if (StringUtils.isNotBlank(xgAccessId) && !StringUtils.equals("null", xgAccessId)) {

            }
        }
        return xgAccessId;
    }

    public String getXgAccessKey() {
        String xgAccessKey = getRuntimeValue("xg_access_key");
        if (!StringUtils.isNotBlank(xgAccessKey) || StringUtils.equals("null", xgAccessKey)) {
            if (useResourceConfig) {
                xgAccessKey = context.getString(R.string.xg_access_key);
            }
            if (StringUtils.isNotBlank(xgAccessKey) && !StringUtils.equals("null", xgAccessKey)) {

            }
        }
        return xgAccessKey;
    }

    public boolean isOnlinePayEnabled() {
        return isPayEnabled();
    }

    /**
     * Runtime switch "account", like "order" and "pay": off unless the build param sets it to 1.
     */
    public boolean isAccountManageEnabled() {
        Integer account = getRuntimeInteger("account");
        return account != null && account == 1;
    }
}
