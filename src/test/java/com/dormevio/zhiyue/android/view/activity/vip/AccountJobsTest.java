package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aRegisteredUserIsSignedInAndLaterRequestsCarryTheSession() throws Exception {
        User user = StandIn.signIn(server, "13800001111", "张三");
        assertEquals("张三", user.getName());
        assertFalse(user.isAnonymous());
        User again = ZhiyueApplication.getInstance().getModel()
                .queryUser(ApiCachePolicy.FetchPolicy.REMOTE, false, false);
        assertEquals(user.getId(), again.getId());
        assertEquals("张三", again.getName());
    }
}
