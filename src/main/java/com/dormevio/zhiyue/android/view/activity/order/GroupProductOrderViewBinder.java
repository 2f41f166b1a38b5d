/*
 * Fills one row of a group product's order list from an OrderOrderMeta. The row shows the customer
 * name and memo, the address, the first product's price and count, a call button when a phone
 * number exists, the pay status and the turnover. A row click is routed to
 * OrderPlacedClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GroupProductOrderViewBinder extends DefaultViewBinder<OrderOrderMeta> {
	final OrderGroupProductOrderListActivity activity;

	GroupProductOrderViewBinder(OrderGroupProductOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bind(final View view, final OrderOrderMeta meta) {
		// With a null meta, the row is left as it was.
		if (meta != null) {
			// The name comes from the "name" data entry first, then from the buyer's name;
			// otherwise it stays empty.
			String tempName = "";
			if (meta.getData().get("name") != null) {
				tempName = meta.getData().get("name");
			} else if (meta.getBuyer() != null) {
				tempName = meta.getBuyer().getName();
			}
			((TextView) view.findViewById(R.id.text_customer_name))
					.setText(tempName);
			String oStr = meta.getData().get("memo");
			// With a memo, the name gets a trailing colon and the memo fills the content view.
			// Without one, the content is set to empty so it never keeps earlier text.
			if (StringUtils.isNotBlank(oStr)) {
				((TextView) view.findViewById(R.id.text_customer_name))
						.setText(tempName + ":");
				((TextView) view.findViewById(R.id.text_customer_content))
						.setText(oStr);
			} else {
				((TextView) view.findViewById(R.id.text_customer_content))
						.setText("");
			}
			((TextView) view.findViewById(R.id.text_customer_address))
					.setText((CharSequence) meta.getData().get("addr"));
			// The price defaults to 0, and any failure while reading or parsing the first
			// product's price is swallowed. For example, a price of "abc" shows as the formatted
			// zero amount.
			Float price = new Float(0.0F);
			try {
				price = Float.valueOf(
						meta.getProducts().get(0).getPrice());
			} catch (Exception e) {
			}
			((TextView) view.findViewById(R.id.text_product_price))
					.setText(String.format(
							activity.getString(R.string.order_shop_amount),
							StringUtils.formatAmount(price.floatValue())));
			((TextView) view.findViewById(R.id.text_product_count))
					.setText("x"
							+ meta.getProducts()
									.get(0).getNum());
			// The call button is shown only for a non-blank tel. INVISIBLE rather than GONE keeps
			// its space in the layout.
			if (StringUtils.isNotBlank(meta.getData().get("tel"))) {
				view.findViewById(R.id.lay_call_custmer).setVisibility(
						View.VISIBLE);
				view.findViewById(R.id.lay_call_custmer).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								NBSEventTraceEngine.onClickEventEnter(view,this);
								// Dials a tel: URI built from the captured meta's number at click
								// time.
								ViewUtils
										.callNumber(
												activity.getActivity(),
												"tel:"
														+ meta.getData()
																.get("tel"));
								NBSEventTraceEngine.onClickEventExit();
							}
						});
			} else {
				view.findViewById(R.id.lay_call_custmer).setVisibility(
						View.INVISIBLE);
			}
			((TextView) view.findViewById(R.id.text_order_pay_status))
					.setText(meta.getPay().getPayStatusMessage());
			((TextView) view.findViewById(R.id.text_order_amount))
					.setText(meta.getTurnover()
							+ activity.getString(R.string.pay_account_unit));
			// The listener receives this binder and the row's meta.
			view.setOnClickListener(new OrderPlacedClickListener(this, meta));
		}
	}
}
