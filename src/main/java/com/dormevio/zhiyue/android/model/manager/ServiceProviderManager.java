/*
 * Fetches service-provider data through ApiFacade and keeps in-memory caches, page by page, of
 * four kinds of list: one provider's products, the provider list, product lists keyed by type, and
 * a single review list. Simple lookups such as getTheme or getProduct go straight to the API and
 * are not cached. Each cached list follows the same pattern. A loadFirst method returns the cached
 * list if it has items; otherwise it requests page firstPageIndex of countPerPage items and caches
 * a non-empty result. A loadMore method requests the page after the cached page's current page
 * while that page reports more, appends the items in place under a write lock, and returns how
 * many were added. A clear method drops a cache so the next loadFirst fetches again.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ThemeApp;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * 
 * @ClassName: ServiceProviderManager
 * @Description: 服务商管理
 *
 */
public class ServiceProviderManager {
	/**
	 * All remote calls go through this facade, set once in the constructor.
	 */
	ApiFacade zhiyueApi;
	/**
	 * Cached provider list, read and written under providerRwLocker; replaced by putProvidersItem
	 * and grown in place by loadMoreProviders.
	 */
	ProviderMetas providerMetas;
	/**
	 * Product list of the single provider named by currentProviderId; caching another provider's
	 * products replaces it.
	 */
	ProductMetas providerProductMetas;
	/**
	 * One review list shared by both loader pairs, so whichever of loadFirstProductReviews or
	 * loadFirstReviews fills it first also answers the other until clearReviews runs.
	 */
	ReviewMetas reviewMetas;

	/**
	 * Guards providerProductMetas with currentProviderId, and productMetasMap, in their get, put
	 * and loadMore paths.
	 */
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	ReentrantReadWriteLock providerRwLocker = new ReentrantReadWriteLock();
	ReentrantReadWriteLock reviewRwLocker = new ReentrantReadWriteLock();

	/**
	 * Keys are ProductType values; TreeMap has no locking of its own, so reads and writes here go
	 * through rwLocker.
	 */
	final Map<String, ProductMetas> productMetasMap = new TreeMap<String, ProductMetas>();

	/**
	 * Page number sent for the first request; loadMore methods then ask for cur_page + 1 of the
	 * cached page, with countPerPage items per request.
	 */
	int firstPageIndex = 0;
	int countPerPage = 20;

	/**
	 * The value string is both the productMetasMap key and the type sent to listProducts, so
	 * changing it through setValue changes the key for every user of that constant.
	 */
	public enum ProductType {
		SERVICE("SERVICE");

		private String value;

		ProductType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	public ServiceProviderManager(ApiFacade zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
	}

	public ThemeApp getTheme(String stype) throws HttpException, ApiException {
		return this.zhiyueApi.getTheme(stype);
	}

	/**
	 * Sends the application's app id along with the provider id and returns the API's string
	 * unchanged.
	 */
	public String addProviderCalls(String sp_id)
			throws HttpException, ApiException {
		return this.zhiyueApi.addProviderCalls(sp_id , ZhiyueApplication.getInstance().getAppId());
	}

	public ProductMetas listRecommendedProducts(String scategory_id,
			String location, String stype) throws HttpException, ApiException {
		return this.zhiyueApi.listRecommendedProducts(
				scategory_id, location, stype);
	}

	public ServiceCategoryMetas listCategories(String parentId, int parentLevel,
			String stype) throws HttpException, ApiException {
		return this.zhiyueApi.listCategories(parentId, parentLevel, stype);
	}

	public ServiceCategoryRespMeta getCategory(String categoryId)
			throws HttpException, ApiException {
		return this.zhiyueApi.getCategory(categoryId);
	}

	public ProviderRespMeta getProvider(String providerId, String stype)
			throws HttpException, ApiException {
		return this.zhiyueApi.getProvider(providerId, stype);
	}

	public ServiceCategoryMetas listProviderCategories(String providerId,
			String stype) throws HttpException, ApiException {
		return this.zhiyueApi.listProviderCategories(providerId,
				stype);
	}

	/**
	 * Provider id that providerProductMetas belongs to; set to "" by clearProviderProductsItem.
	 */
	String currentProviderId;

	/**
	 * Returns the cached list only when it exists and providerId matches currentProviderId;
	 * otherwise null, so asking for another provider makes loadFirstProviderProducts fetch again.
	 */
	public ProductMetas getProviderProductsItem(String providerId) {
		ProductMetas retData = null;
		if (null != providerProductMetas
				&& StringUtils.equals(currentProviderId, providerId)) {
			try {
				rwLocker.readLock().lock();
				retData = providerProductMetas;
			} finally {
				rwLocker.readLock().unlock();
			}
		}
		return retData;
	}

