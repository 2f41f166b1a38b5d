package com.dormevio.zhiyue.android.api.remote.client;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.testing.ApiServer;

import org.apache.http.HttpException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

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
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aReadIsAGetWithItsParams() throws Exception {
        server.answer("getAppCounts", "{}");
        client.getAppCounts("99");

        ApiServer.Call call = server.lastCall("getAppCounts");
        assertEquals("GET", call.method);
        assertEquals("99", call.params.get("lastCacheTime"));
    }

    @Test
    public void aWriteIsAFormPostThatLeavesOutNullValues() throws Exception {
        server.answer("commentArticle", "{}");
        client.commentArticle("a1", "i1", null, "好文", true, null, "", "0");

        ApiServer.Call call = server.lastCall("commentArticle");
        assertEquals("POST", call.method);
        assertEquals("a1", call.params.get("articleId"));
        assertEquals("好文", call.params.get("content"));
        assertEquals("true", call.params.get("isImg"));
        assertFalse(call.params.containsKey("articleTitle"));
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
}
