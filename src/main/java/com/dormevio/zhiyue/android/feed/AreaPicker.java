/*
 * Region picker for the address form that adds nothing to RegionPicker and passes the activity and
 * parent view to it.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.region.RegionPicker;

/**
 * The province, city and district picker of the address form.
 */
public class AreaPicker extends RegionPicker {

	public AreaPicker(Activity activity, View parentView) {
		super(activity, parentView);
	}
}
