package com.dormevio.zhiyue.android.utils.http;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Sends the app's HTTP requests: GET with the parameters in the query, POST as a UTF-8 form or
 * body. Every request carries the User-Agent and the auth handler's headers and signature; a
 * signed request also carries "sign", built by SignUtils from the url, its parameters and the
 * key. An answer with an error status is thrown as HttpException, except for downloads, whose
 * status the caller reads.
 */
public class ContentDownloader {

	public interface DownloadListener {
		/**
		 * @param size the whole length, -1 when the server does not say
		 * @param done the bytes written so far
		 */
		void onProgress(int size, int done);
	}

	static final String CHARSET = "UTF-8";
	static final int TIMEOUT = 30000;

	final CloseableHttpClient client;
	final String key;
	volatile String userAgent;

	public ContentDownloader(String userAgent, String key) {
		this.userAgent = userAgent;
		this.key = key;
		RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT)
				.setSocketTimeout(TIMEOUT).build();
		client = HttpClients.custom().setDefaultRequestConfig(config).build();
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public ApiResponse get(String url, List<NameValuePair> params,
			boolean autoSign, AuthHandler authHandler) throws HttpException {
		return execute(new HttpGet(withQuery(url, signed(url, params, autoSign))), url,
				authHandler);
	}

	public ApiResponse getRaw(String url, List<NameValuePair> params,
			AuthHandler authHandler) throws HttpException {
		return execute(new HttpGet(withQuery(url, params)), url, authHandler);
	}

	public ApiResponse requestPlain(String url, List<NameValuePair> params,
			AuthHandler authHandler) throws HttpException {
		return execute(new HttpGet(withQuery(url, params)), url, authHandler);
	}

	public ApiResponse post(String url, List<NameValuePair> params,
			AuthHandler authHandler) throws HttpException {
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(params, Consts.UTF_8));
		return execute(post, url, authHandler);
	}

	public ApiResponse postBody(String url, String body, boolean autoSign,
			AuthHandler authHandler) throws HttpException {
		List<NameValuePair> none = new ArrayList<NameValuePair>(0);
		HttpPost post = new HttpPost(withQuery(url, signed(url, none, autoSign)));
		post.setEntity(new StringEntity(body == null ? "" : body,
				ContentType.create("application/json", CHARSET)));
		return execute(post, url, authHandler);
	}

	/**
	 * A POST: with a body, the parameters go in the query and the body is sent with its content
	 * type; without one, the parameters are the form.
	 */
	public ApiResponse send(String url, List<NameValuePair> params, String body,
			String contentType, AuthHandler authHandler) throws HttpException {
		HttpPost post;
		if (body == null) {
			post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(params, Consts.UTF_8));
		} else {
			post = new HttpPost(withQuery(url, params));
			post.setEntity(new StringEntity(body, ContentType.create(
					contentType == null ? "text/plain" : contentType, CHARSET)));
		}
		return execute(post, url, authHandler);
	}

	/**
	 * Writes the body of uri to output, telling the listener after each block. The answer's
	 * body is empty; its code says whether the download succeeded.
	 */
	public ApiResponse download(String uri, AuthHandler authHandler,
			OutputStream output, DownloadListener listener) throws HttpException {
		HttpGet get = new HttpGet(uri);
		prepare(get, uri, authHandler);
		CloseableHttpResponse response = null;
		try {
			response = client.execute(get);
			int code = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			if (code == 200 && entity != null) {
				int size = (int) entity.getContentLength();
				InputStream in = entity.getContent();
				try {
					byte[] buffer = new byte[8192];
					int done = 0;
					int n;
					while ((n = in.read(buffer)) >= 0) {
						output.write(buffer, 0, n);
						done += n;
						if (listener != null)
							listener.onProgress(size, done);
					}
					output.flush();
				} finally {
					in.close();
				}
			} else {
				EntityUtils.consumeQuietly(entity);
			}
			return new ApiResponse(code, response.getAllHeaders(), "");
		} catch (IOException e) {
			throw toHttpException(uri, e);
		} finally {
			close(response);
		}
	}

	private List<NameValuePair> signed(String url, List<NameValuePair> params,
			boolean autoSign) {
		if (!autoSign || key == null)
			return params;
		List<NameValuePair> all = new ArrayList<NameValuePair>(params);
		all.add(new BasicNameValuePair("sign", SignUtils.buildSignature(url, key, params)));
		return all;
	}

	private static String withQuery(String url, List<NameValuePair> params) {
		if (params == null || params.isEmpty())
			return url;
		String query = URLEncodedUtils.format(params, CHARSET);
		return url + (url.indexOf('?') < 0 ? "?" : "&") + query;
	}

	private void prepare(HttpUriRequest request, String uri, AuthHandler authHandler) {
		if (StringUtils.isNotBlank(userAgent))
			request.setHeader("User-Agent", userAgent);
		if (authHandler != null) {
			Map<String, String> headers = authHandler.getHeaders();
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					request.setHeader(header.getKey(), header.getValue());
				}
			}
			authHandler.signRequest(request, uri);
		}
	}

	private ApiResponse execute(HttpUriRequest request, String uri,
			AuthHandler authHandler) throws HttpException {
		prepare(request, uri, authHandler);
		CloseableHttpResponse response = null;
		try {
			response = client.execute(request);
			int code = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			String body = entity == null ? "" : EntityUtils.toString(entity, CHARSET);
			if (code >= 400)
				throw new HttpException("HTTP " + code + " " + uri);
			return new ApiResponse(code, response.getAllHeaders(), body);
		} catch (IOException e) {
			throw toHttpException(uri, e);
		} finally {
			close(response);
		}
	}

	private static HttpException toHttpException(String uri, IOException e) {
		return new HttpException("request failed: " + uri, e);
	}

	private static void close(CloseableHttpResponse response) {
		if (response != null) {
			try {
				response.close();
			} catch (IOException ignored) {
			}
		}
	}
}
