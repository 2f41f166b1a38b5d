/*
 * Search screen for one clip. onCreate reads clipId and q from the intent, wires the search box
 * and the clear and submit views, and binds ResultAdapter to the LoadMoreListView. It starts a
 * search at once when q is present. A search begins by handing resultListView to
 * SearchResultSearchListener. SearchTask queries ZhiyueModel.searchMoreArticles in the background,
 * then on the main thread replaces searchResults, sets the list's no-data or no-more-data state
 * and refreshes the adapter. searchResults is the one store that both the adapter and the task
 * use.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the articles of one clip (intent extras "clipId" and "q") and lists the results. The
 * row after the last result runs the search again.
 */
public class SearchResultActivity extends ZhiyueSlideActivity {

    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;
    EditText searchInput;
    LoadMoreListView resultListView;
    /**
     * Cleared and refilled only in onPostExecute on the main thread. The adapter reads it
     * directly, so its size drives getCount.
     */
    final List<SearchResult> searchResults = new ArrayList<SearchResult>();
    /**
     * The last searched text, which only a non-blank submit replaces.
     */
    String q;
    String clipId;
    ResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_activity);
        zhiyueApplication = (ZhiyueApplication) getApplication();
        zhiyueModel = zhiyueApplication.getModel();
        clipId = getIntent().getStringExtra("clipId");
        q = getIntent().getStringExtra("q");

        initSlidingMenu();
        // The null check covers a screen where initSlidingMenu left no sliding menu, so the opened
        // listener is attached only when a menu exists.
        if (slidingMenu != null) {
            slidingMenu.setOnOpenedListener(new SearchResultMenuListener(this));
        }

        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.setOnKeyListener(new SearchResultKeyListener(this));
        findViewById(R.id.search_clear).setOnClickListener(new SearchResultClearListener(this));
        // The submit button reuses the header right-button action, so both paths read the input
        // the same way.
        findViewById(R.id.search_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnActionHeaderRight0(v);
            }
        });
        resultListView = (LoadMoreListView) findViewById(R.id.search_result_list);
        adapter = new ResultAdapter();
        resultListView.setAdapter(adapter);

        // A blank or missing q shows only the search-again row until the user submits.
        if (StringUtils.isNotBlank(q)) {
            searchInput.setText(q);
            startSearch();
        }
    }

    /**
     * Searches for the text in the input box.
     */
    @Override
    public void btnActionHeaderRight0(View v) {
        String text = searchInput.getText().toString().trim();
        // Whitespace-only input is ignored, and q keeps its previous value.
        if (StringUtils.isBlank(text)) {
            return;
        }
        q = text;
        startSearch();
    }

    private void startSearch() {
        // A new listener is built for each search, and the list view is passed to it as the
        // clicked view.
        new SearchResultSearchListener(this).onClick(resultListView);
    }

    public static class SearchResult {
        final FeedItemBvo feedItem;

        SearchResult(FeedItemBvo feedItem) {
            this.feedItem = feedItem;
        }

        public FeedItemBvo getFeedItem() {
            return feedItem;
        }
    }

    class SearchTask extends AsyncTask<String, Void, VoSearchResult> {
        final SearchResultActivity searchActivity = SearchResultActivity.this;
        Exception error;

        @Override
        protected VoSearchResult doInBackground(String... params) {
            try {
                // params[0] is the query given to execute, so execute must receive at least one
                // string. The third argument is always an empty string.
                return zhiyueModel.searchMoreArticles(clipId, params[0], "");
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(VoSearchResult result) {
            // Clearing first means a failed search empties the list instead of leaving the
            // previous results on screen.
            searchResults.clear();
            // A missing result, article or item list leaves the list empty.
            if (result != null && result.getArticle() != null && result.getArticle().getItems() != null) {
                for (FeedItemBvo item : result.getArticle().getItems()) {
                    searchResults.add(new SearchResult(item));
                }
            }
            // The exception's own message is shown as it is.
            if (error != null) {
                showToastText(error.getMessage());
            }
            // No results marks the list as having no data. Any results mark it as complete,
            // because one search fetches a single batch here.
            if (searchResults.isEmpty()) {
                resultListView.setNoData();
            } else {
                resultListView.setNoMoreData();
            }
            // The item click listener is replaced after every search.
            resultListView.setOnItemClickListener(new SearchResultItemClickListener(this));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * One row per result, then one row that searches again.
     */
    class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra row follows the results. Example: 3 results give 4 rows, with positions 0
            // to 2 for results and 3 for search-again. Zero results give 1 row.
            return searchResults.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The trailing search-again row has no item, so it yields null.
            return position < searchResults.size() ? searchResults.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Both row kinds share one layout, so any recycled view fits any position.
                convertView = getLayoutInflater().inflate(R.layout.search_result_item, parent, false);
            }
            TextView title = (TextView) convertView.findViewById(R.id.search_result_title);
            if (position < searchResults.size()) {
                FeedItemBvo feed = searchResults.get(position).getFeedItem();
                // A result without a feed or article shows an empty title.
                title.setText(feed != null && feed.getArticle() != null ? feed.getArticle().getTitle() : "");
            } else {
                title.setText("重新搜索");
            }
            return convertView;
        }
    }
}
