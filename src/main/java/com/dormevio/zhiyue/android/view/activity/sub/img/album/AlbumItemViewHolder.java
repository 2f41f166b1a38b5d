/*
 * Mutable holder that pairs the views of one album row with the AlbumInfo currently shown in it.
 * The row has an image view and two text views, and every field is null until its setter runs.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.widget.ImageView;
import android.widget.TextView;

public class AlbumItemViewHolder {

    private ImageView image;
    private TextView nameText;
    private TextView text;
    /**
     * The album bound to the row. Setting it does not touch the views, so the caller must refill
     * them itself.
     */
    private AlbumInfo info;

    public TextView getNameText() {
        return nameText;
    }

    public void setNameText(TextView nameText) {
        this.nameText = nameText;
    }

    public ImageView getImage() {
        return image;
    }

    public void setImage(ImageView image) {
        this.image = image;
    }

    public TextView getText() {
        return text;
    }

    public void setText(TextView text) {
        this.text = text;
    }

    public AlbumInfo getInfo() {
        return info;
    }

    public void setInfo(AlbumInfo info) {
        this.info = info;
    }
}
