package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.im.CuttConversationFragment;
import com.dormevio.zhiyue.android.utils.im.RongCloudEvent;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.order.FollowManager;
import com.gyf.barlibrary.ImmersionBar;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ChattingRongCloundActivity extends FrameActivityBase {

    private ZhiyueModel zhiyueModel;
    String targetId;
    Conversation.ConversationType conversationType;// 普通、群组

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatting_rong_cloud);

        super.initFrame(false);
        targetId = getIntent().getData().getQueryParameter("targetId");
        String title = getIntent().getData().getQueryParameter("title");
        // A Uri ending in "/private" becomes "PRIVATE" and so ConversationType.PRIVATE. Locale.US
        // keeps upper-casing the same on any device locale; a Turkish locale, for example, would
        // turn "i" into a dotted capital I. A segment that matches no constant makes valueOf throw
        // IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        TextView textHeaderTitle = (TextView) findViewById(R.id.header_title);
        textHeaderTitle.setText(title);

        ImageButton rightButton = (ImageButton) findViewById(R.id.btn_header_action_more);
        // The type is already set before this check, so the overridden finish can still run its
        // group branch when there is no user.
        if (((ZhiyueApplication) getApplication()).getModel().getUser() != null) {
            if (conversationType == Conversation.ConversationType.PRIVATE) {
                loadPartnerInfo();
            }
            setConversationUri(conversationType, targetId);
            rightButton.setOnClickListener(new ChattingTitleClickListener(ChattingRongCloundActivity.this, title));
        } else
            finish();
    }

    private void loadRemoteState() {
        new UserBasicQuery(this).setCallback(new UserBasicCallback(this)).execute();
    }

    /**
     * Sends a follow request for userId through FollowManager, and FollowActionCallback receives
     * the outcome.
     */
    final void loadUserProfile(String userId) {
        new FollowManager(zhiyueModel).follow(userId,
                new FollowActionCallback(this));
    }

    private void loadPartnerInfo() {
        new TalkPostDataLoader(ChattingRongCloundActivity.this)
                .setCallback(new TalkPostCallback(ChattingRongCloundActivity.this))
                .execute();
    }

    /**
     * 设置会话界面
     */
    private void setConversationUri(Conversation.ConversationType conversationType, String targetId) {
        CuttConversationFragment fragment = (CuttConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        fragment.setUri(uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returning ChattingSettingRongCloundActivity.RESULT_CLEARED (100) means
        // the settings screen reported a clear, so this chat closes too.
        switch (requestCode) {
            case 1:
                if (resultCode == ChattingSettingRongCloundActivity.RESULT_CLEARED) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void finish() {
        // super.finish runs first. For group chats the count query then starts, and it still uses
        // this activity as the handler's context.
        super.finish();
        if (conversationType == Conversation.ConversationType.GROUP)
            RongCloudEvent.getInstance().getChattingClipCount(Conversation.ConversationType.GROUP, targetId, new ChattingMessageCountHandler(ChattingRongCloundActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so remote state is refreshed each time the chat returns to
        // the foreground.
        if (conversationType == Conversation.ConversationType.PRIVATE && !zhiyueModel.isUserAnonymous())
            loadRemoteState();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 右上角沟通交流点击事件
     */
    public void btnActionHeaderRight0(View v) {
    }

    @Override
    public void initImmersionBar() {
        // Colours only the status bar. No dark-font setting is applied here.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .init();
    }

}
