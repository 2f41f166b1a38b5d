/*
 * Settings screen for one conversation, started for a result through start. start packs the target
 * id, title and numeric conversation type into intent extras. onCreate sets up the clear-messages
 * header button and keeps the do-not-disturb switch disabled until NotificationStatusLoadCallback
 * delivers the current status. It shows the member-list and exit-group rows only for group
 * conversations. The two dialog methods only open confirmations; their click listeners do the
 * actual clearing or leaving. setNotifyEnabled writes the new status through RongCloudWrapper. The
 * cleaned flag lives in the saved-state bundle under "CLEANED".
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;

public class ChattingSettingRongCloundActivity extends FrameActivityBase {

    /**
     * Result code 100, which ChattingRongCloundActivity checks to close the chat after a clear.
     */
    static int RESULT_CLEARED = 100;

    /**
     * Nothing in this class sets the flag to true. It is only copied into and out of the
     * saved-state bundle.
     */
    private boolean cleaned = false;

    /**
     * Both defaults are replaced in onCreate from the intent extras.
     */
    String mTargetId = "";
    ConversationType mConversationType = ConversationType.PRIVATE;

    /**
     * conversationType is the ConversationType's int value. onCreate turns it back into the enum
     * with ConversationType.setValue, so both sides must use the same numbering.
     */
    public static void start(Activity context, String targetId, String title, int conversationType, int requestCode) {
        Intent intent = new Intent(context, ChattingSettingRongCloundActivity.class);
        intent.putExtra("TARGETID", targetId);
        intent.putExtra("TITLE", title);
        intent.putExtra("CONVERSATIONTYPE", conversationType);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_setting);
        initFrame(false);

        TextView titileString = (TextView) findViewById(R.id.text_header_title);
        titileString.setText(R.string.chatting_setting);
        findViewById(R.id.header_progress).setVisibility(View.GONE);

        Button actionButton = (Button) findViewById(R.id.btn_header_right_in_generic);
        actionButton.setText(R.string.message_clean);
        actionButton.setOnClickListener(new ChattingSettingFirstClickListener(ChattingSettingRongCloundActivity.this));
        actionButton.setVisibility(View.VISIBLE);
        // Restored only on recreation; a fresh start keeps false.
        if (savedInstanceState != null) {
            cleaned = savedInstanceState.getBoolean("CLEANED", false);
        }

        mTargetId = getIntent().getStringExtra("TARGETID");
        // When the extra is missing, the PRIVATE value is used and the screen shows the non-group
        // layout.
        mConversationType = ConversationType.setValue(getIntent()
                .getIntExtra("CONVERSATIONTYPE", ConversationType.PRIVATE.getValue()));
        final String title = getIntent().getStringExtra("TITLE");

        SwitchView mNotifySwitch = (SwitchView) findViewById(R.id.push_switch);
        // The switch stays disabled until the current status comes back through
        // NotificationStatusLoadCallback.
        mNotifySwitch.setEnabled(false);
        RongCloudWrapper.getConversationNotificationStatus(mConversationType, mTargetId, new NotificationStatusLoadCallback(ChattingSettingRongCloundActivity.this));

        // Group conversations get the member row and exit button wired and visible. Every other
        // type hides that block and shows the v_cs_no_group view instead.
        if (mConversationType.equals(ConversationType.GROUP)) {
            findViewById(R.id.rl_cs_group_member).setOnClickListener(new TitleClickListener(ChattingSettingRongCloundActivity.this, title));
            findViewById(R.id.b_cs_exit_group).setOnClickListener(new ChattingSettingSecondClickListener(
                    ChattingSettingRongCloundActivity.this));
            findViewById(R.id.ll_cs_group).setVisibility(View.VISIBLE);
            findViewById(R.id.v_cs_no_group).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_cs_group).setVisibility(View.GONE);
            findViewById(R.id.v_cs_no_group).setVisibility(View.VISIBLE);
        }
    }

    final void showClearDialog() {
        CommonDialogs.showRedDeleteDialogWithText(getActivity(), getLayoutInflater(), getString(R.string.msg_clear),
                "", getString(R.string.msg_clear_confirm), getString(R.string.msg_clear_cancel),
                new ClearMessagesClickListener(ChattingSettingRongCloundActivity.this));
    }

    final void showExitGroupDialog() {

        // Reuses the clear dialog's confirm and cancel labels. Only the title text and the
        // listener differ from showClearDialog.
        CommonDialogs.showRedDeleteDialogWithText(getActivity(), getLayoutInflater(), getString(R.string.exit_group), "",
                getString(R.string.msg_clear_confirm), getString(R.string.msg_clear_cancel),
                new ExitGroupClickListener(ChattingSettingRongCloundActivity.this));
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the flag under the same key that onCreate reads.
        outState.putBoolean("CLEANED", cleaned);
    }

    /**
     * 设置会话提醒状态
     *
     * @param notify 为 true 时设为免打扰
     */
    final void setNotifyEnabled(final boolean notify) {
        // The switch is disabled before the request goes out. notify=true sends DO_NOT_DISTURB and
        // false sends NOTIFY, and the callback also receives notify so it knows which value was
        // requested.
        SwitchView mNotifySwitch = (SwitchView) findViewById(R.id.push_switch);
        mNotifySwitch.setEnabled(false);
        ConversationNotificationStatus notification = ConversationNotificationStatus.NOTIFY;
        if (notify)
            notification = ConversationNotificationStatus.DO_NOT_DISTURB;
        RongCloudWrapper.setConversationNotificationStatus(mConversationType, mTargetId, notification, new NotificationStatusCallback(ChattingSettingRongCloundActivity.this, notify));
    }

}
