/*
 * Lists the articles the user starred. onAttach captures the context and application, which
 * onCreateView needs to get MyLikedManager, build the list and adapter, wire the refresh, click
 * and long-click listeners, and start a first local load. Each load runs a LoadTask off the main
 * thread and returns a CardLink page to a ClipDataSource callback. onLoadFinished then sets the
 * list footer from the page's size and next cursor. A long click asks whether to unstar the
 * article.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.manager.MyLikedManager;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * 收藏的帖子: the articles the user starred, read through MyLikedManager.
 */
public class MyTopicFragment extends Fragment {
    /**
     * Serves both as the clip id in the clip arguments and as the default record tag.
     */
    static final String CLIP_ID = "my_liked_clip_id";

    Context context;
    ZhiyueApplication application;
    ZhiyueApplication instance;
    ClipArgs clipInfo;
    String recordTag = CLIP_ID;
    MyLikedManager dataLoader;
    LoadMoreListView listView;
    TopicAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateView, so application is already set when onCreateView reads
        // the model from it.
        context = activity;
        application = (ZhiyueApplication) activity.getApplication();
        instance = application;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The clip arguments describe this list as a 收藏 clip with the fixed id.
        clipInfo = new ClipArgs();
        clipInfo.clipId = CLIP_ID;
        clipInfo.title = "收藏";
        dataLoader = application.getModel().getMyLikedManager();
        listView = new LoadMoreListView(getActivity());
        adapter = new TopicAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new TopicRefreshListener(this));
        listView.getRefreshableView().setOnItemClickListener(new TopicItemClickListener(this));
        listView.getRefreshableView().setOnItemLongClickListener(new TopicItemLongClickListener(this));
        // The first load has remote false, so it reads through getNew rather than getNewRemote.
        new LoadTask(false, false, new MyTopicRefreshListener(this)).execute();
        return listView;
    }

    final void refreshTopics() {
        // A pull to refresh sets remote to true, so the page comes from getNewRemote.
        new LoadTask(false, true, new MyTopicRefreshListener(this)).execute();
    }

    final void loadMore() {
        // more is true, so the task calls getMore and the remote flag is ignored.
        new LoadTask(true, true, new LoadMoreResultListener(this)).execute();
    }

    final void onLoadFinished(CardLink cardLink) {
        // A missing or empty page shows no data when the list is empty and no more data otherwise.
        // A page whose next cursor is blank or "-1" ends paging, and any other cursor arms the
        // load-more listener. For example, next "-1" with 20 atoms still shows no more data.
        if (cardLink == null || cardLink.atomSize() == 0) {
            if (adapter.getCount() == 0) {
                listView.setNoData();
            } else {
                listView.setNoMoreData();
            }
        } else if (StringUtils.isBlank(cardLink.getNext()) || "-1".equals(cardLink.getNext())) {
            listView.setNoMoreData();
        } else {
            listView.setMore(new MyTopicLoadMoreListener(this));
        }
    }

    final void onArticleLongClick(Article article) {
        // The dialog shows the article title under the question, and confirming runs
        // TopicShareClickListener with that article.
        CommonDialogs.showTextDialog(context, getLayoutInflater(null), "是否取消收藏",
                article.getTitle(), "", "", true, new TopicShareClickListener(this, article), null);
    }

    /**
     * Reads a page from MyLikedManager and hands it to the callback, like ClipDataSource's pages.
     */
    class LoadTask extends AsyncTask<Void, Void, CardLink> {
        final boolean more;
        final boolean remote;
        final ClipDataSource.ClipDataCallback callback;
        /**
         * Created together with the task, so each load passes its own source to the callback.
         */
        final ApiCachePolicy.ApiSource source = ApiCachePolicy.createSource();
        /**
         * Set on the background thread and read in onPostExecute, which AsyncTask runs only after
         * doInBackground returns.
         */
        Exception error;

        LoadTask(boolean more, boolean remote, ClipDataSource.ClipDataCallback callback) {
            this.more = more;
            this.remote = remote;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            // onStart receives null on every load.
            callback.onStart(null);
        }

        @Override
        protected CardLink doInBackground(Void... params) {
            try {
                if (more) {
                    return dataLoader.getMore();
                }
                return remote ? dataLoader.getNewRemote() : dataLoader.getNew();
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(CardLink cardLink) {
            // Once the fragment is no longer added, the result is dropped and the callback is not
            // called.
            if (!isAdded()) {
                return;
            }
            // A null page is reported with a count of 0.
            callback.onResult(cardLink, cardLink != null ? cardLink.atomSize() : 0, source, error);
        }

        @Override
        protected void onCancelled() {
            // A cancelled task skips onPostExecute, so the callback gets onCancelled instead of
            // onResult.
            callback.onCancelled();
        }
    }

    class TopicAdapter extends BaseAdapter {
        /**
         * Holds the current page set; a null card link means an empty list.
         */
        CardLink cardLink;
        String clipName;

        void setCardLink(CardLink cardLink) {
            this.cardLink = cardLink;
            // notifyDataSetChanged makes the list call getCount and getView again against the new
            // data.
            notifyDataSetChanged();
        }

        CardLink getCardLink() {
            return cardLink;
        }

        void setClipName(String clipName) {
            this.clipName = clipName;
        }

        void remove(String itemId) {
            if (cardLink != null) {
                // Drops the atom with this item id and redraws the list; when there is no data,
                // nothing happens.
                cardLink.removeAtom(itemId);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return cardLink != null ? cardLink.atomSize() : 0;
        }

        @Override
        public Object getItem(int position) {
            // The list asks only for positions below getCount, which is 0 while no card link is
            // set.
            return cardLink.getAtom(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // convertView is reused when the list offers one; otherwise the platform's
                // two-line row is inflated.
                view = getLayoutInflater(null).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            CardMetaAtom atom = cardLink.getAtom(position);
            // A missing atom or article leaves the title blank. The second line always shows
            // clipName, which stays null until setClipName runs.
            Article article = atom != null ? atom.getArticle() : null;
            ((TextView) view.findViewById(android.R.id.text1)).setText(article != null ? article.getTitle() : "");
            ((TextView) view.findViewById(android.R.id.text2)).setText(clipName);
            return view;
        }
    }
}
