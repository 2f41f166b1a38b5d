/*
 * Shows the clips a shop product can be applied to as a list of checkbox rows, and controls
 * whether the confirm button can be used. The launch helper puts the product id, payment flag and
 * group flag into the intent, and onCreate reads them back. When an id or an id list is present,
 * onCreate asks an OrderItemLoader for the product's clips, passing a callback bound to this
 * activity. bindClips draws the rows with earlier selections marked from a status result, while
 * renderClips draws them all unchecked; both reset clipCheckBoxes and confirmEnabled. On finish
 * the payment flag is handed back to the caller as the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClipBasic;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 商品detail申请专辑
 */
public class ShopProductApplyClipActivity extends FrameActivityBase {

	ZhiyueModel zhiyueModel;
	/**
	 * Rebuilt on each render with one box per clip in list order, and each box's tag holds its
	 * clip id.
	 */
	ArrayList<CheckBox> clipCheckBoxes;
	String productId;
	// 是否可以使用在线支付
	boolean canPay;
	boolean isGroup;

	/**
	 * Mirrors the confirm button's enabled state as set by the most recent render.
	 */
	boolean confirmEnabled = true;
	/**
	 * Read from the "ProductIdList" extra, which launch does not put, so only other starters can
	 * supply it.
	 */
	List<String> productIdList;

	/**
	 * The request code lets the caller match the result that finish sets, which carries canPay
	 * back under "ONLINE_PAY_ENABLE".
	 */
	public static void launch(Activity activity, String productId, boolean canPay, int requestCode, boolean isGroup) {
		Intent intent = new Intent(activity, ShopProductApplyClipActivity.class);
		intent.putExtra("PRODUCT_ID", productId);
		intent.putExtra("CanPay", canPay);
		intent.putExtra("isGroup", isGroup);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shop_product_clip_list);
		((TextView) findViewById(R.id.header_title)).setText(R.string.product_apply_clip_title);

		this.initHeader(true);

