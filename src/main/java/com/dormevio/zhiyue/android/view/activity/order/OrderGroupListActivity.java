/*
 * Lists a shop's group-buy products, keeping the shop details read from the launching intent in
 * fields. onCreate stores the extras, wires the create button and builds a LoadMoreAdapter whose
 * paging callback wraps a GroupListQueryCallback. The online-payment flag is the one value that
 * flows both ways: a child screen returning for request code 2 may update it, and finish passes it
 * back to the caller under "ONLINE_PAY_ENABLE".
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * 指定商品的接龙列表页
 * 
 */
public class OrderGroupListActivity extends FrameActivity {

	/**
	 * Some extra keys differ from the parameter names ("orderProductItemId", "ShopCanPayOnline",
	 * "ShopCashPayEnable"), and onCreate must read exactly these spellings.
	 */
	public static void start(Activity context, String orderProductId,
			String productItemId, String shopImageId, String shopName,
			String shopSalesVolume, String shopScore,
			boolean shopCanPayOnline, boolean shopCashPayEnable, int requestCode) {
		Intent intent = new Intent(context, OrderGroupListActivity.class);
		intent.putExtra("orderProductId", orderProductId);
		intent.putExtra("orderProductItemId", productItemId);
		intent.putExtra("shopImageId", shopImageId);
		intent.putExtra("shopName", shopName);
		intent.putExtra("shopSalesVolume", shopSalesVolume);
		intent.putExtra("shopScore", shopScore);
		intent.putExtra("ShopCanPayOnline", shopCanPayOnline);
		intent.putExtra("ShopCashPayEnable", shopCashPayEnable);
		context.startActivityForResult(intent, requestCode);
	}

	TrackingImageLoader imageLoader;

	String orderProductId;

	/** 商品列表 */
	LoadMoreAdapter adapter;

	/** 店铺头像id */
	String shopImageId;
	/** 店铺名称 */
	String shopName;
	/** 店铺销量 */
	String shopSalesVolume;
	/** 店铺满意度 */
	String shopScore;
	/** 店铺是否开启在线支付 */
	boolean shopCanPayOnline;

	/** 店铺是否开启货到付款 */
	boolean shopCashPayEnable;

	/** 商品id */
	String itemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_group_list);
		initSlidingMenu(true);

		((TextView) findViewById(R.id.header_title))
				.setText(R.string.shop_group_create_text);

		imageLoader = ((ZhiyueApplication) getApplication()).getImageDisplay();

		orderProductId = getIntent().getStringExtra("orderProductId");
		shopImageId = getIntent().getStringExtra("shopImageId");
		itemId = getIntent().getStringExtra("orderProductItemId");
		shopName = getIntent().getStringExtra("shopName");
		shopSalesVolume = getIntent().getStringExtra("shopSalesVolume");
		shopScore = getIntent().getStringExtra("shopScore");
		// Both boolean flags default to false when the extra is absent.
		shopCanPayOnline = getIntent().getBooleanExtra("ShopCanPayOnline",
				false);
		shopCashPayEnable = getIntent().getBooleanExtra("ShopCashPayEnable",
				false);

		// The query callback is created first so it can be handed to the paging callback below.
		GroupListQueryCallback listener = new GroupListQueryCallback(
				this);

		// 创建接龙
		findViewById(R.id.create_group_product).setOnClickListener(
				new AddProductClickListener(this));

		// The adapter starts with null data; list loading goes through GroupListPagingCallback,
		// which holds the query listener.
		adapter = new LoadMoreAdapter<Object>(getActivity(),
				R.layout.shop_product_list_item,
				((LoadMoreListView) findViewById(R.id.group_product_list)),
				null, new GroupProductViewBinder(
						this), new GroupListPagingCallback(this, listener));
		// Marks the list as having no further pages at creation.
		adapter.setHasMore(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 with RESULT_OK replaces the flag; every other result leaves it
		// unchanged.
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			shopCanPayOnline = data.getBooleanExtra("ONLINE_PAY_ENABLE", false);
		}
	}

	/**
	 * 返回结果
	 */
	@Override
	public void finish() {
		// Always returns RESULT_OK carrying the current online-pay flag, under the same key this
		// screen reads from its own children.
		Intent intent = new Intent();
		intent.putExtra("ONLINE_PAY_ENABLE", shopCanPayOnline);
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapRecycler.recycleViews(findViewById(R.id.group_product_list));
	}
}
