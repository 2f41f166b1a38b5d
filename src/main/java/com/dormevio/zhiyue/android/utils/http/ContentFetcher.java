/*
 * Front end for the app's HTTP calls. The constructor builds the authentication handler, the user
 * agent and an optional request key. The request methods then route GET, POST, raw, body and
 * streaming requests to a ContentDownloader and return the response body as a string. GET requests
 * under the API prefix also read a vip response header, which updates two atomic flags shared
 * across threads: vipFlag for current VIP status, and vipBanned, set when a session that had the
 * flag loses it.
 */
package com.dormevio.zhiyue.android.utils.http;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder.ApiAction;
import com.dormevio.zhiyue.android.api.remote.client.UserAgentUtils;
import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.NameValuePair;

/**
 * 内容读取器
 * 
 */
public class ContentFetcher {

	private static final ContentFetcher defaultClient = new ContentFetcher();

	/**
	 * Substituted for null params by many calls at once, so it must never be modified.
	 */
	final ArrayList<NameValuePair> emptyParams = new ArrayList<NameValuePair>(0);

	AuthHandler authHandler;
	ContentDownloader requester;
	JsonReader responseListener;

	volatile AtomicBoolean vipFlag;
	volatile AtomicBoolean vipBanned;
	String key;
	String userAgent;

	private ContentFetcher() {
	}

	public ContentFetcher(String appName, String appToken, String deviceToken,
			String sessionToken, String userId,
			JsonReader responseListener, boolean isVip,
			boolean isVipBaned, String secKey) {
		authHandler = new DefaultAuthHandler(appName, appToken, sessionToken, userId,
				StringUtils.normalize(deviceToken));
		this.responseListener = responseListener;
		vipFlag = new AtomicBoolean(isVip);
		vipBanned = new AtomicBoolean(isVipBaned);
		// Concatenating with an empty string turns a null appName into the text "null" instead of
		// passing null.
		userAgent = UserAgentUtils.build("" + appName,
				deviceToken);
		// The key exists only when secKey is non-blank; otherwise it stays null and the downloader
		// receives null.
		if (StringUtils.isNotBlank(secKey))
			key = HashUtils.md5("app.example" + appName
					+ appToken + userAgent + secKey);

		requester = new ContentDownloader(userAgent, key);
	}

	public String getUserAgent() {
		return userAgent;
	}

	public AuthHandler getAuthHandler() {
		return authHandler;
	}

	/**
	 * Changes only the downloader's agent; the userAgent field and the key, which was hashed from
	 * the original agent, keep their constructor values.
	 */
	public void resetUserAgent(String userAgent) {
		requester.setUserAgent(userAgent);
	}

	public void setIsVip(boolean isVip) {
		vipFlag.set(isVip);
	}

	public boolean isVipBaned() {
		return vipBanned.get();
	}

	public void clearVipBan() {
		vipBanned.compareAndSet(true, false);
	}

	public String requestByAction(ApiAction action, List<NameValuePair> params,
			boolean autoSign) throws HttpException {
		return request(action.getUrl(), params, autoSign);
	}

	public String requestByActionDefault(ApiAction action,
			List<NameValuePair> params) throws HttpException {

		return requestDefault(action.getUrl(), params);
	}

	public String requestDefault(String action, List<NameValuePair> params)
			throws HttpException {
		return request(action, params, true);
	}

	public String request(String action, List<NameValuePair> params,
			boolean autoSign) throws HttpException {
		// Only this GET path inspects the vip header, and only when the action starts with the API
		// prefix; requests to other URLs leave both flags untouched.
		ApiResponse resp = requester.get(action,
				(params == null ? emptyParams : params), autoSign, authHandler);
		// check vip 取得vip标识
		if (action.startsWith(ImageUrlBuilder.getApiPrefix()))
			checkVipHeader(resp);
		return resp.getBody();
	}

	public String postByAction(ApiAction action, List<NameValuePair> params)
			throws HttpException {
		return post(action.getUrl(), params);
	}

	public String post(String action, List<NameValuePair> params)
			throws HttpException {
		ApiResponse resp = requester.post(action,
				(params == null ? emptyParams : params), authHandler);
		return resp.getBody();
	}
	
	public String requestRaw(ApiAction action, List<NameValuePair> params) throws HttpException {
		return requestRawText(action.getUrl(), (params == null ? emptyParams : params));
	}
	
	public String requestRawText(String action, List<NameValuePair> params) throws HttpException {
		ApiResponse resp = requester.getRaw(action,
				(params == null ? emptyParams : params), authHandler);
		return resp.getBody();
	}

	public boolean getStream(String uri, OutputStream output,
			ContentDownloader.DownloadListener listener) throws HttpException {
		ApiResponse resp = requester
				.download(uri, authHandler, output, listener);
		// Only HTTP 200 counts as success; any other status code gives false.
		return resp.getCode() == 200;
	}

	/**
	 * Looks for the first header named vip, ignoring case. A value of 1 sets vipFlag if it was
	 * clear, and any other value returns with both flags unchanged. With no vip header, no headers
	 * or no response, a true vipFlag drops to false and vipBanned becomes true. For example, a VIP
	 * session whose response lacks the header is marked banned.
	 */
	private void checkVipHeader(ApiResponse resp) {
		if (resp != null) {
			Header[] headers = resp.getResponseHeaders();
			if (headers != null) {
				for (Header header : headers) {
					String name = header.getName();
					String value = header.getValue();
					if (name.equalsIgnoreCase("vip")) {
						if (value.equalsIgnoreCase("1"))
							vipFlag.compareAndSet(false, true);
						return;
					}
				}
			}
		}
		if (vipFlag.compareAndSet(true, false)) {
			vipBanned.compareAndSet(false, true);
		}
	}

	public String requestWithBody(ApiAction action, String body,
			boolean autoSign) throws HttpException {
		ApiResponse response = requester.postBody(action.getUrl(),
				body, autoSign, authHandler);
		return response.getBody();
	}
	
	public String requestWithParams(ApiAction action, List<NameValuePair> params) throws HttpException {
		ApiResponse response = requester.send(action.getUrl(),
				params == null ? emptyParams : params, null, null, authHandler);
		return response.getBody();
	}
	
	/**
	 * Passes params exactly as given, without the null-to-empty substitution the other methods
	 * make.
	 */
	public String requestWithRawParams(ApiAction action, List<NameValuePair> params) throws HttpException {
		ApiResponse response = requester.requestPlain(action.getUrl(),
				params, authHandler);
		return response.getBody();
	}
}
