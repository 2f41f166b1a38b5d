/*
 * Covers the customer and shop coupon screens reached through launch or start helpers, with coupon
 * and user JSON borrowed from CouponScreensTest. setUp signs in that shared user against a fresh
 * ApiServer so that the screens make authenticated calls, and tearDown stops the server. Each test
 * starts a screen from a bare host, opens the intent the host recorded, and checks either the
 * views shown, the call sent, or the activity started in turn.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dormevio.zhiyue.android.view.activity.HomeScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponCustomerTest {

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        SignedIn.user(CouponScreensTest.USER);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aCustomerSeesTheShopsCouponsAndOpensOne() throws Exception {
        // One shared coupon, wrapped as a list with next -1 so that no further page is asked for.
        server.answer("getCouponList", "{\"next\":\"-1\",\"items\":[" + CouponScreensTest.COUPON + "]}");
        ShopCouponListForCustomerActivity.start(host, "s1");
        ShopCouponListForCustomerActivity coupons = Screens.open(ShopCouponListForCustomerActivity.class, Screens.started(host));
        ListView list = (ListView) coupons.findViewById(R.id.list);
        // With one coupon, a count above one means the adapter also holds other rows, which is why
        // the loop below searches for the coupon's row.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertTrue(server.lastCall("getCouponList").params.containsValue("s1"));
        View row = null;
        // Rows are rendered from the top until one contains a coupon name view; that row is the
        // coupon's.
        for (int i = 0; row == null; i++) {
            View view = list.getAdapter().getView(i, null, list);
            row = view.findViewById(R.id.text_coupon_name) != null ? view : null;
        }
        assertEquals("满50减5", ((TextView) row.findViewById(R.id.text_coupon_name)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(coupons).getNextStartedActivity();
        assertEquals(CouponCustomerDetailCheckActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the coupon as JSON text, so finding its quoted id shows the
        // right coupon was passed.
        assertTrue(detail.getStringExtra("couponItemMeta").contains("\"c1\""));
    }

    @Test
    public void theCouponPreviewShowsTheCouponAndCreatesItOnSave() throws Exception {
        // The created coupon is answered with the shared coupon retitled, so the reply matches the
        // title being saved.
        server.answer("createCoupon", CouponScreensTest.COUPON.replace("满50减5", "满100减10"));
        CouponManageDetailPreviewActivity.launch(host, "s1", "", "满100减10", "到店使用", "2026-12-01", "2099-12-31", 50, 50, null, "", 0);
        CouponManageDetailPreviewActivity preview = Screens.open(CouponManageDetailPreviewActivity.class, Screens.started(host));
        assertTrue(shows(preview.getWindow().getDecorView(), "满100减10"));
        preview.findViewById(R.id.btn_save).performClick();
        // Saving is asynchronous; the screen finishes only after the server answers.
        Screens.waitFor(() -> preview.isFinishing());
        ApiServer.Call call = server.lastCall("createCoupon");
        // The params map is the failure message, so a missing title or shop id shows what was sent
        // instead.
        assertTrue(call.params.toString(), call.params.containsValue("满100减10") && call.params.containsValue("s1"));
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
    }

    @Test
    public void aSharedCouponOpensItsShareScreenWhichNeedsWeChat() throws Exception {
        // The shared coupon JSON has a single closing brace, so this replace appends isShare, num
        // and status as extra fields of the same object.
        CouponItemMeta coupon = JsonMappers.getMapper().readValue(CouponScreensTest.COUPON.replace("}", ",\"isShare\":true,\"num\":\"8888\",\"status\":0}"), CouponItemMeta.class);
        CouponCustomerInfoQrcodeActivity.launch(host, coupon, false, 1);
        // With isShare true, launch starts its activity for result, and that intent is opened as
        // the share screen.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        CouponCustomerInfoShareActivity share = Screens.open(CouponCustomerInfoShareActivity.class, intent);
        assertEquals("满50减5", ((TextView) share.findViewById(R.id.tv_coupon_name)).getText().toString());
        assertTrue(((TextView) share.findViewById(R.id.tv_coupon_exp)).getText().toString().endsWith("2099-12-31"));
        share.findViewById(R.id.b_share_use).performClick();
        // The test environment has no WeChat installed, so sharing only shows the not-installed
        // toast.
        assertEquals(share.getString(R.string.login_weixin_not_install), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVerifiedCouponShowsSuccessAndAFailedOneItsReason() throws Exception {
        // A true result makes the success panel visible, and clicking it finishes the screen with
        // RESULT_OK.
        CouponManageDetailVerifiedResultActivity.launch(host, "q-8888", true, null, 1, 3);
        CouponManageDetailVerifiedResultActivity done = Screens.open(CouponManageDetailVerifiedResultActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent);
        assertEquals(View.VISIBLE, done.findViewById(R.id.lay_verified_success).getVisibility());
        done.findViewById(R.id.lay_verified_success).performClick();
        assertTrue(done.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());

        // With false and 2 in place of true and 1, the success panel is gone and the failure text
        // is the expiry message.
        CouponManageDetailVerifiedResultActivity.launch(host, "q-8888", false, null, 2, 3);
        CouponManageDetailVerifiedResultActivity failed = Screens.open(CouponManageDetailVerifiedResultActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent);
        assertEquals(View.GONE, failed.findViewById(R.id.lay_verified_success).getVisibility());
        assertEquals(failed.getString(R.string.coupon_verify_expire_fail),
                ((TextView) failed.findViewById(R.id.text_verified_failed)).getText().toString());
    }
}
