/*
 * Queries the contacts provider for the NUMBER column of every phone row, normalizes each number,
 * and wraps the list in a LocalContactMeta. The list is set on the AsyncQueryTask's QueryResult
 * with its size as the count. The callback is attached before execute and gets whatever
 * AsyncQueryTask reports.
 */
package com.dormevio.zhiyue.android.view.order;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone numbers of the device's contacts off the main thread, for finding friends who
 * use the app; the callback gets them, or the failure (no permission), on the main thread.
 */
public class LaunchDataLoader {
    final Context context;

    public LaunchDataLoader(Context context) {
        this.context = context;
    }

    public void load(AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<LocalContactMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                List<String> phones = new ArrayList<String>();
                Cursor cursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                // A null cursor leaves the list empty, giving a count of 0 rather than an error.
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String phone = cursor.getString(0);
                            if (phone != null) {
                                // Only spaces and hyphens are removed, so "12 34-56" becomes
                                // "123456"; duplicate numbers are kept.
                                phones.add(phone.replace(" ", "").replace("-", ""));
                            }
                        }
                    } finally {
                        // The cursor is closed even if reading a row throws.
                        cursor.close();
                    }
                }
                LocalContactMeta meta = new LocalContactMeta();
                meta.setContact(phones);
                result.result = meta;
                result.count = phones.size();
            }
        }.setCallback(callback).execute();
    }
}
