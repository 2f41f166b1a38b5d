package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener for expanding the full recommendation text in the product
 * list view of the street screen.
 *
 * Collapses the ellipsized short text, shows the full recommendation,
 * and records the expanded product ID so it persists across adapter rebinds.
 */
@NBSInstrumented
class RecommendExpandListener implements View.OnClickListener {
	final ProductListAdapter adapter;
	final OrderStreetFragment.ProductViewHolder holder;
	final OrderProductMeta productMeta;

	RecommendExpandListener(ProductListAdapter adapter,
			OrderStreetFragment.ProductViewHolder holder, OrderProductMeta productMeta) {
		this.adapter = adapter;
		this.holder = holder;
		this.productMeta = productMeta;
	}

	@Override
	public void onClick(View view) {
		// Enter and exit calls wrap the handler so the trace engine records this click.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		ZhiyueApplication.application.getDataStatistic().setCurruntSt("st_choose", null);
		holder.recommendEllipsis.setVisibility(View.GONE);
		holder.productRecommend.setVisibility(View.VISIBLE);
		holder.moreRecommendLayout.setVisibility(View.GONE);
		// Recording the id lets the adapter keep the text expanded when this row is bound again.
		adapter.host.expandedIds.put(productMeta.getId(),
				productMeta.getId());
		NBSEventTraceEngine.onClickEventExit();
	}
}
