/*
 * Message type for the mutual-like notice, registered under the tag "cuttapp:datingClipInfo". It
 * is built from raw bytes or from a Parcel through the superclass. getName pulls the "name" field
 * out of the message's JSON content.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天中互赞提示消息实体
 */
@MessageTag(value = "cuttapp:datingClipInfo", flag = 3)
public class CustomizeDatingClipInfoMessage extends CustomizeDatingMessage {
    public CustomizeDatingClipInfoMessage(byte[] data) {
        super(data);
    }

    public CustomizeDatingClipInfoMessage(Parcel in) {
        super(in);
    }

    /**
     * Returns "" when the content is empty or is not a valid JSON object. optString also yields ""
     * when the "name" key is missing.
     */
    public String getName() {
        String content = getContent();
        if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            try {
                JSONObject jo = new JSONObject(content);
                return jo.optString("name");
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Android requires this field to rebuild the message from a Parcel; it delegates to the
     * dedicated creator class.
     */
    public static final Parcelable.Creator<CustomizeDatingClipInfoMessage> CREATOR = new CustomizeDatingClipInfoMessageCreator();
}
