// Stand-in for the Magic Window SDK's settings, handed to MagicWindowSDK.initSDK.
package com.lorvirex;

import android.content.Context;

public class MWConfiguration {
    private final Context context;

    public MWConfiguration(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    /**
     * Every setter here drops its argument and returns the same object; only the context is kept.
     */
    public MWConfiguration setChannel(String channel) {
        return this;
    }

    public MWConfiguration setDebugModel(boolean debug) {
        return this;
    }

    public MWConfiguration setPageTrackWithFragment(boolean trackFragments) {
        return this;
    }

    public MWConfiguration setSharePlatform(int platforms) {
        return this;
    }
}
