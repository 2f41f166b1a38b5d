/*
 * Reacts to a logout request by showing a custom dialog on the fragment's activity, with the
 * server-logout text and a close button. That button is wired to LogoutConfirmClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.view.order.StartupCallbacks;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class LogoutResultCallback implements StartupCallbacks.AppStartupCallback {
    final VipProfileFragment owner;

    LogoutResultCallback(final VipProfileFragment vipProfileFragment) {
        this.owner = vipProfileFragment;
    }

    @Override
    public void onResult(AppStartup appStartup, Exception e) {
        // Runs whatever appStartup and e contain; neither the result nor the exception is read.
        CommonDialogs.showCustomDialog(owner.getActivity(), owner.getActivity().getLayoutInflater(), owner.getString(R.string.profile_user_log_out_in_server), "", owner.getString(R.string.btn_close), false, false, new LogoutConfirmClickListener(LogoutResultCallback.this));
    }
}
