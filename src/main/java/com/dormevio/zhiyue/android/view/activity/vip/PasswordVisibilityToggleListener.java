/*
 * Toggles whether the create-password field shows its text. It swaps the toggle icon and the
 * field's input type according to activity.passwordVisible, then flips that flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PasswordVisibilityToggleListener implements View.OnClickListener {
	private final VipEditDetailActivity activity;

	PasswordVisibilityToggleListener(VipEditDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The branch reads the old flag: when the password is visible now, it is masked again and
		// the invisible icon is shown.
		if (activity.passwordVisible) {
			activity.passwordToggleIcon
					.setImageResource(R.drawable.icon_pw_invisible);
			((EditText) activity.findViewById(R.id.input_create_password))
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			activity.passwordToggleIcon
					.setImageResource(R.drawable.icon_pw_visible);
			((EditText) activity.findViewById(R.id.input_create_password))
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		// The flag is flipped only after both branches, so it always matches the input type just
		// set; the cursor is then placed at the end of the text, for example position 8 for an
		// eight-character password.
		activity.passwordVisible = !activity.passwordVisible;
		((EditText) activity.findViewById(R.id.input_create_password))
				.setSelection(((EditText) activity.findViewById(R.id.input_create_password))
						.getText().toString().length());
		NBSEventTraceEngine.onClickEventExit();
	}

}
