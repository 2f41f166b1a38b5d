// The stand-in for the app's server: the actions of area `accounts` (shared/server/actions.tsv).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Startup, sign-up and sign-in with SMS codes and passwords, the user's own data, uploads and the
 * app's data. Tables: users, sessions (id = token, with the app key and salt it signs with), codes
 * (id = phone: the last code sent and whether it was checked); from the seed apps, clips, regions,
 * areas and texts (css, help and rules); what the app reports (feedback, traces, adShows,
 * adClicks, pushTokens); uploadTokens, imTokens, noticeConfigs.
 */
public class Accounts extends Area {

    static final String WRONG_CODE = "验证码错误";
    static final String WRONG_PASSWORD = "账号或密码错误，请重新填写";
    static final String NOT_SIGNED_IN = "请先登录";
    static final String PHONE_TAKEN = "该手机号已注册";
    /** The HTTP status of a request that needs a session and has none. */
    static final Integer UNAUTHORIZED = 401;

    private final Random random = new Random();

    Accounts(Server server) {
        super(server);
    }

    Object answer(String action, Request r) throws Exception {
        Map<String, Object> me = user(r);
        switch (action) {
            case "getStartupAnonymous":
                return startup(me, r.credential("token"));
            case "getStartupByToken":
                store.remove("sessions", r.credential("token"));
                return startup(null, null);
            case "getStartup":
                return passwordLogin(r.param("userId"), r.param("password"));
            case "resetPasswordStartup":
                return codeLogin(r.param("token"), r.param("appId"));
            case "registerStartup":
                return register(r.param("auth"), r.param("password"));
            case "loginStartup":
                return changePhone(me, r.param("phone"), r.param("pwd"));
            case "memberCheckPhone":
                return byPhone(r.param("phone")) == null ? ok() : fail(79, PHONE_TAKEN);
            case "memberSendSms":
                return sendCode(r.intParam("type", 0), r.param("card"));
            case "memberVerify":
                return checkCode(r.param("card"), r.param("token"), true) ? ok() : fail(1, WRONG_CODE);
            case "memberSetPwd":
                return setPassword(r.param("token"), r.param("pwd1"), r.param("pwd2"));
            case "memberChgPwd":
                return changePassword(me, r.param("password"), r.param("newPassword"));
            case "getTokenInShop":
                return shopKeys(r.credential("token"));
            case "commitToken":
                return me == null ? fail(1, NOT_SIGNED_IN)
                        : ok("id", store.insert("pushTokens", map("userId", me.get("id"),
                        "token", r.param("token"), "channel", r.param("claimAward"))).get("id"));
            case "getUserMe":
                return me == null ? UNAUTHORIZED : me(me);
            case "userUpdate":
                return update(me, r, "name", "avatar", "gender", "birth");
            case "updateUserDesc":
                return update(me, r, "desc");
            case "updateUserAddr":
                return update(me, r, "addr");
            case "bindStartup":
            case "memberCheck":
                // a code that the user sends to the server by SMS: no such message can come in here
                return refused(100, "尚未收到您发送的短信");
            case "bindPhone":
                return bindPhone(me, r.credential("token"), r.param("phone"), r.param("verifyCode"),
                        r.param("name"), r.param("password"));
            case "smsCheck":
                return me != null && checkCode((String) me.get("phone"), r.param("code"), true) ? ok()
                        : fail(1, WRONG_CODE);
            case "memberInfo":
                return me == null ? fail(1, NOT_SIGNED_IN) : ok("extra", me.get("phone"));
            case "getUserBasic":
                return userBasic(me, store.get("users", r.param("anUid")));
            case "getAppCounts":
                return map("contrib", Content.contribCounts(store, me));
            case "getImToken":
                return me == null ? fail(1, NOT_SIGNED_IN) : map("code", 0, "data", imToken(me));
            case "updateUserImToken":
                return me == null ? fail(1, NOT_SIGNED_IN) : ok("message", imToken(me));
            // uploads
            case "getQiniuInfo":
                return uploadInfo(me);
            case "uploadQiniu":
                return upload(r.param("targetName"), r.param("token"), r.param("file"));
            case "rotateQiniuImage":
                return rotate(r.param("targetName"), r.intParam("orientation", 0), r.param("rotatedName"));
            // the app and its data
            case "getBuildParam":
                return app(r.param("appId"));
            case "getResources":
                return map();
            case "getCover": {
                List<Map<String, Object>> covers = newestFirst(store.list("covers"));
                return covers.isEmpty() ? "null" : covers.get(0);
            }
            case "getCoverList":
                return newestFirst(store.list("covers"));
            case "getAppPay":
                return store.list("appPay");
            case "getAppVersion":
                return withHost(map("version", app(null).get("version"), "minVer", app(null).get("minVer"),
                        "url", app(null).get("url"), "changes", app(null).get("changes")), "url");
            case "getAppClips":
                return store.list("clips");
            case "getShareShareApp":
                return map("title", app(null).get("name"), "desc", app(null).get("intro"),
                        "url", server.getHost() + "/", "image", app(null).get("icon"));
            case "getPortalApps":
                return map("next", "-1", "items", appInfos(null));
            case "getPortalAll":
                return map();
            case "searchApp":
                return appInfos(r.param("keyword"));
            case "getBookmarkApps":
                return map("items", me == null ? new ArrayList<Object>() : store.find("bookmarks", "userId", me.get("id")));
            case "getCssMeta":
                return map("content", text("css"));
            case "getTheme":
                return themes(r.param("page"));
            case "getHelpInfo":
                return map("data", map("userCnt", store.list("users").size()));
            case "getHost":
                return map("main", map("host", server.getHost()), "backup", map("host", server.getHost()),
                        "image", map("host", server.getHost()));
            case "getHostVerify":
                return server.getHost().equals(r.param("host")) ? "1" : "0";
            case "appSelectApp":
                return selectApp(r.param("appId"));
            case "portalSetApp":
                return setApp(me, r.param("appId"));
            case "getPortalRegions":
                // as PortalRegionListManager sends it: the app id, its area, the name searched
                return regions(r.param("homePage"), r.param("pid"));
            case "searchPortalRegions":
                return regions(r.param("k"), r.param("keyword"));
            case "portalSetRegion":
                return setRegion(me, r.param("regionId"));
            case "portalStartup":
                return portal(me, r);
            case "appAppDistrictInfo":
                return map("data", me == null ? null : store.get("areas", String.valueOf(me.get("areaId"))));
            case "getFirstLevelArea":
                return map("code", 0, "data", store.find("areas", "level", 1));
            case "getBigcityArea":
                return map("code", 0, "data", nearest(r.param("params")));
            case "bindArea":
            case "updateArea":
                return setArea(me, r.param(action.equals("bindArea") ? "userAreaId" : "array"));
            case "saveRadius":
                return me == null ? fail(1, NOT_SIGNED_IN) : put(me, "radius", r.param("radius"));
            case "getNoticeConfig":
                return noticeConfig(me);
            case "updateNoticeConfig":
                return me == null ? fail(1, NOT_SIGNED_IN)
                        : put(noticeConfig(me), "kill", r.param("todayMaleCount"), "feed", r.param("todayFemaleCount"),
                        "reply", r.param("type"));
            case "commitSetting":
                return me == null ? fail(1, NOT_SIGNED_IN)
                        : put(me, "imageSetting", r.param("image"), "receiveSetting", r.param("receive"));
            // what the app reports: kept, and answered as received
            case "feedback":
            case "ackFeedback":
                record("feedback", me, r);
                return Boolean.TRUE;
            case "traceAction":
            case "traceLbs":
            case "traceOp":
            case "traceSMS":
            case "collectPushLog":
            case "commitTokenData":
            case "appAppStatusChange":
            case "active":
            case "eventFinish":
            case "guide":
            case "demo":
                record("traces", me, r);
                return ok();
            // ads: there are none; shows and clicks are kept
            case "getAd":
                return map("items", new ArrayList<Object>());
            case "adView":
            case "commitUserShow":
            case "cpcUserShow":
                record("adShows", me, r);
                return ok();
            case "commitUserClick":
                record("adClicks", me, r);
                return ok();
            case "myAdvert":
            case "advertEntry":
                return fail(1, "暂无广告");
            case "userAdSave":
                return me == null ? fail(1, NOT_SIGNED_IN) : put(me, "userAd", map("fileCode", r.param("fileCode"),
                        "adUrl", r.param("adUrl"), "path", r.param("path"), "title", r.param("title"),
                        "type", r.intParam("type", 0)));
            case "userAdDel":
                return me == null ? fail(1, NOT_SIGNED_IN) : put(me, "userAd", null);
            // services that can't be had here
            case "getPush":
                return new ArrayList<Object>();
            case "weather":
                return fail(1, "暂无天气");
            // no account is bound to a vendor here (their sign-in is refused), so none is unbound
            case "unbind":
                return Boolean.FALSE;
            case "bindUser":
            case "bindUserThird":
            case "userBind":
            case "wxuserBind":
            case "memberBind":
            case "getWxAccessToken":
            case "getWxUserInfo":
                return fail(1, "第三方登录不可用");
            case "resolveUrl":
                return map("linkUrl", r.param("url"), "linkTitle", r.param("url"), "linkType", 0);
            default:
                return NOT_MINE;
        }
    }

