/*
 * Shows groups for a DiscoverType parsed from the launching intent, in a list with a load-more
 * footer. Groups are held by a DiscoverGroupManager obtained from the app model by type id and
 * show type. If the manager already has groups, they are shown at once; only an empty or missing
 * list triggers DiscoverGroupLoader. updateLoadMoreState sets the footer to one of three states:
 * no data, no more, or a listener that fetches the next batch. GroupListAdapter renders each
 * GroupMeta, and group edit results update the manager's visibility flags for one group.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.DiscoverGroupManager;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.DiscoverGroupLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class DiscoverGroupActivity extends ZhiyueSlideActivity {

    /**
     * Request code matched in onActivityResult. It is a mutable static, so any change to it
     * affects every instance.
     */
    public static int groupEditRequestCode = 1;

    DiscoverGroupManager groupManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.find_group);

        initSlidingMenu();
        final DiscoverType type = DiscoverActivityLauncher
                .parseFromIntent(getIntent());

        findViewById(R.id.back).setOnClickListener(
                new GroupActivityCloseListener(DiscoverGroupActivity.this));
        ((TextView) findViewById(R.id.title)).setText(type.getName());

        LoadMoreListView loadMoreListView = (LoadMoreListView) findViewById(R.id.dt);
        loadMoreListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        loadMoreListView.initLoadMore();
        // The SWAP show type labels the footer with a change-batch text; every other type uses a
        // next-batch text.
        loadMoreListView.setLoadMoreText(getLoadMoreText(type.showType()));
        loadMoreListView.setNoDataText(getActivity().getString(
                R.string.find_group_no_data));

        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        LayoutInflater inflater = getLayoutInflater();
        TrackingImageLoader imageGetter = app.getImageDisplay();

        int imageSize = app.getSystemManagers().getDimensionPixelSize(
                R.dimen.chatting_task_item_img_size);

        groupManager = app.getModel().getDiscoverGroupManagers()
                .grab("" + type.getId(), type.showType());
        GroupMetas groups = groupManager.getGroups();
        // Only a non-null, non-empty item list counts as already loaded. An empty list falls
        // through to a fresh load.
        if (groups != null && groups.getItems() != null
                && groups.getItems().size() > 0) {
            // The adapter shares the manager's list object, so the footer state can be set right
            // away.
            GroupListAdapter adapter = new GroupListAdapter(getActivity(),
                    inflater, imageGetter, groups.getItems(), imageSize);
            loadMoreListView.setAdapter(adapter);
            updateLoadMoreState(loadMoreListView, adapter, groupManager, type);
        } else {
            // With a null list, getCount returns 0, so the list stays empty until
            // DiscoverGroupLoadCallback fills it.
            GroupListAdapter adapter = new GroupListAdapter(getActivity(),
                    inflater, imageGetter, null, imageSize);
            loadMoreListView.setAdapter(adapter);
            loadGroups(loadMoreListView, adapter, groupManager, type);
        }
    }

    /**
     * The callback receives the list, adapter, manager and type so it can show the loaded groups
     * and update the footer after the load.
     */
    final void loadGroups(LoadMoreListView list,
                          GroupListAdapter adapter, DiscoverGroupManager groupManager,
                          DiscoverType type) {
        new DiscoverGroupLoader(groupManager, type)
                .setCallback(new DiscoverGroupLoadCallback(DiscoverGroupActivity.this,
                        adapter, groupManager, type, list)).execute();
    }

    private String getLoadMoreText(DiscoverType.ShowType type) {
        switch (type) {
            case SWAP:
                return "换一批";
            default:
                return "下一批";
        }
    }

    /**
     * Example: ten groups with noMore false attach a DiscoverGroupLoadMoreListener for the next
     * batch. Ten groups with noMore true mark the end. A null or empty list shows the no-data
     * text.
     */
    final void updateLoadMoreState(LoadMoreListView list,
                                   GroupListAdapter adapter, DiscoverGroupManager groupManager,
                                   DiscoverType type) {
        GroupMetas groups = groupManager.getGroups();
        if (groups != null) {
            List<GroupMeta> groupMetas = groups.getItems();
            if (groupMetas != null && groupMetas.size() > 0) {
                if (groupManager.noMore()) {
                    list.setNoMoreData();
                } else {
                    list.setMore(new DiscoverGroupLoadMoreListener(
                            DiscoverGroupActivity.this, list, adapter, groupManager,
                            type));
                }
                return;
            }
        }
        list.setNoData();
    }

    /**
     * groups may be null. getCount guards for this, while getItem and getView index directly and
     * rely on positions staying below getCount.
     */
    static class GroupListAdapter extends BaseAdapter {

        final Activity activity;
        final LayoutInflater inflater;
        final TrackingImageLoader imageLoader;
        final int imageSize;

        List<GroupMeta> groups;

        GroupListAdapter(Activity activity, LayoutInflater inflater,
                         TrackingImageLoader imageLoader, List<GroupMeta> groups,
                         int imageSize) {
            super();
            this.activity = activity;
            this.inflater = inflater;
            this.imageLoader = imageLoader;
            this.imageSize = imageSize;
            this.groups = groups;
        }

        public void setGroups(List<GroupMeta> groups) {
            this.groups = groups;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return groups != null ? groups.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as the id, so ids are not tied to a group across data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupMeta group = groups.get(position);
            View rootView;
            // A recycled row first releases its old bitmaps through BitmapRecycler and is then
            // rebound. A new row gets its holder from createItemView, so the tag cast below finds
            // a holder either way.
            if (convertView != null) {
                rootView = convertView;
                BitmapRecycler.recycleViews(rootView);
            } else
                rootView = createItemView();

            bindItem((GroupItemHolder) rootView.getTag(), group);
            return rootView;
        }

        private void bindItem(GroupItemHolder holder, GroupMeta group) {
            holder.name.setText(group.getName());
            holder.descView.setText(group.getDesc());




            // A blank image id shows the texture_dark drawable. Otherwise the image is requested
            // as an imageSize by imageSize square.
            if (StringUtils.isNotBlank(group.getImageId()))
                imageLoader.displayImage(group.getImageId(), imageSize,
                        imageSize, holder.imageView);
            else
                holder.imageView.setImageResource(R.drawable.texture_dark);

            // One listener per bind, shared by the user_desc area and the image. The name and
            // description views get no click handler here.
            GroupPushClickListener listener = new GroupPushClickListener(this, group);
            holder.userDescView.setOnClickListener(listener);
            holder.imageView.setOnClickListener(listener);
        }

        private View createItemView() {
            // Inflated without a parent, so the row's root layout params are not taken from the
            // list.
            View rootView = inflater.inflate(R.layout.find_group_item, null);
            GroupItemHolder holder = new GroupItemHolder(rootView);
            rootView.setTag(holder);
            return rootView;
        }

        /**
         * Caches the row's child views so getView does not look them up on each bind.
         */
        private class GroupItemHolder {

            final View rootView;
            final ImageView imageView;
            final TextView name;
            final TextView descView;

            final View userDescView;

            private GroupItemHolder(View rootView) {
                super();
                this.rootView = rootView;
                imageView = (ImageView) rootView.findViewById(R.id.img);
                name = (TextView) rootView.findViewById(R.id.name);
                descView = (TextView) rootView.findViewById(R.id.text);
                userDescView = rootView.findViewById(R.id.user_desc);
            }

        }

    }

    /**
     * Acts only on groupEditRequestCode with RESULT_OK, and data is read without a null check in
     * that case. The manager is updated only when groupid is non-blank and visiblechange is true.
     * Missing int extras reach updateVisible as -1.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == groupEditRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String groupId = data.getStringExtra("groupid");
                boolean visibleChange = data.getBooleanExtra("visiblechange", false);
                if (StringUtils.isNotBlank(groupId) && visibleChange) {
                    int visible = data.getIntExtra("visible", -1);
                    int apply = data.getIntExtra("apply", -1);
                    int push = data.getIntExtra("push", -1);
                    // The values are passed in the order visible, push, apply, which differs from
                    // the order they were read in.
                    groupManager.updateVisible(groupId, visible, push, apply);
                }
            }
        }
    }

}