		this.isGroup = getIntent().getBooleanExtra("isGroup", false);
		this.canPay = getIntent().getBooleanExtra("CanPay", false);
		this.productId = getIntent().getStringExtra("PRODUCT_ID");
		this.productIdList = (List<String>) getIntent().getSerializableExtra("ProductIdList");
		// With neither an id nor a list, no model is fetched and no clips load, so the list stays
		// empty.
		if (this.productId != null || this.productIdList != null) {
			this.zhiyueModel = ((ZhiyueApplication) this.getApplication()).getModel();

			loadClips();

		}
	}

	private void loadClips() {
		final OrderItemLoader loader = new OrderItemLoader(zhiyueModel);

		// Only productId is passed here, not productIdList.
		loader.loadProductClips(productId, isGroup, new ClipsLoadCallback(this));

	}

	final void bindClips(List<ClipBasic> clips, ProductListClipsMeta result) {
		ClipItemClickListener clipItemClickListener = new ClipItemClickListener(this);
		clipCheckBoxes = new ArrayList<>();
		boolean isFisrt = true;
		String checkedNames = "";
		String text_status = "";
		TreeMap<String, ClipBasic> checkedIds = null;

		List<ClipBasic> checkedClips = null;
		// Status 0 marks the clips from result.getClips() as selected, 1 marks the approved clips
		// and 2 marks none; any other status also marks none and leaves the status text empty.
		if (result.getStatus() == 0) {
			checkedClips = result.getClips();

			if (checkedClips != null && checkedClips.size() > 0) {
				text_status = getString(R.string.product_apply_clip_confirm);
			} else {
				text_status = getString(R.string.product_apply_clip_none);
			}
		} else if (result.getStatus() == 1) {
			checkedClips = result.getApproved();
		} else if (result.getStatus() == 2) {

			checkedClips = null;
			text_status = getString(R.string.product_apply_clip_none);

		}

		// 已选中的专辑
		checkedIds = new TreeMap<String, ClipBasic>();
		if (checkedClips != null && checkedClips.size() > 0)

			for (ClipBasic clipBasic : checkedClips) {
				checkedIds.put(clipBasic.getId(), clipBasic);
			}

		// 渲染
		for (ClipBasic clipBasic : clips) {
			// 专辑项
			View v_item = getLayoutInflater().inflate(R.layout.shop_product_clip_list_item, null);
			((TextView) v_item.findViewById(R.id.text_clip)).setText(clipBasic.getName());

			CheckBox check_clip = (CheckBox) v_item.findViewById(R.id.check_clip);
			check_clip.setTag(clipBasic.getId());
			// checkedIds is never null at this point, so the check comes down to a lookup by clip
			// id.
			if (checkedIds != null && checkedIds.containsKey(clipBasic.getId())) {
				check_clip.setChecked(true);
				// Names build up with a trailing space, so approved clips "A" and "B" give "A B ".
				checkedNames += clipBasic.getName() + " ";
			}

			v_item.setOnClickListener(clipItemClickListener);

			clipCheckBoxes.add(check_clip);

			if (isFisrt) {
				// Hides the separator on the first row only, so no divider sits above the list.
				v_item.findViewById(R.id.line_space).setVisibility(View.GONE);
				isFisrt = false;
			}

			((ViewGroup) findViewById(R.id.lay_clip)).addView(v_item);
		}

		// For status 1 the status text becomes the names of approved clips that also appear in
		// clips; approved ids missing from clips are not named.
		if (result.getStatus() == 1) {
			text_status = checkedNames;
		}

		((TextView) findViewById(R.id.text_product_clip_status)).setText(text_status);

		// && binds tighter than ||, so this reads as (status 0 with a non-empty clip list) or
		// (status 1 applied within the last seven days); either case locks the button by removing
		// its listener as well as disabling it.
		if (result.getStatus() == 0 && (result.getClips() != null && result.getClips().size() > 0)
				|| (result.getStatus() == 1 && !isApplyExpired(result.getApplyTime()))) {
			// 已申请 暂不能重新申请
			findViewById(R.id.btn_confirm).setOnClickListener(null);
			findViewById(R.id.btn_confirm).setEnabled(false);

			confirmEnabled = false;

		} else {
			confirmEnabled = true;
			findViewById(R.id.btn_confirm).setEnabled(true);
			findViewById(R.id.btn_confirm).setOnClickListener(new StatusConfirmClickListener(this));
		}
	}

	/**
	 * 渲染专辑列表，不带已选状态
	 */
	final void renderClips(final List<ClipBasic> clips) {
		DefaultClipItemClickListener clipItemClickListener = new DefaultClipItemClickListener(this);

		boolean isFisrt = true;
		clipCheckBoxes = new ArrayList<>();

		String checkedNames = "";
		// Always empty, so no box starts checked and checkedNames stays "".
		TreeMap<String, ClipBasic> checkedIds = new TreeMap<>();
		// 渲染
		for (ClipBasic clipBasic : clips) {
			// 专辑项
			View v_item = getLayoutInflater().inflate(R.layout.shop_product_clip_list_item, null);
			((TextView) v_item.findViewById(R.id.text_clip)).setText(clipBasic.getName());

			CheckBox check_clip = (CheckBox) v_item.findViewById(R.id.check_clip);
			check_clip.setTag(clipBasic.getId());
			if (checkedIds != null && checkedIds.containsKey(clipBasic.getId())) {
				check_clip.setChecked(true);
				checkedNames += clipBasic.getName() + " ";
			}

			v_item.setOnClickListener(clipItemClickListener);
			clipCheckBoxes.add(check_clip);

			if (isFisrt) {
				v_item.findViewById(R.id.line_space).setVisibility(View.GONE);
				isFisrt = false;
			}

			((ViewGroup) findViewById(R.id.lay_clip)).addView(v_item);
		}

		confirmEnabled = true;
		findViewById(R.id.btn_confirm).setEnabled(true);
		// Unlike bindClips, this method always leaves the button enabled, and it uses a different
		// confirm listener.
		findViewById(R.id.btn_confirm).setOnClickListener(new DefaultConfirmClickListener(this));

	}

	private boolean isApplyExpired(long applyTime) {
		// 7*24*60*60*1000 is 604,800,000 ms (seven days), which fits in an int before it widens to
		// long; for example, an apply time of 0 counts as expired once the clock passes
		// 604,800,000.
		return System.currentTimeMillis() > applyTime + 7 * 24 * 60 * 60 * 1000;
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		// The result is always RESULT_OK and carries the canPay read in onCreate, which is false
		// if the extra was missing.
		intent.putExtra("ONLINE_PAY_ENABLE", canPay);
		this.setResult(RESULT_OK, intent);
		super.finish();

	}

}
