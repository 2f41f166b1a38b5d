/*
 * Parcelable.Creator for the like message. It rebuilds each message through its Parcel constructor
 * and allocates typed arrays of the message.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomizeDatingLikeMessageCreator implements Parcelable.Creator<CustomizeDatingLikeMessage> {

    public CustomizeDatingLikeMessage createFromParcel(Parcel source) {
        return new CustomizeDatingLikeMessage(source);
    }

    public CustomizeDatingLikeMessage[] newArray(int size) {
        return new CustomizeDatingLikeMessage[size];
    }
}
