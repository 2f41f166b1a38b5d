/*
 * Caches one StreetMeta per cid in a TreeMap guarded by a read-write lock. loadNew returns the
 * cached entry when it has products and the same sell flag; otherwise it fetches the first page,
 * filters it, recomputes product times, builds headline objects and caches a non-empty result.
 * loadMore fetches the page named by the cached next marker and appends it under the write lock.
 * Each headline gets an article card built from its article data; if that build fails, the
 * headline is kept without the card.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.ApiSource;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.HeadLineBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class StreetManager {
	public static final String		APP_STREET_TYPE_SELECTED	= "1";
	public static final String		APP_STREET_TYPE_GROUP		= "6";

	final ApiFacade					api;
	final ArticleAbstractTransform	articleAbstractTransform;
	final HtmlParserImpl			htmlParserImpl;
	final int						maxArticleImageWidthPixels;

	/**
	 * Keyed by cid; reads go through getItems under the read lock, and the write lock is held
	 * while an entry is stored or extended.
	 */
	final Map<String, StreetMeta>	data;
	ReentrantReadWriteLock			rwLocker	= new ReentrantReadWriteLock();


	public StreetManager(ApiFacade api, ArticleAbstractTransform articleAbstractTransform, HtmlParserImpl htmlParserImpl,
			int maxArticleImageWidthPixels) {
		data = new TreeMap<String, StreetMeta>();
		this.api = api;
		this.articleAbstractTransform = articleAbstractTransform;
		this.htmlParserImpl = htmlParserImpl;
		this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
	}

	/**
	 * Clears every entry without taking the lock, unlike clear(String).
	 */
	public void clear() {
		data.clear();
	}

	public void clear(String key) {
		try {
			rwLocker.writeLock().lock();
			if (!StringUtils.isBlank(key)) {
				data.remove(key);
			}
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public StreetMeta loadNew(String cid, String street_code, String street_type, boolean remote, ApiSource source, boolean isSell)
			throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException {
		StreetMeta street = getItems(cid);
		// A cached entry is reused only when its sell flag matches; for example, an entry cached
		// with isSell false is fetched again when isSell true is requested.
		if (street != null && street.getProducts() != null && street.getProducts().size() > 0 && street.isSell() == isSell) {
			return street;
		}
		if (remote) {
			street = api.fetchStreet(cid, "0", street_code, street_type, FetchPolicy.REMOTE_FIRST, source, isSell);
		} else {
			street = api.fetchStreet(cid, "0", street_code, street_type, FetchPolicy.LOCAL_FIRST, source, isSell);
		}
		// The fetched products are filtered and their times recomputed before headlines are built
		// and the entry is cached.
		street.filter();
		refreshClientTimes(street.getProducts());
		
		//生成 headline
		genHeadLineList(street);

		
		try {
			rwLocker.writeLock().lock();
			// Only a result with products is cached, so an empty street is fetched again on the
			// next call; the sell flag is stored for the match in the reuse check.
			if (street != null && street.getProducts() != null && street.getProducts().size() > 0) {
				street.setIsSell(isSell);
				putItems(cid, street);
			}
		} catch (Throwable e) {
		} finally {
			rwLocker.writeLock().unlock();
		}

		return street;
	}

	public StreetMeta getItems(String key) {
		try {
			rwLocker.readLock().lock();
			if (StringUtils.isBlank(key)) {
				return null;
			}
			return data.get(key);
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Takes no lock itself; loadNew calls it while holding the write lock.
	 */
	public void putItems(String key, StreetMeta result) {
		if (!StringUtils.isBlank(key)) {
			data.put(key, result);
		}
	}

	/**
	 * With nothing cached, this runs loadNew and returns 0, because street still holds the null
	 * value read before loading.
	 */
	public int loadMore(String cid, String street_code, String street_type, ApiSource source, boolean isSell) throws NetworkException, IOException,
			GetClipFailedException, ApiException, HttpException {
		StreetMeta street = getItems(cid);
		if (street == null) {
			loadNew(cid, street_code, street_type, true, source, isSell);
			return (street != null && street.getProducts() != null ? street.getProducts().size() : 0);
		}

		int result = 0;

		// A next value above zero means more pages exist; otherwise nothing is fetched and 0 is
		// returned.
		if (street.getLongNext() > 0) {
			StreetMeta more = api.fetchStreet(cid, street.getNext(), street_code, street_type, FetchPolicy.REMOTE_ONLY, source, isSell);
			try {
				rwLocker.writeLock().lock();
				// The page is merged when it has products or a non-blank next marker. The return
				// value is the total product count after filtering, not the size of the new page.
				if (more != null && (more.getProducts() != null && more.getProducts().size() > 0 || StringUtils.isNotBlank(more.getNext()))) {
					refreshClientTimes(more.getProducts());
					if (more.getProducts() != null) {
						street.getProducts().addAll(more.getProducts());
					}
					street.setNext(more.getNext());
				}
				street.filter();
				if (street != null && street.getProducts() != null) {
					result = street.getProducts().size();
				}
			} finally {
				rwLocker.writeLock().unlock();
			}
		}

		return result;
	}

	/**
	 * Counts each group or rush product's start and close from the seconds the server sent, as
	 * the product's own loader does.
	 */
	private static void refreshClientTimes(List<OrderProductMeta> products) {
		if (products != null) {
			for (OrderProductMeta product : products) {
				product.reFreshClientStartTime();
				product.reFreshClientEndTime();
			}
		}
	}

	/**
	 * 生成headline列表
	 * 
	 * @param street
	 */
	private void genHeadLineList(StreetMeta street) {
		// Builds one HeadLine per server entry and stores an empty list when there are none.
		List<HeadLineBvo> hlList = street.getHl();
		ArrayList<HeadLine> list = new ArrayList<HeadLine>();
		if (hlList != null) {
			for (HeadLineBvo bvo : hlList) {
				list.add(build(bvo));
			}
		}
		street.setHeadlineBuilded(list);
	}

	private HeadLine build(HeadLineBvo bvo) {
		HeadLine headline = new HeadLine();
		headline.setItemId(bvo.getItemId());
		headline.setImageId(bvo.getImageId());
		headline.setTitle(bvo.getTitle());
		headline.setImageInfo(bvo.getImageInfo());
		VoArticleDetail vo = bvo.getArticle();
		// A failed article build is ignored, so the headline is kept without a card.
		try {
			Article article = ArticleBuilder.make(vo, articleAbstractTransform, htmlParserImpl, maxArticleImageWidthPixels);
			headline.setAtom(new CardMetaAtom(article.getItemId(), article, null, 1));
		} catch (Exception ignore) {
		}

		return headline;
	}
	
	/**
	 * Returns the columns of the cached street for the key, or null when nothing is cached.
	 */
	public List<ClipMeta> getStreetClips(String key) {
		StreetMeta meta = getItems(key);
		return (meta != null ? meta.getColumns() : null);
	}
}