	/**
	 * Keeps one provider at a time: storing a new list drops the previous provider's list and
	 * records the new owner.
	 */
	private void putProviderProductsItem(String providerId,
			ProductMetas productMetas) {
		if (productMetasMap != null) {
			try {
				rwLocker.writeLock().lock();
				providerProductMetas = productMetas;
				currentProviderId = providerId;
			} finally {
				rwLocker.writeLock().unlock();
			}
		}
	}
	
	/**
	 * Afterwards getProviderProductsItem returns null for every id until a list is cached again.
	 */
	public void clearProviderProductsItem(){
		providerRwLocker.writeLock().lock();
		providerProductMetas = null;
		currentProviderId = "";
		providerRwLocker.writeLock().unlock();
	}

	/**
	 * The cache key is only the provider id; scategory_id, sfacets and pri are not checked, so
	 * call clearProviderProductsItem before reloading the same provider with other filters.
	 */
	public ProductMetas loadFirstProviderProducts(String providerId,
			String scategory_id, String sfacets, int pri)
			throws HttpException, ApiException {
		ProductMetas itemData = getProviderProductsItem(providerId);
		if (null == itemData || itemData.size() <= 0) {
			itemData = this.zhiyueApi
					.listProviderProducts(providerId, scategory_id, firstPageIndex, countPerPage, sfacets,
							pri);
			// Null or empty results are not cached, so the next call asks the API again.
			if (null != itemData && itemData.size() > 0) {
				putProviderProductsItem(providerId, itemData);
			}
		}
		return itemData;
	}

	/**
	 * For example, if the cached page has cur_page 2 and hasMore is true, this requests page 3; if
	 * 20 items come back they are appended and 20 is returned. It returns 0 when there is no more
	 * data or the next page is empty.
	 */
	public int loadMoreProviderProducts(String providerId,
			String scategory_id, String sfacets, int pri)
			throws HttpException, ApiException {
		ProductMetas itemData = getProviderProductsItem(providerId);
		int reminderCount = firstPageIndex;
		int retFacts = 0;
		if (null != itemData && itemData.size() > 0 && null != itemData.getPage()) {
			reminderCount = itemData.getPage().getCur_page();
			if (itemData.getPage().hasMore()) {
				ProductMetas tempData = this.zhiyueApi
						.listProviderProducts(providerId, scategory_id, reminderCount + 1, countPerPage,
								sfacets, pri);
				if (null != tempData && tempData.size() > 0) {
					try {
						rwLocker.writeLock().lock();
						// Items are appended to the cached object itself, so a caller already
						// holding it sees them; replacing the page info moves the next request on
						// by one page.
						itemData.getData().addAll(tempData.getData());
						itemData.setPage(tempData.getPage());
						retFacts = tempData.size();
					} finally {
						rwLocker.writeLock().unlock();
					}
				}
			}
		}else{
			// With no usable cache, the first page is loaded instead, and its size is the count
			// returned.
			ProductMetas tempData = loadFirstProviderProducts(providerId, scategory_id, sfacets, pri);
			retFacts = (null != tempData) ? tempData.size() : 0;
		}
		return retFacts;
	}

	public ProviderMetas getProvidersItem() {
		try {
			providerRwLocker.readLock().lock();
			return providerMetas;
		} finally {
			providerRwLocker.readLock().unlock();
		}
	}

	private void putProvidersItem(ProviderMetas providerMetas) {
		if (productMetasMap != null) {
			try {
				providerRwLocker.writeLock().lock();
				this.providerMetas = providerMetas;
			} finally {
				providerRwLocker.writeLock().unlock();
			}
		}
	}

	/**
	 * A non-empty cached list is returned whatever stype, category, location or criteria are
	 * passed, so clearProviders must run before a load with different filters.
	 */
	public ProviderMetas loadFirstProviders(String stype,
			String scategory_id, String location, String sfacets, int pri,
			String scriteria, String riders_lng_lat) throws HttpException,
			ApiException {
		ProviderMetas itemData = getProvidersItem();
		if (null == itemData || itemData.size() <= 0) {

			itemData = this.zhiyueApi.listProviders(stype,
					scategory_id, location, firstPageIndex, countPerPage,
					sfacets, pri, scriteria, riders_lng_lat);
			if (null != itemData && itemData.size() > 0) {
				putProvidersItem(itemData);
			}
		}
		return itemData;
	}

