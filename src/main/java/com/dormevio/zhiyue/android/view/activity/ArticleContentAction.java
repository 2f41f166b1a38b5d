/*
 * Stores an activity, image loader, model, article transform, inflater and three int codes as
 * final fields, all given at construction; execute is empty, so calling it changes nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

/**
 * A JsBridge action that JsBridgeHost builds. Its JS name and arguments come from the server's
 * pages and are not known here, so it is built with no name and the registry leaves it out;
 * JsBridgeHost still hands it what its own calls give.
 */
public class ArticleContentAction extends MenuAction {
    /**
     * These fields are package-private and final, so code in this package can read them but never
     * reassign them.
     */
    final Activity activity;
    final TrackingImageLoader imageLoader;
    final ZhiyueModel zhiyueModel;
    final ArticleContentTransform transform;
    final LayoutInflater inflater;
    /**
     * Three int codes kept exactly as passed; nothing here checks their range or that they differ.
     */
    final int baseCode;
    final int initCode;
    final int dataCode;

    public ArticleContentAction(Activity activity, TrackingImageLoader imageLoader, ZhiyueModel zhiyueModel,
                                ArticleContentTransform transform, LayoutInflater inflater, int baseCode,
                                int initCode, int dataCode) {
        super(null, 0);
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.zhiyueModel = zhiyueModel;
        this.transform = transform;
        this.inflater = inflater;
        this.baseCode = baseCode;
        this.initCode = initCode;
        this.dataCode = dataCode;
    }

    @Override
    public void execute() {
    }
}
