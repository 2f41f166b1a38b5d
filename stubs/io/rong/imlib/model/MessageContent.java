// Stand-in for the RongCloud IM SDK's message content base. The sender's info that the app sets
// would travel with the message; the IM is absent here, so it goes nowhere.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public void setUserInfo(UserInfo userInfo) {
    }

    public abstract byte[] encode();
}
