package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.activity.region.SecondGoodsListActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The second-hand job against the server's stand-in: a sale is posted, found and marked sold. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandJobsTest {

    Activity host;
    Server server;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static File image(String name) throws Exception {
        File file = new File(ZhiyueApplication.getInstance().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Picks the image in the album that the grid's add cell opens, as a confirmed selection. */
    static void addImage(SecondHandSaleTougaoActivity sale, File image) {
        GridView grid = (GridView) sale.findViewById(R.id.gv_shstg_add_img);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        ViewGroup choices = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.names_list);
        choices.getChildAt(1).findViewById(R.id.action_name).performClick();
        ShadowActivity.IntentForResult album = shadowOf(sale).getNextStartedActivityForResult();
        List<ImageDraftImpl> selected = new ArrayList<ImageDraftImpl>();
        selected.add(new ImageDraftImpl(image.getAbsolutePath(), 0, true, 0, 0));
        Intent result = new Intent().putExtra("image", ZhiyueBundle.getInstance().put(selected));
        shadowOf(sale).receiveResult(album.intent, Activity.RESULT_OK, result);
    }

    /** The first view under root that shows the text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    @Test
    public void aSaleWithTypeAndPriceIsFoundBySearchAndMarkedSold() throws Exception {
        StandIn.signIn(server, "13800000003", "王五");
        DraftIntents.startSecondHandSaleForResult(host, new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, "3001", 0, "20001"), 24);
        SecondHandSaleTougaoActivity sale = Screens.open(SecondHandSaleTougaoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent);
        Screens.waitFor(() -> sale.sortText.isClickable());

        sale.sortText.performClick();
        View sorts = ((PopupWindow) ReflectionHelpers.getField(sale, "sortPopup")).getContentView();
        ListView primaries = (ListView) sorts.findViewById(R.id.lv_sort_1);
        ListView subs = (ListView) sorts.findViewById(R.id.lv_sort_2);
        Screens.waitFor(() -> primaries.getAdapter().getCount() == 3);
        sorts.measure(0, 0);
        sorts.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Screens.waitFor(() -> subs.getAdapter().getCount() == 2);
        sorts.layout(0, 0, 1080, 1920);
        subs.getChildAt(0).performClick();
        assertEquals("手机", sale.sortText.getText().toString());

        sale.titleEdit.setText("九成新手机");
        sale.contentEdit.setText("用了一年，屏幕完好");
        addImage(sale, image("phone.jpg"));
        sale.publishButton.performClick();
        assertEquals("请输入卖价", ShadowToast.getTextOfLatestToast());

        sale.findViewById(R.id.ll_shstg_price).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.price)).setText("350");
        price.findViewById(R.id.text_ok).performClick();
        sale.publishButton.performClick();
        Screens.waitFor(sale::isFinishing);

        SecondGoodsListActivity.start(host, "", "", "", "手机");
        SecondGoodsListActivity found = Screens.open(SecondGoodsListActivity.class, Screens.started(host));
        ListView list = ((LoadMoreListView) found.findViewById(R.id.lmlv_lsgl)).getListView();
        Screens.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View post = row(list, 0);
        assertNotNull(withText(post, "九成新手机"));
        assertNotNull(withText(post, "¥350.00"));

        while (Screens.started(found) != null) {
            // the album and the editor, started before
        }
        post.findViewById(R.id.ll_isg_left).performClick();
        Intent[] opened = new Intent[1];
        Screens.waitFor(() -> (opened[0] = opened[0] != null ? opened[0] : Screens.started(found)) != null);
        assertEquals(ArticleSecondHandActivity.class.getName(), opened[0].getComponent().getClassName());
        ArticleSecondHandActivity detail = Screens.open(ArticleSecondHandActivity.class, opened[0]);
        detail.findViewById(R.id.btn_chang_status).performClick();
        LinearLayout options = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.lay_root_options);
        options.getChildAt(0).performClick();
        Screens.waitFor(() -> "已卖出".equals(((TextView) detail.findViewById(R.id.btn_chang_status)).getText().toString()));
        assertEquals("交易已关闭", ShadowToast.getTextOfLatestToast());
    }
}
