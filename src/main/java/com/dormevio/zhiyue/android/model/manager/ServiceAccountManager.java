/*
 * Wraps an ApiFacade for the service-account screens. Most methods forward one call to it and
 * return its result, passing on its exceptions. Four paged lists (own products, received orders,
 * the user's orders and reviews) are cached in fields, each guarded by its own read-write lock.
 * Each list follows the same order: loadFirst fetches the first page when the cache is empty,
 * loadMore appends the next page, and clear drops the cache so the next load fetches again. The
 * address hierarchy (provinces, cities, areas) is fetched once by addressesAreas and then read
 * through the three getters.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AccountMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressAreaMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AreaMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanLikeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProviderCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ZoneMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * All caches live in the instance, so callers sharing one manager share the lists; the address
 * fields have no lock, unlike the four paged caches.
 */
public class ServiceAccountManager {

	/**
	 * Set once by the constructor and used for every network call; the constructor does not check
	 * it for null.
	 */
	ApiFacade zhiyueApi;
	/**
	 * 当前标识
	 */
	int firstPageIndex = 0;// 初始化为0就可以了
	/**
	 * Page size sent with each cached paged request; listFavors passes its own literal 20 instead.
	 */
	int countPerPage = 20; // 每页20个记录
	/**
	 * Country id sent to getAddressAreas, and only when the province list is still empty.
	 */
	String defaultCountryId = "44";
	// 订单
	OrderDetailMetas orderDetailMetas;
	/**
	 * Guards both the orderDetailMetas reference and appends to its data list in
	 * loadMoreOrderDetailMetas; the getter hands out the stored object itself.
	 */
	ReentrantReadWriteLock orderDetailRwLocker = new ReentrantReadWriteLock();
	// 产品
	ProductMetas productMetas;
	ReentrantReadWriteLock productMetasRwLocker = new ReentrantReadWriteLock();
	// 商家订单
	OrderDetailMetas inOrderDetailMetas;
	ReentrantReadWriteLock inOrderDetailRwLocker = new ReentrantReadWriteLock();
	// 点评
	ReviewMetas reviewMetas;
	ReentrantReadWriteLock reviewMetasRwLocker = new ReentrantReadWriteLock();
	// 地址
	ArrayList<IdNameMeta> provinceList;
	/**
	 * Keyed by zone id, holding the cities whose parent is that zone; stays null until
	 * addressesAreas meets its first such city.
	 */
	TreeMap<String, ArrayList<IdNameMeta>> cityListMap;
	/**
	 * Keyed by the parent id of every area whose parent is not a zone, so each key is a city id in
	 * practice; created lazily like cityListMap.
	 */
	TreeMap<String, ArrayList<IdNameMeta>> areaListMap;

	public ServiceAccountManager(ApiFacade paraApi) {
		zhiyueApi = paraApi;
	}

	// ******** 用户收藏 *******************
	public CanFavorMeta productsCanFavor(String pid) throws HttpException,
			ApiException {
		// Like the other one-line methods here, this goes straight to the API each time with no
		// caching and no checks on its argument.
		return zhiyueApi.productsCanFavor(pid);
	}

	public ActionMessage productsDoFavor(String pid) throws HttpException,
			ApiException {
		return zhiyueApi.productsDoFavor(pid);
	}

	public ActionMessage productsUndoFavor(String pid) throws HttpException,
			ApiException {
		return zhiyueApi.productsUndoFavor(pid);
	}

	public ActionMessage accountFavorsInvalid() throws HttpException,
			ApiException {
		return zhiyueApi.accountFavorsInvalid();
	}

	// ************* 供应商信息 *******************
	public ActionMessage updateProvider(ProviderMeta meta)
			throws HttpException, ApiException {
		return zhiyueApi.updateProvider(meta);
	}

	public ProviderRespMeta getProvider(String accountId) throws HttpException,
			ApiException {
		return zhiyueApi.getProvider(accountId);
	}

	public ActionMessage modifyProvider(Object accountId) throws HttpException,
			ApiException {
		return zhiyueApi.modifyProvider(accountId);
	}

