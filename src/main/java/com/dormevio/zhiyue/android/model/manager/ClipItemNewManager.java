/*
 * Loads a clip's mixed card feed through the API and packages each page into a CardLink:
 * getNewImpl fetches the first page, and getMoreImpl fetches the page after the clip's stored next
 * cursor. Both call reloadClip. It queries the feed and, when a user is present, records newer
 * clip times in appCountsManager. It then builds the card metas and stores the advanced cursor in
 * clip and the server's inform value in a field, both read by later calls. A next of null or "-1"
 * ends paging.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.ApiSource;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

import org.apache.http.HttpException;

public class ClipItemNewManager extends AbstractClipItemManager {

	/**
	 * Inform value from the latest feed response. It is sent back only on requests that carry an
	 * offset, that is, on page loads after the first.
	 */
	String inform;

	public ClipItemNewManager(final ApiFacade zhiyueApi,
			final ArticleManager articleManager, final UserManager userManager,
			final AppCountsManager appCountsManager,
			final CardMetaBuilder cardMetaBuilder, final String clipId,
			final boolean full) {
		super(zhiyueApi, articleManager, userManager, appCountsManager,
				cardMetaBuilder, clipId, full);
	}

	@Override
	protected CardLink getMoreImpl(final int size, final ApiSource source,
			final String abtest, final String localIp,
			final IClipItemFiler dataFiler) throws GetClipFailedException,
			HttpException, ApiException, NetworkException, IOException {
		final CardLink nextLink = new CardLink(clipId);
		String next = clip != null ? clip.getNext() : null;
		// With no cursor or the "-1" end marker, no request is made and the link just carries "-1"
		// so callers stop paging.
		if (next != null && !next.equals("-1")) {
			final CardMetaBuilder.MixFeedResult result = reloadClip(null, size, next,
					FetchPolicy.REMOTE_ONLY, source, abtest, localIp, dataFiler);
			nextLink.addBeforeHead(result.getCardMetas());
			// reloadClip has already replaced clip's next with the fetched page's cursor, so this
			// passes on the advanced cursor, not the one just used.
			nextLink.setNext(clip.getNext());
			nextLink.setCacheArticle(result.getCacheArticle());
		} else {
			nextLink.setNext("-1");
		}
		return nextLink;
	}

	@Override
	protected CardLink getNewImpl(final String listTag, final int size,
			final FetchPolicy fetchPolicy, final ApiSource source,
			final String abtest, final String localIp,
			final IClipItemFiler dataFiler) throws GetClipFailedException,
			HttpException, ApiException, NetworkException, IOException {
		final CardLink latestLink = new CardLink(clipId);

		// 请求Clip数据
		final CardMetaBuilder.MixFeedResult result = reloadClip(listTag, size, null,
				fetchPolicy, source, abtest, localIp, dataFiler);
		Logger.d("ClipItemManager", "get clip " + clipId);

		latestLink.addBeforeHead(result.getCardMetas());
		latestLink.setHeadLines(result.getHeadLines());
		latestLink.setTagInfos(result.getTagInfos());
		latestLink.setSubject(result.getSubject());
		// reloadClip has set clip if it was unset and copied the new cursor into it.
		latestLink.setNext(clip.getNext());
		latestLink.setCacheArticle(result.getCacheArticle());

		return latestLink;
	}

	private CardMetaBuilder.MixFeedResult reloadClip(final String listTag, final int size,
			final String offset, final FetchPolicy fetchPolicy,
			final ApiSource source, final String abtest, final String ip,
			final IClipItemFiler dataFiler) throws NetworkException,
			IOException, GetClipFailedException, ApiException, HttpException {
		// The inform value is passed only with a non-blank offset, otherwise an empty string; the
		// filter argument is the filer's tag-info filters, or an empty string without a filer.
		final MixFeedBvo mixFeed = api.queryClipMixFeed(listTag, map(size), clipId, offset,
				full, fetchPolicy, source, abtest, StringUtils
						.isNotBlank(offset) ? inform : "", ip, dataFiler != null ? dataFiler
						.getTagInfoFilters() : "");
		// A null feed becomes GetClipFailedException naming the clip id and offset, so callers
		// never get a half-built result.
		if (mixFeed == null) {
			throw new GetClipFailedException("clipid = " + clipId
					+ ", offset = " + offset);
		}

		// The creation time is recorded only when the ip argument equals "new", the feed has a
		// clip, the server value is newer than the stored one and a user is logged in.
		if (StringUtils.equals(ip, "new")) {
			if (mixFeed.getClip() != null
					&& appCountsManager.getOldClipCTime(clipId) < mixFeed
							.getClip().getCtime() && userManager.getUser() != null) {
				appCountsManager.updateClipCTime(userManager.getUser().getId(),
						clipId, mixFeed.getClip().getCtime() + "");
			}
		}

		// The update time is recorded whenever it is newer; for example, stored 100 and server 120
		// calls updateClipTime with "120".
		if (mixFeed.getClip() != null
				&& appCountsManager.getOldClipUpdateTime(clipId) < mixFeed
						.getClip().getUpdateTime() && userManager.getUser() != null) {
			appCountsManager.updateClipTime(userManager.getUser().getId(),
					clipId, mixFeed.getClip().getUpdateTime() + "");
		}

		final CardMetaBuilder.MixFeedResult result = cardMetaBuilder.buildClipMixFeed(mixFeed,
				clipId, abtest);
		// The first load adopts the built clip; later loads keep the existing object and only move
		// its cursor forward.
		if (clip == null) {
			clip = result.getClip();
		}
		clip.setNext(result.getClip().getNext());
		result.setCacheArticle(mixFeed.getArticles());
		this.inform = mixFeed.getInform();

		return result;
	}

}
