/*
 * Handles the other-products query for the detail screen. A usable reply goes to the activity for
 * display, and anything else hides the section.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class ProductMetasCallback	 implements QueryCallback{

	final ServiceDetailInfoActivity activity;
	ProductMetasCallback	(ServiceDetailInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onBegin() {

	}

	@Override
	public void handle(Exception e, Object data, int retry) {
		onProductsLoaded(e, (ProductMetas) data, retry);
	}

	// callback
	public void onProductsLoaded(Exception e, ProductMetas data, int retry) {
		// A null reply, a null or empty list, or missing page info hides the layout. The exception
		// is not checked, so a failed query without data also ends here.
		if(data == null || data.getData() == null || data.getData().size()==0 || data.getPage() == null) {
			activity.otherProductsLayout.setVisibility(View.GONE);
			return;
		}
		activity.showOtherProducts(data.getData());
	}

}
