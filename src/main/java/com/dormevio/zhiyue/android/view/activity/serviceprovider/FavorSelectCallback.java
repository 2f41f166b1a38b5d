/*
 * Query callback for an add-favorite request, working like FavorDeselectCallback with the selected
 * states swapped.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class FavorSelectCallback  implements QueryCallback{
	final ServiceDetailInfoActivity activity;
	final View view;
	FavorSelectCallback(ServiceDetailInfoActivity activity,View view){
		this.activity = activity;
		this.view =view;
	}

	@Override
	public void onBegin() {

	}

	@Override
	public void handle(Exception e, Object data, int retry) {
		// The result must be an ActionMessage, or this cast throws.
		markSelectedOnSuccess(e, (ActionMessage) data, retry);
	}

	// callback
	public void markSelectedOnSuccess(Exception e, final ActionMessage data, int retry) {
		// The view shows selected only after a non-null reply with code 0; a null reply or any
		// other code deselects it. The exception and retry count are not consulted.
		if (data != null && data.getCode() == 0) {
			view.setSelected(true);
		} else {
			view.setSelected(false);
		}
	}

}
