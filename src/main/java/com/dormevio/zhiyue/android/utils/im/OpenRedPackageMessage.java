/*
 * Defines the Rong IM message content for opening a private red packet. It carries a content
 * string, an extra string and optional sender user info. encode writes these as a UTF-8 JSON
 * object, and the byte[] constructor reads that object back. writeToParcel and the Parcel
 * constructor move only content and extra, in a fixed order. obtain builds an outgoing message
 * with all three set.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拆私聊红包消息
 */
@MessageTag(value = "cuttapp:OpenRedPackage", flag = 3)
@NBSInstrumented
public class OpenRedPackageMessage extends MessageContent {

    /**
     * The Parcelable creator delegates to the Parcel constructor, so the read order there must
     * match writeToParcel.
     */
    public static final Parcelable.Creator<OpenRedPackageMessage> CREATOR = new Parcelable.Creator<OpenRedPackageMessage>() {

        @Override
        public OpenRedPackageMessage createFromParcel(Parcel source) {
            return new OpenRedPackageMessage(source);
        }

        @Override
        public OpenRedPackageMessage[] newArray(int size) {
            return new OpenRedPackageMessage[size];
        }
    };
    private String content;
    /**
     * Holds a JSON string that OpenRedPackageMessageItemProvider parses into the packet id and the
     * user names and ids.
     */
    private String extra;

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

    /**
     * Serializes to UTF-8 JSON, with the sender's info under "user"; null fields are left out by
     * JSONObject.put, so decoding then leaves them null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        // A JSONException here is swallowed, so any fields put before the failure are still
        // encoded.
        try {
            jsonObj.put("content", content);
            jsonObj.put("extra", extra);
            jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
        }

        try {
            // Every Java platform must support UTF-8, so the null return below is not reached in
            // practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Decodes the bytes that encode produces. Absent keys leave their fields null, and malformed
     * JSON is swallowed, keeping whatever fields were set before the error.
     */
    public OpenRedPackageMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));
            if (jsonObj.has("extra"))
                setExtra(jsonObj.optString("extra"));
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor; user info is not written,
        // so it does not survive a parcel round trip.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public OpenRedPackageMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    /**
     * Leaves every field null; obtain starts from this constructor.
     */
    public OpenRedPackageMessage() {

    }

    public static OpenRedPackageMessage obtain(UserInfo userInfo, String content, String extra) {
        OpenRedPackageMessage chesMsg = new OpenRedPackageMessage();
        chesMsg.setUserInfo(userInfo);
        chesMsg.setContent(content);
        chesMsg.setExtra(extra);
        return chesMsg;
    }
}
