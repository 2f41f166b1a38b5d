package com.dormevio.zhiyue.android.api.remote.client;

import android.os.Looper;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import org.apache.http.HttpException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    ApiServer server;
    ApiClient client;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        client = new ApiClient(server.getHost(), "1", "device", "1.0", "dev-1", false, false, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aReadIsAGetWithItsParamsAndReturnsTheParsedAnswer() throws Exception {
        server.answer("getAppCounts", "{\"count\":{\"12\":\"3\"},\"time\":{\"12\":\"100\"}}");
        AppCounts counts = client.getAppCounts("99");

        ApiServer.Call call = server.lastCall("getAppCounts");
        assertEquals("GET", call.method);
        assertEquals("99", call.params.get("lastCacheTime"));
        assertEquals("3", counts.getCount().get("12"));
        assertEquals("100", counts.getTime().get("12"));
    }

    @Test
    public void aWriteIsAFormPostThatLeavesOutNullValues() throws Exception {
        server.answer("commentArticle", "{\"code\":0,\"message\":\"评论成功\",\"extra\":\"1\"}");
        ActionMessage message = client.commentArticle("a1", "i1", null, "好文", true, null, "", "0");

        ApiServer.Call call = server.lastCall("commentArticle");
        assertEquals("POST", call.method);
        assertEquals("a1", call.params.get("articleId"));
        assertEquals("好文", call.params.get("content"));
        assertEquals("true", call.params.get("isImg"));
        assertFalse(call.params.containsKey("articleTitle"));
        assertEquals(0, message.getCode());
        assertEquals("评论成功", message.getMessage());
        assertEquals("1", message.getExtra());
    }

    @Test
    public void anUnansweredActionIsAnHttpErrorAndAnEmptyAnswerAnApiError() throws Exception {
        try {
            client.commitToken("t", "2");
            fail();
        } catch (HttpException expected) {
        }
        server.answer("feedback", "");
        try {
            client.feedback("意见");
            fail();
        } catch (ApiException expected) {
        }
        assertEquals("意见", server.lastCall("feedback").params.get("content"));
    }

    @Test
    public void aCallWithACallbackIsAnsweredOnTheMainThread() throws Exception {
        server.answer("removeNewFriend", "{\"code\":0}");
        final AtomicReference<a_2> answer = new AtomicReference<a_2>();
        client.removeNewFriend(null, "u7", new e<Object>() {
            @Override
            public void onResponse(a_2 response) {
                answer.set(response);
            }
        });
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer.get());
        assertTrue(answer.get().alW());
        assertEquals("{\"code\":0}", answer.get().alX());
        assertEquals("POST", server.lastCall("removeNewFriend").method);
        assertEquals("u7", server.lastCall("removeNewFriend").params.get("userId"));
    }
}
