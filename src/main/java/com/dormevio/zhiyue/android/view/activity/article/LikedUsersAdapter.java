/*
 * Feeds a grid with up to 20 liked-user avatars from a list of URL strings, and shows a more
 * marker on the last cell when agrees exceeds 20. setData swaps in the list and the total agree
 * count, then triggers a redraw. getView inflates a new cell on every call and loads the avatar
 * through ImageLoader, or a bundled default for blank URLs.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

public class LikedUsersAdapter extends BaseAdapter {
    /**
     * These fields hold the views of the most recently built cell only; getView reassigns them on
     * each call.
     */
    RoundImageView avatarView;
    ImageView moreView;
    /**
     * A raw list whose elements getView reads as String URLs.
     */
    List list;
    /**
     * Total agree count, which can be larger than the number of URLs shown.
     */
    int agrees = 0;
    Activity activity;

    public LikedUsersAdapter(Activity context) {
        this.activity = context;
    }

    public void setData(List data, int agrees) {
        list = data;
        this.agrees = agrees;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Same cap as the header avatars: 35 items give 20, 7 give 7, and a null or empty list
        // gives 0.
        int count = 20;
        if (list != null && list.size() >= 0) {
            if (list.size() > 0 && list.size() <= 20) {
                count = list.size();
            } else if (list.size() <= 20) {
                count = 0;
            }
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (list != null) {
            String url = (String) list.get(position);
            // The view passed in for reuse is replaced by a freshly inflated cell each time.
            view = View.inflate(activity, R.layout.grid_article_liked_user_avatar_item,
                    null);

            avatarView = (RoundImageView) view
                    .findViewById(R.id.avatar_user_article_liked);
            moreView = (ImageView) view
                    .findViewById(R.id.avatar_user_article_liked_more);
            if (StringUtils.isNotBlank(url)) {
                ImageLoader.getInstance().displayUrlWide(url, avatarView,
                        ImageLoader.getDefaultAvatarStyle());
            } else {
                avatarView.setImageResource(R.drawable.default_avatar_ios7);
            }
        }
        // Position 19 is the 20th and last cell under the cap; with agrees at 57 it shows the more
        // marker, and with agrees at 20 it does not.
        if (position == 19 && agrees > 20) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }

        return view;
    }
}
