/*
 * Every public load, refresh and loadMore variant becomes one of three kinds and starts a fresh
 * PageTask through start. The task reports its start through the callback's onProgress chain, with
 * a handle that can cancel it. It then asks the model's clip manager for the page on a background
 * thread. Finally it delivers the page, its atom count, the ApiSource it used and any caught
 * exception through the onLinkLoaded chain. Each call gets its own task and ApiSource, so two
 * loads in flight share nothing in this class but the model.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AbstractClipItemManager;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;

/**
 * Pages of a clip's feed: the first page (held one first, or from the server on a refresh) and
 * the next page, each read off the main thread; the callback gets the page, its size, where it
 * came from and any failure on the main thread.
 */
public class ClipDataSource {
    final ZhiyueModel zhiyueModel;

    public ClipDataSource(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * The kinds a PageTask reads: NEW goes to getNew, NEW_REMOTE to getNewRemote, and MORE to
     * getMore for the next page.
     */
    static final int NEW = 0;
    static final int NEW_REMOTE = 1;
    static final int MORE = 2;

    /**
     * Builds and executes a new task on every call, because an AsyncTask instance runs only once.
     * It must be called on the main thread, since execute and onPreExecute run there.
     */
    void start(int kind, String userId, String clipId, String tag, String sort, int showType,
               AbstractClipItemManager.IClipItemFiler filter, ClipDataCallback callback) {
        new PageTask(kind, userId, clipId, tag, sort, showType, filter, callback).execute();
    }

    /**
     * The first page from the server (the mutual-help page loads it so on opening and on a pull).
     */
    public void load(boolean needLogin, int showType, HomeLayout.HomeLayoutType feedType, String clipId, String tag,
                     String sort, ClipDataCallback callback, String userId,
                     AbstractClipItemManager.IClipItemFiler filter) {
        // Starts a NEW_REMOTE read, so this overload gives the same page as refresh.
        start(NEW_REMOTE, userId, clipId, tag, sort, showType, filter, callback);
    }

    public void load(boolean notifyNew, boolean needLogin, int showType, HomeLayout.HomeLayoutType feedType,
                     String clipId, String tag, String sort, ClipDataCallback callback, String userId,
                     AbstractClipItemManager.IClipItemFiler filter) {
        // Unlike the overload without notifyNew, this one starts a NEW read through getNew rather
        // than the remote read.
        start(NEW, userId, clipId, tag, sort, showType, filter, callback);
    }

    public void refresh(boolean needLogin, int showType, HomeLayout.HomeLayoutType feedType, String clipId,
                        String tag, String sort, ClipDataCallback callback, String userId,
                        AbstractClipItemManager.IClipItemFiler filter) {
        start(NEW_REMOTE, userId, clipId, tag, sort, showType, filter, callback);
    }

    public void loadMore(boolean needLogin, int showType, HomeLayout.HomeLayoutType feedType, String clipId,
                         String tag, String sort, ClipDataCallback callback, String userId,
                         AbstractClipItemManager.IClipItemFiler filter) {
        start(MORE, userId, clipId, tag, sort, showType, filter, callback);
    }

    public void reloadClip(HomeLayout.HomeLayoutType feedType, int showType, String title, String clipId, String tag,
                           ClipDataCallback callback, String userId) {
        // The clip variants pass null for both sort and filter. reloadClip starts NEW, refreshClip
        // starts NEW_REMOTE and loadMoreClip starts MORE.
        start(NEW, userId, clipId, tag, null, showType, null, callback);
    }

    public void refreshClip(boolean userClick, HomeLayout.HomeLayoutType feedType, int showType, String title,
                            String clipId, String tag, ClipDataCallback callback, String userId) {
        start(NEW_REMOTE, userId, clipId, tag, null, showType, null, callback);
    }

    public void loadMoreClip(HomeLayout.HomeLayoutType feedType, int showType, String title, String clipId,
                             String tag, ClipDataCallback callback, String userId) {
        start(MORE, userId, clipId, tag, null, showType, null, callback);
    }

    public void reloadForum(HomeLayout.HomeLayoutType feedType, int showType, String title, String clipId,
                            String tag, String sort, ClipDataCallback callback, String userId,
                            AbstractClipItemManager.IClipItemFiler filter) {
        // The forum variants map to the kinds as the plain ones do (reload NEW, refresh
        // NEW_REMOTE, loadMore MORE), and they pass sort and filter through.
        start(NEW, userId, clipId, tag, sort, showType, filter, callback);
    }

    public void refreshForum(boolean userClick, HomeLayout.HomeLayoutType feedType, int showType, String title,
                             String clipId, String tag, String sort, ClipDataCallback callback, String userId,
                             AbstractClipItemManager.IClipItemFiler filter) {
        start(NEW_REMOTE, userId, clipId, tag, sort, showType, filter, callback);
    }

    public void loadMoreForum(HomeLayout.HomeLayoutType feedType, int showType, String title, String clipId,
                              String tag, String sort, ClipDataCallback callback, String userId,
                              AbstractClipItemManager.IClipItemFiler filter) {
        start(MORE, userId, clipId, tag, sort, showType, filter, callback);
    }

    class PageTask extends AsyncTask<Void, Void, CardLink> {
        final int kind;
        final String userId;
        final String clipId;
        final String tag;
        final String sort;
        final int showType;
        final AbstractClipItemManager.IClipItemFiler filter;
        final ClipDataCallback callback;
        /**
         * Created per task, passed to the manager call and then to the callback, so each result
         * comes with the source object its own read used.
         */
        final ApiCachePolicy.ApiSource source = ApiCachePolicy.createSource();
        /**
         * Written on the background thread when the manager throws and read in onPostExecute;
         * AsyncTask orders the two, so no locking is needed.
         */
        Exception error;

        PageTask(int kind, String userId, String clipId, String tag, String sort, int showType,
                 AbstractClipItemManager.IClipItemFiler filter, ClipDataCallback callback) {
            this.kind = kind;
            this.userId = userId;
            this.clipId = clipId;
            this.tag = tag;
            this.sort = sort;
            this.showType = showType;
            this.filter = filter;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the read starts, so the screen holds a cancel handle
            // before any result can arrive.
            callback.onProgress(new ClipLoadingCallback(this));
        }

        @Override
        protected CardLink doInBackground(Void... params) {
            // Any exception becomes a null page with error set, so failures reach the callback
            // instead of being thrown from the background thread.
            try {
                // The held manager is keyed by clip, tag and sort, in that order, for every kind.
                if (kind == MORE) {
                    return zhiyueModel.getClipManager().getMore(clipId, showType, source, tag, sort, filter);
                } else if (kind == NEW_REMOTE) {
                    return zhiyueModel.getClipManager().getNewRemote(userId, clipId, showType, source, tag, sort,
                            filter);
                }
                return zhiyueModel.getClipManager().getNew(userId, clipId, showType, source, tag, sort, filter);
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(CardLink cardLink) {
            // A null page reports a count of 0, while a page of 20 atoms reports 20. The page and
            // the error arrive side by side, so the callback must check both.
            callback.onLinkLoaded(cardLink, cardLink != null ? cardLink.atomSize() : 0, source, error);
        }

        @Override
        protected void onCancelled() {
            // Once cancelled, AsyncTask calls this instead of onPostExecute, so the onLinkLoaded
            // chain never runs for that task.
            callback.onCancelled();
        }
    }

    /**
     * A page being read; cancelling it ends with onCancelled instead of a page.
     */
    public static class ClipLoadingCallback {
        final AsyncTask task;

        ClipLoadingCallback(AsyncTask task) {
            this.task = task;
        }

        public void cancel() {
            // Passing true also interrupts a read already running; the page is then dropped and
            // onCancelled follows on the main thread.
            task.cancel(true);
        }
    }

    /**
     * Screens implement the page and start methods under their own names; each hands on to the
     * next.
     */
    public interface ClipDataCallback {
        /**
         * Each default forwards to the next name: onLinkLoaded, onLoaded, onResult, onLoadResult,
         * then onLoadMoreResult. A screen overrides whichever name it uses and still receives the
         * result. Overriding an earlier name without calling on cuts off the later ones.
         */
        default void onLinkLoaded(CardLink link, int count, ApiCachePolicy.ApiSource source, Exception e) {
            onLoaded(link, count, source, e);
        }

        default void onLoaded(CardLink link, int count, ApiCachePolicy.ApiSource source, Exception e) {
            onResult(link, count, source, e);
        }

        default void onResult(CardLink link, int count, ApiCachePolicy.ApiSource source, Exception e) {
            onLoadResult(link, count, source, e);
        }

        default void onLoadResult(CardLink link, int count, ApiCachePolicy.ApiSource source, Exception e) {
            onLoadMoreResult(link, count, source, e);
        }

        /**
         * End of the result chain; it does nothing, so a callback that overrides no name in the
         * chain silently drops the page.
         */
        default void onLoadMoreResult(CardLink link, int count, ApiCachePolicy.ApiSource source, Exception e) {
        }

        /**
         * Start chain run from onPreExecute: onProgress, onLoading, onLoadStart, onLoadMoreStart,
         * then onStart. It follows the same override rule as the result chain.
         */
        default void onProgress(ClipLoadingCallback loading) {
            onLoading(loading);
        }

        default void onLoading(ClipLoadingCallback loading) {
            onLoadStart(loading);
        }

        default void onLoadStart(ClipLoadingCallback loading) {
            onLoadMoreStart(loading);
        }

        default void onLoadMoreStart(ClipLoadingCallback loading) {
            onStart(loading);
        }

        default void onStart(ClipLoadingCallback loading) {
        }

        /**
         * Not chained to anything, so a screen that must react to cancellation has to override
         * this method itself.
         */
        default void onCancelled() {
        }
    }
}
