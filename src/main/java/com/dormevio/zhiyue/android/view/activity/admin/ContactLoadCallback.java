/*
 * Shows the header progress indicator while ContactUpdater loads a contact, then handles the
 * outcome. It reports an error as a toast, shows a notice when a required contact is missing, or
 * stores the contact on the activity and fills the name, address and phone fields from it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ContactUpdater;

class ContactLoadCallback implements ContactUpdater.UpdateCallback {
    final TougaoContactEditActivity activity;

    ContactLoadCallback(TougaoContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Exception error, Contact contact) {
        // The indicator is hidden first on every outcome, balancing the show in onBegin.
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (error != null) {
            ToastUtils.showError(this.activity.getActivity(), error);
        } else {
            // needContact decides whether a missing contact counts as a failure that needs a
            // notice.
            if (contact == null && this.activity.needContact) {
                this.activity.notice(this.activity.getString(R.string.load_contact_failed));
            } else if (contact != null) {
                // A null contact that isn't required leaves the form as it is.
                this.activity.contact = contact;
                // All three fields are overwritten, which discards anything the user typed before
                // the load finished.
                this.activity.nameEdit.setText(this.activity.contact.getName());
                this.activity.addressEdit.setText(this.activity.contact.getAddress());
                this.activity.telEdit.setText(this.activity.contact.getPhone());
            }
        }

    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }
}
