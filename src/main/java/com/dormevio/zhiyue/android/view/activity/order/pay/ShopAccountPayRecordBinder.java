/*
 * Fills one row of the withdrawal record list from an OrderWithdrawMeta: the amount with its unit,
 * the receiving account after a label, and a status text and colour chosen by the record's status
 * code.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMeta;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class ShopAccountPayRecordBinder extends DefaultViewBinder<OrderWithdrawMeta> {

	final ShopAccountPayRecordListActivity activity;

	ShopAccountPayRecordBinder(ShopAccountPayRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bind(View view, OrderWithdrawMeta meta) {
		// A null record returns before any view is touched.
		if (meta == null)
			return;

		TextView text_pay_value = (TextView) view.findViewById(R.id.text_pay_value);
		// The unit text is appended straight after the amount's string form, with no separator.
		text_pay_value.setText(meta.getAmount() + activity.getString(R.string.pay_account_unit));
		
		TextView text_pay_to = (TextView) view.findViewById(R.id.text_pay_to);
		text_pay_to.setText(activity.getString(R.string.pay_payed_to) +
				meta.getAccountNo());
		
		// Status 0 shows the paying text in grey, 1 the paid text in a lighter grey, and 2 the
		// failed text in red. Any other code sets neither, so the status view keeps whatever it
		// last showed.
		switch (meta.getStatus()) {
		case 0: {
			int color = Color.parseColor("#ff808080");
			((TextView) view.findViewById(R.id.text_pay_status))
					.setTextColor(color);
			((TextView) view.findViewById(R.id.text_pay_status))
					.setText(R.string.pay_payed_status_paying);
		}
			break;
		case 1: {
			int color = Color.parseColor("#ffbcbcbc");
			((TextView) view.findViewById(R.id.text_pay_status))
					.setTextColor(color);
			((TextView) view.findViewById(R.id.text_pay_status))
					.setText(R.string.pay_payed_status_payed);
		}
			break;
		case 2: {
			int color = Color.parseColor("#ffff3a2f");
			((TextView) view.findViewById(R.id.text_pay_status))
					.setTextColor(color);
			((TextView) view.findViewById(R.id.text_pay_status))
					.setText(R.string.pay_payed_status_failed);
		}
			break;
		}
	}

}
