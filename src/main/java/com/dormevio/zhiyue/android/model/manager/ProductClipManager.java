/*
 * Caches pages of product clips fetched through ApiFacade in one TreeMap keyed by cid or cid plus
 * entrance. Ordinary and group lists use the same key rule, so they share the same slots. loadNew
 * and loadGroupNew return the cached page, or else fetch the first page, filter it, build its
 * headlines and cache it. loadMore and loadGroupMore fetch the page after the cached cursor and
 * append it to the cached page in place. A read-write lock guards the map: the getters take the
 * read lock, and the put methods rely on callers holding the write lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.HeadLineBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ProductClipManager {

	final ApiFacade api;
	final ArticleAbstractTransform articleAbstractTransform;
	final HtmlParserImpl htmlParserImpl;
	/**
	 * Passed to ArticleBuilder.make each time a headline article is built.
	 */
	final int maxArticleImageWidthPixels;

	/**
	 * Held for writing around cache updates in this class. ReentrantReadWriteLock lets the thread
	 * holding the write lock also take the read lock, which is what lets getItems run inside
	 * loadMore's locked section.
	 */
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	/**
	 * The key is cid alone when the entrance is blank, otherwise cid + "_" + entrance; for
	 * example, cid 12 with entrance 3 gives "12_3". A blank cid is never stored.
	 */
	final Map<String, ProductClipMetas> data = new TreeMap<String, ProductClipMetas>();

	public void clear() {
		data.clear();
	}

	/**
	 * Removes the single entry built with the same key rule as putItems. A blank cid removes
	 * nothing, and a blank entrance removes the bare cid key.
	 */
	public void clear(String cid, String entrance) {
		rwLocker.writeLock().lock();
		if (!StringUtils.isBlank(cid)) {
			if (StringUtils.isBlank(entrance))
				data.remove(cid);
			else
				data.remove(cid + "_" + entrance);
		}
		rwLocker.writeLock().unlock();
	}

	public ProductClipManager(ApiFacade api, ArticleAbstractTransform abstractTransform, HtmlParserImpl htmlParseImpl, int maxArticleImageWidthPixels) {
		super();
		this.api = api;
		this.articleAbstractTransform = abstractTransform;
		this.htmlParserImpl = htmlParseImpl;
		this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
	}

	/**
	 * Returns the cached page when it has items. Otherwise it requests the first page (cursor
	 * "0"), filters it, builds its headline list and caches it only if items remain, so an empty
	 * result is fetched again on the next call.
	 */
	public ProductClipMetas loadNew(String cid, String entrance, String source, String tagId,String keyword, String channelId) throws HttpException, ApiException {
		ProductClipMetas xxxColumn = getItems(cid, entrance);

		if (xxxColumn == null || xxxColumn.size() <= 0) {
			xxxColumn = api.getProductClips(cid, entrance, source, "0", tagId,keyword, channelId);
			xxxColumn.filter();
			
			genHeadLineList(xxxColumn);
			
			try {
				rwLocker.writeLock().lock();
				if (xxxColumn != null && xxxColumn.size() > 0) {
					putItems(cid, entrance, xxxColumn);
				}
			} catch (Throwable e) {
				rwLocker.writeLock().unlock();
				return xxxColumn;
			}
			rwLocker.writeLock().unlock();
		}

		return xxxColumn;
	}

	/**
	 * 用来加载新数据的拼团
	 * 
	 * @param cid
	 *            频道id
	 * @param entrance
	 *            入口
	 */
	public ProductClipMetas loadGroupNew(String cid, String entrance) throws HttpException, ApiException {
		// Follows the same flow as loadNew for group lists: it fetches 20 items from cursor "0"
		// and applies groupFilter instead of filter.
		ProductClipMetas xxxColumn = getGroupItems(cid, entrance);
		if (xxxColumn == null || xxxColumn.size() <= 0) {
			xxxColumn = api.getGroupProductClips(cid, entrance, "20", "0");
			xxxColumn.groupFilter();

			genHeadLineList(xxxColumn);
			
			try {
				rwLocker.writeLock().lock();

				if (xxxColumn != null && xxxColumn.size() > 0) {
					putGroupItems(cid, entrance, xxxColumn);
				}

			} catch (Throwable e) {
				rwLocker.writeLock().unlock();
				return xxxColumn;
			}
			rwLocker.writeLock().unlock();
		}
		return xxxColumn;
	}

	/**
	 * A blank cid returns null without touching the map, and the read lock is released in finally
	 * on every path.
	 */
	public ProductClipMetas getItems(String cid, String entrance) {
		try {
			rwLocker.readLock().lock();
			if (!StringUtils.isBlank(cid)) {
				if (StringUtils.isBlank(entrance)) {
					return data.get(cid);
				} else {
					return data.get(cid + "_" + entrance);
				}
			} else {
				return null;
			}
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Reads exactly the same key as getItems, so a group page and an ordinary page with equal cid
	 * and entrance are one entry.
	 */
	public ProductClipMetas getGroupItems(String cid, String entrance) {
		try {
			rwLocker.readLock().lock();
			if (!StringUtils.isBlank(cid)) {
				if (StringUtils.isBlank(entrance)) {
					return data.get(cid);
				} else {
					return data.get(cid + "_" + entrance);
				}
			} else {
				return null;
			}
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Takes no lock itself; loadNew calls it while holding the write lock. A blank cid stores
	 * nothing.
	 */
	public void putItems(String cid, String areaId, ProductClipMetas clipPageMeta) {
		if (!StringUtils.isBlank(cid)) {
			if (StringUtils.isBlank(areaId))
				data.put(cid, clipPageMeta);
			else
				data.put(cid + "_" + areaId, clipPageMeta);
		}
	}

	/**
	 * 把数据填充到拼团
	 * 
	 * @param cid
	 *            频道id
	 * @param entrance
	 *            入口
	 * @param clipPageMeta
	 *            数据
	 */
	public void putGroupItems(String cid, String entrance, ProductClipMetas clipPageMeta) {
		if (!StringUtils.isBlank(cid)) {
			if (StringUtils.isBlank(entrance))
				data.put(cid, clipPageMeta);
			else
				data.put(cid + "_" + entrance, clipPageMeta);
		}
	}

	/**
	 * Appends the page after the cached cursor and returns the number of items that page held.
	 * With no cached page it loads the first page instead and returns 0. A negative getLongNext
	 * marks the end of the list, so nothing is fetched and 0 is returned.
	 */
	public int loadMore(String cid, String columnId, String source, String tagId,String keyword, String channelId) throws HttpException, ApiException {
		int result = 0;

		ProductClipMetas oldProductClip = getItems(cid, columnId);

		if (oldProductClip == null) {
			loadNew(cid, columnId, source, tagId, keyword, "0");
			result = oldProductClip != null ? oldProductClip.size() : 0;
		} else {
			if (oldProductClip.getLongNext() >= 0) {
				// The network call runs outside the lock, so readers are not blocked while it
				// waits.
				ProductClipMetas productClip = api.getProductClips(cid, columnId, source, oldProductClip.getNext(), tagId,keyword,channelId);

				try {
					rwLocker.writeLock().lock();
					// Re-read under the write lock because the entry may have been replaced or
					// cleared while the network call ran; a cleared entry drops the fetched page.
					ProductClipMetas pc = getItems(cid, columnId);
					if (pc == null) {
						return result;
					}

					// A page is merged if it has items or a non-blank next cursor, so an empty
					// page can still move the cursor forward. The whole combined list is then
					// filtered again and its headlines rebuilt.
					if (productClip != null && (productClip.size() > 0 || StringUtils.isNotBlank(productClip.getNext()))) {
						pc.getItems().addAll(productClip.getItems());
						pc.setNext(productClip.getNext());
						pc.setNextStatus(productClip.getNextStatus());
					}
					pc.filter();
					
					genHeadLineList(pc);

					if (productClip != null) {
						result = productClip.size();
					}

				} finally {
					rwLocker.writeLock().unlock();
				}
			}
		}
		return result;
	}

	/**
	 * Group counterpart of loadMore: it requests 20 items after the cached cursor and refilters
	 * with groupFilter.
	 */
	public int loadGroupMore(String cid, String entrance) throws HttpException, ApiException {
		int result = 0;

		ProductClipMetas oldProductClip = getGroupItems(cid, entrance);
		if (oldProductClip == null) {
			loadGroupNew(cid, entrance);
			result = oldProductClip != null ? oldProductClip.size() : 0;
		} else {
			if (oldProductClip.getLongNext() >= 0) {
				ProductClipMetas newProductClip = api.getGroupProductClips(cid, entrance, "20", oldProductClip.getNext());
				try {
					rwLocker.writeLock().lock();
					// Re-reads the entry under the write lock, so the append goes to whatever page
					// is cached at that moment.
					ProductClipMetas pc = getGroupItems(cid, entrance);

					if (newProductClip != null && (newProductClip.size() > 0 || StringUtils.isNotBlank(newProductClip.getNext()))) {
						pc.getItems().addAll(newProductClip.getItems());
						pc.setNext(newProductClip.getNext());
						pc.setNextStatus(newProductClip.getNextStatus());
					}
					pc.groupFilter();
					
					genHeadLineList(pc);
					
					if (newProductClip != null) {
						result = newProductClip.size();
					}
					
				} finally {
					rwLocker.writeLock().unlock();
				}
			}
		}

		return result;
	}

	/**
	 * Rebuilds the headline list from scratch on each call. A null source list yields an empty,
	 * non-null list.
	 */
	private void genHeadLineList(ProductClipMetas productClip) {
		List<HeadLineBvo> headlineList = productClip.getHeadline();
		ArrayList<HeadLine> headlineBuildedList = new ArrayList<HeadLine>();

		if (headlineList != null) {
			for (HeadLineBvo hl : headlineList) {
				headlineBuildedList.add(build(hl));
			}
		}
		productClip.setHeadlineBuilded(headlineBuildedList);
	}
	/**
	 * Copies the plain headline fields, then wraps the built article in a CardMetaAtom keyed by
	 * the article's item id. If building throws, the headline is returned without an atom.
	 */
	private HeadLine build(HeadLineBvo hl) {
		HeadLine hlb = new HeadLine();
		hlb.setItemId(hl.getItemId());
		hlb.setImageId(hl.getImageId());
		hlb.setTitle(hl.getTitle());
		hlb.setImageInfo(hl.getImageInfo());

		VoArticleDetail vo = hl.getArticle();
		try {
			Article articleMeta = ArticleBuilder.make(vo, articleAbstractTransform, htmlParserImpl,
					maxArticleImageWidthPixels);
			CardMetaAtom cardMetaAtom = new CardMetaAtom(articleMeta.getItemId(), articleMeta, null, 1);
			hlb.setAtom(cardMetaAtom);
		} catch (Exception e) {
		}
		return hlb;
	}
}
