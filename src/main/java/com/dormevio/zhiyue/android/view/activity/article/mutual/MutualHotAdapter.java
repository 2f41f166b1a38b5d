/*
 * List adapter for the hot-users grid. It wraps a list of VoUserMe and inflates one row per user
 * showing avatar, name and a help summary. Each row gets a MutualHotItemClickListener that opens
 * that user's profile. The owning pager adapter supplies the page whose activity is used both for
 * inflation and for navigation.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.ArrayList;

/**
 * 身边达人(热门榜)适配器
 */
class MutualHotAdapter extends BaseAdapter {
    final MutualPagerAdapter owner;

    /**
     * Untyped list whose elements are cast to VoUserMe in getView; it may be null, which getCount
     * reports as zero items.
     */
    final ArrayList        users;

    MutualHotAdapter(MutualPagerAdapter owner, ArrayList users) {
        this.owner = owner;
        this.users = users;
    }

    public int getCount() {
        return users == null ? 0 : users.size();
    }

    public Object getItem(int position) {
        return users.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        VoUserMe user = (VoUserMe) users.get(position);
        // A new row is inflated on every call and the passed convertView is discarded, so each
        // bind builds a fresh view and a fresh click listener.
        convertView = View.inflate(owner.page.activity, R.layout.item_mutual_hot_main, null);
        RoundImageView img = (RoundImageView) convertView.findViewById(R.id.iv_igtl_portrait);
        TextView title = (TextView) convertView.findViewById(R.id.tv_igtl_title);
        TextView desc = (TextView) convertView.findViewById(R.id.tv_igtl_desc);

        ImageLoader.getInstance().displayUrlCard(user.getAvatar(), img);
        title.getPaint().setFakeBoldText(false);
        title.setText(user.getName());

        // Without help info the description keeps the layout's default text. With a help count of
        // 0 only the tag name is shown. With a count of 3 and tag name X it reads 帮助过3人 | X.
        if (null != user.getHelpUser()) {
            if (user.getHelpUser().getHelpCnt() == 0) {
                desc.setText(user.getHelpUser().getTagName());
            } else {
                desc.setText("帮助过" + user.getHelpUser().getHelpCnt() + "人" + " | " + user.getHelpUser().getTagName());
            }
        }

        convertView.setOnClickListener(new MutualHotItemClickListener(this, user));
        return convertView;
    }



}
