/*
 * Walks a service provider through their screens under Robolectric. The screens covered are their
 * profile with services and reviews, the orders placed with them, their favorites, the profile
 * form with its phone and place pickers, and the service center. Each test scripts the fake API
 * server's replies by method name and launches a screen through its static start method on a bare
 * home activity. It then follows the intents that clicks start, building each next screen from
 * them. Picker results are handed back by hand with receiveResult, using the same intent that was
 * peeked, so the form handles them as if the picker had returned. Checks cover both the request
 * parameters the server recorded and the text or visibility of views.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dormevio.zhiyue.android.view.activity.admin.SecondHandJobsTest;

import java.util.ArrayList;

import static com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProviderScreensTest {

    /**
     * Profile reply for the signed-in provider: its provider_id v1 reappears as the providerId of
     * the review request and as the PROVIDER_ID extra of the collections screen.
     */
    static final String OWN_PROVIDER = "{\"code\":0,\"data\":{\"provider_id\":\"v1\",\"name\":\"张三\",\"app_customer_id\":\"100\","
            + "\"description\":\"专业保洁\",\"detail\":[{\"location_where\":\"人民路1号\"}]}}";
    /**
     * One review with a total_count of 1, the number the review list's title is formatted with.
     */
    static final String REVIEWS = "{\"code\":0,\"page\":{\"total_count\":1},"
            + "\"data\":[{\"author\":\"王五\",\"text\":\"很干净\"}]}";

    private ApiServer server;
    /**
     * Bare activity that every first screen is started from; open reads the intents it started.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        // Called only for its side effect, so the application exists before the server starts and
        // the user is signed in; the returned value is dropped.
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        SignedIn.user(ServiceOrderTest.USER);
        // setup() takes home through create, start and resume, so screens can be started from it.
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Pops the next intent home started, checks that it targets type, and builds that screen from
     * it. Because the intent is consumed, each start(home) must be matched by exactly one open of
     * the same type, in order.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theProviderSeesTheirProfileServicesAndReviews() throws Exception {
        // answer calls chain, so all three replies are scripted up front; a price of -1 is the
        // case the screen shows as 面议.
        server.answer("getProvider", OWN_PROVIDER).answer("listReviews", REVIEWS)
                .answer("listProviderProducts", "{\"code\":0,\"data\":[{\"product_id\":\"p1\",\"title\":\"擦窗\",\"price\":-1}]}");
        ServicePersonProviderInfoActivity.start(home);
        ServicePersonProviderInfoActivity info = open(ServicePersonProviderInfoActivity.class);
        final ViewGroup services = (ViewGroup) info.findViewById(R.id.ll_lasppi_my_service_item_root);
        // Services and reviews load separately, so the wait needs both a service row and the
        // comment container made visible.
        Screens.waitFor(() -> services.getChildCount() > 0 && info.findViewById(R.id.rl_comment_container).getVisibility() == View.VISIBLE);
        assertEquals("100", server.lastCall("getProvider").params.get("i"));
        assertEquals("张三", text(info, R.id.tv_lasppi_user_name));
        assertEquals(info.getString(R.string.my_service), text(info, R.id.tv_lasppi_service_item_title));
        assertEquals("很干净", text(info, R.id.tv_lasppi_service_commenter_text));

        // The single product in the reply yields exactly one service row.
        assertEquals(1, services.getChildCount());
        assertEquals("面议", text(info, R.id.tv_msli_my_service_price));
        services.getChildAt(0).performClick();
        Intent detail = shadowOf(info).getNextStartedActivity();
        assertEquals(ServiceDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The service row opens its detail with the product id under PRODUCT_ID.
        assertEquals("p1", detail.getStringExtra("PRODUCT_ID"));

        info.findViewById(R.id.ll_lasppi_comment_root).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        final ServiceProviderEvaluateListActivity reviews =
                Robolectric.buildActivity(ServiceProviderEvaluateListActivity.class, intent).setup().get();
        // The expected title is built from the same string resource with the count 1, so the check
        // does not depend on the wording.
        final String title = reviews.getString(R.string.service_evaluate_title, "1");
        Screens.waitFor(() -> title.equals(text(reviews, R.id.header_title)));
        assertEquals("v1", server.lastCall("listReviews").params.get("providerId"));
        // The review list opened from the provider's own profile hides its button bar.
        assertEquals(View.GONE, reviews.findViewById(R.id.ll_lase_btn).getVisibility());
    }

    @Test
    public void theProviderSeesTheOrdersPlacedWithThemAndMarksOneDone() throws Exception {
        // Status 31 is the case checked below: the row offers the done button and hides cancel,
        // and the detail shows 待服务.
        server.answer("listInOrders", "{\"data\":[{\"order_id\":\"o1\",\"provider_name\":\"王五\",\"order_status_id\":31,"
                + "\"products\":[{\"name\":\"擦窗\",\"price\":50}]}],\"page\":{\"total_count\":1}}");
        ServiceOrderListActivity.start(home, "order_service_type_my_order_receive");
        ServiceOrderListActivity orders = open(ServiceOrderListActivity.class);
        // The adapter belongs to the pull-to-refresh view's inner list; the wait needs both a
        // count and a non-null first item.
        final ListAdapter rows = orders.listView.getRefreshableView().getAdapter();
        Screens.waitFor(() -> rows.getCount() > 0 && rows.getItem(0) != null);
        assertEquals("100", server.lastCall("listInOrders").params.get("pid"));

        // A fresh row from getView with no convertView is checked, rather than a laid-out child.
        View row = rows.getView(0, null, orders.listView.getRefreshableView());
        assertEquals("擦窗", ((TextView) row.findViewById(R.id.tv_isol_product_name)).getText().toString());
        Button done = (Button) row.findViewById(R.id.bt_isol_pay);
        assertEquals(orders.getString(R.string.service_haven_done), done.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.bt_isol_cancle).getVisibility());
        done.performClick();
        // Done starts a screen for a result under request code 101.
        assertEquals(101, shadowOf(orders).getNextStartedActivityForResult().requestCode);

        // Scripted before the row is clicked, because the detail screen built from its intent
        // loads this order.
        server.answer("getInOrder", "{\"code\":0,\"data\":{\"order_id\":\"o1\",\"order_status_id\":31,"
                + "\"products\":[{\"name\":\"擦窗\",\"price\":50}]}}");
        row.performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals("o1", intent.getStringExtra("orderId"));
        final ServiceOrderDetailActivity detail = Robolectric.buildActivity(ServiceOrderDetailActivity.class, intent).setup().get();
        // The detail fills in asynchronously, so the test polls until status 31 shows as 待服务.
        Screens.waitFor(() -> "待服务".equals(text(detail, R.id.tv_lsod_pay_status)));
        assertEquals("擦窗", text(detail, R.id.tv_isi_desc));
    }

    @Test
    public void aProviderWithoutFullInfoIsAskedToCompleteItBeforePublishing() throws Exception {
        // This reply has a description and a full place but no name or telephone; with it, posting
        // leads to the form titled 完善信息.
        server.answer("getProvider", "{\"code\":0,\"data\":{\"provider_id\":\"v1\",\"app_customer_id\":\"100\","
                + "\"description\":\"专业保洁\",\"detail\":[{\"location_where\":\"人民路1号\",\"location_name\":\"店\","
                + "\"location_latitude\":\"30.0\",\"location_longitude\":\"120.0\"}]}}");
        ServicePersonProviderInfoActivity.start(home);
        ServicePersonProviderInfoActivity info = open(ServicePersonProviderInfoActivity.class);
        info.findViewById(R.id.b_lasppi_post).performClick();
        final ServiceProductEditActivity edit = Robolectric.buildActivity(ServiceProductEditActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        Screens.waitFor(() -> "完善信息".equals(text(edit, R.id.header_title)));
        // The header's right button is hidden on that form.
        assertEquals(View.GONE, edit.findViewById(R.id.bt_header_right).getVisibility());
    }

    @Test
    public void theProvidersServiceListShowsTheirServices() throws Exception {
        server.answer("getProductMetasPage", "{\"code\":0,\"page\":{\"total_count\":1},"
                + "\"data\":[{\"product_id\":\"p1\",\"title\":\"擦窗\",\"price\":50}]}");
        ProviderMeta provider = JsonMappers.getMapper().readValue(
                "{\"provider_id\":\"v2\",\"name\":\"李师傅\",\"app_customer_id\":\"200\"}", ProviderMeta.class);
        ServiceListActivity.start(home, provider, true);
        ServiceListActivity list = open(ServiceListActivity.class);
        final LoadMoreListView services = (LoadMoreListView) list.findViewById(R.id.lv_services);
        Screens.waitFor(() -> services.getRefreshableView().getAdapter().getCount() > 1);
        assertEquals("TA发布的服务", text(list, R.id.header_title));
        View row = services.getRefreshableView().getAdapter().getView(0, null, services.getRefreshableView());
        assertEquals("擦窗", ((TextView) row.findViewById(R.id.tv_sli_title)).getText().toString());
    }

    @Test
    public void theCollectionsListTheFavoritesExpiredLastAndOneIsRemovedAfterTheConfirm() throws Exception {
        // p0 with status 0 comes first in the reply and p1 with status 2 second; the screen shows
        // them the other way round.
        server.answer("listFavorProducts", "{\"code\":0,\"page\":{\"cur_page\":0,\"total_count\":1},"
                + "\"data\":[{\"product_id\":\"p0\",\"provider_name\":\"王师傅\",\"status\":0},"
                + "{\"product_id\":\"p1\",\"provider_name\":\"李师傅\",\"price\":-1,\"status\":2}]}")
                .answer("productsUndoFavor", "{\"code\":0}");
        ServiceCollectionsActivity.start(home, "v1");
        ServiceCollectionsActivity collections = open(ServiceCollectionsActivity.class);
        final LoadMoreListView list = (LoadMoreListView) collections.findViewById(R.id.llv_asc);
        // Both favorites must be in the adapter before rows are built from it.
        Screens.waitFor(() -> collections.adapter.getData().size() == 2);
        // the expired favorite goes last, where it offers to clear the expired ones
        View expired = list.getRefreshableView().getAdapter().getView(1, null, list.getRefreshableView());
        assertEquals("王师傅", ((TextView) expired.findViewById(R.id.tv_isi_name)).getText().toString());
        assertEquals("清空失效服务", ((TextView) expired.findViewById(R.id.bt_isc_cancle)).getText().toString());
        View row = list.getRefreshableView().getAdapter().getView(0, null, list.getRefreshableView());
        assertEquals("李师傅", ((TextView) row.findViewById(R.id.tv_isi_name)).getText().toString());

        // the list is asked for again and shows what is left
        server.answer("listFavorProducts", "{\"code\":0,\"page\":{\"cur_page\":0,\"total_count\":1},"
                + "\"data\":[{\"product_id\":\"p0\",\"provider_name\":\"王师傅\",\"status\":0}]}");
        // Cancel on row 0 opens a confirm dialog; the removal is sent only when its delete button
        // is pressed.
        row.findViewById(R.id.bt_isc_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // The toast marks a finished removal, whose request names the favorite by i set to its
        // product id p1.
        Screens.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("p1", server.lastCall("productsUndoFavor").params.get("i"));
        // The re-fetched reply leaves a single favorite in the adapter.
        Screens.waitFor(() -> collections.adapter.getData().size() == 1);
    }

    /** The profile form that a provider without full info is asked to complete. */
    private ServiceProductEditActivity openProfileForm() throws Exception {
        // The default reply carries only the two ids, with no description, place or phone.
        return openProfileForm("{\"code\":0,\"data\":{\"provider_id\":\"v1\",\"app_customer_id\":\"100\"}}");
    }

    private ServiceProductEditActivity openProfileForm(String provider) throws Exception {
        server.answer("getProvider", provider);
        ServicePersonProviderInfoActivity.start(home);
        ServicePersonProviderInfoActivity info = open(ServicePersonProviderInfoActivity.class);
        info.findViewById(R.id.b_lasppi_post).performClick();
        // Screens.open is used because this intent was started by info, not home, so the local
        // open would not find it.
        ServiceProductEditActivity edit = Screens.open(ServiceProductEditActivity.class, shadowOf(info).getNextStartedActivity());
        // The phone row's presence is the sign that the form has been laid out.
        Screens.waitFor(() -> edit.findViewById(R.id.rl_flpe_service_mobile_phone) != null);
        return edit;
    }

    @Test
    public void theProviderKeepsTheAccountPhoneForTheService() throws Exception {
        ServiceProductEditActivity edit = openProfileForm();
        edit.findViewById(R.id.rl_flpe_service_mobile_phone).performClick();
        // peek leaves the for-result record in place and yields the intent later passed to
        // receiveResult, so the result matches its request.
        Intent intent = shadowOf(edit).peekNextStartedActivityForResult().intent;
        ServiceProductEditChangePhoneActivity phone = Screens.open(ServiceProductEditChangePhoneActivity.class, intent);
        // The account phone 13800000000 is shown even though the default reply holds no telephone.
        assertEquals("13800000000", text(phone, R.id.tv_laspp_phone_num));

        ((RadioButton) phone.findViewById(R.id.rb_laspp_new)).setChecked(true);
        ((EditText) phone.findViewById(R.id.edit_phone_num)).setText("123");
        phone.findViewById(R.id.btn_save).performClick();
        // Choosing a new number of 123 is rejected with the format toast, and the screen stays
        // open.
        assertEquals(phone.getString(R.string.error_mobile_num_format), ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());

        ((RadioButton) phone.findViewById(R.id.rb_laspp_old)).setChecked(true);
        // Switching back to the old number saves with RESULT_OK, and that result intent is then
        // handed to the form.
        phone.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        shadowOf(edit).receiveResult(intent, Activity.RESULT_OK, shadowOf(phone).getResultIntent());
        assertEquals("13800000000", text(edit, R.id.tv_flpe_service_mobile));
    }

    @Test
    public void theProviderCompletesTheirInfoKeepingTheirPlace() throws Exception {
        server.answer("modifyProvider", "{\"code\":0}");
        ServiceProductEditActivity edit = openProfileForm("{\"code\":0,\"data\":{\"provider_id\":\"v1\",\"app_customer_id\":\"100\","
                + "\"description\":\"专业保洁\",\"detail\":[{\"location_where\":\"人民路1号\",\"location_name\":\"店\","
                + "\"location_latitude\":\"30.0\",\"location_longitude\":\"120.0\"}]}}");
        // The form prefills the place from the reply's location_where.
        assertEquals("人民路1号", text(edit, R.id.tv_flpe_service_location));
        edit.findViewById(R.id.rl_flpe_service_mobile_phone).performClick();
        Intent intent = shadowOf(edit).peekNextStartedActivityForResult().intent;
        ServiceProductEditChangePhoneActivity phone = Screens.open(ServiceProductEditChangePhoneActivity.class, intent);
        // Clicking the old-number radio selects it just as setChecked does in the previous test.
        phone.findViewById(R.id.rb_laspp_old).performClick();
        phone.findViewById(R.id.btn_save).performClick();
        shadowOf(edit).receiveResult(intent, Activity.RESULT_OK, shadowOf(phone).getResultIntent());
        // Confirming sends the profile as JSON under providerMetaJson; the request goes out
        // asynchronously, hence the wait.
        edit.findViewById(R.id.b_flpe_ok).performClick();
        Screens.waitFor(() -> server.lastCall("modifyProvider") != null);
        // The kept place must survive into the JSON that is sent.
        assertTrue(server.lastCall("modifyProvider").params.get("providerMetaJson").contains("\"location_where\":\"人民路1号\""));
    }

    @Test
    public void theProviderSetsTheServicePlaceFromTheMap() throws Exception {
        ServiceProductEditActivity edit = openProfileForm();
        edit.findViewById(R.id.rl_flpe_service_location).performClick();
        Intent intent = shadowOf(edit).peekNextStartedActivityForResult().intent;
        ServiceProductEditAddrActivity place = Screens.open(ServiceProductEditAddrActivity.class, intent);
        place.findViewById(R.id.b_laspa_save).performClick();
        // Saving before a place is picked only shows the need_where toast.
        assertEquals(place.getString(R.string.need_where), ShadowToast.getTextOfLatestToast());

        place.findViewById(R.id.ll_laspa_where_name).performClick();
        // The place name row starts the map screen for a result.
        Intent map = shadowOf(place).getNextStartedActivityForResult().intent;
        assertEquals(ServiceProductEditAddrMapActivity.class.getName(), map.getComponent().getClassName());
        // The map screen is built only to check that it opens without finishing itself; its result
        // is faked next.
        assertFalse(Screens.open(ServiceProductEditAddrMapActivity.class, map).isFinishing());
        // LOCATION_ADDRESS_INFO carries the picked place as JSON, and its where value becomes the
        // shown place name.
        shadowOf(place).receiveResult(map, Activity.RESULT_OK, new Intent()
                .putExtra("LOCATION_ADDRESS_INFO", "{\"where\":\"人民路\",\"lat\":30.0,\"lng\":120.0}"));
        assertEquals("人民路", text(place, R.id.tv_laspa_where_name));
        ((EditText) place.findViewById(R.id.ev_laspa_where_detail)).setText("1号");
        place.findViewById(R.id.b_laspa_save).performClick();

        // The form shows the place name followed by the typed detail, so 人民路 plus 1号 gives 人民路1号.
        shadowOf(edit).receiveResult(intent, Activity.RESULT_OK, shadowOf(place).getResultIntent());
        assertEquals("人民路1号", text(edit, R.id.tv_flpe_service_location));
    }

    @Test
    public void theServiceCenterLeadsToTheOrdersAndTheCollections() throws Exception {
        server.answer("getProvider", OWN_PROVIDER);
        ServiceMyStorageActivity.start(home);
        ServiceMyStorageActivity center = open(ServiceMyStorageActivity.class);
        assertEquals(center.getString(R.string.my_service), text(center, R.id.header_title));
        final View collections = center.findViewById(R.id.tv_flpc_collection);
        // The collections entry gets its click listener only after the provider has loaded, so the
        // listener's presence is what the test waits for.
        Screens.waitFor(() -> collections.hasOnClickListeners());
        assertEquals("100", server.lastCall("getProvider").params.get("i"));

        collections.performClick();
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(ServiceCollectionsActivity.class.getName(), intent.getComponent().getClassName());
        // The collections screen receives the loaded provider_id v1.
        assertEquals("v1", intent.getStringExtra("PROVIDER_ID"));
        center.findViewById(R.id.tv_flpc_orders).performClick();
        // The orders entry passes order_service_type_my_order_ under order_service_type_key,
        // without the receive suffix that the order test starts with.
        assertEquals("order_service_type_my_order_",
                shadowOf(center).getNextStartedActivity().getStringExtra("order_service_type_key"));
    }

    /** The service's price dialog focuses its box on the UI thread: on a device a throw on any other thread ends the app. */
    @Test
    public void theServicesPriceDialogFocusesItsBoxWithoutEndingTheApp() throws Exception {
        // Unlike openProfileForm's default, this reply includes a telephone in the place detail,
        // and the form is opened directly here.
        server.answer("getProvider", "{\"code\":0,\"data\":{\"provider_id\":\"v1\",\"app_customer_id\":\"100\","
                + "\"description\":\"专业保洁\",\"detail\":[{\"location_where\":\"人民路1号\",\"location_name\":\"店\","
                + "\"location_latitude\":\"30.0\",\"location_longitude\":\"120.0\",\"telephone\":\"13800000000\"}]}}");
        ServicePersonProviderInfoActivity.start(home);
        ServicePersonProviderInfoActivity info = open(ServicePersonProviderInfoActivity.class);
        info.findViewById(R.id.b_lasppi_post).performClick();
        ServiceProductEditActivity edit = Screens.open(ServiceProductEditActivity.class, shadowOf(info).getNextStartedActivity());
        Screens.waitFor(() -> edit.findViewById(R.id.rl_laspe_service_price) != null);
        // thrownWhile runs the block and returns what was thrown while it ran; an empty list means
        // opening the dialog and focusing its box raised nothing.
        assertEquals(new ArrayList<Throwable>(), SecondHandJobsTest.thrownWhile(() -> {
            edit.findViewById(R.id.rl_laspe_service_price).performClick();
            EditText box = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.price);
            // The sleep and the wait give the dialog's focus work time to run while the block is
            // still being watched.
            Thread.sleep(1000);
            Screens.waitFor(box::isFocused);
            return null;
        }));
    }
}