	public ActionMessage saveRadius(String radius) throws HttpException,
			ApiException {
		return zhiyueApi.saveRadius(radius);
	}

	public AccountMeta getAccount() throws HttpException, ApiException {
		return zhiyueApi.getAccount();
	}

	public ActionMessage createProviderCategory(CreateProviderCategoryMeta meta)
			throws HttpException, ApiException {
		return zhiyueApi.createProviderCategory(meta);
	}

	public ActionMessage deleteProviderCategory(String pid)
			throws HttpException, ApiException {
		return zhiyueApi.deleteProviderCategory(pid);
	}

	// ****************** 服务产品 **************************
	public CreateProductRespMeta createServiceProduct(ProductMeta meta)
			throws HttpException, ApiException {
		return zhiyueApi.createServiceProduct(meta);
	}

	/**
	 * Nulling the field makes the next loadFirstProducts or loadMoreProducts fetch page
	 * firstPageIndex again.
	 */
	public void clearProductMetas() {
		productMetasRwLocker.writeLock().lock();
		productMetas = null;
		productMetasRwLocker.writeLock().unlock();
	}

	/**
	 * The read lock covers only reading the reference; callers then use the returned object and
	 * its list outside any lock.
	 */
	public ProductMetas getProductMetas() {
		try {
			productMetasRwLocker.readLock().lock();
			return productMetas;
		} finally {
			productMetasRwLocker.readLock().unlock();
		}
	}

	/**
	 * A null argument leaves the current cache in place.
	 */
	private void putProductMetas(ProductMetas productMetas2) {
		if (productMetas2 != null) {
			try {
				productMetasRwLocker.writeLock().lock();
				productMetas = productMetas2;
			} finally {
				productMetasRwLocker.writeLock().unlock();
			}
		}
	}

	/**
	 * Returns the cache when it holds items; otherwise it fetches page firstPageIndex. An empty
	 * result is returned but not stored, so the next call asks the server again.
	 */
	public ProductMetas loadFirstProducts() throws HttpException, ApiException {
		ProductMetas result = getProductMetas();
		if (result == null || result.size() <= 0) {
			int page = firstPageIndex;
			result = zhiyueApi.listProducts(page, countPerPage);
			if (result != null && result.size() > 0) {
				putProductMetas(result);
			}
		}
		return result;
	}

	/**
	 * Returns how many items this call added. Example: the cache holds page 0 with hasMore true,
	 * so page 1 is requested, its 20 items are appended, and the result is 20. With hasMore false
	 * it returns 0 without a request. With no cache it loads the first page and returns that
	 * page's size. A non-empty cache with null page info also takes that branch, but
	 * loadFirstProducts returns the cache unchanged, so the result is the existing size.
	 */
	public int loadMoreProducts() throws HttpException, ApiException {
		int count = 0;
		ProductMetas existProductMetas = getProductMetas();
		int nextPage = firstPageIndex;
		if (existProductMetas != null && existProductMetas.size() > 0
				&& existProductMetas.getPage() != null) {
			int curPage = existProductMetas.getPage().getCur_page();
			if (existProductMetas.getPage().hasMore()) {
				nextPage = curPage + 1;
				ProductMetas moreProducts = null;
				moreProducts = zhiyueApi.listProducts(nextPage, countPerPage);
				if (moreProducts != null && moreProducts.size() > 0) {
					try {
						productMetasRwLocker.writeLock().lock();
						// Appends in place under the write lock, so anyone holding the object from
						// getProductMetas sees the new items. Replacing the page info makes the
						// next call continue from the new current page.
						existProductMetas.getData().addAll(moreProducts.getData());
						existProductMetas.setPage(moreProducts.getPage());
						count = moreProducts.size();
					} finally {
						productMetasRwLocker.writeLock().unlock();
					}
				}
			}
		} else {
			ProductMetas firstOrderDetailMetas = loadFirstProducts();
			if (firstOrderDetailMetas != null) {
				count = firstOrderDetailMetas.size();
			}
		}
		return count;
	}

	// *******商家接收订单******************************以下商家接受订单
	public void clearInOrderDetailMetas() {
		// Must be called when the pid or state filter changes, because the cache does not record
		// which filter filled it.
		inOrderDetailRwLocker.writeLock().lock();
		inOrderDetailMetas = null;
		inOrderDetailRwLocker.writeLock().unlock();
	}

