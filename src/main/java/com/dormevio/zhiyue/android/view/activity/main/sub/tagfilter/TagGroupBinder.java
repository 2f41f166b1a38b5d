/*
 * Fills one group row: it sets the group title and shows the group's children in the row's grid
 * through a TagGridAdapter cached on that grid view.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class TagGroupBinder extends DefaultViewBinder<ClipTagFilterMeta> {
    final ClipTagFilterSelectorActivity activity;


    TagGroupBinder(ClipTagFilterSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, ClipTagFilterMeta tags) {
        // A null group leaves the row as it was.
        if (tags != null) {
            ClipTagFilterSelectorActivity.GroupViewHolder holder = (ClipTagFilterSelectorActivity.GroupViewHolder) view.getTag();
            holder.titleView.setText(tags.getName());
            // The adapter is stored on the grid under the R.drawable.key_ico tag key. A recycled
            // row therefore reuses its adapter, and only the list inside it changes.
            ClipTagFilterSelectorActivity.TagGridAdapter gridAdapter = (ClipTagFilterSelectorActivity.TagGridAdapter) holder.gridView.getTag(R.drawable.key_ico);
            if (gridAdapter == null) {
                gridAdapter = activity.new TagGridAdapter(activity.getActivity());
                holder.gridView.setTag(R.drawable.key_ico,
                        gridAdapter);
            }
            gridAdapter.setList(tags.getChildren());
            holder.gridView.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();
        }
    }

}
