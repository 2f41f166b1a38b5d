/*
 * Search screen for services. It shows the stored search history, starts a hot-keyword query, and
 * listens for location updates when the lbs provider is on. The history store and the adapter work
 * as a pair: onResume reloads every entry from the store into the adapter, and the clear button
 * empties both. openSearchResult opens ServiceAroundActivity with a search word. Location updates
 * registered in startLocation are removed in onDestroy.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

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
import com.dormevio.zhiyue.android.db.dao.ServiceSearchHistoryStore;
import com.dormevio.zhiyue.android.database.table.SearchHistoryItem;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.AllGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ServiceSearchActivity extends FrameActivity implements View.OnClickListener {
	ZhiyueModel zhiyueModel;

	ServiceSearchHistoryStore historyStore;
	SearchHistoryAdapter historyAdapter;

	private ImageView backButton;

	private RelativeLayout container;
	private TextView searchButton;
	EditText searchEdit;

	LinearLayout hotLayout;
	private AllGridView hotGrid;

	private TextView emptyView;
	private TextView clearButton;

	private ListView historyList;
	boolean flag = true;

	private LocationManagerProxy locationProxy;
	private LocationUpdateListener locationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_second);

		historyStore = new ServiceSearchHistoryStore(this);
		zhiyueModel = ZhiyueApplication.getInstance().getModel();

		startLocation();

		initViews();

		loadHotWords();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// History reloads on every resume, so entries saved while another screen was on top appear
		// on return. An empty store shows the empty view.
		List<SearchHistoryItem> list = historyStore.getAll();
		emptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
		historyAdapter.setData(list);
	}

    private void loadHotWords() {
		new HotKeywordsQuery(this).setCallback(new SearchHotCallback(this))
				.execute();
	}

	private void bindViews() {
        container = (RelativeLayout) findViewById(R.id.search_container);
        searchButton = (TextView) findViewById(R.id.tv_search);
        searchEdit = (EditText) findViewById(R.id.et_search);
        hotLayout = (LinearLayout) findViewById(R.id.ll_hot);
        hotGrid = (AllGridView) findViewById(R.id.gv_hot);
        clearButton = (TextView) findViewById(R.id.tv_clear);
        emptyView = (TextView) findViewById(R.id.tv_nosearch);
        historyList = (ListView) findViewById(R.id.lv_history);
		backButton = (ImageView) findViewById(R.id.btn_back);
	}

	private void initViews() {
		bindViews();

		// The hot-word area starts hidden while its query runs.
		hotLayout.setVisibility(View.GONE);

		searchButton.setOnClickListener(this);

		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// The adapter must exist before onResume calls setData on it, and onCreate reaches this
		// point first.
		if (historyAdapter == null) {
			historyAdapter = new SearchHistoryAdapter();
		}

		historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new SearchItemClickListener(this));

		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
	}
	
    private void startLocation() {
		LocationManagerProxy mLocationManagerProxy = LocationManagerProxy.getInstance(this);

		mLocationManagerProxy.setGpsEnable(true);

		boolean isLbs = false;

		try {
			// Any exception from this check leaves isLbs false. In that case no updates are
			// requested and locationProxy stays null.
			isLbs = mLocationManagerProxy.isProviderEnabled("lbs");
		} catch (Exception e) {

		}

		if (isLbs) {
			locationProxy = mLocationManagerProxy;
			locationListener = new LocationUpdateListener(this);
			// Updates come from the lbs provider with a minimum time of 10000 ms and a minimum
			// distance of 5000 between them.
			mLocationManagerProxy.requestLocationUpdates(
					"lbs", 10000, 5000, locationListener);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;

	    	case R.id.tv_search:
				// The search button only closes the screen; it starts no search.
				finish();
				break;

	    	case R.id.tv_clear:
				// Store and adapter are cleared together, so the list and the saved history agree
				// without waiting for the next resume.
				historyStore.clear();
				historyAdapter.clearData();
				emptyView.setVisibility(View.VISIBLE);
	    		break;

	    	default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, ServiceSearchActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void finish() {
		super.finish();
		// Zero animation resources turn off the exit transition every time this screen finishes.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onDestroy() {
		// locationProxy is set only when updates were requested, so the null check skips removal
		// when the lbs provider was off.
		if (locationProxy != null) {
			locationProxy.removeUpdates(locationListener);
			locationProxy = null;
		}
		super.onDestroy();
	}

	final void openSearchResult(String word) {
		// The word goes in as the second argument, with null first and 2 last.
		ServiceAroundActivity.start(getActivity(), null, word, 2);
	} 

	class SearchHistoryAdapter extends BaseAdapter {

		/**
		 * The initial empty list covers getCount before the first setData.
		 */
		private List<SearchHistoryItem> list = new ArrayList<>(20);

		@Override
		public Object getItem(int position) {
			return getWordAt(position);
		}

		public void setData(List<SearchHistoryItem> recommendCms) {
			// The adapter keeps the given list itself, so clearData clears the very list the store
			// returned.
			list = recommendCms;

			notifyDataSetChanged();
		}

		public void clearData() {
			list.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		 public String getWordAt(int position) {
			return list.get(position).getWord();
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused when a convertView is given. The inflated root is cast to TextView,
			// so search_history_item must be a single TextView.
			if (convertView == null) {
				convertView = View.inflate(ServiceSearchActivity.this, R.layout.search_history_item, null);
			}

			((TextView) convertView).setText(list.get(position).getWord());
			return convertView;
		}

	}
}
