/*
 * RongIM message content for a sent red package, tagged "cuttapp:SendRedPackage" with the
 * ISCOUNTED flag. It carries a content string and an extra string, which RongCloudWrapper fills
 * with the serialized meta. The wire form made by encode, and read back by the byte-array
 * constructor, is UTF-8 JSON that also holds the sender's user info. The Parcel form holds only
 * content and extra. obtain builds an outgoing instance.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "cuttapp:SendRedPackage", flag = MessageTag.ISCOUNTED)
@NBSInstrumented
public class SendRedPackageMessage extends MessageContent {

	private String content;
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
	 * Serialized as JSON with "content" and "extra" keys and the sender's info under "user", in
	 * UTF-8; a null field is left out by JSONObject.put.
	 */
	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("content", content);
			jsonObj.put("extra", extra);
			jsonObj.putOpt("user", getJSONUserInfo());
		} catch (JSONException e) {
		}
		// Stays null if UTF-8 is unsupported, so encode then returns null.
		byte[] data = null;
		try {
			data = NBSJSONObjectInstrumentation.toString(jsonObj)
					.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Decodes the JSON from encode. A missing key leaves its field null, and malformed JSON is
	 * swallowed, which leaves an empty message.
	 */
	public SendRedPackageMessage(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			if (jsonObj.has("content")) {
				content = jsonObj.optString("content");
			}
			if (jsonObj.has("extra")) {
				extra = jsonObj.optString("extra");
			}
			if (jsonObj.has("user")) {
				setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * Reads content and then extra, the same order writeToParcel writes them. User info is not
	 * carried through a Parcel.
	 */
	public SendRedPackageMessage(Parcel in) {
		content = ParcelUtils.readFromParcel(in);
		extra = ParcelUtils.readFromParcel(in);
	}

	public SendRedPackageMessage() {
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, content);
		ParcelUtils.writeToParcel(dest, extra);
	}

	public static final Parcelable.Creator<SendRedPackageMessage> CREATOR = new Parcelable.Creator<SendRedPackageMessage>() {

		@Override
		public SendRedPackageMessage createFromParcel(Parcel source) {
			return new SendRedPackageMessage(source);
		}

		@Override
		public SendRedPackageMessage[] newArray(int size) {
			return new SendRedPackageMessage[size];
		}
	};

	/**
	 * Builds an outgoing message: the userInfo, content and extra given here are exactly what
	 * encode writes.
	 */
	public static SendRedPackageMessage obtain(UserInfo userInfo, String content, String extra) {
		SendRedPackageMessage rc = new SendRedPackageMessage();
		rc.setUserInfo(userInfo);
		rc.content = content;
		rc.extra = extra;
		return rc;
	}
}
