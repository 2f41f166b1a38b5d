/*
 * Handles a tap on a product inside a home-page topic. It opens the product's service detail, then
 * records a home-page tracking event. Both use the product id.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductClickListener implements View.OnClickListener {

	
	final SaManager.TopicItemHolder holder;
	final SpCallHomeTopic.DataEntity.ProductListEntity productEntity;
	final int position;
	
	ProductClickListener(SaManager.TopicItemHolder topicItemHolder, SpCallHomeTopic.DataEntity.ProductListEntity productListEntity, int position) {
		this.holder = topicItemHolder;
		this.productEntity = productListEntity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The tracked position is one-based. For example, the first product, at position 0, is
		// recorded as 1.
		ServiceDetailInfoActivity.start(holder.manager.activity, null, productEntity.getProductId());
		// 点击
		EventTracker.track(ActionRecords.pageAction(ActionRecords.EventPage.HOME_PAGE, productEntity.getProductId(), position + 1, ActionRecords.ActionKind.CALL_SERVICE));
		NBSEventTraceEngine.onClickEventExit();
	}
}
