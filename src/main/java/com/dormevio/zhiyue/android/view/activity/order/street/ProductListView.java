/*
 * Adapter for the selected product list that builds its own row holders and leaves everything else
 * to LoadMoreAdapter, with the binder and callback it is given. It keeps the fragment so that
 * holders, an inner class of the fragment, can be created.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ProductListView extends LoadMoreAdapter<OrderProductMeta> {

	final OrderStreetFragment page;

	ProductListView(OrderStreetFragment page, Activity activity, int rid,
			LoadMoreListView listView, View headView,
			ItemAdapterBase.ItemBinder itemBinder, LoadMoreAdapter.ListCallback callback) {
		super(activity, rid, listView, headView, itemBinder, callback);
		this.page = page;
	}

	@Override
	public ItemAdapterBase.ItemViewHolder createHolder(View convertView) {
		// ProductViewHolder is an inner class, so it must be created through the fragment
		// instance.
		OrderStreetFragment.ProductViewHolder holder = page.new ProductViewHolder();
		holder.statusLayout = convertView.findViewById(R.id.lay_product_status);
		holder.productName = (TextView) convertView
				.findViewById(R.id.text_product_name);
		holder.productPrice = (TextView) convertView
				.findViewById(R.id.text_product_price);
		holder.originalPrice = (TextView) convertView
				.findViewById(R.id.text_product_original_price);
		holder.shopAddress = (TextView) convertView
				.findViewById(R.id.text_shop_address);
		holder.productComment = (TextView) convertView
				.findViewById(R.id.text_product_comment);

		holder.recommendEllipsis = (TextView) convertView
				.findViewById(R.id.text_product_recommend_ellipsis);
		holder.productRecommend = (TextView) convertView
				.findViewById(R.id.text_product_recommend);
		holder.moreRecommendLayout = convertView
				.findViewById(R.id.lay_more_recommend);
		holder.productImage = (ImageView) convertView
				.findViewById(R.id.image_product);
		holder.imageLoading = convertView.findViewById(R.id.image_loading);
		
		holder.moreRecommendIcon = convertView
				.findViewById(R.id.img_more_recommend);

		holder.shopIcon = (ImageView) convertView
				.findViewById(R.id.image_shop_icon);
		holder.shopIconProgress = convertView
				.findViewById(R.id.shop_icon_progress_bar);
		holder.shopIconLayout = convertView
				.findViewById(R.id.lay_shop_icon);
		holder.locationLayout = convertView
				.findViewById(R.id.lay_location_info);
		holder.groupIcon = convertView
				.findViewById(R.id.img_product_group);
		holder.commentLayout = convertView
				.findViewById(R.id.lay_comment);
		return holder;
	}

}