    // ---- startup and sessions

    /** The app's startup: its columns and settings, and the user with a session where there is one. */
    Map<String, Object> startup(Map<String, Object> user, String token) {
        Map<String, Object> answer = ok("auth", 0, "columns", store.list("clips"), "scoreRules", store.list("scoreRules"));
        if (user != null) {
            answer.put("user", me(user));
            answer.put("token", token);
            answer.put("counts", map("contrib", Content.contribCounts(store, user)));
        } else {
            answer.put("user", map("anonymous", 1, "vendors", app(null).get("vendors")));
        }
        return answer;
    }

    /** Signs the user in: a new session, and the startup that carries its token. */
    Map<String, Object> signIn(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.insert("sessions", map("id", token, "userId", user.get("id")));
        return startup(user, token);
    }

    /** The session's app key and salt, with which the app signs its later requests. */
    Map<String, Object> shopKeys(String token) {
        Map<String, Object> session = store.get("sessions", token);
        if (session == null) {
            return fail(1, NOT_SIGNED_IN);
        }
        if (session.get("app_key") == null) {
            session.put("app_key", UUID.randomUUID().toString().replace("-", ""));
            session.put("salt", UUID.randomUUID().toString().replace("-", ""));
        }
        return ok("data", map("app_key", session.get("app_key"), "salt", session.get("salt")));
    }

