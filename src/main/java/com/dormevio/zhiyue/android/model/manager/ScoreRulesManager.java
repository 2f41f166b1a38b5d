/*
 * Holds the point rules loaded from the API and copies the daily limits from their "dayMax" item
 * into UserSettings. The limit getters therefore read UserSettings rather than the in-memory
 * rules. fetchScoreRules loads the rules with a local-first cache policy while holding a lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.IOException;

import org.apache.http.HttpException;

public class ScoreRulesManager {

	UserSettings userSettings;
	ApiFacade zhiyueApi;
	ScoreRules scoreRules;
	Object locker = new Object();

	public ScoreRulesManager(UserSettings userSettings, ApiFacade zhiyueApi) {
		super();
		this.userSettings = userSettings;
		this.zhiyueApi = zhiyueApi;
	}

	public ScoreRules getScoreRules() {
		return scoreRules;
	}

	/**
	 * Setting null, or rules without a dayMax item, leaves the stored limits unchanged.
	 */
	public void setScoreRules(ScoreRules scoreRules) {
		this.scoreRules = scoreRules;

		if (scoreRules != null) {
			ScoreRuleItem item = scoreRules.getScoreRuleItem("dayMax");
			if (item != null) {
				userSettings.setScoreDayMax(item.getScore());
				userSettings.setExprDayMax(item.getExpr());
			}
		}
	}

	/**
	 * Returns whatever UserSettings last stored, even while scoreRules is null.
	 */
	public int getScoreDayMax() {
		return userSettings.getScoreDayMax();
	}

	public int getExprDayMax() {
		return userSettings.getExprDayMax();
	}

	public ScoreRules fetchScoreRules() throws NetworkException, IOException, GetClipFailedException, ApiException,
			HttpException {
		// The lock keeps the set and the following get paired, so a concurrent fetch cannot swap
		// in other rules between them.
		synchronized (locker) {
			setScoreRules(new ScoreRules(zhiyueApi.loadScoreRules(ApiCachePolicy.FetchPolicy.LOCAL_FIRST)));
			return getScoreRules();
		}
	}

}
