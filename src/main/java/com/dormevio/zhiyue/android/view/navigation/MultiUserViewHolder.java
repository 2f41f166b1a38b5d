/*
 * Fills a feed row that lists several users. The constructor keeps the context and finds the
 * title, the more link and the tile container. bindMultiUser sets the title, wires the more link,
 * and inflates one clickable tile per user into the container, rebuilding the tiles on every bind.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

public class MultiUserViewHolder extends ItemAdapterBase.ItemViewHolder {

    public TextView titleView;
    public TextView moreView;
    public LinearLayout userContainer;
    Context context;

    public MultiUserViewHolder() {
        super();
    }

    public MultiUserViewHolder(ViewGroup itemView, Context context) {
        super();
        this.context = context;
        this.titleView = (TextView) itemView.findViewById(R.id.tv_clt_title);
        this.moreView = (TextView) itemView.findViewById(R.id.tv_fimu_more);
        this.userContainer = (LinearLayout) itemView.findViewById(R.id.ll_fimu_user_container);
    }

    public void bindMultiUser(MixFeedItemBvo feedItem) {
    	if (feedItem == null || feedItem.getMultiUser() == null) {
    		return;
    	}
    	MultiUserBvo multiUser = feedItem.getMultiUser();
        titleView.setText(multiUser.getTitle());
        // User type "1" maps to 10001 and "2" to 10002. Any other value leaves -1, and no listener
        // is set, so a reused row keeps the more link's previous listener.
        int type = -1;
        if (StringUtils.equals(multiUser.getUserType(), "1")) {
        	type = 10001;
        }
        if (StringUtils.equals(multiUser.getUserType(), "2")) {
        	type = 10002;
        }
        if (type != -1) {
        	moreView.setOnClickListener(new MultiUserMoreClickListener(this, type, multiUser));
        }
    	// Emptied first so that rebinding a reused row replaces its tiles rather than appending a
    	// second set.
    	userContainer.removeAllViews();
    	for (VoUserMe user : multiUser.getUsers()) {
    		View content = View.inflate(context, R.layout.feed_item_multi_user_item, null);
    		ImageView avatarImageRoundView = (ImageView) content.findViewById(R.id.riv_fimui_avatar);
    		// A blank avatar skips loading, leaving the freshly inflated image view as the layout
    		// defines it.
    		if (StringUtils.isNotBlank(user.getAvatar())) {
                ImageLoader.getInstance().displayUrlAvatar(user.getAvatar(), avatarImageRoundView, ImageLoader.getUserAvatarStyle());
            }
    		TextView nameTV = (TextView) content.findViewById(R.id.tv_fimui_name);
    		nameTV.setText(user.getName());
            // Tiles for users without an id get no click listener.
            if (StringUtils.isNotBlank(user.getUserId())) {
            	content.setOnClickListener(new MultiUserItemClickListener(this, user, feedItem));
            }
            userContainer.addView(content);
        }
    }

}