	public OrderDetailMetas getInOrderDetailMetas() {
		try {
			inOrderDetailRwLocker.readLock().lock();
			return inOrderDetailMetas;
		} finally {
			inOrderDetailRwLocker.readLock().unlock();
		}
	}

	private void putInOrderDetailMetas(OrderDetailMetas orderDetailMetas2) {
		if (orderDetailMetas2 != null) {
			try {
				inOrderDetailRwLocker.writeLock().lock();
				inOrderDetailMetas = orderDetailMetas2;
			} finally {
				inOrderDetailRwLocker.writeLock().unlock();
			}
		}
	}

	/**
	 * The cached list is not keyed by pid or state. Once it holds items, calls with other
	 * arguments get the same list back until clearInOrderDetailMetas is called.
	 */
	public OrderDetailMetas loadFirstInOrders(String pid, String state)
			throws HttpException, ApiException {
		OrderDetailMetas result = getInOrderDetailMetas();
		if (result == null || result.size() <= 0) {
			int page = firstPageIndex;
			result = zhiyueApi.listInOrders(pid,state, page, countPerPage);
			if (result != null && result.size() > 0) {
				putInOrderDetailMetas(result);
			}
		}
		return result;
	}

	/**
	 * Follows the loadMoreProducts paging rules. The next page is fetched with the pid and state
	 * passed here and appended to whatever the cache holds.
	 */
	public int loadMoreInOrders(String pid, String state) throws HttpException,
			ApiException {
		int count = 0;
		OrderDetailMetas existOrderDetailMetas = getInOrderDetailMetas();
		int nextPage = firstPageIndex;
		if (existOrderDetailMetas != null && existOrderDetailMetas.size() > 0
				&& existOrderDetailMetas.getPage() != null) {
			int curPage = existOrderDetailMetas.getPage().getCur_page();
			if (existOrderDetailMetas.getPage().hasMore()) {
				nextPage = curPage + 1;
				OrderDetailMetas moreOrderDetailMetas = null;
				// Argument order here is pid, state, page, count; listOrders puts the select
				// filter last instead.
				moreOrderDetailMetas = zhiyueApi.listInOrders(pid, state,nextPage,
						countPerPage);
				if (moreOrderDetailMetas != null
						&& moreOrderDetailMetas.size() > 0) {
					try {
						inOrderDetailRwLocker.writeLock().lock();
						existOrderDetailMetas.getData().addAll(
								moreOrderDetailMetas.getData());
						existOrderDetailMetas.setPage(moreOrderDetailMetas
								.getPage());
						count = moreOrderDetailMetas.size();
					} finally {
						inOrderDetailRwLocker.writeLock().unlock();
					}
				}
			}
		} else {
			OrderDetailMetas firstOrderDetailMetas = loadFirstInOrders(pid,state);
			if (firstOrderDetailMetas != null) {
				count = firstOrderDetailMetas.size();
			}
		}
		return count;
	}

	/**
	 * 查询单个收到的订单
	 * 
	 * @param paraId
	 * @throws HttpException
	 * @throws ApiException
	 */
	public OrderDetailMeta getInOrder(String paraId) throws HttpException,
			ApiException {
		return zhiyueApi.getInOrder(paraId);
	}

	/**
	 * 商家修改已收订单信息
	 * 
	 * @param pid
	 * @param meta
	 * @throws HttpException
	 * @throws ApiException
	 */
	public ActionMessage modifyInOrder(String pid, OrderModifyMeta meta)
			throws HttpException, ApiException {
		return zhiyueApi.modifyInOrder(pid, meta);
	}

	// *******用户的订单******************************以下用户订单
	public void clearOrderDetailMetas() {
		// Clears the user order cache; needed before loading with a different pid or select, since
		// the cache keeps whichever list filled it first.
		orderDetailRwLocker.writeLock().lock();
		orderDetailMetas = null;
		orderDetailRwLocker.writeLock().unlock();
	}

