/*
 * Adapter that builds a row holder for each service row in the paged list. Loading, the header and
 * binding are left to LoadMoreAdapter, which receives the layout, list view, binder and callback
 * unchanged.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Paged list of a provider's services; each row's holder is an inner instance of the controller.
 */
class ServiceItemAdapter extends LoadMoreAdapter<ProductMeta> {
	final ServiceListController controller;

	ServiceItemAdapter(ServiceListController controller, Activity activity, int itemLayoutId,
			LoadMoreListView listView, View headerView, ItemAdapterBase.ItemBinder binder,
			ListCallback callback) {
		super(activity, itemLayoutId, listView, headerView, binder, callback);
		this.controller = controller;
	}

	@Override
	public ItemAdapterBase.ItemViewHolder createHolder(View view) {
		// The holder is an inner instance of the controller, so it can reach that controller's
		// state; each holder belongs to the controller this adapter was built with.
		ServiceListController.ServiceItemViewHolder holder = controller.new ServiceItemViewHolder();
		// Every lookup expects the row layout to contain the matching id; a missing id leaves that
		// holder field null, and whatever binds it will fail.
		holder.itemLayout = (ViewGroup) view.findViewById(R.id.ll_sli_item);
		holder.image = (ImageView) view.findViewById(R.id.iv_sli_image);
		holder.statusText = (TextView) view.findViewById(R.id.tv_sli_status);
		holder.editLayout = (ViewGroup) view.findViewById(R.id.ll_sli_edit);
		holder.editButton = (TextView) view.findViewById(R.id.tv_sli_edit);
		holder.deleteButton = (TextView) view.findViewById(R.id.tv_sli_delete);
		holder.tag = (TextView) view.findViewById(R.id.tv_sli_tag);
		holder.title = (TextView) view.findViewById(R.id.tv_sli_title);
		holder.description = (TextView) view.findViewById(R.id.tv_sli_description);
		holder.price = (TextView) view.findViewById(R.id.tv_sli_price);
		holder.divider = view.findViewById(R.id.v_sli_divider);
		holder.suspendButton = (TextView) view.findViewById(R.id.tv_sli_suspend);
		holder.resumeButton = (TextView) view.findViewById(R.id.tv_sli_resume);
		return holder;
	}
}
