/*
 * Builds holders from an inflated grid cell by looking up its child views by id. createDraftTag
 * fills a PhotoDraftTag for selectable cells, and createItemTag fills a PhotoItemHolder that
 * carries a delete button.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class PhotoTagFactory {

    public static PhotoDraftTag createDraftTag(View view) {
        PhotoDraftTag tag = new PhotoDraftTag();
        // findViewById returns null for an id that is absent from the layout, and a cast of null
        // succeeds, so a missing view leaves that field null instead of throwing.
        tag.setItemView(view.findViewById(R.id.photo_grid_item));
        tag.setImage((ImageView) view.findViewById(R.id.grid_item_img));
        tag.setNumber((TextView) view.findViewById(R.id.grid_offset));
        tag.setDurationLayout((LinearLayout) view.findViewById(R.id.pi_ll_duration));
        // The selection marker is optional here; without it the holder keeps a null select view,
        // so layouts used with PhotoAdapter must contain it.
        if (view.findViewById(R.id.grid_pic_selete) != null)
            tag.setSelectView(view.findViewById(R.id.grid_pic_selete));
        return tag;
    }

    public static PhotoItemHolder createItemTag(View view) {
        PhotoItemHolder viewHolder = new PhotoItemHolder();
        viewHolder.setItemView(view.findViewById(R.id.photo_grid_item));
        viewHolder.setImage((ImageView) view.findViewById(R.id.grid_item_img));
        viewHolder.setDeleteButton((ImageView) view.findViewById(R.id.btn_delete));
        viewHolder.setNumber((TextView) view.findViewById(R.id.grid_offset));
        return viewHolder;
    }
}
