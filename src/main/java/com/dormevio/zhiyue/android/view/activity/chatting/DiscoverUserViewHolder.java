/*
 * Base row holder for discovery rows: it keeps the row view and looks up the avatar, region, name,
 * title and description views once, leaving subclasses to fill them in setData.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

public abstract class DiscoverUserViewHolder extends ItemAdapterBase.ItemViewHolder {

    protected ImageView avatarView;
    protected TextView regionView;
    protected TextView nameView;
    protected TextView titleView;
    protected TextView descView;
    protected View itemView;

    public DiscoverUserViewHolder(View itemView) {
        // itemView must be assigned before init runs, because init finds every child view through
        // it.
        this.itemView = itemView;
        init();
    }

    private void init() {
        // Each lookup yields null if the inflated layout lacks that id.
        avatarView = (ImageView) itemView.findViewById(R.id.iv_di_avatar);
        regionView = (TextView) itemView.findViewById(R.id.tv_di_region);
        nameView = (TextView) itemView.findViewById(R.id.tv_di_name);
        titleView = (TextView) itemView.findViewById(R.id.tv_di_title);
        descView = (TextView) itemView.findViewById(R.id.tv_di_desc);
    }

    protected abstract void setData(Object meta);
}
