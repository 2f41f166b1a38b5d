/*
 * Opens articles for an activity, either from a link (an article item id) or from an ArticleBvo
 * that is already loaded. The link entry points reject a blank link with a toast, show a loading
 * toast and hand this opener to an async task; most of the overloads only fill in defaults and end
 * in openLinkFull. The ArticleBvo entry points end in openArticleFull, which builds an Article,
 * derives the access flags and starts the article screen. The constructors set the feed item,
 * comment option, callback and paging extra, and these are read when that screen starts.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.GotoArticleExtra;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.service.ArticleService;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

public class ArticleOpener {

	Activity activity;
	ZhiyueApplication app;
	ArticleService dataService;
	/**
	 * Passed to the article screen as its offline flag. Every constructor except the (activity,
	 * isOffline) one takes it from app.isShareEnabled().
	 */
	boolean isOffline;
	MixFeedItemBvo feedItem;
	FeedItemViewHelper.FeedItemOptions commentOption;
	/**
	 * Only openLinkFull tells this callback about a blank link; the other blank-link paths just
	 * show a toast.
	 */
	LinkCallback linkCallback;
	/**
	 * When set, openArticleFull starts the paging variant of the article screen with its showNext
	 * and hasMore.
	 */
	GotoArticleExtra gotoExtra;

	public ArticleOpener(final Activity activity, final boolean isOffline) {
		this.activity = activity;
		this.app = (ZhiyueApplication) activity.getApplication();
		dataService = new ArticleService(app.getModel());
		this.isOffline = isOffline;

	}

	public ArticleOpener(final Activity activity) {
		this.activity = activity;
		this.app = (ZhiyueApplication) activity.getApplication();
		dataService = new ArticleService(app.getModel());
		this.isOffline = app.isShareEnabled();
	}

	public ArticleOpener(final Activity activity, final LinkCallback linkCallback, MixFeedItemBvo feedItemBvo,
			GotoArticleExtra gotoExtra) {
		this.activity = activity;
		this.app = (ZhiyueApplication) activity.getApplication();
		dataService = new ArticleService(app.getModel());
		this.isOffline = app.isShareEnabled();
		this.linkCallback = linkCallback;
		this.feedItem = feedItemBvo;
		this.gotoExtra = gotoExtra;
	}

	public ArticleOpener(final Activity activity, final LinkCallback linkCallback) {
		this.activity = activity;
		this.app = (ZhiyueApplication) activity.getApplication();
		dataService = new ArticleService(app.getModel());
		this.isOffline = app.isShareEnabled();
		this.linkCallback = linkCallback;
	}

	public ArticleOpener(final Activity activity, MixFeedItemBvo bvo) {
		this(activity);
		this.feedItem = bvo;
	}

	public ArticleOpener(final Activity activity, MixFeedItemBvo bvo,
			FeedItemViewHelper.FeedItemOptions commentOption) {
		this(activity);
		this.feedItem = bvo;
		this.commentOption = commentOption;
	}

	/**
	 * Defaults are whole content off, likeStatus 1 and action 0. Traced through the chain,
	 * openLink(link) reaches openLinkFull(link, false, 1, 0, false, false, 0).
	 */
	public void openLink(final String link) {
		openLinkWithOffset(link, false, 1, 0);
	}

	public void openLinkWithMode(final String link, final boolean loadWhole, int likeStatus) {
		openLinkWithOffset(link, loadWhole, likeStatus, 0);
	}

	public void openLinkWithOffset(final String link, final boolean loadWhole, int likeStatus, int action) {
		openLinkWithOptions(link, loadWhole, likeStatus, action, false);
	}

	public void openLinkWithOptions(final String link, final boolean loadWhole, int likeStatus, int action,
			boolean hideShare) {
		openLinkFull(link, loadWhole, likeStatus, action, hideShare, false, 0);
	}

	/**
	 * A blank link gets a toast and onLinkEmpty, and no task starts. Otherwise the loading toast
	 * is shown before the task runs, so it appears even if loading later fails.
	 */
	public void openLinkFull(final String link, final boolean loadWhole, int likeStatus, int action,
			boolean hideShare, boolean autoScroll, int position) {
		if (StringUtils.isBlank(link)) {
			ToastUtils.show(activity, "链接不存在");
			if (linkCallback != null)
				linkCallback.onLinkEmpty();
			return;
		}

		ToastUtils.show(activity, "加载中，请稍候...");
		new OpenLinkTask(this, link, loadWhole, likeStatus, action, hideShare, autoScroll, position).execute();
	}

	public void loadLinkAsync(final String link, final boolean loadWhole, int likeStatus, int action,
			boolean hideShare) {
		if (StringUtils.isBlank(link)) {
			ToastUtils.show(activity, "链接不存在");
			return;
		}
		ToastUtils.show(activity, "加载中，请稍候...");
		new LoadLinkTask(this, link, loadWhole, likeStatus, action, hideShare).execute();
	}

	public void openLinkWithTitle(final String link, final boolean isCommercial, int likeStatus, int action,
			boolean hideShare, String title) {
		if (StringUtils.isBlank(link)) {
			ToastUtils.show(activity, "链接不存在");
			return;
		}

		ToastUtils.show(activity, "加载中，请稍候...");
		new TitledLinkTask(this, link, isCommercial, likeStatus, action, hideShare).execute();

	}

	public void openArticle(final String link, final boolean loadWhole, int likeStatus, int action,
			boolean autoScroll) {
		openLinkFull(link, loadWhole, likeStatus, action, false, autoScroll, 0);
	}

	/**
	 * The itemId is passed as the title to openLinkWithName, which always loads with isOffline
	 * false.
	 */
	public void openTabloidArticle(final String tabloidItemId, final String itemId) {
		openLinkWithName(tabloidItemId, itemId);
	}

	public void openArticle(final ArticleBvo article, int action, boolean hideShare) {
		openArticleFull(article, action, hideShare, false, 0);

		return;
	}

	public void openArticleAsPreview(final ArticleBvo article, int action, boolean hideShare) {
		openArticleFull(article, action, hideShare, true, 0);
		return;
	}

	/**
	 * Stops with a toast on a null or deleted article or on a null build result. If building
	 * throws, the failure is only logged through EventReporter and no toast is shown.
	 */
	public void openArticleFull(final ArticleBvo article, int action, boolean hideShare, boolean isPaper,
			int articlePostion) {

		if (article == null) {
			ToastUtils.show(activity, R.string.load_data_failed);
			return;
		}

		if (article.isDeleted()) {
			ToastUtils.show(activity, "文章已被删除，不能查看");
			return;
		}

		Article article_ = null;
		try {
			article_ = ArticleBuilder.make(article, null, app.getHtmlParserImpl(),
					app.getModel().getMaxArticleImageWidth());
		} catch (Exception e) {
			EventReporter.logArticleMakeFailed(article.getId(), e);
			return;
		}

		if (article_ == null) {
			ToastUtils.show(activity, R.string.make_article_data_failed);
			return;
		}

		final CardMetaAtom atom = new CardMetaAtom(article_.getItemId(), article_, null, 0);

		// href, cmtAble and likeAble count as open only when they equal 1, while share counts as
		// open for any nonzero value.
		final boolean isUrlAccessible = atom.getArticle().getHref() == 1;
		final boolean isShareAccessible = atom.getArticle().getShare() != 0;
		final boolean isCommentAccessible = atom.getArticle().getCmtAble() == 1;
		final boolean isLikeAccessible = atom.getArticle().getLikeAble() == 1;

		// An action of 0 means the article's own action is used. openArticleDefault,
		// openArticlePreview and openArticleAt always pass 0.
		if (action == 0)
			action = atom.getArticle().getAction();
		String clipId = article_.getClipId();
		SubjectArticleInfo subjectInfo = article_.getSubjectInfo();
		if (subjectInfo != null) {
			atom.setSubjectId(subjectInfo.getSubjectId());
		}
		atom.setMixFeedItemBvo(feedItem);

		// Recorded on the app-wide statistics before either launcher runs.
		ZhiyueApplication.sharedApp.getDataStatistic().setCurrentArticle("article_link");
		// commentOption.add() is consulted only when an option was given; otherwise false is
		// passed.
		if (gotoExtra == null) {
			ArticleLauncher.startArticle(activity, app.getCurrentAppName(), atom, isLikeAccessible, isShareAccessible, isUrlAccessible,
					isCommentAccessible, isOffline, clipId, action, hideShare, isPaper, articlePostion,
					commentOption != null && commentOption.add());
		} else {
			ArticleLauncher.startArticleWithPaging(activity, app.getCurrentAppName(), atom, isLikeAccessible, isShareAccessible, isUrlAccessible,
					isCommentAccessible, isOffline, clipId, action, hideShare, isPaper, articlePostion,
					commentOption != null && commentOption.add(), gotoExtra.showNext, gotoExtra.hasMore);
		}
	}

	/**
	 * flag is used as the action, so 0 again falls back to the article's own action.
	 */
	public void openArticleWithFlag(final ArticleBvo article, int flag, boolean isPaper, int articlePostion) {
		openArticleFull(article, flag, false, isPaper, articlePostion);
	}

	/**
	 * Opens as paper (isPaper true) at the given position, with the article's own action.
	 */
	public void openArticleAt(final ArticleBvo article, int articlePostion) {
		openArticleWithFlag(article, 0, true, articlePostion);
	}

	public void openArticleDefault(final ArticleBvo article) {
		openArticle(article, 0, false);
	}

	public void openArticlePreview(final ArticleBvo article) {
		openArticleAsPreview(article, 0, false);
	}

	/**
	 * A blank link returns at once and the callback is never called, so callers must not wait on
	 * it.
	 */
	public void loadArticleFromLink(final String link, boolean endWithHtml, int likeStatus, AsyncQueryTask.QueryCallback<Article> cb) {
		if (StringUtils.isBlank(link)) {
			return;
		}
		new ArticleLinkQueryTask(this, link, endWithHtml, likeStatus).setCallback(cb).execute();
	}

	public void loadArticleFromLink(final String link, AsyncQueryTask.QueryCallback<Article> cb) {
		if (StringUtils.isBlank(link)) {
			return;
		}
		new ArticleQueryTask(this, link).setCallback(cb).execute();
	}

	public void openLinkWithName(final String link, final String title) {
		loadLinkWithName(link, title, false);
	}

	/**
	 * The isOffline parameter shadows the field and goes to the task; openLinkWithName always
	 * passes false.
	 */
	public void loadLinkWithName(final String link, final String title, final boolean isOffline) {
		if (StringUtils.isBlank(link)) {
			ToastUtils.show(activity, "链接不存在");
			return;
		}

		ToastUtils.show(activity, "加载中，请稍候...");
		new NamedLinkTask(this, link, isOffline, title).execute();

	}

	/**
	 * The article that the link (an article item id) names, with its content when loadWhole;
	 * runs off the main thread.
	 */
	VoArticleDetail fetchArticle(String link, boolean loadWhole) throws ApiException {
		return fetchArticle(link, loadWhole, 0);
	}

	/**
	 * likeStatus goes on to the request as its replyLen; the article screens pass their comment
	 * order there (0 reversed, 1 in order).
	 */
	VoArticleDetail fetchArticle(String link, boolean loadWhole, int likeStatus) throws ApiException {
		String json = dataService.getArticleDetailJsonByItemId(link, loadWhole, likeStatus);
		// A blank response and a parse that yields null both become an ApiException, so callers
		// never receive null.
		VoArticleDetail article = StringUtils.isBlank(json) ? null : dataService.getArticleDetail(json);
		if (article == null)
			throw new ApiException("文章加载失败");
		return article;
	}

	/**
	 * Builds the same way as openArticleFull, but any exception reaches the caller instead of
	 * being logged.
	 */
	Article buildArticle(ArticleBvo article) throws Exception {
		return ArticleBuilder.make(article, null, app.getHtmlParserImpl(),
				app.getModel().getMaxArticleImageWidth());
	}

	public interface LinkCallback {
		public void onLinkEmpty();
	}
}
