/*
 * Checks that the street screen fetches its group-buy products from the local ApiServer, lists
 * them and opens the product detail when a row is clicked. setUp builds the host, starts the
 * server and signs in before each test, and tearDown stops the server. The screen is built
 * directly from the intent the host recorded, and its list is read through the screen's presenter.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StreetScreensTest {

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"expireSeconds\":-1}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theStreetListsItsGroupBuysAndOpensAProduct() throws Exception {
        server.answer("fetchStreet", "{\"next\":\"-1\",\"products\":[{\"id\":\"p1\",\"itemId\":\"s1\",\"name\":\"豆浆\","
                + "\"price\":\"2.5\",\"groupPrice\":\"2\",\"type\":2,\"stock\":9,\"endSeconds\":600}]}");
        // launch only records an intent on host; Robolectric then builds and sets up the screen
        // from that intent.
        StreetActivity.launch(host, "1022", "街道", true);
        final StreetActivity street = Robolectric.buildActivity(StreetActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Screens.waitFor(() -> street.presenter.groupListView.getDataCount() > 0);
        assertEquals(1, street.presenter.groupListView.getDataCount());
        // The request carries cid 6, not the 1022 handed to launch.
        assertEquals("6", server.lastCall("fetchStreet").params.get("cid"));

        ListView list = street.presenter.groupListView.getListView().getRefreshableView();
        Adapter rows = list.getAdapter();
        View row = null;
        // Header rows can come first, so the first row with a product name view is taken; the
        // count bound stops the loop when no such row exists.
        for (int i = 0; i < rows.getCount() && row == null; i++) {
            View view = rows.getView(i, null, list);
            row = view.findViewById(R.id.text_product_name) != null ? view : null;
        }
        assertEquals("豆浆", ((TextView) row.findViewById(R.id.text_product_name)).getText().toString());
        // Clicking the row opens the detail screen with the product's id p1, not the shop's itemId
        // s1.
        row.performClick();
        Intent detail = shadowOf(street).getNextStartedActivity();
        assertEquals(OrderProductDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1", detail.getStringExtra("productId"));
    }
}
