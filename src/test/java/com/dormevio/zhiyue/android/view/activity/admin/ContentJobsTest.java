package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.SearchResultActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.Server;
import server.Sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content jobs against the server's stand-in: posting from the tougao screen, review by the
 * admin, the column feed, comments and likes, and search.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    static final String NEWS = "3001";

    Activity host;
    Server server;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = StandIn.start();
        ZhiyueApplication.getInstance().getModel().queryAppClips(FetchPolicy.REMOTE, false, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void signIn(String id, String phone, String name) throws Exception {
        String token = Sessions.add(server, id, name, phone, 0);
        SignedIn.user("{\"userId\":\"" + id + "\",\"name\":\"" + name + "\",\"phone\":\"" + phone
                + "\",\"anonymous\":0,\"expireSeconds\":-1}");
        ZhiyueApplication.getInstance().getModel().getApi().setNewToken(token);
    }

    TougaoActivity openTougao() throws Exception {
        new ClipNavigator(host, null).onSuccess();
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = next[0] != null ? next[0] : Screens.started(host)) != null);
        return Screens.open(TougaoActivity.class, next[0]);
    }

    /** Types the post on the tougao screen and sends it. */
    TougaoActivity post(String clipId, String title, String text) throws Exception {
        TougaoActivity tougao = openTougao();
        tougao.clipSelector.selectClip(clipId);
        tougao.titleEdit.setText(title);
        tougao.contentEdit.setText(text);
        tougao.findViewById(R.id.btn_header_right_0).performClick();
        return tougao;
    }

    /** Searches for the words and returns the titles of the rows found. */
    java.util.List<String> search(String words) throws Exception {
        SearchResultActivity search = Screens.open(SearchResultActivity.class, new Intent(host, SearchResultActivity.class));
        ((EditText) search.findViewById(R.id.search_input)).setText(words);
        search.findViewById(R.id.search_submit).performClick();
        LoadMoreListView results = (LoadMoreListView) search.findViewById(R.id.search_result_list);
        Screens.waitFor(() -> results.getListView().getOnItemClickListener() != null);
        ListView list = results.getListView();
        java.util.List<String> titles = new java.util.ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (!(list.getAdapter().getItem(i) instanceof SearchResultActivity.SearchResult)) {
                continue;
            }
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.search_result_title)).getText().toString());
        }
        return titles;
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static File image(String name, int width, int height) throws Exception {
        File file = new File(ZhiyueApplication.getInstance().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void aPostWithAnEmptyTextIsRefusedByTheTougaoScreen() throws Exception {
        signIn("100", "13800000001", "张三");
        TougaoActivity tougao = post(NEWS, "周末集市", " ");
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!tougao.isFinishing());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFindsAPostByAWordOfItsTextAndNothingForAWordInNone() throws Exception {
        signIn("100", "13800000001", "张三");
        TougaoActivity tougao = post(NEWS, "周末集市", "周六上午在广场摆摊");
        assertTrue(tougao.isFinishing());
        Screens.waitFor(() -> !search("广场").isEmpty());
        assertEquals(java.util.Arrays.asList("周末集市"), search("广场"));
        assertTrue(search("菜市场").isEmpty());
    }
}
