package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.PreferenceScreen;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Shows the cache size once the query finishes and wires the clear action using that size.
 */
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
    public void handle(Exception exception, Long l, int i) {
        showCacheSize(exception, l, i);
    }

    /**
     * On error, shows a toast and leaves the summary and click listener unchanged.
     */
    public void showCacheSize(Exception exception, Long l, int i) {
        if (exception != null) {
            this.activity.showToast(this.activity.getString(R.string.error_unknown) + exception.getMessage());
            return;
        }
        // Unboxing fails if the result is null with no exception.
        long longValue = l;
        // For example, 3,145,728 bytes gives d = 3072 KB and d2 = 3 MB, shown as "3M".
        double d = longValue / 1024.0d;
        double d2 = d / 1024.0d;
        String string = this.activity.getString(R.string.current_cache);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(string);
        // show megabytes above 1 MB, kilobytes otherwise
        String sizeText;
        // Exactly 1 MB is not greater than 1, so it shows as "1024K".
        if (d2 > 1.0d) {
            sizeText = StringUtils.formatNumber(d2) + "M";
        } else {
            sizeText = StringUtils.formatNumber(d) + "K";
        }
        this.screenPreferenceClear.setSummary(stringBuilder.append(sizeText).toString());
        // The listener carries the size known at this moment, so a later clear uses this value.
        this.screenPreferenceClear.setOnPreferenceClickListener(new CacheSizeClickListener(this, longValue));
    }
}
