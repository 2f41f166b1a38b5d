/*
 * Drives whole service journeys through the app's own screens under Robolectric, against a server
 * that StandIn starts afresh for each test. One account signs up and publishes services through
 * publish. The same main screen is then signed out and signed in again as a customer or as the
 * provider, so the accounts take turns in the order a person would. Each helper returns the
 * activity its last tap reached, so a test chains them step by step. popup, frameOf and row reach
 * past a single activity: into the window manager's root views, into a camera frame built from the
 * order's code, and up a list row's parents.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service jobs from the app's start, by clicks, against the server's stand-in: a user becomes
 * a provider with a place picked on the map and publishes services; a customer searches, orders,
 * is told that payment can't be had, and reviews a free service that the provider served.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderJobsTest {

    /**
     * A new instance for every test; it is handed to the sign-up and sign-in helpers so that every
     * account in a test lives on the same server.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        // The application is fetched before the server starts and before the scanner's static flag
        // is reset, so both are set up against an application that already exists.
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
        // a fresh process: no scanner left running by an earlier test
        ReflectionHelpers.setStaticField(com.dormevio.zhiyue.android.view.activity.qrscan.QrScanActivity.class, "sRunning", false);
    }

    /**
     * JUnit runs this even after a failed test, so the server is stopped whatever the outcome.
     */
    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    /** The service home, from the main screen's menu. */
    private static Activity serviceHome(Activity main) throws Exception {
        // The menu entry is found by its label; follow then takes the screen the tap opened.
        FromStart.openMenu(main, "服务");
        return FromStart.follow(main);
    }

    /**
     * Publishes a service from the service home; the first time, the provider's profile is
     * completed on the way, its place picked on the map where the device is. The rows that show
     * their word as a hint, and the radio buttons, are tapped by their id.
     */
    private void publish(Activity main, String title, String price, boolean firstTime) throws Exception {
        Activity home = serviceHome(main);
        FromStart.click(home, "发布服务");
        Activity edit = FromStart.follow(home);
        // Only the account's first publication passes through the profile form, so the caller must
        // say which case applies; passing true on a later one would wait for a form that is not
        // shown.
        if (firstTime) {
            FromStart.waitForText(edit, "完善信息");
            FromStart.type(edit, R.id.et_flpe_desc, "十年保洁经验");
            FromStart.click(edit, R.id.rl_flpe_service_mobile_phone);
            Activity phone = FromStart.follow(edit);
            // The wait names the account's phone number, so a first-time publish only works for
            // the account that aProviderPublishesTwoServices and the other tests sign up with that
            // number.
            FromStart.waitForText(phone, "13900000001");
            FromStart.click(phone, "使用当前手机号");
            FromStart.click(phone, "保存");
            FromStart.back(phone);
            FromStart.click(edit, R.id.rl_flpe_service_location);
            Activity place = FromStart.follow(edit);
            FromStart.click(place, "位置");
            Activity map = FromStart.follow(place);
            // the device's position arrives: the map centres there and offers the point
            LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.LOCATION_SERVICE);
            // A GPS fix with the current time; simulateLocation hands it to the listeners that the
            // map registered with the LocationManager.
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(30.2741);
            here.setLongitude(120.1551);
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(here);
            // The map prints the point as latitude,longitude with five decimals: 30.2741 becomes
            // 30.27410 and 120.1551 becomes 120.15510, so this wait shows that the simulated fix
            // reached the map.
            FromStart.waitForText(map, "30.27410,120.15510");
            // a search by words names the same point
            FromStart.click(map, "搜索");
            Activity search = FromStart.follow(map);
            FromStart.type(search, R.id.et_laspas_search_key, "人民路");
            // The Enter key is sent straight to the search field, which is how this screen starts
            // the search without a search button.
            search.findViewById(R.id.et_laspas_search_key).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            FromStart.click(search, search.findViewById(R.id.lmlv_laspas_search_result), "人民路");
            // back returns the screen under the one it closes: closing the search gives the map,
            // and closing the map returns to the place form.
            FromStart.back(FromStart.back(search));
            FromStart.type(place, R.id.ev_laspa_where_detail, "1号");
            FromStart.click(place, "保存");
            FromStart.back(place);
            FromStart.click(edit, "确定");
        }
        // After the profile is confirmed, the service fields replace it on the same screen; the
        // wait keeps the next tap from landing before the subtype row exists, and it is also
        // passed through when firstTime is false.
        Screens.waitFor(() -> edit.findViewById(R.id.rl_laspe_service_subtype) != null);
        FromStart.click(edit, R.id.rl_laspe_service_subtype);
        Activity picker = FromStart.follow(edit);
        FromStart.click(picker, "保洁");
        FromStart.back(picker);
        FromStart.type(edit, R.id.et_laspe_title, title);
        FromStart.type(edit, R.id.et_laspe_content, title + "，干净仔细");
        FromStart.click(edit, R.id.iv_laspe_title_image);
        // the picture comes from the album
        FromStart.click(edit, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.names_list)).getChildAt(1),
                R.id.action_name);
        // Taking the started-for-result intent and feeding back a file Uri stands in for the album
        // app, so the form loads the JPEG that photo writes.
        ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        FromStart.click(edit, R.id.rb_laspe_way_go);
        FromStart.click(edit, R.id.rb_laspe_time_both);
        FromStart.click(edit, R.id.rl_laspe_service_radius);
        // The radius wheel is shown in a popup window, not a dialog, so its confirm button is
        // found through popup.
        FromStart.click(edit, popup(R.id.wheel_radius), "确定");
        FromStart.click(edit, R.id.rl_laspe_service_price);
        Dialog priceDialog = ShadowDialog.getLatestDialog();
        ((EditText) priceDialog.findViewById(R.id.price)).setText(price);
        FromStart.click(edit, priceDialog.getWindow().getDecorView(), "确定");
        FromStart.click(edit, R.id.bt_header_right);
        // The publish result is a new dialog: comparing against the price dialog keeps the wait
        // from passing while the price dialog is still the latest one.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != priceDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog published = ShadowDialog.getLatestDialog();
        // The message counts other providers' services of the same kind; with only one provider in
        // these tests it is 0 even on the second publication.
        assertNotNull(FromStart.find(published.getWindow().getDecorView(), "服务发布成功，其他服务者的同类服务已有0个"));
        FromStart.click(edit, published.getWindow().getDecorView(), "确定");
    }

    /** The popup window shown last that holds the view, as the person sees it over the screen; null if none. */
    private static View popup(int id) throws Exception {
        // WindowManagerGlobal is reached by reflection; its mViews list holds the root view of
        // every window added, in the order they were added.
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        // The search runs from the end, so when several windows hold the id, the one added last,
        // which is drawn on top, wins.
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).findViewById(id) != null) {
                return roots.get(i);
            }
        }
        return null;
    }

    private static File photo() throws Exception {
        // nanoTime in the name gives each call its own file in the cache directory, so an earlier
        // picture is never overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        // A 40×30 solid blue bitmap, saved as JPEG at quality 90; the stream is closed before the
        // file's Uri is handed to the form.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** The provider signs up, publishes a free and a priced service, and signs out; the main screen. */
    private Activity aProviderPublishesTwoServices() throws Exception {
        Activity main = FromStart.signUp(server, "13900000001", "李师傅");
        // The free service is published first and the priced one second; since a provider's newest
        // service is image 1, later tests open the free one as image2 and the 80 one as image1.
        publish(main, "擦窗", "0", true);
        publish(main, "深度保洁", "80", false);
        // Signing out leaves the same main screen ready for the next account to sign up or in.
        FromStart.signOut(main);
        return main;
    }

    /** The service, from the service home's category 家政 and its provider's row (image 1 the newest). */
    private static Activity serviceFromCategory(Activity main, int image) throws Exception {
        Activity home = serviceHome(main);
        FromStart.click(home, "家政");
        Activity around = FromStart.follow(home);
        // The category list loads from the server, so the provider's name is waited for before the
        // row's image is tapped, and again on the detail before it is returned.
        FromStart.waitForText(around, "李师傅");
        FromStart.click(around, image);
        Activity detail = FromStart.follow(around);
        FromStart.waitForText(detail, "李师傅");
        return detail;
    }

    /** The confirm screen of the service, its address the one added on the way when there is none. */
    private static Activity confirm(Activity detail, boolean newAddress) throws Exception {
        FromStart.click(detail, "购买");
        Activity confirm = FromStart.follow(detail);
        // Pass true only while the customer has no address; the second test's later order passes
        // false and expects the default chosen earlier.
        if (newAddress) {
            FromStart.click(confirm, "新建地址");
            Activity form = FromStart.follow(confirm);
            // Every address added here has the same detail, contact name and phone, which is why
            // callers wait for that contact name on the confirm screen.
            fillAddress(form, "文三路100号", "王五", "13900000002");
            FromStart.click(form, "保存");
            FromStart.back(form);
        }
        return confirm;
    }

    /** The address form, filled in; the area comes from the picker's first choices. */
    private static void fillAddress(Activity form, String detail, String name, String phone) throws Exception {
        FromStart.click(form, R.id.ll_area);
        // The area picker is a popup window that appears after the tap, so it is waited for before
        // its 确定 accepts the wheels' first choices as they stand.
        Screens.waitFor(() -> popup(R.id.wheel_province) != null);
        FromStart.click(form, popup(R.id.wheel_province), "确定");
        assertEquals("浙江杭州西湖", text(form, R.id.tv_area));
        FromStart.type(form, R.id.et_detail_addr, detail);
        FromStart.type(form, R.id.et_customer_name, name);
        FromStart.type(form, R.id.et_customer_tel, phone);
    }

    /** The user's service orders from 我的服务: 我的订单 those placed, 收到的订单 those received. */
    private static Activity orders(Activity main, String which) throws Exception {
        // openFunction opens the 我的服务 entry from the main screen; the label given as which is any
        // of that centre's entries, including 我的收藏.
        Activity centre = FromStart.follow(FromStart.openFunction(main, "我的服务"));
        FromStart.click(centre, which);
        return FromStart.follow(centre);
    }

    /** The text that a scanner reads from the order's code on the screen. */
    private static String read(Bitmap code) throws Exception {
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    /** The camera's preview frame (its luminance plane) of the code on a screen, in its middle. */
    private static byte[] frameOf(Bitmap code, int width, int height) {
        // The code fills a square of three quarters of the shorter side, centred: for a 640×480
        // preview the side is 360, placed 140 pixels from the left and 60 from the top.
        int side = Math.min(width, height) * 3 / 4;
        // Scaling without filtering keeps every module of the code purely dark or light, so the
        // threshold below has no grey edges to split.
        Bitmap seen = Bitmap.createScaledBitmap(code, side, side, false);
        // width*height*3/2 bytes is the size of an NV21 (YUV 4:2:0) frame; only its first
        // width*height bytes, the luminance plane, are written, and the chroma bytes stay 0.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sx = x - (width - side) / 2;
                int sy = y - (height - side) / 2;
                // A pixel is dark only inside the square and when its red channel is below 128;
                // everything around the code is white, as a bright screen would be.
                boolean dark = sx >= 0 && sy >= 0 && sx < side && sy < side && Color.red(seen.getPixel(sx, sy)) < 128;
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void aProviderWithAPlacePickedPublishesACustomerSearchesOrdersAFreeServiceAndReviewsIt() throws Exception {
        // The customer signs up on the main screen the provider signed out of, so both accounts
        // share the same server.
        Activity main = FromStart.signUpAsGuest(server, aProviderPublishesTwoServices(), "13900000002", "王五");
        Activity home = serviceHome(main);
        FromStart.click(home, "搜索");
        Activity search = FromStart.follow(home);
        FromStart.type(search, R.id.et_search, "保洁");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        Activity found = FromStart.follow(search);
        FromStart.waitForText(found, "李师傅");
        FromStart.type(found, R.id.et_search, "理发");
        // A second search for a word no service has runs on the result screen itself; the
        // provider's name must then be gone, so the earlier rows were replaced.
        FromStart.click(found, "搜索");
        FromStart.waitForText(found, "发布服务");
        assertEquals(null, FromStart.find(found, "李师傅"));

        // a free service needs no payment: its code is shown for the provider to scan
        Activity service = serviceFromCategory(main, R.id.fl_isa_image2);
        Activity confirm = confirm(service, true);
        FromStart.waitForText(confirm, "王五");
        FromStart.click(confirm, "确定");
        ServicePayResultActivity placed = (ServicePayResultActivity) FromStart.follow(confirm);
        // The code's bitmap is built after the screen opens, so it is waited for; it is kept for
        // the provider's scanner later.
        Screens.waitFor(() -> placed.getQrBitmap() != null);
        FromStart.waitForText(placed, "服务电话：13900000001");
        Bitmap code = placed.getQrBitmap();
        // the result's buttons: the code kept on the phone, the order's detail, and the service home
        FromStart.click(placed, "保存二维码");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        FromStart.click(placed, "什么是服务码？");
        Dialog ask = ShadowDialog.getLatestDialog();
        FromStart.click(placed, ask.getWindow().getDecorView(), "我知道了");
        // The explanation dialog must be dismissed by its own button before the next tap on the
        // result screen.
        assertFalse(ask.isShowing());
        FromStart.click(placed, "订单详情");
        Activity detail = FromStart.follow(placed);
        // the order's detail names the service and its state; its header's arrow closes it
        FromStart.waitForText(detail, "擦窗");
        FromStart.waitForText(detail, "待服务");
        FromStart.click(detail, R.id.btn_header_left);
        // The header arrow finishes the detail, and back then gives the result screen again for
        // its last button.
        FromStart.back(detail);
        FromStart.click(placed, "再逛逛");
        assertTrue(FromStart.follow(placed) instanceof ServiceSplashActivity);
        // the service, kept from its page, is listed among the customer's collections
        FromStart.click(service, "收藏");
        // The collect icon turns selected only once the collection is accepted, so the wait
        // follows the server's answer.
        Screens.waitFor(() -> service.findViewById(R.id.iv_asd_collect).isSelected());
        // the service's page closes by its header's back arrow
        FromStart.click(service, R.id.header_finish);
        FromStart.back(service);
        FromStart.waitForText(orders(main, "我的收藏"), "擦窗，干净仔细");
        FromStart.signOut(main);

        Activity provider = FromStart.signInAsGuest(server, main, "13900000001");
        Activity received = orders(provider, "收到的订单");
        FromStart.waitForText(received, "待服务");
        // The button labelled service_haven_done on the received order opens the scanner.
        FromStart.click(received, received.getString(R.string.service_haven_done));
        Activity scanner = FromStart.follow(received);
        // the camera (a device) hands its frame of the buyer's code to the scanner
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        Camera.PreviewCallback preview = ReflectionHelpers.getField(scanner, "previewCallback");
        // Calling the callback directly hands the scanner one frame of the customer's code, as the
        // camera would, and the scanner opens the verification screen.
        preview.onPreviewFrame(frameOf(code, size.width, size.height), camera);
        Activity scanned = FromStart.follow(scanner);
        FromStart.click(scanned, "确认验证");
        FromStart.waitForText(scanned, scanned.getString(R.string.service_qr_success));
        FromStart.click(scanned, scanned.getString(R.string.i_know));
        FromStart.back(FromStart.back(scanned));
        // After verification the received order's state moves from 待服务 to 待评价.
        FromStart.waitForText(received, "待评价");
        FromStart.signOut(provider);

        Activity customer = FromStart.signInAsGuest(server, provider, "13900000002");
        Activity mine = orders(customer, "我的订单");
        FromStart.waitForText(mine, "擦窗");
        FromStart.click(mine, mine.getString(R.string.service_evaluate));
        Activity review = FromStart.follow(mine);
        FromStart.type(review, R.id.comment_text, "擦得很干净");
        // All three rating bars are set to 5 directly, before the review is submitted.
        for (int id : new int[] {R.id.rb_lae_major, R.id.rb_lae_on_time, R.id.rb_lae_commucation}) {
            ((RatingBar) review.findViewById(id)).setRating(5);
        }
        FromStart.click(review, "提交");
        FromStart.back(review);
        // the service's page lists the review under 评价, whose list offers 联系 and 购买
        Activity reviewed = serviceFromCategory(customer, R.id.fl_isa_image2);
        FromStart.click(reviewed, "评价");
        Activity reviews = FromStart.follow(reviewed);
        FromStart.waitForText(reviews, "擦得很干净");
        assertTrue(FromStart.shown(reviews, "联系"));
        FromStart.click(reviews, "购买");
        // From the reviews list, 购买 opens the order confirm screen, the same one the service
        // page's 购买 opens.
        assertTrue(FromStart.follow(reviews) instanceof ServiceOrderConfirmActivity);
        FromStart.click(reviews, "返回");
        FromStart.back(reviews);
        FromStart.signOut(customer);

        provider = FromStart.signInAsGuest(server, customer, "13900000001");
        Activity centre = FromStart.follow(FromStart.openFunction(provider, "我的服务"));
        // The provider's avatar in 我的服务 opens their info page, which shows the latest review and
        // its commenter's name.
        FromStart.click(centre, R.id.riv_flpc_avatar);
        Activity info = FromStart.follow(centre);
        FromStart.waitForText(info, "擦得很干净");
        assertEquals("王五", text(info, R.id.tv_lasppi_service_commenter_name));
    }

    @Test
    public void aPricedOrderIsToldPaymentIsNotAvailableAndIsCancelledAndTheNextStartsAtTheChosenAddress() throws Exception {
        Activity main = FromStart.signUpAsGuest(server, aProviderPublishesTwoServices(), "13900000003", "赵六");
        // image1 is the priced service; its first confirm adds the shared address, so the screen
        // shows that address's contact.
        Activity confirm = confirm(serviceFromCategory(main, R.id.fl_isa_image1), true);
        FromStart.waitForText(confirm, "王五");
        // a second address, for the office, chosen as the default in the manager
        FromStart.click(confirm, R.id.ll_addr_info);
        Activity manager = FromStart.follow(confirm);
        FromStart.waitForText(manager, "王五");
        // The manage button is tapped twice; the screen followed after the second tap is the
        // new-address form.
        FromStart.click(manager, R.id.tv_manage_btn);
        FromStart.click(manager, R.id.tv_manage_btn);
        Activity office = FromStart.follow(manager);
        fillAddress(office, "学院路50号", "赵六公司", "13900000004");
        FromStart.click(office, "保存");
        FromStart.back(office);
        FromStart.waitForText(manager, "赵六公司");
        View officeRow = row(manager, "赵六公司");
        FromStart.click(manager, officeRow, R.id.cb_default);
        // The row is looked up afresh on each check instead of reusing officeRow, so the wait sees
        // the row as the list now draws it.
        Screens.waitFor(() -> row(manager, "赵六公司").findViewById(R.id.tv_default_tag).isShown());
        FromStart.click(manager, "返回");
        // Leaving manage mode brings back the choosing mode, shown by 选择, where tapping a row
        // picks that address for the order.
        FromStart.waitForText(manager, "选择");
        FromStart.click(manager, "赵六公司");
        FromStart.click(manager, "返回");
        FromStart.back(manager);
        FromStart.waitForText(confirm, "赵六公司");

        // the priced service goes to payment, which can't be had: the screen says so
        FromStart.click(confirm, "确定");
        Activity pay = FromStart.follow(confirm);
        FromStart.waitForText(pay, "支付宝");
        // The amount is shown with two decimals and a leading space: the price typed as 80 reads
        // ¥80.00.
        FromStart.waitForText(pay, " ¥80.00");
        FromStart.click(pay, "确认");
        // The toast is waited for because the payment step's answer comes asynchronously.
        Screens.waitFor(() -> "在线支付暂不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));

        Activity mine = orders(main, "我的订单");
        FromStart.waitForText(mine, "待付款");
        FromStart.click(mine, R.id.bt_isol_cancle);
        // The cancel button opens a confirm dialog whose delete view confirms it; the order then
        // reads 用户取消.
        FromStart.click(mine, ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.delete);
        FromStart.waitForText(mine, "用户取消");

        // the next order starts at the chosen default
        Activity next = confirm(serviceFromCategory(main, R.id.fl_isa_image1), false);
        FromStart.waitForText(next, "赵六公司");
    }

    /** The manager's row of the address whose contact has the name. */
    private static View row(Activity manager, String name) {
        // Climbs from the text view to the nearest ancestor holding a default checkbox; the name
        // must be shown inside such a row.
        View view = FromStart.find(manager, name);
        while (view.findViewById(R.id.cb_default) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The service place's map, opened from the provider's first service on a phone with location off. */
    private static Activity mapWithLocationOff(Activity main) throws Exception {
        // Location is switched off before the map opens, so the map sees it off when it starts and
        // offers the settings.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(false);
        Activity home = serviceHome(main);
        FromStart.click(home, "发布服务");
        Activity edit = FromStart.follow(home);
        // On a new provider account the first publication opens the profile form, so its location
        // row is tapped without first-time checks.
        FromStart.click(edit, R.id.rl_flpe_service_location);
        Activity place = FromStart.follow(edit);
        FromStart.click(place, "位置");
        return FromStart.follow(place);
    }

    @Test
    public void theMapOffersTheLocationSettingsWhileLocationIsOffUntilToldNotToRemind() throws Exception {
        Activity main = FromStart.signUp(server, "13900000001", "李师傅");
        Activity map = mapWithLocationOff(main);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertNotNull(FromStart.find(offer.getWindow().getDecorView(), "请在系统设置中开启GPS定位"));
        assertNotNull(FromStart.find(offer.getWindow().getDecorView(), "去开启"));
        FromStart.click(map, offer.getWindow().getDecorView(), "不再提醒");
        FromStart.click(map, offer.getWindow().getDecorView(), "取消");
        assertFalse(offer.isShowing());
        mapWithLocationOff(main);
        // Opening the map again shows no new dialog: the latest dialog is still the one dismissed,
        // because 不再提醒 was chosen.
        assertTrue(offer == ShadowDialog.getLatestDialog());
    }

    @Test
    public void theProviderSuspendsAPublishedService() throws Exception {
        Activity main = FromStart.signUp(server, "13900000001", "李师傅");
        publish(main, "擦窗", "0", true);
        Activity centre = FromStart.follow(FromStart.openFunction(main, "我的服务"));
        // the entry takes taps once the provider's account has loaded
        Screens.waitFor(() -> centre.findViewById(R.id.tv_flpc_products).hasOnClickListeners());
        FromStart.click(centre, "我发布的服务");
        Activity services = FromStart.follow(centre);
        FromStart.click(services, "暂停服务");
        FromStart.waitForText(services, "继续服务");
        assertEquals("已停止该服务", ShadowToast.getTextOfLatestToast());
        // back on 我的服务, under its title, its 返回 leaves it
        services.onBackPressed();
        FromStart.back(services);
        FromStart.waitForText(centre, "我的服务");
        FromStart.click(centre, "返回");
        assertTrue(centre.isFinishing());
    }
}
