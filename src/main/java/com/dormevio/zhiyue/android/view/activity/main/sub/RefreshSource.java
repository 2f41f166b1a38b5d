/*
 * Builds a two-tab strip in the given container and tracks which tab is selected. The tabs are
 * tagged "2" and "1", with the group-doing and group-waiting titles. selectTab restyles every tab,
 * with a highlight colour and visible border for the match and another colour with a hidden border
 * for the rest, then records the id. The constructor selects "2", so selectedTag is set before any
 * click. Clicks go through GroupStatusClickListener, which calls selectTab and then
 * RefreshListener.onSelected; callers read the result with getSelectedTag.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;

import java.util.ArrayList;
import java.util.List;

public class RefreshSource {
    MainViewHost host;
    String selectedTag;

    ViewGroup container;

    List<ViewGroup> tabViews;

    RefreshListener listener;

    public RefreshSource(MainViewHost host, ViewGroup container, RefreshListener listener) {
        this.host = host;
        this.container = container;
        this.listener = listener;

        // buildTabs must run first, because selectTab loops over tabViews, which buildTabs
        // creates.
        buildTabs();
        selectTab("2");
    }

    public String getSelectedTag() {
        return this.selectedTag;
    }

    private void buildTabs() {
        List<ClipMeta.Tag> tags = new ArrayList<ClipMeta.Tag>();

        tags.add(new ClipMeta.Tag("2", this.host.getContext().getString(R.string.text_title_group_doing)));
        tags.add(new ClipMeta.Tag("1", this.host.getContext().getString(R.string.text_title_group_waiting)));

        this.tabViews = new ArrayList<ViewGroup>();

        ViewGroup parentView = this.container;


        for (ClipMeta.Tag tag : tags) {
            // Inflated with attachToRoot false, so the layout parameters come from parentView
            // while the view itself is added explicitly below.
            RelativeLayout tabView = (RelativeLayout) this.host.getInflater().inflate(
                    R.layout.group_status_label_item, parentView, false);
            ((TextView) tabView.findViewById(R.id.name)).setText(tag.getName());
            // The view tag holds the tab id, which selectTab and the click listener compare
            // against.
            tabView.setTag(tag.getId());
            this.tabViews.add(tabView);
            // Each tab gets its own listener instance, so each selected flag belongs to one tab.
            tabView.setOnClickListener(new GroupStatusClickListener(this));
            parentView.addView(tabView);
        }
    }

    /**
     * An id that matches no tab leaves every tab unhighlighted, but it is still stored as
     * selectedTag.
     */
    final void selectTab(String id) {
        for (ViewGroup tabView : this.tabViews) {
            if (StringUtils.equals((String) tabView.getTag(), id)) {
                ((TextView) tabView.findViewById(R.id.name)).setTextColor(this.host.getResources().getColor(DisplayUtils.resolveColorRes(host.getContext(), R.color.iOS7_d)));
                tabView.findViewById(R.id.border).setVisibility(View.VISIBLE);
            } else {
                ((TextView) tabView.findViewById(R.id.name)).setTextColor(this.host.getResources().getColor(DisplayUtils.resolveColorRes(host.getContext(), R.color.iOS7_b)));
                tabView.findViewById(R.id.border).setVisibility(View.GONE);
            }
        }

        this.selectedTag = id;
    }

    public void release() {
    }

    /**
     * Called after every tab click, including a click on the tab that is already selected.
     */
    public interface RefreshListener {
        public void onSelected();
    }
}
