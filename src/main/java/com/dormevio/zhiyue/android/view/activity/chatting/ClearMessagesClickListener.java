/*
 * Dialog click handler that starts clearing the current conversation's messages through
 * RongCloudWrapper, using the settings activity's conversation type and target id. It disables the
 * header-right button first, and ClearMessagesCallback turns it back on when the call reports
 * success or error.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearMessagesClickListener implements CommonDialogs.ViewClickListener {

    final ChattingSettingRongCloundActivity activity;

    ClearMessagesClickListener(ChattingSettingRongCloundActivity chattingSettingRongCloundActivity) {
        this.activity = chattingSettingRongCloundActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Disabled before the request so repeated taps cannot start a second clear while this one
        // is pending.
        activity.findViewById(R.id.btn_header_right_in_generic).setEnabled(false);
        RongCloudWrapper.clearMessages(activity.mConversationType, activity.mTargetId, new ClearMessagesCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
