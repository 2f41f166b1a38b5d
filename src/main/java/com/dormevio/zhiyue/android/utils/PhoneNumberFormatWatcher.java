/*
 * Regroups a phone number as the user types: spaces are kept only at positions 3 and 8, and the
 * digits are moved around them. Once the digit count passes 11, all spaces are removed. Each
 * rewrite uses setText with a computed cursor position, which calls this method again; the
 * comparisons with s make that second pass do nothing once the text already matches.
 */
package com.dormevio.zhiyue.android.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// Formats phone number input as groups of 3-4-4 separated by spaces
final class PhoneNumberFormatWatcher implements TextWatcher {
	EditText editText;
	PhoneNumberFormatWatcher(EditText editText){
		this.editText = editText;
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Logger.d("viewutil", "s = "+s+"; length = "+s.length()+"; start = "+start+"; before = "+before+"; count = "+count);
		if (s != null && s.length() != 0) {
			// A trailing space, for example one left after deleting the digit that followed it, is
			// trimmed instead of regrouped.
			if(s.charAt(s.length() - 1) == ' '){
				editText.setText(s.toString().trim());
				editText.setSelection(s.toString().trim().length());
				return;
			}
			StringBuilder grouped = new StringBuilder();
			StringBuilder digits = new StringBuilder();
			// Example: typing a fourth digit into "138" gives s "1381" with start 3. grouped
			// becomes "138 1", and the cursor goes to 5, after the new digit.
			for (int i = 0; i < s.length(); i++) {
				if (i != 3 && i != 8 && s.charAt(i) == ' ') {
					continue;
				} else {
					grouped.append(s.charAt(i));
					if ((grouped.length() == 4 || grouped.length() == 9) && grouped.charAt(grouped.length() - 1) != ' ') {
						grouped.insert(grouped.length() - 1, ' ');
					}
				}
			}

			for (int i = 0; i < ViewUtils.removeSpaces(s.toString()).length(); i++) {
				digits.append(ViewUtils.removeSpaces(s.toString()).charAt(i));
			}

			// Counts digits as the characters that are not spaces.
			if (s.toString().length() - ViewUtils.countChar(s.toString(),' ') <= 11) {
				if (!grouped.toString().equals(s.toString())) {
					int index = start + 1;
					if(s.length() == 11 && ViewUtils.countChar(s.toString(), ' ') == 0){
						if (index < 4 && index > 0) {
							index = index - 1;
						} else if (index >= 9) {
							index = index + 1;
						}
					} else {
						if (grouped.charAt(start) == ' ') {
							if (before == 0) {
								index = index + 1;
							} else {
								index = index - 1;
							}
						} else {
							if (before == 1) {
								index = index - 1;
							}
						}
					}
					editText.setText(grouped.toString());
					editText.setSelection(index);
				}
			} else {
				if (!digits.toString().equals(s.toString())) {
					int index = start + count - before;
					if (index > 4  || index <= 0) {
						if (index <= 9) {
							index = index -1;
						} else {
							index = index - 2;
						}
					}
					editText.setText(digits.toString());
					editText.setSelection(index);
				}
			}
		}

	}

}
