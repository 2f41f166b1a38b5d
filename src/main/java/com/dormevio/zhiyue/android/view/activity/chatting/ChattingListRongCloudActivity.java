/*
 * Hosts the conversation list screen and hands nearly all of its lifecycle work to a
 * ChattingManager. onCreate restores ConversationArgs from the saved state through ChattingStarter
 * and builds the manager. If the manager cannot inflate its view stub, the activity closes.
 * onResume passes the args to setLoading and then drops them, so only the first resume after
 * creation sees them. Later resumes pass null. Saving state, activity results and destruction are
 * all forwarded to the manager.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

public class ChattingListRongCloudActivity extends ZhiyueActivity {

    ChattingManager chattingController;
    ConversationArgs conversationArgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatting_list_rong_cloud);

        conversationArgs=ChattingStarter.restoreState(getActivity(),savedInstanceState);

        chattingController = new ChattingManager(getActivity());
        if (!chattingController.inflateViewStub(savedInstanceState,conversationArgs))
            finish();

    }

    @Override
    protected void onResume() {
           super.onResume();

        chattingController.setLoading(conversationArgs, false);

        // Reset args
        conversationArgs = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        chattingController.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        chattingController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        chattingController.onDestroy();
    }

    /**
     * Bundles a conversation target id, title and read-only flag. Only readOnly has a getter; the
     * other two fields are package-private.
     */
    public static class ConversationArgs {

        String targetId;
        String title;
        boolean readOnly;


        public boolean isReadOnly() {
            return readOnly;
        }

        public ConversationArgs() {
        }

        public ConversationArgs(String targetId, String title, boolean readOnly) {
            this.targetId = targetId;
            this.title = title;
            this.readOnly = readOnly;
        }
    }

}
