/*
 * Tests for the menu-style navigation screens and the More screen. enterMenuMode serves a startup
 * answer whose runtime build settings pick the menu, runs the splash and opens the activity it
 * starts. tapColumn then clicks a column's cell and returns the intent that was started. The block
 * type decides the menu: "0" opens the grid, "1" the vertical list and "2" the split menu with
 * headline. There is no @Before, so every test must assign server before tearDown stops it.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.view.activity.DraftListActivity;
import com.dormevio.zhiyue.android.view.activity.HomeScreensTest;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NavigationModesTest {

    private ApiServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Starts the app whose build settings select the menu navigation of the given block type. */
    private Activity enterMenuMode(String blockType, Class<? extends Activity> expected) throws Exception {
        ZhiyueApplication.getInstance();
        server = ApiServer.start();
        // The startup answer turns on menu navigation with navi "1" and carries two columns, 1001
        // and 1002.
        String startup = "{\"auth\":0,\"buildParam\":{\"runtime\":{\"navi\":\"1\",\"blockType\":\"" + blockType + "\"}},"
                + "\"columns\":[{\"id\":\"1001\",\"name\":\"首页\",\"columnType\":0},{\"id\":\"1002\",\"name\":\"本地新闻\",\"columnType\":0}]}";
        // The same startup answer goes to all three startup endpoints, so the splash gets it
        // whichever one it calls.
        server.answer("getStartupByToken", startup).answer("getStartup", startup).answer("getStartupAnonymous", startup);
        SignedIn.user();
        Intent next = HomeScreensTest.enterFromSplash();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Screens.open(expected, next);
    }

    /** Taps the column's cell and returns the screen it opens. */
    private static Intent tapColumn(Activity menu, String name) throws Exception {
        Screens.waitFor(() -> HomeScreensTest.shows(menu.getWindow().getDecorView(), name));
        View cell = HomeScreensTest.find(menu.getWindow().getDecorView(), name);
        // The text found is a label, and the click listener is on an ancestor, so the loop climbs
        // until it finds that ancestor.
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        return Screens.started(menu);
    }

    private static void assertOpensTheLocalNews(Intent opened) {
        assertEquals(MainFrameActivity.class.getName(), opened.getComponent().getClassName());
        // The main screen gets the chosen column as JSON in MAIN_META; clipId 1002 is the 本地新闻
        // column from the startup answer.
        assertTrue(opened.getStringExtra("MAIN_META").contains("\"clipId\":\"1002\""));
    }

    @Test
    public void theGridMenuShowsTheColumnsAndOpensOne() throws Exception {
        Activity grid = enterMenuMode("0", GridMenuActivity.class);
        assertOpensTheLocalNews(tapColumn(grid, "本地新闻"));
    }

    @Test
    public void theVerticalMenuShowsTheColumnsAndOpensOne() throws Exception {
        Activity vertical = enterMenuMode("1", VerticalMenuActivity.class);
        assertOpensTheLocalNews(tapColumn(vertical, "本地新闻"));
    }

    @Test
    public void theSplitMenuWithHeadlineShowsTheColumnsAndOpensOne() throws Exception {
        Activity split = enterMenuMode("2", SplitMenuWithHeadLineActivity.class);
        assertOpensTheLocalNews(tapColumn(split, "本地新闻"));
    }

    @Test
    public void theMoreScreenListsTheDraftsAndOpensThem() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        server = ApiServer.start();
        SignedIn.user();
        // The clips are set on the model directly instead of coming from a startup answer, because
        // the More screen is opened without the splash.
        app.getModel().getAppClipManager().setAppClips(new ClipMetaList(JsonReader.parseList(
                "[{\"id\":\"1001\",\"name\":\"首页\",\"columnType\":0}]", ClipMeta.class), false, false));
        Activity host = Screens.host();
        MoreActivity.start(host);
        MoreActivity more = Screens.open(MoreActivity.class, Screens.started(host));
        // The 草稿箱 entry is tapped like a column cell and is expected to open the draft list.
        Intent drafts = tapColumn(more, "草稿箱");
        assertEquals(DraftListActivity.class.getName(), drafts.getComponent().getClassName());
    }
}
