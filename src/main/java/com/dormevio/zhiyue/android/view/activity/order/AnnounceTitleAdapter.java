/*
 * Binds one ReferMeta announcement into a row: the title and content go into the row's holder, and
 * a click listener opens the referenced item.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.ReferMeta;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class AnnounceTitleAdapter extends
		DefaultViewBinder<ReferMeta> {

	final ProductDetailView host;

	AnnounceTitleAdapter(ProductDetailView host) {
		this.host = host;
	}

	@Override
	public void bind(View view, final ReferMeta data) {
		// The tag must be an AnnounceViewHolder, such as one from
		// AnnounceListAdapter.createHolder; any other type throws ClassCastException.
		ProductDetailView.AnnounceViewHolder holder = (ProductDetailView.AnnounceViewHolder) view.getTag();

		holder.priceText.setText(data.getTitle());
		holder.descText.setText(data.getContent());
		view.setOnClickListener(new ReferItemClickListener(this, data));
	}

}
