/*
 * Builds and manages the row of sub-column tabs under a base channel. The container starts
 * collapsed to zero size. setTags expands it and fills it with an optional home tab followed by
 * one tab per tag, picks the selected tab, and gives equal widths when there are three tabs or
 * fewer; without tags it collapses the row again. Clicks go through SubColumnClickListener, which
 * updates selectedView and calls the select listener, and getSelectedId reads the id back from the
 * selected tab's tag.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * 构造基频道下的多个tab视图
 */
public class SubColumnController {
  /**
   * 当前选中的tab视图
   */
  protected TextView selectedView = null;

  /**
   * 布局填充器
   */
  LayoutInflater inflater = null;

  /**
   * tab导航条容器
   */
  protected RelativeLayout container = null;

  /**
   * Built once in the constructor and re-added on each setTags call instead of being inflated
   * again.
   */
  private View homeTab;

  /**
   * 容纳tab的视图
   */
  ViewGroup itemContainer;

  /**
   * tab选择回调
   */
  OnSubColumnSelectListener selectListener;

  /**
   * 是否展开了子频道
   */
  private boolean expanded = false;

  /**
   * tab点击事件回调
   */
  View.OnClickListener clickListener = new SubColumnClickListener(this);
  /**
   * Shown only when the tabs are not fixed-width and their natural width reaches the available
   * width.
   */
  ImageView moreIcon;

  /**
   * 构造tab视图
   */
  public SubColumnController(LayoutInflater inflater, RelativeLayout container, ViewGroup itemContainer, ImageView moreIcon,
                             OnSubColumnSelectListener selectListener) {
    this.inflater = inflater;
    this.container = container;
    this.itemContainer = itemContainer;
    this.selectListener = selectListener;
    this.moreIcon = moreIcon;

    // 折叠容器
    this.container.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
    expanded = false;

    initHomeTab();
  }

  /**
   * 根据所提供的标签列表构造tab
   *
   * @param tags
   * @param width
   */
  public void setTags(List<ClipMeta.Tag> tags, int width, boolean excludeZero, boolean showHome, String selectedTag) {
    // Tags are shown only when the list is non-empty and showHome is true; otherwise an expanded
    // row is cleared and collapsed.
    if (tags != null && tags.size() > 0 && showHome) {
      // Clearing first also detaches the reused home tab, so it can be added again without already
      // having a parent.
      itemContainer.removeAllViews();

      if (!expanded) {
        // 展开容器
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        expanded = true;
      }

      // size counts the home tab unless excludeZero is set.
      int size = tags.size() + (excludeZero ? 0 : 1);
      boolean fixed = size <= 3;

      int itemWidth = 0;
      if (fixed) {
        int margin = 0;
        View leftMargin = container.findViewById(R.id.sub_column_left_img);
        leftMargin.measure(0, 0);
        margin = leftMargin.getMeasuredWidth();
        margin *= 2;
        // Example: a width of 720 and a 20-pixel left image give a margin of 40, so three tabs get
        // (720 - 40) / 3 = 226 each.
        itemWidth = (width - margin) / size;
      }

      boolean firstTag = true;

      // Without excludeZero, the home tab comes first and starts out selected.
      if (!excludeZero) {
        TextView itemView = (TextView) homeTab.findViewById(R.id.sub_column_name);
        itemView.setEnabled(false);
        itemView.setClickable(false);
        selectedView = itemView;

        if (fixed) {
          ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
          homeTab.setLayoutParams(params);
        }
        itemContainer.addView(homeTab);
      }

      for (ClipMeta.Tag tag : tags) {
        View view = inflater.inflate(R.layout.sub_column_item, null);
        TextView itemView = (TextView) view.findViewById(R.id.sub_column_name);

        itemView.setText(tag.getName());
        itemView.setTag(new SubColumnTag(tag.getId(), view.findViewById(R.id.sub_column_border)));
        itemView.setOnClickListener(clickListener);

        if (fixed) {
          ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
          view.setLayoutParams(params);
        }

        itemContainer.addView(view);

        // && binds tighter than ||, so a tab is selected either when it is the first tag,
        // excludeZero is set and no selectedTag is given, or when its id equals selectedTag.
        // firstTag is cleared only inside this branch.
        if (excludeZero && firstTag && StringUtils.isBlank(selectedTag) || StringUtils.equals(selectedTag, tag.getId())) {
          firstTag = false;
          view.findViewById(R.id.sub_column_border).setVisibility(View.VISIBLE);
          itemView.setEnabled(false);
          itemView.setClickable(false);
          selectedView = itemView;
        }
      }

      // measure(0, 0) passes unspecified specs, so the measured width is the row's natural width.
      container.measure(0, 0);
      int measureWidth = container.getMeasuredWidth();

      if (measureWidth >= width && !fixed) {
        moreIcon.setVisibility(View.VISIBLE);
      } else {
        moreIcon.setVisibility(View.INVISIBLE);
      }

    } else if (expanded) {
      itemContainer.removeAllViews();
      container.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
      expanded = false;
    }

  }

  /**
   * 布局首页tab视图
   */
  private void initHomeTab() {
    homeTab = inflater.inflate(R.layout.sub_column_item, null);
    TextView subColumnName = (TextView) homeTab.findViewById(R.id.sub_column_name);
    subColumnName.setText(R.string.post_clip_home_page);
    homeTab.findViewById(R.id.sub_column_border).setVisibility(View.VISIBLE);
    subColumnName.setTag(new SubColumnTag(null, homeTab.findViewById(R.id.sub_column_border)));
    subColumnName.setOnClickListener(clickListener);
  }

  /**
   * 返回当前选择的tab的ID
   *
   * @return 当前选择的tab的ID，没有时返回null
   */
  public String getSelectedId() {
    String result = null;
    // The home tab's tag holds a null id, so selecting it also gives null.
    if (selectedView != null && selectedView.getTag() != null) {
      result = ((SubColumnTag) selectedView.getTag()).id;
    }
    return result;
  }

  /**
   * tab选择消息回调接口
   */
  public static interface OnSubColumnSelectListener {
    /**
     * SubColumnClickListener ignores the returned value.
     */
    public boolean onSelected(String name);
  }

  /**
   * 包含tab元数据的tab视图
   */
  class SubColumnTag {
    /**
     * null for the home tab.
     */
    String id;
    View border;

    public SubColumnTag(String id, View border) {
      this.id = id;
      this.border = border;
    }
  }
}
