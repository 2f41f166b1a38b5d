/*
 * Read-only page of ArticleBvo articles with an int next and a list of Apache HttpClient
 * NameValuePair params.
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import org.apache.http.NameValuePair;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import java.util.List;
import java.io.Serializable;

public class SecondHandsListItems implements Serializable {

	List<ArticleBvo> articles;
	int next;
	List<NameValuePair> params;

	public List<ArticleBvo> getArticles() {
		return articles;
	}

	public int getNext() {
		return next;
	}

	public List<NameValuePair> getParams() {
		return params;
	}

}
