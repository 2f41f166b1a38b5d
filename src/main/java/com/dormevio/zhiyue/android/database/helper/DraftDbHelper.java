/*
 * Maps DraftData to rows of post_info for the user fixed at construction, adding a row on every
 * save and reading back only the newest row of a clip. Several DraftData fields are aliases of one
 * column: getDraft fills every alias from its column, and saveDraft folds the aliases back into
 * one value before writing. updateState and deleteDraft act on all rows of the clip, not just the
 * newest.
 */
package com.dormevio.zhiyue.android.database.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.database.ZhiyueDatabaseHelper;
import com.dormevio.zhiyue.android.database.table.DraftData;

/**
 * Reads and writes the post drafts of one user in post_info, one draft per clip.
 */
public class DraftDbHelper {

    private final ZhiyueDatabaseHelper dbHelper;
    private final String userId;

    public DraftDbHelper(Context context, String userId) {
        this.dbHelper = new ZhiyueDatabaseHelper(context);
        // A null user is kept as "", so every query and write binds a non-null user id.
        this.userId = userId == null ? "" : userId;
    }

    public synchronized boolean has(String clipId) {
        // Reads the whole draft only to test for it. The lock is reentrant, so calling the
        // synchronized getDraft from here does not block.
        return getDraft(clipId) != null;
    }

    public synchronized DraftData getDraft(String clipId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // A null projection reads every column, fetched below by name. _id DESC with a limit of 1
        // picks the latest save of the clip.
        Cursor cursor = db.query(DraftData.TABLE_NAME, null, "user_id = ? AND clip_id = ?",
                new String[]{userId, clipId == null ? "" : clipId}, null, null, "_id DESC", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DraftData data = new DraftData();
            data.userId = cursor.getString(cursor.getColumnIndex("user_id"));
            data.clipId = cursor.getString(cursor.getColumnIndex("clip_id"));
            data.title = cursor.getString(cursor.getColumnIndex("title"));
            data.content = cursor.getString(cursor.getColumnIndex("content"));
            data.imagesJson = cursor.getString(cursor.getColumnIndex("images_json"));
            data.contactType = cursor.getInt(cursor.getColumnIndex("contact_type"));
            // Each alias gets a copy of its column value, so both sides of a pair agree after a
            // read.
            data.hasContact = data.contactType;
            data.contactName = cursor.getString(cursor.getColumnIndex("contact_name"));
            data.contactAddress = cursor.getString(cursor.getColumnIndex("contact_address"));
            data.contactTel = cursor.getString(cursor.getColumnIndex("contact_tel"));
            data.contactPhone = data.contactTel;
            data.linkUrl = cursor.getString(cursor.getColumnIndex("link_url"));
            data.linkTitle = cursor.getString(cursor.getColumnIndex("link_title"));
            data.linkDesc = cursor.getString(cursor.getColumnIndex("link_desc"));
            data.linkImg = cursor.getString(cursor.getColumnIndex("link_img"));
            data.linkType = cursor.getInt(cursor.getColumnIndex("link_type"));
            data.timeStamp = cursor.getString(cursor.getColumnIndex("time_stamp"));
            data.uploadStatus = cursor.getString(cursor.getColumnIndex("state"));
            data.postState = data.uploadStatus;
            data.saveType = data.uploadStatus;
            return data;
        } finally {
            cursor.close();
        }
    }

    public synchronized void saveDraft(DraftData data) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("clip_id", data.clipId == null ? "" : data.clipId);
        values.put("title", data.title);
        values.put("content", data.content);
        values.put("images_json", data.imagesJson);
        // Either flag set to exactly 1 stores 1; anything else stores 0. contactType 0 with
        // hasContact 1 is saved as 1, and contactType 2 alone is saved as 0.
        values.put("contact_type", data.contactType == 1 || data.hasContact == 1 ? 1 : 0);
        values.put("contact_name", data.contactName);
        values.put("contact_address", data.contactAddress);
        // contactTel wins over contactPhone when both are set.
        values.put("contact_tel", data.contactTel != null ? data.contactTel : data.contactPhone);
        values.put("link_url", data.linkUrl);
        values.put("link_title", data.linkTitle);
        values.put("link_desc", data.linkDesc);
        values.put("link_img", data.linkImg);
        values.put("link_type", data.linkType);
        values.put("time_stamp", data.timeStamp);
        // The first non-null of uploadStatus, postState and saveType becomes state, so
        // uploadStatus null with postState "2" stores "2".
        String state = data.uploadStatus != null ? data.uploadStatus
                : data.postState != null ? data.postState : data.saveType;
        values.put("state", state);
        // Always a new row, never an overwrite. The older rows of the clip remain and are only
        // hidden from getDraft.
        dbHelper.getWritableDatabase().insert(DraftData.TABLE_NAME, null, values);
    }

    public synchronized void updateState(int state, String clipId) {
        ContentValues values = new ContentValues();
        // The int is stored as text, so state 3 becomes "3", the form getDraft hands back in
        // uploadStatus.
        values.put("state", String.valueOf(state));
        dbHelper.getWritableDatabase().update(DraftData.TABLE_NAME, values, "user_id = ? AND clip_id = ?",
                new String[]{userId, clipId == null ? "" : clipId});
    }

    public synchronized void deleteDraft(String clipId) {
        dbHelper.getWritableDatabase().delete(DraftData.TABLE_NAME, "user_id = ? AND clip_id = ?",
                new String[]{userId, clipId == null ? "" : clipId});
    }
}
