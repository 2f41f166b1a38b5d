/*
 * Walks from the app's start to various screens by clicks only, through the FromStart helpers,
 * against the server that StandIn.start() returns for each test. A test signs up, signs in or
 * stays a guest, opens screens from the menu, the headlines or the user centre, and checks the
 * class of each followed activity and what it shows. For web screens, webView finds the WebView in
 * a window, page fetches the URL it last loaded, and readAndClose checks its height before
 * clicking out. headlinePictures checks the news column's headline pictures by recording how each
 * one is drawn.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.article.HotArticlesActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreActivity;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouMainActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetActivity;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipScoreMallActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs' ways in, from the app's start by clicks only, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartWalkTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        // The application is fetched before the server is started and before any screen opens.
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    /** The page that the screen's browser loaded, as the stand-in serves it. */
    private static String page(Activity browser) throws Exception {
        WebView web = webView(browser.getWindow().getDecorView());
        // Robolectric's shadow records the URL the WebView last loaded without rendering it, so
        // the page is fetched again here with URL.openStream.
        String url = shadowOf(web).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body makes next() throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * The page is given a height on the screen (the host's web view takes no frame of its own,
     * so its measured height is read), and the header's word closes it.
     */
    private static void readAndClose(Activity browser, String word) throws Exception {
        assertTrue(webView(browser.getWindow().getDecorView()).getMeasuredHeight() > 0);
        FromStart.click(browser, word);
        FromStart.back(browser);
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null if none; the
     * instanceof check in the loop condition stops at leaf views.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aGuestsLoginShowsTheWeixinButtonWhichLeadsToTheAbsentWeixinApp() throws Exception {
        Activity splash = FromStart.splash();
        // The login click waits until the model's vendor list is no longer null.
        Screens.waitFor(() -> ZhiyueApplication.getInstance().getModel().getVendors() != null);
        FromStart.click(splash, "登录");
        Activity login = FromStart.follow(splash);
        ViewGroup sns = (ViewGroup) login.findViewById(R.id.ll_lpil_sns_login_root);
        assertTrue(sns.isShown() && sns.getChildCount() > 0);
        // The click targets image_sns_login inside the first child of the sns row; with no Weixin
        // app on the device the screen answers with the "未安装微信" toast.
        FromStart.click(login, sns.getChildAt(0), R.id.image_sns_login);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewUserOpensTheColumnsFromTheMenuAndTheHeadlines() throws Exception {
        Activity main = FromStart.signUp(server, "13900001111", "小明");
        assertTrue(main instanceof MainFrameActivity);

        // Each openMenu starts a screen that follow then returns; waitForText confirms the
        // server's data reached it, not just that it opened.
        FromStart.openMenu(main, "抢楼");
        Activity grab = FromStart.follow(main);
        assertTrue(grab instanceof GrabActivity);
        FromStart.waitForText(grab, "邻里抢楼：周末红包");

        FromStart.openMenu(main, "话题");
        Activity topics = FromStart.follow(main);
        assertTrue(topics instanceof TopicMainActivity);
        FromStart.waitForText(topics, "#晒晒我家的早餐#");

        FromStart.openMenu(main, "交友");
        assertTrue(FromStart.follow(main) instanceof JiaoYouMainActivity);
        FromStart.openMenu(main, "搜索");
        assertTrue(FromStart.follow(main) instanceof SearchResultActivity);
        FromStart.openMenu(main, "商业街");
        assertTrue(FromStart.follow(main) instanceof StreetActivity);
        FromStart.openMenu(main, "社区");
        Activity web = FromStart.follow(main);
        assertTrue(web instanceof InternalBrowser);
        assertTrue(page(web).contains("<h1>社区</h1>"));
        readAndClose(web, "返回");

        // There is no follow here: the 二手市场 column is checked on main itself.
        FromStart.openMenu(main, "二手市场");
        FromStart.waitForText(main, "二手市场");

        FromStart.openMenu(main, "本地资讯");
        // headlinePictures runs before the headlines are opened, while the news column is showing.
        headlinePictures(main);
        assertTrue(FromStart.openHeadline(main, "24小时热门") instanceof HotArticlesActivity);
        assertTrue(FromStart.openHeadline(main, "服务网点") instanceof SpCatsActivity);
        assertTrue(FromStart.openHeadline(main, "全部商家") instanceof StreetActivity);
    }

    /**
     * The news column's headlines each show their picture (the stand-in's 2:1 art) as high as the headline, not the loading or error art,
     * drawn across the page, from its left edge to its right, cut as a rectangle with round corners.
     */
    static void headlinePictures(final Activity main) throws Exception {
        // The lambda is retried by waitFor. It fails while any page's drawable is not a
        // GlideBitmapDrawable or has an intrinsic height other than the pager's, and it requires a
        // shown pager with at least one page, so an empty or missing pager never passes.
        Screens.waitFor(() -> {
            ViewGroup pager = (ViewGroup) main.findViewById(R.id.headline_pager);
            for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
                Drawable picture = ((ImageView) pager.getChildAt(i).findViewById(R.id.img)).getDrawable();
                if (!(picture instanceof GlideBitmapDrawable) || picture.getIntrinsicHeight() != pager.getHeight()) {
                    return false;
                }
            }
            return pager != null && pager.isShown() && pager.getChildCount() > 0;
        });
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.headline_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            ImageView img = (ImageView) page.findViewById(R.id.img);
            // A one-element array, so the anonymous Canvas below can store the clip path it sees.
            final Path[] clip = new Path[1];
            final Matrix matrix = new Matrix();
            final RectF drawn = new RectF();
            // Draws into a throwaway bitmap the view's size through a Canvas that records the last
            // clip path, the product of all concat matrices and the destination of the bitmap draw
            // mapped through that product, which gives the picture's rectangle in the view's own
            // coordinates.
            img.draw(new Canvas(Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public boolean clipPath(Path path) {
                    // The path is copied, since the caller may reuse or change the one it passed.
                    clip[0] = new Path(path);
                    return super.clipPath(path);
                }

                @Override
                public void concat(Matrix m) {
                    // preConcat puts each new matrix on the inside, as Canvas.concat composes, so
                    // the matrix concatenated last acts on points first.
                    matrix.preConcat(m);
                    super.concat(m);
                }

                @Override
                public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                    // Only this Rect/Rect drawBitmap overload is recorded; a draw through any
                    // other overload leaves drawn empty and fails the assertion below.
                    drawn.set(dst);
                    matrix.mapRect(drawn);
                    super.drawBitmap(bitmap, src, dst, paint);
                }
            });
            // The expected rectangle spans the page's width and the pager's height; a page 720
            // wide in a pager 360 high gives (0, 0, 720, 360), which both the drawn picture and
            // the clip's bounds must equal.
            RectF across = new RectF(0, 0, page.getWidth(), pager.getHeight());
            assertEquals("the picture drawn from the page's left edge to its right", across, drawn);
            RectF shape = new RectF();
            // clip[0] is set only if clipPath was called during the draw; computeBounds with exact
            // true takes the bounds from the path's actual outline.
            clip[0].computeBounds(shape, true);
            assertEquals("cut as a rectangle across the page, not a disc", across, shape);
            // isRect is false for any shape other than a plain rectangle, so with bounds equal to
            // the whole page this leaves a rectangle with rounded corners.
            assertFalse("round corners", clip[0].isRect(null));
        }
    }

    @Test
    public void theAdminReachesOrdersWalletScoreMallComplaintAndTheUpdateCheck() throws Exception {
        // The seed's admin account, which the later screens need.
        Activity main = FromStart.signIn("13800000000", "admin123");
        assertTrue(main instanceof MainFrameActivity);

        Activity centre = FromStart.openFunction(main, "我的订单");
        assertTrue(FromStart.follow(centre) instanceof OrderPlacedListActivity);
        // The click is scoped to vip_me_grid so the word is searched within that grid only.
        FromStart.click(centre, centre.findViewById(R.id.vip_me_grid), "我的钱包");
        assertTrue(FromStart.follow(centre) instanceof MyWalletActivity);
        FromStart.click(centre, R.id.btn_user_score);
        Activity score = FromStart.follow(centre);
        assertTrue(score instanceof VipScoreMallActivity);
        // ll_mall gets its click listener only after the score screen loads, and a click before
        // that would open nothing.
        Screens.waitFor(() -> score.findViewById(R.id.ll_mall).hasOnClickListeners());
        FromStart.click(score, R.id.ll_mall);
        Activity mall = FromStart.follow(score);
        assertTrue(page(mall).contains("管理员：0积分"));
        readAndClose(mall, "关闭");
        FromStart.click(score, "我的兑换");
        assertTrue(page(FromStart.follow(score)).contains("<h1>我的兑换</h1>"));

        // openMenu with no column name only opens the menu, so btn_setting in it can be clicked.
        FromStart.openMenu(main);
        FromStart.click(main, R.id.btn_setting);
        Activity settings = FromStart.follow(main);
        FromStart.click(settings, "投诉");
        Activity complaint = FromStart.follow(settings);
        assertTrue(page(complaint).contains("<h1>投诉</h1>"));
        readAndClose(complaint, "返回");
        FromStart.click(settings, "检查更新");
        // The update check answers in a dialog, so the wait looks in the latest dialog's window
        // for the text and is retried until that dialog exists.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && FromStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已是最新版本") != null);
    }

    @Test
    public void theMorePageOpensTheShopsEditScreenAndTheReceivedOrders() throws Exception {
        Activity main = FromStart.signUp(server, "13900002222", "王老板");
        // A newly signed-up user reaches both shop screens from the More page.
        Activity more = FromStart.openMore(main);
        assertTrue(more instanceof MoreActivity);
        FromStart.click(more, "开店");
        assertTrue(FromStart.follow(more) instanceof OrderDetailEditActivity);
        FromStart.click(more, "收到的订单");
        assertTrue(FromStart.follow(more) instanceof OrderPlacedListActivity);
    }
}
