/*
 * Caches the image view of a gallery cell so that reused cells skip the view lookup.
 */
package com.dormevio.zhiyue.android.view.activity.article.gallery;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;

public class ItemViewHolder {
    public ImageView imageView;

    public ItemViewHolder(View view) {
        this.imageView = ((ImageView) view.findViewById(R.id.img));
    }
}
