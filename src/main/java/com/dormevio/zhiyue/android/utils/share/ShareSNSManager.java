/*
 * Holds at most one share record per article id in a map guarded by this object's lock, plus one
 * listener. record stores the record and then notifies the listener. Lookups can filter by share
 * type, and clear drops a record once it has been read.
 */
package com.dormevio.zhiyue.android.utils.share;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the shares handed to social apps, by article id, and tells the listener of the screen
 * that started them.
 */
public class ShareSNSManager {

    public interface ShareListener {
        void onShare(ShareContent content);

        void onShareFailed(ShareContent content);

        void onShareCancel(ShareContent content);
    }

    final Map<String, ShareContent> records = new HashMap<String, ShareContent>();
    ShareListener shareListener;

    public synchronized void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Keeps the record under its article id, replacing an earlier one, and tells the listener
     * that the share was made.
     */
    public void record(ShareContent record) {
        // The listener is read under the lock but called outside it, so its code never holds the
        // manager's lock while it runs.
        ShareListener listener;
        synchronized (this) {
            records.put(record.getArticleId(), record);
            listener = shareListener;
        }
        if (listener != null)
            listener.onShare(record);
    }

    public synchronized ShareContent getShareContent(String articleId) {
        return records.get(articleId);
    }

    /**
     * The record of the article when it was made for the given share type.
     */
    public synchronized ShareContent getShareContent(String articleId, String shareType) {
        ShareContent record = records.get(articleId);
        // Only one record is kept per article, so recording type B after type A makes a lookup for
        // A return null.
        if (record != null && StringUtils.equals(record.getType(), shareType))
            return record;
        return null;
    }

    public synchronized boolean isShareRequired(String articleId) {
        // True while a record is kept, that is, from record until clear.
        return records.containsKey(articleId);
    }

    public synchronized void clear(String articleId) {
        records.remove(articleId);
    }
}
