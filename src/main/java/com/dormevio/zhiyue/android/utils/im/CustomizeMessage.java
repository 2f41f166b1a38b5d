/*
 * Stores two strings, content and extra, and moves them in two forms: as a UTF-8 JSON object with
 * the keys content and extra for the IM wire, and as a parcel holding content, then extra. The
 * byte and parcel constructors undo encode and writeToParcel. The extra text is kept raw here, and
 * parsing it into a meta class is left to whatever reads it.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message of the app's own type: its text content and an extra JSON text that the item
 * provider reads.
 */
@MessageTag(value = "cuttapp:customize", flag = 3)
public class CustomizeMessage extends MessageContent {

    private String content;
    private String extra;

    public static final Parcelable.Creator<CustomizeMessage> CREATOR = new Parcelable.Creator<CustomizeMessage>() {
        public CustomizeMessage createFromParcel(Parcel source) {
            return new CustomizeMessage(source);
        }

        public CustomizeMessage[] newArray(int size) {
            return new CustomizeMessage[size];
        }
    };

    /** Reads content and extra from the JSON bytes received; missing keys stay null. */
    public CustomizeMessage(byte[] data) {
        // Bad UTF-8 or malformed JSON is swallowed too, leaving both fields null rather than
        // failing the message.
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content");
            }
            if (jsonObj.has("extra")) {
                extra = jsonObj.optString("extra");
            }
        } catch (JSONException e) {
        } catch (UnsupportedEncodingException e) {
        }
    }

    public CustomizeMessage(Parcel in) {
        // Must read in the same order writeToParcel writes: content first, then extra.
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null field is left out of
            // the JSON and decodes back to null.
            jsonObj.put("content", content);
            jsonObj.put("extra", extra);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            // Either failure returns null instead of bytes.
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }
}
