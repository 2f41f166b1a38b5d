/*
 * Tests the map screen for one shop and the detail screen that its card opens, under Robolectric
 * with the local ApiServer. detailFromMap maps the SHOP JSON to an SpItem, starts the map with it,
 * checks the card and returns the intent the card's click started. The two tests open the detail
 * from that intent: one answers getSpShopInfo with SHOP, the other sets no answer.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpMapDetailTest {

    /**
     * SHOP serves twice, as the SpItem the map starts with and as the server's shop answer, so the
     * map and the detail show the same fields.
     */
    static final String SHOP = "{\"id\":\"s1\",\"name\":\"李记开锁\",\"tel\":\"13900000000\","
            + "\"address\":\"人民路1号\",\"lat\":\"30.0\",\"lng\":\"120.0\"}";

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        Screens.host();
        server = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * The view with the given id must be a TextView, or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The map of the shop, opened as the list does, and the detail screen its card opens. */
    private Intent detailFromMap() throws Exception {
        SpItem item = JsonMappers.getMapper().readValue(SHOP, SpItem.class);
        Activity list = Screens.host();
        // The map is started with category c1, which the detail intent must carry on.
        SpMapDetailActivity.start(list, "c1", item, false, false, null, true);
        SpMapDetailActivity map = Screens.open(SpMapDetailActivity.class, Screens.started(list));

        assertEquals("李记开锁", text(map, R.id.text_name));
        assertEquals("13900000000", text(map, R.id.text_phone));
        assertEquals("人民路1号", text(map, R.id.text_address));
        assertEquals(View.VISIBLE, map.findViewById(R.id.btn_call).getVisibility());

        // Clicking the card area, move_area, starts the detail. The intent is taken from the
        // shadow rather than run.
        map.findViewById(R.id.move_area).performClick();
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(SpDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", SpDetailActivity.readCat(detail));
        return detail;
    }

    @Test
    public void theMapShowsTheProviderAndItsDetailShowsTheShop() throws Exception {
        server.answer("getSpShopInfo", SHOP);
        SpDetailActivity detail = Screens.open(SpDetailActivity.class, detailFromMap());
        Screens.waitFor(() -> "李记开锁".equals(text(detail, R.id.text_sp_name)));
        // The shop id goes out as merchantId.
        assertEquals("s1", server.lastCall("getSpShopInfo").params.get("merchantId"));
        assertEquals("人民路1号", text(detail, R.id.text_sp_address));
        assertEquals("13900000000", text(detail, R.id.text_sp_tel));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_call).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_sp_location).getVisibility());
    }

    @Test
    public void aShopThatCannotBeLoadedClosesTheDetail() throws Exception {
        // With no getSpShopInfo answer, the detail finishes itself and shows the fail_load_sp_info
        // toast.
        SpDetailActivity detail = Screens.open(SpDetailActivity.class, detailFromMap());
        Screens.waitFor(() -> detail.isFinishing());
        assertEquals(detail.getString(R.string.fail_load_sp_info), ShadowToast.getTextOfLatestToast());
    }
}
