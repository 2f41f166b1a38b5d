/*
 * Two independent AsyncQueryTasks over the user manager: queryContact reads the stored contact and
 * saveContact sends an update. Each maps the task's onBegin and result onto its own callback
 * interface, on the main thread.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Contact;

/**
 * Reads and saves the user's contact (name, address, phone) off the main thread; the callbacks
 * get the contact on the main thread.
 */
public class ContactUpdater {
    final ZhiyueModel zhiyueModel;

    public ContactUpdater(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void queryContact(final UpdateCallback callback) {
        new AsyncQueryTask<Contact>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getUserManager().contactGet();
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<Contact>() {
            @Override
            public void onBegin() {
                // queryContact accepts a null callback and still performs the read. saveContact
                // calls its callback without a check, so it needs a non-null one.
                if (callback != null) {
                    callback.onBegin();
                }
            }

            @Override
            public void handle(Exception e, Contact result, int count) {
                if (callback != null) {
                    callback.onComplete(e, result);
                }
            }
        }).execute();
    }

    public void saveContact(final String name, final String address, final String phone, final Callback callback) {
        new AsyncQueryTask<Contact>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The manager takes name, phone, address in that order, unlike this method's
                // parameters; swapping the last two here would store the phone as the address.
                result.result = zhiyueModel.getUserManager().contactUpdate(name, phone, address);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<Contact>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, Contact result, int count) {
                callback.onContactSaved(e, result);
            }
        }).execute();
    }

    public interface Callback {
        void onBegin();

        void onContactSaved(Exception e, Contact contact);
    }

    public interface UpdateCallback {
        void onBegin();

        void onComplete(Exception e, Contact contact);
    }
}
