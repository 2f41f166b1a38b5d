/*
 * Fetches three kinds of article list through the base class's fetchObject, each parsed as
 * VoArticles. Each call pairs a storage key, built from its own prefix plus the paging and tag
 * arguments, with the request name and its name/value parameters, so the given FetchPolicy decides
 * between a stored and a remote copy.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Article lists of a clip.
 */
public class ArticleService extends ServiceBase {

    public ArticleService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "article");
    }


    public VoArticles getArticles(String articleId, String befList, FetchPolicy policy,
                                  String clipTagId) throws ApiException, HttpException, NetworkException, IOException {
        // The "articles" prefix keeps this list apart from getArticlesFrom's "articlesFrom"
        // entries, even when the same ids are passed.
        return fetchObject(policy, null, VoArticles.class, key("articles", articleId, befList, clipTagId),
                "getArticles", "articleId", articleId, "befList", befList, "clipTagId", clipTagId);
    }

    public VoArticles getArticlesFrom(String clipId, String fromMaxId, String befList,
                                      FetchPolicy policy, String clipTagId) throws ApiException, HttpException, NetworkException, IOException {
        // fromMaxId is part of the key, so each page of a clip is stored separately; paging from
        // id "100" and from id "200" gives two entries.
        return fetchObject(policy, null, VoArticles.class,
                key("articlesFrom", clipId, fromMaxId, befList, clipTagId), "getArticlesFrom",
                "clipId", clipId, "fromMaxId", fromMaxId, "befList", befList, "clipTagId", clipTagId);
    }

    public VoArticles getUserPostedArticles(String userId, String next, String limit, FetchPolicy policy,
                                            String dst) throws ApiException, HttpException, NetworkException, IOException {
        return fetchObject(policy, null, VoArticles.class, key("posted", userId, next, limit, dst),
                "getUserPostedArticles", "userId", userId, "next", next, "limit", limit, "dst", dst);
    }
}
