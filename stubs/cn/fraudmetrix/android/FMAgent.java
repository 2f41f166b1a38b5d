// Stand-in for the Fraudmetrix device fingerprint agent: collects and sends nothing.
package cn.fraudmetrix.android;

import android.content.Context;

public class FMAgent {

    public static void init(Context context, boolean production) {
    }
}
