// Stand-in for the Magic Window deep-link SDK's entry point: gives the app's link router.
package com.lorvirex;

import android.content.Context;

public final class MagicWindowSDK {
    private static Context context;

    private MagicWindowSDK() {
    }

    public static void initSDK(MWConfiguration configuration) {
        context = configuration.getContext();
        MLink.getInstance(context);
    }

    public static MLink getMLink() {
        return MLink.getInstance(context);
    }
}
