/*
 * Plain holder for the views of one clip cell plus the clip it shows; the binders skip any view
 * left null.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Views of one clip cell in a menu grid.
 */
public class ClipViewHolder {
    public int columnType;
    public ImageView img;
    public TextView nameView;
    public TextView descView;
    public View itemView;
    public View textRoot;
    public ClipMeta clipMeta;
}
