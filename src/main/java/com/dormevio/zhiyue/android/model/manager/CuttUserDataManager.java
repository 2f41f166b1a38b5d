/*
 * Fetches a user's liked, commented or posted articles page by page and turns them into CardLink
 * lists of CardMeta items. Each DataType has its own CardLinkMeta slot, indexed by ordinal, which
 * holds a stored CardLink and the next-page cursor that query updates after each fetch. getNew and
 * getMore call query and wrap its result in a fresh CardLink carrying the cursor, and
 * handleCardLink then copies such a result into the stored list for that type. Every public method
 * except getCardLink takes the write lock, so the cursor that query reads and updates is not
 * changed by another call during a fetch.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class CuttUserDataManager {

	/**
	 * Order matches the cardLinkMetas slots because ordinal indexes them; UNKOWN has a slot, but
	 * query fetches nothing for it.
	 */
	public enum DataType {
		LIKE, COMMENT, POST, UNKOWN
	}

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	/**
	 * Per-type state: the list kept by handleCardLink, and the cursor from the last query, which
	 * is "-1" once there is no further page.
	 */
	private class CardLinkMeta {
		CardLink cardLink = null;
		String next = null;
	}

	/**
	 * One slot per DataType, each filled in the constructor, so a lookup by ordinal never finds a
	 * null slot.
	 */
	CardLinkMeta[] cardLinkMetas = new CardLinkMeta[DataType.values().length];

	final boolean needSummary;
	final CardMetaBuilder cardMetaBuilder;
	ApiFacade zhiyueApi;

	public CuttUserDataManager(CardMetaBuilder cardMetaBuilder, boolean needSummary, ApiFacade zhiyueApi) {
		super();
		this.needSummary = needSummary;
		this.cardMetaBuilder = cardMetaBuilder;
		this.zhiyueApi = zhiyueApi;
		for (int i = 0; i < DataType.values().length; i++) {
			cardLinkMetas[i] = new CardLinkMeta();
		}
	}

	/**
	 * Loads the first page (null cursor) and returns it in a new CardLink whose next is the cursor
	 * that query just stored; the stored list for the type is not touched here. If query returns
	 * null, as it does for UNKOWN, an empty CardLink is returned. dst is passed through to the API
	 * call.
	 */
	public CardLink getNew(DataType dataType, String uid, String dst) throws ApiException, HttpException,
			NetworkException, IOException {
		try {
			rwLocker.writeLock().lock();
			CardLink cardLink = new CardLink("cutt_user_data_clip_id");
			ArrayList<CardMeta> cardMetas = query(dataType, null, uid, dst);
			if (cardMetas != null) {
				cardLink.reset();
				// Read after query, so this is the cursor of the page just fetched.
				cardLink.setNext(cardLinkMetas[dataType.ordinal()].next);
				cardLink.addBeforeHead(cardMetas);
			}
			return cardLink;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Fetches the page after the stored cursor. If getNew has not run for the type, the cursor is
	 * null and the first page is fetched.
	 */
	public CardLink getMore(DataType dataType, String uid) throws ApiException, HttpException, NetworkException,
			IOException {
		try {
			rwLocker.writeLock().lock();
			CardLink cardLink = new CardLink("cutt_user_data_clip_id");
			String next = cardLinkMetas[dataType.ordinal()].next;
			// "-1" marks that there are no more pages
			if (null != next && next.equals("-1")) {
				cardLink.setNext("-1");
				return cardLink;
			}

			// Follow-up pages are requested with an empty dst.
			ArrayList<CardMeta> cardMetas = query(dataType, next, uid, "");
			if (cardMetas != null) {
				cardLink.setNext(cardLinkMetas[dataType.ordinal()].next);
				cardLink.append(cardMetas);
			}
			return cardLink;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Fetches one page for the type with REMOTE_ONLY, converts it, and records its next cursor in
	 * the type's slot. POST results arrive as VoArticles and are copied into a ClipItemPage, so
	 * all three types share the build step. Returns null when no page was fetched, an empty list
	 * when the page held no articles, and otherwise the CardMeta list built from the articles.
	 */
	private ArrayList<CardMeta> query(DataType dataType, String next, String uid, String dst)
			throws NetworkException, IOException, HttpException, ApiException {
		VoArticles voArticles;
		ClipItemPage clipItemPage = null;
		switch (dataType) {
		case LIKE:
			clipItemPage = zhiyueApi.getUserLikedArticles(uid, next, ApiCachePolicy.FetchPolicy.REMOTE_ONLY, dst);
			break;
		case POST:
			voArticles = zhiyueApi.getUserPostedArticles(uid, next, ApiCachePolicy.FetchPolicy.REMOTE_ONLY, dst);
			clipItemPage = new ClipItemPage();
			clipItemPage.setNext(voArticles.getNext());
			clipItemPage.setArticles(voArticles.getItems());
			break;
		case COMMENT:
			clipItemPage = zhiyueApi.getUserCommentedArticles(uid, next, ApiCachePolicy.FetchPolicy.REMOTE_ONLY, dst);
			break;
		default:
			break;
		}

		ArrayList<CardMeta> cardMetaArrayList = null;
		if (null != clipItemPage) {
			CardMetaBuilder.Result build = cardMetaBuilder.buildClipAndArticles(clipItemPage, "cutt_user_data_clip_id",
					needSummary, null);
			// Stored before the article check, so a page with no articles still moves the cursor
			// on, for example to "-1".
			cardLinkMetas[dataType.ordinal()].next = clipItemPage.getNext();
			ArrayList<Article> articles = build.getArticles();
			if (null != articles && articles.size() > 0) {
				// 当那边通过ClipItemPage形式加载出来剪藏类型以后，需要重新通过build出来的结果做二次buid
				grabCardLink(dataType).setNext(clipItemPage.getNext());
				// grabCardLink clears the slot cursor when it has to create the list, so the
				// cursor is stored again here.
				cardLinkMetas[dataType.ordinal()].next = clipItemPage.getNext();
				cardMetaArrayList = cardMetaBuilder.buildCardMetaList(null, articles);
			} else {
				cardMetaArrayList = new ArrayList<>(0);
			}
		}

		return cardMetaArrayList;
	}

	/**
	 * Drops the stored lists and cursors of every type, so the next getMore starts again from the
	 * first page.
	 */
	public void clear() {
		try {
			rwLocker.writeLock().lock();
			for (int i = 0; i < DataType.values().length; i++) {
				cardLinkMetas[i].next = null;
				cardLinkMetas[i].cardLink = null;
			}

		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Returns the list built by handleCardLink, or null before the first such call or after clear.
	 */
	public CardLink getCardLink(DataType dataType) {
		try {
			rwLocker.readLock().lock();
			return cardLinkMetas[dataType.ordinal()].cardLink;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Creates the stored list for a type when it is missing, and a newly created list comes with
	 * its cursor reset to null. The caller must already hold the write lock.
	 */
	private CardLink grabCardLink(DataType dataType) {
		CardLink cardLink = cardLinkMetas[dataType.ordinal()].cardLink;
		if (null == cardLink) {
			cardLink = new CardLink("cutt_user_data_clip_id");
			cardLinkMetas[dataType.ordinal()].cardLink = cardLink;
			cardLinkMetas[dataType.ordinal()].next = null;
		}

		return cardLink;
	}

	/**
	 * Merges a page returned by getNew or getMore into the stored list. A null page just returns
	 * the stored list, which may itself be null. On pull refresh, or when nothing is stored yet,
	 * the stored list is reset first, so the page replaces its contents; otherwise the items are
	 * appended. The stored list takes the page's cursor and, walking the linked nodes from first,
	 * each item in order.
	 */
	public CardLink handleCardLink(boolean isPullRefresh, CardLink cardLink, DataType dataType) {
		try {
			rwLocker.writeLock().lock();
		if (null == cardLink)
			return cardLinkMetas[dataType.ordinal()].cardLink;

		if (isPullRefresh || null == cardLinkMetas[dataType.ordinal()].cardLink)
			resetCardLink(dataType);

		// Needs a stored list to exist: resetCardLink creates one on refresh or when none exists
		// yet.
		cardLinkMetas[dataType.ordinal()].cardLink.setNext(cardLink.getNext());
		LinkNode<CardMeta> first = cardLink.first();
		if (null != first) {
			cardLinkMetas[dataType.ordinal()].cardLink.append(first.getData());
			while (first.hasNext()) {
				first = first.getNext();
				cardLinkMetas[dataType.ordinal()].cardLink.append(first.getData());
			}
		}

		return cardLinkMetas[dataType.ordinal()].cardLink;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Creates the list if it is absent; otherwise it empties it in place, so callers holding the
	 * same object see the change.
	 */
	private void resetCardLink(DataType dataType) {
		if (null == cardLinkMetas[dataType.ordinal()].cardLink)
			cardLinkMetas[dataType.ordinal()].cardLink = new CardLink("cutt_user_data_clip_id");
		else
			cardLinkMetas[dataType.ordinal()].cardLink.reset();
	}

}
