/*
 * Reacts to fixed-navigation footer tabs. It stores the switch callback on the activity and sends
 * an anonymous user who taps item "1013" to a login screen for a result. Otherwise it opens the
 * tab, signals completion and may show a one-time profile guide. Every switch, including the login
 * redirect, is tracked as a clip event, and reselecting a tab refreshes the page.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.ClipStats;

class FixNavClipCallback implements NavFixContract.FooterActionListener {
    final FixNavActivity activity;
    final ZhiyueApplication application;

    FixNavClipCallback(FixNavActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onTabSwitch(int id, NavFixContract.NavTab navItem, ClipMeta clipMeta, NavFixContract.SwitchCompleteCallback chattingCallback) {
        // Stored on the activity before branching, so it stays reachable after the login redirect;
        // the open branch reads it back and fires it right away.
        this.activity.chattingCallback = chattingCallback;
        if (clipMeta != null && StringUtils.equals(clipMeta.getItemId(), "1013") && this.application.getModel().getUser().isAnonymous()) {
            VipLoginActivity.startForResult(this.activity.getActivity(), FixNavActivity.REQUEST_NOTICE, TrackingConstants.ActionSource.ActionSourceType.ME, "0");
        } else {
            this.activity.openNavItem(id, navItem, clipMeta);
            if (this.activity.chattingCallback != null) {
                this.activity.chattingCallback.onSwitchComplete();
            }
            // pendingRestore becomes true once a user is found, so while it stays true this check
            // is skipped; it runs only for tab type 2 and signed-in users.
            if (!this.activity.pendingRestore && 2 == navItem.getType() && !this.application.getModel().getUser().isAnonymous()) {
                UserSettings userSettings = this.application.getUserSettings();
                ZhiyueModel zhiyueModel = this.application.getModel();
                if (zhiyueModel != null) {
                    User user = zhiyueModel.getUser();
                    if (user != null) {
                        this.activity.pendingRestore = true;
                        // The profile counts as incomplete when the region or its id is missing,
                        // the birth or avatar is empty, or the avatar path ends in ".png".
                        String birth = user.getBirth();
                        String avatar = user.getAvatar();
                        PortalRegion region = user.getRegion();
                        // Show the profile guide once while the profile is incomplete
                        if ((region == null || region != null && TextUtils.isEmpty(region.getId())
                                || TextUtils.isEmpty(birth) || TextUtils.isEmpty(avatar) || avatar.endsWith(".png"))
                                && userSettings != null && !userSettings.getBoolean(user.getId(), "guide_switch", Boolean.valueOf(false))
                                && this.activity.guideDialog == null) {
                            this.activity.guideDialog = new GuideDialog();
                            if (!this.activity.isFinishing()) {
                                this.activity.guideDialog.show(this.activity.getSupportFragmentManager(), "guide");
                            }
                            // The flag is set even when the activity was finishing and the dialog
                            // was not shown, so later passes skip the guide for this user id.
                            userSettings.setBoolean(user.getId(), "guide_switch", true);
                        }
                    }
                }
            }
        }
        EventTracker.track(new ClipStats.ClipEvent(ClipStats.Source.FIX_NAV, clipMeta));
    }

    @Override
    public void onTabReselected() {
        this.activity.refreshPage();
    }
}
