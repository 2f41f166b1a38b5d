// The stand-in for the app's server: the actions of area `accounts` (shared/server/actions.tsv).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Startup, sign-up and sign-in with SMS codes and passwords, the user's own data, uploads and the
 * app's data (its columns, regions, help texts). Tables: users, sessions (id = token), codes (id =
 * phone: the last code sent and whether it was checked), apps, clips, regions, helps, and what
 * the app reports (feedback, traces, settings).
 */
public class Accounts extends Area {

    static final String WRONG_CODE = "验证码错误";
    static final String WRONG_PASSWORD = "账号或密码错误，请重新填写";
    static final String NOT_SIGNED_IN = "请先登录";
    static final String PHONE_TAKEN = "该手机号已注册";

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
                return me == null ? "null" : me(me);
            case "userUpdate":
                return update(me, r, "name", "avatar", "gender", "birth");
            case "updateUserDesc":
                return update(me, r, "desc");
            case "updateUserAddr":
                return update(me, r, "addr");
            default:
                return NOT_MINE;
        }
    }

    // ---- startup and sessions

    /** The app's startup: its columns and settings, and the user with a session where there is one. */
    Map<String, Object> startup(Map<String, Object> user, String token) {
        Map<String, Object> answer = ok("auth", 0, "columns", store.list("clips"));
        if (user != null) {
            answer.put("user", me(user));
            answer.put("token", token);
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

    /** The user as the app reads its own record (VoUserMe). */
    static Map<String, Object> me(Map<String, Object> user) {
        Map<String, Object> vo = visible(user);
        vo.put("isAdmin", Integer.valueOf(1).equals(user.get("role")));
        return vo;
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
}