	public int loadMoreProviders(String stype,
			String scategory_id, String location, String sfacets, int pri,
			String scriteria, String riders_lng_lat) throws HttpException,
			ApiException {
		ProviderMetas itemData = getProvidersItem();
		int reminderCount = this.firstPageIndex;
		int retFacts = 0;
		// A cached list without page info counts as no cache, because the next page number cannot
		// be worked out.
		if (null == itemData || itemData.size() <= 0 || null == itemData.getPage()) {
			ProviderMetas tempData = loadFirstProviders(stype, scategory_id, location, sfacets, pri, scriteria, riders_lng_lat);
			retFacts = (null != tempData) ? tempData.size() : 0;
		} else {
			// The cached page's current page drives the request: cur_page 0 leads to page 1.
			reminderCount = itemData.getPage().getCur_page();
			if (itemData.getPage().hasMore()) {
				ProviderMetas tempData = this.zhiyueApi
						.listProviders(stype, scategory_id, location,
								reminderCount + 1, countPerPage, sfacets, pri,
								scriteria, riders_lng_lat);
				if (null != tempData && tempData.size() > 0) {
					try {
						providerRwLocker.writeLock().lock();
						itemData.getData().addAll(tempData.getData());
						itemData.setPage(tempData.getPage());
						retFacts = tempData.size();
					} finally {
						providerRwLocker.writeLock().unlock();
					}
				}
			}
		}
		return retFacts;
	}

	/**
	 * The next loadFirstProviders or loadMoreProviders then fetches page firstPageIndex again.
	 */
	public void clearProviders() {
		providerRwLocker.writeLock().lock();
		providerMetas = null;
		providerRwLocker.writeLock().unlock();
	}

	public ProductRespMeta getProduct(String productId, String stype)
			throws HttpException, ApiException {
		return this.zhiyueApi.getProduct(productId, stype);
	}

	/**
	 * Returns null when nothing is cached for this type.
	 */
	public ProductMetas getProductsItem(ProductType productType) {
		if (null == productMetasMap) {
			return null;
		} else {
			try {
				rwLocker.readLock().lock();
				return productMetasMap.get(productType.getValue());
			} finally {
				rwLocker.readLock().unlock();
			}
		}
	}

	/**
	 * Overwrites any list already stored for this type.
	 */
	private void putProductsItem(ProductType productType,
			ProductMetas productMetas) {
		if (productMetasMap != null) {
			try {
				rwLocker.writeLock().lock();
				productMetasMap.put(productType.getValue(), productMetas);
			} finally {
				rwLocker.writeLock().unlock();
			}
		}
	}

	/**
	 * The cache is keyed only by product type, so parentId, categoryId and stype do not select a
	 * different entry; use clearProducts before a load with other values.
	 */
	public ProductMetas loadFirstProducts(String parentId,
			ProductType productType,
			String categoryId,
			int pri, String stype) throws HttpException, ApiException {
		ProductMetas itemData = getProductsItem(productType);
		if (null == itemData || itemData.size() <= 0) {
			itemData = this.zhiyueApi.listProducts(parentId,
					productType.getValue(), firstPageIndex, countPerPage,
					categoryId, pri, stype);
			if (null != itemData && itemData.size() > 0) {
				putProductsItem(productType, itemData);
			}
		}
		return itemData;
	}

	/**
	 * Same paging as loadMoreProviderProducts, but on the list cached for productType under
	 * rwLocker.
	 */
	public int loadMoreProducts(String parentId, ProductType productType,
			String categoryId, int pri, String stype)
			throws HttpException, ApiException {
		ProductMetas itemData = getProductsItem(productType);
		int reminderCount = firstPageIndex;
		int retFacts = 0;
		if (null != itemData && itemData.size() > 0 && null != itemData.getPage()) {
			reminderCount = itemData.getPage().getCur_page();
			if (itemData.getPage().hasMore()) {
				ProductMetas tempData = this.zhiyueApi.listProducts(
						parentId, productType.getValue(), reminderCount + 1,
						countPerPage, categoryId, pri, stype);
				if (null != tempData && tempData.size() > 0) {
					try {
						rwLocker.writeLock().lock();
						itemData.getData().addAll(tempData.getData());
						itemData.setPage(tempData.getPage());
						retFacts = tempData.size();
					} finally {
						rwLocker.writeLock().unlock();
					}
				}
			}
		} else {
			ProductMetas tempData = loadFirstProducts(parentId, productType,
					categoryId, pri, stype);
			retFacts = (null != tempData) ? tempData.size() : 0;
		}
		return retFacts;
	}

	/**
	 * Removes only this type's entry; lists for other types stay cached.
	 */
	public void clearProducts(ProductType type) {
		rwLocker.writeLock().lock();
		if (null != productMetasMap){
			productMetasMap.remove(type.getValue());
		}
		rwLocker.writeLock().unlock();
	}

