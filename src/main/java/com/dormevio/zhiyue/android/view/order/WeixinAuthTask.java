/*
 * Chains two HTTP GETs to the WeChat API and one bind call inside a background task. The
 * authorisation code goes to oauth2/access_token. The openid and access_token from that reply feed
 * the userinfo request. The openid, unionid, nickname and avatar URL then go to wxuserBind. A
 * failure at any step ends the chain and reaches onBindResult as the exception, with a null user.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Signs in with WeChat: trades the code of the WeChat authorisation for the account's openid and
 * profile at WeChat, then binds that account to a user of the app, off the main thread.
 */
public class WeixinAuthTask {
    static final String WEIXIN_API = "https://api.weixin.qq.com/sns/";

    final ZhiyueModel zhiyueModel;

    public WeixinAuthTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void bind(final String vendor, final String appId, final String secret, final String code,
                     final WeixinAuthListener listener) {
        new AsyncTask<Void, Void, BindUser>() {
            Exception error;

            @Override
            protected void onPreExecute() {
                listener.onBindStart();
            }

            @Override
            protected BindUser doInBackground(Void... params) {
                try {
                    JsonNode token = request("oauth2/access_token?appid=" + encode(appId) + "&secret=" + encode(secret)
                            + "&code=" + encode(code) + "&grant_type=authorization_code");
                    // Jackson's path never returns null: a missing field reads as an empty string,
                    // which is why the empty check below detects a failed exchange.
                    String openId = token.path("openid").asText();
                    if (openId.length() == 0) {
                        // The reply's errmsg becomes the exception message; if that field is
                        // missing too, the message is empty.
                        throw new Exception(token.path("errmsg").asText());
                    }
                    JsonNode user = request("userinfo?access_token=" + encode(token.path("access_token").asText())
                            + "&openid=" + encode(openId));
                    // unionid may be absent from the token reply, in which case an empty string is
                    // bound.
                    return zhiyueModel.getUserManager().wxuserBind(vendor, appId, openId,
                            token.path("unionid").asText(), user.path("nickname").asText(),
                            user.path("headimgurl").asText());
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(BindUser bindUser) {
                listener.onBindResult(error, bindUser);
            }
        }.execute();
    }

    static String encode(String value) throws Exception {
        // A null value is sent as an empty parameter rather than as the text null.
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    static JsonNode request(String path) throws Exception {
        // HttpURLConnection throws from getInputStream on an error status, so such replies come
        // back as exceptions, not as parsed JSON.
        HttpURLConnection connection = (HttpURLConnection) new URL(WEIXIN_API + path).openConnection();
        try {
            InputStream in = connection.getInputStream();
            return new ObjectMapper().readTree(in);
        } finally {
            // disconnect runs even when reading or parsing fails.
            connection.disconnect();
        }
    }

    /**
     * The outcome of the sign-in; screens implement it as onBindResult or as onAuthResult.
     */
    public interface WeixinAuthListener {
        /**
         * The defaults let a screen implement either pair of methods. The task calls onBindStart
         * and onBindResult, which pass through to onAuthBegin and onAuthResult unless a screen
         * overrides them.
         */
        default void onBindStart() {
            onAuthBegin();
        }

        default void onBindResult(Exception e, BindUser bindUser) {
            onAuthResult(e, bindUser);
        }

        default void onAuthBegin() {
        }

        default void onAuthResult(Exception e, BindUser bindUser) {
        }
    }
}
