// Stand-in for the RongCloud IM SDK's Parcel helpers: writes and reads strings through Parcel.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }
}
