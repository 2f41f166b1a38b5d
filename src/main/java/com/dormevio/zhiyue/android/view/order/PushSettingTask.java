/*
 * The key and value are fixed at construction, and the task reports nothing back: there is no
 * callback and the result is Void.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Sends one push setting of the user to the server off the main thread.
 */
public class PushSettingTask extends AsyncTask<Void, Void, Void> {

    final ZhiyueModel zhiyueModel;
    final String key;
    final String value;

    public PushSettingTask(ZhiyueModel zhiyueModel, String key, String value) {
        this.zhiyueModel = zhiyueModel;
        this.key = key;
        this.value = value;
    }

    /**
     * The value a switch is sent as: "1" on, "0" off.
     */
    public static String toSwitchValue(boolean on) {
        return on ? "1" : "0";
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The failure is only swallowed, so the caller has no way to learn whether the server took
        // the value.
        try {
            zhiyueModel.commitSetting(key, value);
        } catch (Exception e) {
            // The local setting stays as the user chose it.
        }
        return null;
    }
}
