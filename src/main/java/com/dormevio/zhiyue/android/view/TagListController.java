/*
 * Builds a row of selectable tabs inside a view's lay_tag layout and keeps one selected. bindTags
 * inflates a tab per item with spacers around them, giving each a TagClickListener that carries
 * its index. Clicks and the initial status both go through selectTag, which swaps the highlighted
 * holder and tells the TabChangeListener the item's status and name. bindTags must run before
 * selectTag, since selectTag reads tags and the holders.
 */
package com.dormevio.zhiyue.android.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import java.util.ArrayList;
import java.util.List;

public class TagListController {
    List<TabItem> tags;
    ArrayList<TagHolder> tagHolders;
    /**
     * Index of the selected tab, or -1 when none is selected yet.
     */
    int position = -1;
    Activity activity;
    TabChangeListener listener;

    public TagListController(Activity activity, TabChangeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void bindTags(List<TabItem> tags, View v, int status) {
        LinearLayout lay = (LinearLayout) v.findViewById(R.id.lay_tag);
        this.tags = tags;
        // A null or empty list hides the layout and leaves the old holders and position untouched.
        if (this.tags == null || this.tags.size() == 0) {
            lay.setVisibility(View.GONE);
            return;
        } else {
            lay.setVisibility(View.VISIBLE);
        }
        lay.removeAllViews();
        tagHolders = new ArrayList<TagHolder>();
        // Reset so selectTag does not deselect a holder from the previous binding.
        position = -1;
        for (int i = 0; i < this.tags.size(); i++) {
            TabItem item = this.tags.get(i);
            ViewGroup tabView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.order_manager_tab_item, null);
            TagHolder holder = new TagHolder(tabView);
            holder.bind(item, new TagClickListener(this, i));
            tagHolders.add(holder);
            // Adds a spacer before each tab, plus one after the last, so n tabs get n + 1 spacers.
            activity.getLayoutInflater().inflate(R.layout.order_manager_space_item, lay);
            lay.addView(tabView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
            if (i == this.tags.size() - 1) {
                activity.getLayoutInflater().inflate(R.layout.order_manager_space_item, lay);
            }
        }
        // The status argument is used as a list index, not matched against item status values.
        selectTag(status);
    }

    public void selectTag(int newPosition) {
        if (newPosition < 0 || newPosition >= tags.size())
            return;
        // Reselecting the current tab does nothing, so the listener fires only on a real change.
        if (newPosition == position)
            return;
        if (position != -1) {
            TagHolder holder = tagHolders.get(position);
            holder.setSelected(false);
        }
        TagHolder newHolder = tagHolders.get(newPosition);
        newHolder.setSelected(true);
        position = newPosition;
        if (listener != null) {
            // Reports the chosen item's status and name, not its index.
            listener.onTagSelected(tags.get(position).getStatus(), tags.get(position).getName());
        }
    }

    private class TagHolder {
        ViewGroup itemView;
        TextView name;
        Button cueNumber;
        View border;
        String tagId;

        public TagHolder(ViewGroup itemView) {
            this.itemView = itemView;
            name = (TextView) itemView.findViewById(R.id.name);
            cueNumber = (Button) itemView.findViewById(R.id.cue_number);
            border = itemView.findViewById(R.id.border);
        }

        public void bind(TabItem item, View.OnClickListener listener) {
            name.setText(item.getName());
            cueNumber.setVisibility(View.GONE);
            border.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(listener);

            tagId = item.getStatus() + "";
        }

        public void setSelected(boolean select) {
            if (select) {
                border.setVisibility(View.VISIBLE);
                name.setEnabled(false);
            } else {
                border.setVisibility(View.INVISIBLE);
                name.setEnabled(true);
            }
        }
    }

    public interface TabChangeListener {
        void onTagSelected(int id, String name);
    }

    public static class TabItem {
        int status;
        String name;

        public TabItem(int status, String name) {
            this.status = status;
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }
    }
}
