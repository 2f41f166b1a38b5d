/*
 * Parcelable.Creator for the super-like message. It rebuilds each message through its Parcel
 * constructor and allocates typed arrays of the message.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomizeDatingLikeMeSuperMessageCreator implements Parcelable.Creator<CustomizeDatingLikeMeSuperMessage> {

    public CustomizeDatingLikeMeSuperMessage createFromParcel(Parcel source) {
        return new CustomizeDatingLikeMeSuperMessage(source);
    }

    public CustomizeDatingLikeMeSuperMessage[] newArray(int size) {
        return new CustomizeDatingLikeMeSuperMessage[size];
    }
}
