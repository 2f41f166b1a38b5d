/*
 * Binds one OrderMemberMeta into a member list row. It loads the avatar, fills in the name and
 * join time, and wires three click targets: the message button opens a private chat, and both the
 * avatar and the info area open the member's profile. The listeners reach MemberListActivity
 * through the activity field.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class MemberAdapter extends DefaultViewBinder<OrderMemberMeta> {


    final MemberListActivity activity;
    final TrackingImageLoader imageLoader;

    MemberAdapter(MemberListActivity activity,
                  TrackingImageLoader imageLoader) {
        this.activity = activity;
        this.imageLoader = imageLoader;
    }

    @Override
    public void bind(View view, OrderMemberMeta modelData) {

        // A null item returns early and leaves the row's previous text, image and listeners in
        // place.
        if(modelData == null){
            return;
        }

        ImageView memberAvater = (ImageView) view
                .findViewById(R.id.image_member);

        imageLoader.displayImage(modelData.getAvatar(), 0,
                0, memberAvater);

        final TextView memberName = (TextView) view
                .findViewById(R.id.member_name);
        memberName.setText(modelData.getName());


        TextView memberStatus = (TextView) view // 成员状态
                .findViewById(R.id.member_status);
        // The member_join_time string supplies the pattern, and the formatted join date fills its
        // placeholder.
        memberStatus.setText(String
                .format(activity.getString(R.string.member_join_time),
                        DateUtils.formatDate(modelData.getTime())));

        // 跳转至私信聊天界面
        View msgBtn = view.findViewById(R.id.btn_member_msg);
        // New listener objects are created on every bind and replace the previous ones, so each
        // tap acts on the member bound last.
        msgBtn.setOnClickListener(new PrivateMessageClickListener(this, modelData));

        // 点击头像，进入用户主页
        view.findViewById(R.id.image_member).setOnClickListener(
                new AvatarClickListener(this, modelData));

        // 点击整个条目，进入用户主页
        View memberInfo = view.findViewById(R.id.info_member);
        memberInfo.setOnClickListener(new MemberInfoClickListener(this, modelData));

    }

}