    static Map<String, Object> refused(int auth, String message) {
        Map<String, Object> answer = fail(1, message);
        answer.put("auth", auth);
        return answer;
    }

    Map<String, Object> passwordLogin(String login, String password) {
        Map<String, Object> user = byPhone(login);
        if (user == null) {
            user = store.get("users", login);
        }
        if (user == null || password == null || !password.equals(user.get("password"))) {
            return refused(99, WRONG_PASSWORD);
        }
        return signIn(user);
    }

    /** A sign-in with the code sent to the phone; the first one creates the account. */
    Map<String, Object> codeLogin(String phone, String code) {
        if (!checkCode(phone, code, false)) {
            return refused(100, WRONG_CODE);
        }
        store.remove("codes", phone);
        Map<String, Object> user = byPhone(phone);
        return signIn(user != null ? user : newUser(phone, null));
    }

    /** A new account for a phone whose code was checked (memberVerify), with its password. */
    Map<String, Object> register(String phone, String password) {
        Map<String, Object> code = store.get("codes", phone);
        if (code == null || !Boolean.TRUE.equals(code.get("checked"))) {
            return refused(100, WRONG_CODE);
        }
        if (byPhone(phone) != null) {
            return refused(79, PHONE_TAKEN);
        }
        if (password == null || password.length() == 0) {
            return refused(99, "密码不能为空");
        }
        store.remove("codes", phone);
        return signIn(newUser(phone, password));
    }

    Map<String, Object> newUser(String phone, String password) {
        String id = store.newId();
        return store.insert("users", map("id", id, "userId", id, "phone", phone, "name", "",
                "avatar", "", "gender", "", "birth", "", "desc", "", "addr", "", "anonymous", 0,
                "expireSeconds", -1, "nickStatus", 1, "role", 0,
                "createTime", System.currentTimeMillis() / 1000, "password", password));
    }

