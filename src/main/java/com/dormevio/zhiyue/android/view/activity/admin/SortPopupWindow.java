/*
 * Full-screen popup with two linked lists, primary and sub, whose selections are kept as
 * position-to-true maps shared with the binders and listeners. The primary binder marks the
 * selected row and, through SortPopupCallback.onPrimarySelected, lets the caller fill the sub
 * list. Clicking a sub row stores its mark for the current primary position, dismisses the popup
 * and reports both items to the SortSelectListener. toggle shows the popup below an anchor, with
 * the content sliding in.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

import java.util.Map;
import java.util.TreeMap;

public class SortPopupWindow extends PopupWindow {
	
	Activity activity;
	/**
	 * Primary positions mapped to true when selected; bindViews starts it with position 0
	 * selected.
	 */
	Map<Integer, Boolean>primarySelected;
	/**
	 * Sub positions checked under the current primary; SubSortBinder replaces this map with the
	 * saved one for primaryPosition on each bind.
	 */
	Map<Integer, Boolean>subSelected;
	/**
	 * Saved sub selections keyed by primary position; SubItemClickListener keeps only the latest
	 * entry.
	 */
	Map<Integer, Map<Integer, Boolean>>subSelectionsByPrimary;
	ItemAdapterBase primarySortAdapter;
	ItemAdapterBase subSortAdapter;
	SortSelectListener selectListener;
	SortPopupCallback callback;
	/**
	 * Primary position found in primarySelected during sub binding; it stays null until a sub row
	 * is bound.
	 */
	Integer primaryPosition;
	/**
	 * Primary item last bound as selected, reported together with the sub item on selection.
	 */
	IdNameMeta selectedMeta;

	public SortPopupWindow(Activity activity, SortPopupCallback callback) {
		
		this.activity = activity;
		this.callback = callback;
		// The content view is inflated and bound before it is set, so the adapters and maps exist
		// before the window can show.
		View view = activity.getLayoutInflater().inflate(R.layout.layout_selectsort_pop, null);
		this.bindViews(view);
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setAnimationStyle(0);
		
		// Touches on the full-screen content outside the 240 dp list band dismiss the popup.
		view.setOnTouchListener(new PopupOutsideTouchListener(this,activity));
		
	}
	
	public void setSelectListener(SortSelectListener sortSelectListener){
		this.selectListener = sortSelectListener;
	}
	
	private void bindViews(View view){
		
		ListView lv_sort_1 = (ListView)view.findViewById(R.id.lv_sort_1);
		ListView lv_sort_2 = (ListView)view.findViewById(R.id.lv_sort_2);
		TextView tv_lsp_der = (TextView) view.findViewById(R.id.tv_lsp_emptyTip);
		LinearLayout ll_lsp_content = (LinearLayout) view.findViewById(R.id.ll_lsp_content);
		// The maps are created here, so a new popup always starts with primary row 0 selected and
		// no sub selection.
		primarySelected = new TreeMap<Integer, Boolean>();
		primarySelected.put(0, true);
		subSelected = new TreeMap<Integer, Boolean>();
		subSelectionsByPrimary = new TreeMap<Integer, Map<Integer,Boolean>>();
		// Each adapter is created only if it is still null, and the callback receives the primary
		// adapter and the empty-tip views before the sub adapter exists.
		if(primarySortAdapter==null)primarySortAdapter = new PrimarySortAdapter(this, activity, R.layout.layout_sortlist_item, null, null, lv_sort_1, new PrimarySortBinder(this));
		if (null != callback) {
			callback.bindEmptyViews(primarySortAdapter, tv_lsp_der, ll_lsp_content);
		}
		if(subSortAdapter==null)subSortAdapter = new SubSortAdapter(this, activity, R.layout.layout_sortsublist_item, null, null, lv_sort_2, new SubSortBinder(this));
		
	}
	
	/**
	 * 显示或隐藏弹窗，显示时内容区域自上滑入
	 * 
	 * @param anchor
	 */
	public void toggle(View anchor){
		if (this.isShowing()) {
			this.dismiss();
		} else {
			this.showAsDropDown(anchor);
			View v =  getContentView().findViewById(R.id.ll_lsp_content);
			// The content starts 240 dp above its place and slides to 0, the same 240 dp band that
			// PopupOutsideTouchListener treats as inside.
			ObjectAnimator.ofFloat(v,"translationY",-DisplayUtils.dp2px(activity, 240),0).start();
		}
	}

	class PrimarySortViewHolder extends ItemAdapterBase.ItemViewHolder {
		TextView nameText;
		View divider;
	}
	
	class SubSortViewHolder extends ItemAdapterBase.ItemViewHolder {
		TextView nameText;
		ImageView checkIcon;
	}
	
	public static interface SortPopupCallback {
		
		/**
		 * Called once from the constructor with the primary adapter, the empty-tip text and the
		 * content layout.
		 */
		public void bindEmptyViews(ItemAdapterBase primarySortAdapter, View tv_lsp_der, View ll_lsp_content);
		
		/**
		 * 点击一级归属
		 * 
		 * @param subSortAdapter
		 *            二级归属列表
		 */
		public void onPrimarySelected(ItemAdapterBase subSortAdapter,IdNameMeta meta);
		
	}
	
	public static interface SortSelectListener{
		/**
		 * 点击一级归属，二级归属
		 * @param primaryItem
		 * @param secondItem
		 */
		public void onSelected(IdNameMeta primaryItem, IdNameMeta secondItem);
	}

}
