/*
 * Exercises the post editor's picture and video choices, the video recorder, player and editor
 * under Robolectric, where each test finds that a camera, transcoder or decoder is not available.
 * The tests check how each screen copes with that missing piece. setUp makes one column, c1, the
 * app's only clip, and signs in a user whose JSON also answers getUserMe. openTougao reaches the
 * editor as a column's post button does, addPicture taps the grid's first cell and one dialog
 * choice, and pickedVideo writes a small file with a registered ten-second duration.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.order.ActionRecords;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        ClipMeta clip = JsonMappers.getMapper().readValue(
                "{\"id\":\"c1\",\"name\":\"新鲜事\",\"type\":1,\"contrib\":0}", ClipMeta.class);
        // The one-clip list is in place before ClipNavigator runs, so it has a column to post to.
        ZhiyueApplication.getInstance().getModel().getAppClipManager().setAppClips(
                new ClipMetaList(Arrays.asList(clip), true, false));
        String user = "{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"anonymous\":0,\"expireSeconds\":-1}";
        SignedIn.user(user);
        // A request for the current user returns the same signed-in user.
        server.answer("getUserMe", user);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The contribution editor, opened as a column's post button opens it. */
    TougaoActivity openTougao() throws Exception {
        // ClipNavigator starts the editor on the host. The wait uses peek so the intent is still
        // there for Screens.started.
        new ClipNavigator(host, null).onSuccess();
        Screens.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(TougaoActivity.class, Screens.started(host)).setup().get();
    }

    /** Taps the editor's add-picture cell and picks the choice at index in its dialog. */
    static Intent addPicture(TougaoActivity tougao, int index) {
        GridView grid = (GridView) tougao.findViewById(R.id.grid_post_img);
        // Cell 0 is the add-picture cell of the empty picture grid.
        grid.getAdapter().getView(0, null, grid).performClick();
        LinearLayout choices = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.names_list);
        // The tests use index 0 to take a picture and index 1 to pick from the album.
        choices.getChildAt(index).findViewById(R.id.action_name).performClick();
        return shadowOf(tougao).getNextStartedActivity();
    }

    @Test
    public void takingAPictureOpensTheRecorderWhichStaysDisabledWithoutACamera() throws Exception {
        // The camera permission is granted so the take-picture choice is not held back by a
        // permission check.
        shadowOf(ZhiyueApplication.getInstance()).grantPermissions("android.permission.CAMERA");
        Intent record = addPicture(openTougao(), 0);
        assertEquals(VideoRecordActivity.class.getName(), record.getComponent().getClassName());

        VideoRecordActivity recorder = Screens.open(VideoRecordActivity.class, record);
        // Drains the main looper so the recorder's attempt to open the camera has run before the
        // capture control is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The recorder reports that the camera can't be opened: it never gets ready to record.
        assertFalse(recorder.findViewById(R.id.capture_layout).isEnabled());
    }

    /** A ten-second video file, as the album hands it on. */
    static File pickedVideo() throws Exception {
        File video = new File(ZhiyueApplication.getInstance().getCacheDir(), "picked.mp4");
        FileOutputStream out = new FileOutputStream(video);
        // The 16 bytes are never parsed: the duration comes from ShadowMediaMetadataRetriever,
        // keyed by the file's path.
        out.write(new byte[16]);
        out.close();
        // The 10000 ms duration is what makes the editor show "10.0" seconds.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        return video;
    }

    @Test
    public void aPickedVideoOpensTheEditorWhoseTrimReportsTheMissingTranscoder() throws Exception {
        File video = pickedVideo();
        TougaoActivity tougao = openTougao();
        Intent albumRequest = addPicture(tougao, 1);
        // Passes the file's path twice, along with 16 and 10000, the same byte count and duration
        // the file was given.
        ImageDraftImpl picked = new ImageDraftImpl(video.getPath(), 0, 0, 0, video.getPath(), 16, 10000,
                ImageDraftImpl.TYPE.VIDEO, true);
        // The picked list is stored in ZhiyueBundle, and the "image" extra carries what put
        // returns, the form of an album result.
        Intent album = new Intent().putExtra("image", ZhiyueBundle.getInstance().put(Collections.singletonList(picked)));
        // Delivers the result to the editor as if the album screen had returned it.
        shadowOf(tougao).receiveResult(albumRequest, Activity.RESULT_OK, album);
        Intent edit = shadowOf(tougao).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());

        VideoEditActivity editor = Screens.open(VideoEditActivity.class, edit);
        assertEquals("10.0", ((TextView) editor.findViewById(R.id.ave_tv_duration)).getText().toString());
        editor.findViewById(R.id.ave_done).performClick();
        // The trim fails with a toast, and the editor stays open instead of finishing.
        Screens.waitFor(() -> "视频剪辑失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aFeedVideoOpensThePlayerWhichNeverPreparesWithoutADecoder() throws Exception {
        VideoPreviewActivity.startAndShare(host, "http://127.0.0.1/v.mp4", "c1", "a1", 0, ActionRecords.ActionKind.UNKNOW);
        VideoPreviewActivity player = Screens.open(VideoPreviewActivity.class, Screens.started(host));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The duration text stays empty because the player never prepares.
        assertEquals("", ((TextView) player.findViewById(R.id.vcpv_tv_duration)).getText().toString());
        player.closeButton.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aVolumeKeyLeavesTheEditorOpenAndBackClosesIt() throws Exception {
        VideoEditActivity.start(host, pickedVideo().getPath(), 1);
        VideoEditActivity editor = Screens.open(VideoEditActivity.class, Screens.started(host));
        // A volume key is not handled as leaving; only back finishes the editor, with
        // RESULT_CANCELED.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(editor.isFinishing());
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }

    @Test
    public void anEditorStartedWithoutAPathClosesAtOnce() throws Exception {
        // With an empty path the editor finishes during setup; destroy then ends its life cycle.
        VideoEditActivity.start(host, "", 1);
        ActivityController<VideoEditActivity> editor = Robolectric.buildActivity(VideoEditActivity.class, Screens.started(host)).setup();
        assertTrue(editor.get().isFinishing());
        editor.destroy();
    }

    @Test
    public void anEditorForAMissingFileSaysSoAndCloses() throws Exception {
        // The path points into the cache directory but the file is never created.
        VideoEditActivity.start(host, new File(ZhiyueApplication.getInstance().getCacheDir(), "gone.mp4").getPath(), 1);
        ActivityController<VideoEditActivity> editor = Robolectric.buildActivity(VideoEditActivity.class, Screens.started(host)).setup();
        assertEquals("视频文件不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.get().isFinishing());
        editor.destroy();
    }
}
