/*
 * Runs the coupon screens for customers and shop owners in Robolectric against a stubbed
 * ApiServer. Each test registers a JSON answer for a named call, starts a screen from a bare host
 * activity, builds the recorded intent into a live activity, then polls with waitUntil until a
 * background load shows up on a field or view. Assertions check what the screen shows, the
 * parameters of the last call the server received, and the next activity started or result set.
 * USER and COUPON are shared with CouponCustomerTest, and most tests derive variants of COUPON
 * with string replace.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.testing.ApiServer;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponScreensTest {

    /**
     * The user every test signs in as in setUp, so the coupon calls are made as this user.
     */
    static final String USER = "{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"anonymous\":0,\"expireSeconds\":-1}";

    /**
     * Coupon with total 10 and left 3, so screens that show the remaining count read 3 and, after
     * one take, 2; its id c1 and title 满50减5 are what the assertions look for.
     */
    static final String COUPON = "{\"result\":0,\"id\":\"c1\",\"title\":\"满50减5\",\"desc\":\"全场通用\","
            + "\"total\":10,\"left\":3,\"from\":\"2026-12-01\",\"to\":\"2099-12-31\","
            + "\"clientStartTime\":1000,\"clientEndTime\":4102444800000}";

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        SignedIn.user(USER);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Condition polled by waitUntil; an anonymous class implements it in each test.
     */
    interface Check {
        boolean done();
    }

    static void waitUntil(Check check) throws Exception {
        // Polls at most 100 times with a 50 ms sleep, about 5 seconds, idling the main looper each
        // round so posted callbacks run; it returns without failing when time runs out, so the
        // assertion after it reports the failure.
        for (int i = 0; i < 100 && !check.done(); i++) {
            Thread.sleep(50);
            // Background answers reach the screen through main-looper posts, which run only when
            // the looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent started(Activity host) {
        // Removes and returns the next intent the host started, so each call consumes one intent.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void myCouponsListsTheUnusedOnesOpensOneAndSwitchesToTheUsed() throws Exception {
        server.answer("getAllCoupons", "{\"next\":\"-1\",\"items\":[" + COUPON + "]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyCouponActivity.open(host);
        final MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, started(host)).setup().get();
        waitUntil(new Check() {
            public boolean done() {
                // The list's data count becomes nonzero only after getAllCoupons has been answered
                // and bound.
                return coupons.couponList.getDataCount() > 0;
            }
        });
        // The first load asks for status "0", the unused coupons.
        assertEquals("0", server.lastCall("getAllCoupons").params.get("status"));
        assertEquals(1, coupons.couponList.getDataCount());
        ListView list = ((LoadMoreListView) coupons.findViewById(R.id.list)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        View row = null;
        for (int i = 0; i < adapter.getCount() && row == null; i++) {
            View view = adapter.getView(i, null, list);
            if (view.findViewById(R.id.text_coupon_name) != null) {
                row = view;
            }
        }
        assertEquals("满50减5", ((TextView) row.findViewById(R.id.text_coupon_name)).getText().toString());
        assertEquals("2099-12-31", ((TextView) row.findViewById(R.id.text_coupon_valid_time_end)).getText().toString());

        // A down and an up at the same point form a tap delivered through the row's touch
        // handling, not performClick.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowActivity.IntentForResult qrcode = shadowOf(coupons).getNextStartedActivityForResult();
        assertEquals(CouponCustomerInfoQrcodeActivity.class.getName(), qrcode.intent.getComponent().getClassName());
        // The QR screen is started for result with request code 1.
        assertEquals(1, qrcode.requestCode);

        coupons.findViewById(R.id.type_used).performClick();
        waitUntil(new Check() {
            public boolean done() {
                // Switching tabs makes a second getAllCoupons call, so the wait counts calls
                // instead of rows, which may not change.
                return server.calls("getAllCoupons").size() == 2;
            }
        });
        // The used tab sets status 1 on the screen and sends "1" as the status parameter.
        assertEquals(1, coupons.status);
        assertEquals("1", server.lastCall("getAllCoupons").params.get("status"));
    }

    /**
     * Opens the customer's coupon detail for c1 and waits until its coupon has loaded, checking
     * that itemId c1 was asked for; both detail tests start from here.
     */
    private CouponCustomerDetailCheckActivity openDetail() throws Exception {
        server.answer("getCouponInfo", COUPON);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponCustomerDetailCheckActivity.start(host, "c1");
        final CouponCustomerDetailCheckActivity detail = Robolectric.buildActivity(CouponCustomerDetailCheckActivity.class, started(host)).setup().get();
        waitUntil(new Check() {
            public boolean done() {
                return detail.couponMeta != null;
            }
        });
        assertEquals("c1", server.lastCall("getCouponInfo").params.get("itemId"));
        return detail;
    }

    @Test
    public void theCouponDetailShowsTheCouponAndTakingItOpensItsCode() throws Exception {
        final CouponCustomerDetailCheckActivity detail = openDetail();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.body).getVisibility());
        // The remaining count comes from the answer's left field, 3.
        assertEquals("3", ((TextView) detail.findViewById(R.id.text_coupon_leave_count)).getText().toString());

        server.answer("getCouponForCustomer", "{\"result\":0,\"id\":\"c1\",\"num\":\"8888\",\"title\":\"满50减5\"}");
        detail.findViewById(R.id.btn_take_coupon).performClick();
        waitUntil(new Check() {
            public boolean done() {
                // takenCouponMeta is set only once the server accepts the take.
                return detail.takenCouponMeta != null;
            }
        });
        assertTrue(server.lastCall("getCouponForCustomer").params.containsValue("c1"));
        // A successful take lowers the shown remaining count by one, from 3 to 2.
        assertEquals("2", ((TextView) detail.findViewById(R.id.text_coupon_leave_count)).getText().toString());
        assertEquals(detail.getString(R.string.take_coupon_success), ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CouponCustomerInfoQrcodeActivity.class.getName(), intent.getComponent().getClassName());

        // The answer must be registered before the QR screen is built, since it fetches the coupon
        // by id during setup.
        server.answer("getCouponById", "{\"result\":0,\"id\":\"c1\",\"num\":\"8888\",\"title\":\"满50减5\"}");
        CouponCustomerInfoQrcodeActivity qrcode = Robolectric.buildActivity(CouponCustomerInfoQrcodeActivity.class, intent).setup().get();
        assertEquals("满50减5", ((TextView) qrcode.findViewById(R.id.text_coupon_name)).getText().toString());
        assertEquals("8888", ((TextView) qrcode.findViewById(R.id.text_coupon_code)).getText().toString());
        assertEquals(View.VISIBLE, qrcode.findViewById(R.id.text_coupon_status_unused).getVisibility());
    }

    @Test
    public void aCouponTheServerRefusesIsNotTaken() throws Exception {
        final CouponCustomerDetailCheckActivity detail = openDetail();
        // A nonzero result with a message is a refusal, and its message becomes the toast text the
        // wait looks for.
        server.answer("getCouponForCustomer", "{\"result\":1,\"message\":\"已经领完了\"}");
        detail.findViewById(R.id.btn_take_coupon).performClick();
        waitUntil(new Check() {
            public boolean done() {
                return "已经领完了".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("已经领完了", ShadowToast.getTextOfLatestToast());
        // After a refusal nothing is recorded as taken and the count stays at 3.
        assertNull(detail.takenCouponMeta);
        assertEquals("3", ((TextView) detail.findViewById(R.id.text_coupon_leave_count)).getText().toString());
    }

    /**
     * Parses the given JSON into a CouponItemMeta and opens the shop's verify screen on it,
     * passing 3 to launch.
     */
    private CouponManageDetailVerifyPreviewActivity openVerify(String couponJson) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponManageDetailVerifyPreviewActivity.launch(host,
                JsonMappers.getMapper().readValue(couponJson, CouponItemMeta.class), 3);
        return Robolectric.buildActivity(CouponManageDetailVerifyPreviewActivity.class, started(host)).setup().get();
    }

    @Test
    public void theShopVerifiesAScannedCouponAndSeesTheResult() throws Exception {
        server.answer("verifyCoupon", "{\"result\":0,\"status\":1}");
        final CouponManageDetailVerifyPreviewActivity verify = openVerify(
                COUPON.replace("\"id\":\"c1\"", "\"id\":\"c1\",\"num\":\"8888\",\"qr\":\"q-8888\""));
        assertEquals("8888", ((TextView) verify.findViewById(R.id.text_coupon_num)).getText().toString());
        assertEquals("满50减5", ((TextView) verify.findViewById(R.id.text_coupon_name)).getText().toString());

        verify.findViewById(R.id.lay_verify_coupon_confirm).performClick();
        waitUntil(new Check() {
            public boolean done() {
                return shadowOf(verify).peekNextStartedActivity() != null;
            }
        });
        assertTrue(server.lastCall("verifyCoupon").params.containsValue("q-8888"));
        Intent result = shadowOf(verify).getNextStartedActivity();
        assertEquals(CouponManageDetailVerifiedResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives the qr value, not the num, as its couponNum extra.
        assertEquals("q-8888", result.getStringExtra("couponNum"));
        assertTrue(result.getBooleanExtra("isVerifiedSuccess", false));
    }

    @Test
    public void aUsedCouponCannotBeVerifiedAgain() throws Exception {
        // Adding status 1 marks the coupon as used, which hides the confirm button and shows the
        // used notice.
        CouponManageDetailVerifyPreviewActivity verify = openVerify(COUPON.replace("\"result\":0", "\"result\":0,\"status\":1"));
        assertEquals(View.GONE, verify.findViewById(R.id.lay_verify_coupon_confirm).getVisibility());
        assertEquals(View.VISIBLE, verify.findViewById(R.id.text_notice_used).getVisibility());
    }

    @Test
    public void theShopsCouponListShowsItsCouponsTheInvalidOnesAndTheCreateForm() throws Exception {
        server.answer("getCouponList", "{\"next\":\"-1\",\"items\":[" + COUPON + "]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShopCouponListActivity.launch(host, "s1", 0, true);
        final ShopCouponListActivity shop = Robolectric.buildActivity(ShopCouponListActivity.class, started(host)).setup().get();
        final ListView list = (ListView) shop.findViewById(R.id.list_coupon);
        waitUntil(new Check() {
            public boolean done() {
                // The list holds a create row, the coupon and an invalid-coupons link, so more
                // than two rows means the coupon has loaded.
                return list.getAdapter() != null && list.getAdapter().getCount() > 2;
            }
        });
        assertTrue(server.lastCall("getCouponList").params.containsValue("s1"));
        // Index 0 is the create form row, so the coupon is at index 1 and the invalid link is
        // last.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("满50减5", ((TextView) row.findViewById(R.id.text_coupon_name)).getText().toString());

        list.getAdapter().getView(0, null, list).findViewById(R.id.lay_create_coupon).performClick();
        Intent create = shadowOf(shop).getNextStartedActivity();
        assertEquals(CouponDetailEditActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("s1", create.getStringExtra("shopItemId"));

        // The invalid-coupons screen receives an empty list, which must hide its list and show the
        // empty view.
        server.answer("getCouponList", "{\"next\":\"-1\",\"items\":[]}");
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.lay_check_invalid_coupon).performClick();
        final ShopCouponListForInvalidActivity invalid = Robolectric.buildActivity(ShopCouponListForInvalidActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        waitUntil(new Check() {
            public boolean done() {
                return invalid.findViewById(R.id.list).getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, invalid.findViewById(R.id.lay_coupon_created_empty).getVisibility());
        // The invalid screen's query carries a parameter value "1", which the first list call did
        // not have.
        assertTrue(server.lastCall("getCouponList").params.containsValue("1"));

        CouponDetailEditActivity edit = Robolectric.buildActivity(CouponDetailEditActivity.class, create).setup().get();
        edit.findViewById(R.id.btn_save).performClick();
        // Saving with an empty name shows the name-empty toast and starts nothing.
        assertEquals(edit.getString(R.string.coupon_name_empty_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void theShopOwnerOpensACouponToEditItOrSeeWhoTookIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the owner's check screen directly on the parsed shared coupon, so no server call
        // is needed to show it.
        CouponManageDetailCheckActivity.launch(host, "s1", JsonMappers.getMapper().readValue(COUPON, CouponItemMeta.class), true, 0);
        CouponManageDetailCheckActivity check = Robolectric.buildActivity(CouponManageDetailCheckActivity.class, started(host)).setup().get();
        assertEquals("满50减5", ((TextView) check.findViewById(R.id.text_coupon_name)).getText().toString());
        assertEquals("3", ((TextView) check.findViewById(R.id.text_coupon_leave_count)).getText().toString());

        check.findViewById(R.id.lay_edit_coupon).performClick();
        Intent edit = shadowOf(check).getNextStartedActivity();
        assertEquals(CouponDetailEditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("couponItemMeta").contains("满50减5"));

        server.answer("getCouponInfo", COUPON);
        // Both answers are registered before the click, since the takers screen loads the coupon
        // and its takers as soon as it is built.
        server.answer("getCouponUsers", "{\"next\":\"-1\",\"items\":[{\"id\":\"t1\",\"status\":1,\"picked\":5,\"used\":2,"
                + "\"user\":{\"userId\":\"7\",\"name\":\"李四\"}}]}");
        check.findViewById(R.id.view_coupon_taker).performClick();
        Intent takers = shadowOf(check).getNextStartedActivity();
        assertEquals("c1", takers.getStringExtra("ITEMID"));
        final CouponCustomerListActivity list = Robolectric.buildActivity(CouponCustomerListActivity.class, takers).setup().get();
        waitUntil(new Check() {
            public boolean done() {
                return list.memberAdapter.getDataCount() > 0;
            }
        });
        // The header shows picked 5 as a count of taken coupons and used 2 as the used count.
        assertEquals("已领取5张", ((TextView) list.headerView.findViewById(R.id.text_take_count)).getText().toString());
        assertEquals("2", ((TextView) list.headerView.findViewById(R.id.text_use_count)).getText().toString());
    }

    @Test
    public void aTakenCouponShowsItsDetailAndIsDeletedAfterConfirming() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponCustomerInfoQrcodeActivity.launch(host, JsonMappers.getMapper().readValue(
                "{\"id\":\"c1\",\"num\":\"8888\",\"title\":\"满50减5\",\"status\":0}", CouponItemMeta.class), false, 1);
        final CouponCustomerInfoQrcodeActivity qrcode = Robolectric.buildActivity(CouponCustomerInfoQrcodeActivity.class, started(host)).setup().get();

        qrcode.findViewById(R.id.lay_coupon_name).performClick();
        Intent info = shadowOf(qrcode).getNextStartedActivity();
        CouponCustomerDetailInfoActivity detail = Robolectric.buildActivity(CouponCustomerDetailInfoActivity.class, info).setup().get();
        assertEquals("满50减5", ((TextView) detail.findViewById(R.id.text_coupon_name)).getText().toString());
        assertEquals("8888", ((TextView) detail.findViewById(R.id.text_coupon_code)).getText().toString());

        server.answer("removeCouponForCustomer", "{\"result\":0,\"id\":\"c1\"}");
        qrcode.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        waitUntil(new Check() {
            public boolean done() {
                return qrcode.isFinishing();
            }
        });
        // Deleting sends the coupon's num 8888 as couponId, while the result intent carries its id
        // c1.
        assertEquals("8888", server.lastCall("removeCouponForCustomer").params.get("couponId"));
        assertEquals(Activity.RESULT_OK, shadowOf(qrcode).getResultCode());
        assertEquals("c1", shadowOf(qrcode).getResultIntent().getStringExtra("couponItemId"));
    }

    @Test
    public void aPhotoTakenForTheCouponIsNotAttachedAgainWhenTheAlbumAddsAnother() throws Exception {
        // With the camera permission already granted, the camera option starts an activity at once
        // instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponDetailEditActivity.launch(host, "s1", null, 0);
        CouponDetailEditActivity edit = Robolectric.buildActivity(CouponDetailEditActivity.class, started(host)).setup().get();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();

        edit.findViewById(R.id.btn_add_img).performClick();
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.names_list)).getChildAt(0)
                .findViewById(R.id.action_name).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        // The camera's result is handed back as the path of a new file in the cache directory, and
        // the edit screen adds it as its one photo.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", File.createTempFile("taken", ".jpg", dir).getPath()));

        // the album opens with the photo chosen and hands back its whole choice
        edit.findViewById(R.id.btn_add_img).performClick();
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.names_list)).getChildAt(1)
                .findViewById(R.id.action_name).performClick();
        ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        // The chosen images travel through ZhiyueBundle under the long key in the image extra;
        // copying them into a new list keeps the added entry out of the list the bundle holds.
        List<ImageDraftImpl> chosen = new ArrayList<ImageDraftImpl>(
                (List<ImageDraftImpl>) ZhiyueBundle.getInstance().peek(album.intent.getLongExtra("image", 0)));
        // The album opens with the one camera photo already chosen.
        assertEquals(1, chosen.size());
        chosen.add(new ImageDraftImpl(File.createTempFile("picked", ".jpg", dir).getPath(), 0, true, 0, 0));
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putExtra("image", ZhiyueBundle.getInstance().put(chosen)));

        // The controller's images equal the album's whole choice, so the camera photo appears
        // once, not a second time next to it.
        assertEquals(chosen, edit.imageDraftController.getImageInfos());
        // The holder ends with two children, matching the two images.
        assertEquals(2, ((LinearLayout) edit.findViewById(R.id.post_img_holder)).getChildCount());
    }
}
