/*
 * Builds and runs HTTP requests on HttpURLConnection. The public methods only choose the method,
 * the address with its query, the body and its content type. execute opens the connection through
 * open, writes the body, checks the status and reads the answer as UTF-8 text; download streams
 * the answer into an OutputStream instead. open sets the timeouts, User-Agent, content type and
 * the auth handler's headers, then lets the handler sign a throwaway HttpGet or HttpPost and
 * copies its headers over. The bare url, without the query, is what gets signed and what error
 * messages name.
 */
package com.dormevio.zhiyue.android.utils.http;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the app's HTTP requests over HttpURLConnection: GET with the parameters in the query,
 * POST as a UTF-8 form or body. Every request carries the User-Agent and the auth handler's
 * headers and signature; a signed request also carries "sign", built by SignUtils from the url,
 * its parameters and the key. An answer with an error status is thrown as HttpException, except
 * for downloads, whose status the caller reads.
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
	static final String FORM = "application/x-www-form-urlencoded; charset=UTF-8";
	/**
	 * In milliseconds, and used for both the connect and the read timeout.
	 */
	static final int TIMEOUT = 30000;

	/**
	 * When null, signed never adds "sign".
	 */
	final String key;
	/**
	 * Volatile so that a value set from another thread is seen by the next request, which reads it
	 * in open.
	 */
	volatile String userAgent;

	public ContentDownloader(String userAgent, String key) {
		this.userAgent = userAgent;
		this.key = key;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public ApiResponse get(String url, List<NameValuePair> params,
			boolean autoSign, AuthHandler authHandler) throws HttpException {
		// The signature covers url and params without "sign"; "sign" is then appended as the last
		// query parameter.
		return execute("GET", withQuery(url, signed(url, params, autoSign)), url, null, null,
				authHandler);
	}

	public ApiResponse getRaw(String url, List<NameValuePair> params,
			AuthHandler authHandler) throws HttpException {
		// Sends params as they are, without a "sign" parameter.
		return execute("GET", withQuery(url, params), url, null, null, authHandler);
	}

	public ApiResponse requestPlain(String url, List<NameValuePair> params,
			AuthHandler authHandler) throws HttpException {
		return execute("GET", withQuery(url, params), url, null, null, authHandler);
	}

	public ApiResponse post(String url, List<NameValuePair> params,
			AuthHandler authHandler) throws HttpException {
		// The parameters are form-encoded into the body, so the address carries no query and no
		// "sign" is added.
		return execute("POST", url, url, URLEncodedUtils.format(params, CHARSET), FORM,
				authHandler);
	}

	public ApiResponse postBody(String url, String body, boolean autoSign,
			AuthHandler authHandler) throws HttpException {
		List<NameValuePair> none = new ArrayList<NameValuePair>(0);
		// The signature covers the url with an empty parameter list; a null body is sent as an
		// empty one.
		return execute("POST", withQuery(url, signed(url, none, autoSign)), url,
				body == null ? "" : body, "application/json; charset=UTF-8", authHandler);
	}

	/**
	 * A POST: with a body, the parameters go in the query and the body is sent with its content
	 * type; without one, the parameters are the form.
	 */
	public ApiResponse send(String url, List<NameValuePair> params, String body,
			String contentType, AuthHandler authHandler) throws HttpException {
		if (body == null)
			return post(url, params, authHandler);
		// With no content type given, the body goes out as UTF-8 plain text.
		return execute("POST", withQuery(url, params), url, body,
				contentType == null ? "text/plain; charset=UTF-8" : contentType, authHandler);
	}

	/**
	 * Writes the body of uri to output, telling the listener after each block. The answer's
	 * body is empty; its code says whether the download succeeded.
	 */
	public ApiResponse download(String uri, AuthHandler authHandler,
			OutputStream output, DownloadListener listener) throws HttpException {
		HttpURLConnection connection = null;
		try {
			connection = open("GET", uri, uri, null, authHandler);
			int code = connection.getResponseCode();
			// Only 200 copies a body. Any other code returns with nothing written and is not
			// thrown, so the caller must check getCode.
			if (code == 200) {
				// -1 when the server gives no length, and it reaches the listener as is.
				int size = connection.getContentLength();
				InputStream in = connection.getInputStream();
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
					// The output is flushed but not closed; the caller owns it.
					output.flush();
				} finally {
					in.close();
				}
			}
			return new ApiResponse(code, headers(connection), "");
		} catch (IOException e) {
			throw new HttpException("request failed: " + uri, e);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	private List<NameValuePair> signed(String url, List<NameValuePair> params,
			boolean autoSign) {
		// A copy is made below, so the caller's list is left unchanged.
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

	/**
	 * Opens the connection with its headers set. The auth handler signs an HttpUriRequest, whose
	 * headers are then copied onto the connection.
	 */
	private HttpURLConnection open(String method, String address, String uri,
			String contentType, AuthHandler authHandler) throws IOException, HttpException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		connection.setRequestMethod(method);
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		if (StringUtils.isNotBlank(userAgent))
			connection.setRequestProperty("User-Agent", userAgent);
		if (contentType != null)
			connection.setRequestProperty("Content-Type", contentType);
		if (authHandler != null) {
			// The handler's headers are set first, so headers copied later from the signed request
			// replace any of the same name.
			Map<String, String> headers = authHandler.getHeaders();
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			HttpUriRequest signed;
			try {
				signed = "POST".equals(method) ? new HttpPost(address) : new HttpGet(address);
			} catch (IllegalArgumentException e) {
				// HttpGet and HttpPost reject an address that is not a valid URI with
				// IllegalArgumentException, which is rethrown as HttpException.
				throw new HttpException("bad address: " + address, e);
			}
			authHandler.signRequest(signed, uri);
			for (Header header : signed.getAllHeaders()) {
				connection.setRequestProperty(header.getName(), header.getValue());
			}
		}
		return connection;
	}

	private ApiResponse execute(String method, String address, String uri, String body,
			String contentType, AuthHandler authHandler) throws HttpException {
		HttpURLConnection connection = null;
		try {
			connection = open(method, address, uri, contentType, authHandler);
			if (body != null) {
				byte[] bytes = body.getBytes(CHARSET);
				connection.setDoOutput(true);
				// Fixed-length mode sends the encoded byte count as the length, so non-ASCII text
				// is measured in UTF-8 bytes, not chars.
				connection.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = connection.getOutputStream();
				try {
					out.write(bytes);
				} finally {
					out.close();
				}
			}
			int code = connection.getResponseCode();
			// An error status is thrown without reading its body. getResponseCode can itself throw
			// IOException, which the catch turns into HttpException.
			if (code >= 400)
				throw new HttpException("HTTP " + code + " " + uri);
			// The body is read fully before the finally block disconnects.
			return new ApiResponse(code, headers(connection), read(connection.getInputStream()));
		} catch (IOException e) {
			throw new HttpException("request failed: " + uri, e);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	private static Header[] headers(HttpURLConnection connection) {
		List<Header> headers = new ArrayList<Header>();
		for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
			// The entry with a null key is the status line, not a header.
			if (field.getKey() == null)
				continue;
			for (String value : field.getValue()) {
				headers.add(new BasicHeader(field.getKey(), value));
			}
		}
		return headers.toArray(new Header[headers.size()]);
	}

	private static String read(InputStream in) throws IOException {
		if (in == null)
			return "";
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
			}
			// Always decoded as UTF-8, whatever charset the answer names.
			return out.toString(CHARSET);
		} finally {
			in.close();
		}
	}
}
