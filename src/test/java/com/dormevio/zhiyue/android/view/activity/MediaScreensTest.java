/*
 * Robolectric tests that open single media screens through their own launchers on a host activity,
 * then check their views, toasts and the requests an ApiServer records. Each launcher starts an
 * intent on the host, and Screens.open builds the screen from it. setUp creates the host, starts a
 * fresh server and signs a user in before every test, and tearDown stops that server. An answer
 * given with server.answer must be registered before the screen that calls that endpoint is
 * opened.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import static com.dormevio.zhiyue.android.view.activity.HomeScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        SignedIn.user();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theImageViewerPagesThroughAPostsImages() throws Exception {
        // Two image URLs on the test server with start index 0, so the viewer's counter begins at
        // 1 of 2.
        ImageViewerLauncher.openImageList(host, Arrays.asList(server.getHost() + "/files/1.jpg", server.getHost() + "/files/2.jpg"), 0, "a1", "邻里通知", "", true);
        ImgViewerActivity viewer = Screens.open(ImgViewerActivity.class, Screens.started(host));
        assertEquals("2", ((TextView) viewer.findViewById(R.id.num_total)).getText().toString());
        assertEquals("1", ((TextView) viewer.findViewById(R.id.num_current)).getText().toString());
        // btn_footer_2 steps forward and btn_footer_1 steps back, as the counter moving from 1 to
        // 2 and back to 1 shows.
        viewer.findViewById(R.id.btn_footer_2).performClick();
        assertEquals("2", ((TextView) viewer.findViewById(R.id.num_current)).getText().toString());
        viewer.findViewById(R.id.btn_footer_1).performClick();
        assertEquals("1", ((TextView) viewer.findViewById(R.id.num_current)).getText().toString());
    }

    @Test
    public void theShareScreenSendsTheEditedTextToTheChannel() throws Exception {
        // The shareArticle answer is registered before the screen exists, because sending happens
        // during the click below.
        server.answer("shareArticle", "{\"result\":0}");
        ShareActivity.startArticleShare(host, "sina", "a1", "i1", 0, "邻里通知", 0, null, "", "7");
        ShareActivity share = Screens.open(ShareActivity.class, Screens.started(host));
        assertEquals("邻里通知", ((TextView) share.findViewById(R.id.share_text)).getText().toString());
        ((TextView) share.findViewById(R.id.share_text)).setText("邻里通知，转给大家");
        share.findViewById(R.id.share_send).performClick();
        // The send completes after the click returns, so the toast and the recorded call are only
        // read once the screen is finishing.
        Screens.waitFor(() -> share.isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Launcher arguments map to request params: "sina" becomes source, "i1" becomes itemIds
        // and "7" becomes subjectId.
        Map<String, String> sent = server.lastCall("shareArticle").params;
        assertEquals("sina", sent.get("source"));
        assertEquals("i1", sent.get("itemIds"));
        assertEquals("邻里通知，转给大家", sent.get("title"));
        assertEquals("7", sent.get("subjectId"));
    }

    @Test
    public void theSplashAdShowsAndClosesAfterItsTime() throws Exception {
        SplashAdActivity.startSplashAd(host, "ad1", null, null, null, 2, null);
        // This screen is started for result, so its intent comes from the host's next
        // started-for-result activity, not from Screens.started.
        SplashAdActivity ad = Screens.open(SplashAdActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        assertEquals(View.GONE, ad.findViewById(R.id.btn_jump_ad).getVisibility());
        assertTrue(!ad.isFinishing());
        // Advancing the main looper by 30 seconds runs the screen's delayed tasks; the ad only
        // closes once they run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void aGrabColumnOpensItsGrabList() throws Exception {
        server.answer("getMyGrabs", "{\"code\":0,\"data\":{\"next\":\"-1\",\"items\":[{\"id\":\"g1\",\"itemId\":\"g1\",\"title\":\"抢楼送红包\",\"status\":3}]}}");
        // The column meta is parsed from JSON with the app's own mapper rather than built field by
        // field.
        ClipMeta grab = JsonMappers.getMapper().readValue("{\"id\":\"k9\",\"name\":\"抢楼\"}", ClipMeta.class);
        new ClipNavigator(host, null).openGrab(grab);
        GrabActivity grabs = Screens.open(GrabActivity.class, Screens.started(host));
        ListView list = ((LoadMoreListView) grabs.findViewById(R.id.list)).getRefreshableView();
        // Header and footer views count as adapter items, so data has arrived only when the count
        // exceeds them; the first data row then sits at index getHeaderViewsCount().
        Screens.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Opening a grab column must request getMyGrabs with type "2".
        assertEquals("2", server.lastCall("getMyGrabs").params.get("type"));
        assertTrue(shows(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), "抢楼送红包"));
    }
}
