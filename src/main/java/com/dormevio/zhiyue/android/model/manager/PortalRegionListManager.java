/*
 * Keeps the region list shown in a portal, the selected region and the last startup response, all
 * fetched through ApiFacade. loadNew fills the list from position "0" only while it is empty.
 * loadMore appends pages using the next cursor of a page passed in by the caller. search asks the
 * server only once a list is loaded. portalStartup can replace the list and the selected region at
 * once, and portalSetRegion also sets the selection on the current user. rwLocker guards the list;
 * region and appStartup are read and written without it.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class PortalRegionListManager {
	final UserManager userManager;
	PortalRegion    region;
	PortalRegions   data;
	PortalStartup   appStartup;
	ApiFacade zhiyueApi;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	public PortalRegionListManager(UserManager userManager, ApiFacade zhiyueApi) {
		this.userManager = userManager;
		this.zhiyueApi = zhiyueApi;
		
		region = null;
		// Starts as an empty list rather than null, so the first loadNew sees size 0 and fetches.
		data = new PortalRegions();
		data.setItems(new ArrayList<PortalRegion>(0));
	}

	/**
	 * Empties the same PortalRegions object instead of replacing it, so holders of that reference
	 * see the cleared state and the next loadNew fetches again.
	 */
	public void clear() {
		rwLocker.writeLock().lock();
		if (data != null) {
			data.setItems(new ArrayList<PortalRegion>(0));
			data.setNext("");
			data.setTotal("");
		}
		rwLocker.writeLock().unlock();
	}

	/**
	 * Copies total, next and items from the reply into the existing data object under the write
	 * lock. An empty reply is returned but not stored. The return value is the fetched object, or
	 * the current data when nothing was fetched.
	 */
	public PortalRegions loadNew(String k, String v, String keyword, String s)
			throws HttpException, ApiException {
		PortalRegions meta = getItems();
		
		if (meta == null || meta.size() <= 0) {
			meta = zhiyueApi.getPortalRegions(k, v, keyword, "0", s);
			try {
				rwLocker.writeLock().lock();
				if (meta != null && meta.size() > 0) {
					data.setTotal(meta.getTotal());
					data.setNext(meta.getNext());
					data.setItems(meta.getItems());
				}
			} finally {
				rwLocker.writeLock().unlock();
			}
		}
		return meta;
	}
	
	/**
	 * Returns an empty result when {@code k} is blank or no regions are loaded yet.
	 */
	public PortalRegions  search(String k ,String v ,String area,String keyword,String s) throws HttpException, ApiException {
		// The placeholder result carries "-1" as total and next. When a fetch happens, the server
		// result replaces it, even if that result is null.
		PortalRegions meta = new PortalRegions();
		meta.setItems(new ArrayList<PortalRegion>());
		meta.setTotal("-1");
		meta.setNext("-1");
		PortalRegions metaList = getItems();
		
		if (StringUtils.isBlank(k) || metaList == null || metaList.getItems() == null || metaList.getItems().size() == 0) {
			return meta;
		}
		
		 meta = zhiyueApi.searchPortalRegions(k, v, area, keyword,"0",s);
		 
		return meta;
	}
	
	public PortalRegions getItems() {
		try {
			rwLocker.readLock().lock();
			return data;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * The last page passed in drives paging: its next cursor, read as a long, must be positive for
	 * a fetch. The method returns the size of the fetched page, not the merged total (15 new
	 * regions gives 15). The first branch calls loadNew with an empty keyword, and because meta is
	 * null there it returns 0.
	 */
	public int loadMore(String appId ,String areaId,  String keyword,
			PortalRegions last, String s) throws HttpException,
			ApiException {
		PortalRegions meta = null;
		int count = 0;
		meta = getItems();
		if (meta == null && last == null) {
			loadNew(appId ,areaId,  "", s);
			count = meta != null ? meta.size() : 0;
		} else if (last.getLongNext() > 0L) {
			PortalRegions temp = zhiyueApi.getPortalRegions(appId,areaId,  keyword,
					last.getNext(), s);
			try {
				rwLocker.writeLock().lock();
				meta = getItems();
				// A page is merged if it has items or a non-blank next cursor; next is advanced
				// even when the page is empty.
				if (temp != null && (temp.size() > 0 || StringUtils.isNotBlank(temp.getNext()))) {
					if (meta.getItems() != null) {
						meta.getItems().addAll(temp.getItems());
					} else {
						meta.setItems(temp.getItems());
					}

					meta.setNext(temp.getNext());
				}
				if (temp != null)
					count = temp.size();
			} finally {
				rwLocker.writeLock().unlock();
			}			
		}
		return count;
	}
	
	/**
	 * Only a result with a non-blank app id becomes the selected region and is set on the current
	 * user; any other result is returned without changing state.
	 */
	public PortalRegion portalSetRegion(String regionId) throws HttpException,
			ApiException, NetworkException, JsonSerializeException, IOException {
		PortalRegion area = zhiyueApi.portalSetRegion(regionId);
		if (area != null && StringUtils.isNotBlank(area.getAppId())) {
			region = area;
			
			User user = userManager.getUser();
			if (user != null) {
				user.setRegion(area);
			}
		}
		return area;
	}

	/**
	 * A missing region or region list in the response leaves the previous value in place. The list
	 * is reassigned to the startup's object, whereas loadNew copies fields into the existing one.
	 */
	public PortalStartup portalStartup(String deviceTicket)
			throws ApiException, HttpException {
		PortalStartup startup = zhiyueApi.portalStartup(deviceTicket);
		if (startup != null) {
			appStartup = startup;
			if (startup.getRegion() != null)
				region = startup.getRegion();
			if (startup.getRegions() != null) {
				rwLocker.writeLock().lock();
				data = startup.getRegions();
				rwLocker.writeLock().unlock();
			}
		}

		return startup;
	}

	/**
	 * Returns the held selection when present. Otherwise it asks the API and holds the result,
	 * null included. Any exception is ignored and gives null, so a later call tries again.
	 */
	public PortalRegion getSelectedRegionLocal() {
		PortalRegion ret = null;
		if (region != null)
			ret = region;
		else {
			try {
				region = zhiyueApi.getPortalRegion();
				ret = region;
			} catch (Exception e) {
				;
			}
		}
		return ret;
	}

}
