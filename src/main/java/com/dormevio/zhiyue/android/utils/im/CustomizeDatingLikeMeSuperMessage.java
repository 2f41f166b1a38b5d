/*
 * Message type registered under the tag "cuttapp:datingLikeMeSuper". Apart from its CREATOR, it
 * adds nothing to the superclass, which does the byte and Parcel decoding.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "cuttapp:datingLikeMeSuper", flag = 3)
public class CustomizeDatingLikeMeSuperMessage extends CustomizeDatingMessage {
    public CustomizeDatingLikeMeSuperMessage(byte[] data) {
        super(data);
    }

    public CustomizeDatingLikeMeSuperMessage(Parcel in) {
        super(in);
    }

    /**
     * Android requires this field to rebuild the message from a Parcel; it delegates to the
     * dedicated creator class.
     */
    public static final Parcelable.Creator<CustomizeDatingLikeMeSuperMessage> CREATOR = new CustomizeDatingLikeMeSuperMessageCreator();
}
