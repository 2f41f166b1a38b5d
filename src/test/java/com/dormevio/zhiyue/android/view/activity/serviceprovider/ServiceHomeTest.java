package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceHomeTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ServiceSplashActivity openFromClip() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new ClipNavigator(home, null).openServiceSplash();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ServiceSplashActivity.class, intent).setup().get();
    }

    /** The home's list adapter, once the header, the list and topicRows topics have come. */
    private static ListAdapter waitFor(Activity splash, int topicRows) throws InterruptedException {
        LoadMoreListView list = (LoadMoreListView) splash.findViewById(R.id.list);
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        for (int i = 0; i < 100 && (list.getVisibility() != View.VISIBLE
                || adapter.getView(0, null, list).getVisibility() != View.VISIBLE
                || adapter.getCount() < topicRows + 1); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return adapter;
    }

    @Test
    public void theHomeShowsCategoriesAndTopicsAndACategoryOpensItsList() throws Exception {
        server.answer("getCallHomeHeader", "{\"data\":{\"imageList\":[{\"image\":\"a.jpg\",\"link\":\"1\",\"linkType\":2}],"
                + "\"categoryList\":[{\"categoryId\":\"7\",\"name\":\"保洁\",\"image\":\"c.jpg\"}]}}");
        server.answer("getCallHomeTopic", "{\"data\":[{\"title\":\"家政\",\"image\":\"t.jpg\",\"linkType\":3,"
                + "\"categoryList\":[{\"categoryId\":\"7\",\"name\":\"保洁\"},{\"categoryId\":\"8\",\"name\":\"搬家\"}],"
                + "\"providerList\":[],\"productList\":[{\"productId\":\"p1\",\"title\":\"擦窗\",\"price\":\"-1\"}]}],"
                + "\"page\":{\"curPage\":0,\"totalCount\":1}}");
        ServiceSplashActivity splash = openFromClip();
        ListAdapter adapter = waitFor(splash, 1);

        assertEquals(View.VISIBLE, adapter.getView(0, null, null).getVisibility());
        View topic = adapter.getView(1, null, null);
        assertEquals("家政", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("保洁/搬家", ((TextView) topic.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("面议", ((TextView) topic.findViewById(R.id.tv_price)).getText().toString());

        ViewPager categories = (ViewPager) adapter.getView(0, null, null).findViewById(R.id.nav_grid_pager);
        assertEquals(1, categories.getAdapter().getCount());
        topic.findViewById(R.id.iv_bg).performClick();
        Intent list = shadowOf(splash).getNextStartedActivity();
        assertEquals(ServiceAroundActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(Arrays.asList("7", "8"), list.getStringArrayListExtra("saa_cate_id"));

        ServiceAroundActivity around = Robolectric.buildActivity(ServiceAroundActivity.class, list).setup().get();
        assertEquals(around.getString(R.string.around_service),
                ((TextView) around.findViewById(R.id.header_title)).getText().toString());
        assertNotNull(around.getSupportFragmentManager().findFragmentById(R.id.fl_lsa_container));
    }
}
