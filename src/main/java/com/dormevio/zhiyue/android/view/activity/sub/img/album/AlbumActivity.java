/*
 * Screen that lists the device's albums and keeps a selection of images passed in by the caller.
 * start and startWithLimits copy the starting selection into ZhiyueBundle. The Intent carries only
 * the returned long key plus the size limits. onCreate reads the list back through initData, then
 * builds the cancel/OK wiring, the album loader and the footer photo bar. A result from the
 * per-album photo screen replaces the selection; it then either confirms at once or refreshes the
 * footer and count. Confirming hands the list back to the caller under another bundle key.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoClickListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.bar.PhotoBar;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends FrameActivityBase {
    /**
     * The current selection. It is package-private so the preview, photo-tag and result listeners
     * in this package read it directly. onActivityResult replaces the list rather than changing it
     * in place.
     */
    List<ImageDraftImpl> selectedImages;
    private PhotoBar photoBar;
    private SelectionController selectionController;
    private AlbumLoader albumLoader;
    /**
     * Created during field initialization, before onCreate runs. It reads selectedImages only when
     * confirm fires, so it always returns whichever list is current at that moment.
     */
    private final SelectionController.SelectionListener selectionListener = new SelectionResultListener(this);
    private final PhotoClickListener photoClickListener = new PhotoTagClickListener(this);

    /**
     * 启动相册Activity
     */
    public static void start(Activity activity, int needmax, List<ImageDraftImpl> origin,
                             boolean supportvideo, int requstCode) {
        // Passes 0 for both minimum sizes, which matches the defaults that getNeedMinHeight and
        // getNeedMinWidth fall back to.
        startWithLimits(activity, needmax, 0, 0, origin, supportvideo, requstCode);
    }

    public static void startWithLimits(Activity activity, int needmax, int needMinHeight, int needMinWidth,
                                       List<ImageDraftImpl> origin, boolean supportvideo, int requstCode) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        // The copy means later edits to the caller's list do not change what is stored. origin
        // must be non-null, because the ArrayList copy constructor throws on null.
        ArrayList<ImageDraftImpl> dummy = new ArrayList<>(origin);
        // Only this long key travels in the Intent. initData reads the list back under the same
        // "image" extra.
        long key = ZhiyueBundle.getInstance().put(dummy);
        intent.putExtra("image", key);
        intent.putExtra("needMax", needmax);
        intent.putExtra("needMinHeight", needMinHeight);
        intent.putExtra("needMinWidth", needMinWidth);
        intent.putExtra("supportvideo", supportvideo);
        activity.startActivityForResult(intent, requstCode);
    }

    /**
     * 获取最大照片可选数
     */
    public static int getNeedMax(Intent intent) {
        // Falls back to 1 when the extra is absent.
        return intent.getIntExtra("needMax", 1);
    }

    public static int getNeedMinHeight(Intent intent) {
        return intent.getIntExtra("needMinHeight", 0);
    }

    public static int getNeedMinWidth(Intent intent) {
        return intent.getIntExtra("needMinWidth", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album);
        // Must run first so that selectedImages is non-null before the controller and the loader
        // receive it.
        initData();
        boolean supportVideo = getIntent().getBooleanExtra("supportvideo", false);
        selectionController = new SelectionController(this, selectedImages, selectionListener);
        int needMax = getNeedMax(getIntent());
        int needMinHeight = getNeedMinHeight(getIntent());
        int needMinWidth = getNeedMinWidth(getIntent());
        // The 2 is the select mode. The loader passes it through the adapter and on to
        // PhotoActivity.
        albumLoader = new AlbumLoader(this, selectedImages, 2,
                needMax, needMinHeight, needMinWidth, supportVideo);
        // Must be built before refreshSelection, which calls hide or show on the bar.
        photoBar = new PhotoBar(this, ((ZhiyueApplication) getApplication()).getImageDisplay(), needMax);
        photoBar.addClickListener(photoClickListener);
        refreshSelection();
        findViewById(R.id.btn_preview_select_imgs).setOnClickListener(new PreviewClickListener(this));
        // Shows the count label only for a non-empty selection. For example, 3 images format
        // count_show with "3", and an empty list hides the label.
        if (selectedImages != null && selectedImages.size() > 0) {
            ((TextView) findViewById(R.id.count_seleted)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.count_seleted)).setText(
                    String.format(getString(R.string.count_show), "" + selectedImages.size()));
        } else {
            ((TextView) findViewById(R.id.count_seleted)).setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent leaves the current selection and the UI unchanged.
        if (data != null) {
            // The child screen returns a bundle key under "selectedImage". A missing key reads as
            // 0L, and peek may then give null, which refreshSelection handles by hiding the bar.
            long key = data.getLongExtra("selectedImage", 0L);
            selectedImages = (List<ImageDraftImpl>) ZhiyueBundle.getInstance().peek(key);
            // Any other code, including RESULT_OK and RESULT_CANCELED, keeps this screen open and
            // only refreshes the footer bar and the count label.
            if (resultCode == 100) {
                // 结果码100表示选择已确认，直接回传结果
                selectionListener.onSelectionConfirmed();
            } else
                refreshSelection();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the cached thumbnails and cancels the background album scan before the superclass
        // tears down.
        photoBar.recycle();
        albumLoader.cancelScan();
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads 0L when no key was passed.
            long key = intent.getLongExtra("image", 0L);
            selectedImages = (List<ImageDraftImpl>) ZhiyueBundle.getInstance().peek(key);
        }

        // Falls back to an empty list with an initial capacity of 9, so the code below never sees
        // a null selection.
        if (selectedImages == null) {
            selectedImages = new ArrayList<ImageDraftImpl>(9);
        }
    }

    private void refreshSelection() {
        // Hides the footer bar for a null or empty selection and shows it otherwise.
        if (selectedImages == null || selectedImages.size() == 0) {
            photoBar.hide();
        } else {
            photoBar.show();
        }
        if (selectedImages != null && selectedImages.size() > 0) {
            ((TextView) findViewById(R.id.count_seleted)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.count_seleted)).setText(
                    String.format(getString(R.string.count_show), "" + selectedImages.size()));
        } else {
            ((TextView) findViewById(R.id.count_seleted)).setVisibility(View.GONE);
        }
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        immersionBar = ImmersionBar.with(this);
        // fitsSystemWindows(true) keeps the content from being laid out under the status bar; init
        // applies the chained settings.
        immersionBar.fitsSystemWindows(true).
                statusBarColor(R.color.iOS7_d__district).//设置上状态栏的背景色
                init();


    }
}
