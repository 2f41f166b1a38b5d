/*
 * Binds one row of the new-groups list, whose items hold the user's own groups first
 * (activity.myGroupCount of them) followed by recommended groups. Position decides the section
 * header, the divider, and which fields and click handlers apply. Own-group rows show name, time
 * and last message and open the group chat. Recommended rows show the description and a join
 * button, and open the group through GroupActions.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class DiscoverGroupNewBinder extends DefaultViewBinder<Object> {

    final DiscoverGroupNewActivity activity;
    
    DiscoverGroupNewBinder(DiscoverGroupNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, Object object, ItemAdapterBase.BindInfo info) {

        // A null item leaves the row as it was.
        if (object != null) {

            // The tag must be the GroupNewHolder built by DiscoverGroupNewHolderCreator, or the
            // cast fails.
            DiscoverGroupNewActivity.GroupNewHolder holder = (DiscoverGroupNewActivity.GroupNewHolder) view.getTag();

            if ((info.getPosition() == 0) && (activity.myGroupCount > 0)) {
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.titleText.setText(R.string.myGroup);
            } else if (info.getPosition() == activity.myGroupCount) {
                if (activity.myGroupCount > 0) {
                    holder.paddingView.setVisibility(View.VISIBLE);
                }
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.titleText.setText(R.string.recommendGroup);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
                holder.paddingView.setVisibility(View.GONE);
            }

            // The divider is hidden under the last row of each section; with myGroupCount 2 and 5
            // items, rows 1 and 4 lose it and rows 0, 2 and 3 keep it.
            if (info.getPosition() != activity.items.size() - 1 && info.getPosition() != activity.myGroupCount - 1) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }

            if (info.getPosition() < activity.myGroupCount) {
                String name = "";
                String groupId = "";
                String time = "";
                String content = "";
                String avatarId = "";

                // Own-group rows may be either message entries or plain GroupMeta; any other type
                // leaves every field as an empty string.
                if (object instanceof MpMessageBvo) {
                    MpMessageBvo group = (MpMessageBvo) object;
                    name = group.getName();
                    groupId = "" + group.getId();
                    time = DateUtils.formatTime(group.getPostTime());
                    content = group.getMessage();
                    avatarId = group.getAvatar();
                } else if (object instanceof GroupMeta) {
                    GroupMeta group = (GroupMeta) object;
                    name = group.getName();
                    groupId = group.getId();
                    time = "";
                    content = "";
                    avatarId = group.getImageId();
                }
                
                holder.nameText.setText(name);
                holder.timeText.setText(time);
                holder.contentText.setText(content);
                // A blank avatar id skips the image load.
                if (StringUtils.isNotBlank(avatarId)) {
                    ImageLoader.getInstance().displayUrlDetail(avatarId, holder.avatarView, ImageLoader.getDefaultAvatarStyle());
                }
                
                holder.joinView.setVisibility(View.GONE);
                // The join button is hidden here, and a tap opens the group chat with the name and
                // id read above.
                view.setOnClickListener(new GroupChatClickListener(this, name, groupId));
                
            } else {
                // Rows past the own groups must be GroupMeta, or the cast throws.
                GroupMeta group = (GroupMeta) object;
                
                holder.nameText.setText(group.getName());
                holder.timeText.setText("");
                holder.contentText.setText(group.getDesc());
                if (StringUtils.isNotBlank(group.getImageId())) {
                    ImageLoader.getInstance().displayUrlDetail(group.getImageId(), holder.avatarView, ImageLoader.getDefaultAvatarStyle());
                }
                holder.joinView.setVisibility(View.VISIBLE);
                holder.joinView.setOnClickListener(new GroupJoinClickListener(this, group));
                view.setOnClickListener(new GroupMetaClickListener(this, object));
            }
        }
    }
}
