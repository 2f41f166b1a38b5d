/*
 * onCreate reads the article atom from the launching intent through ArticleLauncher and titles the
 * page with the article's title. It then fills the grid through GalleryImageAdapter, whose params
 * carry the inflater, the app's image display, the article's image list, a click bridge holding
 * this activity and a size from ImageSizeCalculator. openImage starts ArticleGallaryActivity with
 * the same atom and the given image id.
 */
package com.dormevio.zhiyue.android.view.activity.article.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleGallaryActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;

/**
 * 图集: an article's images in three columns; a tapped image opens in the article's image pager.
 */
public class PhotoGalleryActivity extends FrameActivity {

    /**
     * Set once in onCreate and read again by openImage, so openImage must not run before onCreate.
     */
    CardMetaAtom atom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_gallery);
        atom = ArticleLauncher.getAtom(getIntent());
        setTitleText(atom.getArticle().getTitle());
        findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));

        GalleryImageAdapter.AdapterParams params = new GalleryImageAdapter.AdapterParams();
        params.inflater = getLayoutInflater();
        params.imageLoader = ((ZhiyueApplication) getApplication()).getImageDisplay();
        params.imageInfos = atom.getArticle().getContent().getImageInfos();
        params.imageClickListener = new ImageClickBridge(this);
        params.imageSize = ImageSizeCalculator.forContext(this);
        ((GridView) findViewById(R.id.grid)).setAdapter(new GalleryImageAdapter(params));
    }

    void openImage(String imageId) {
        Intent intent = new Intent(this, ArticleGallaryActivity.class);
        // The extra holds what ZhiyueBundle's put returns for the atom, not the atom object
        // itself.
        intent.putExtra("atom", ZhiyueBundle.getInstance().put(atom));
        intent.putExtra("imageInfoId", imageId);
        startActivity(intent);
    }
}
