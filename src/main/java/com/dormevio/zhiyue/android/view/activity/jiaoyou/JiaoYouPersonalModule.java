/*
 * Shows one person's dating profile and, for the current user, the like counts and the edit and
 * setting entries. init decides ownership once from the "clipId" extra: no id, or the same id as
 * the model's user id, means the user's own profile. For the own profile it shows the mine layout
 * and wires its clicks; any other id hides that layout. refresh fetches through datingMe or
 * datingAboutUser according to that flag. ProfileCallback passes a valid bean to showProfile,
 * which fills the views and keeps the bean for the edit click. A RESULT_OK from a started screen
 * fetches the profile again.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouPersonalExtInfoBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * 个人中心: one person's dating profile. For the current user (no id, or the user's own id in the
 * "clipId" extra) it also shows the like counts, each opening its like list, and the edit and
 * setting entries.
 */
public class JiaoYouPersonalModule extends NavManager {

    private String userId;
    /**
     * Fixed in init. Both refresh and showProfile read it, so the counts are only filled in for
     * the user's own profile.
     */
    private boolean mine;
    /**
     * Null until the first profile arrives. While it is null, the edit click falls back to
     * startWithClipId with no id instead of passing a bean.
     */
    private JiaoyouItemsBean profile;

    private ImageView photo;
    private TextView name;
    private TextView age;
    private TextView area;
    private TextView description;
    private SingleLineLayout tags;
    private View mineLayout;
    private TextView likeCount;
    private TextView likeMeCount;
    private TextView superLikeCount;
    private TextView likeEachCount;

    public JiaoYouPersonalModule(Activity activity) {
        super(activity, activity.findViewById(android.R.id.content));
    }

    public void init(Bundle savedInstanceState, Intent intent) {
        inflateViewStub(savedInstanceState, intent);
        if (intent != null) {
            userId = intent.getStringExtra("clipId");
        }
        mine = TextUtils.isEmpty(userId) || TextUtils.equals(userId, app.getModel().getUserId());
        photo = (ImageView) activity.findViewById(R.id.ajyp_iv_photo);
        name = (TextView) activity.findViewById(R.id.ajyp_tv_name);
        age = (TextView) activity.findViewById(R.id.ajyp_tv_age);
        area = (TextView) activity.findViewById(R.id.ajyp_tv_area);
        description = (TextView) activity.findViewById(R.id.ajyp_tv_description);
        tags = (SingleLineLayout) activity.findViewById(R.id.ajyp_sll_tags);
        mineLayout = activity.findViewById(R.id.ajyp_ll_mine);
        likeCount = (TextView) activity.findViewById(R.id.ajyp_tv_like);
        likeMeCount = (TextView) activity.findViewById(R.id.ajyp_tv_like_me);
        superLikeCount = (TextView) activity.findViewById(R.id.ajyp_tv_super_like);
        likeEachCount = (TextView) activity.findViewById(R.id.ajyp_tv_like_each);
        mineLayout.setVisibility(mine ? View.VISIBLE : View.GONE);
        // Only the owner's screen gets these listeners; for anyone else the views stay hidden and
        // have no clicks. The numbers 1 to 4 are passed on as the like list type, so each count
        // opens the list of its own kind.
        if (mine) {
            likeCount.setOnClickListener(new LikeListClickListener(1));
            likeMeCount.setOnClickListener(new LikeListClickListener(2));
            superLikeCount.setOnClickListener(new LikeListClickListener(3));
            likeEachCount.setOnClickListener(new LikeListClickListener(4));
            activity.findViewById(R.id.ajyp_tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (profile != null) {
                        JiaoYouInfoActivity.startForEdit(activity, profile, null, 1);
                    } else {
                        JiaoYouInfoActivity.startWithClipId(activity, null, 1);
                    }
                }
            });
            activity.findViewById(R.id.ajyp_tv_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JiaoYouSettingActivity.start(activity);
                }
            });
        }
    }

    /**
     * Loads the profile again: the user's own through datingMe, anyone else's by id.
     */
    public void refresh(Object data, boolean clear) {
        // photo is found in init, so a null value means init has not run and there are no views to
        // fill.
        if (photo == null) {
            return;
        }
        setLoading(null, true);
        if (mine) {
            app.getModel().datingMe(activity, new ProfileCallback());
        } else {
            app.getModel().datingAboutUser(activity, userId, new ProfileCallback());
        }
    }

    void showProfile(JiaoyouItemsBean item) {
        profile = item;
        String imageId = item.getImageId();
        // The empty check comes first because splitting an empty string would give one empty
        // element. Only the first id is shown, so "a,b" shows "a".
        String[] images = TextUtils.isEmpty(imageId) ? new String[0] : imageId.split(",");
        if (images.length > 0) {
            ImageLoader.getInstance().displayUrlGallery(images[0], photo, null);
        } else {
            // With no image, sex 2 gets the woman icon and any other value gets the man icon.
            photo.setImageResource(item.getSex() == 2 ? R.drawable.icon_user_info_woman
                    : R.drawable.icon_user_info_man);
        }
        name.setText(item.getName());
        age.setText(item.getAge() + "岁");
        area.setText(item.getArea());
        description.setText(item.getDescription());
        tags.setData(item.getTags());
        JiaoYouPersonalExtInfoBean ext = item.getExtInfo();
        // When ext is null, the count texts keep whatever they showed before.
        if (mine && ext != null) {
            likeCount.setText("我喜欢的 " + ext.getLikeNum());
            likeMeCount.setText("喜欢我的 " + ext.getLikeMeNum());
            superLikeCount.setText("我超级喜欢的 " + ext.getLikeSuperNum());
            likeEachCount.setText("互相喜欢 " + ext.getLikeEachNum());
        }
    }

    class ProfileCallback extends e<JiaoyouItemsBean> {

        @Override
        public Class<JiaoyouItemsBean> parserResultBean() {
            return JiaoyouItemsBean.class;
        }

        @Override
        public void onResponse(a_2 response) throws IOException {
            setLoading(null, false);
            // A response is used only when alW() is true and its data is a JiaoyouItemsBean.
            // Otherwise the failure toast shows and the views keep their previous content.
            if (!response.alW() || !(response.getData() instanceof JiaoyouItemsBean)) {
                ToastUtils.show(activity, "加载失败");
                return;
            }
            showProfile((JiaoyouItemsBean) response.getData());
        }
    }

    class LikeListClickListener implements View.OnClickListener {
        final int type;

        LikeListClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            JiaoYouLikeListActivity.startWithType(activity, type);
        }
    }

    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    public void setLoading(Object view, boolean set) {
        View progress = activity.findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(set ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts here, so returning with RESULT_OK from any screen started for a
        // result reloads the profile.
        if (resultCode == Activity.RESULT_OK) {
            refresh(null, true);
        }
    }

    @Override
    public void onDestroy() {
        unregisterListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
