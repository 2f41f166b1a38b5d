/*
 * Holds one HTTP answer's status code, headers and body text, all fixed at construction.
 */
package com.dormevio.zhiyue.android.utils.http;

import org.apache.http.Header;

/**
 * One answer of the server: status code, headers and the body read as text.
 */
public class ApiResponse {

	final int code;
	final Header[] responseHeaders;
	/**
	 * Empty for downloads, whose content goes to the caller's stream.
	 */
	final String body;

	public ApiResponse(int code, Header[] responseHeaders, String body) {
		this.code = code;
		this.responseHeaders = responseHeaders;
		this.body = body;
	}

	public int getCode() {
		return code;
	}

	public Header[] getResponseHeaders() {
		return responseHeaders;
	}

	public String getBody() {
		return body;
	}
}
