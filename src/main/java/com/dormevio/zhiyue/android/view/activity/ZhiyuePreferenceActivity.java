/*
 * Base for preference screens; getHostActivity returns this activity itself, typed as Activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.preference.PreferenceActivity;

/**
 * Base of the app's settings screens, which are built from preference XML.
 */
public class ZhiyuePreferenceActivity extends PreferenceActivity {

    public Activity getHostActivity() {
        return this;
    }
}
