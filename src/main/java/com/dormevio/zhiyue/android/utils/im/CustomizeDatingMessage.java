/*
 * Abstract subclass that adds nothing to CustomizeMessage and carries no tag of its own, so only
 * its concrete subclasses can be built.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;

/**
 * The dating messages: their content is JSON about the users concerned.
 */
public abstract class CustomizeDatingMessage extends CustomizeMessage {

    public CustomizeDatingMessage(byte[] data) {
        super(data);
    }

    public CustomizeDatingMessage(Parcel in) {
        super(in);
    }
}
