/*
 * Handles a long press on a collected item row. It reads the SpItem one index below the row
 * position from the fragment's adapter and shows a text dialog with the item's name, wired to an
 * UnlikeClickListener holding the adapter, the item and the original position.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class SpItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyCollectedSpFragment fragment;

    SpItemLongClickListener(MyCollectedSpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        final SpItem item = fragment.adapter.getList().get(
                position - 1);

        CommonDialogs.showTextDialog(
                fragment.context,
                fragment.getLayoutInflater(null), "是否取消收藏",
                item.getName(), "", "", true,
                new UnlikeClickListener(fragment.adapter, item, position), null);
        // Returning true marks the long press as consumed.
        return true;
    }
}
