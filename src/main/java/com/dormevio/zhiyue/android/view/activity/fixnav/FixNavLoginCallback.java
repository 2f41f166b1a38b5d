/*
 * Continues startup once data loading ends. On success it loads the navigation from the saved
 * bundle. If the session key is not blank, it then either routes a Uri stored in the
 * SPLASH_INTENT_DATA intent extra or runs MLink's checkYYB. On failure it shows a fatal error.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.StartupDataLoader;
import com.lorvirex.MLink;
import com.lorvirex.MagicWindowSDK;

class FixNavLoginCallback implements StartupDataLoader.LoadCallback {
    final FixNavActivity activity;
    final Bundle savedBundle;

    FixNavLoginCallback(FixNavActivity activity, Bundle bundle) {
        this.activity = activity;
        this.savedBundle = bundle;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            this.activity.loadNavigation(this.savedBundle);
            if (StringUtils.isNotBlank(((ZhiyueApplication) this.activity.getApplication()).getSessionKey())) {
                Parcelable intentData = this.activity.getIntent().getParcelableExtra("SPLASH_INTENT_DATA");
                // Any extra that is missing or is not a Uri falls back to checkYYB.
                if (intentData == null || !(intentData instanceof Uri)) {
                    MLink.getInstance(this.activity.getActivity()).checkYYB();
                } else {
                    MagicWindowSDK.getMLink().router((Uri) intentData);
                }
            }
        } else {
            this.activity.showFatalError();
        }
    }
}
