/*
 * Binds one tag group to a row. The row's holder supplies the title view and the grid, and the
 * binder fills them from the group's name and its children.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

/**
 * Shows a tag group's name and puts its child tags into the row's grid.
 */
class TagItemBinder implements ItemAdapterBase.ItemBinder<ClipTagFilterMeta> {
	final HelpTagSelectorActivity activity;

	TagItemBinder(HelpTagSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bind(View convertView, ClipTagFilterMeta item, ItemAdapterBase.BindInfo info) {
		// The row's tag must be the TagGridHolder made by TagListAdapter.createHolder, or this
		// cast throws.
		HelpTagSelectorActivity.TagGridHolder holder = (HelpTagSelectorActivity.TagGridHolder) convertView.getTag();
		holder.titleView.setText(item.getName());
		// A fresh grid adapter is built on every bind, so a recycled row never keeps the previous
		// group's tags.
		HelpTagSelectorActivity.TagGridAdapter gridAdapter = activity.new TagGridAdapter(activity);
		// The parent group's numeric id is passed as a string with its children.
		gridAdapter.setData(item.getChildren(), String.valueOf(item.getTagId()));
		holder.gridView.setAdapter(gridAdapter);
	}
}
