/*
 * Holds the current service-provider category tree loaded through ApiFacade. Whenever the tree is
 * replaced, it compares the old tree with the new one so that per-category item managers whose
 * category changed or vanished are dropped and marked expired. querySpCatList(policy) loads the
 * tree, attaches shop clips from AppClipManager when present, and stores it through setSpCatList,
 * which runs diff under the write lock. updateSpCatList forces a remote-first load on a refresh or
 * on its first call, and otherwise returns the stored tree.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class SpCatsManager {

    final static String TAG = "SpCatsManager";

    /**
     * Guards spCatList; diff runs while the write lock is held, so readers never see the old tree
     * half-expired.
     */
    ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    ApiFacade api;
    SpItemManagers managers;
    SpCatList spCatList;
    int checkRefreshCount;

    AppClipManager appClipManager;

    public SpCatsManager(ApiFacade api, SpItemManagers managers, AppClipManager appClipManager) {
        this.api = api;
        this.managers = managers;
        this.checkRefreshCount = 0;
        this.appClipManager = appClipManager;
    }

    public SpCatList getSpCatList() {
        try {
            readWriteLock.readLock().lock();
            return this.spCatList;
        } finally {
            readWriteLock.readLock().unlock();
        }
    }

    public void setSpCatList(SpCatList spCatList) {
        try {
            readWriteLock.writeLock().lock();
            diff(this.spCatList, spCatList);
            this.spCatList = spCatList;
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    /**
     * An old node is expired when the new tree lacks it, when its update stamp is null, or when
     * its stamp differs; nodes whose parent is "0" are never removed or expired, but their
     * children are still checked. For example, if son A has update "5" and the new A has "6", A's
     * items manager is removed and A is marked expired; if find returns null, A's whole subtree is
     * expired.
     */
    private void diff(SpCatList oldList, SpCatList newList) {
        if (oldList == null) return;
        if (newList == null || oldList.getCatItem().getUpdate() == null) {
            if (!"0".equals(oldList.getParent())) {
                managers.remove(oldList.getId());
                managers.expireCat(oldList.getId());
            }
            for (SpCatList oldSonList : oldList.getSons()) {
                diff(oldSonList, null);
            }
            return;
        }
        if (!oldList.getCatItem().getUpdate().equals(newList.getCatItem().getUpdate())) {
            if (!"0".equals(oldList.getParent())) {
                managers.remove(oldList.getId());
                managers.expireCat(oldList.getId());
            }
        }
        for (SpCatList oldSonList : oldList.getSons()) {
            diff(oldSonList, newList.find(oldSonList.getId()));
        }
    }

    public SpCatList querySpCatList() throws ApiException, HttpException, NetworkException, IOException {
        SpCatList result = getSpCatList();
        if (result == null)
            result = querySpCatList(FetchPolicy.LOCAL_FIRST);
        return result;
    }

    public SpCatList updateSpCatList(boolean fromRefresh) throws ApiException, HttpException, NetworkException, IOException {
        SpCatList result = null;
        // The post-increment makes this true only on the first non-refresh call (0, then 1), so
        // later calls reuse the stored tree.
        if (fromRefresh || checkRefreshCount++ <= 0) {
            querySpCatList(FetchPolicy.REMOTE_FIRST);
            result = getSpCatList();
        } else {
            result = getSpCatList();
        }
        return result;
    }

    public SpCatList querySpCatList(FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        SpCatList result = api.loadSpCatList(policy);
        if (result != null) {
            if (appClipManager.getAppClips() != null)
                result.genShops(appClipManager.getAppClips().getShopClips());
            setSpCatList(result);
        }
        // Reads the stored tree even when the load returned null, so callers then get the previous
        // tree.
        result = getSpCatList();
        return result;
    }

}
