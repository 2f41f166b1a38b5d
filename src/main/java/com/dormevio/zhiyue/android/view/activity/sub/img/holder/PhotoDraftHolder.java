/*
 * Base holder for one photo grid cell: the cell's root view, its thumbnail ImageView and the
 * ImageDraftImpl currently drawn in it. Subclasses add per-cell widgets, and all fields stay null
 * until set.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.holder;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

public class PhotoDraftHolder {
    private View itemView;

    private ImageView image;

    /**
     * The draft bound to the cell. PhotoAdapter compares its path with the incoming item's path to
     * decide whether a recycled cell must be rebound.
     */
    private ImageDraftImpl draft;


    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    public ImageView getImage() {
        return image;
    }

    public void setImage(ImageView image) {
        this.image = image;
    }

    public ImageDraftImpl getDraft() {
        return draft;
    }

    public void setDraft(ImageDraftImpl draft) {
        this.draft = draft;
    }
}
