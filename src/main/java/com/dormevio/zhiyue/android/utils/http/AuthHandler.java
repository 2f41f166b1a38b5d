/*
 * Supplies per-request authentication data (extra parameters, headers, device and token strings)
 * and signs outgoing HttpClient requests; ContentFetcher hands it to each ContentDownloader call.
 */
package com.dormevio.zhiyue.android.utils.http;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;

public interface AuthHandler {
	
	List<NameValuePair> getParams();

	HashMap<String, String> getHeaders();
	
	public void signRequest(HttpUriRequest request, String uri);

	String getDevice();

	String getToken();
}
