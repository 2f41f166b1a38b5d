/*
 * Tells whether a hash string was already seen recently, using a process-wide in-memory map backed
 * by a PushDiskCache. Memory is checked first and the disk only on a miss, so a hash seen before a
 * restart still counts. A new hash is recorded in both stores after expired entries are pruned.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.database.dao.PushDiskCache;
import com.dormevio.zhiyue.android.database.table.CacheEntry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PushDuplicateFilter {
    private static final PushDiskCache diskCache;
    private static final HashMap<String, CacheEntry> memoryCache;

    static {
        // This runs in the static initializer, so ZhiyueApplication.getInstance() must already be
        // usable when the class is first touched.
        diskCache = new PushDiskCache(ZhiyueApplication.getInstance());
        memoryCache = new HashMap<>();
    }

    // A hash seen within the last day counts as a duplicate; otherwise it is recorded.
    public static synchronized boolean isDuplicate(String hash) {
        // The method is synchronized on the class, so check-then-record runs as one step across
        // concurrent pushes.
        boolean duplicate;
        long now = System.currentTimeMillis();
        // An entry stamped exactly at this cutoff counts as expired in both places. For an entry
        // at now-86400000, getTimeStamp() > timeLimit is false, so it is not a duplicate, and the
        // <= test in the pruning loop removes it.
        long timeLimit = now - 86400000L;
        if (memoryCache != null) {
            CacheEntry ce = memoryCache.get(hash);
            duplicate = ce != null && ce.getTimeStamp() > timeLimit;
        } else {
            duplicate = false;
        }
        if (!duplicate && diskCache != null) {
            CacheEntry stored = diskCache.findEntry(hash);
            if (stored != null && stored.getTimeStamp() > timeLimit) {
                duplicate = true;
            }
        }
        if (duplicate) {
            return duplicate;
        }
        CacheEntry entry = new CacheEntry(hash, now);
        if (memoryCache != null) {
            if (memoryCache.size() > 0) {
                Iterator<Map.Entry<String, CacheEntry>> iterator = memoryCache.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, CacheEntry> item = iterator.next();
                    if (item != null && item.getValue() != null && item.getValue().getTimeStamp() <= timeLimit) {
                        iterator.remove();
                    }
                }
            }
            memoryCache.put(hash, entry);
        }
        if (diskCache != null) {
            diskCache.deleteBefore(timeLimit);
            diskCache.save(entry);
        }
        return duplicate;
    }
}
