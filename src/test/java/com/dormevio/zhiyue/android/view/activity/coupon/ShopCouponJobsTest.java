/*
 * Drives the coupon flow end to end through the app's screens with Robolectric. A shop owner makes
 * a product and a coupon, and a customer finds the coupon and takes it. The owner then scans the
 * customer's QR code and confirms it, and a second confirmation is refused. setUp and tearDown
 * start and stop the server through StandIn for every test, so the owner, customer and coupons all
 * live within one test method. The second test skips the screens up to the save: it opens the
 * coupon preview directly and then queries the clip through clipCoupons.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.order.ShopJobsTest;
import com.dormevio.zhiyue.android.view.activity.qrscan.QrScanTest;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.CouponRequest;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop's coupon, from the app's start by clicks: made by the shop, taken by a customer, and
 * verified by the shop once, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCouponJobsTest {

    /**
     * Started in setUp and stopped in tearDown; the flows sign in and out against it, so its data
     * lasts for a whole test method.
     */
    Server server;
    /**
     * Base activity from Screens.host(); only the second test uses it, to launch the coupon
     * preview and to set up the shop.
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = StandIn.start();
        // a fresh process: no scanner left running by an earlier test's screen, finished but not destroyed
        ReflectionHelpers.setStaticField(com.dormevio.zhiyue.android.view.activity.qrscan.QrScanActivity.class, "sRunning", false);
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this even after a failed assertion, so a failing test does not leave its
        // server running into the next one.
        StandIn.stop(server);
    }

    /** The coupons of the clip, of the tag when one is given, as the clip's coupon page loads them. */
    CouponClipMetas clipCoupons(String clipId, String tag) throws Exception {
        // A one-slot array lets the anonymous callback hand back its result, because a captured
        // local must be effectively final; it stays null until handle stores a result.
        final CouponClipMetas[] found = new CouponClipMetas[1];
        // handle ignores the exception and the count, so a load that fails with a null result
        // leaves found[0] null.
        new CouponRequest(ZhiyueApplication.getInstance().getModel()).load(clipId, tag, true, true,
                new AsyncQueryTask.QueryCallback<CouponClipMetas>() {
                    public void onBegin() {
                    }

                    public void handle(Exception e, CouponClipMetas result, int count) {
                        found[0] = result;
                    }
                });
        // Blocks until handle has stored a non-null result; a load that reports only an error
        // never meets this condition.
        Screens.waitFor(() -> found[0] != null);
        return found[0];
    }

    @Test
    public void aShopsCouponIsTakenShownAmongTheCustomersCouponsAndVerifiedOnce() throws Exception {
        // Builds the owner's shop from the app's start and gives it one product, 豆浆, which the
        // customer later reaches through the merchant list.
        Activity main = ShopJobsTest.setUpShopFromStart(server, "优惠券");
        Activity shop = ShopJobsTest.openMyShop(main);
        FromStart.click(shop, "商品管理");
        Activity products = FromStart.follow(shop);
        ShopJobsTest.saveProduct(ShopJobsTest.newProduct(products), "豆浆", "2.5", "9");

        // the shop's 优惠券管理 makes a coupon, its image picked from the album
        FromStart.click(shop, "优惠券管理");
        Activity coupons = FromStart.follow(shop);
        FromStart.click(coupons, "创建优惠券");
        Activity edit = FromStart.follow(coupons);
        FromStart.type(edit, R.id.text_coupon_name, "满十减二");
        FromStart.type(edit, R.id.text_coupon_memo, "到店出示");
        FromStart.type(edit, R.id.text_coupon_limit_count, "5");
        ShopJobsTest.pickPhoto(edit, R.id.btn_add_img, "coupon");
        FromStart.click(edit, "保存");
        // Leaving the edit screen lands on the coupon list, where the toast and the new row are
        // then checked.
        FromStart.back(edit);
        assertEquals("优惠券创建成功", ShadowToast.getTextOfLatestToast());
        // The new row is found by the 剩余 text it shows; its total count must equal the 5 typed as
        // the limit.
        View made = FromStart.row((ListView) coupons.findViewById(R.id.list_coupon), "剩余");
        assertTrue(((TextView) made.findViewById(R.id.text_coupon_name)).getText().toString().startsWith("满十减二"));
        assertEquals("5", ((TextView) made.findViewById(R.id.text_coupon_all_count)).getText().toString());
        FromStart.click(coupons, "返回");
        FromStart.back(coupons);

        // a customer finds it from the product's shop, and its detail pages its image
        FromStart.signOut(main);
        // From here on main is the guest customer's main screen, replacing the one that was signed
        // out of.
        main = FromStart.signUpAsGuest(server, main, ShopJobsTest.CUSTOMER, "李四");

        // the shop's column, the menu's 优惠券, lists it under its shop's name and opens it
        FromStart.openMenu(main, "优惠券");
        // Waiting for the shop's name first makes sure the column's list has loaded before the
        // coupon title is clicked.
        FromStart.waitForText(main, "早点铺");
        FromStart.click(main, "满十减二");
        Activity inColumn = FromStart.follow(main);
        FromStart.waitForText(inColumn, "到店出示");
        // Both onBackPressed and FromStart.back are taken to close the coupon detail before the
        // menu switches columns.
        inColumn.onBackPressed();
        FromStart.back(inColumn);

        FromStart.openMenu(main, "本地资讯");
        Activity street = FromStart.openHeadline(main, "全部商家");
        FromStart.click(street, "豆浆");
        final Activity product = FromStart.follow(street);
        // 进入店铺 is clicked only after lay_shop has a click listener; a click before that would not
        // open the shop.
        Screens.waitFor(() -> product.findViewById(R.id.lay_shop).hasOnClickListeners());
        FromStart.click(product, "进入店铺");
        Activity shopPage = FromStart.follow(product);
        FromStart.click(shopPage, "收藏");
        // The label 1张优惠券 counts the shop's coupons, so the list holds exactly the coupon made
        // above.
        FromStart.click(shopPage, "1张优惠券");
        Activity list = FromStart.follow(shopPage);
        FromStart.click(list, "满十减二");
        final Activity detail = FromStart.follow(list);
        FromStart.waitForText(detail, "到店出示");
        assertTrue(detail.findViewById(R.id.images_root).findViewById(R.id.img).isShown());
        // Screens.picture must give a non-null picture, which shows the album image was actually
        // loaded into the view, not only that the view is visible.
        Screens.waitFor("the coupon's picture", () -> Screens.picture((ImageView) detail.findViewById(R.id.images_root).findViewById(R.id.img)) != null);

        // taken: its code shows, and it is among the customer's own (我的钱包's 我的优惠券)
        Screens.waitFor(() -> detail.findViewById(R.id.btn_take_coupon).hasOnClickListeners());
        // 领取 is clicked only after the wait above has seen btn_take_coupon get its listener.
        FromStart.click(detail, "领取");
        final Activity taken = FromStart.follow(detail);
        final ImageView qrcode = (ImageView) taken.findViewById(R.id.qrcode);
        // The code counts as ready only when the view is shown and holds a BitmapDrawable; the
        // cast on the next line depends on this check.
        Screens.waitFor(() -> qrcode.isShown() && qrcode.getDrawable() instanceof BitmapDrawable);
        // This bitmap is kept and later shown to the owner's scanner, so the code the customer
        // took is the same one that gets verified.
        Bitmap code = ((BitmapDrawable) qrcode.getDrawable()).getBitmap();
        // the shop kept (收藏) from its page is under 我的收藏's 商品, whose 拨打 calls it
        Activity centre = FromStart.openUserCentre(main);
        FromStart.click(centre, "我的收藏");
        Activity liked = FromStart.follow(centre);
        FromStart.click(liked, "商品");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); liked.findViewById(R.id.viewpager).computeScroll(); // workaround (FromStart): a pager's smooth scroll ends only when drawn, which Robolectric never does
        FromStart.click(liked, "拨打");
        // The first 拨打 opens a confirmation dialog, and the second click targets the 拨打 button
        // inside that dialog's decor view.
        FromStart.click(liked, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打");
        // The dial intent's data must be tel: followed by ShopJobsTest.OWNER, the same number the
        // owner later signs in with.
        assertEquals("tel:" + ShopJobsTest.OWNER, shadowOf(liked).getNextStartedActivity().getData().toString());
        FromStart.waitForText(liked, "已拨打1次");
        liked.onBackPressed();
        FromStart.back(liked);
        centre = FromStart.openFunction(main, "我的钱包");
        final Activity wallet = FromStart.follow(centre);
        Screens.waitFor(() -> wallet.findViewById(R.id.fl_amw_welfare).hasOnClickListeners());
        FromStart.click(wallet, "我的优惠券");
        Activity mine = FromStart.follow(wallet);
        FromStart.waitForText(mine, "我领取的优惠券");
        FromStart.waitForText(mine, "满十减二");

        // the shop scans the customer's code (扫一扫) and confirms it once; again it is refused
        FromStart.signOut(main);
        // Signs back in as OWNER, so the scan and the confirmation are made on the shop owner's
        // account.
        main = FromStart.signInAsGuest(server, main, ShopJobsTest.OWNER);
        Activity scan = FromStart.follow(FromStart.openFunction(main, "扫一扫"));
        // The customer's bitmap is given to the scanner screen, which then opens the verification
        // screen followed below.
        QrScanTest.showToCamera(scan, code);
        final Activity verify = FromStart.follow(scan);
        FromStart.waitForText(verify, "满十减二");
        // Waiting for 至 as well makes sure the coupon's date range is shown before confirming.
        FromStart.waitForText(verify, "至");
        FromStart.click(verify, "确认使用");
        Activity done = FromStart.follow(verify);
        assertTrue(FromStart.shown(done, "验证成功"));
        // Confirming again from the same verify screen must fail: a toast starting with 验证失败
        // appears, and no new screen is started.
        FromStart.click(verify, "确认使用");
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("验证失败"));
        assertEquals(null, shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void aClipListsItsShopsCouponsButNotUnderATagTheShopDoesNotCarry() throws Exception {
        StandIn.signIn(server, ShopJobsTest.OWNER, "王老板");
        // setUp's returned intent carries the shop's id under orderItemId, and the preview screen
        // is launched for that shop.
        String shopId = ShopJobsTest.setUpShop(host).getStringExtra("orderItemId");
        // Launches the preview directly with the coupon's fields, both counts at 5, an empty image
        // list and the current time in milliseconds as a string.
        CouponManageDetailPreviewActivity.launch(host, shopId, null, "满十减二", "到店出示", "2026-12-01", "2027-01-31",
                5, 5, new ArrayList<ImageDraftImpl>(), String.valueOf(System.currentTimeMillis()), 0);
        final CouponManageDetailPreviewActivity created = Screens.open(CouponManageDetailPreviewActivity.class,
                Screens.started(host));
        FromStart.click(created, "保存");
        // Saving finishes the preview; waiting for isFinishing makes the save complete before the
        // clip is queried.
        Screens.waitFor(() -> created.isFinishing());
        // Clip c1 with no tag must list the saved coupon first, checked by its title.
        assertEquals("满十减二", clipCoupons("c1", null).getItems().get(0).getTitle());
        // Under tag t9 the same clip gives no coupons, because the tag filter leaves this shop's
        // coupon out.
        assertEquals(0, clipCoupons("c1", "t9").size());
    }
}
