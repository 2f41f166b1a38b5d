/*
 * Takes the result of the cache size query and turns it into the summary of the clear-cache
 * preference, then installs a CacheSizeClickListener that carries the measured size. If the query
 * failed, it only shows a toast, and the summary and click listener stay as they were.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.PreferenceScreen;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CacheSizeLoadHandler implements AsyncQueryTask.QueryCallback<Long> {
    final SettingActivity activity;
    final PreferenceScreen screenPreferenceClear;

    CacheSizeLoadHandler(SettingActivity settingActivity, PreferenceScreen preferenceScreen) {
        this.activity = settingActivity;
        this.screenPreferenceClear = preferenceScreen;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Long size, int count) {
        showCacheSize(exception, size, count);
    }

    public void showCacheSize(Exception exception, Long size, int count) {
        // The toast joins the exception message to the generic unknown-error text, and the method
        // returns before anything on the preference changes.
        if (exception != null) {
            this.activity.showToast(this.activity.getString(R.string.error_unknown) + exception.getMessage());
            return;
        }
        // Unboxing size throws a NullPointerException if the query succeeded but left a null
        // result.
        long cacheSize = size;
        // For example, 3,145,728 bytes gives kiloBytes = 3072 KB and megaBytes = 3 MB, shown as "3M".
        double kiloBytes = cacheSize / 1024.0d;
        double megaBytes = kiloBytes / 1024.0d;
        String string = this.activity.getString(R.string.current_cache);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(string);
        // show megabytes above 1 MB, kilobytes otherwise
        String sizeText;
        // Exactly 1 MB, which is 1,048,576 bytes, is not above 1.0. It falls to the else branch
        // and is shown as 1024 with a K suffix, with the digits formatted by
        // StringUtils.formatNumber.
        if (megaBytes > 1.0d) {
            sizeText = StringUtils.formatNumber(megaBytes) + "M";
        } else {
            sizeText = StringUtils.formatNumber(kiloBytes) + "K";
        }
        this.screenPreferenceClear.setSummary(stringBuilder.append(sizeText).toString());
        // Each successful result replaces the listener, so a tap uses the size from the latest
        // measurement.
        this.screenPreferenceClear.setOnPreferenceClickListener(new CacheSizeClickListener(this, cacheSize));
    }
}
