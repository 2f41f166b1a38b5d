/*
 * Handles a tap on a product inside a special section. It opens the product's service detail and
 * records a tracking event against the section's clip id.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SpecialProductClickListener implements View.OnClickListener {

	
	final SaManager.SpecialHolder holder;
	final SpCallHomeSpecial.DataEntity.ProductListEntity productEntity;
	final int position;
	
	SpecialProductClickListener(SaManager.SpecialHolder specialHolder, SpCallHomeSpecial.DataEntity.ProductListEntity productListEntity, int position) {
		this.holder = specialHolder;
		this.productEntity = productListEntity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The tracking event uses the holder's clip id and a one-based position. For example, the
		// third product, at position 2, is recorded as 3.
		ServiceDetailInfoActivity.start(holder.manager.activity, null, productEntity.getProductId());
		// 点击
		EventTracker.track(ActionRecords.clipAction(holder.clipId, productEntity.getProductId(), position + 1, ActionRecords.ActionKind.CALL_SERVICE));
		NBSEventTraceEngine.onClickEventExit();
	}
}
