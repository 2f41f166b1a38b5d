package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.view.activity.order.ShopJobsTest;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.CouponRequest;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop's coupon, taken by a customer and verified by the shop once, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopCouponJobsTest {

    Server server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The owner scans the customer's code. The scanner itself needs its native decoder, which
     * can't be had here: the code goes to the server as the scanner sends it, and its answer
     * opens the verify screen as the scanner's callback does.
     */
    Activity scan(String code) throws Exception {
        final CouponItemMeta[] found = new CouponItemMeta[1];
        new CouponRequest(ZhiyueApplication.getInstance().getModel()).verifyCoupon(code,
                new CouponRequest.CouponItemLoadCallback() {
                    public void onBegin() {
                    }

                    public void onResult(Exception e, CouponItemMeta coupon) {
                        found[0] = coupon;
                    }
                });
        Screens.waitFor(() -> found[0] != null);
        assertEquals(0, found[0].getResult());
        CouponManageDetailVerifyPreviewActivity.launch(host, found[0], 3);
        return Screens.open(CouponManageDetailVerifyPreviewActivity.class, Screens.started(host));
    }

    /** The coupons of the clip, of the tag when one is given, as the clip's coupon page loads them. */
    CouponClipMetas clipCoupons(String clipId, String tag) throws Exception {
        final CouponClipMetas[] found = new CouponClipMetas[1];
        new CouponRequest(ZhiyueApplication.getInstance().getModel()).load(clipId, tag, true, true,
                new AsyncQueryTask.QueryCallback<CouponClipMetas>() {
                    public void onBegin() {
                    }

                    public void handle(Exception e, CouponClipMetas result, int count) {
                        found[0] = result;
                    }
                });
        Screens.waitFor(() -> found[0] != null);
        return found[0];
    }

    @Test
    public void aShopCouponIsTakenAndVerifiedOnceOnly() throws Exception {
        StandIn.signIn(server, ShopJobsTest.OWNER, "王老板");
        String shopId = ShopJobsTest.setUpShop(host).getStringExtra("orderItemId");
        CouponManageDetailPreviewActivity.launch(host, shopId, null, "满十减二", "到店出示", "2026-12-01", "2027-01-31",
                5, 5, new ArrayList<ImageDraftImpl>(), String.valueOf(System.currentTimeMillis()), 0);
        final CouponManageDetailPreviewActivity created = Screens.open(CouponManageDetailPreviewActivity.class,
                Screens.started(host));
        created.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(() -> created.isFinishing());
        // the shop's clip lists it, but not under a tag that the shop doesn't carry
        assertEquals("满十减二", clipCoupons("c1", null).getItems().get(0).getTitle());
        assertEquals(0, clipCoupons("c1", "t9").size());

        // the customer finds it among the shop's coupons and takes it: its code opens
        StandIn.signIn(server, ShopJobsTest.CUSTOMER, "李四");
        ShopCouponListForCustomerActivity.start(host, shopId);
        final ShopCouponListForCustomerActivity coupons = Screens.open(ShopCouponListForCustomerActivity.class,
                Screens.started(host));
        final ListView list = (ListView) coupons.findViewById(R.id.list);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // the list's first row is its line view; the coupon follows it
        list.getAdapter().getView(1, null, list).performClick();
        final CouponCustomerDetailCheckActivity detail = Screens.open(CouponCustomerDetailCheckActivity.class,
                shadowOf(coupons).getNextStartedActivity());
        final View take = detail.findViewById(R.id.btn_take_coupon);
        Screens.waitFor(() -> take.getVisibility() == View.VISIBLE && take.hasOnClickListeners());
        take.performClick();
        Screens.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent qrcode = shadowOf(detail).getNextStartedActivity();
        CouponItemMeta mine = JsonMappers.getMapper().readValue(qrcode.getStringExtra("couponItemMeta"), CouponItemMeta.class);
        assertEquals("满十减二", mine.getTitle());

        // it is among the customer's own unused coupons
        MyCouponActivity.open(host);
        final MyCouponActivity own = Screens.open(MyCouponActivity.class, Screens.started(host));
        Screens.waitFor(() -> own.couponList.getDataCount() > 0);
        assertEquals(1, own.couponList.getDataCount());
        assertEquals(mine.getNum(), own.couponList.getData().get(0).getNum());

        // the shop scans it and confirms it once
        ShopJobsTest.switchTo(ShopJobsTest.OWNER);
        final Activity verify = scan(mine.getQr());
        verify.findViewById(R.id.lay_verify_coupon_confirm).performClick();
        Screens.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(CouponManageDetailVerifiedResultActivity.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());

        // a second time it is refused: confirming again fails, and a new scan shows it used
        verify.findViewById(R.id.lay_verify_coupon_confirm).performClick();
        Screens.waitFor(() -> verify.findViewById(R.id.header_progress).getVisibility() != View.VISIBLE);
        assertEquals(null, shadowOf(verify).getNextStartedActivity());
        Activity again = scan(mine.getQr());
        assertEquals(View.VISIBLE, again.findViewById(R.id.text_notice_used).getVisibility());
        assertTrue(again.findViewById(R.id.lay_verify_coupon_confirm).getVisibility() != View.VISIBLE);
    }
}
