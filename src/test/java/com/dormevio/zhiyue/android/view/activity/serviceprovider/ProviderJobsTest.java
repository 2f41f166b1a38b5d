package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.net.Uri;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.Server;

import static com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service jobs against the server's stand-in: a provider publishes services, a user finds,
 * favours, orders and reviews one, and the provider sees the order and the review.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderJobsTest {

    private Server server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
        host = Screens.host();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The provider completes their profile, then publishes a service in a category they pick. */
    private void publish(String title, String price, boolean firstTime) throws Exception {
        ServicePersonProviderInfoActivity.start(host);
        ServicePersonProviderInfoActivity info = Screens.open(ServicePersonProviderInfoActivity.class, Screens.started(host));
        info.findViewById(R.id.b_lasppi_post).performClick();
        ServiceProductEditActivity edit = Screens.open(ServiceProductEditActivity.class, shadowOf(info).getNextStartedActivity());
        if (firstTime) {
            Screens.waitFor(() -> "完善信息".equals(text(edit, R.id.header_title)));
            ((EditText) edit.findViewById(R.id.et_flpe_desc)).setText("十年保洁经验");
            edit.findViewById(R.id.rl_flpe_service_mobile_phone).performClick();
            Intent phoneIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
            ServiceProductEditChangePhoneActivity phone = Screens.open(ServiceProductEditChangePhoneActivity.class, phoneIntent);
            ((RadioButton) phone.findViewById(R.id.rb_laspp_old)).setChecked(true);
            phone.findViewById(R.id.btn_save).performClick();
            shadowOf(edit).receiveResult(phoneIntent, Activity.RESULT_OK, shadowOf(phone).getResultIntent());
            edit.findViewById(R.id.rl_flpe_service_location).performClick();
            Intent placeIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
            ServiceProductEditAddrActivity place = Screens.open(ServiceProductEditAddrActivity.class, placeIntent);
            place.findViewById(R.id.ll_laspa_where_name).performClick();
            Intent mapIntent = shadowOf(place).getNextStartedActivityForResult().intent;
            ServiceProductEditAddrMapActivity map = Screens.open(ServiceProductEditAddrMapActivity.class, mapIntent);
            // the device's position arrives, the map centres there and offers the point
            LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(30.2741);
            here.setLongitude(120.1551);
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(here);
            ListView pois = ((LoadMoreListView) map.findViewById(R.id.lmlv_laspam_result)).getRefreshableView();
            Screens.waitFor(() -> pois.getAdapter() != null && pois.getAdapter().getCount() > 0 && pois.getAdapter().getItem(0) != null);
            // a search by words names the same point
            map.findViewById(R.id.tv_laspam_search).performClick();
            Intent searchIntent = shadowOf(map).getNextStartedActivityForResult().intent;
            ServiceProductEditAddrSearchActivity search = Screens.open(ServiceProductEditAddrSearchActivity.class, searchIntent);
            EditText key = (EditText) search.findViewById(R.id.et_laspas_search_key);
            key.setText("人民路");
            key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            ListView found = ((LoadMoreListView) search.findViewById(R.id.lmlv_laspas_search_result)).getRefreshableView();
            Screens.waitFor(() -> found.getAdapter().getCount() > 0 && found.getAdapter().getItem(0) != null);
            found.getAdapter().getView(0, null, found).performClick();
            shadowOf(map).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
            shadowOf(place).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
            assertTrue(text(place, R.id.tv_laspa_where_name).endsWith("人民路"));
            ((EditText) place.findViewById(R.id.ev_laspa_where_detail)).setText("1号");
            place.findViewById(R.id.b_laspa_save).performClick();
            shadowOf(edit).receiveResult(placeIntent, Activity.RESULT_OK, shadowOf(place).getResultIntent());
            edit.findViewById(R.id.b_flpe_ok).performClick();
        }
        Screens.waitFor(() -> edit.findViewById(R.id.et_laspe_title) != null);

        edit.findViewById(R.id.rl_laspe_service_subtype).performClick();
        Intent pickIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        ServiceSelectCategoryActivity picker = Screens.open(ServiceSelectCategoryActivity.class, pickIntent);
        ListView groups = (ListView) picker.findViewById(R.id.lv_flst);
        Screens.waitFor(() -> groups.getAdapter().getCount() == 2);
        GridView sons = (GridView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.ilsp_gv);
        View son = sons.getAdapter().getView(0, null, sons);
        assertEquals("保洁", ((TextView) son.findViewById(R.id.tv_igt_title)).getText().toString());
        son.performClick();
        shadowOf(edit).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        ((EditText) edit.findViewById(R.id.et_laspe_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_laspe_content)).setText(title + "，干净仔细");
        edit.findViewById(R.id.iv_laspe_title_image).performClick();
        // the picture comes from the album
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.names_list)).getChildAt(1)
                .findViewById(R.id.action_name).performClick();
        ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        ((RadioButton) edit.findViewById(R.id.rb_laspe_way_go)).setChecked(true);
        ((RadioButton) edit.findViewById(R.id.rb_laspe_time_both)).setChecked(true);
        edit.findViewById(R.id.rl_laspe_service_radius).performClick();
        popup(R.id.wheel_radius).findViewById(R.id.btn_ok).performClick();
        edit.findViewById(R.id.rl_laspe_service_price).performClick();
        Dialog priceDialog = ShadowDialog.getLatestDialog();
        ((EditText) priceDialog.findViewById(R.id.price)).setText(price);
        priceDialog.findViewById(R.id.text_ok).performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.bt_header_right).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != priceDialog);
        assertEquals("ProductEditConfirmDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
    }

    /** The popup window shown last that holds the view, as the person sees it over the screen; null if none. */
    private static View popup(int id) throws Exception {
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).findViewById(id) != null) {
                return roots.get(i);
            }
        }
        return null;
    }

    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** The service home, as the app's navigation opens it. */
    private ServiceSplashActivity serviceHome() throws Exception {
        new ClipNavigator(host, null).openServiceSplash();
        ServiceSplashActivity splash = Screens.open(ServiceSplashActivity.class, Screens.started(host));
        final LoadMoreListView list = (LoadMoreListView) splash.findViewById(R.id.list);
        Screens.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getRefreshableView().getAdapter().getCount() > 1);
        return splash;
    }

    /** Signs the account in again with its password, as the login screen does. */
    private static void signInAgain(String phone) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        model.login(phone, StandIn.PASSWORD, "", false, false);
        assertEquals(phone, model.getUser().getPhone());
    }

    /** The order rows of the user's list: "" those they placed, "receive" those placed with them. */
    private ServiceOrderListActivity orders(String side, int rows) throws Exception {
        ServiceOrderListActivity.start(host, "order_service_type_my_order_" + side);
        ServiceOrderListActivity list = Screens.open(ServiceOrderListActivity.class, Screens.started(host));
        final ListAdapter adapter = list.listView.getRefreshableView().getAdapter();
        Screens.waitFor(() -> adapter.getCount() >= rows && (rows == 0 || adapter.getItem(rows - 1) != null));
        return list;
    }

    private static View row(ServiceOrderListActivity list, int position) {
        ListView view = list.listView.getRefreshableView();
        return view.getAdapter().getView(position, null, view);
    }

    /** The text that a scanner reads from the order's code on the screen. */
    private static String scan(Bitmap code) throws Exception {
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    /** The confirm screen of the service that the user opens from the list of its category. */
    private ServiceOrderConfirmActivity orderFromCategory(int image) throws Exception {
        ServiceSplashActivity splash = serviceHome();
        View header = ((LoadMoreListView) splash.findViewById(R.id.list)).getRefreshableView().getAdapter().getView(0, null, null);
        ViewPager categories = (ViewPager) header.findViewById(R.id.nav_grid_pager);
        GridView grid = categories.getChildCount() > 0 ? (GridView) categories.getChildAt(0)
                : (GridView) categories.getAdapter().instantiateItem(new FrameLayout(splash), 0);
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("家政", ((TextView) tile.findViewById(R.id.nav_grid_clip_name)).getText().toString());
        tile.performClick();
        ServiceAroundActivity around = Screens.open(ServiceAroundActivity.class, shadowOf(splash).getNextStartedActivity());
        final LoadMoreListView providers = (LoadMoreListView) around.findViewById(R.id.lmlv_fsa);
        final ListView rows = providers.getRefreshableView();
        Screens.waitFor(() -> providerRow(rows) != null);
        View provider = providerRow(rows);
        assertEquals("李师傅", ((TextView) provider.findViewById(R.id.tv_isa_name)).getText().toString());
        provider.findViewById(image).performClick();
        ServiceDetailInfoActivity detail = Screens.open(ServiceDetailInfoActivity.class, shadowOf(around).getNextStartedActivity());
        Screens.waitFor(() -> detail.findViewById(R.id.vsv_sd_container).getVisibility() == View.VISIBLE);
        assertEquals("李师傅", text(detail, R.id.service_owner_name));
        if (image == R.id.fl_isa_image2) {
            assertEquals("擦窗", text(detail, R.id.text_service_title));
            detail.findViewById(R.id.ll_asd_collect).performClick();
            Screens.waitFor(() -> detail.findViewById(R.id.iv_asd_collect).isSelected());
        }
        detail.findViewById(R.id.btn_buy).performClick();
        ServiceOrderConfirmActivity confirm = Screens.open(ServiceOrderConfirmActivity.class, shadowOf(detail).getNextStartedActivity());
        return confirm;
    }

    /** The list's row of a provider, once one has come. */
    private static View providerRow(ListView rows) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (row.findViewById(R.id.tv_isa_name) != null) {
                return row;
            }
        }
        return null;
    }

    /** The address form, filled in; the area comes from the picker's first choices. */
    private static void fillAddress(AddrCreateActivity form, String detail, String name, String phone) throws Exception {
        form.findViewById(R.id.ll_area).performClick();
        Screens.waitFor(() -> popup(R.id.wheel_province) != null);
        popup(R.id.wheel_province).findViewById(R.id.btn_ok).performClick();
        assertEquals("浙江杭州西湖", text(form, R.id.tv_area));
        ((EditText) form.findViewById(R.id.et_detail_addr)).setText(detail);
        ((EditText) form.findViewById(R.id.et_customer_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_customer_tel)).setText(phone);
    }

    @Test
    public void aUserFindsFavoursOrdersAndReviewsAServiceAndItsProviderSeesTheOrderAndTheReview() throws Exception {
        StandIn.signIn(server, "13900000001", "李师傅");
        publish("擦窗", "0", true);
        publish("深度保洁", "80", false);

        StandIn.signIn(server, "13900000002", "王五");
        ServiceOrderConfirmActivity confirm = orderFromCategory(R.id.fl_isa_image2);
        // no address yet: one is added on the way, and one without a phone is refused
        confirm.findViewById(R.id.tv_create_btn).performClick();
        ShadowActivity.IntentForResult create = shadowOf(confirm).getNextStartedActivityForResult();
        AddrCreateActivity form = Screens.open(AddrCreateActivity.class, create.intent);
        fillAddress(form, "文三路100号", "王五", "");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(form.getString(R.string.tips_tel), text(form, R.id.tv_tips));
        ((EditText) form.findViewById(R.id.et_customer_tel)).setText("13900000002");
        form.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(() -> form.isFinishing());
        shadowOf(confirm).receiveResult(create.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Screens.waitFor(() -> "王五".equals(text(confirm, R.id.tv_service_order_name)));
        confirm.findViewById(R.id.btn_pay).performClick();

        // a free service needs no payment: its code is shown for the provider to scan
        Screens.waitFor(() -> confirm.isFinishing());
        ServicePayResultActivity placed = Screens.open(ServicePayResultActivity.class, shadowOf(confirm).getNextStartedActivity());
        Screens.waitFor(() -> placed.getQrBitmap() != null);
        String code = scan(placed.getQrBitmap());

        signInAgain("13900000001");
        ServiceOrderListActivity received = orders("receive", 1);
        View order = row(received, 0);
        assertEquals("擦窗", ((TextView) order.findViewById(R.id.tv_isol_product_name)).getText().toString());
        assertEquals("待服务", ((TextView) order.findViewById(R.id.tv_isol_status)).getText().toString());
        ServiceOrderCodeResultActivity.start(received, 101, code);
        ServiceOrderCodeResultActivity scanned = Screens.open(ServiceOrderCodeResultActivity.class, shadowOf(received).getNextStartedActivity());
        scanned.findViewById(R.id.bt_lsqr_know).performClick();
        Screens.waitFor(() -> scanned.getString(R.string.service_qr_success).equals(text(scanned, R.id.tv_lsqr_success)));

        signInAgain("13900000002");
        ServiceOrderListActivity mine = orders("", 1);
        View done = row(mine, 0);
        ((Button) done.findViewById(R.id.bt_isol_pay)).performClick();
        ServiceEvaluteActivity review = Screens.open(ServiceEvaluteActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent);
        ((EditText) review.findViewById(R.id.comment_text)).setText("擦得很干净");
        for (int id : new int[] {R.id.rb_lae_major, R.id.rb_lae_on_time, R.id.rb_lae_commucation}) {
            ((RatingBar) review.findViewById(id)).setRating(5);
        }
        review.findViewById(R.id.bt_lae_submit).performClick();
        Screens.waitFor(() -> review.isFinishing());

        signInAgain("13900000001");
        ServicePersonProviderInfoActivity.start(host);
        ServicePersonProviderInfoActivity info = Screens.open(ServicePersonProviderInfoActivity.class, Screens.started(host));
        Screens.waitFor(() -> "擦得很干净".equals(text(info, R.id.tv_lasppi_service_commenter_text)));
        assertEquals("王五", text(info, R.id.tv_lasppi_service_commenter_name));
        View served = row(orders("receive", 1), 0);
        assertEquals("已完成", ((TextView) served.findViewById(R.id.tv_isol_status)).getText().toString());
    }

    /** The address manager, opened from the order's confirm screen. */
    private ServiceAddrManagerActivity addresses(ServiceOrderConfirmActivity confirm, int rows) throws Exception {
        confirm.findViewById(R.id.ll_addr_info).performClick();
        ServiceAddrManagerActivity manager = Screens.open(ServiceAddrManagerActivity.class,
                shadowOf(confirm).getNextStartedActivityForResult().intent);
        final ListView list = (ListView) manager.findViewById(R.id.lv_addr);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return manager;
    }

    /** The manager's row of the address whose contact has the name. */
    private static View addressRow(ServiceAddrManagerActivity manager, String name) {
        ListView list = (ListView) manager.findViewById(R.id.lv_addr);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_service_order_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no address of " + name);
    }

    @Test
    public void aUserCancelsASecondOrderAndTheDefaultAddressStaysTheChosenOne() throws Exception {
        StandIn.signIn(server, "13900000001", "李师傅");
        publish("擦窗", "0", true);
        publish("深度保洁", "80", false);

        StandIn.signIn(server, "13900000003", "赵六");
        ServiceOrderConfirmActivity first = orderFromCategory(R.id.fl_isa_image1);
        first.findViewById(R.id.tv_create_btn).performClick();
        ShadowActivity.IntentForResult create = shadowOf(first).getNextStartedActivityForResult();
        AddrCreateActivity home = Screens.open(AddrCreateActivity.class, create.intent);
        fillAddress(home, "文三路200号", "赵六", "13900000003");
        home.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(() -> home.isFinishing());
        shadowOf(first).receiveResult(create.intent, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
        Screens.waitFor(() -> "赵六".equals(text(first, R.id.tv_service_order_name)));

        // a second address, for the office, chosen as the default in the manager
        ServiceAddrManagerActivity manager = addresses(first, 1);
        manager.findViewById(R.id.tv_manage_btn).performClick();
        manager.findViewById(R.id.tv_manage_btn).performClick();
        ShadowActivity.IntentForResult another = shadowOf(manager).getNextStartedActivityForResult();
        AddrCreateActivity office = Screens.open(AddrCreateActivity.class, another.intent);
        fillAddress(office, "学院路50号", "赵六公司", "13900000004");
        office.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(() -> office.isFinishing());
        shadowOf(manager).receiveResult(another.intent, shadowOf(office).getResultCode(), shadowOf(office).getResultIntent());
        final ListView list = (ListView) manager.findViewById(R.id.lv_addr);
        Screens.waitFor(() -> list.getAdapter().getCount() == 2);
        ((CheckBox) addressRow(manager, "赵六公司").findViewById(R.id.cb_default)).setChecked(true);
        Screens.waitFor(() -> addressRow(manager, "赵六公司").findViewById(R.id.tv_default_tag).getVisibility() == View.VISIBLE);
        manager.btnActionHeaderLeft(null);
        addressRow(manager, "赵六公司").findViewById(R.id.fl_addr_info).performClick();
        manager.finish();
        shadowOf(first).receiveResult(manager.getIntent(), shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertEquals("赵六公司", text(first, R.id.tv_service_order_name));

        // the paid service waits for a payment that is never made, and is cancelled
        first.findViewById(R.id.btn_pay).performClick();
        Screens.waitFor(() -> first.isFinishing());
        assertEquals(ServicePaymentPatternActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        ServiceOrderListActivity mine = orders("", 1);
        View order = row(mine, 0);
        assertEquals("待付款", ((TextView) order.findViewById(R.id.tv_isol_status)).getText().toString());
        order.findViewById(R.id.bt_isol_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Screens.waitFor(() -> "用户取消".equals(((TextView) row(mine, 0).findViewById(R.id.tv_isol_status)).getText().toString()));

        // the next order starts at the chosen default, and the manager still marks it
        ServiceOrderConfirmActivity next = orderFromCategory(R.id.fl_isa_image1);
        Screens.waitFor(() -> "赵六公司".equals(text(next, R.id.tv_service_order_name)));
        ServiceAddrManagerActivity again = addresses(next, 2);
        assertEquals(View.GONE, addressRow(again, "赵六").findViewById(R.id.tv_default_tag).getVisibility());
        assertEquals(View.VISIBLE, addressRow(again, "赵六公司").findViewById(R.id.tv_default_tag).getVisibility());
    }

    @Test
    public void theProviderSuspendsAPublishedService() throws Exception {
        StandIn.signIn(server, "13900000001", "李师傅");
        publish("擦窗", "0", true);
        ServicePersonProviderInfoActivity.start(host);
        ServicePersonProviderInfoActivity info = Screens.open(ServicePersonProviderInfoActivity.class, Screens.started(host));
        Screens.waitFor(() -> info.providerMeta != null);
        ServiceListActivity.start(info, info.providerMeta, true);
        ServiceListActivity services = Screens.open(ServiceListActivity.class, shadowOf(info).getNextStartedActivity());
        ListView rows = ((LoadMoreListView) services.findViewById(R.id.lv_services)).getRefreshableView();
        Screens.waitFor(() -> "暂停服务".equals(suspendText(rows)));

        serviceRow(rows).findViewById(R.id.tv_sli_suspend).performClick();
        Screens.waitFor(() -> "继续服务".equals(suspendText(rows)));
        assertEquals("已停止该服务", ShadowToast.getTextOfLatestToast());
    }

    /** The row of the list's first service, once one has come. */
    private static View serviceRow(ListView rows) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (row != null && row.findViewById(R.id.tv_sli_suspend) != null) {
                return row;
            }
        }
        return null;
    }

    private static String suspendText(ListView rows) {
        View row = rows.getAdapter() == null ? null : serviceRow(rows);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_sli_suspend)).getText().toString();
    }
}