    /** Moves the signed-in account to the phone, confirmed with the code sent to it. */
    Map<String, Object> changePhone(Map<String, Object> me, String phone, String code) {
        if (me == null) {
            return refused(1, NOT_SIGNED_IN);
        }
        if (!checkCode(phone, code, false)) {
            return refused(100, WRONG_CODE);
        }
        Map<String, Object> other = byPhone(phone);
        if (other != null && other != me) {
            return refused(79, PHONE_TAKEN);
        }
        store.remove("codes", phone);
        me.put("phone", phone);
        return startup(me, null);
    }

    Map<String, Object> byPhone(String phone) {
        return phone == null || phone.length() == 0 ? null : store.first("users", "phone", phone);
    }

    /** The user as the app reads its own record (VoUserMe), with the app's functions for every user. */
    Map<String, Object> me(Map<String, Object> user) {
        Map<String, Object> me = visible(user);
        List<Map<String, Object>> functions = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> function : store.list("functions")) {
            functions.add(withHost(function, "url"));
        }
        me.put("functions", functions);
        me.put("vendors", app(null).get("vendors"));
        me.put("adminUrls", map("informUrl", server.getHost() + "/page/inform", "invateUrl", server.getHost() + "/page/invite",
                "scoreRulesUrl", server.getHost() + "/page/rules", "exprRulesUrl", server.getHost() + "/page/rules"));
        me.put("shop", store.first("shops", "ownerId", user.get("id")) == null ? 0 : 1);
        me.put("coupon", store.first("coupons", "ownerId", user.get("id")) == null ? 0 : 1);
        return me;
    }

    /** A copy of the record whose fields that hold a path on the stand-in hold its whole URL. */
    Map<String, Object> withHost(Map<String, Object> record, String... fields) {
        Map<String, Object> copy = new java.util.LinkedHashMap<String, Object>(record);
        for (String field : fields) {
            if (String.valueOf(copy.get(field)).startsWith("/")) {
                copy.put(field, server.getHost() + copy.get(field));
            }
        }
        return copy;
    }

    // ---- codes and passwords

    /** Type is the app's step: 0 sign-up, 1 bind, 2 reset, 3 sign-in, 4 change of phone. */
    Map<String, Object> sendCode(int type, String phone) {
        if (phone == null || !phone.matches("1[0-9]{10}")) {
            return fail(1, "手机号格式不正确");
        }
        boolean known = byPhone(phone) != null;
        if (type == 0 && known) {
            return fail(79, PHONE_TAKEN);
        }
        if (type == 2 && !known) {
            return fail(1, "该手机号未注册");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        store.insert("codes", map("id", phone, "code", code, "checked", false));
        server.sms(phone, "您的验证码是" + code + "，请勿告诉他人。");
        return ok();
    }

    /** Whether code is the one last sent to the phone; a checked code may then be used once. */
    boolean checkCode(String phone, String code, boolean mark) {
        Map<String, Object> sent = store.get("codes", phone);
        if (sent == null || code == null || !code.trim().equals(sent.get("code"))) {
            return false;
        }
        if (mark) {
            sent.put("checked", true);
        }
        return true;
    }

    /** A forgotten password: the phone, the code sent to it and the new password. */
    Map<String, Object> setPassword(String phone, String code, String password) {
        Map<String, Object> user = byPhone(phone);
        if (user == null) {
            return fail(1, "该手机号未注册");
        }
        if (!checkCode(phone, code, false)) {
            return fail(1, WRONG_CODE);
        }
        if (password == null || password.length() == 0) {
            return fail(1, "密码不能为空");
        }
        store.remove("codes", phone);
        user.put("password", password);
        return ok();
    }

    Map<String, Object> changePassword(Map<String, Object> me, String old, String password) {
        if (me == null) {
            return fail(1, NOT_SIGNED_IN);
        }
        if (me.get("password") != null && !me.get("password").equals(old)) {
            return fail(1, "原密码错误");
        }
        if (password == null || password.length() == 0) {
            return fail(1, "密码不能为空");
        }
        me.put("password", password);
        return ok();
    }

    // ---- the user's own data

    /** Stores each field that the request gives; a name set by the user ends the nick prompt. */
    Map<String, Object> update(Map<String, Object> me, Request r, String... fields) {
        if (me == null) {
            return fail(1, NOT_SIGNED_IN);
        }
        List<String> changed = new ArrayList<String>();
        for (String field : fields) {
            String value = r.param(field);
            if (value != null && value.length() > 0) {
                me.put(field, value);
                changed.add(field);
            }
        }
        if (changed.contains("name")) {
            me.put("nickStatus", 0);
        }
        return ok("score", 0);
    }

    static Map<String, Object> put(Map<String, Object> record, Object... namesAndValues) {
        record.putAll(map(namesAndValues));
        return ok();
    }

    /** What the app reports, kept with its parameters, the user and the time. */
    void record(String table, Map<String, Object> me, Request r) {
        Map<String, Object> entry = map("action", r.action, "userId", me == null ? null : me.get("id"),
                "time", System.currentTimeMillis());
        entry.putAll(r.params);
        store.insert(table, entry);
    }

    /** Binds the phone to the signed-in account with the code sent to it; a name and a password
     * that come with it are kept too. */
    Map<String, Object> bindPhone(Map<String, Object> me, String token, String phone, String code, String name,
                                  String password) {
        if (me == null) {
            return fail(1, NOT_SIGNED_IN);
        }
        if (!checkCode(phone, code, false)) {
            return fail(1, WRONG_CODE);
        }
        Map<String, Object> other = byPhone(phone);
        if (other != null && other != me) {
            return fail(79, PHONE_TAKEN);
        }
        store.remove("codes", phone);
        me.put("phone", phone);
        if (name != null && name.length() > 0) {
            me.put("name", name);
            me.put("nickStatus", 0);
        }
        if (password != null && password.length() > 0) {
            me.put("password", password);
        }
        return ok("token", token);
    }

    Map<String, Object> userBasic(Map<String, Object> me, Map<String, Object> user) {
        if (user == null) {
            return fail(1, "用户不存在");
        }
        boolean follows = false;
        if (me != null) {
            for (Map<String, Object> follow : store.find("follows", "userId", me.get("id"))) {
                follows |= String.valueOf(user.get("id")).equals(String.valueOf(follow.get("targetId")));
            }
        }
        return map("name", user.get("name"), "follow", follows ? 1 : 0);
    }

    String imToken(Map<String, Object> me) {
        Map<String, Object> token = store.first("imTokens", "userId", me.get("id"));
        if (token == null) {
            token = store.insert("imTokens", map("userId", me.get("id"), "token", UUID.randomUUID().toString()));
        }
        return (String) token.get("token");
    }

    // ---- uploads: the bytes are kept under the target name and served at /img/{name}

    Map<String, Object> uploadInfo(Map<String, Object> me) {
        if (me == null) {
            return fail(1, NOT_SIGNED_IN);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        store.insert("uploadTokens", map("id", token, "userId", me.get("id")));
        String target = "u" + me.get("id") + "-" + store.newId();
        return map("token", token, "targetName", target, "bucket", "img", "expireSeconds", 3600,
                "videoToken", token, "videoTargetName", target + "v", "ViedoBucket", "img", "videoExpireSeconds", 3600);
    }

    Map<String, Object> upload(String name, String token, String file) {
        if (store.get("uploadTokens", token) == null || name == null || file == null) {
            return map("error", "invalid upload token");
        }
        byte[] bytes = java.util.Base64.getDecoder().decode(file);
        store.files.put(name, bytes);
        return map("hash", Integer.toHexString(java.util.Arrays.hashCode(bytes)), "key", name);
    }

    /** The uploaded image turned clockwise by the degrees given, kept under the new name. */
    Map<String, Object> rotate(String name, int degrees, String rotatedName) throws Exception {
        byte[] bytes = store.files.get(name);
        if (bytes == null || rotatedName == null) {
            return fail(1, "图片不存在");
        }
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        if (image == null) {
            return fail(1, "图片格式不支持");
        }
        boolean turned = degrees == 90 || degrees == 270;
        int w = image.getWidth();
        int h = image.getHeight();
        java.awt.image.BufferedImage out = new java.awt.image.BufferedImage(turned ? h : w, turned ? w : h,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = out.createGraphics();
        g.translate(out.getWidth() / 2.0, out.getHeight() / 2.0);
        g.rotate(Math.toRadians(degrees));
        g.drawImage(image, -w / 2, -h / 2, null);
        g.dispose();
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(out, "jpg", jpeg);
        store.files.put(rotatedName, jpeg.toByteArray());
        return ok();
    }

    // ---- the app, its regions and areas

    /** The app's build settings (BuildParam), by its id. */
    Map<String, Object> app(String appId) {
        Map<String, Object> app = store.get("apps", appId);
        return app != null ? app : store.list("apps").get(0);
    }

    String text(String id) {
        Map<String, Object> text = store.get("texts", id);
        return text == null ? "" : (String) text.get("content");
    }

    Map<String, Object> themes(String page) {
        Map<String, Object> theme = store.get("texts", "theme-" + page);
        return theme == null ? fail(1, "暂无主题") : map("code", 0, "data", theme.get("data"));
    }

    Map<String, Object> selectApp(String current) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> app : store.list("apps")) {
            items.add(map("appId", app.get("id"), "name", app.get("name")));
        }
        Map<String, Object> recommend = store.get("apps", current);
        return map("items", items, "next", "-1", "info",
                map("recommendApp", recommend == null ? null : map("appId", recommend.get("id"), "name", recommend.get("name"))));
    }

    Map<String, Object> setApp(Map<String, Object> me, String appId) {
        if (store.get("apps", appId) == null) {
            return fail(1, "应用不存在");
        }
        if (me != null) {
            me.put("appId", appId);
        }
        return ok();
    }

    /** The regions of the app (all where none is given) whose names hold the words searched. */
    Map<String, Object> regions(String appId, String words) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> region : store.list("regions")) {
            if ((appId == null || appId.length() == 0 || appId.equals(region.get("appId")))
                    && (words == null || String.valueOf(region.get("name")).contains(words))) {
                items.add(region);
            }
        }
        return map("items", items, "next", "-1", "total", String.valueOf(items.size()));
    }

    Map<String, Object> setRegion(Map<String, Object> me, String regionId) {
        Map<String, Object> region = store.get("regions", regionId);
        if (region == null) {
            return fail(1, "地区不存在");
        }
        if (me != null) {
            me.put("region", region);
            me.put("regionId", regionId);
        }
        return region;
    }

    /** The start of a region's app: the region chosen (or the user's), all regions, and the startup. */
    Map<String, Object> portal(Map<String, Object> me, Request r) {
        Map<String, Object> region = store.get("regions", r.param("region"));
        if (region == null && me != null) {
            region = store.get("regions", (String) me.get("regionId"));
        }
        return map("region", region, "regions", regions(null, null),
                "buildParam", app(region == null ? null : String.valueOf(region.get("appId"))),
                "info", startup(me, r.credential("token")));
    }

    Map<String, Object> setArea(Map<String, Object> me, String areaId) {
        if (me == null) {
            return fail(1, NOT_SIGNED_IN);
        }
        if (store.get("areas", areaId) == null) {
            return fail(1, "区域不存在");
        }
        me.put("areaId", areaId);
        return ok();
    }

    /** The areas of the first level, nearest first to "longitude,latitude". */
    List<Map<String, Object>> nearest(String at) {
        List<Map<String, Object>> areas = store.find("areas", "level", 1);
        final double[] here = new double[2];
        try {
            String[] parts = at.split(",");
            here[0] = Double.parseDouble(parts[0]);
            here[1] = Double.parseDouble(parts[1]);
        } catch (Exception e) {
            return areas;
        }
        java.util.Collections.sort(areas, new java.util.Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare(distance(a, here), distance(b, here));
            }
        });
        return areas;
    }

    static double distance(Map<String, Object> area, double[] here) {
        double dx = ((Number) area.get("longitude")).doubleValue() - here[0];
        double dy = ((Number) area.get("latitude")).doubleValue() - here[1];
        return dx * dx + dy * dy;
    }

    Map<String, Object> noticeConfig(Map<String, Object> me) {
        if (me == null) {
            return fail(1, NOT_SIGNED_IN);
        }
        Map<String, Object> config = store.get("noticeConfigs", String.valueOf(me.get("id")));
        if (config == null) {
            config = store.insert("noticeConfigs", map("id", me.get("id"), "kill", "0", "feed", "1", "reply", "1"));
        }
        return config;
    }

    /** The apps as the app lists them (AppInfo), those whose names hold the words where given. */
    List<Map<String, Object>> appInfos(String words) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> app : store.list("apps")) {
            if (words == null || String.valueOf(app.get("name")).contains(words)) {
                items.add(map("id", app.get("id"), "name", app.get("name"), "icon", app.get("icon"),
                        "desc", app.get("intro")));
            }
        }
        return items;
    }
}
