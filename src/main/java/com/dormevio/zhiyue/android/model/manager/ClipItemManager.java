/*
 * Loads a clip's article list page by page and turns each page into a CardLink of card metas.
 * getNewImpl fetches the first page with the caller's fetch policy, and getMoreImpl fetches the
 * next page remotely from the offset kept in the inherited clip. Both go through reloadClip, which
 * keeps the first clip it sees and advances its next marker. getMoreClip calls the api, records
 * newer clip creation and update times for the current user, and hands the page to the card
 * builder.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

import org.apache.http.HttpException;

public class ClipItemManager extends AbstractClipItemManager {

	public ClipItemManager(ApiFacade api, ArticleManager articleManager,
			UserManager userManager, AppCountsManager appCountsManager,
			CardMetaBuilder cardMetaBuilder, String clipId, boolean full) {
		super(api, articleManager, userManager, appCountsManager,
				cardMetaBuilder, clipId, full);
	}

	@Override
	protected CardLink getMoreImpl(int forwardType, ApiCachePolicy.ApiSource apiSource,
			String favourId, String touch, IClipItemFiler clipItemFiler)
			throws GetClipFailedException, HttpException, ApiException,
			NetworkException, IOException {
		CardLink newCardLink = new CardLink(clipId);
		
		// A next marker of null or "-1" means there are no more pages, so a link with next "-1" is
		// returned without a request.
		String offset = (null == clip ? null : clip.getNext());
		if (offset == null || offset.equals("-1"))
			newCardLink.setNext("-1");
		else {
			// No timeline; the stored offset is fetched with a remote-only policy.
			CardMetaBuilder.Result result = reloadClip(null, forwardType, offset,
					ApiCachePolicy.FetchPolicy.REMOTE_ONLY, apiSource, favourId, touch);
			newCardLink.addBeforeHead(cardMetaBuilder.buildCardMetaList(clip,
					result.getArticles()));
			// Reads the marker reloadClip just copied into clip, so the next call continues from
			// here.
			newCardLink.setNext(clip.getNext());
			newCardLink.setSubject(result.getSubject());
		}

		return newCardLink;
	}

	@Override
	protected CardLink getNewImpl(String timeline, int forwardType,
			ApiCachePolicy.FetchPolicy fetchPolicy, ApiCachePolicy.ApiSource apiSource, String favourId,
			String touch, IClipItemFiler clipItemFiler)
			throws GetClipFailedException, HttpException, ApiException,
			NetworkException, IOException {
		CardLink newCardLink = new CardLink(clipId);
		// No offset, so this loads the first page.
		CardMetaBuilder.Result result = reloadClip(timeline, forwardType, null,
				fetchPolicy, apiSource, favourId, touch);

		Logger.d("ClipItemManager", "get clip " + clipId);
		newCardLink.addBeforeHead(cardMetaBuilder.buildCardMetaList(clip, result.getArticles()));
		// Headlines are set only here, on the first page.
		newCardLink.setHeadLines(result.getHeadLines());
		newCardLink.setNext(clip.getNext());
		newCardLink.setSubject(result.getSubject());
		return newCardLink;
	}

	private CardMetaBuilder.Result reloadClip(String timeline, int forwardType,
			String offset, ApiCachePolicy.FetchPolicy fetchPolicy, ApiCachePolicy.ApiSource apiSource,
			String favourId, String touch) throws NetworkException,
			IOException, GetClipFailedException, ApiException, HttpException {
		CardMetaBuilder.Result result = getMoreClip(timeline, forwardType,
				offset, fetchPolicy, apiSource, favourId, touch);
		// The first page's clip becomes the kept clip; later pages only update its next marker, so
		// its other fields stay as first loaded.
		if (clip == null)
			clip = result.getClip();
		clip.setNext(result.getClip().getNext());
		return result;
	}

	private CardMetaBuilder.Result getMoreClip(String timeline, int forwardType,
			String offset, ApiCachePolicy.FetchPolicy fetchPolicy, ApiCachePolicy.ApiSource apiSource,
			String favourId, String touch) throws GetClipFailedException,
			HttpException, ApiException, NetworkException, IOException {
		ClipItemPage clipItemPage = api.getClipItemPage(timeline,
				map(forwardType), clipId, offset, full, fetchPolicy, apiSource, favourId, touch);
		// A null page becomes GetClipFailedException carrying the clip id and offset.
		if (clipItemPage == null) {
			throw new GetClipFailedException("clipid = " + clipId + ", offset = " + offset);
		} else {
			// When touch is "new" and the page's clip creation time is newer than the stored one,
			// the stored time is updated for the logged-in user. With no user nothing is stored.
			if (StringUtils.equals(touch, "new")
					&& clipItemPage.getClip() != null) {
				if (appCountsManager.getOldClipCTime(clipId) < clipItemPage
						.getClip().getCtime()) {
					if (userManager.getUser() != null)
						appCountsManager.updateClipCTime(userManager.getUser()
								.getId(), clipId, clipItemPage.getClip()
								.getCtime() + "");
				}
			}
			// update last update time
			if (clipItemPage.getClip() != null
					&& appCountsManager.getOldClipUpdateTime(clipId) < clipItemPage
							.getClip().getUpdateTime()) {
				if (userManager.getUser() != null)
					appCountsManager.updateClipTime(userManager.getUser()
							.getId(), clipId, clipItemPage.getClip()
							.getUpdateTime() + "");
			}
		}
		// The boolean passed to the builder is true only for forward types 0 and 6.
		CardMetaBuilder.Result res = cardMetaBuilder.buildClipAndArticles(clipItemPage, clipId, forwardType == 0
				|| forwardType == 6, favourId);
		return res;
	}
}
