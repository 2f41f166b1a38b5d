/*
 * A concrete message type registered with Rong IM under the tag "cuttapp:onlyText" and flagged to
 * be both persisted and counted. All decoding and parcelling is inherited from Customize3Message.
 * CREATOR lets Android rebuild an instance from a Parcel through the Parcel constructor.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "cuttapp:onlyText", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class Customize3OnlyTextMessage extends Customize3Message {

	/**
	 * <p/> 构造函数。
	 * 
	 * @param data
	 *            收到的消息实体。
	 */
	public Customize3OnlyTextMessage(byte[] data) {
		super(data);
	}

	/**
	 * 给予Parcel内容，构造一个消息。
	 * 
	 * @param in
	 *            给予的内容。
	 */
	public Customize3OnlyTextMessage(Parcel in) {
		super(in);
	}


	/**
	 * createFromParcel reads content then extra through the base constructor, matching the
	 * inherited writeToParcel.
	 */
	public static final Parcelable.Creator<Customize3OnlyTextMessage> CREATOR = new Parcelable.Creator<Customize3OnlyTextMessage>() {

		@Override
		public Customize3OnlyTextMessage createFromParcel(Parcel source) {
			return new Customize3OnlyTextMessage(source);
		}

		@Override
		public Customize3OnlyTextMessage[] newArray(int size) {
			return new Customize3OnlyTextMessage[size];
		}
	};

}
