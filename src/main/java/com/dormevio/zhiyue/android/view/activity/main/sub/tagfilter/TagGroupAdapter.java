/*
 * List adapter for the tag groups: it builds a GroupViewHolder for each row view, and
 * TagGroupBinder then fills that holder.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class TagGroupAdapter extends ItemAdapterBase<ClipTagFilterMeta> {
    final ClipTagFilterSelectorActivity activity;


    TagGroupAdapter(ClipTagFilterSelectorActivity activity, Activity context, int itemLayoutId, View top, View bottom,
                    ListView listView, ItemAdapterBase.ItemBinder binder) {
        super(context, itemLayoutId, top, bottom, listView, binder);
        this.activity = activity;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View itemView) {
        // GroupViewHolder is an inner class of the activity, hence activity.new. TagGroupBinder
        // casts the row's tag back to this type, so both classes must agree on it.
        ClipTagFilterSelectorActivity.GroupViewHolder holder = activity.new GroupViewHolder();
        holder.itemView = itemView;
        holder.gridView = (GridView) itemView.findViewById(R.id.gv_tfgi_tags);
        holder.titleView = (TextView) itemView.findViewById(R.id.tv_clt_title);
        return holder;
    }

}