	public OrderDetailMetas getOrderDetailMetas() {
		try {
			orderDetailRwLocker.readLock().lock();
			return orderDetailMetas;
		} finally {
			orderDetailRwLocker.readLock().unlock();
		}
	}

	private void putOrderDetailMetas(OrderDetailMetas orderDetailMetas2) {
		if (orderDetailMetas2 != null) {
			try {
				orderDetailRwLocker.writeLock().lock();
				orderDetailMetas = orderDetailMetas2;
			} finally {
				orderDetailRwLocker.writeLock().unlock();
			}
		}
	}

	/**
	 * Same caching rule as loadFirstInOrders: a non-empty cache is returned regardless of pid and
	 * select.
	 */
	public OrderDetailMetas loadFirstOrderDetailMetas(String pid,String select)
			throws HttpException, ApiException {
		OrderDetailMetas result = getOrderDetailMetas();
		if (result == null || result.size() <= 0) {
			int page = firstPageIndex;
			result = zhiyueApi.listOrders(pid, page, countPerPage, select);
			if (result != null && result.size() > 0) {
				putOrderDetailMetas(result);
			}
		}
		return result;
	}

	/**
	 * Same counting as loadMoreProducts, for example cur_page 2 with more available requests page
	 * 3 and returns that page's item count.
	 */
	public int loadMoreOrderDetailMetas(String pid,String select) throws HttpException,
			ApiException {
		int count = 0;
		OrderDetailMetas existOrderDetailMetas = getOrderDetailMetas();
		int nextPage = firstPageIndex;
		if (existOrderDetailMetas != null && existOrderDetailMetas.size() > 0
				&& existOrderDetailMetas.getPage() != null) {
			int curPage = existOrderDetailMetas.getPage().getCur_page();
			if (existOrderDetailMetas.getPage().hasMore()) {
				nextPage = curPage + 1;
				OrderDetailMetas moreOrderDetailMetas = null;
				moreOrderDetailMetas = zhiyueApi.listOrders(pid, nextPage,
						countPerPage, select);
				if (moreOrderDetailMetas != null
						&& moreOrderDetailMetas.size() > 0) {
					try {
						// The write lock keeps readers holding the shared object from seeing the
						// list while it is extended.
						orderDetailRwLocker.writeLock().lock();
						existOrderDetailMetas.getData().addAll(
								moreOrderDetailMetas.getData());
						existOrderDetailMetas.setPage(moreOrderDetailMetas
								.getPage());
						count = moreOrderDetailMetas.size();
					} finally {
						orderDetailRwLocker.writeLock().unlock();
					}
				}
			}
		} else {
			OrderDetailMetas firstOrderDetailMetas = loadFirstOrderDetailMetas(pid,select);
			if (firstOrderDetailMetas != null) {
				count = firstOrderDetailMetas.size();
			}
		}
		return count;
	}

	// *******用户订单API******************************
	public CreateOrderRespMeta createServiceOrder(CreateOrderMeta order)
			throws HttpException, ApiException {
		// The order is sent to the server only; the cached order list is not updated, so callers
		// clear it to see the new order.
		return zhiyueApi.createServiceOrder(order);
	}

	public ActionMessage cancelServiceOrder(String id) throws HttpException,
			ApiException {
		return zhiyueApi.cancelServiceOrder(id);
	}

	public ProductRespMeta getProduct(String id) throws HttpException,
			ApiException {
		return zhiyueApi.getProduct(id);
	}

	public ActionMessage modifyServiceProduct(String id,
			ProductModifyMeta modiProduct) throws HttpException, ApiException {
		return zhiyueApi.modifyServiceProduct(id, modiProduct);
	}

	public ActionMessage deleteServiceProduct(String id) throws HttpException,
			ApiException {
		return zhiyueApi.deleteServiceProduct(id);
	}

	public OrderDetailMeta getOrder(String id) throws HttpException,
			ApiException {
		return zhiyueApi.getOrder(id);
	}

	public ActionMessage modifyOrder(String id, OrderModifyMeta newOrder)
			throws HttpException, ApiException {
		return zhiyueApi.modifyOrder(id, newOrder);
	}

