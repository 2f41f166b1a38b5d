/*
 * Fetches the app's score rules and pay items as lists through ServiceBase's list fetch, each kept
 * in a fixed file of the "score" folder. The save methods write lists back to those same files as
 * JSON. Because the names are fixed, there is one stored copy of each list for all callers.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

/**
 * Score rules and pay items of the app.
 */
public class ScoreService extends ServiceBase {

    public ScoreService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "score");
    }


    public List<ScoreRuleItem> getScoreRules(FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        // fetchList passes no ApiSource, so the caller can't tell a stored list from a fresh one.
        // Returns null when a local policy finds nothing.
        return fetchList(policy, ScoreRuleItem.class, "score_rules", "getScoreRules");
    }

    public void saveScoreRules(List<ScoreRuleItem> scoreRules) throws JsonSerializeException, IOException {
        // Writes the file getScoreRules reads. A null list writes nothing and keeps the older
        // copy.
        saveJson("score_rules", scoreRules);
    }

    public List<AppPayItem> getAppPay(FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        return fetchList(policy, AppPayItem.class, "app_pay", "getAppPay");
    }

    public void saveAppPay(List<AppPayItem> pay) throws JsonSerializeException, IOException {
        saveJson("app_pay", pay);
    }
}
