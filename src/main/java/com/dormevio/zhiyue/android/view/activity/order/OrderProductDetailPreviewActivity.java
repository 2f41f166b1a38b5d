/*
 * Shows a read-only preview of one product, including its seller, images and group-buy details.
 * launch packs every value into intent extras, except the image drafts, which are copied into a
 * list kept in the ZhiyueBundle singleton and passed by a long key. onCreate reads the extras back
 * with defaults, looks up the drafts by that key and builds a ProductDetailView that renders
 * everything in a single bindProductDetail call. onDestroy recycles that view's images.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品信息
 */
public class OrderProductDetailPreviewActivity extends FrameActivity {

	String productId;
	String itemId;

	List<ImageDraftImpl> imageDrafts;
	String productName;
	String productDesc;
	/**
	 * Kept boxed because the view receives prices as strings built with toString.
	 */
	Double productPrice;
	Double productOriginalPrice;
	String productSalesVolume;
	String productRating;
	String score;

	String sellerImageId;
	String sellerName;
	String shopSalesVolume;
	String shopScore;

	OrderItemLoader apiClient;
	ProductDetailView productDetailView;
	TrackingImageLoader imageLoader;
	DisplayMetrics displayMetrics;

	/**
	 * Product type read from the intent and passed unchanged to the detail view; it defaults to 0.
	 */
	int type;
	Double groupPrice;
	String groupStart;
	String groupClose;
	/** 拼团限制人数 */
	int groupMinAmount;
	String groupNotice;
	/** 拼团状态 */
	int groupStatus;
	/** 拼团参与人数 */
	int groupWantAmount;
	/** 拼团成交人数 */
	int groupSellAmount;
	/** 客户端的拼团起止时间 */
	long clientStartTime;
	/**
	 * End of the client-side group-buy window; both times default to 0 when absent and are passed
	 * through unchanged.
	 */
	long clientEndTime;

	public static void launch(Activity activity, String productId, String productName, String productDesc,
			double productPrice, double productOriginalPrice, String sellerImageId, String sellerName,
			String shopSalesVolume, String shopScore, List<ImageDraftImpl> imageDrafts,
			int type, double groupPrice, String groupStart, String groupClose, int groupMinAmount,
			String groupNotice, int groupStatus, int groupWantAmount, int groupSellAmount,
			long clientStartTime, long clientEndTime,int requestCode) {

		Intent intent = new Intent(activity, OrderProductDetailPreviewActivity.class);
		intent.putExtra("productId", productId);
		intent.putExtra("productName", productName);
		intent.putExtra("productDesc", productDesc);
		intent.putExtra("productPrice", productPrice);
		intent.putExtra("productOriginalPrice", productOriginalPrice);

		intent.putExtra("SellerImageId", sellerImageId);
		intent.putExtra("SellerName", sellerName);
		intent.putExtra("shopSalesVolume", shopSalesVolume);
		intent.putExtra("shopScore", shopScore);

		// The drafts are copied into a new list and kept in the shared bundle; only the long key
		// goes into the intent.
		List<ImageDraftImpl> list = new ArrayList<ImageDraftImpl>(imageDrafts);
		long key = ZhiyueBundle.getInstance().put(list);
		intent.putExtra("imageDraft", key);

		intent.putExtra("type", type);
		intent.putExtra("GroupPrice", groupPrice);
		intent.putExtra("GroupStart", groupStart);
		intent.putExtra("GroupClose", groupClose);
		intent.putExtra("GroupMinAmount", groupMinAmount);
		intent.putExtra("GroupNotice", groupNotice);
		intent.putExtra("GroupStatus", groupStatus);
		intent.putExtra("GroupWantAmount", groupWantAmount);
		intent.putExtra("GroupSellAmount", groupSellAmount);
		intent.putExtra("ClientStartTime", clientStartTime);
		intent.putExtra("ClientEndTime", clientEndTime);
		
		activity.startActivityForResult(intent, requestCode);
		// Started for a result, with a slide-in from the right while the caller fades out.
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail_preview);

		// 侧滑动菜单
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);

		// 拼团：获取显示的参数
		Intent intent = getIntent();

		productId = intent.getStringExtra("productId");

		productName = intent.getStringExtra("productName");
		productDesc = intent.getStringExtra("productDesc");
		// Missing prices default to 0.0, which later renders as "0.0".
		productPrice = intent.getDoubleExtra("productPrice", 0.0);
		productOriginalPrice = intent.getDoubleExtra("productOriginalPrice", 0.0);
		// Sales volume, rating and score are not passed in and are always shown as "0".
		productSalesVolume = "0";
		productRating = "0";
		score = "0";

		sellerImageId = intent.getStringExtra("SellerImageId");
		sellerName = intent.getStringExtra("SellerName");
		shopSalesVolume = intent.getStringExtra("shopSalesVolume");
		shopScore = intent.getStringExtra("shopScore");

		type = intent.getIntExtra("type", 0);
		groupPrice = intent.getDoubleExtra("GroupPrice", 0.0);
		groupStart = intent.getStringExtra("GroupStart");
		groupClose = intent.getStringExtra("GroupClose");
		groupMinAmount = intent.getIntExtra("GroupMinAmount", 0);
		groupNotice = intent.getStringExtra("GroupNotice");

		groupStatus = intent.getIntExtra("GroupStatus", 0);
		groupWantAmount = intent.getIntExtra("GroupWantAmount", 0);
		groupSellAmount = intent.getIntExtra("GroupSellAmount", 0);

		clientStartTime = intent.getLongExtra("ClientStartTime", 0);
		clientEndTime = intent.getLongExtra("ClientEndTime", 0);

		imageLoader = ((ZhiyueApplication) getApplication()).getImageDisplay();
		displayMetrics = ((ZhiyueApplication) getApplication()).getDisplayMetrics();
		apiClient = new OrderItemLoader(((ZhiyueApplication) getApplicationContext()).getModel());

		if (intent.hasExtra("imageDraft")) {
			// The drafts list is looked up by the key stored in launch; without that extra the
			// view gets null drafts.
			long key = intent.getLongExtra("imageDraft", 0);
			imageDrafts = (List<ImageDraftImpl>) ZhiyueBundle.getInstance().peek(key);
		} else
			imageDrafts = null;

		setupView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// productDetailView is created in onCreate through setupView, so it exists by the time the
		// activity is destroyed.
		productDetailView.recycleImageViews();
	}

	public void onFinishClick(View v) {
		finish();
	}

	private void setupView() {
		initDetailView();
	}

	private void initDetailView() {

		productDetailView = new ProductDetailView(productId, itemId, getActivity(), imageLoader);
		// Prices are turned into text with Double.toString, e.g. 12.5 becomes "12.5" and 12
		// becomes "12.0"; the literal zeros, nulls and flags fill the fields this preview does not
		// supply.
		productDetailView.bindProductDetail(productName, productDesc, productPrice.toString(), productOriginalPrice.toString(),
				productSalesVolume, productRating, score, sellerImageId, sellerName, null, String.valueOf(0), false,
				null, shopSalesVolume, shopScore, null, 0, 0, null, null, null, imageDrafts, false, true, true,
				type, groupPrice.toString(), groupStart, groupClose, groupMinAmount, 0, groupNotice,
				groupStatus, groupWantAmount, groupSellAmount, 0L, clientStartTime, clientEndTime, null, 0,
				false, false, null, 0, null);
	}

}