	public ActionMessage updataServiceProduct(String pid, ProductMeta product)
			throws HttpException, ApiException {
		return zhiyueApi.updataServiceProduct(pid, product);
	}

	public CanLikeMeta productsCanLike(String pid) throws HttpException,
			ApiException {
		return zhiyueApi.productsCanLike(pid);
	}

	public ActionMessage productsDoLike(String pid) throws HttpException,
			ApiException {
		return zhiyueApi.productsDoLike(pid);
	}

	public ActionMessage postReview(PostReviewMeta meta) throws HttpException,
			ApiException {
		return zhiyueApi.postReview(meta);
	}

	// *******点评*******************************************
	public void clearReviewMetas() {
		// Drops the cached reviews so the next load starts again from the first page.
		reviewMetasRwLocker.writeLock().lock();
		reviewMetas = null;
		reviewMetasRwLocker.writeLock().unlock();
	}

	public ReviewMetas getReviewMetas() {
		try {
			reviewMetasRwLocker.readLock().lock();
			return reviewMetas;
		} finally {
			reviewMetasRwLocker.readLock().unlock();
		}
	}

	private void putReviewMetas(ReviewMetas reviewMetas2) {
		if (reviewMetas2 != null) {
			try {
				reviewMetasRwLocker.writeLock().lock();
				reviewMetas = reviewMetas2;
			} finally {
				reviewMetasRwLocker.writeLock().unlock();
			}
		}
	}

	/**
	 * The request takes no account or product id, so one review list is cached per manager.
	 */
	public ReviewMetas loadFirstReviewMetas() throws HttpException,
			ApiException {
		ReviewMetas result = getReviewMetas();
		if (result == null || result.size() <= 0) {
			int page = firstPageIndex;
			result = zhiyueApi.listReviews(page, countPerPage);
			if (result != null && result.size() > 0) {
				putReviewMetas(result);
			}
		}
		return result;
	}

	/**
	 * Paging and return value follow loadMoreProducts: it returns the number of reviews appended,
	 * or the first page's size when nothing was cached.
	 */
	public int loadMoreReviewMetas() throws HttpException, ApiException {
		int count = 0;
		ReviewMetas exist = getReviewMetas();
		int nextPage = firstPageIndex;
		if (exist != null && exist.size() > 0 && exist.getPage() != null) {
			int curPage = exist.getPage().getCur_page();
			if (exist.getPage().hasMore()) {
				nextPage = curPage + 1;
				ReviewMetas more = zhiyueApi.listReviews(nextPage, countPerPage);
				if (more != null && more.size() > 0) {
					try {
						reviewMetasRwLocker.writeLock().lock();
						exist.getData().addAll(more.getData());
						exist.setPage(more.getPage());
						count = more.size();
					} finally {
						reviewMetasRwLocker.writeLock().unlock();
					}
				}
			}
		} else {
			ReviewMetas firstReviews = loadFirstReviewMetas();
			if (firstReviews != null) {
				count = firstReviews.size();
			}
		}
		return count;
	}

	/**
	 * 商家接单
	 * 
	 * @param sid
	 * @param orderId
	 * @throws HttpException
	 * @throws ApiException
	 */
	public ActionMessage acceptInOrder(String sid, String orderId)
			throws HttpException, ApiException {
		return zhiyueApi.acceptInOrder(sid, orderId);
	}

	/**
	 * 删除点评
	 * 
	 * @param rid
	 * @throws HttpException
	 * @throws ApiException
	 */
	public ActionMessage deleteReview(String rid) throws HttpException,
			ApiException {
		return zhiyueApi.deleteReview(rid);
	}

	// *******地址*******************************************
	public AddressDetailMetas listAddress() throws HttpException, ApiException {
		// The address list is not cached; each call is a request.
		return zhiyueApi.listAddress();
	}

	public ActionMessage createAddress(AddressDetailMeta meta)
			throws HttpException, ApiException {
		return zhiyueApi.createAddress(meta);
	}

	public ActionMessage modifyAddress(AddressDetailMeta meta)
			throws HttpException, ApiException {
		return zhiyueApi.modifyAddress(meta);
	}

	public ActionMessage deleteAddress(String pAddressId)
			throws HttpException, ApiException {
		return zhiyueApi.deleteAddress(pAddressId);
	}

