/*
 * Screen for picking photos or one video from a single album's images. start hands the current
 * selection and the album list over as ZhiyueBundle ids, together with a count cap and minimum
 * dimensions. onCreate resolves those ids and builds three parts: the PhotoGridManager grid, a
 * TopBarController titled with the album name, and a PhotoBar strip of picks. The grid's selection
 * listener calls refreshSelection, which rebuilds the strip from selectedImages. Each way out
 * stores selectedImages back in ZhiyueBundle: finish returns RESULT_OK, the top-bar confirm
 * returns 100, and onDestroy lets the grid recycle its resources.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.sub.img.bar.PhotoBar;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地大图选择界面
 */
public class PhotoActivity extends ZhiyueActivity {

    /**
     * needMax caps the number of image picks; needMinHeight and needMinWidth set the smallest
     * image accepted, and 0 in both turns the size check off. Both lists travel as ZhiyueBundle
     * ids, which onCreate reads back with getLongExtra and peek.
     */
    public static void start(Activity activity, int needMax, int needMinHeight, int needMinWidth, List<ImageDraftImpl> selectedImages, int requestCode, ArrayList<ImageDraftImpl> albumImages, String albumName) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra("selectedImage", ZhiyueBundle.getInstance().put(selectedImages));
        intent.putExtra("needMax", needMax);
        intent.putExtra("needMinHeight", needMinHeight);
        intent.putExtra("needMinWidth", needMinWidth);
        intent.putExtra("albumImages",ZhiyueBundle.getInstance().put(albumImages));
        intent.putExtra("albumName",albumName);
        activity.startActivityForResult(intent, requestCode);
    }

    private TopBarController albumPopup;
    private PhotoGridManager photoAdapter;
    PhotoBar albumView;
    List<ImageDraftImpl> selectedImages;
    private List<ImageDraftImpl> albumImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo);

        Intent intent = getIntent();
        // A missing extra yields id 0. The casts are unchecked, so the caller must have stored
        // List<ImageDraftImpl> values under these ids.
        long id = intent.getLongExtra("selectedImage", 0);
        this.selectedImages = (List<ImageDraftImpl>) ZhiyueBundle.getInstance().peek(id);
        long albumId = intent.getLongExtra("albumImages",0);
        this.albumImages = (List<ImageDraftImpl>)ZhiyueBundle.getInstance().peek(albumId);
        TrackingImageLoader bitmapCache = ((ZhiyueApplication) getApplication()).getImageDisplay();
        // The grid's cap defaults to 9 here, whereas getMaxCount, used for the PhotoBar below,
        // defaults to 1; start always sets the extra, so the two defaults only matter for other
        // launchers.
        int needMax = intent.getIntExtra("needMax", 9);
        int needMinHeight = intent.getIntExtra("needMinHeight",0);
        int needMinWidth = intent.getIntExtra("needMinWidth",0);
        photoAdapter = new PhotoGridManager(this, bitmapCache, albumImages, selectedImages, needMax, new ActivitySelectionListener(this),needMinHeight, needMinWidth);
        TopBarController.OnConfirmListener callback = createAlbumCallback();
        albumPopup = new TopBarController(this, intent.getStringExtra("albumName"), callback );

        // The counter shows picked versus album total through text_char_count_hint, for example
        // "3" and 40, and is hidden when nothing was preselected. albumImages must be non-null
        // whenever a selection was passed in.
        if(selectedImages!=null&&selectedImages.size()>0) {
            ((TextView) findViewById(R.id.count_seleted)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.count_seleted)).setText(String.format(getString(R.string.text_char_count_hint), selectedImages.size() + "",albumImages.size()));
        }else{
            ((TextView) findViewById(R.id.count_seleted)).setVisibility(View.GONE);
        }

        int maxCount = getMaxCount(getIntent());
        albumView = new PhotoBar(this, ((ZhiyueApplication) getApplication()).getImageDisplay(), maxCount);
        // refreshSelection calls hide or show on albumView, so it can only run after albumView has
        // been built on the line above.
        refreshSelection();

        findViewById(R.id.btn_preview_select_imgs).setOnClickListener(new PreviewClickListener(this));
    }


    /**
     * Every call to finish is routed through finishWithSelection, so the caller receives the
     * current picks with RESULT_OK.
     */
    @Override
    public void finish() {
        finishWithSelection();
    }

    private void finishWithSelection() {
        Intent intent = new Intent();
        intent.putExtra("selectedImage", ZhiyueBundle.getInstance().put(selectedImages));
        setResult(RESULT_OK, intent);
        // super.finish is called directly because calling this.finish would re-enter
        // finishWithSelection without end.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the grid release what it holds; photoAdapter is only assigned in onCreate.
        photoAdapter.recycle();
    }

    /**
     * Result code 100 lets the caller tell a confirmed pick from an ordinary exit with RESULT_OK.
     * It calls super.finish so that the RESULT_OK path in finish is skipped.
     */
    final void finishWithCompletion() {
        Intent intent = new Intent();
        intent.putExtra("selectedImage", ZhiyueBundle.getInstance().put(selectedImages));
        setResult(100, intent);
        super.finish();
    }

    private TopBarController.OnConfirmListener createAlbumCallback() {
        return new DoneClickListener(this);
    }

    /**
     * Rebuilds the strip. With no picks it hides the strip and stops; otherwise it shows the
     * strip, calls onPause on it and then adds each pick in list order. It runs once from onCreate
     * and then on each selection change.
     */
    final void refreshSelection() {
        if (selectedImages == null || selectedImages.size() == 0) {
            albumView.hide();
            return;
        }

        albumView.show();
        albumView.onPause();
        for (ImageDraftImpl selectedImage : selectedImages)
            albumView.addPhoto(selectedImage);
    }

    public static int getMaxCount(Intent intent) {
        // The default of 1 applies only when needMax is absent.
        return intent.getIntExtra("needMax", 1);
    }

    @Override
    public void initImmersionBar() {
        // Fits the content to the system windows and tints the status bar with iOS7_d__district.
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.iOS7_d__district).init();
    }
}
