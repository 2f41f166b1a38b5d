/*
 * Base type for a custom Rong IM message whose payload holds a display text (content) and an extra
 * JSON string that is parsed into a Customize3MessageExtraMeta. Received bytes are decoded as
 * UTF-8 JSON. Parcels are read in the same content-then-extra order that writeToParcel writes
 * them. Both constructors rebuild the metadata from extra instead of carrying it separately, and
 * parse errors are swallowed, so a bad payload leaves fields null rather than throwing.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;

import com.dormevio.zhiyue.android.utils.JsonUtils.JsonParser;
import com.dormevio.zhiyue.android.utils.StringUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息
 */
public abstract class Customize3Message extends MessageContent {

	private String content; // 消息文本内容
	private String extra; // 消息内容
	/**
	 * Derived only from extra; stays null when extra is blank or fails to parse, and the item
	 * provider then hides the message body.
	 */
	private Customize3MessageExtraMeta extraMeta; // 消息内容元数据

	/**
	 * 获取消息文本内容
	 * 
	 * @return
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 设置消息文本内容
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 获取消息内容
	 * 
	 * @return
	 */
	public String getExtra() {
		return extra;
	}

	/**
	 * 获取消息内容元数据
	 * 
	 * @return
	 */
	public Customize3MessageExtraMeta getExtraMeta() {
		return extraMeta;
	}

	/**
	 * 设置消息内容元数据
	 * 
	 * @param extraMeta
	 */
	public void setExtraMeta(Customize3MessageExtraMeta extraMeta) {
		this.extraMeta = extraMeta;
	}

	/**
	 * 设置消息内容
	 * 
	 * @param extra
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * <p/> 构造函数。
	 * 
	 * @param data
	 *            收到的消息实体。
	 */
	public Customize3Message(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		// Malformed JSON is caught here, leaving content and extra at their null defaults.
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// The has() check keeps a missing key as null, since optString alone would turn it
			// into an empty string.
			if (jsonObj.has("content")) {
				content = jsonObj.optString("content");
			}
			if (jsonObj.has("extra")) {
				extra = jsonObj.optString("extra");
			}
		} catch (JSONException e) {
		}
		
		// Any exception from the parser is ignored, so extraMeta simply stays null.
		if (StringUtils.isNotBlank(extra)) {
			try {
				extraMeta = JsonParser.fromJson(extra, Customize3MessageExtraMeta.class);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 给予Parcel内容，构造一个消息。
	 * 
	 * @param in
	 *            给予的内容。
	 */
	public Customize3Message(Parcel in) {
		// Read order must mirror writeToParcel: content first, then extra.
		content = ParcelUtils.readFromParcel(in);
		extra = ParcelUtils.readFromParcel(in);
		if (StringUtils.isNotBlank(extra)) {
			try {
				extraMeta = JsonParser.fromJson(extra, Customize3MessageExtraMeta.class);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public byte[] encode() {

		JSONObject jsonObj = new JSONObject();

		try {
			jsonObj.put("content", "这是一条消息内容");
		} catch (JSONException e) {
		}

		try {
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// extraMeta is not written; the Parcel constructor parses it again from extra, so these
		// two writes must keep this order.
		ParcelUtils.writeToParcel(dest, content);
		ParcelUtils.writeToParcel(dest, extra);
	}
}
