/*
 * Each request method builds one AsyncQueryTask, MapQueryTask or ActionTask around a call on
 * zhiyueModel.getSpManagers() and executes it at once. The ZhiyueModel constructor is enough for
 * the requests. Only show needs the Activity constructor, which also takes the model from the
 * activity's ZhiyueApplication. Shop lists go through ListTask, which turns the list's next marker
 * into hasMore, and category loads go through CatsAdapter.
 */
package com.dormevio.zhiyue.android.view.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.SpItemsManager;
import com.dormevio.zhiyue.android.model.manager.SpLikedManager;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Map;

/**
 * The service shops' requests: categories, shop lists and the user's liked shops, liking and
 * unliking; each runs off the main thread and reports to its listener on the main thread. Built
 * with an activity, it also asks before unliking.
 */
public class SpActionDialog {
    final ZhiyueModel zhiyueModel;
    /**
     * Null unless the Activity constructor was used; show builds its dialog on it.
     */
    Activity activity;

    public SpActionDialog(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public SpActionDialog(Activity activity) {
        // The activity's application must be a ZhiyueApplication, or the cast throws
        // ClassCastException.
        this(((ZhiyueApplication) activity.getApplication()).getModel());
        this.activity = activity;
    }

    /**
     * Asks whether to unlike the shop and unlikes it when confirmed.
     */
    public void show(final String catId, final SpItem item, final ActionTask.ActionCallback callback) {
        // Requires the Activity constructor. The negative button has no listener and only
        // dismisses the dialog, so the unlike request starts only from the positive button.
        new AlertDialog.Builder(activity).setMessage("确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unlike(catId, item, callback);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * The categories; a refresh reads them from the server first.
     */
    public void queryCats(final boolean refresh, final ActionListener listener) {
        new AsyncQueryTask<SpCatList>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // refresh is passed to updateSpCatList, unlike loadCats, which calls
                // querySpCatList without that choice.
                result.result = zhiyueModel.getSpManagers().getSpCatsManager().updateSpCatList(refresh);
            }
        }.setCallback(new CatsAdapter(listener)).execute();
    }

    /**
     * Reads the categories through querySpCatList and reports through the same CatsAdapter as
     * queryCats.
     */
    public void loadCats(ActionListener listener) {
        new AsyncQueryTask<SpCatList>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getSpManagers().getSpCatsManager().querySpCatList();
            }
        }.setCallback(new CatsAdapter(listener)).execute();
    }

    /**
     * Looks up the item's status map in the items manager for the category. The callback must not
     * be null, because both adapter methods call it without a check.
     */
    public void queryLiked(final String catId, final String itemId, final MapQueryTask.MapQueryCallback callback) {
        new MapQueryTask() {
            @Override
            protected Map<String, String> loadStatusMap() throws Exception {
                return zhiyueModel.getSpManagers().getSpItemsManagers().grab(catId).getStatusMap(itemId);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<Map<String, String>>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, Map<String, String> result, int count) {
                // count is dropped; the callback gets only the error and the map.
                callback.onLikeStatusLoaded(e, result);
            }
        }).execute();
    }

    /**
     * Likes the shop in the category through the liked manager; the callback is handed to the
     * ActionTask.
     */
    public void like(final String catId, final SpItem item, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.getSpManagers().getSpLikedManager().like(catId, item);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Unlikes without asking; show wraps this call in a confirmation.
     */
    public void unlike(final String catId, final SpItem item, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.getSpManagers().getSpLikedManager().unlike(catId, item);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The shops of a category; loadAnyway reads them from the server instead of the held list.
     */
    public void loadList(final String catId, final boolean loadAnyway, final ApiCachePolicy.ApiSource source,
                         SpActionListener listener) {
        new ListTask(source, listener) {
            @Override
            protected void query(QueryResult result) throws Exception {
                // grab picks the items manager for catId on each run.
                SpItemsManager manager = zhiyueModel.getSpManagers().getSpItemsManagers().grab(catId);
                result.result = loadAnyway ? manager.getNewRemote(source) : manager.getNew(source);
                // count is the size of what was returned, so a first page of 20 shops reports 20
                // and a null list reports 0.
                result.count = result.result != null ? result.result.size() : 0;
            }
        }.execute();
    }

    public void loadMore(final String catId, SpActionListener listener) {
        // loadMore takes no source from the caller, so a fresh one is created here, and it reaches
        // the listener along with the result.
        final ApiCachePolicy.ApiSource source = ApiCachePolicy.createSource();
        new ListTask(source, listener) {
            @Override
            protected void query(QueryResult result) throws Exception {
                SpItemsManager manager = zhiyueModel.getSpManagers().getSpItemsManagers().grab(catId);
                // count is the number that getMore returns, while result comes from getList, so
                // the two need not match.
                result.count = manager.getMore(source);
                result.result = manager.getList();
            }
        }.execute();
    }

    public void loadMyLikes(final boolean loadAnyway, SpActionListener listener) {
        new ListTask(ApiCachePolicy.createSource(), listener) {
            @Override
            protected void query(QueryResult result) throws Exception {
                SpLikedManager manager = zhiyueModel.getSpManagers().getSpLikedManager();
                // As in loadList, loadAnyway chooses getNewRemote over getNew, but here no source
                // comes from the caller.
                result.result = loadAnyway ? manager.getNewRemote() : manager.getNew();
                result.count = result.result != null ? result.result.size() : 0;
            }
        }.execute();
    }

    public void loadMoreMyLikes(SpActionListener listener) {
        new ListTask(ApiCachePolicy.createSource(), listener) {
            @Override
            protected void query(QueryResult result) throws Exception {
                SpLikedManager manager = zhiyueModel.getSpManagers().getSpLikedManager();
                // As in loadMore, count comes from getMore and the list comes from getList.
                result.count = manager.getMore();
                result.result = manager.getList();
            }
        }.execute();
    }

    /**
     * Installs its own callback in the constructor, so every shop-list load reports through
     * listener, which must not be null; source is handed back with every result.
     */
    abstract static class ListTask extends AsyncQueryTask<SpItemList> {
        final ApiCachePolicy.ApiSource source;
        final SpActionListener listener;

        ListTask(ApiCachePolicy.ApiSource source, SpActionListener listener) {
            this.source = source;
            this.listener = listener;
            setCallback(new AsyncQueryTask.QueryCallback<SpItemList>() {
                @Override
                public void onBegin() {
                    ListTask.this.listener.onBegin();
                }

                @Override
                public void handle(Exception e, SpItemList result, int count) {
                    // hasMore needs a non-null list whose next is neither blank nor "-1". For
                    // example, a next of "20" gives true, while "" or "-1" gives false.
                    boolean hasMore = result != null && StringUtils.isNotBlank(result.getNext())
                            && !StringUtils.equals(result.getNext(), "-1");
                    ListTask.this.listener.onResult(e, ListTask.this.source, result, count, hasMore);
                }
            });
        }
    }

    /**
     * Unlike ListTask, this tolerates a null listener. It drops count and passes only the error
     * and the categories.
     */
    static class CatsAdapter implements AsyncQueryTask.QueryCallback<SpCatList> {
        final ActionListener listener;

        CatsAdapter(ActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBegin() {
            if (listener != null) {
                listener.onBegin();
            }
        }

        @Override
        public void handle(Exception e, SpCatList result, int count) {
            if (listener != null) {
                listener.onCatsLoaded(e, result);
            }
        }
    }

    public interface ActionListener {
        void onBegin();
        void onCatsLoaded(Exception e, SpCatList cats);
    }

    public interface SpActionListener {
        void onBegin();
        /**
         * source is the ApiSource the load was started with.
         */
        void onResult(Exception e, ApiCachePolicy.ApiSource source, SpItemList items, int count, boolean hasMore);
    }
}
