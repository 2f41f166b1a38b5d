/*
 * Keeps the card-number field in the form produced by StringUtils.formatCardNumber. It also hides
 * the warning text whenever the number changes.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

class CardNumberWatcher implements TextWatcher {
	final VipAccountCardBindActivity activity;

	CardNumberWatcher(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		String string = editable.toString();
		String formattedCardNumber = StringUtils.formatCardNumber(string);
		// Calling setText on the same field fires this watcher again. The equality check stops the
		// re-formatting once the text already matches its formatted form. The cursor is then
		// placed at the end so typing continues after the last character.
		if (!StringUtils.equals(string, formattedCardNumber)) {
			((EditText) activity.findViewById(R.id.edit_card_num))
					.setText(formattedCardNumber);
			((EditText) activity.findViewById(R.id.edit_card_num))
					.setSelection(formattedCardNumber.length());
		}
		activity.findViewById(R.id.text_warning).setVisibility(View.GONE);
	}
}