	public ActionMessage setDefaultAddress(String pAddressId)
			throws HttpException, ApiException {
		return zhiyueApi.setDefaultAddress(pAddressId);
	}

	/**
	 * Returns true at once when provinces are already loaded. Otherwise it fetches the areas for
	 * defaultCountryId and needs code 0 plus non-null data, zones and areas, or it returns false
	 * and changes nothing. Zones become provinces. An area whose parent id is a zone id goes into
	 * cityListMap under that zone, and any other area goes into areaListMap under its parent.
	 * Example: zone Z with areas C (parent Z) and D (parent C) gives provinces [Z], cities {Z:
	 * [C]} and areas {C: [D]}.
	 */
	public boolean addressesAreas() throws HttpException, ApiException {
		boolean result = true;
		if (provinceList != null && provinceList.size() > 0) {
			result = true;
		} else {
			AddressAreaMetas metas = zhiyueApi.getAddressAreas(defaultCountryId);
			if (metas != null && metas.getCode() == 0
					&& metas.getData() != null
					&& metas.getData().getZones() != null
					&& metas.getData().getAreas() != null) {
				// If the server sends no zones the list stays empty, so the next call fetches
				// again.
				provinceList = new ArrayList<IdNameMeta>();
				// Used only as a lookup of zone ids, so key and value are the same id.
				TreeMap<String, String> provinceIdMap = new TreeMap<String, String>();
				for (ZoneMeta meta : metas.getData().getZones()) {
					provinceList.add(new IdNameMeta(meta.getZone_id(), meta
							.getName()));
					provinceIdMap
							.put(meta.getZone_id(), meta.getZone_id());
				}
				for (AreaMeta meta : metas.getData().getAreas()) {
					// TreeMap.get with a null key throws NullPointerException under natural
					// ordering, so an area without a parent id stops the build.
					if (provinceIdMap.get(meta.getParent_id()) != null) {
						if (cityListMap == null) {
							cityListMap = new TreeMap<String, ArrayList<IdNameMeta>>();
						}
						// 城市列表
						appendToListInTreeMap(cityListMap, meta
								.getParent_id(), new IdNameMeta(meta
								.getArea_id(), meta.getName()));
					} else {
						if (areaListMap == null) {
							areaListMap = new TreeMap<String, ArrayList<IdNameMeta>>();
						}
						// 区域列表
						appendToListInTreeMap(areaListMap, meta
								.getParent_id(), new IdNameMeta(meta
								.getArea_id(), meta.getName()));
					}
				}
			} else {
				// Leaves provinceList and both maps as they were, so getters keep returning their
				// old values or null.
				result = false;
			}
		}
		return result;
	}

	/**
	 * Creates the list on a parent's first child and keeps children in the order the server sent
	 * them; a null map is ignored.
	 */
	private void appendToListInTreeMap(
			TreeMap<String, ArrayList<IdNameMeta>> treeMap, String parentId,
			IdNameMeta val) {
		if (treeMap != null) {
			ArrayList<IdNameMeta> list = treeMap.get(parentId);
			if (list == null) {
				list = new ArrayList<IdNameMeta>();
				treeMap.put(parentId, list);
			}
			list.add(val);
		}
	}

	/**
	 * Returns the stored list itself, or null before a successful addressesAreas.
	 */
	public ArrayList<IdNameMeta> getProvinceList() {
		return provinceList;
	}

	/**
	 * Null when addresses are not loaded or the province has no cities.
	 */
	public ArrayList<IdNameMeta> getCityList(String provinceId) {
		return cityListMap != null ? cityListMap.get(provinceId) : null;
	}

	/**
	 * Null when no area listed this id as its parent.
	 */
	public ArrayList<IdNameMeta> getAreaList(String cityId) {
		return areaListMap != null ? areaListMap.get(cityId) : null;
	}

	// *******地址******************************************

	public ProductMetas listFavors(int page) throws HttpException, ApiException{
		// Not cached, and the page size is fixed at 20 here rather than read from countPerPage.
		return zhiyueApi.listFavorProducts(page,20);
	}

}
