/*
 * Keeps two caches of grab-article pages, each a TreeMap keyed by a type string with its own
 * read-write lock: the user's own grabs and the grab clip list. The load-new methods return a
 * cached non-empty page or fetch the first page, convert each ArticleBvo into an Article with
 * ArticleBuilder, and store the result. The load-more methods fetch the page after the cached next
 * cursor and append it to the cached object. Lookups take the read lock; the put methods take none
 * and are called here only under the write lock. Winner, barrage and subscribe calls are forwarded
 * to ApiFacade.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMetas;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * <p>
 * 我的抓取管理
 * 
 */
public class MyGrabManager {

	/**
	 * The two my-grab type keys; clear() removes only these entries from the my-grab cache and
	 * leaves the grab clip cache untouched.
	 */
	public static final String MY_GRAB_TYPE_CREATE = "0";
	public static final String MY_GRAB_TYPE_ATTEND = "1";
	public static final String GRAB_LIST_TYPE_DOING = "0";
	public static final String GRAB_LIST_TYPE_ONLINE = "1";
	public static final String GRAB_LIST_TYPE_DOING_OR_ONLINE = "2";

	/**
	 * Separate locks let the my-grab and grab clip caches be read and updated independently.
	 */
	ReentrantReadWriteLock grabClipLocker = new ReentrantReadWriteLock();
	ReentrantReadWriteLock myGrabLocker = new ReentrantReadWriteLock();

	final Map<String, GrabArticleMetas> grabClipData = new TreeMap<String, GrabArticleMetas>();
	private Map<String, GrabArticleMetas> myGrabData = new TreeMap<String, GrabArticleMetas>();
	private HtmlParserImpl htmlParserImpl;
	private int maxArticleImageWidthPixels;
	CardMetaBuilder cardMetaBuilder;
	ApiFacade zhiyueApi;

	public MyGrabManager(HtmlParserImpl parser,
			int maxArticleImageWidthPixels,
			final CardMetaBuilder cardMetaBuilder, boolean ad,
			ApiFacade zhiyueApi) {

		this.htmlParserImpl = parser;
		this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
		this.cardMetaBuilder = cardMetaBuilder;
		this.zhiyueApi = zhiyueApi;

	}

	public void clearMyGrab(String type) {
		myGrabLocker.writeLock().lock();
		try {
			// A blank key is ignored; the early return still runs the finally block, so the lock
			// is released.
			if (StringUtils.isBlank(type))
				return;
			myGrabData.remove(type);
		} finally {
			myGrabLocker.writeLock().unlock();
		}
	}

	public void clearGrabClip(String type) {
		grabClipLocker.writeLock().lock();
		try {
			if (StringUtils.isBlank(type))
				return;
			grabClipData.remove(type);
		} finally {
			grabClipLocker.writeLock().unlock();
		}
	}

	public void clear() {
		clearMyGrab(MY_GRAB_TYPE_CREATE);
		clearMyGrab(MY_GRAB_TYPE_ATTEND);
	}

	public GrabArticleMetas loadMyGrabNew(String type, String planTypeFilter)
			throws HttpException, ApiException {
		// The cache is read under the read lock and released, the fetch runs with no lock held,
		// and the write lock is taken only to store the result.
		GrabArticleMetas metas = getMyGrabMetas(type);

		if (metas == null || metas.size() <= 0) {

			// The second argument is the start cursor; loadMyGrabMore passes the cached next value
			// there for later pages.
			GrabResultMeta resultMeta = zhiyueApi
					.getMyGrabs(type, "0", planTypeFilter);
			List<ArticleBvo> articles = resultMeta.getData().getItems();
			List<Article> items = new ArrayList<Article>();

			for (ArticleBvo a : articles) {
				if (a == null) {
					continue;
				}

				// Client start and end times are refreshed on each source item before it is
				// converted.
				a.refreshClientEndTime();
				a.refreshClientStartTime();

				try {
					Article item = ArticleBuilder.make(a, null, htmlParserImpl,
							maxArticleImageWidthPixels);
					items.add(item);
				} catch (Exception e) {
					EventReporter.logArticleMakeFailed(a.getId(), e);
				}
			}
			metas = new GrabArticleMetas();
			metas.setItems(items);
			metas.setNext(resultMeta.getData().getNext());
			try {

				myGrabLocker.writeLock().lock();
				// A page with no converted articles is returned but not cached, so the next call
				// fetches again.
				if (metas != null && metas.size() > 0) {
					putMyGrabMetas(type, metas);
				}
			} catch (Throwable e) {
				// caching failures are ignored; the loaded page is still returned
			} finally {
				myGrabLocker.writeLock().unlock();
			}
		}

		return metas;
	}

