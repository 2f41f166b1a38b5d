/*
 * Binds one row of the discover list to its view holder, filling in a title and a stack of
 * inflated detail rows. An item is either a DiscoverTypeWithUsers, which lists its users and opens
 * that type's screen when the row is tapped, or a list of GroupMeta, which is shown under the
 * group title and opens the group list when tapped. Each detail row gets its own click listener: a
 * user row opens that profile, and a group row enters that group. The holder is taken from the
 * view's tag, so every view passed in must already carry a DiscoverHolder.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverTypeWithUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

import java.util.Iterator;
import java.util.List;

class DiscoverDiscoverController extends DefaultViewBinder<Object> {
    final DiscoverDiscoverActivity activity;
    final LayoutInflater inflater;

    DiscoverDiscoverController(
            DiscoverDiscoverActivity activity,
            LayoutInflater inflater) {
        super();
        this.activity = activity;
        this.inflater = inflater;
    }


    @Override
    public void bind(View view, Object item) {
        if (item != null) {
            com.dormevio.zhiyue.android.view.activity.chatting.DiscoverDiscoverActivity.DiscoverHolder holder = (DiscoverDiscoverActivity.DiscoverHolder) view.getTag();
            if (item instanceof DiscoverTypeWithUsers) {
                DiscoverTypeWithUsers discoverType = (DiscoverTypeWithUsers) item;
                holder.rootView.setOnClickListener(new DiscoverTypeClickListener(this, discoverType));
                holder.titleView.setText(discoverType.getName());
                // Old rows are cleared before new ones are added, so a recycled view does not keep
                // detail rows from an earlier item.
                holder.contentLayout.removeAllViews();
                // A null user list counts as zero, so the loop below is skipped and the content
                // area stays empty.
                int userCount;
                if (discoverType.getUsers() != null)
                    userCount = discoverType.getUsers().size();
                else
                    userCount = 0;
                if (userCount > 0) {
                    int userIndex = 0;
                    Iterator userIterator = discoverType.getUsers().iterator();
                    do {
                        if (!userIterator.hasNext())
                            break;
                        VoUserMe user = (VoUserMe) userIterator.next();
                        View row = inflater.inflate(R.layout.discovery_discovery_item_detail_info_item, null);
                        ((TextView) row.findViewById(R.id.tv_ddidii_name)).setText(user.getName());
                        ((TextView) row.findViewById(R.id.tv_ddidii_content)).setText(user.getDesc());
                        // The divider is shown under every row except the last. With three users,
                        // indexes 0 and 1 show it and index 2 does not. A row whose divider is not
                        // set visible keeps the visibility its layout gives it.
                        if (userIndex != userCount - 1)
                            row.findViewById(R.id.v_ddidii_line).setVisibility(View.VISIBLE);
                        // An avatar is loaded only for a non-blank URL. Otherwise the image view
                        // keeps its layout default.
                        if (StringUtils.isNotBlank(user.getAvatar()))
                            ImageLoader.getInstance().displayUrlDetail(user.getAvatar(), (ImageView) row.findViewById(R.id.iv_ddidii_avatar), ImageLoader.getDefaultAvatarStyle());
                        row.setOnClickListener(new DiscoverUserClickListener(this, user));
                        holder.contentLayout.addView(row);
                        userIndex++;
                    } while (true);
                }
            } else {
                // Any item that is not a DiscoverTypeWithUsers is cast to a list of GroupMeta, so
                // callers must pass only these two kinds.
                List<GroupMeta> list = (List) item;
                holder.titleView.setText(R.string.group);
                holder.contentLayout.removeAllViews();
                holder.rootView.setOnClickListener(new DiscoverGroupOpenListener(this));
                int groupCount;
                if (list != null)
                    groupCount = list.size();
                else
                    groupCount = 0;
                if (groupCount > 0) {
                    int groupIndex = 0;
                    Iterator<GroupMeta> iterator = list.iterator();
                    do {
                        if (!iterator.hasNext())
                            break;
                        GroupMeta group = iterator.next();
                        View row = inflater.inflate(R.layout.discovery_discovery_item_detail_info_item, null);
                        ((TextView) row.findViewById(R.id.tv_ddidii_name)).setText(group.getName());
                        ((TextView) row.findViewById(R.id.tv_ddidii_content)).setText(group.getDesc());
                        // The divider follows the same rule as for users, counted over the group
                        // list.
                        if (groupIndex != groupCount - 1)
                            row.findViewById(R.id.v_ddidii_line).setVisibility(View.VISIBLE);
                        // The group's image id is passed as the image URL, and only when it is not
                        // blank.
                        if (StringUtils.isNotBlank(group.getImageId()))
                            ImageLoader.getInstance().displayUrlDetail(group.getImageId(), (ImageView) row.findViewById(R.id.iv_ddidii_avatar), ImageLoader.getDefaultAvatarStyle());
                        row.setOnClickListener(new GroupEnterClickListener(this, group));
                        holder.contentLayout.addView(row);
                        groupIndex++;
                    } while (true);
                }
            }
        }
    }
}
