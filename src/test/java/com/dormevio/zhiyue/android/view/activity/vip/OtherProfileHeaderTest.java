package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherProfileHeaderTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anotherUsersProfileHeaderShowsThemAndOpensTheirPosts() throws Exception {
        server.answer("getUser", "{\"userId\":\"201\",\"name\":\"王五\",\"avatar\":\"w.png\",\"desc\":\"爱跑步\",\"extInfo\":{\"posts\":\"3\"}}");
        Activity host = Screens.host();
        UserProfileNavigator.startUserInfoById(host, "201", false);
        final OtherUserInfoActivity profile = Screens.open(OtherUserInfoActivity.class, Screens.started(host));
        final TextView desc = (TextView) profile.profile.getHeaderView().findViewById(R.id.tv_loph_desc);
        Screens.waitFor(() -> "爱跑步".equals(desc.getText().toString()));

        TextView posts = (TextView) profile.profile.getHeaderView().findViewById(R.id.tv_loph_posts_tag);
        assertEquals(true, posts.getText().toString().contains("3"));
        posts.performClick();
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(OtherProfilePostsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("201", UserProfileNavigator.getUserIdExtra(opened));
    }
}
