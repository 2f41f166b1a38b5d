/*
 * Parcelable.Creator for the mutual-like notice. It rebuilds each message through its Parcel
 * constructor and allocates typed arrays of the message.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 聊天中互赞提示消息的反序列化实现
 */
final class CustomizeDatingClipInfoMessageCreator implements Parcelable.Creator<CustomizeDatingClipInfoMessage> {

    public CustomizeDatingClipInfoMessage createFromParcel(Parcel source) {
        return new CustomizeDatingClipInfoMessage(source);
    }

    public CustomizeDatingClipInfoMessage[] newArray(int size) {
        return new CustomizeDatingClipInfoMessage[size];
    }
}
