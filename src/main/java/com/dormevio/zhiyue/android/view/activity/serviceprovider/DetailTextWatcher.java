/*
 * TextWatcher that copies the whole edited text into activity.locationInfo's detail after each
 * change; the before-change and on-change hooks do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed address detail on the picked location while the user edits it.
 */
class DetailTextWatcher implements TextWatcher {
    final ServiceProductEditAddrActivity activity;

    DetailTextWatcher(ServiceProductEditAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While no location is picked, locationInfo is null and this watcher stores the edit
        // nowhere.
        if (activity.locationInfo != null) {
            activity.locationInfo.setDetail(s.toString());
        }
    }
}
