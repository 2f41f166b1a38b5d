/*
 * Builds list rows for ReferMeta announcements: the constructor hands the layout, header, footer,
 * list view and binder to ItemAdapterBase, and createHolder wraps each row view in a holder that
 * AnnounceTitleAdapter later fills.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ReferMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class AnnounceListAdapter extends ItemAdapterBase<ReferMeta> {

	final ProductDetailView host;

	AnnounceListAdapter(ProductDetailView host, Activity activity,
			int convertViewLayout, View header, View footer,
			ListView listView, ItemAdapterBase.ItemBinder itemBinder) {
		super(activity, convertViewLayout, header, footer, listView, itemBinder);
		this.host = host;
	}

	@Override
	public ItemAdapterBase.ItemViewHolder createHolder(View v) {
		// AnnounceViewHolder is an inner class of ProductDetailView, so it has to be created
		// through a host instance.
		ProductDetailView.AnnounceViewHolder user = host.new AnnounceViewHolder();
		user.priceText = (TextView) v.findViewById(R.id.text_announce_title);
		user.descText = (TextView) v.findViewById(R.id.text_group_seller_announce);
		return user;
	}

}