	public ReviewMetas getReviewsItem() {
		try {
			reviewRwLocker.readLock().lock();
			return reviewMetas;
		} finally {
			reviewRwLocker.readLock().unlock();
		}
	}

	/**
	 * A null list is ignored, so clearing must go through clearReviews.
	 */
	private void putReviewsItem(ReviewMetas reviewMetas) {
		if (null != reviewMetas) {
			try {
				reviewRwLocker.writeLock().lock();
				this.reviewMetas = reviewMetas;
			} finally {
				reviewRwLocker.writeLock().unlock();
			}
		}
	}

	/**
	 * If reviews from another product, or from loadFirstReviews, are already cached and non-empty,
	 * those are returned without a request; clearReviews must run before switching.
	 */
	public ReviewMetas loadFirstProductReviews(String product_id, String level, int pri,
			String stype) throws HttpException, ApiException {
		ReviewMetas itemData = getReviewsItem();
		if (null == itemData || itemData.size() <= 0) {
			itemData = this.zhiyueApi.listProductReviews(product_id,
					firstPageIndex, countPerPage, level, pri, stype);
			if (null != itemData && itemData.size() > 0) {
				putReviewsItem(itemData);
			}
		}
		return itemData;
	}

	/**
	 * Appends the next page of the shared review list, or loads the first page when nothing usable
	 * is cached.
	 */
	public int loadMoreProductReviews(String product_id, String level, int pri,
			String stype) throws HttpException, ApiException {
		ReviewMetas itemData = getReviewsItem();
		int reminderCount = firstPageIndex;
		int retFacts = 0;
		if (null != itemData && itemData.size() > 0 && null != itemData.getPage()) {
			reminderCount = itemData.getPage().getCur_page();
			if (itemData.getPage().hasMore()) {
				ReviewMetas tempData = this.zhiyueApi.listProductReviews(
						product_id, reminderCount + 1, countPerPage, level, pri,
						stype);
				if (null != tempData && tempData.size() > 0) {
					try {
						reviewRwLocker.writeLock().lock();
						itemData.getData().addAll(tempData.getData());
						itemData.setPage(tempData.getPage());
						retFacts = tempData.size();
					} finally {
						reviewRwLocker.writeLock().unlock();
					}
				}
			}
		}else{
			ReviewMetas tempData = loadFirstProductReviews(product_id, level, pri, stype);
			retFacts = (null != tempData) ? tempData.size() : 0;
		}
		return retFacts;
	}

	public void clearReviews() {
		reviewRwLocker.writeLock().lock();
		reviewMetas = null;
		reviewRwLocker.writeLock().unlock();
	}

	/**
	 * Shares the cached review list with loadFirstProductReviews, so the same clearReviews rule
	 * applies before switching provider or product.
	 */
	public ReviewMetas loadFirstReviews(String providerId, String productId,
			String stype, int pri, String level) throws HttpException,
			ApiException {
		ReviewMetas itemData = getReviewsItem();
		if (null == itemData || itemData.size() <= 0) {

			itemData = this.zhiyueApi.listReviews(providerId, productId,
					firstPageIndex, countPerPage, stype, pri, level);
			if (null != itemData && itemData.size() > 0) {
				putReviewsItem(itemData);
			}
		}
		return itemData;
	}

	/**
	 * Same paging as loadMoreProductReviews, using listReviews for the next page.
	 */
	public int loadMoreReviews(String providerId, String productId,
			String stype, int pri, String level) throws HttpException,
			ApiException {
		ReviewMetas itemData = getReviewsItem();
		int reminderCount = firstPageIndex;
		int retFacts = 0;
		if (null != itemData && itemData.size() > 0 && null != itemData.getPage()) {
			reminderCount = itemData.getPage().getCur_page();
			if (itemData.getPage().hasMore()) {
				ReviewMetas tempData = this.zhiyueApi
						.listReviews(providerId, productId, reminderCount + 1, countPerPage,
								stype, pri, level);
				if (null != tempData && tempData.size() > 0) {
					try {
						reviewRwLocker.writeLock().lock();
						itemData.getData().addAll(tempData.getData());
						itemData.setPage(tempData.getPage());
						retFacts = tempData.size();
					} finally {
						reviewRwLocker.writeLock().unlock();
					}
				}
			}
		}else{
			ReviewMetas tempData = loadFirstReviews(providerId, productId, stype, pri, level);
			retFacts = (null != tempData) ? tempData.size() : 0;
		}
		return retFacts;
	}
}
