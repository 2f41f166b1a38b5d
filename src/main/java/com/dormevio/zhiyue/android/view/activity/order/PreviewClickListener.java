/*
 * Builds a read-only preview of the product being edited. Once the activity's input check passes,
 * it reads price, promotion and time fields from the form and launches the preview screen with
 * them. Group mode (isGroup) reads the group fields with promotion type 2. Otherwise the regular
 * price is read, plus the rush fields with promotion type 1 when the rush box is checked. A
 * failure inside the try, such as a time that will not parse, shows a data-format notice instead
 * of opening the preview.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class PreviewClickListener implements View.OnClickListener {

	final OrderProductDetailEditActivity activity;

	PreviewClickListener(OrderProductDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The image list is read before validation and passed to the preview as it is.
		List<ImageDraftImpl> imgList = activity.draftManager.getImageInfos();

		// Each early return calls onClickEventExit itself so the trace enter and exit stay paired.
		if (!activity.validateInput()) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// These defaults stay when a mode does not set them; e.g. a plain product without rush
		// keeps promotionType 0, limit 0 and empty times and notice.
		double price = 0;
		double originalPrice = 0;
		int promotionType = 0;
		double promotionPrice = 0;
		int limit = 0;
		String startTime = "";
		String closeTime = "";
		String groupNotice = "";

		if (activity.isGroup) {
			originalPrice = Double
					.valueOf((((TextView) activity
							.findViewById(R.id.text_product_original_price))
							.getText().toString()));
			// A blank group price leaves promotionPrice equal to originalPrice; price itself stays
			// 0 in group mode.
			promotionPrice = originalPrice;
			if (StringUtils
					.isNotBlank(((TextView) activity
							.findViewById(R.id.text_group_price)).getText()
							.toString()))
				promotionPrice = Double
						.valueOf((((TextView) activity
								.findViewById(R.id.text_group_price))
								.getText().toString()));
			promotionType = 2;
			if (StringUtils
					.isNotBlank(((TextView) activity
							.findViewById(R.id.text_group_min_amount))
							.getText().toString()))
				limit = Integer
						.valueOf((((TextView) activity
								.findViewById(R.id.text_group_min_amount))
								.getText().toString()));
			startTime = ((TextView) activity
					.findViewById(R.id.text_group_start)).getText().toString();
			closeTime = ((TextView) activity
					.findViewById(R.id.text_group_close)).getText().toString();
			groupNotice = ((TextView) activity
					.findViewById(R.id.text_group_notice)).getText().toString();
		} else {
			price = Double
					.valueOf((((TextView) activity
							.findViewById(R.id.text_order_product_original_price))
							.getText().toString()));
			// In regular mode price and originalPrice hold the same number, and promotionPrice
			// stays 0 unless rush is checked.
			originalPrice = price;
			if (activity.rushCheck.isChecked()) {
				promotionPrice = price;
				promotionType = 1;
				if (StringUtils
						.isNotBlank(((TextView) activity
								.findViewById(R.id.text_rush_price)).getText()
								.toString()))
					promotionPrice = Double
							.valueOf((((TextView) activity
									.findViewById(R.id.text_rush_price))
									.getText().toString()));
				startTime = ((TextView) activity
						.findViewById(R.id.text_rush_start)).getText()
						.toString();
				closeTime = ((TextView) activity
						.findViewById(R.id.text_rush_close)).getText()
						.toString();
			}
		}
		try {
			// TIME_VALID is kept when nothing is parsed, that is in regular mode without rush or
			// when either rush time is blank.
			long serverTime = OrderProductMeta.TIME_VALID;
			long phoneTime = OrderProductMeta.TIME_VALID;
			if (activity.isGroup) {
				// Group times go through parseStartDate and parseEndDate; rush times go through
				// parseDateTime, and only when both are non-blank.
				serverTime = DateUtils.parseStartDate(startTime);
				phoneTime = DateUtils.parseEndDate(closeTime);
			} else {
				if (activity.rushCheck.isChecked()) {
					if (StringUtils.isNotBlank(startTime)
							&& StringUtils.isNotBlank(closeTime)) {
						serverTime = DateUtils.parseDateTime(startTime);
						phoneTime = DateUtils.parseDateTime(closeTime);
					}
				}
			}
			OrderProductDetailPreviewActivity.launch(activity.getActivity(),
					null, activity.productNameEdit.getText().toString(),
					activity.productDescEdit.getText().toString(), price,
					originalPrice, activity.shopImageId, activity.shopName,
					activity.shopSalesVolume, activity.shopScore, imgList,
					promotionType, promotionPrice, startTime, closeTime, limit,
					groupNotice, 1, 0, 0, serverTime, phoneTime, 0);
		} catch (Exception e) {
			// Reached when time parsing or the launch throws; no preview opens.
			activity.notice(R.string.error_data_format);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
