/*
 * Supplies the list rows for the tag selector. ItemAdapterBase inflates each row, createHolder
 * builds the title and grid views into it, and TagItemBinder later fills that holder for each tag
 * group.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

/**
 * One row per tag group: the group's name over a grid of its tags. The row layout is a plain
 * container, so the title and grid are added to it here.
 */
class TagListAdapter extends ItemAdapterBase<ClipTagFilterMeta> {
	final HelpTagSelectorActivity owner;

	TagListAdapter(HelpTagSelectorActivity owner, Activity activity, int layoutId, View headerView,
			View footerView, ListView listView, ItemBinder<ClipTagFilterMeta> binder) {
		super(activity, layoutId, headerView, footerView, listView, binder);
		this.owner = owner;
	}

	@Override
	public ItemViewHolder createHolder(View convertView) {
		// TagGridHolder is an inner class of the activity, so it is created through the owner
		// instance.
		HelpTagSelectorActivity.TagGridHolder holder = owner.new TagGridHolder();
		holder.rootView = convertView;
		holder.titleView = new TextView(owner);
		holder.gridView = new GridView(owner);
		// Tags are laid out four per row, so a group of 9 tags fills three grid rows, the last
		// holding one tag.
		holder.gridView.setNumColumns(4);
		// The inflated row for layoutId must have a LinearLayout root; any other root fails this
		// cast.
		LinearLayout root = (LinearLayout) convertView;
		// The views are added in this order, so the title always comes before the grid within the
		// row.
		root.addView(holder.titleView);
		root.addView(holder.gridView);
		return holder;
	}
}
