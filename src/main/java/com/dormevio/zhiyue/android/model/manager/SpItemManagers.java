/*
 * Maps category ids to SpItemsManager instances created on demand, and keeps a list of expired
 * category ids that is saved through ApiFacade. grab creates a manager flagged as expired when its
 * id is on that list. The manager's callback later drops the id from both the list and the map
 * when it reports new data with removeExpire. Every manager shares the one statusAllMap.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpItemManagers {

    final ApiFacade api;
    ConcurrentHashMap<String, SpItemsManager> data;
    List<String> expiredCatList;
    Map<String, String> statusAllMap;

    public SpItemManagers(ApiFacade api) {
        this.api = api;
        data = new ConcurrentHashMap<String, SpItemsManager>();
        // Starts from the list stored locally by the API; expireCat creates a list if this is
        // null.
        expiredCatList = api.getInformReasonsLocal();
        statusAllMap = new HashMap<>();
    }

    public void remove(String catId) {
        data.remove(catId);
    }

    /**
     * Duplicates are skipped, and the whole list is saved each time it grows.
     */
    public void expireCat(String catId) {
        if (expiredCatList == null)
            expiredCatList = new ArrayList<>();
        if (!expiredCatList.contains(catId)) {
            expiredCatList.add(catId);
            api.saveExpiredCatIds(expiredCatList);
        }
    }

    public SpItemsManager get(String catId) {
        return data.get(catId);
    }

    public Map<String, String> getStatusAllMap() {
        return statusAllMap;
    }

    /**
     * Synchronized so two callers grabbing the same missing id get one shared manager.
     */
    public synchronized SpItemsManager grab(final String catId) {
        SpItemsManager cur = data.get(catId);
        if (cur == null) {
            boolean expired = expiredCatList.contains(catId);
            cur = new SpItemsManager(api, catId, expired, statusAllMap, new SpItemsManager.ItemsCallback() {
                @Override
                public void onGetNew(String refreshCatId, boolean removeExpire) {
                    if (removeExpire) {
                        expiredCatList.remove(refreshCatId);
                        // Removing the entry makes the next grab build a fresh manager, which is
                        // not flagged expired since the id has left the list.
                        data.remove(refreshCatId);
                    }
                }

            });
            data.put(catId, cur);
        }

        return cur;
    }

}
