/*
 * Registers the "cuttapp:datingUser" message type with RongIM, using the flag given in its
 * annotation. Its constructors and CREATOR only pass through to CustomizeDatingMessage, so it
 * shares the parent's data. The separate tag lets CustomizeDatingUserItemProvider render it.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "cuttapp:datingUser", flag = 3)
public class CustomizeDatingUserMessage extends CustomizeDatingMessage {

    /**
     * Parcel restoring goes through this CREATOR, which builds this subclass so that the message
     * keeps its type.
     */
    public static final Parcelable.Creator<CustomizeDatingUserMessage> CREATOR = new Parcelable.Creator<CustomizeDatingUserMessage>() {
        @Override
        public CustomizeDatingUserMessage createFromParcel(Parcel source) {
            return new CustomizeDatingUserMessage(source);
        }

        @Override
        public CustomizeDatingUserMessage[] newArray(int size) {
            return new CustomizeDatingUserMessage[size];
        }
    };

    public CustomizeDatingUserMessage(byte[] data) {
        super(data);
    }

    public CustomizeDatingUserMessage(Parcel in) {
        super(in);
    }
}
