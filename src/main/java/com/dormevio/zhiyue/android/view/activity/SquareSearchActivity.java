/*
 * Search entry screen with a keyword box, a local search history, a hot keyword grid and a
 * RecyclerView of keywords drawn by HotKeyAdapter. onCreate starts an AMap location request, wires
 * the views, fills the history from SearchHistoryStore and runs a SquareHotKeywordsQueryTask.
 * postDelayedTipsSearch schedules a SquareSearchClearRunnable, and searchTips asks the model for
 * keywords that match the box text. search saves the word to history, opens
 * SquareSearchResultActivity with the word and clipId, and closes this screen. clipId arrives as
 * an extra and is passed unchanged to both the model request and the results screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.db.dao.SearchHistoryStore;
import com.dormevio.zhiyue.android.database.table.SearchHistoryTableSql;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.AllGridView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SquareSearchActivity extends FrameActivity implements View.OnClickListener, cn.bingoogolapple.a.a.k {

    /**
     * Intent extra key for clipId. SquareSearchResultActivity uses its own key, "clipId", for the
     * same value.
     */
    static String EXTRA_CLIP_ID = "clip_id";

    /**
     * Only the show-all click sets this, and nothing here resets it, so once expanded the history
     * stays fully shown for this activity's life.
     */
    private boolean showAllHistory = false;
    HotGridAdapter hotAdapter;
    SearchHistoryStore searchHistoryStore;
    HotKeyAdapter hotkeyAdapter;

    TextView searchTextView;
    EditText searchEditText;
    ImageView deleteButton;
    private TextView backButton;
    LinearLayout hotLayout;
    private LinearLayout historyLayout;
    private AllGridView hotGridView;
    private TextView clearHistoryView;
    private TextView showAllHistoryView;
    private ListView historyListView;
    LinearLayout historyRootLayout;
    LinearLayout hotkeyRootLayout;
    private RecyclerView hotkeyRecyclerView;


    /**
     * getStringExtra replaces this default in onCreate, so the field becomes null when the
     * launching Intent has no clip_id extra.
     */
    String clipId = "";
    ZhiyueModel zhiyueModel;

    private HistoryAdapter historyAdapter;

    private LocationManagerProxy locationManager;
    private SearchLocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        clipId = this.getIntent().getStringExtra(EXTRA_CLIP_ID);
        searchHistoryStore = new SearchHistoryStore(this);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // Location is requested before any view setup. Fixes go to
        // ZhiyueApplication.setLastLocation, not to this screen.
        startLocation();
        initViews();
        // Must follow initViews, which creates historyAdapter and finds the history views that
        // refreshHistory touches.
        refreshHistory();
        loadHotKeywords();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // locationListener stays null when startLocation found the provider disabled, so both
        // fields are checked before unregistering.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the history block from the store. While collapsed it shows at most four entries
     * plus a show-all link; when expanded or short it shows every entry.
     */
    final void refreshHistory() {
        List<SearchHistoryTableSql> items = searchHistoryStore.getAll();
        int size = items.size();
        if (size > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            // Example: 7 saved words while collapsed shows the first 4, hides clear and shows
            // show-all. After show-all, all 7 appear with clear visible and show-all hidden. With
            // 3 words, all 3 appear and neither link is shown.
            if (!showAllHistory && size > 4) {
                List<SearchHistoryTableSql> temp = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    temp.add(i, items.get(i));
                }
                historyAdapter.setData(temp);
                clearHistoryView.setVisibility(View.GONE);
                showAllHistoryView.setVisibility(View.VISIBLE);
            } else {
                historyAdapter.setData(items);
                if (size <= 4) {
                    clearHistoryView.setVisibility(View.GONE);
                } else {
                    clearHistoryView.setVisibility(View.VISIBLE);
                }
                showAllHistoryView.setVisibility(View.GONE);
            }
        } else {
            // An empty store empties the adapter and hides the whole history block.
            historyAdapter.clearData();
            historyLayout.setVisibility(View.GONE);
        }
    }

    private void loadHotKeywords() {
        //加载热词
        SquareHotKeywordsQueryTask hotTask = new SquareHotKeywordsQueryTask(this);
        // The callback is attached before execute so the task has its handler before it runs.
        hotTask.setCallback(new SquareSearchHotHandler(this));
        hotTask.execute();
    }

    private void initViews() {
        findViews();

        // The hot section starts hidden. hotLayout is package-visible, so other classes can reach
        // it.
        hotLayout.setVisibility(View.GONE);

        //添加监听
        searchTextView.setOnClickListener(this);
        clearHistoryView.setOnClickListener(this);
        showAllHistoryView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        //初始化热词
        if (hotAdapter == null) {
            hotAdapter = new HotGridAdapter();
        }
        hotGridView.setAdapter(hotAdapter);
        hotGridView.setOnItemClickListener(new SquareSearchItemClickListener(this));

        //初始化搜索历史
        if (historyAdapter == null) {
            historyAdapter = new HistoryAdapter();
        }

        historyListView.setAdapter(historyAdapter);

        //键盘回车监听
        searchEditText.setOnKeyListener(new SquareSearchEnterKeyListener(this));

        //编辑变化监听
        searchEditText.addTextChangedListener(new SquareSearchTextWatcher(this));

        // The keyword list scrolls vertically, one row per keyword from HotKeyAdapter.
        hotkeyRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        hotkeyAdapter = new HotKeyAdapter(hotkeyRecyclerView, R.layout.activity_search_hotkey_list_item);
        hotkeyAdapter.a(this);
        hotkeyRecyclerView.setAdapter(hotkeyAdapter);
    }

    // 热词
    class HotGridAdapter extends BaseAdapter {

        private List<String> list = new ArrayList<>();

        @Override
        public Object getItem(int position) {
            // Returns the keyword string itself, not a wrapper object.
            return getKeyword(position);
        }

        public void setData(List<String> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Caps the grid at ten cells: with 15 keywords getCount returns 10, so only the first
            // ten are ever bound.
            int showNum = list.size();
            if (showNum > 10)
                showNum = 10;
            return showNum;
        }

        public String getKeyword(int index) {
            return list.get(index);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is ignored, so no row state
            // carries over between positions.
            View view = View.inflate(SquareSearchActivity.this, R.layout.search_hot_item_new, null);
            String searchEntity = list.get(position);
            TextView tvSearch = (TextView) view.findViewById(R.id.tv_hot_search);
            tvSearch.setText(searchEntity);
            return view;
        }
    }

    // 历史保存查询
    class HistoryAdapter extends BaseAdapter {
        final SquareSearchActivity activity = SquareSearchActivity.this;
        private List<SearchHistoryTableSql> list = new ArrayList<>(20);

        /**
         * Keeps the given list itself rather than a copy.
         */
        public void setData(List<SearchHistoryTableSql> items) {
            this.list = items;
            notifyDataSetChanged();
        }

        public void clearData() {
            this.list.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int index) {
            // Returns the stored word string, not the SearchHistoryTableSql row.
            return getKeyword(index);
        }

        public String getKeyword(int index) {
            return list.get(index).getWord();
        }

        @Override
        public long getItemId(int index) {
            return 0;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup arg2) {
            // Recycled rows are reused. Both listeners are set again below on every bind, so a
            // recycled row acts on its current keyword and not on the one it showed before.
            if (convertView == null) {
                convertView = View.inflate(SquareSearchActivity.this, R.layout.search_history_list_item_new, null);
            }
            TextView keywordText = (TextView) convertView.findViewById(R.id.text_search_keyword);
            View delBtn = convertView.findViewById(R.id.btn_delete);
            final String keyword = list.get(index).getWord();
            keywordText.setText(keyword);

            // Both row listeners receive this adapter and the row's word, captured at bind time.
            delBtn.setOnClickListener(new SquareSearchWordSaveClickListener(this, keyword));

            convertView.setOnClickListener(new SquareSearchKeywordClickListener(this, keyword));
            return convertView;
        }

    }

    final void search(String keyword) {
        // The history timestamp is the current time in milliseconds, stored as a decimal string.
        searchHistoryStore.save(new SearchHistoryTableSql(keyword, System.currentTimeMillis() + ""));
        SquareSearchResultActivity.start(this, keyword, clipId);
        // This screen closes after launching results, so leaving the results screen does not come
        // back here.
        this.finish();

        // The finish() above runs this class's override, which calls overridePendingTransition(0,
        // 0) before this call sets the push animations.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    private void startLocation() {
        locationManager = LocationManagerProxy.getInstance(this);
        locationManager.setGpsEnable(true);
        // Starting from false means an exception from isProviderEnabled is treated as location
        // disabled.
        boolean enable = false;

        try {
            enable = locationManager.isProviderEnabled("lbs");
        } catch (Exception e) {
        }

        if (enable) {
            // The listener is created only when the provider is enabled, which is why onDestroy
            // checks it for null.
            locationListener = new SearchLocationListener();
            locationManager.requestLocationUpdates("lbs", 10000, 5000, locationListener);
        }
    }

    Handler handler = null;
    Runnable runnable = null;

    @Override
    public void c(final ViewGroup parent, View view, int position) {

    }

    /**
     * A static nested class, so it holds no reference to the activity. Only the AMapLocation
     * overload acts, storing each non-null fix as the application's last location.
     */
    private static class SearchLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                ZhiyueApplication.setLastLocation(location);
            }
        }

        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    /**
     * Posts a SquareSearchClearRunnable after 200 ms only when handler and runnable are both null.
     * While either is set, further calls do nothing, so rapid calls do not stack posts.
     */
    final void postDelayedTipsSearch() {
        if (handler == null && runnable == null) {
            handler = new Handler();
            runnable = new SquareSearchClearRunnable(this);
            handler.postDelayed(runnable, 200);
        }
    }

    final void searchTips() {
        // The text is not trimmed here. The request is skipped when StringUtils.isNotBlank rejects
        // it.
        String keyword = searchEditText.getText().toString();

        if (StringUtils.isNotBlank(keyword)) {
            // The callback receives the keyword this request was made for, and clipId scopes the
            // request.
            ZhiyueApplication.getInstance().getModel().searchTipsKey(getActivity(), keyword, clipId, new SquareSearchSuggestCallback(this, keyword));
        }
    }

    private void findViews() {
        searchTextView = (TextView) findViewById(R.id.tv_search);
        searchEditText = (EditText) findViewById(R.id.et_search);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        hotLayout = (LinearLayout) findViewById(R.id.ll_hot);
        historyLayout = (LinearLayout) findViewById(R.id.ll_as_history);
        hotGridView = (AllGridView) findViewById(R.id.gv_hot);
        clearHistoryView = (TextView) findViewById(R.id.tv_clear);
        showAllHistoryView = (TextView) findViewById(R.id.tv_show_all_history);
        historyListView = (ListView) findViewById(R.id.lv_history);
        backButton = (TextView) findViewById(R.id.btn_back);
        historyRootLayout = (LinearLayout) findViewById(R.id.ll_as_history_root);
        hotkeyRootLayout = (LinearLayout) findViewById(R.id.ll_as_hotkey_root);
        hotkeyRecyclerView = (RecyclerView) findViewById(R.id.rv_as_hotkey);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }
            case R.id.iv_delete: {
                searchEditText.setText("");
                break;
            }
            case R.id.tv_search: {
                // The text is trimmed, so a box holding only spaces counts as empty and nothing is
                // searched.
                String keyword = searchEditText.getText().toString().trim();
                // 如果关键词为空，则不搜索
                if (TextUtils.isEmpty(keyword)) {
                    // The early return still calls onClickEventExit so that the trace enter and
                    // exit calls stay paired.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                search(keyword);
                break;
            }
            case R.id.tv_clear: {
                // After clearing, refreshHistory finds an empty store and hides the history block.
                searchHistoryStore.clear();
                refreshHistory();
                break;
            }
            case R.id.tv_show_all_history: {
                showAllHistory = true;
                // Re-renders with the flag set, so every stored word is listed and the clear link
                // can appear.
                refreshHistory();
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public static void start(Activity activity) {
        // Passes an empty string, which is stored under EXTRA_CLIP_ID.
        startWithKeyword(activity, "");
    }

    public static void startWithKeyword(Activity activity, String clipId) {
        Intent intent = new Intent(activity, SquareSearchActivity.class);
        // The second argument is stored as the clip id extra, whatever its parameter name
        // suggests.
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids turn off the window animation when this screen closes.
        overridePendingTransition(0, 0);
    }

    @Override
    public void setupImmersionBar() {
        // Status bar styling is applied only where ImmersionBar reports dark status-bar font
        // support. Elsewhere immersionBar is left untouched.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.fitsSystemWindows(true).statusBarColor(R.color.iOS7_l__district).statusBarDarkFont(true).keyboardMode(0).init();
        }
    }

    /**
     * Base text for highlighting in HotKeyAdapter. It starts empty, and a blank value skips
     * highlighting entirely. The field is package-visible, so other classes can set it.
     */
    String keyword = "";

    public class HotKeyAdapter extends cn.bingoogolapple.a.a.m<String> {
        final SquareSearchActivity activity = SquareSearchActivity.this;

        HotKeyAdapter(RecyclerView recyclerView, int layoutId) {
            super(recyclerView, layoutId);
        }

        @Override
        protected cn.bingoogolapple.a.a.n d(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(viewType, viewGroup, false);
            return new HotKeyViewHolder(this, view);
        }

        @Override
        protected void a(cn.bingoogolapple.a.a.p viewHolder, int position, String model) {
            // A null item binds nothing and leaves the holder's previous content in place.
            if (model != null) {
                HotKeyViewHolder helper = (HotKeyViewHolder) viewHolder.fl();
                String text = model;
                // Example: item "Beijing Food" with keyword "food" matches at index 8 with length
                // 4, giving "Beijing <font color='#1F6EFF'>Food</font>". The highlighted part
                // keeps the item's own casing.
                if (StringUtils.isNotBlank(model) && StringUtils.isNotBlank(SquareSearchActivity.this.keyword)) {
                    String lowerText = model.toLowerCase();
                    String lowerKeyword = SquareSearchActivity.this.keyword.toLowerCase();
                    int start = lowerText.indexOf(lowerKeyword);
                    int len = lowerKeyword.length();
                    // With no match the item is shown as plain text.
                    if (start < 0) {
                        text = model;
                    } else {
                        text = model.substring(0, start) + "<font color='#1F6EFF'>" + model.substring(start, start + len) + "</font>" + model.substring(start + len);
                    }
                }
                // Html.fromHtml turns the font tag into coloured text. Unhighlighted text goes
                // through it as well.
                helper.keywordView.setText(Html.fromHtml(text));
                // The click listener gets the raw item, not the highlighted markup.
                helper.is.setOnClickListener(new SquareSearchHistoryClickListener(this, model));
            }
        }

        public class HotKeyViewHolder extends cn.bingoogolapple.a.a.n {
            TextView keywordView;

            HotKeyViewHolder(cn.bingoogolapple.a.a.m adapter, View itemView) {
                super(adapter, itemView);
                keywordView = (TextView) itemView.findViewById(R.id.tv_ashli_hotkey);
            }
        }
    }
}
