/*
 * Holds the client's credentials and turns them into request headers, parameters and a signature.
 * getHeaders rebuilds its map on each call from the current fields and leaves out blank ones.
 * getParams copies that map into name-value pairs, so a token, salt or app key set later shows up
 * in the next request. signRequest adds a "sign" header only when both app key and salt are set;
 * the salt itself is never sent.
 */
package com.dormevio.zhiyue.android.utils.http;

import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * The app's credentials: app name and token, device, user and session token, and the app key
 * and salt handed out at login. Each set value goes out as a header (getHeaders) or, where a
 * request carries no headers, as a parameter of the same name (getParams).
 */
public class DefaultAuthHandler implements AuthHandler {

	final String app;
	final String appToken;
	final String device;
	/**
	 * token, salt and app_key can change after construction, and volatile lets another thread's
	 * update reach the next request.
	 */
	volatile String token;
	final String userId;
	volatile String salt;
	volatile String app_key;

	public DefaultAuthHandler(String app, String appToken, String token,
			String userId, String device) {
		this.app = app;
		this.appToken = appToken;
		this.token = token;
		this.userId = userId;
		this.device = device;
	}

	@Override
	public List<NameValuePair> getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Pairs come in the HashMap's iteration order, which is not fixed.
		for (Map.Entry<String, String> entry : getHeaders().entrySet()) {
			params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return params;
	}

	@Override
	public HashMap<String, String> getHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		put(headers, "app", app);
		put(headers, "appToken", appToken);
		put(headers, "device", device);
		put(headers, "token", token);
		put(headers, "userId", userId);
		put(headers, "app_key", app_key);
		return headers;
	}

	private static void put(HashMap<String, String> map, String name, String value) {
		// Null or blank values are left out rather than sent empty.
		if (StringUtils.isNotBlank(value))
			map.put(name, value);
	}

	/**
	 * With an app key and salt, the request carries "sign": the hash of app key, uri and salt,
	 * which the server recomputes from its copy of the salt.
	 */
	@Override
	public void signRequest(HttpUriRequest request, String uri) {
		if (StringUtils.isNotBlank(app_key) && StringUtils.isNotBlank(salt)) {
			// setHeader replaces any earlier "sign". Trace: app_key "k", uri "/u" and salt "s"
			// give the MD5 of "k/us"; ContentDownloader passes the url without its query.
			request.setHeader("sign", HashUtils.md5(app_key + uri + salt));
		}
	}

	@Override
	public String getDevice() {
		return device;
	}

	@Override
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public String getApp_key() {
		return app_key;
	}

	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}
}
