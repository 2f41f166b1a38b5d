/*
 * List adapter for ReferMeta rows in ProductDetailView. It passes all list setup to
 * ItemAdapterBase and supplies only createHolder, which builds a ReferViewHolder and caches the
 * row's avatar, tag image and three text views.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ReferMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class ReferListAdapter extends ItemAdapterBase<ReferMeta> {

	ReferListAdapter(ProductDetailView parent, Activity mContext,
			int itemResId, View footerView, View loadFailFooterView,
			ListView mListView, ItemAdapterBase.ItemBinder binder) {
		super(mContext, itemResId, footerView, loadFailFooterView, mListView,
				binder);
		this.detailView = parent;
	}

	final ProductDetailView detailView;

	@Override
	public ItemAdapterBase.ItemViewHolder createHolder(View view) {
		// ReferViewHolder is an inner class of ProductDetailView, so it is created on the
		// detailView instance passed in.
		ProductDetailView.ReferViewHolder holder = detailView.new ReferViewHolder();
		holder.avatarImage = (ImageView) view
				.findViewById(R.id.image_avatar_observer);
		holder.tagImage = (ImageView) view.findViewById(R.id.image_inspection);
		// Field names and view ids do not match one to one: priceText reads
		// text_group_seller_announce and addressText reads text_observer_level.
		holder.priceText = (TextView) view
				.findViewById(R.id.text_group_seller_announce);
		holder.addressText = (TextView) view
				.findViewById(R.id.text_observer_level);
		holder.nameText = (TextView) view.findViewById(R.id.text_observer_name);
		return holder;
	}

}