	/**
	 * 我的抓取加载更多
	 */
	public int loadMyGrabMore(String type, String planTypeFilter)
			throws HttpException, ApiException {

		int count = 0;
		GrabArticleMetas metas = getMyGrabMetas(type);
		// A missing or empty cache entry turns this call into a first-page load that returns that
		// page's size.
		if (metas == null || metas.size() <= 0) {
			metas = loadMyGrabNew(type, planTypeFilter);
			count = (metas != null) ? metas.size() : 0;
		} else {

			// next指下一页索引,如果next < 0 则说明没有下一页了 直接返回
			if (metas.getLongNext() >= 0) {
				List<Article> items = new ArrayList<Article>();
				// The request passes the cached cursor where loadMyGrabNew passes "0".
				GrabResultMeta resultMeta = zhiyueApi.getMyGrabs(type, metas.getNext(),
						planTypeFilter);
				List<ArticleBvo> articles = resultMeta.getData().getItems();
				for (ArticleBvo a : articles) {
					if (a == null) {
						continue;
					}

					a.refreshClientEndTime();
					a.refreshClientStartTime();

					try {
						Article item = ArticleBuilder.make(a, null,
								htmlParserImpl, maxArticleImageWidthPixels);
						items.add(item);
					} catch (Exception e) {
						EventReporter.logArticleMakeFailed(a.getId(), e);
					}
				}
				try {
					myGrabLocker.writeLock().lock();
					// Items are appended and the cursor moved only when the response has entries
					// or a non-blank next; otherwise the cached page and its cursor stay as they
					// were.
					if (resultMeta != null
							&& (resultMeta.size() > 0 || StringUtils
									.isNotBlank(resultMeta.getData().getNext()))) {
						metas.getItems().addAll(items);
						metas.setNext(resultMeta.getData().getNext());
					}
					if (resultMeta != null) {
						// The count comes from resultMeta.size(), not from the list of converted
						// articles.
						count = resultMeta.size();
					}
				} finally {
					myGrabLocker.writeLock().unlock();
				}
			}
		}
		return count;
	}

	public GrabArticleMetas getMyGrabMetas(String type) {
		try {
			myGrabLocker.readLock().lock();
			if (StringUtils.isBlank(type))
				return null;
			return myGrabData.get(type);
		} finally {
			myGrabLocker.readLock().unlock();
		}
	}

	/**
	 * Takes no lock of its own; in this class it is called only while myGrabLocker's write lock is
	 * held. Blank types are dropped.
	 */
	public void putMyGrabMetas(String type, GrabArticleMetas metas) {
		if (StringUtils.isBlank(type))
			return;
		myGrabData.put(type, metas);
	}

