package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonSerializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatMessagesTest {

    ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aRedPacketMessageShowsItsWishesInTheChatAndATapClaimsThePacket() throws Exception {
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1}");
        server.answer("isHaveRedPacket", "{\"result\":0,\"data\":[{\"redPacketId\":\"77\"}]}");
        server.answer("toGetRedPacket", "{\"result\":0}");
        // Sent as RongCloudWrapper.sendMessageSendRedPackage builds it, then received from its bytes.
        String extra = JsonSerializer.serialize(new SendRedPackageMessageExtraMeta(0, "恭喜发财", "5", "77"));
        SendRedPackageMessage sent = SendRedPackageMessage.obtain(new UserInfo("200", "李四", Uri.parse("")), "恭喜发财", extra);
        SendRedPackageMessage received = new SendRedPackageMessage(sent.encode());

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        SendRedPackageMessageItemProvider provider = new SendRedPackageMessageItemProvider();
        View row = provider.newView(chat, null);
        provider.bindView(row, 0, received, new UIMessage(Message.obtain("200", Conversation.ConversationType.PRIVATE, received)));
        assertEquals("恭喜发财", ((TextView) row.findViewById(R.id.tv_isrpm_title_send)).getText().toString());
        assertEquals("恭喜发财", provider.getContentSummary(received).toString());

        row.findViewById(R.id.ll_isrpm_receive).performClick();
        for (int i = 0; i < 100 && !"红包领取成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("红包领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("77", server.lastCall("isHaveRedPacket").params.get("body"));
        assertEquals("77", server.lastCall("toGetRedPacket").params.get("redId"));
    }
}
