/*
 * DEBUG is a compile-time constant, so code inside if (AppConfig.DEBUG) blocks is dropped from
 * this build.
 */
package com.dormevio.zhiyue.android.utils;

public class AppConfig {

    /** Debug-only behaviour is off: this is the release build. */
    public static final boolean DEBUG = false;
}
