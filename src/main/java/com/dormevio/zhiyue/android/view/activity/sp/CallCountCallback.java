/*
 * Receives the result of recording a call and, on success, shows the formatted call count on the
 * detail screen.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.CallAction;

class CallCountCallback implements CallAction.CallActionListener {

	final CallConfirmListener parent;

	CallCountCallback(CallConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void handle(Exception e, ActionMessage actionMessage) {
		// Success needs both a null exception and a non-null message; any other outcome leaves the
		// count view untouched and hidden or stale.
		if (e == null && actionMessage != null) {
			TextView tView = (TextView) parent.parent.activity.findViewById(R.id.text_sp_tel_count);
			// The count comes from item.getTimes(), formatted into the called_count string
			// pattern.
			tView.setText(String.format(parent.parent.activity.getString(R.string.called_count), parent.parent.item.getTimes()));
			parent.parent.activity.findViewById(R.id.text_sp_tel_count).setVisibility(View.VISIBLE);
		}
	}

}
