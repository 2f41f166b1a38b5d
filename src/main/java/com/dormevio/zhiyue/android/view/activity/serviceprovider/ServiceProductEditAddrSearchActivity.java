/*
 * Keyword search for points of interest across a whole city, with no distance limit. A key
 * listener on the input field triggers the search. searchAndShow captures the keyword and then
 * creates or resets the paging adapter, whose page listener is built with this activity. Each
 * result page is appended to poiItems until a search for page 0 clears the list. A
 * district-loading task with its callback starts when the screen is created.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;

/**
 * 服务商搜索地点
 */
public class ServiceProductEditAddrSearchActivity extends ZhiyueActivity implements PoiSearch.OnPoiSearchListener {
	// poi列表
	private LoadMoreListView resultListView;
	// poi列表适配器
	LoadMoreAdapter poiAdapter;

	// poi点数据列表
	ArrayList<PoiItem> poiItems;
	// 关键字输入框
	private EditText keyEdit;
	// 当前的页
	int currentPage;

	// 默认查询的城市
	String defaultCity = "北京";

	// 搜索的关键字
	String key;

	/**
	 * Started for a result, so the caller's onActivityResult receives this screen's result under
	 * requestCode.
	 */
	public static void startFromActivity(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, ServiceProductEditAddrSearchActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_service_product_addr_search);

		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		resultListView = (LoadMoreListView) findViewById(R.id.lmlv_laspas_search_result);
		// Pull-to-refresh is off; new results reach the list only through the adapter's paging.
		resultListView.setPullToRefreshEnabled(false);

		keyEdit = (EditText) findViewById(R.id.et_laspas_search_key);

		// The task and its callback are both built with this activity and started once, when the
		// views are set up.
		new DistrictLoadTask(this)
				.setCallback(new DistrictCallback(this))
				.execute();

		keyEdit.setOnKeyListener(new SearchKeyListener(this));
	}

	/**
	 * 搜索兴趣点
	 *
	 * @param page 页码
	 */
	final void searchPois(int page) {
		// Page 0 drops the accumulated list, so onPoiSearched starts a new list; any other page
		// appends to the existing one.
		if (page == 0) {
			poiItems = null;
		}
		currentPage = page;

		// 这里输入的pio搜索不搜索周边
		PoiSearch.Query query = new PoiSearch.Query(key,
				"汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施",
				defaultCity);

		// Results come ten per page, and currentPage feeds the hasMore check in onPoiSearched.
		query.setPageSize(10);
		query.setPageNum(page);

		// No search bound is set, so results cover the whole of defaultCity rather than an area
		// around a point.
		PoiSearch poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	/**
	 * 执行兴趣点搜索
	 */
	final void searchAndShow() {
		// The keyword is captured only here, so later pages keep using it even if the text field
		// changes in the meantime.
		key = keyEdit.getText().toString();
		// A blank keyword returns early and leaves the list and the adapter unchanged.
		if (StringUtils.isBlank(key)) {
			return;
		}

		// 将兴趣点内容显示在列表上
		if (poiAdapter == null) {
			// The first search creates the adapter with no further pages; later searches call
			// setRefreshing on the existing one.
			poiAdapter = new LoadMoreAdapter(getActivity(),
					R.layout.poi_list_item,
					resultListView,
					null,
					new SearchPoiAdapter(this),
					new SearchPageListener(this));
			poiAdapter.setHasMore(false);
		} else {
			poiAdapter.setRefreshing();
		}
	}

	//<editor-fold desc="搜索poi点的回调">
	@Override
	public void onPoiSearched(PoiResult poiResult, int rCode) {
		// stopRefresh runs for every callback. An empty or failed search leaves the list and the
		// hasMore flag unchanged.
		poiAdapter.stopRefresh();
		if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {

			if (poiItems == null) {
				poiItems = new ArrayList<>();
			}
			poiItems.addAll(poiResult.getPois());
			poiAdapter.setData(poiItems);

			// For example, with pageCount 2 and currentPage 0, 2 > 1 gives true; at currentPage 1
			// it gives false.
			boolean hasMore = poiResult.getPageCount() > currentPage + 1;
			poiAdapter.setHasMore(hasMore);
		}
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {
	}
	//</editor-fold>
}
