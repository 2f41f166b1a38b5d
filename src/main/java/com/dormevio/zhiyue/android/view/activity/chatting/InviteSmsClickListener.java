/*
 * Click handler that invites a contact by SMS. It formats the invite_send_sms string with the
 * current app name, the signed-in user's name and the download URL. It then passes that text and
 * the bean's mobile number to the view holder's sendSms.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InviteSmsClickListener implements View.OnClickListener {
    final NewFriendsActivity.NewFriendsViewHolder owner;
    final NewFriendsMeta.ItemsBean bean;

    InviteSmsClickListener(NewFriendsActivity.NewFriendsViewHolder owner, NewFriendsMeta.ItemsBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // String.format fills the placeholders in argument order: app name, user name, then
        // download URL. Reordering either the arguments or the placeholders in the resource
        // changes the text that is sent.
        owner.sendSms(bean.getMobile(), String.format(owner.activity.getString(R.string.invite_send_sms), ZhiyueApplication.getInstance().getCurrentAppName(), owner.activity.zhiyueModel.getUser().getName(), owner.activity.zhiyueModel.getDownloadUrl()));

        NBSEventTraceEngine.onClickEventExit();
    }
}
