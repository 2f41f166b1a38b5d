/*
 * Front for clip feeds and article comments. It creates one CardMetaBuilder and a ClipItemManagers
 * pool, passing both the same API and builder. Each feed call is routed to a per-list entry keyed
 * by several strings, usually list tag, abtest, city and the data filer's tag-info filters. The
 * get lookups may yield no handle, and the reading methods return null in that case. The grab
 * lookups are dereferenced directly by the loading methods. Comments go through a new
 * CommentManager on each call, so nothing is cached between comment requests.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.ApiSource;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

import java.io.IOException;

import org.apache.http.HttpException;

public class ClipManager {

	final ArticleManager articleManager;
	final UserManager userManager;
	final AppCountsManager appCountsManager;
	CardMetaBuilder cardMetaBuilder;
	ClipItemManagers clipItemManagers;
	ApiFacade zhiyueApi;

	public ClipManager(final ArticleManager articleManager,
			final UserManager userManager,
			final AppCountsManager appCountsManager,
			final AppClipManager appClipManager,
			final ArticleAbstractTransform articleTransform,
			final HtmlParserImpl htmlParser, final int articleImageWidth,
			final ApiFacade zhiyueApi) {
		super();
		this.articleManager = articleManager;
		this.userManager = userManager;
		this.appCountsManager = appCountsManager;
		this.zhiyueApi = zhiyueApi;
		// The builder is given this ClipManager, so builder and manager refer to each other; the
		// pool below uses the same builder.
		cardMetaBuilder = new CardMetaBuilder(this.articleManager,
				appClipManager, this, articleTransform, htmlParser,
				articleImageWidth);
		clipItemManagers = new ClipItemManagers(10, articleManager,
				userManager, appCountsManager, appClipManager, cardMetaBuilder,
				zhiyueApi);
	}

	/**
	 * Looks up with null city and null filters and returns null when no handle is found.
	 */
	public Clip getClip(final String tag, final String abtest) {
		final ClipItemManagerHandle handle = clipItemManagers.get(tag, abtest,
				null, null);
		return handle != null ? handle.getClip() : null;
	}

	public ArticleComments getArticleComment(final String userId,
			final String articleId, final int page, final String urt,
			final int newPageSize, final int oldPageSize)
			throws ApiException, HttpException {

		// Delegates with withSuperLike set to false.
		return getArticleComment(userId, articleId, page, urt, newPageSize,
				oldPageSize, false);
	}

	// 这里数据没有进行缓存
	public ArticleComments getArticleComment(final String userId,
			final String articleId, final int page, final String urt,
			final int newPageSize, final int oldPageSize,
			final boolean withSuperLike) throws ApiException, HttpException {
		// A fresh CommentManager per call means its synchronized method only serializes calls on
		// that one instance, not calls across this method.
		return new CommentManager(zhiyueApi, articleManager).getArticleComment(
				userId, articleId, page, urt, newPageSize, oldPageSize,
				withSuperLike);
	}

	public void invalidData(final String userId, final String listTag,
			final String tag, final String city) {
		// Drops a single pool entry picked by user, list tag, tag and city, so the next read has
		// to load it again.
		clipItemManagers.remove(userId, listTag, tag, city);
	}

	public void invalidData(final String userId, final boolean full,
			final boolean cleared) {
		// Drops pool entries selected by the full and cleared flags rather than by a single key.
		clipItemManagers.remove(userId, full, cleared);
	}

	public CardLink getData(final String tag, final String abtest,
			final String city, final AbstractClipItemManager.IClipItemFiler dataFiler) {
		// A null filer gives null filters; this only reads what the handle already holds and makes
		// no request.
		final ClipItemManagerHandle handle = clipItemManagers.get(tag, abtest,
				city, dataFiler != null ? dataFiler.getTagInfoFilters() : null);
		return handle != null ? handle.getCardLink() : null;
	}

	public CardLink getNew(final String userId, final String listTag,
			final int size, final ApiSource source, final String abtest,
			final String city, final AbstractClipItemManager.IClipItemFiler dataFiler)
			throws GetClipFailedException, HttpException, ApiException,
			NetworkException, IOException {
		// The handle from grab is used without a null check before delegating the first-page load.
		return clipItemManagers.grab(listTag, abtest, city,
				dataFiler != null ? dataFiler.getTagInfoFilters() : null)
				.getNew(userId, size, source, abtest, city, dataFiler);
	}

	public CardLink getNewRemote(final String userId, final String listTag,
			final int size, final ApiSource source, final String abtest,
			final String city, final AbstractClipItemManager.IClipItemFiler dataFiler)
			throws GetClipFailedException, HttpException, ApiException,
			NetworkException, IOException {
		// Same key as getNew, but delegates to the handle's getNewRemote.
		return clipItemManagers.grab(listTag, abtest, city,
				dataFiler != null ? dataFiler.getTagInfoFilters() : null)
				.getNewRemote(userId, size, source, abtest, city, dataFiler);
	}

	public CardLink getMore(final String userId, final int size,
			final ApiSource source, final String listTag, final String abtest,
			final AbstractClipItemManager.IClipItemFiler dataFiler) throws GetClipFailedException,
			HttpException, ApiException, NetworkException, IOException {
		// The caller passes the clip id first, then the tag and sort, so the key is the one that
		// getNew and getNewRemote held the list under.
		return clipItemManagers.grab(userId, listTag, abtest,
				dataFiler != null ? dataFiler.getTagInfoFilters() : null)
				.getMore(size, source, listTag, abtest, dataFiler);
	}

	public void removeStoredClip(final String userId, final String listTag,
			final String tag, final String city, final String clipid)
			throws IOException {
		// Here the fourth key part is the clip id, where the other methods pass the filer's
		// filters.
		clipItemManagers.grab(listTag, tag, city, clipid).removeStoredClip(
				userId, listTag, tag, city);
	}

	public CardLink handleCardLink(final String listTag, final String tag,
			final String abtest, final AbstractClipItemManager.IClipItemFiler dataFiler,
			final CardLink cardLink, final boolean excludeCached) {
		// Delegates to the handle's handleCardLink with the excludeCached flag and returns its
		// result.
		return clipItemManagers.grab(tag, listTag, abtest,
				dataFiler != null ? dataFiler.getTagInfoFilters() : null)
				.handleCardLink(cardLink, excludeCached);
	}
}
