// Stand-in for the Umeng analytics agent: records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static class UMAnalyticsConfig {

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
        }
    }
}
