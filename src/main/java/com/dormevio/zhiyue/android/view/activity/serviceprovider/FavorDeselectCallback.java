/*
 * Query callback for a favorite-removal request that sets the given view's selected state from the
 * server's reply.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class FavorDeselectCallback implements QueryCallback{

	final ServiceDetailInfoActivity activity;
	final View view;
	FavorDeselectCallback(ServiceDetailInfoActivity activity,View view){
		this.activity = activity;
		this.view =view;
	}

	@Override
	public void onBegin() {

	}

	@Override
	public void handle(Exception e, Object data, int retry) {
		// The result must be an ActionMessage, or the cast throws before any state changes.
		markDeselectedOnSuccess(e, (ActionMessage) data, retry);
	}
	// callback
	public void markDeselectedOnSuccess(Exception e, ActionMessage data, int retry) {
		// Only a non-null reply with code 0 clears the selection. Any other outcome, including a
		// null reply, sets the view selected again.
		if (data != null && data.getCode() == 0) {
			view.setSelected(false);
		}else{
			view.setSelected(true);
		}
	}

}
