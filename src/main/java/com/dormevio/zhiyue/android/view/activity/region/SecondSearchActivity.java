/*
 * Search screen that lists past search words. onCreate builds the history store and model, starts
 * location updates when the "lbs" provider is on, wires the views and starts a history load task.
 * onResume then reads every stored word again and hands them to SearchHistoryAdapter, toggling the
 * empty-history text. History taps and keys go to separate listener classes. openGoodsList opens
 * the goods list for a search word, and onDestroy stops the location updates.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.database.manager.SearchHistoryManager;
import com.dormevio.zhiyue.android.database.table.SearchHistoryItem;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.AllGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SecondSearchActivity extends FrameActivity   implements View.OnClickListener{
    private RelativeLayout searchContainer;
    private TextView searchButton;
    EditText searchEdit;
    LinearLayout hotLayout;
    private AllGridView hotGrid;
    private TextView clearButton;
    private TextView noSearchText;
    private ListView historyList;
    SearchHistoryAdapter historyAdapter;
    private ImageView backButton;

    SearchHistoryManager historyManager;
    ZhiyueModel zhiyueModel;
    private LocationManagerProxy locationManager;
    private HistoryLocationListener locationListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_second);
        historyManager = new SearchHistoryManager(this);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        initLocation();
        initViews();
        loadHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<SearchHistoryItem> items = historyManager.getAll();
        // An empty list shows the no-history text; any entry hides it.
        noSearchText.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
        historyAdapter.setData(items);
    }
    private void loadHistory() {
        // LoadHistoryTask and HistoryLoadCallback both receive this activity; onResume also fills
        // the adapter directly from historyManager.
        new LoadHistoryTask(this).setCallback(new HistoryLoadCallback(this)).execute();
    }
    private void initViews() {
        findViews();
        // The hot-word area is hidden on creation, and this class never makes it visible.
        hotLayout.setVisibility(View.GONE);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter();
        }
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
        searchEdit.setOnKeyListener(new HistoryKeyListener(this));
    }

    private void initLocation() {
        locationManager = LocationManagerProxy.getInstance(SecondSearchActivity.this);
        locationManager.setGpsEnable(true);
        boolean isLBSEnable=false;
        try {
            // An exception here leaves isLBSEnable false, so no listener is registered and
            // onDestroy only destroys the proxy.
            isLBSEnable = locationManager.isProviderEnabled("lbs");
        }catch (Exception e){}
        if(isLBSEnable){
            locationListener = new HistoryLocationListener(this);
            // Asks for updates every 10000 ms with 5000 as the minimum distance. The listener is
            // kept in a field so onDestroy can remove it.
            locationManager.requestLocationUpdates("lbs", 10000, 5000, locationListener);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener before destroying the proxy and nulls both fields, so a second pass
        // through here does nothing.
        if (locationManager != null) {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
                locationListener = null;
            }
            locationManager.destory();
            locationManager = null;
        }
        super.onDestroy();
    }

    private void findViews() {
        searchContainer = (RelativeLayout) findViewById(R.id.search_container);
        searchButton = (TextView) findViewById(R.id.tv_search);
        searchEdit = (EditText)findViewById(R.id.et_search);
        hotLayout = (LinearLayout) findViewById(R.id.ll_hot);
        hotGrid = (AllGridView)findViewById(R.id.gv_hot);
        clearButton = (TextView) findViewById(R.id.tv_clear);
        noSearchText = (TextView) findViewById(R.id.tv_nosearch);
        historyList = (ListView) findViewById(R.id.lv_history);
        backButton = (ImageView) findViewById(R.id.btn_back);

    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The back and search views both just close the screen.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_search:
                finish();
                break;
            case R.id.tv_clear:
                // Clears the stored history as well as the shown list, and shows the empty text
                // without re-reading the store.
                historyManager.clear();
                historyAdapter.clear();
                noSearchText.setVisibility(View.VISIBLE);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    /**
     * Puts clipId in the intent as "clip_id", which openGoodsList later reads and passes on to the
     * goods list.
     */
    public static void start(Context context, String clipId) {
        Intent intent = new Intent(context, SecondSearchActivity.class);
        intent.putExtra("clip_id",clipId);
        context.startActivity(intent);
    }
    /**
     * Sends no "clip_id" extra, so openGoodsList reads null from the intent on screens started
     * this way.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, SecondSearchActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the closing transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Adapter over the history items. Each row is a search_history_item view cast to TextView,
     * showing the item's word.
     */
    class SearchHistoryAdapter extends BaseAdapter {
        private List<SearchHistoryItem> list;

        public void setData(List<SearchHistoryItem> list) {
            // Keeps the given list itself rather than a copy, so clear() below empties that same
            // list.
            this.list = list;
            notifyDataSetChanged();
        }

        SearchHistoryAdapter() {
            // Starts empty with room for 20 items, so getCount is 0 until setData runs.
            list = new ArrayList(20);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return getWordAt(position);
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        public String getWordAt(int position) {
            return list.get(position).getWord();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View convertView = view;
            // Reuses a recycled row when given one and inflates a new row only when none is passed
            // in.
            if (convertView == null) {
                convertView = View.inflate(SecondSearchActivity.this,
                        R.layout.search_history_item, null);
            }
            ((TextView) convertView).setText(list.get(position).getWord());

            return convertView;
        }
    }
    final void openGoodsList(String searchText) {
        // Opens the goods list only when the starting intent carried a non-blank clip_id. The call
        // passes an empty string and the all-services label alongside the search text.
        String clipId = getIntent().getStringExtra("clip_id");
        if (StringUtils.isNotBlank(clipId))
            SecondGoodsListActivity.start(
                    getActivity(),
                    clipId,
                    "",
                    getString(R.string.service_all),
                    searchText);
    }
}
