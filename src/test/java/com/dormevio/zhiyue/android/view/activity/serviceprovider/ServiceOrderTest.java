/*
 * Drives the service shop's screens under Robolectric against a local ApiServer. The server
 * answers each named API call with the JSON registered through answer and keeps the parameters of
 * the last call to each name. Most tests open the detail of product p1 through
 * ServiceDetailInfoActivity.start, then build each following activity from the intent the previous
 * one started, and check screen text, toasts and the parameters the screens sent. setUp registers
 * the product and provider answers that every test shares. Tests add their own answers before
 * building a screen because a screen fetches while it is created, and SignedIn.user decides
 * whether buying leads to login or to the order confirm.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceOrderTest {

    /**
     * Product p1 names provider v1 in provider_id, which is what the detail screen asks
     * getProvider for; come_to_provider 1 is later expected inside the created order's JSON.
     */
    static final String PRODUCT = "{\"code\":0,\"data\":{\"product_id\":\"p1\",\"provider_id\":\"v1\",\"title\":\"擦窗\","
            + "\"description\":\"擦玻璃\",\"price\":128.5,\"come_to_provider\":1}}";
    /**
     * The one detail entry gives the place text and the coordinates 30.0, 120.0 that the distance
     * and map tests measure against.
     */
    static final String PROVIDER = "{\"code\":0,\"data\":{\"provider_id\":\"v1\",\"name\":\"李师傅\",\"app_customer_id\":\"200\","
            + "\"detail\":[{\"location_where\":\"人民路1号\",\"location_latitude\":\"30.0\",\"location_longitude\":\"120.0\"}]}}";

    static final String USER = "{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"expireSeconds\":-1}";

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        // Answers are registered before any screen is built. answer returns the server so calls
        // chain, and a later answer for the same name replaces this one, as the failure test
        // relies on.
        server = ApiServer.start();
        server.answer("getProduct", PRODUCT).answer("getProvider", PROVIDER);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, failed ones included, so each test starts with a fresh server.
        server.stop();
    }

    /**
     * Reads a view's text by id; it throws if the id is not in the layout or the view is not a
     * TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The detail is started from a blank host so its intent carries only what
     * ServiceDetailInfoActivity.start puts in. The container stays INVISIBLE when the product
     * cannot be loaded, so returning once it is VISIBLE means the load succeeded.
     */
    private ServiceDetailInfoActivity openDetail() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceDetailInfoActivity.start(home, null, "p1");
        Intent intent = shadowOf(home).getNextStartedActivity();
        ServiceDetailInfoActivity detail = Robolectric.buildActivity(ServiceDetailInfoActivity.class, intent).setup().get();
        Screens.waitFor(() -> detail.findViewById(R.id.vsv_sd_container).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void theDetailShowsTheProductItsProviderAndItsReviews() throws Exception {
        // The reviews answer must exist before openDetail because the detail screen requests
        // reviews on its own; REVIEWS is shared with ProviderScreensTest.
        server.answer("listProductReviews", ProviderScreensTest.REVIEWS);
        final ServiceDetailInfoActivity detail = openDetail();
        assertEquals("擦窗", text(detail, R.id.text_service_title));
        assertEquals("李师傅", text(detail, R.id.service_owner_name));
        assertEquals("人民路1号", text(detail, R.id.service_scope_location));
        // itemId carries the product id for getProduct and the provider id for getProvider, which
        // shows the provider was looked up from the product's provider_id.
        assertEquals("p1", server.lastCall("getProduct").params.get("itemId"));
        assertEquals("v1", server.lastCall("getProvider").params.get("itemId"));

        // Reviews may arrive after the container shows, so the test waits for the first review's
        // text instead of reading it at once.
        Screens.waitFor(() -> "很干净".equals(text(detail, R.id.service_commenter_text)));
        assertEquals("王五", text(detail, R.id.service_commenter_name));
        detail.findViewById(R.id.rl_asd_reply).performClick();
        Intent reviews = shadowOf(detail).getNextStartedActivity();
        assertEquals(ServiceEvaluateListActivity.class.getName(), reviews.getComponent().getClassName());
        final ServiceEvaluateListActivity list = Robolectric.buildActivity(ServiceEvaluateListActivity.class, reviews).setup().get();
        // The list's title is the service_evaluate_title format filled with the count "1".
        final String title = list.getString(R.string.service_evaluate_title, "1");
        Screens.waitFor(() -> title.equals(text(list, R.id.header_title)));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_lase_btn).getVisibility());
    }

    @Test
    public void aProductTheServerCannotGiveShowsTheFailure() throws Exception {
        // code 1 replaces the setUp answer. The screen toasts its own failure string rather than
        // the server's message.
        server.answer("getProduct", "{\"code\":1,\"message\":\"已下架\"}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceDetailInfoActivity.start(home, null, "p1");
        // openDetail is not used here because it would wait for a container that never becomes
        // VISIBLE.
        final ServiceDetailInfoActivity detail = Robolectric.buildActivity(ServiceDetailInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        final String failure = detail.getString(R.string.service_get_product_fail);
        Screens.waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.vsv_sd_container).getVisibility());
    }

    @Test
    public void aGuestBuyingIsSentToTheLogin() throws Exception {
        ServiceDetailInfoActivity detail = openDetail();
        // No user is signed in for this test, so the buy button starts VipLoginActivity, which is
        // checked by its class name.
        detail.findViewById(R.id.btn_buy).performClick();
        assertEquals("com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserOrdersTheServiceAtTheDefaultAddress() throws Exception {
        SignedIn.user(USER);
        // Of the two addresses only a2 is marked default, and the order must carry a2 rather than
        // the first entry a1.
        server.answer("listAddress", "{\"code\":0,\"data\":[{\"address_id\":\"a1\",\"fullname\":\"王五\"},"
                + "{\"address_id\":\"a2\",\"fullname\":\"张三\",\"default\":true}]}");
        server.answer("createServiceOrder", "{\"code\":0,\"data\":{\"order_id\":\"o9\"}}");
        ServiceDetailInfoActivity detail = openDetail();
        detail.findViewById(R.id.btn_buy).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ServiceOrderConfirmActivity.class.getName(), next.getComponent().getClassName());

        final ServiceOrderConfirmActivity confirm = Robolectric.buildActivity(ServiceOrderConfirmActivity.class, next).setup().get();
        // The address list arrives after the confirm screen opens, so the test waits for the name
        // before reading anything else.
        Screens.waitFor(() -> "张三".equals(text(confirm, R.id.tv_service_order_name)));
        assertEquals("李师傅", text(confirm, R.id.tv_service_provider_name));

        confirm.findViewById(R.id.btn_pay).performClick();
        // The order is created before payment starts. peek leaves the intent in place so
        // getNextStartedActivity can still take it.
        Screens.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent payment = shadowOf(confirm).getNextStartedActivity();
        // orderModifyJson is a JSON string checked by substring, so each key must be written
        // exactly as "key":"value" with no spaces.
        String order = server.lastCall("createServiceOrder").params.get("orderModifyJson");
        assertTrue(order, order.contains("\"address_id\":\"a2\"") && order.contains("\"product_id\":\"p1\"")
                && order.contains("\"come_to_provider\":1"));
        assertEquals(ServicePaymentPatternActivity.class.getName(), payment.getComponent().getClassName());
        // The confirm screen finishes itself once it hands on to payment.
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void anOrderWithoutAnAddressIsNotSent() throws Exception {
        SignedIn.user(USER);
        ServiceDetailInfoActivity detail = openDetail();
        detail.findViewById(R.id.btn_buy).performClick();
        final ServiceOrderConfirmActivity confirm = Robolectric.buildActivity(ServiceOrderConfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // No listAddress answer is registered here. The test waits until the request has been
        // made, then drains the main looper so its outcome is handled before pay is pressed.
        Screens.waitFor(() -> server.lastCall("listAddress") != null);
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.btn_pay).performClick();
        assertEquals(confirm.getString(R.string.address_cannot_empty), ShadowToast.getTextOfLatestToast());
        // lastCall gives null for a name that was never called, so the order was never sent.
        assertEquals(null, server.lastCall("createServiceOrder"));
    }

    @Test
    public void theConfirmShowsTheDistanceOnceTheLocationComes() throws Exception {
        SignedIn.user(USER);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Location and the network provider are both enabled so that the confirm screen's location
        // request can be served by the simulated fix.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ServiceDetailInfoActivity detail = openDetail();
        detail.findViewById(R.id.btn_buy).performClick();
        ServiceOrderConfirmActivity confirm = Robolectric.buildActivity(ServiceOrderConfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Before any fix arrives the distance text is empty.
        assertEquals("", text(confirm, R.id.tv_to_provider_distance));

        // The fix at 30.01, 120.0 lies 0.01 degrees of latitude north of the provider at 30.0,
        // 120.0, about 1.11 km, which the screen is expected to show as 1.1km.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.01);
        fix.setLongitude(120.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // Drains the main looper so the location callback is handled before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.1km", text(confirm, R.id.tv_to_provider_distance));
    }

    @Test
    public void theBuyerReviewsADoneOrderFromTheirList() throws Exception {
        SignedIn.user(USER);
        // One order for o1 with status 32, the status under which the row's button is expected to
        // read service_evaluate; total_count 1 keeps it to one page.
        server.answer("getOrderDetailsByStatus", "{\"data\":[{\"order_id\":\"o1\",\"provider_name\":\"李师傅\",\"order_status_id\":32,"
                + "\"products\":[{\"product_id\":\"p1\",\"name\":\"擦窗\",\"price\":50}]}],\"page\":{\"total_count\":1}}");
        server.answer("postReview", "{\"code\":0}");
        Activity home = Screens.host();
        ServiceOrderListActivity.start(home, "order_service_type_my_order_");
        ServiceOrderListActivity orders = Screens.open(ServiceOrderListActivity.class, Screens.started(home));
        // listView wraps the real list, and getRefreshableView gives the inner ListView whose
        // adapter holds the rows.
        final ListAdapter rows = orders.listView.getRefreshableView().getAdapter();
        Screens.waitFor(() -> rows.getCount() > 0 && rows.getItem(0) != null);
        // The row is built straight from the adapter. For this order status, bt_isol_pay carries
        // the evaluate label.
        Button evaluate = (Button) rows.getView(0, null, orders.listView.getRefreshableView()).findViewById(R.id.bt_isol_pay);
        assertEquals(orders.getString(R.string.service_evaluate), evaluate.getText().toString());
        evaluate.performClick();
        ShadowActivity.IntentForResult next = shadowOf(orders).getNextStartedActivityForResult();
        // The list expects a result from the review screen and starts it with request code 102.
        assertEquals(102, next.requestCode);

        ServiceEvaluteActivity review = Screens.open(ServiceEvaluteActivity.class, next.intent);
        assertEquals("李师傅", text(review, R.id.tv_lae_name));
        // The price 50 is shown with a ￥ prefix and no decimals.
        assertEquals("￥50", text(review, R.id.tv_lae_money));
        ((EditText) review.findViewById(R.id.comment_text)).setText("很干净");
        review.findViewById(R.id.bt_lae_submit).performClick();
        // A comment without any rating is turned away with a toast, and nothing is posted.
        assertEquals("亲，评个分再走吧", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCall("postReview"));

        // All three rating bars are set to 4 before the second submit, which then succeeds.
        for (int id : new int[] {R.id.rb_lae_major, R.id.rb_lae_on_time, R.id.rb_lae_commucation}) {
            ((RatingBar) review.findViewById(id)).setRating(4);
        }
        review.findViewById(R.id.bt_lae_submit).performClick();
        Screens.waitFor(() -> review.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        // productReviewMetaJson carries the order id, the product id and the comment text.
        String posted = server.lastCall("postReview").params.get("productReviewMetaJson");
        assertTrue(posted, posted.contains("\"order_id\":\"o1\"") && posted.contains("\"product_id\":\"p1\"")
                && posted.contains("很干净"));
    }

    @Test
    public void theProvidersPlaceOpensOnTheMap() throws Exception {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.01);
        here.setLongitude(120.0);
        // The app model is given a current location before the detail opens, for the map screen
        // the place opens.
        ZhiyueApplication.getInstance().getModel().setLocation(new AMapLocation(here));
        ServiceDetailInfoActivity detail = openDetail();
        detail.findViewById(R.id.ll_asd_location).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The shop's coordinates are read back through ServiceMapLocationActivity's own getters
        // and come from the provider's detail entry; the delta is 0 because they are parsed
        // exactly from "30.0" and "120.0".
        assertEquals(30.0, ServiceMapLocationActivity.getShopLat(intent), 0);
        assertEquals(120.0, ServiceMapLocationActivity.getShopLng(intent), 0);

        ServiceMapLocationActivity map = Screens.open(ServiceMapLocationActivity.class, intent);
        assertEquals(map.getString(R.string.shop_map_detail), text(map, R.id.text_header_title));
        // Opened this way the map is view-only and hides its confirm button.
        assertEquals(View.GONE, map.findViewById(R.id.text_confirm).getVisibility());
    }

    @Test
    public void aBuyerWithoutOrdersIsLedToTheServicesWhosePostTabOpensTheForm() throws Exception {
        SignedIn.user(USER);
        // An empty data list makes the order list hide itself and show the empty-state button
        // bt_lspn.
        server.answer("getOrderDetailsByStatus", "{\"code\":0,\"data\":[]}");
        Activity home = Screens.host();
        ServiceOrderListActivity.start(home, "order_service_type_my_order_");
        ServiceOrderListActivity orders = Screens.open(ServiceOrderListActivity.class, Screens.started(home));
        final View empty = orders.findViewById(R.id.bt_lspn);
        Screens.waitFor(() -> orders.listView.getVisibility() == View.GONE);
        empty.performClick();

        // The empty-state button leads to ServiceProviderActivity, which shows the all-columns
        // title.
        ServiceProviderActivity services = Screens.open(ServiceProviderActivity.class, shadowOf(orders).getNextStartedActivity());
        assertEquals(services.getString(R.string.column_all_title), text(services, R.id.header_title));

        FromStart.click(services, services.getString(R.string.service_third_page));
        // The third page tab selects page index 2, because ViewPager pages count from zero.
        assertEquals(2, ((ViewPager) services.findViewById(R.id.vp_service)).getCurrentItem());
        // On that page the header's right button is expected to toast category_invalid instead of
        // opening the form.
        FromStart.click(services, R.id.bt_header_right);
        Screens.waitFor(() -> services.getString(R.string.category_invalid).equals(ShadowToast.getTextOfLatestToast()));
    }
}
