/*
 * Builds a banner view titled with an area's name and shows or hides it from the area's close
 * flag. Its close button hides the banner and marks the area closed.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;

public class LocationBanner {
	View rootView;
	TextView title;
	View.OnClickListener clickListener;
	private AreaDesc areaDesc;

	public LocationBanner(Activity activity, AreaDesc areaDesc, View.OnClickListener clickListener) {
		// The close listener is attached inside the other constructor before clickListener is set.
		// It reads the field at click time, so it still sees this value.
		this(activity, areaDesc);
		this.clickListener = clickListener;
	}

	public LocationBanner(Activity activity, AreaDesc areaDesc) {
		this.areaDesc = areaDesc;
		rootView = View.inflate(activity, R.layout.feed_location_view, null);
		title = (TextView) rootView.findViewById(R.id.tv_flv_name);
		title.setText(areaDesc.getName() + "热贴");
		rootView.findViewById(R.id.iv_flv_close).setOnClickListener(new LocationCloseClickListener(this, areaDesc));
		if (areaDesc.isClose()) {
			rootView.setVisibility(View.GONE);
		} else {
			rootView.setVisibility(View.VISIBLE);
		}
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * A null area is stored but leaves the title and visibility as they were. The close button
	 * stays bound to the area given at construction.
	 */
	public void updateArea(AreaDesc areaDesc) {
		this.areaDesc = areaDesc;
		if (areaDesc != null) {
			if (title != null)
				title.setText(areaDesc.getName() + "热贴");
			if (areaDesc.isClose()) {
				rootView.setVisibility(View.GONE);
			} else {
				rootView.setVisibility(View.VISIBLE);
			}
		}
	}
}
