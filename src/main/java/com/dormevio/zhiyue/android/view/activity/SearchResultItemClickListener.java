/*
 * Handles taps on the search results list. A row within the results builds an Article from its
 * feed item and opens it through ArticleLauncher, and the row just past the last result starts a
 * new SearchTask for the same query. Any later position does nothing. Every exit path calls
 * NBSEventTraceEngine.onItemClickExit, so each enter call is matched.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemBvo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Item click listener
 */
@NBSInstrumented
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

	final SearchResultActivity.SearchTask searchTask;

	SearchResultItemClickListener(SearchResultActivity.SearchTask searchTask) {
		this.searchTask = searchTask;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		if (position < searchTask.searchActivity.searchResults.size()) {
			FeedItemBvo feed = searchTask.searchActivity.searchResults.get(position).getFeedItem();
			// A result without a feed item cannot be opened and is skipped.
			if (feed == null) {
				NBSEventTraceEngine.onItemClickExit();
				return;
			}
			Article article;
			try {
				// A build failure is logged with the article id and ends the click without opening
				// anything.
				article = ArticleBuilder.make(feed.getArticle(), null, searchTask.searchActivity.zhiyueApplication.getHtmlParserImpl(),
						searchTask.searchActivity.zhiyueModel.getMaxArticleImageWidth());
			} catch (Exception e) {
				if (feed != null)
					Analytics.EventReporter.logArticleMakeFailed(feed.getArticle().getId(), e);
				NBSEventTraceEngine.onItemClickExit();
				return;
			}
			if (article == null) {
				NBSEventTraceEngine.onItemClickExit();
				return;
			}

			boolean isArticle = true;
			CardMetaAtom atom = new CardMetaAtom(article.getItemId(), article, null, 4);
			// Sharing is allowed for any non-zero share value, while href, comment and like each
			// need exactly 1.
			boolean isAllowShare = article.getShare() != 0;
			boolean isAbleHref = article.getHref() == 1;
			boolean isAbleComment = article.getCmtAble() == 1;
			boolean isAbleFav = article.getLikeAble() == 1;
			int action = article.getAction();
			ZhiyueApplication application = (ZhiyueApplication) searchTask.searchActivity.getApplication();
			// The article's own clip id comes first; a blank one falls back to the feed's clip
			// when there is one.
			String clipId = feed.getArticle().getClipId();
			if (StringUtils.isBlank(clipId) && feed.getClip() != null) {
				clipId = feed.getClip().getClipId();
			}
			// The open is recorded as a menu-item entry before launching.
			EventTracker.track(ActionRecords.buildRecord(ActionRecords.EntryType.MENU_ITEM, article.getId(),
					ActionRecords.getArticleExtra(article)));
			ArticleLauncher.launch(searchTask.searchActivity, application.getCurrentAppName(), atom, isAbleFav, isAllowShare,
					isAbleHref, isAbleComment, isArticle, clipId, action);
		} else if (position == searchTask.searchActivity.searchResults.size()) {
			// 重新搜索
			searchTask.searchActivity.resultListView.setLoadingData();
			// The list has just been switched to its loading state; a fresh SearchTask now reruns
			// the current query q.
			SearchResultActivity.SearchTask task = searchTask.searchActivity.new SearchTask();
			String[] params = {searchTask.searchActivity.q};
			// An AsyncTask is started through NBSAsyncTaskInstrumentation; any other task type
			// runs its own execute.
			if (!(task instanceof AsyncTask)) {
				task.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
			}
		}
		NBSEventTraceEngine.onItemClickExit();
	}
}
