/*
 * Shows the feed items posted under one subject, fetched a page at a time with a string cursor.
 * The adapter's onLoadMore reaches load through SubjectListCallback; load resets or checks the
 * cursor and runs SubjectItemsTask. That task reads the activity's subjectId, clipId, nextCursor
 * and inform fields, and SubjectItemsCallback writes the new cursor and inform back, then fills or
 * extends the list. The nested classes share state only through these activity fields.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CommentInputView;

import java.util.List;

/**
 * The posts under one subject, a page at a time; next is "-1" after the last page.
 */
public class TopicListActivity extends FrameActivity {

    public CommentInputView inputBar;

    ZhiyueModel zhiyueModel;
    String subjectId;
    String clipId;
    /**
     * Cursor sent with the next request: "0" asks for the first page, and "-1", stored from a
     * response, means no page follows.
     */
    String nextCursor = "0";
    /**
     * Sent back to subjectItems with each following page, and cleared together with the cursor on
     * refresh.
     */
    String inform = "";
    /**
     * Fetched by the first task run and kept, since query skips the fetch while this is non-null.
     */
    TopicListHeadMainBean head;
    LoadMoreListView listView;
    LoadMoreAdapter<MixFeedItemBvo> listController;
    FeedItemViewHelper.FeedItemOptions feedItemOptions;

    public static void start(Context context, String subjectId, String clipId, String from, int position) {
        Intent intent = new Intent(context, TopicListActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("clipId", clipId);
        context.startActivity(intent);
    }

    public static void start(Context context, String subjectId, String clipId, String from, int position,
                             boolean add) {
        start(context, subjectId, clipId, from, position);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loadmore_list);
        setSlidingMenuEnabled(false);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);

        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        subjectId = getIntent().getStringExtra("subjectId");
        clipId = getIntent().getStringExtra("clipId");

        listView = (LoadMoreListView) findViewById(R.id.lv_al_list);
        // onCreateImpl starts no request itself; loading goes through
        // SubjectListCallback.onLoadMore, the list callback handed to the adapter.
        listController = new SubjectFeedAdapter(this, listView);
    }

    /**
     * A refresh (more=false) always requests page one, and more=true asks for the page after
     * nextCursor. Example: after a response whose next was "-1", load(true) sends nothing and only
     * marks the list as having no more data, while load(false) still refetches page one.
     */
    final void load(final boolean more) {
        if (!more) {
            // Both paging values are dropped, so the stale inform from the old page isn't sent
            // with page one.
            nextCursor = "0";
            inform = "";
        } else if (StringUtils.equals(nextCursor, "-1")) {
            listController.setNoMoreData();
            return;
        }
        // A new task and callback for each call; the callback keeps the more flag to decide
        // between replacing and appending.
        new SubjectItemsTask(this).setCallback(new SubjectItemsCallback(this, more)).execute();
    }

    /**
     * Rows of the list, laid out as the feed lays out each kind of item.
     */
    static class SubjectFeedAdapter extends LoadMoreAdapter<MixFeedItemBvo> {
        final TopicListActivity activity;

        SubjectFeedAdapter(TopicListActivity activity, LoadMoreListView listView) {
            super(activity, listView, null, new SubjectItemBinder(activity), new SubjectListCallback(activity));
            this.activity = activity;
        }

        @Override
        protected int getLayoutId(MixFeedItemBvo data) {
            // A null item gets the invalid-item layout; the binder returns early for the same
            // nulls, so that row is never filled.
            return data != null ? FeedItemViewHelper.layoutForItem(data, true) : R.layout.feed_item_invalid;
        }

        @Override
        public ItemAdapterBase.ItemViewHolder createHolderForLayout(View contentView, int layoutResId) {
            return new FeedItemViewHelper(activity).createViewHolder(contentView, layoutResId);
        }
    }

    static class SubjectItemBinder implements ItemAdapterBase.ItemBinder<MixFeedItemBvo> {
        final TopicListActivity activity;

        SubjectItemBinder(TopicListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void bind(View view, MixFeedItemBvo data, ItemAdapterBase.BindInfo info) {
            if (data == null) {
                return;
            }
            if (activity.feedItemOptions == null) {
                activity.feedItemOptions = new FeedItemViewHelper.FeedItemOptions();
                activity.feedItemOptions.setShowDynamic(true);
            }
            // Each item records its row position, 0 when no bind info is given, and the "subject"
            // origin before the helper binds it.
            data.setPostion(info != null ? info.getPosition() : 0);
            data.setFrom("subject");
            new FeedItemViewHelper(activity).bindItem(view, data, info, activity.feedItemOptions);
        }
    }

    static class SubjectListCallback implements LoadMoreAdapter.ListCallback {
        final TopicListActivity activity;

        SubjectListCallback(TopicListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadMore(boolean forward) {
            activity.load(forward);
        }

        @Override
        public void onItemsUpdated(List<Object> items) {
        }
    }

    static class SubjectItemsTask extends AsyncQueryTask<TopicListMainBean> {
        final TopicListActivity activity;

        SubjectItemsTask(TopicListActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void query(AsyncQueryTask<TopicListMainBean>.QueryResult result) throws Exception {
            // the page's head (its title) once, with the first page
            if (activity.head == null) {
                // The head is stored before the page request runs, so it stays set for later loads
                // even if that request throws.
                activity.head = activity.zhiyueModel.subjectDetail(activity.subjectId, activity.zhiyueModel.getUserId(), 0);
            }
            // Sends the current cursor and inform; the callback replaces both from the response,
            // so the next load(true) continues from there.
            result.result = activity.zhiyueModel.subjectItems(activity.clipId, activity.subjectId,
                    activity.nextCursor, 0, activity.inform, "new", "1");
        }
    }

    static class SubjectItemsCallback implements AsyncQueryTask.QueryCallback<TopicListMainBean> {
        final TopicListActivity activity;
        final boolean more;

        SubjectItemsCallback(TopicListActivity activity, boolean more) {
            this.activity = activity;
            this.more = more;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, TopicListMainBean result, int count) {
            activity.listController.stopRefresh();
            // A missing result or item list counts as a failure like an exception, though only an
            // exception shows a toast; paging stops and the cursor and inform keep their old
            // values.
            if (e != null || result == null || result.getItems() == null) {
                if (e != null) {
                    ToastUtils.showError(activity.getActivity(), e);
                }
                activity.listController.setHasMore(false);
                return;
            }
            activity.nextCursor = result.getNext();
            activity.inform = result.getInform();
            List<MixFeedItemBvo> items = result.getItems();
            // Appending keeps earlier pages; a refresh replaces all rows and sets the title from
            // the head that query fetched first.
            if (more) {
                activity.listController.appendData(items);
            } else {
                activity.listController.setData(items);
                activity.setTitleText(activity.head.getTitle());
            }
            // Example: a next of "20" keeps paging on; a next of "-1" turns it off, and a later
            // load(true) then returns early.
            activity.listController.setHasMore(!StringUtils.equals(activity.nextCursor, "-1"));
        }
    }
}