	public GrabArticleMetas loadGrabClipNew(String type) throws HttpException,
			ApiException {
		GrabArticleMetas metas = getGrabClipMetas(type);
		if (metas == null || metas.size() <= 0) {
			// The fixed "20" is sent with every clip request and "0" is the cursor for the first
			// page; loadGrabClipMore sends the cached next cursor in its place.
			GrabResultMeta resultMeta = zhiyueApi.getGrabClip(
					type, "20", "0");
			List<ArticleBvo> articles = resultMeta.getData().getItems();
			List<Article> items = new ArrayList<Article>();

			for (ArticleBvo a : articles) {
				if (a == null) {
					continue;
				}

				a.refreshClientEndTime();
				a.refreshClientStartTime();

				try {
					Article item = ArticleBuilder.make(a, null, htmlParserImpl,
							maxArticleImageWidthPixels);
					items.add(item);
				} catch (Exception e) {
					EventReporter.logArticleMakeFailed(a.getId(), e);
				}
			}
			metas = new GrabArticleMetas();
			metas.setItems(items);
			metas.setNext(resultMeta.getData().getNext());
            try {
                grabClipLocker.writeLock().lock();
                if (metas != null && metas.size() > 0) {
                    putGrabClipMetas(type, metas);
                }
            } catch (Throwable e) {
                // caching failures are ignored; the loaded page is still returned
            } finally {
                grabClipLocker.writeLock().unlock();
            }
		}
		return metas;
	}

	public VoActionResult grabSubscribe(String plan)
			throws HttpException, ApiException {
		return zhiyueApi.grabSubscribe(plan);
	}

	public GrabArticleMetas getGrabClipMetas(String type) {
		try {
			grabClipLocker.readLock().lock();
			if (StringUtils.isBlank(type))
				return null;
			return grabClipData.get(type);
		} finally {
			grabClipLocker.readLock().unlock();
		}
	}

	/**
	 * Like putMyGrabMetas it takes no lock; loadGrabClipNew calls it under grabClipLocker's write
	 * lock.
	 */
	public void putGrabClipMetas(String type, GrabArticleMetas metas) {
		if (StringUtils.isBlank(type))
			return;
		grabClipData.put(type, metas);
	}

	/**
	 * 抓取列表加载更多
	 */
	public int loadGrabClipMore(String type) throws HttpException, ApiException {

		int count = 0;
		GrabArticleMetas metas = getGrabClipMetas(type);
		// Follows loadMyGrabMore for the clip cache: no cached page means a first-page load, and a
		// negative cursor means no request and a count of 0.
		if (metas == null || metas.size() <= 0) {
			metas = loadGrabClipNew(type);
			count = (metas != null) ? metas.size() : 0;
		} else {
			// next指下一页索引,如果next < 0 则说明没有下一页了 直接返回
			if (metas.getLongNext() >= 0) {
				List<Article> items = new ArrayList<Article>();
				GrabResultMeta resultMeta = zhiyueApi.getGrabClip(type, "20",
						metas.getNext());
				List<ArticleBvo> articles = resultMeta.getData().getItems();
				for (ArticleBvo a : articles) {
					if (a == null) {
						continue;
					}

					a.refreshClientEndTime();
					a.refreshClientStartTime();

					try {
						Article item = ArticleBuilder.make(a, null,
								htmlParserImpl, maxArticleImageWidthPixels);
						items.add(item);
					} catch (Exception e) {
						EventReporter.logArticleMakeFailed(a.getId(), e);
					}
				}
				try {
					grabClipLocker.writeLock().lock();
					// Appending happens only when the response has entries or a non-blank next
					// cursor.
					if (resultMeta != null
							&& (resultMeta.size() > 0 || StringUtils
									.isNotBlank(resultMeta.getData().getNext()))) {

						metas.getItems().addAll(items);
						metas.setNext(resultMeta.getData().getNext());
					}
					if (resultMeta != null) {
						count = resultMeta.size();
					}
				} finally {
					grabClipLocker.writeLock().unlock();
				}
			}
		}
		return count;
	}

	/**
	 * 得到用户中奖记录
	 */
	public GrabWinnerMetas getGrabWinners(String planId) {
		// Any exception from the API is swallowed, so a null result means either no data or a
		// failed request.
		GrabWinnerMetas winnerMetas = null;
		try {
			winnerMetas = zhiyueApi.getGrabWinners(planId);
		} catch (Exception e) {

		}
		return winnerMetas;
	}

	/**
	 * 得到中奖的数据信息
	 */
	public GrabBarrageMeta getGrabBarrageData(String planId)
			throws HttpException, ApiException {
		return zhiyueApi.getGrabBarrageData(planId);
	}

}
