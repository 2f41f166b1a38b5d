/*
 * Robolectric tests that drive the app's second-hand market from sign-up, against a server started
 * before each test and stopped after it. The helpers write a JPEG into the cache, answer the album
 * request with it, fill the price dialog, scroll a list to click a row, and collect uncaught
 * throwables. The long test does several things in order. It posts a sale without a price and
 * reads the refusal notification, then posts the sale with a price, then posts a want. After that
 * it searches for the sale, marks it sold under 我的二手, and reopens both posts from the column. The
 * other two tests open a price dialog and require that no thread died while its box took focus.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The second-hand job against the server's stand-in, from the app's start: a sale and a want posted, found and marked sold. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandJobsTest {

    /**
     * Shared by each test: setUp assigns it and tearDown hands it back to StandIn.stop.
     */
    Server server;

    @Before
    public void setUp() throws Exception {
        // Asks Robolectric for the application before the server starts; the returned value is not
        // kept.
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    /**
     * Writes a 64x48 ARGB bitmap as a quality-90 JPEG under the given name in the app's cache
     * directory and returns that file. A second call with the same name, as the long test makes
     * for bike.jpg, writes over the first.
     */
    static File image(String name) throws Exception {
        File file = new File(ZhiyueApplication.getInstance().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Picks the image in the album that the grid's add cell opens, as the device's album hands it back. */
    static void addImage(Activity post, GridView grid, File image) throws Exception {
        // The add cell opens a dialog of choices, read back as the latest dialog.
        FromStart.click(post, grid, "添加图片");
        Dialog choices = ShadowDialog.getLatestDialog();
        FromStart.click(post, choices.getWindow().getDecorView(), "从相册中选");
        // Choosing the album starts an activity for a result; its intent is answered below instead
        // of a real album.
        ShadowActivity.IntentForResult album = shadowOf(post).getNextStartedActivityForResult();
        List<ImageDraftImpl> selected = new ArrayList<ImageDraftImpl>();
        // A single draft that points at the file's absolute path.
        selected.add(new ImageDraftImpl(image.getAbsolutePath(), 0, true, 0, 0));
        // The extra is not the list itself but what ZhiyueBundle's put returns for it.
        Intent result = new Intent().putExtra("image", ZhiyueBundle.getInstance().put(selected));
        // Delivers RESULT_OK with that intent to the post screen, as a returning album would.
        shadowOf(post).receiveResult(album.intent, Activity.RESULT_OK, result);
    }

    /** Types a price into the price row's dialog, whose box is a price wide and says what it takes, and confirms it. */
    static void price(Activity post, int row, String price) throws Exception {
        FromStart.click(post, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText box = (EditText) dialog.findViewById(R.id.price);
        // Waits for the laid-out box to be at least 100dp wide; at density 2.0 that means 200
        // pixels or more.
        Screens.waitFor(() -> box.getWidth() >= 100 * box.getResources().getDisplayMetrics().density);
        assertEquals("价格（元）", box.getHint().toString());
        box.setText(price);
        FromStart.click(post, dialog.getWindow().getDecorView(), "确定");
    }

    /**
     * Scrolls the column past its header (the strip of recent posts) and down its rows as a
     * person does, and clicks the row that shows the text.
     */
    static void clickRow(Activity main, ListView column, String text) throws Exception {
        // Position 0 is the header, so the scroll starts at 1.
        for (int position = 1; position < column.getCount(); position++) {
            column.setSelection(position);
            // Measures and lays out the list at its current size, so its children match the new
            // selection before they are read.
            column.measure(View.MeasureSpec.makeMeasureSpec(column.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(column.getHeight(), View.MeasureSpec.EXACTLY));
            column.layout(column.getLeft(), column.getTop(), column.getRight(), column.getBottom());
            // the last rows can't come to the top: each row shown below the header is looked at
            for (int i = 0; i < column.getChildCount(); i++) {
                View row = column.getChildAt(i);
                // The adapter position of child i is the first visible position plus i; the check
                // against 0 skips the header when it is still on screen.
                if (column.getFirstVisiblePosition() + i > 0 && FromStart.find(row, text) != null) {
                    FromStart.click(main, row, text);
                    return;
                }
            }
        }
        // Reached only when no row after the header shows the text at any scroll position.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Robolectric's shadow of this manager lists every notification the app has posted.
     */
    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aSaleAndAWantArePostedFoundBySearchAndTheSaleMarkedSold() throws Exception {
        // Signs up a new user with this phone and name and returns the main screen.
        Activity main = FromStart.signUp(server, "13900003333", "王五");
        FromStart.openMenu(main, "二手市场");
        FromStart.click(main, "发布");
        Activity post = FromStart.follow(main);
        FromStart.type(post, R.id.et_fshts_title, "九成新自行车");
        FromStart.type(post, R.id.et_fshts_desc, "骑了一年，刹车灵");
        addImage(post, (GridView) post.findViewById(R.id.gv_fshts_add_img), image("bike.jpg"));
        // This first post has no price, so saving it is refused and the refusal comes back as a
        // notification.
        FromStart.click(post, R.id.btn_fshts_save);
        FromStart.back(post);
        // It is the first notification posted, so index 0 holds it.
        Notification refused = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("投稿上传失败:请输入卖价", shadowOf(refused).getContentTitle().toString());

        // The same sale is posted again, this time at 350.
        FromStart.click(main, "发布");
        post = FromStart.follow(main);
        FromStart.type(post, R.id.et_fshts_title, "九成新自行车");
        FromStart.type(post, R.id.et_fshts_desc, "骑了一年，刹车灵");
        addImage(post, (GridView) post.findViewById(R.id.gv_fshts_add_img), image("bike.jpg"));
        price(post, R.id.ll_fshts_price, "350");
        FromStart.click(post, R.id.btn_fshts_save);
        FromStart.back(post);

        FromStart.click(main, "发布");
        post = FromStart.follow(main);
        // Switches the post screen to the want form, whose views use the fshtw ids.
        FromStart.click(post, "求购");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); post.findViewById(R.id.vp_asht_fragment).computeScroll(); // workaround (FromStart): a pager's smooth scroll ends only when drawn, which Robolectric never does
        FromStart.type(post, R.id.et_fshtw_title, "求购婴儿车");
        FromStart.type(post, R.id.et_fshtw_desc, "八成新以上");
        price(post, R.id.ll_fshtw_price, "200");
        FromStart.click(post, R.id.btn_fshtw_save);
        FromStart.back(post);

        // the column's header shows the sale among its latest posts, at its price; its 搜索 searches
        FromStart.waitForText(main, "￥350");
        FromStart.click(main, "搜索");
        Activity search = FromStart.follow(main);
        FromStart.type(search, R.id.et_search, "自行车");
        // Moves the main looper on one second, so work posted with a delay of up to that long runs
        // before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FromStart.waitForText(search, "九成新自行车");
        // Typing replaces the query; the bike must then leave the results.
        FromStart.type(search, R.id.et_search, "冰箱");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.waitFor(() -> FromStart.find(search, "九成新自行车") == null);
        search.onBackPressed();
        FromStart.back(search);

        // Opens 我的二手 from the functions and follows the screen that it starts.
        Activity centre = FromStart.openFunction(main, "我的二手");
        Activity mine = FromStart.follow(centre);
        FromStart.waitForText(mine, "求购婴儿车");
        FromStart.waitForText(mine, "求购中");
        // The sale's row is taken as the parent of the view that shows its title.
        View sale = (View) FromStart.find(mine, "九成新自行车").getParent();
        // the sale's picture 80dp square beside its words
        ImageView picture = (ImageView) ((View) sale.getParent()).findViewById(R.id.iv_mshi_image);
        Screens.waitFor("the sale's picture", () -> picture.getDrawable() != null);
        // At density 1.5 the picture must be 120 pixels wide.
        assertEquals(Math.round(80 * picture.getResources().getDisplayMetrics().density), picture.getWidth());
        // The picture's container ends at or left of the words' left edge.
        assertTrue(((View) picture.getParent()).getRight() <= sale.getLeft());
        FromStart.waitForText(mine, "出售中");
        // Clicking 交易中 on the sale opens a dialog, which is confirmed by its 确定已卖出吗？ text.
        FromStart.click(mine, sale, "交易中");
        FromStart.click(mine, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定已卖出吗？");
        // Once 已卖出 shows, the old 交易中 label must be gone from the row.
        Screens.waitFor(() -> FromStart.find(sale, "已卖出") != null);
        assertNull(FromStart.find(sale, "交易中"));
        mine.onBackPressed();
        FromStart.back(mine);
        centre.onBackPressed();
        FromStart.back(centre);

        LoadMoreListView column = (LoadMoreListView) main.findViewById(R.id.maFin_list);
        // Pulls the column to refresh it before its rows are searched.
        FromStart.pull(column);
        clickRow(main, column.getRefreshableView(), "九成新自行车");
        Activity sold = FromStart.follow(main);
        FromStart.waitForText(sold, "已卖出");
        // Once the sale is sold, its detail screen disables the change-status button.
        assertFalse(sold.findViewById(R.id.btn_chang_status).isEnabled());
        sold.onBackPressed();
        FromStart.back(sold);

        clickRow(main, column.getRefreshableView(), "求购婴儿车");
        Activity want = FromStart.follow(main);
        // The want was given 200 and its detail shows 200元以下.
        FromStart.waitForText(want, "200元以下");
    }

    /** The throws, left to each thread's end, while the steps run: on a device any of them ends the app. */
    public static List<Throwable> thrownWhile(Callable<Void> steps) throws Exception {
        // Filled by the handler from any thread that ends with an uncaught throwable.
        List<Throwable> thrown = new ArrayList<Throwable>();
        // The previous default handler is kept and put back in finally, even when the steps throw.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            // Anything the steps throw on this thread propagates out of this method and is not
            // collected.
            steps.call();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        return thrown;
    }

    /** The price dialog, opened again once the sale is free, focuses its box on the UI thread. */
    @Test
    public void theSalesPriceDialogOpenedAgainWhenFreeFocusesItsBoxWithoutEndingTheApp() throws Exception {
        Activity main = FromStart.signUp(server, "13900003333", "王五");
        FromStart.openMenu(main, "二手市场");
        FromStart.click(main, "发布");
        Activity post = FromStart.follow(main);
        // Comparing with an empty list fails on any collected throwable and prints them all in the
        // message.
        assertEquals(new ArrayList<Throwable>(), thrownWhile(() -> {
            FromStart.click(post, R.id.ll_fshts_price);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The sale is made free and confirmed, then the price dialog is opened again.
            FromStart.click(post, dialog, "免费");
            FromStart.click(post, dialog, "确定");
            FromStart.click(post, R.id.ll_fshts_price);
            EditText box = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.price);
            // Gives other threads a real second to run, and possibly fail, before focus is
            // checked.
            Thread.sleep(1000);
            Screens.waitFor(box::isFocused);
            return null;
        }));
    }

    /** The want's price dialog focuses its box on the UI thread. */
    @Test
    public void theWantsPriceDialogFocusesItsBoxWithoutEndingTheApp() throws Exception {
        Activity main = FromStart.signUp(server, "13900003333", "王五");
        FromStart.openMenu(main, "二手市场");
        FromStart.click(main, "发布");
        Activity post = FromStart.follow(main);
        FromStart.click(post, "求购");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); post.findViewById(R.id.vp_asht_fragment).computeScroll(); // workaround, as above
        assertEquals(new ArrayList<Throwable>(), thrownWhile(() -> {
            FromStart.click(post, R.id.ll_fshtw_price);
            EditText box = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.price);
            Thread.sleep(1000);
            Screens.waitFor(box::isFocused);
            return null;
        }));
    }
}
