/*
 * Opens the share dialog for a user's profile on click. It asks the fragment to build ShareContent
 * from the user given at construction, and toasts instead when that content is null. Otherwise it
 * fetches the share targets from ShareItemProvider and passes them, together with the content, to
 * CommonDialogs.showListDialogFull.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ShareClickListener implements View.OnClickListener {

    final UserProfileFragment owner;
    final User user;

    ShareClickListener(UserProfileFragment owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ShareContent share = owner.buildShareData(user);
        if (share != null) {
            ShareItemProvider provider = new ShareItemProvider(owner.activity);
            List<ListItemData> data = provider.getShareItems();
            // The Weibo description is taken from the user's social share data, or is an empty
            // string when that data is null. The other literal arguments are passed as they stand.
            CommonDialogs.showListDialogFull(owner.application, owner.activity,
                    owner.activity.getLayoutInflater(), data, share,
                    4, null, null, 1, false, "",
                    user.getSocialShare() == null ? "" : user.getSocialShare()
                            .getWeiboDesc());
        } else {
            ToastUtils.show(owner.activity, "未获取到分享信息");
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
