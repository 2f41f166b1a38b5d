/*
 * Declares the image-text message kind registered under the tag "cuttapp:imageText", with all
 * fields and parsing taken from Customize3Message; both constructors pass raw bytes or a Parcel
 * straight to the parent.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "cuttapp:imageText", flag = 3)
public class Customize3ImageTextMessage extends Customize3Message {

    /**
     * Gives the Parcel machinery a creator that rebuilds this subclass rather than the parent
     * type.
     */
    public static final Parcelable.Creator<Customize3ImageTextMessage> CREATOR = new Parcelable.Creator<Customize3ImageTextMessage>() {
        public Customize3ImageTextMessage createFromParcel(Parcel source) {
            return new Customize3ImageTextMessage(source);
        }

        public Customize3ImageTextMessage[] newArray(int size) {
            return new Customize3ImageTextMessage[size];
        }
    };

    public Customize3ImageTextMessage(byte[] data) {
        super(data);
    }

    public Customize3ImageTextMessage(Parcel in) {
        super(in);
    }
}
