/*
 * Checks the product form and submits it. It stops with no images, focusing the add-image button,
 * or when validateInput fails. Group mode then reads the group fields and hands them to
 * submitWithDelivery. Regular mode reads price, stock and any rush fields and calls submitProduct
 * directly. Optional fields left blank keep their zero or empty defaults, while price and stock
 * are parsed without a blank check.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {

	final OrderProductDetailEditActivity activity;

	SubmitClickListener(OrderProductDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The image check runs before validateInput, so a form with no images reports only the
		// image message.
		if (activity.draftManager.getImageInfos().size() == 0) {
			activity.notice(R.string.order_product_img_necessary);
			((ImageView) activity.findViewById(R.id.btn_add_img))
					.requestFocus();
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		if (!activity.validateInput()) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// rushFlag is 2 for group, 1 for checked rush and 0 otherwise; in group mode marketPrice
		// holds the group price.
		double price = 0;
		double marketPrice = 0;
		int stock = 0;
		int rushFlag = 0;
		double rushPrice = 0;
		int dayPercent = 0;
		int limit = 0;
		String startTime = "";
		String closeTime = "";
		String groupNotice = "";

		if (activity.isGroup) {
			price = Double
					.valueOf((((TextView) activity
							.findViewById(R.id.text_product_original_price))
							.getText().toString()));
			// A blank group price makes marketPrice equal price; e.g. an original price of 20 with
			// a blank group price submits 20 for both.
			marketPrice = price;
			if (StringUtils
					.isNotBlank(((TextView) activity
							.findViewById(R.id.text_group_price)).getText()
							.toString()))
				marketPrice = Double
						.valueOf((((TextView) activity
								.findViewById(R.id.text_group_price))
								.getText().toString()));
			rushFlag = 2;
			if (StringUtils
					.isNotBlank(((TextView) activity
							.findViewById(R.id.text_group_min_amount))
							.getText().toString()))
				limit = Integer
						.valueOf((((TextView) activity
								.findViewById(R.id.text_group_min_amount))
								.getText().toString()));
			// text_group_count fills stock and text_group_limit fills dayPercent; each stays 0
			// when blank.
			if (StringUtils
					.isNotBlank(((TextView) activity
							.findViewById(R.id.text_group_count)).getText()
							.toString()))
				stock = Integer
						.valueOf((((TextView) activity
								.findViewById(R.id.text_group_count)).getText()
								.toString()));
			if (StringUtils
					.isNotBlank(((TextView) activity
							.findViewById(R.id.text_group_limit)).getText()
							.toString()))
				dayPercent = Integer
						.valueOf((((TextView) activity
								.findViewById(R.id.text_group_limit)).getText()
								.toString()));
			startTime = ((TextView) activity
					.findViewById(R.id.text_group_start)).getText().toString();
			closeTime = ((TextView) activity
					.findViewById(R.id.text_group_close)).getText().toString();
			groupNotice = ((TextView) activity
					.findViewById(R.id.text_group_notice)).getText().toString();

			// Group mode submits through submitWithDelivery, which takes no image list, name or
			// description; rushPrice is not passed, and the first and third arguments are fixed at
			// 0.
			activity.submitWithDelivery(0, price, 0, rushFlag, marketPrice,
					limit, stock, dayPercent, startTime, closeTime, groupNotice);
			NBSEventTraceEngine.onClickEventExit();
		} else {
			// Price and stock must be numbers here; only the rush fields are checked for blank
			// text.
			price = Double
					.valueOf((((TextView) activity
							.findViewById(R.id.text_order_product_original_price))
							.getText().toString()));
			stock = Integer
					.valueOf((((TextView) activity
							.findViewById(R.id.text_order_product_stock))
							.getText().toString()));
			// With rush unchecked, rushFlag, rushPrice, dayPercent and limit stay 0 and the times
			// stay empty; marketPrice stays 0 throughout regular mode.
			if (activity.rushCheck.isChecked()) {
				rushFlag = 1;
				if (StringUtils
						.isNotBlank(((TextView) activity
								.findViewById(R.id.text_rush_price)).getText()
								.toString()))
					rushPrice = Double
							.valueOf((((TextView) activity
									.findViewById(R.id.text_rush_price))
									.getText().toString()));
				// text_rush_max_amount fills dayPercent and text_rush_limit fills limit.
				if (StringUtils
						.isNotBlank(((TextView) activity
								.findViewById(R.id.text_rush_max_amount))
								.getText().toString()))
					dayPercent = Integer
							.valueOf((((TextView) activity
									.findViewById(R.id.text_rush_max_amount))
									.getText().toString()));
				if (StringUtils
						.isNotBlank(((TextView) activity
								.findViewById(R.id.text_rush_limit)).getText()
								.toString()))
					limit = Integer
							.valueOf((((TextView) activity
									.findViewById(R.id.text_rush_limit))
									.getText().toString()));
				startTime = ((TextView) activity
						.findViewById(R.id.text_rush_start)).getText()
						.toString();
				closeTime = ((TextView) activity
						.findViewById(R.id.text_rush_close)).getText()
						.toString();
			}

			// rushPrice is sent in its double string form, e.g. 9.9 gives "9.9" and an unset price
			// gives "0.0". The trailing 0, null and 0 fill the places where the delivery listeners
			// pass the deadline, the area and their 1 or 0 flag.
			activity.submitProduct(activity.productId, activity.itemId,
					activity.draftManager.getImageInfos(), activity.productNameEdit
							.getText().toString(), activity.productDescEdit
							.getText().toString(), price, marketPrice, stock,
					rushFlag, String.valueOf(rushPrice), 0, dayPercent, limit,
					startTime, closeTime, groupNotice, 0, null, 0);
			NBSEventTraceEngine.onClickEventExit();
		}
	}

}
