/*
 * setTags rebuilds one TextView per tag, each with width 0 and weight 1 so all tabs share the row
 * equally, and gives each a TagClickListener carrying its index. A tap goes through onTagClick,
 * which updates the selected state and notifies whichever of the three listener types are set.
 * setTagList and setTagItems call setTags and then fire onTagClick for the selection. Text size,
 * color and height are kept in fields so rebuilt tabs pick them up.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per tag, of equal width; the selected one shows in its selected state.
 */
public class NormalListTagView extends LinearLayout {

    /**
     * Tag entry; the tabs show only its title.
     */
    public static class TagItem {
        final int id;
        final String title;

        public TagItem(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public interface OnTagSelectListener {
        void onTagSelect(int position, String title);
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position, String tabText);
    }

    public interface TagSelectListener {
        void onTagSelected(int selected, String clipId);
    }

    final List<TagItem> tags = new ArrayList<TagItem>();
    final List<TextView> tagViews = new ArrayList<TextView>();
    /**
     * Index of the selected tab, or -1 before any selection.
     */
    int selected = -1;
    /**
     * Height given to each tab's layout params; the default MATCH_PARENT makes the tabs fill the
     * row's height.
     */
    int height = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * In sp, applied through COMPLEX_UNIT_SP.
     */
    float textSize = 15;
    ColorStateList textColor;
    OnTagSelectListener tagSelectListener;
    OnTabSelectListener tabSelectListener;
    TagSelectListener selectListener;
    int badgeIndex = -1;
    String badgeClipId;
    int badgeType;

    public NormalListTagView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public NormalListTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTags(List<TagItem> items, Integer selected) {
        // A null list clears all tabs; the items are copied into tags, so later changes to the
        // caller's list do not change the tabs.
        tags.clear();
        if (items != null) {
            tags.addAll(items);
        }
        removeAllViews();
        tagViews.clear();
        for (int i = 0; i < tags.size(); i++) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(tags.get(i).getTitle());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (textColor != null) {
                view.setTextColor(textColor);
            }
            view.setOnClickListener(new TagClickListener(this, i));
            addView(view, new LayoutParams(0, height, 1));
            tagViews.add(view);
        }
        // selected is reset before setSelect, and a null selection becomes 0, e.g. three tags with
        // a null selection select the first tab.
        this.selected = -1;
        setSelect(selected != null ? selected : 0);
    }

    public void setTagList(List<TagItem> items, int selected) {
        setTags(items, selected);
        // The empty check keeps onTagClick from calling tags.get on an empty list; with tags
        // present, selected must be a valid index, e.g. 0 to 2 for three tags.
        if (!tags.isEmpty()) {
            onTagClick(selected);
        }
    }

    public void setTagItems(List<TagItem> items, int selected) {
        setTags(items, selected);
        if (!tags.isEmpty()) {
            onTagClick(selected);
        }
    }

    public void setSelect(int position) {
        // A position outside the tabs, such as -1, leaves every tab unselected.
        selected = position;
        for (int i = 0; i < tagViews.size(); i++) {
            tagViews.get(i).setSelected(i == position);
        }
    }

    public void setTextSize(float size) {
        textSize = size;
        for (TextView view : tagViews) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setTextColor(ColorStateList color) {
        textColor = color;
        for (TextView view : tagViews) {
            view.setTextColor(color);
        }
    }

    public void setHeight(int height) {
        this.height = height;
        // Before the view is attached its layout params can be null, so the height falls back to a
        // minimum height.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        } else {
            setMinimumHeight(height);
        }
        for (TextView view : tagViews) {
            view.getLayoutParams().height = height;
        }
    }

    public void setCallback(OnTagSelectListener listener) {
        tagSelectListener = listener;
    }

    public void setCallback(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    public void setCallback(TagSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Marks the tab at index as the one that shows the badge of clipId.
     */
    public void bindBadge(int index, String clipId, int type) {
        // badgeClipId is what onTagClick passes to TagSelectListener, whichever tab was tapped; it
        // stays null until this method runs.
        badgeIndex = index;
        badgeClipId = clipId;
        badgeType = type;
    }

    void onTagClick(int position) {
        // The selection is updated before the listeners run, so they see the new state. Each
        // listener gets the same position; TagSelectListener gets the badge clip id where the
        // others get the title.
        setSelect(position);
        String title = tags.get(position).getTitle();
        if (tagSelectListener != null) {
            tagSelectListener.onTagSelect(position, title);
        }
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(position, title);
        }
        if (selectListener != null) {
            selectListener.onTagSelected(position, badgeClipId);
        }
    }

    /**
     * Each tab gets its own listener, holding the index the tab had when setTags built it.
     */
    static class TagClickListener implements View.OnClickListener {
        final NormalListTagView parent;
        final int position;

        TagClickListener(NormalListTagView parent, int position) {
            this.parent = parent;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            parent.onTagClick(position);
        }
    }
}
