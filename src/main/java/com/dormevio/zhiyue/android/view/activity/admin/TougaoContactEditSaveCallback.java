/*
 * Save callback for the contact edit screen. It shows the header progress indicator when saving
 * starts; when saving ends, it hides the indicator and reports one of three outcomes.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.ContactUpdater;

class TougaoContactEditSaveCallback implements
		ContactUpdater.Callback {
	final TougaoContactEditActivity contactEditActivity;

	TougaoContactEditSaveCallback(TougaoContactEditActivity TougaoContactEditActivity) {
		this.contactEditActivity = TougaoContactEditActivity;
	}

	@Override
	public void onBegin() {
		contactEditActivity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onContactSaved(Exception e, Contact updatedContact) {
		contactEditActivity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// The exception is checked first, so an error toast is shown even if a contact also came
		// back. A null contact with no exception shows the save-failed message and keeps the
		// screen open.
		if (e != null) {
			ToastUtils.showError(contactEditActivity.getActivity(), e);
		} else if (updatedContact == null) {
			contactEditActivity.showMessage(contactEditActivity.getString(R.string.save_contact_failed));
		} else {
			ViewUtils.toggleKeyboard(contactEditActivity.findViewById(R.id.text_name), contactEditActivity.getActivity(), true);
			ViewUtils.toggleKeyboard(contactEditActivity.findViewById(R.id.text_tel), contactEditActivity.getActivity(), true);
			ViewUtils.toggleKeyboard(contactEditActivity.findViewById(R.id.text_address), contactEditActivity.getActivity(), true);
			// On success the keyboard is toggled for all three fields. The saved name, address and
			// phone are then returned to the caller with RESULT_OK before the screen finishes.
			contactEditActivity.setResult(Activity.RESULT_OK,
                    contactEditActivity.buildResultIntent(
							true,
							updatedContact.getName(), updatedContact.getAddress(), updatedContact.getPhone()));
			contactEditActivity.finish();
		}
	}

}
