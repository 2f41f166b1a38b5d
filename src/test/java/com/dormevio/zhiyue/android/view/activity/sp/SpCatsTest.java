/*
 * Tests the service category screen under Robolectric with the local ApiServer. The open helper
 * launches the screen from a bare activity, builds it from the captured intent and waits for the
 * load to end. One test gives a two-level category answer and follows a child category to its
 * feed. The other sets no answer and expects the error toast.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpCatsTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private SpCatsActivity open() throws Exception {
        // A plain activity is enough to launch from. launch only records the intent, which the
        // shadow hands back.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SpCatsActivity.launch(home, "服务分类");
        Intent intent = shadowOf(home).getNextStartedActivity();
        SpCatsActivity cats = Robolectric.buildActivity(SpCatsActivity.class, intent).setup().get();
        // The header progress turning GONE marks the end of the load, whether it succeeded or
        // failed, so both tests can assert right after open returns.
        Screens.waitFor(() -> cats.findViewById(R.id.header_progress).getVisibility() == View.GONE);
        return cats;
    }

    @Test
    public void theCategoriesShowWithTheirSonsAndASonOpensItsFeed() throws Exception {
        // The category with parent 0 is a top row, and the one with parent 1 is listed inside that
        // row as its child.
        server.answer("getSpCatList", "{\"showStreet\":0,\"cate\":[{\"id\":\"1\",\"name\":\"家政\",\"parent\":\"0\"},"
                + "{\"id\":\"2\",\"name\":\"保洁\",\"parent\":\"1\"}]}");
        SpCatsActivity cats = open();
        assertEquals("服务分类", ((TextView) cats.findViewById(R.id.header_title)).getText().toString());

        ListView list = (ListView) cats.findViewById(R.id.sp_cat_list);
        // The row is built straight from the adapter, so the check does not depend on the list
        // being laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("家政", ((TextView) row.findViewById(R.id.text_spcat_title)).getText().toString());
        TextView son = (TextView) row.findViewById(R.id.text_left);
        assertEquals("保洁", son.getText().toString());

        son.performClick();
        Intent feed = shadowOf(cats).getNextStartedActivity();
        assertEquals(MainFrameActivity.class.getName(), feed.getComponent().getClassName());
        // The feed's MAIN_META must hold the clicked child's id in quotes, not the parent's.
        assertTrue(feed.getStringExtra("MAIN_META").contains("\"2\""));
    }

    @Test
    public void aFailedLoadShowsTheError() throws Exception {
        // No getSpCatList answer is set here, and the load ends in the error_query_data_failed
        // toast.
        SpCatsActivity cats = open();
        assertEquals(cats.getString(R.string.error_query_data_failed), ShadowToast.getTextOfLatestToast());
    }
}
