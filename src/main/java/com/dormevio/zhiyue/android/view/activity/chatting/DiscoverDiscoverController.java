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

/**
 * Binds one discover row: a DiscoverTypeWithUsers section with its users, or any other object read
 * as a list of groups.
 */
class DiscoverDiscoverController extends DefaultViewBinder<Object> {
    final DiscoverDiscoverActivity activity;
    final LayoutInflater inflater;

    DiscoverDiscoverController(
            DiscoverDiscoverActivity discoverdiscoveractivity,
            LayoutInflater layoutinflater) {
        super();
        activity = discoverdiscoveractivity;
        inflater = layoutinflater;
    }


    @Override
    public void bind(View view, Object item) {
        // A null item leaves the row untouched; the row view's tag must hold a DiscoverHolder.
        if (item != null) {
            com.dormevio.zhiyue.android.view.activity.chatting.DiscoverDiscoverActivity.DiscoverHolder discoverholder = (DiscoverDiscoverActivity.DiscoverHolder) view.getTag();
            if (item instanceof DiscoverTypeWithUsers) {
                DiscoverTypeWithUsers discovertypewithusers = (DiscoverTypeWithUsers) item;
                discoverholder.rootView.setOnClickListener(new DiscoverTypeClickListener(this, discovertypewithusers));
                discoverholder.titleView.setText(discovertypewithusers.getName());
                // Child rows are removed first because a reused row view still holds the previous
                // item's children.
                discoverholder.contentLayout.removeAllViews();
                int i;
                if (discovertypewithusers.getUsers() != null)
                    i = discovertypewithusers.getUsers().size();
                else
                    i = 0;
                // A null user list counts as zero, so no child rows are added.
                if (i > 0) {
                    int j = 0;
                    Iterator iterator1 = discovertypewithusers.getUsers().iterator();
                    do {
                        if (!iterator1.hasNext())
                            break;
                        VoUserMe vouserme = (VoUserMe) iterator1.next();
                        View view1 = inflater.inflate(R.layout.discovery_discovery_item_detail_info_item, null);
                        ((TextView) view1.findViewById(R.id.tv_ddidii_name)).setText(vouserme.getName());
                        ((TextView) view1.findViewById(R.id.tv_ddidii_content)).setText(vouserme.getDesc());
                        // Every row but the last shows its divider; with 3 users, rows 0 and 1 get
                        // one. Visibility 0 is View.VISIBLE.
                        if (j != i - 1)
                            view1.findViewById(R.id.v_ddidii_line).setVisibility(View.VISIBLE);
                        // A blank avatar skips loading and leaves the image view as inflated.
                        if (StringUtils.isNotBlank(vouserme.getAvatar()))
                            ImageLoader.getInstance().displayUrlDetail(vouserme.getAvatar(), (ImageView) view1.findViewById(R.id.iv_ddidii_avatar), ImageLoader.getDefaultAvatarStyle());
                        view1.setOnClickListener(new DiscoverUserClickListener(this, vouserme));
                        discoverholder.contentLayout.addView(view1);
                        j++;
                    } while (true);
                }
            } else {
                // Any item that is not a DiscoverTypeWithUsers must be a List of GroupMeta.
                List<GroupMeta> list = (List) item;
                discoverholder.titleView.setText(R.string.group);
                discoverholder.contentLayout.removeAllViews();
                // Tapping the section opens the group list; each child row opens its own group.
                discoverholder.rootView.setOnClickListener(new DiscoverGroupOpenListener(this));
                int k;
                if (list != null)
                    k = list.size();
                else
                    k = 0;
                if (k > 0) {
                    int l = 0;
                    Iterator<GroupMeta> iterator = list.iterator();
                    do {
                        if (!iterator.hasNext())
                            break;
                        GroupMeta groupmeta = iterator.next();
                        View view1 = inflater.inflate(R.layout.discovery_discovery_item_detail_info_item, null);
                        ((TextView) view1.findViewById(R.id.tv_ddidii_name)).setText(groupmeta.getName());
                        ((TextView) view1.findViewById(R.id.tv_ddidii_content)).setText(groupmeta.getDesc());
                        // Same divider rule as the user rows: every row except the last.
                        if (l != k - 1)
                            view1.findViewById(R.id.v_ddidii_line).setVisibility(View.VISIBLE);
                        // The group's image ID is passed as the URL to load.
                        if (StringUtils.isNotBlank(groupmeta.getImageId()))
                            ImageLoader.getInstance().displayUrlDetail(groupmeta.getImageId(), (ImageView) view1.findViewById(R.id.iv_ddidii_avatar), ImageLoader.getDefaultAvatarStyle());
                        view1.setOnClickListener(new GroupEnterClickListener(this, groupmeta));
                        discoverholder.contentLayout.addView(view1);
                        l++;
                    } while (true);
                }
            }
        }
    }
}
