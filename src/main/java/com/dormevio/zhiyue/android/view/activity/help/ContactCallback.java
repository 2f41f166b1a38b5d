/*
 * Bridges ContactUpdater to the tougao editor: once the contact save ends, the upload resumes.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.view.order.ContactUpdater;

/**
 * Continues the upload once the contact phone has been sent to the server, whether or not that
 * save worked.
 */
class ContactCallback implements ContactUpdater.Callback {
    final HelpTougaoActivity activity;

    ContactCallback(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    /**
     * This does nothing, so no progress is shown while the contact is being saved.
     */
    @Override
    public void onBegin() {
    }

    @Override
    public void onContactSaved(Exception e, Contact contact) {
        // Both the exception and the contact are ignored.
        activity.continueUpload();
    }
}
