/*
 * Builds and shows, at once, a full-screen dialog holding one dating-profile card for the given
 * JiaoyouItemsBean. The constructor inflates the card layout, sizes it to the display, and binds
 * the photo, name, area, description, age, sex icon, relation badges and tags through a
 * JiaoyouItemViewHolder. When readonly is false, it calls datingAboutUser, and
 * UserInfoLoadCallback later shows either the like buttons or a close icon. When readonly is true,
 * the close icon is shown at once. The width field is shared with OpenAlbumListener, which passes
 * it to the image viewer.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.feed.JiaoyouManager;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class JiaoyouUserDialog extends Dialog {

    /**
     * Taken from the application in the constructor; the like, dislike and super-like listeners
     * call setIsLike on it through their callback.
     */
    ZhiyueModel zhiyueModel;
    JiaoyouItemsBean item = null;
    /**
     * Card width in pixels: display width minus 16dp on each side. For a 1080px display at density
     * 3, that is 1080 - 48 * 2 = 984.
     */
    int width;
    private Activity activity;

    public JiaoyouUserDialog(Activity context, JiaoyouItemsBean item, boolean readonly) {
        super(context, R.style.normal_dialog);
        View view;
        this.item = item;
        this.activity = context;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // The window fills the screen, so the inflated card's minimum size can match the display
        // size set below.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        view = View.inflate(context, R.layout.item_jiaoyou_main_copy, null);
        if (context instanceof Activity) {
            WindowManager windowManager = context.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            view.setMinimumHeight(display.getHeight());
            view.setMinimumWidth(display.getWidth());
            width = display.getWidth() - DisplayUtils.dp2px(context, 16.0F) * 2;
        }
        if (item != null) {
            // Interactive mode: the action area stays as inflated until the datingAboutUser
            // response arrives and UserInfoLoadCallback decides what to show.
            if (!readonly) {
                zhiyueModel.datingAboutUser(context, item.getId(), new UserInfoLoadCallback(this, view, context, item));
            } else {
                // Read-only mode sends no request and offers only the close icon.
                view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_ijm_close).setOnClickListener(new DismissDialogListener(this));
            }

            JiaoyouManager.JiaoyouItemViewHolder holder = new JiaoyouManager.JiaoyouItemViewHolder(view, width, DisplayUtils.dp2px(context, 10.0F),
                    DisplayUtils.dp2px(context, 13.0F), true, 0);
            List<String> images = new ArrayList<>();
            String imageId = item.getImageId();
            if (!TextUtils.isEmpty(imageId)) {
                String[] imageIds;
                // imageId is a comma-separated list; limit -1 keeps trailing empty entries, which
                // the loop then drops. For "a,,b," the split gives [a, "", b, ""] and images ends
                // as [a, b]. The first raw entry is loaded as a width by width square.
                imageIds = imageId.split(",", -1);
                if (imageIds != null && imageIds.length > 0) {
                    ImageLoader.getInstance().displaySized(holder.photo, imageIds[0], width, width);
                    for (int i = 0; i < imageIds.length; i++) {
                        if (!TextUtils.isEmpty(imageIds[i])) {
                            images.add(imageIds[i]);
                        }
                    }
                }
            }
            // The counter appears only for two or more non-empty ids and shows how many there are.
            if (images.size() > 1) {
                holder.photoCount.setText(String.valueOf(images.size()));
                holder.photoCountLayout.setVisibility(View.VISIBLE);
            } else {
                holder.photoCountLayout.setVisibility(View.GONE);
            }

            // The album opens with the filtered list, which is empty when imageId is empty.
            holder.photo.setOnClickListener(new OpenAlbumListener(this, context, images));
            holder.name.setText(item.getName());

            if (TextUtils.isEmpty(item.getArea())) {
                holder.area.setVisibility(View.GONE);
            } else {
                holder.area.setVisibility(View.VISIBLE);
                holder.area.setText(item.getArea());
            }
            // Without a description, the join time is shown as a formatted date after a fixed
            // label. The line is hidden when joinAppTime is 0 or less.
            if (TextUtils.isEmpty(item.getDescription())) {
                long joinAppTime = item.getJoinAppTime();
                if (joinAppTime > 0L) {
                    String time = DateUtils.formatDate(joinAppTime);
                    holder.description.setText("已加入生活圈：" + time);
                    holder.description.setVisibility(View.VISIBLE);
                } else {
                    holder.description.setVisibility(View.GONE);
                }

            } else {
                holder.description.setText(item.getDescription());
            }
            holder.age.setText(item.getAge() + "岁");
            // Sex 2 gets the woman icon; every other value gets the man icon.
            if (item.getSex() == 2) {
                //女
                holder.sexIcon.setImageResource(R.drawable.icon_user_info_woman);
            } else {
                holder.sexIcon.setImageResource(R.drawable.icon_user_info_man);
            }
            // relations selects the badge and background: 0 none, 1 like, 3 super-like, and 100
            // the like badge with the background set on itemBackground instead of
            // pictureBackground; other values keep the layout defaults.
            int relations = item.getRelations();
            if (0 == relations) {
                holder.superLikeIcon.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.GONE);
                holder.pictureBackground.setBackgroundResource(R.drawable.andriod_meet_picture_back);
            } else if (1 == relations) {
                holder.superLikeIcon.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.pictureBackground.setBackgroundResource(R.drawable.andriod_meet_picture_like_back);
            } else if (3 == relations) {
                holder.superLikeIcon.setVisibility(View.VISIBLE);
                holder.likeIcon.setVisibility(View.GONE);
                holder.pictureBackground.setBackgroundResource(R.drawable.andriod_meet_picture_superlike_back);
            } else if (100 == relations) {
                holder.superLikeIcon.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.itemBackground.setBackgroundResource(R.drawable.andriod_meet_picture_like_back);
            }

            List<JiaoYouTagsBean> tags = item.getTags();
            holder.tagsView.setData(tags);
        }
        // Content is set and the dialog shown even when item is null, which gives an unbound card.
        setContentView(view);
        // Because the window fills the screen, the close icon and the action buttons are the
        // on-screen ways to leave.
        setCanceledOnTouchOutside(false);
        show();
    }
}
