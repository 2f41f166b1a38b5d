/*
 * Declares a second IM message tag on top of CustomizeMessage and changes nothing else: content,
 * extra, their JSON encoding and their parcel order all come from the base class.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A line of text with a link, its extra read as Customize2MessageExtraMeta.
 */
@MessageTag(value = "cuttapp:customize2", flag = 3)
public class Customize2Message extends CustomizeMessage {

    /**
     * Rebuilds a message from a parcel through the parcel constructor, so the read order stays the
     * base class's content, then extra.
     */
    public static final Parcelable.Creator<Customize2Message> CREATOR = new Parcelable.Creator<Customize2Message>() {
        public Customize2Message createFromParcel(Parcel source) {
            return new Customize2Message(source);
        }

        public Customize2Message[] newArray(int size) {
            return new Customize2Message[size];
        }
    };

    public Customize2Message(byte[] data) {
        super(data);
    }

    public Customize2Message(Parcel in) {
        super(in);
    }
}
