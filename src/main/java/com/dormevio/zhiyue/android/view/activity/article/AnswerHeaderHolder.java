/*
 * Finds the avatar, name and time views of an answer header inside a given root view and fills
 * them from a user record and a time string. The views are looked up once at construction, so
 * bindData can be called again to rebind the same header.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class AnswerHeaderHolder {
    Context context;
    private ImageView avatarView;
    private TextView nameView;
    private final View rootView;
    private TextView timeView;

    public AnswerHeaderHolder(View view, Activity activity) {
        this.rootView = view;
        this.context = activity;
        initView();
    }

    private void initView() {
        this.avatarView = (ImageView) this.rootView.findViewById(R.id.iv_aqi_avatar);
        this.nameView = (TextView) this.rootView.findViewById(R.id.tv_aqi_name);
        this.timeView = (TextView) this.rootView.findViewById(R.id.tv_aqi_time);
    }

    /**
     * userInfo must be non-null. time is shown as the time text exactly as given.
     */
    public void bindData(UserInfo userInfo, String time) {
        String name = userInfo.getName();
        String avatar = userInfo.getAvatar();
        this.nameView.setText(name);
        this.timeView.setText(time);
        // A null or blank avatar URL falls back to a packaged drawable URI, so the image view is
        // given an image in the user avatar style either way.
        if (StringUtils.isNotBlank(avatar)) {
            ImageLoader.getInstance().displayUrlStyled(avatar, this.avatarView, ImageLoader.getUserAvatarStyle());
        } else {
            ImageLoader.getInstance().displayUrlStyled("drawable://2130837934", this.avatarView, ImageLoader.getUserAvatarStyle());
        }
    }
}
