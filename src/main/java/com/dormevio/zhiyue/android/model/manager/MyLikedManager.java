/*
 * Holds the user's liked articles as a CardLink, a linked chain of CardMeta entries, plus a
 * next-page cursor, all guarded by a read-write lock. getNew and getMore fetch one page through
 * ApiFacade, build card metas with CardMetaBuilder, and return a fresh CardLink without changing
 * the stored one; handleCardLink merges a fetched link into the stored one. Liking adds an article
 * at the head of the stored link, and cancelling removes it by id. A next value of "-1" marks the
 * end of the list.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * <p>
 * 我的喜欢管理，内置裹着CardLink，复杂的数据结构
 * 
 */
public class MyLikedManager {

	/**
	 * The write lock is held across the network fetch in getNew and getMore, so getData waits
	 * while a page is loading.
	 */
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	CardLink cardLink = null;
	/**
	 * Cursor for the next request: null before the first load and after clear() or getNew, then
	 * set from each fetched page that yields articles.
	 */
	String myLikedNext = null;

	final ArticleManager articleManager;
	final UserManager userManager;
	boolean needSummary;
	final CardMetaBuilder cardMetaBuilder;
	ApiFacade zhiyueApi;

	public MyLikedManager(UserManager userManager,
			ArticleManager articleManager,
			final CardMetaBuilder cardMetaBuilder, boolean ad,
			ApiFacade zhiyueApi) {

		this.articleManager = articleManager;
		this.userManager = userManager;
		// The ad flag is stored as needSummary and passed on to buildClipAndArticles.
		this.needSummary = ad;
		this.cardMetaBuilder = cardMetaBuilder;
		this.zhiyueApi = zhiyueApi;

	}

	public void clear() {
		// Clearing swaps in an empty link and resets the cursor without taking the lock.
		cardLink = new CardLink("my_liked_clip_id");
		myLikedNext = null;
	}

	/**
	 * Creates the stored link lazily, so callers never get null from here.
	 */
	private CardLink grabCardLink() {
		if (cardLink == null) {
			cardLink = new CardLink("my_liked_clip_id");
			return cardLink;
		}

		return cardLink;
	}

	public CardLink getData() {
		try {
			rwLocker.readLock().lock();
			return cardLink;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public CardLink getNew() throws ApiException, HttpException,
			NetworkException, IOException {
		return getNew(FetchPolicy.LOCAL_FIRST);
	}

	public CardLink getNewRemote() throws ApiException, HttpException,
			NetworkException, IOException {
		return getNew(FetchPolicy.REMOTE);
	}

	public CardLink getNew(FetchPolicy policy) throws ApiException,
			HttpException, NetworkException, IOException {
		try {
			rwLocker.writeLock().lock();
			// Resetting the cursor makes the request start from the first page.
			myLikedNext = null;
			return getMoreMyLiked(false, policy);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public CardLink getMore() throws ApiException, HttpException,
			NetworkException, IOException {

		try {
			rwLocker.writeLock().lock();

			// The cursor is read from the stored link rather than from myLikedNext, so getMore
			// continues from whatever link handleCardLink last merged.
			myLikedNext = grabCardLink().getNext();

			// At the end marker no request is made; an empty link with next "-1" is returned so
			// callers can tell there is nothing more.
			if (myLikedNext != null && myLikedNext.equals("-1")) {
				CardLink link = new CardLink("my_liked_clip_id");
				link.setNext("-1");
				return link;
			}

			return getMoreMyLiked(true, FetchPolicy.REMOTE_ONLY);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public void likeArticle(Article article) throws HttpException, ApiException,
			NetworkException, IOException {
		// A null cursor means nothing has been loaded yet: a first page is fetched instead, the
		// article is not inserted, and the fetched link is not merged here.
		if (myLikedNext == null) {
			getNew();
		} else {
			try {
				rwLocker.writeLock().lock();
				if (article != null
						&& grabCardLink().getAtom(article.getItemId()) == null) {
					CardMeta meta = new CardMeta(1);
					meta.add(new CardMetaAtom(article.getItemId(), article,
							null, 2));
					grabCardLink().addBeforHead(meta);
				}
			} finally {
				rwLocker.writeLock().unlock();
			}
		}
	}

	public void cancelLikeArticle(String articleId) {
		try {
			rwLocker.writeLock().lock();
			// checkCardLink runs before and after removal and does nothing while no link exists.
			checkCardLink();
			if (grabCardLink().atomSize() > 0) {
				grabCardLink().removeAtom(articleId);
			}
			checkCardLink();
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	private CardLink getMoreMyLiked(boolean more, FetchPolicy policy)
			throws HttpException, ApiException, NetworkException, IOException {

		CardLink link = new CardLink("my_liked_clip_id");

		ClipItemPage myLiked = zhiyueApi.getMyLikedPage(
				userManager.getUserId(), myLikedNext, policy);
		if (myLiked != null) {
			CardMetaBuilder.Result result = cardMetaBuilder
					.buildClipAndArticles(myLiked,
							"my_liked_clip_id", needSummary,
							null);
			ArrayList<Article> articles = result.getArticles();
			if (articles != null) {
				// The cursor and the link's next are set only when articles were built; otherwise
				// the returned link keeps its default next.
				myLikedNext = myLiked.getNext();
				link.setNext(myLikedNext);
				link.addBeforeHead(cardMetaBuilder
						.buildCardMetaList(null, articles));
			}
			// Headlines are taken only from the first page.
			if (!more) {
				link.setHeadLines(result.getHeadLines());
			}
		}
		return link;
	}

	private void checkCardLink() {
		if (this.cardLink != null)
			this.cardLink.check();
	}

	public CardLink handleCardLink(boolean checkDuplicate, CardLink cardlink) {
		// A null argument leaves the stored link untouched and returns it; this method takes no
		// lock.
		if (cardlink == null) {
			return this.cardLink;
		}

		// With checkDuplicate true the stored link is emptied (or created) and given the fetched
		// headlines, so the result replaces the list; with false the fetched entries are appended.
		if (checkDuplicate) {
			resetCardLink();
			this.cardLink.setHeadLines(cardlink.getHeadLines());
		}

		this.cardLink.setNext(cardlink.getNext());
		this.cardLink.setSubject(cardlink.getSubject());
		// After the fetched next cursor and subject are copied, each node's CardMeta is appended
		// in chain order.
		LinkNode<CardMeta> node = cardlink.first();
		if (node != null) {
			this.cardLink.append(node.getData());
			while (node.hasNext()) {
				node = node.getNext();
				this.cardLink.append(node.getData());
			}
		}
		return this.cardLink;
	}

	private void resetCardLink() {
		if (this.cardLink == null) {
			this.cardLink = new CardLink("my_liked_clip_id");
		} else {
			this.cardLink.reset();
		}
	}

}
