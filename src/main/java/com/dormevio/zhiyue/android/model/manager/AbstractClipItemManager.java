/*
 * Base class for managing the card feed of a single clip: it holds the clip id, the loaded clip
 * and a CardLink that accumulates pages of cards. The public fetch methods take a shared monitor
 * and delegate to abstract hooks. getNew and getNewRemote differ only in preferring local or
 * remote data, while getMore continues from the current page. handleCardLink merges a fetched page
 * into the accumulated link, either starting it over or appending to it.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.ApiSource;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage.ClipType;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;

import java.io.IOException;

import org.apache.http.HttpException;

public abstract class AbstractClipItemManager implements ClipItemManagerHandle {

	final static String TAG = "ClipItemManager";

	final ApiFacade api;
	final ArticleManager articleManager;

	final UserManager userManager;
	final AppCountsManager appCountsManager;
	final CardMetaBuilder cardMetaBuilder;

	final String clipId;
	Clip clip;
	boolean full;
	CardLink cardLink;
	/**
	 * Monitor held by getNew, getNewRemote and getMore, so only one fetch runs per manager at a
	 * time; handleCardLink and the getters do not take it.
	 */
	Object locker = new Object();

	public AbstractClipItemManager(ApiFacade api,
			ArticleManager articleMananger, UserManager userManager,
			AppCountsManager appCountsManager, CardMetaBuilder cardMetaBuilder,
			String clipId, boolean full) {
		super();
		this.api = api;
		this.articleManager = articleMananger;

		this.userManager = userManager;
		this.appCountsManager = appCountsManager;
		this.cardMetaBuilder = cardMetaBuilder;
		this.clipId = clipId;
		this.full = full;
	}

	@Override
	public String getClipId() {
		return clipId;
	}

	@Override
	public Clip getClip() {
		return clip;
	}

	@Override
	public CardLink getCardLink() {
		return cardLink;
	}

	@Override
	public CardLink getNew(String city, int mode, ApiSource source,
			String deviceToken, String locale, IClipItemFiler filter)
			throws NetworkException, IOException, GetClipFailedException,
			com.dormevio.zhiyue.android.api.client.exception.ApiException, HttpException {
		synchronized (locker) {
			return getNewImpl(city, mode, FetchPolicy.LOCAL_FIRST, source,
					deviceToken, locale, filter);
		}
	}

	@Override
	public CardLink getNewRemote(String city, int mode, ApiSource source,
			String deviceToken, String locale, IClipItemFiler filter)
			throws NetworkException, IOException, GetClipFailedException,
			com.dormevio.zhiyue.android.api.client.exception.ApiException, HttpException {
		synchronized (locker) {
			return getNewImpl(city, mode, FetchPolicy.REMOTE_FIRST, source,
					deviceToken, locale, filter);
		}
	}

	@Override
	public CardLink getMore(int mode, ApiSource source, String deviceToken,
			String locale, IClipItemFiler filter) throws NetworkException,
			IOException, GetClipFailedException,
			com.dormevio.zhiyue.android.api.client.exception.ApiException, HttpException {
		synchronized (locker) {
			return getMoreImpl(mode, source, deviceToken, locale, filter);
		}
	}

	@Override
	public void removeStoredClip(String uid, String sessionId,
			String deviceToken, String locale) throws IOException {
		api.removeStoredClip(uid, sessionId, deviceToken, locale);
	}

	/**
	 * Maps a layout code to a clip type: 4 and 5 give GRID, 3 gives SPTOPIC, and any other value,
	 * such as 0 or 6, gives NORMAL.
	 */
	protected ClipType map(int layout) {
		if (layout == 4 || layout == 5) {
			return ClipType.GRID;
		} else if (layout == 3) {
			return ClipType.SPTOPIC;
		} else {
			return ClipType.NORMAL;
		}
	}

	/**
	 * Creates the link for this clip on first use and otherwise clears it in place, so anyone
	 * holding the same CardLink object sees the reset.
	 */
	protected void resetCardLink() {
		if (cardLink == null)
			cardLink = new CardLink(clipId);
		else
			cardLink.reset();
	}

	@Override
	public CardLink handleCardLink(CardLink other, boolean reset) {
		// A null page leaves the accumulated link untouched and returns it, which may still be
		// null if nothing has been loaded yet.
		if (other == null)
			return cardLink;

		// On reset the link is cleared and headlines and tag info come from the new page; when
		// appending, they keep their earlier values.
		if (reset) {
			resetCardLink();

			// 第一次取得时 将头条取出来
			cardLink.setHeadLines(other.getHeadLines());
			cardLink.setTagInfos(other.getTagInfos());
		} else {
			// Appending before any reset still needs a link to append to.
			if (cardLink == null)
				resetCardLink();
		}

		// 设置下一页信息
		cardLink.setNext(other.getNext());

		// 设置圈子标题
		cardLink.setSubject(other.getSubject());

		// Like the next-page info and subject above, the cached article is always replaced by the
		// latest page's value, even when appending.
		cardLink.setCacheArticle(other.getCacheArticle());
		// 追加卡片
		LinkNode<CardMeta> tmp = other.first();
		if (tmp != null) {
			cardLink.append(tmp.getData());
			while (tmp.hasNext()) {
				tmp = tmp.getNext();
				cardLink.append(tmp.getData());
			}
		}
		return cardLink;
	}

	/**
	 * Hook for loading the first page; policy is LOCAL_FIRST when reached through getNew and
	 * REMOTE_FIRST through getNewRemote, and it runs while holding locker.
	 */
	protected abstract CardLink getNewImpl(String city, int mode,
			FetchPolicy policy, ApiSource source, String deviceToken,
			String locale, IClipItemFiler filter) throws GetClipFailedException,
			HttpException, com.dormevio.zhiyue.android.api.client.exception.ApiException,
			NetworkException, IOException;

	/**
	 * Hook for loading the page after the current one, also run while holding locker.
	 */
	protected abstract CardLink getMoreImpl(int mode, ApiSource source,
			String deviceToken, String locale, IClipItemFiler filter)
			throws GetClipFailedException, HttpException,
			com.dormevio.zhiyue.android.api.client.exception.ApiException, NetworkException,
			IOException;

	/**
	 * Supplies tag-info filter text that is passed through to the fetch hooks.
	 */
	public static interface IClipItemFiler {
		public String getTagInfoFilters();
	}

}
