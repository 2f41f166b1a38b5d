package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        server = ApiServer.start();
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"anonymous\":0,\"expireSeconds\":-1}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void thePrivateChatOpensWithItsTitleAndLeadsToItsSettings() throws Exception {
        ChattingStarter.startPrivateChatting(host, "李四", "200");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ChattingRongCloundActivity chat = Robolectric.buildActivity(ChattingRongCloundActivity.class, intent).setup().get();
        idle();
        assertFalse(chat.isFinishing());
        assertEquals("李四", ((TextView) chat.findViewById(R.id.header_title)).getText().toString());

        chat.findViewById(R.id.btn_header_action_more).performClick();
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChattingSettingRongCloundActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("200", settings.getStringExtra("TARGETID"));
        ChattingSettingRongCloundActivity setting = Robolectric.buildActivity(ChattingSettingRongCloundActivity.class, settings).setup().get();
        assertFalse(setting.findViewById(R.id.push_switch).isEnabled());
    }

    @Test
    public void theGroupChatLeadsToTheGroupInfoOfAGroupNotJoined() throws Exception {
        server.answer("mpGroup", "{\"id\":\"g1\",\"name\":\"邻里群\",\"visible\":0,\"desc\":\"楼下的邻居\"}");
        ChattingStarter.startGroupChatting(host, "邻里群", "g1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ChattingRongCloundActivity chat = Robolectric.buildActivity(ChattingRongCloundActivity.class, intent).setup().get();
        assertEquals("邻里群", ((TextView) chat.findViewById(R.id.header_title)).getText().toString());

        chat.findViewById(R.id.btn_header_action_more).performClick();
        idle();
        assertEquals("g1", server.lastCall("mpGroup").params.get("msgId"));
        Intent info = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), info.getComponent().getClassName());
        GroupInfoActivity group = Robolectric.buildActivity(GroupInfoActivity.class, info).setup().get();
        assertEquals("邻里群", ((TextView) group.findViewById(R.id.group_name)).getText().toString());
        assertEquals("楼下的邻居", ((TextView) group.findViewById(R.id.group_desc)).getText().toString());
    }

    @Test
    public void theGroupChatShowsAnErrorWhenTheGroupCannotBeLoaded() throws Exception {
        ChattingStarter.startGroupChatting(host, "邻里群", "g1");
        ChattingRongCloundActivity chat = Robolectric.buildActivity(ChattingRongCloundActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        chat.findViewById(R.id.btn_header_action_more).performClick();
        idle();
        assertEquals(chat.getString(R.string.group_info_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void theChattingListOpensWithTheFindEntriesForAUserWithAnImToken() throws Exception {
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1,\"imToken\":\"t1\"}");
        ChattingStarter.openChattingList(host, "聊天", null, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ChattingListRongCloudActivity list = Robolectric.buildActivity(ChattingListRongCloudActivity.class, intent).setup().get();
        idle();
        assertFalse(list.isFinishing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.find).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.lay_reconnect).getVisibility());
    }

    @Test
    public void theChattingListWithoutAnImTokenReconnectsThroughTheServer() throws Exception {
        server.answer("updateUserImToken", "{\"result\":0,\"message\":\"t2\"}");
        ChattingStarter.openChattingList(host, "聊天", null, false);
        ChattingListRongCloudActivity list = Robolectric.buildActivity(ChattingListRongCloudActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.lay_reconnect).getVisibility());

        list.findViewById(R.id.text_reconnect_im).performClick();
        idle();
        assertNotNull(server.lastCall("updateUserImToken"));
        assertEquals(View.GONE, list.findViewById(R.id.lay_reconnect).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.find).getVisibility());
    }
}
