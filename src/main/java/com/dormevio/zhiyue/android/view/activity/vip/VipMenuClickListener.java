/*
 * Handles taps on the VIP center menu entries. Each tap first records a clip event for the entry.
 * It then branches on menuType to open the matching screen, task or browser. Unknown types do
 * nothing beyond the tracking event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.http.DefaultAuthHandler;
import com.dormevio.zhiyue.android.view.activity.ArticleTask;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreActivity;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.ServiceRequestLauncher;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceMyStorageActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.order.ClipStats;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipMenuClickListener implements View.OnClickListener {
    /**
     * Gives access to the profile fragment through holder.owner.
     */
    final VipProfileFragment.VipMenuHolder holder;
    /**
     * The tapped entry; its name and URL are used by type 1 and it is attached to every tracking
     * event.
     */
    final ClipMeta clipMeta;
    /**
     * Selects the action in onClick; only the listed case values act.
     */
    final int menuType;

    VipMenuClickListener(final VipProfileFragment.VipMenuHolder holder, final ClipMeta clipMeta, final int type) {
        this.holder = holder;
        this.clipMeta = clipMeta;
        this.menuType = type;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Tracked before the switch, so every tap is counted, including types that do nothing.
        EventTracker.track(new ClipStats.ClipEvent(ClipStats.Source.VIP_CENTER, this.clipMeta));
        switch (this.menuType) {
            case 1:
                // A blank URL opens nothing, but the tap is still tracked.
                if (StringUtils.isNotBlank(this.clipMeta.getUrl())) {
                    SimpleBorwser.start(this.holder.owner.getActivity(), this.clipMeta.getName(), this.clipMeta.getUrl());
                }
                break;
            case 16:
                ServiceRequestLauncher.startQrScan(this.holder.owner.getActivity(), "", "");
                break;
            case 20:
                // The three numbers are passed through to ArticleTask as they are.
                new ArticleTask(this.holder.owner.getActivity(), 11, 12, 13).start();
                break;
            case 30:
                OrderPlacedListActivity.start(this.holder.owner.getActivity(), "1", 0);
                break;
            case 31:
                MyWalletActivity.start(this.holder.owner.getActivity());
                break;
            case 32:
                // Storage opens only when the model, the user and an auth handler exist and the
                // handler is a DefaultAuthHandler.
                if (!(this.holder.owner.zhiyueModel == null
                        || this.holder.owner.user == null
                        || this.holder.owner.zhiyueModel.getAuthHandler() == null)
                        && (this.holder.owner.zhiyueModel.getAuthHandler() instanceof DefaultAuthHandler)) {
                    DefaultAuthHandler authHandler2 = (DefaultAuthHandler) this.holder.owner.zhiyueModel.getAuthHandler();
                    // A blank app key or salt shows a toast asking the user to log in again
                    // instead of opening storage.
                    if (StringUtils.isBlank(authHandler2.getApp_key()) || StringUtils.isBlank(authHandler2.getSalt())) {
                        ToastUtils.show(this.holder.owner.getActivity(), "身份过期，请重新登录");
                    } else {
                        ServiceMyStorageActivity.start(this.holder.owner.getActivity());
                    }
                }
                // Runs for every type 32 tap, whether or not the checks above passed.
                new CallAction(ZhiyueApplication.getInstance()).execute("", "0");
                break;
            case 33:
                // Reads the invite URL from the user's admin URLs at tap time.
                BrowserLauncher.openUrl(this.holder.owner.getActivity(), this.holder.owner.user.getAdminUrls().getInvateUrl(), this.holder.owner.getActivity().getString(R.string.invite_title));
                break;
            case 34:
                MyGrabActivity.start(this.holder.owner.getActivity());
                break;
            case 35:
                MoreActivity.start(this.holder.owner.getActivity());
                break;
            case 36:
                MySecondHandActivity.start(this.holder.owner.getActivity());
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
