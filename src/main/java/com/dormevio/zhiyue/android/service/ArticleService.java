/*
 * Wraps article network calls behind one object. Three lookups go through a shared
 * ArticleApiClient built with a JsonParser and return parsed models. Three JSON fetches delegate
 * to the injected ZhiyueModel and return the raw string. The parsed lookups return null for a
 * missing id and let ApiException reach the caller. The JSON fetches catch HttpException and
 * ApiException, print the trace and return null, so callers of either group must treat null as "no
 * result".
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;

import org.apache.http.HttpException;

public class ArticleService {

	/**
	 * Source of the raw-JSON fetches; it is supplied by the caller and never replaced.
	 */
	private final ZhiyueModel zhiyueModel;

	private final ArticleApiClient apiClient = new ArticleApiClient(
			new JsonParser());

	public ArticleService(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	public VoArticleDetail getArticleDetail(String articleId) throws ApiException {
		// A null or empty id returns null without making any request, so null here does not mean
		// the server found nothing.
		if (articleId == null || articleId.length() <= 0)
			return null;
		return apiClient.toArticleDetail(articleId);
	}

	public GrabActionMessage getGrabAction(String articleId) throws ApiException {
		if (articleId == null || articleId.length() <= 0)
			return null;
		return apiClient.toGrabActionMessage(articleId);
	}

	public TabloidArticleBean getTabloidArticle(String articleId)
			throws ApiException {
		if (articleId == null || articleId.length() <= 0)
			return null;
		return apiClient.toTabloidArticle(articleId);
	}

	public String getArticleDetailJson(String articleId, boolean clickThrough, int rewardAmount) {
		try {
			return zhiyueModel.getArticleDetailJSONFromId(articleId, clickThrough, rewardAmount);
		} catch (HttpException e) {
			e.printStackTrace();
			return null;
		} catch (ApiException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same contract as getArticleDetailJson, but looked up by item id instead of article id.
	 */
	public String getArticleDetailJsonByItemId(String itemId, boolean clickThrough, int rewardAmount) {
		try {
			return zhiyueModel.getArticleDetailJSONFromItemId(itemId, clickThrough, rewardAmount);
		} catch (HttpException e) {
			e.printStackTrace();
			return null;
		} catch (ApiException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getArticleGrabJson(String articleId) {
		try {
			return zhiyueModel.getArticleGrabJSONFromId(articleId);
		} catch (HttpException e) {
			e.printStackTrace();
			return null;
		} catch (ApiException e) {
			e.printStackTrace();
			return null;
		}
	}
}
