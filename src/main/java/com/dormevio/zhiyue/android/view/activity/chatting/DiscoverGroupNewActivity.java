/*
 * Group screen that lists the user's own groups first and recommended groups after them, in one
 * list. onCreate hides the header progress and the right button, removes list dividers, and builds
 * a DiscoverGroupNewHolderCreator adapter with a DiscoverGroupNewBinder. It then runs
 * DiscoverMyGroupsQuery, and DiscoverMyGroupsLoadCallback receives the result. showGroups flattens
 * the result into one item list. joinGroup sends a join request for one group through
 * TaskCallbacks.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.TaskCallbacks;

import java.util.ArrayList;
import java.util.List;

public class DiscoverGroupNewActivity extends ZhiyueSlideActivity {

    ItemAdapterBase<Object> discoverAdapter;
    List<Object> items = null;
    /**
     * Marks where own groups end in items. With two own and five recommended groups, items 0 and 1
     * are own, items 2 to 6 are recommended, and the count is 2. A null own-group list gives 0.
     */
    int myGroupCount = 0;

    public static void start(Context act) {
        Intent intent = new Intent(act, DiscoverGroupNewActivity.class);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discovery);

        initSlidingMenu();

        TextView textHeaderTitle = (TextView) findViewById(R.id.text_header_title);
        textHeaderTitle.setText(R.string.group);
        findViewById(R.id.header_progress).setVisibility(View.GONE);
        findViewById(R.id.btn_header_right_in_generic).setVisibility(View.GONE);
        ((ListView) findViewById(R.id.list)).setDividerHeight(0);
        discoverAdapter = new DiscoverGroupNewHolderCreator(
                this,
                getActivity(),
                R.layout.discovery_group_item,
                null,
                null,
                (ListView) findViewById(R.id.list),
                new DiscoverGroupNewBinder(this)
        );

        loadGroupData();

    }

    private void loadGroupData() {
        new DiscoverMyGroupsQuery(
                DiscoverGroupNewActivity.this
        ).setCallback(
                new DiscoverMyGroupsLoadCallback(
                        DiscoverGroupNewActivity.this
                )
        ).execute();
    }

    final void showGroups(DiscoverMyGroups groups){
        items = new ArrayList<Object>();
        // Own groups are added only when present. Recommended groups are always appended after
        // them, so own groups keep the leading positions.
        if (groups.getMyGroup() != null) items.addAll(groups.getMyGroup());
        myGroupCount = groups.getMyGroup() != null ? groups.getMyGroup().size() : 0;
        items.addAll(groups.getRecommendGroup());
        discoverAdapter.setData(items);
    }

    final void joinGroup(GroupMeta groupMeta) {

        TaskCallbacks taskCallbacks = new TaskCallbacks(
                ZhiyueApplication.getInstance().getModel()
        );

        // Joins by group id, and GroupApplyCallback receives the full GroupMeta along with the
        // response.
        taskCallbacks.join(groupMeta.getId(), new GroupApplyCallback(DiscoverGroupNewActivity.this, groupMeta));

    }


    /**
     * Row fields for the group list items; this class itself never assigns them.
     */
    class GroupNewHolder extends ItemAdapterBase.ItemViewHolder {
        public View itemView;

        public ImageView avatarView;
        public TextView timeText;
        public ImageView joinView;
        public LinearLayout titleLayout;
        public TextView titleText;
        public TextView nameText;
        public TextView contentText;
        public View paddingView;
        public View lineView;
    }
}
