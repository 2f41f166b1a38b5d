/*
 * Builds a row of round avatars for users who joined. fillAvatars clears the row and sizes each
 * avatar as a square matching this layout's height. It puts a fixed icon first and then loads one
 * image per id, stopping once moreUsers slots are filled.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入用户列表布局
 */
public class JoinUsersAvatarLayout extends LinearLayout {
    private Context mContext;
    private List<String> imageIds;

    public JoinUsersAvatarLayout(Context context) {
        super(context);
        mContext = context;
    }

    public JoinUsersAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    /**
     * getLayoutParams must already be set, or reading height throws. A null or empty list leaves
     * the row empty after removeAllViews.
     */
    public void fillAvatars(List<String> imageIds, int joinNum, int moreUsers) {
        int originNum = 0;
        removeAllViews();

        int height = this.getLayoutParams().height;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height, height);
        // The negative left margin makes each avatar after the first overlap its neighbour.
        layoutParams.setMargins(DisplayUtils.dp2px(mContext, -4), 0, 0, 0);

        if (imageIds != null && imageIds.size() > 0) {
            // The list is copied before the blank entry is inserted, so the caller's list is not
            // changed. Slot 0 then stands for the icon.
            imageIds = new ArrayList<String>(imageIds);
            imageIds.add(0, "");
            for (int i = 0; i < imageIds.size(); i++) {
                originNum++;// 原始图片数
                // The icon counts toward the limit. With 5 ids and moreUsers 3, the row holds the
                // icon plus the first 2 avatars.
                if (originNum > moreUsers) {
                    return;
                }

                View root = View.inflate(getContext(), R.layout.agrees_image_avatar, null);
                RoundImageView avatar = (RoundImageView) root
                        .findViewById(R.id.comment_like_avatar);
                if (i == 0) {
                    avatar.setImageResource(R.drawable.home_feed_followers_icon);
                } else {
                    String imageId = imageIds.get(i);
                    if (i != 0) {
                        root.setLayoutParams(layoutParams);
                    }
                    // Blank ids get the default avatar drawable instead of a network load.
                    if (StringUtils.isNotBlank(imageId)) {
                        ImageLoader.getInstance().displayUrlPoster(imageId, avatar, ImageLoader.getDefaultAvatarStyle());
                    } else {
                        avatar.setImageResource(R.drawable.default_avatar_ios7);
                    }
                }
                addView(root);
            }
        }

    }
}
