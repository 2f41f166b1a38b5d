/*
 * Listener that ClipNavigator.openTougaoEditor passes to ActionDispatcher.requireLogin. On accept,
 * it builds a new TougaoDraft and opens the tougao editor for it through DraftIntents. On reject,
 * unlike the other listeners in this package, it starts login with the tougao request code plus a
 * POST action source and "0".
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.ActionSourceType;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher.ActionListener;

class TougaoDraftCallback implements ActionListener {

    final ClipNavigator owner;

    TougaoDraftCallback(final ClipNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void onAccept(Object usr) {
        try {
            // A new draft object is built on every accept, stamped with the current time in
            // milliseconds.
            final TougaoDraft draft = new TougaoDraft(
                    System.currentTimeMillis(), "",
                    0,
                    "", "20002", null);
            DraftIntents.startTougao(this.owner.activity, draft);
        } catch (JsonSerializeException e) {
        }
    }

    @Override
    public void onReject(Object usr) {
        VipLoginActivity.startForResult(this.owner.activity,
                this.owner.tougaoRequestCode, ActionSourceType.POST, "0");
    }

}
