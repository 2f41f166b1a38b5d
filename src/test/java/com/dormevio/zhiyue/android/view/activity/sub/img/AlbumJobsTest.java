/*
 * Drives the album from sign-up through the 互助 menu's ask-for-help editor. A ContentProvider
 * registered under the media authority serves one photo and one video file, and the retriever
 * shadow gives the video a duration. The first pass checks the album grid's count, duration text
 * and layout, then picks the photo and checks it in the editor's grid. The second pass reopens the
 * album, clicks both cells and lands in the video trimmer. Later screens are reached with
 * FromStart.follow, so each click must start the next screen for the flow to go on.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.sub.img.photo.PhotoActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The album, from the app's start by clicks: the post editor's 相册, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    /** The device's media: one photo and one video of 65 seconds in the camera folder. */
    static class Media extends ContentProvider {
        final String photo;
        final String video;

        Media(String photo, String video) {
            this.photo = photo;
            this.video = video;
        }

        public boolean onCreate() {
            return true;
        }

        /**
         * MatrixCursor.addRow throws if a row's length differs from the number of columns asked
         * for. The app's image query must therefore ask for five columns and its video query for
         * seven, in the order of these values. Any other URI gets an empty cursor.
         */
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (uri.toString().contains("images")) {
                cursor.addRow(new Object[]{photo, "Camera", 0, 400, 400});
            } else if (uri.toString().contains("video")) {
                // The video's size column is read from the file on disk at query time.
                cursor.addRow(new Object[]{video, "Camera", 7, new File(video).length(), 65000, 320, 240});
            }
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theAskEditorsAlbumListsAVideoWithItsDurationPicksAPhotoAndTrimsTheVideo() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // The photo is a real 400 by 400 JPEG, so decoding it for the thumbnail can succeed.
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        File video = File.createTempFile("video", ".mp4");
        // Registering under media routes the app's media content queries to this provider.
        ShadowContentResolver.registerProviderInternal("media", new Media(photo.getPath(), video.getPath()));
        // The retriever reports 65000 ms for the video, which the grid must show as 01:05, since
        // 65 seconds is 1 minute and 5 seconds.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");

        Activity main = FromStart.signUp(server, "13900002626", "小冯");
        FromStart.openMenu(main, "互助");
        Activity mutual = FromStart.follow(main);
        FromStart.click(mutual, R.id.iv_amm_ask_for_help);
        Activity editor = FromStart.follow(mutual);
        FromStart.click(editor, R.id.ll_lhut_photo_album);
        // The photo choice is a dialog, so its 从相册中选 item is clicked within the dialog's window.
        FromStart.click(editor, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选");
        Activity album = FromStart.follow(editor);
        FromStart.click(album, "相机");
        Activity photos = FromStart.follow(album);
        assertTrue(photos instanceof PhotoActivity);
        GridView grid = (GridView) photos.findViewById(R.id.photo_grid);
        // The grid has two cells, the photo and the video, from the same folder.
        assertEquals(2, grid.getAdapter().getCount());
        FromStart.waitForText(photos, "01:05");
        // The thumbnail loads after the cell is drawn, so the test waits for a picture in the
        // first cell.
        Screens.waitFor("the photo's thumbnail", () -> grid.getChildCount() > 0
                && Screens.picture((ImageView) grid.getChildAt(0).findViewById(R.id.grid_item_img)) != null);
        // four cells a row: the photo and the video side by side, each a quarter of the grid
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        // With four columns, the step between neighbouring cells is a quarter of the inner width.
        // For a grid 1080 wide with 20 of padding on each side, that is (1080 - 40) / 4 = 260.
        assertEquals((grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight()) / 4, grid.getChildAt(1).getLeft() - grid.getChildAt(0).getLeft());

        FromStart.click(photos, grid.getChildAt(0), R.id.photo_grid_item);
        // the header's count, 预览 and 确定 read apart
        FromStart.waitForText(photos, "1/2");
        View count = photos.findViewById(R.id.count_seleted);
        View preview = FromStart.find(photos, "预览");
        // Adding the paddings measures the gap between the count's text end and the start of 预览's
        // text, and that gap must be positive.
        assertTrue(preview.getLeft() + preview.getPaddingLeft() - count.getRight() + count.getPaddingRight() > 0);
        FromStart.click(photos, "确定");
        // Each screen is closed in turn, so the editor is on top again.
        FromStart.back(photos);
        FromStart.back(album);
        GridView shown = (GridView) editor.findViewById(R.id.grid_post_img);
        Screens.waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() > 0);
        // The editor's first grid item must be the picked photo, matched by its file path.
        assertEquals(photo.getPath(), ((ImageDraftImpl) shown.getAdapter().getItem(0)).getPath());
        // More than one child means the photo cell and the add cell are both present.
        Screens.waitFor("the picked photo's cell", () -> shown.getChildCount() > 1
                && Screens.picture((ImageView) shown.getChildAt(0)) != null);
        // the photo and the add cell side by side
        assertEquals(shown.getChildAt(0).getTop(), shown.getChildAt(1).getTop());

        // the video in its stead opens the trimmer, whose 完成 and 返回 lie within the screen
        FromStart.click(editor, R.id.ll_lhut_photo_album);
        FromStart.click(editor, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选");
        album = FromStart.follow(editor);
        FromStart.click(album, "相机");
        photos = FromStart.follow(album);
        GridView again = (GridView) photos.findViewById(R.id.photo_grid);
        Screens.waitFor(() -> again.getChildCount() > 1);
        // Both cells are clicked in order before 确定.
        FromStart.click(photos, again.getChildAt(0), R.id.photo_grid_item);
        FromStart.click(photos, again.getChildAt(1), R.id.photo_grid_item);
        FromStart.click(photos, "确定");
        FromStart.back(photos);
        FromStart.back(album);
        // With the video chosen, the editor's next started screen is the trimmer.
        Activity trimmer = FromStart.follow(editor);
        assertTrue(trimmer instanceof VideoEditActivity);
        FromStart.click(trimmer, "完成");
        // The test waits for the 视频剪辑失败 toast, then 返回 must close the trimmer.
        Screens.waitFor(() -> "视频剪辑失败".equals(ShadowToast.getTextOfLatestToast()));
        FromStart.click(trimmer, "返回");
        FromStart.back(trimmer);
    }
}
