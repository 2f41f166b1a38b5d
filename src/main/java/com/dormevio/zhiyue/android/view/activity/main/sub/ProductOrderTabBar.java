/*
 * Builds a row of four sort tabs inside the container's lay_product_order view and tracks which
 * one is selected by colouring its label. Clicks go to ProductOrderClickListener, which is given
 * this bar. Tab "3" is the location tab: while it is selected, refreshLocation asks
 * AMapLocationHelper for a fix and stores it in lbs as a "longitude,latitude" string, and getLbs
 * hands that string out. release should be called when the owner goes away, to tear down the
 * location client.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;

import java.util.ArrayList;
import java.util.List;

// 地理位置定位
public class ProductOrderTabBar {
	MainViewHost host;
	/**
	 * Holds the id of the highlighted tab, from "0" to "3", as last passed to selectTab.
	 */
	String selectedTag;
	/**
	 * Written only from the location callbacks, so lbs stays null until a fix or a disabled report
	 * arrives; getLbs can therefore return null while tab "3" is selected.
	 */
	String lbs;
	AMapLocationHelper locationController;

	LocationStateListener listener;
	ViewGroup container;

	List<ViewGroup> tabViews;

	public ProductOrderTabBar(MainViewHost host, LocationStateListener listener, ViewGroup container) {
		this.host = host;
		this.listener = listener;
		this.container = container;

		// The location client is created here but only queried when tab "3" is clicked.
		this.locationController = new AMapLocationHelper(host.getContext());

		buildTabs();
		// Tab "0" is selected at start, so getLbs returns "" until tab "3" is chosen.
		selectTab("0");
	}

	public String getSelectedTag() {
		return this.selectedTag;
	}

	/**
	 * Asks for a new fix while the location tab is selected; it replaces lbs when it comes, and
	 * the selection is left as it is.
	 */
	public void refreshLocation() {
		if (!StringUtils.equals("3", selectedTag))
			return;
		locationController.requestLocation(new AMapLocationHelper.LocationListener() {
			@Override
			public void onLocationDisabled() {
				lbs = "";
			}

			@Override
			public void onLocationReceived(AMapLocation location) {
				// Longitude comes first: a fix at longitude 116.4 and latitude 39.9 gives
				// "116.4,39.9".
				lbs = Double.toString(location.getLongitude()) + "," + Double.toString(location.getLatitude());
			}

			// A pending report leaves lbs unchanged, so it may still hold an earlier fix.
			@Override
			public void onLocationPending() {
			}
		});
	}

	/**
	 * Returns the last "longitude,latitude" only while tab "3" is selected. Otherwise it returns
	 * "", even if a fix was stored earlier.
	 */
	public String getLbs() {
		return StringUtils.equals("3", selectedTag) ? this.lbs : "";
	}

	private void buildTabs() {
		List<ClipMeta.Tag> tags = new ArrayList<ClipMeta.Tag>();

		// The order of tags is the order on screen. The ids "0" to "3" are what selectTab and
		// ProductOrderClickListener compare against.
		tags.add(new ClipMeta.Tag("0", this.host.getContext().getString(R.string.product_clip_order_default)));
		tags.add(new ClipMeta.Tag("1", this.host.getContext().getString(R.string.product_clip_order_rate)));
		tags.add(new ClipMeta.Tag("2", this.host.getContext().getString(R.string.product_clip_order_sales_volume)));
		tags.add(new ClipMeta.Tag("3", this.host.getContext().getString(R.string.product_clip_order_lbs)));

		this.tabViews = new ArrayList<ViewGroup>();

		// Tabs go into the lay_product_order child, so the container must include that view or
		// addView fails.
		ViewGroup parentView = (ViewGroup) this.container.findViewById(R.id.lay_product_order);

		for (ClipMeta.Tag tag : tags) {
			// Inflating with parentView but without attaching gives the row the parent's layout
			// params; addView below adds the row exactly once.
			LinearLayout tabView = (LinearLayout) this.host.getInflater().inflate(R.layout.product_list_order_item,
					parentView, false);
			((TextView) tabView.findViewById(R.id.text_order_name)).setText(tag.getName());
			// selectTab reads this tag back to find the row to highlight.
			tabView.setTag(tag.getId());
			this.tabViews.add(tabView);
			tabView.setOnClickListener(new ProductOrderClickListener(this));
			parentView.addView(tabView);
		}
	}

	/**
	 * Only the text colour marks the selection. The stored selectedTag drives both getLbs and the
	 * click listener's repeat check.
	 */
	final void selectTab(String id) {
		for (ViewGroup tabView : this.tabViews) {
			// Every row is recoloured on each call, so only the matching label gets iOS7_c0; an
			// unknown id leaves every label in iOS7_a but is still stored as selectedTag.
			if (StringUtils.equals((String) tabView.getTag(), id))
				((TextView) tabView.findViewById(R.id.text_order_name)).setTextColor(this.host.getResources().getColor(
						R.color.iOS7_c0));
			else
				((TextView) tabView.findViewById(R.id.text_order_name)).setTextColor(this.host.getResources().getColor(
						R.color.iOS7_a));
		}

		this.selectedTag = id;
	}

	/**
	 * Stops location updates and tears down the client. Call it when the page goes away.
	 */
	public void release() {
		if (this.locationController != null)
			this.locationController.destory();
	}

	public interface LocationStateListener {
		public void onSelected();

		public void onLocationUnavailable();
	}
}
