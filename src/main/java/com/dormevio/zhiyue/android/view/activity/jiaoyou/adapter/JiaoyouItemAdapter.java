/*
 * Binds one JiaoyouItemsBean to each list row: name, a description that falls back to the join
 * time, an avatar, a sex icon, age, area, a tag strip and the like time. Most optional fields are
 * either shown with their value or set to empty and hidden. Because of this, a reused row does not
 * keep the previous item's values. Avatars load through Glide for http URLs and through the app's
 * ImageLoader otherwise, with a white colour for an empty id. The context used for the sex icon is
 * captured once from the RecyclerView in the constructor.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;

import java.util.List;

public class JiaoyouItemAdapter extends m<JiaoyouItemsBean> {

    private Context context;

    public JiaoyouItemAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);

        // Kept for the Glide call that loads the sex icon; loadAvatar uses the ImageView's own
        // context instead.
        this.context = recyclerView.getContext();

    }

    @Override
    protected n d(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void a(p helper, int position, JiaoyouItemsBean model) {

        // name
        helper.bp(R.id.ijlli_tv_name).setText(TextUtils.isEmpty(model.getName()) ? "" : model.getName());
        // desc
        TextView tv_desc = helper.bp(R.id.ijlli_tv_desc);
        // A non-empty description wins; only when it is empty or null does the row fall back to
        // the join time.
        String desc = model.getDescription();
        if (!TextUtils.isEmpty(desc)) {
            tv_desc.setText(desc);

            tv_desc.setVisibility(View.VISIBLE);
        } else {
            //当desc为空，根据时间显示描述

            String time = "";
            // Any exception from formatting leaves time empty, so the description is hidden rather
            // than the bind failing.
            try {
                time = DateUtils.formatDate(model.getJoinAppTime());
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(time)) {
                tv_desc.setText(String.format("已加入生活圈: %1$s", time));
                tv_desc.setVisibility(View.VISIBLE);
            } else {
                tv_desc.setText("");
                tv_desc.setVisibility(View.GONE);
            }
        }

        //avatar
        ImageView iv_avatar = helper.bo(R.id.ijlli_iv_avatar);
        String imageId = model.getImageId();
        if (!TextUtils.isEmpty(imageId)) {

            // A comma-separated id uses only its first entry: "a.jpg,b.jpg" loads "a.jpg". Input
            // "," splits to zero elements, which the length check covers, while ",b.jpg" gives an
            // empty first entry that loadAvatar paints white.
            if (imageId.contains(",")) {
                String[] images = imageId.split(",");

                if (images.length > 0) {
                    loadAvatar(images[0], iv_avatar);
                }

            } else {
                loadAvatar(imageId, iv_avatar);
            }

        } else {
            iv_avatar.setImageResource(R.color.bg_white);
        }

        //性别
        int sex = model.getSex();
        ImageView iv_sex = helper.bo(R.id.ijlli_iv_sex);
        // 0 hides the icon; 1 picks the man icon, and every other non-zero value picks the woman
        // icon.
        if (sex == 0) {
            iv_sex.setVisibility(View.GONE);

        } else {
            Glide.with(context).load(Integer.valueOf((sex == 1) ? R.drawable.icon_user_info_man : R.drawable.icon_user_info_woman))
                    .into(iv_sex);

            iv_sex.setVisibility(View.VISIBLE);
        }

        //年龄
        int age = model.getAge();
        TextView tv_age = helper.bp(R.id.ijlli_tv_age);
        // Zero or negative ages hide the label; 25 is shown as "25岁".
        if (age > 0) {
            tv_age.setText(age + "岁");
            tv_age.setVisibility(View.VISIBLE);
        } else {
            tv_age.setText("");
            tv_age.setVisibility(View.GONE);
        }

        // location
        String location = model.getArea();
        TextView tv_location = helper.bp(R.id.ijlli_tv_location);
        if (!TextUtils.isEmpty(location)) {
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(location);
        } else {
            tv_location.setVisibility(View.GONE);
            tv_location.setText("");
        }


        //tags
        List<JiaoYouTagsBean> tags = model.getTags();

        SingleLineLayout singleLineLayout = helper.bn(R.id.ijlli_single_line_layout);
        // Cleared on every bind, so an item without tags shows an empty strip instead of the tags
        // of whatever item last used this row.
        singleLineLayout.removeAllViews();

        if (tags != null && tags.size() > 0) {

            bindTags(tags, singleLineLayout);

        }

        //time

        long time = model.getLikeTime();
        TextView tv_time = helper.bp(R.id.ijlli_tv_time);
        // Only negative like times blank the label; 0 is still formatted.
        if (time >= 0) {
            tv_time.setText(DateUtils.formatTime(time));
        } else {
            tv_time.setText("");
        }

    }


    /**
     * An empty or null url paints the white colour resource. The "http" prefix test also matches
     * "https", and such URLs go to Glide; any other non-empty string goes to
     * ImageLoader.displayUrlGallery.
     */
    public void loadAvatar(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.color.bg_white);

        } else {
            if (url.startsWith("http")) {

                Glide.with(imageView.getContext())
                        .load(url)
                        .into(imageView);

            } else {
                ImageLoader.getInstance().displayUrlGallery(url, imageView, null);
            }
        }
    }

    /**
     * The whole list is handed to the layout; the caller skips this for null or empty lists, after
     * clearing the layout itself.
     */
    private void bindTags(List<JiaoYouTagsBean> tags, SingleLineLayout singleLineLayout) {
        singleLineLayout.setData(tags);
    }
}
