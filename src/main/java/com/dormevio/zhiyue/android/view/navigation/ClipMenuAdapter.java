/*
 * List adapter for the side menu's column entries, each a ClipMeta shown as a MenuItemView. The
 * adapter keeps its own copy of the clip list, so later changes to a caller's list do not reach
 * it. The selected field holds the highlighted position. getView consults it to decide whether a
 * recycled view may be reused, and setupClick consults it to light the matching item. Clicks go to
 * a MenuItemClickListener. That listener reads the adapter's menuView, selected, listener,
 * controller and application fields directly and updates selected when the user picks a new entry.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.personal.UserOtherCount;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.column.MenuColumns;
import com.dormevio.zhiyue.android.view.widget.MenuItemView;
import com.dormevio.zhiyue.android.view.widget.MenuView;

import java.util.ArrayList;
import java.util.List;

public class ClipMenuAdapter extends BaseAdapter {

    List<ClipMeta> clips;
    Context context;
    ZhiyueApplication application;
    MenuView menuView;
    /**
     * Position of the highlighted entry; it starts at 0 and is moved by the constructor and by
     * MenuItemClickListener.
     */
    int selected = 0;
    ClipNavigator listener;
    MainMenuController controller;

    public ClipMenuAdapter(Context context, List<ClipMeta> clips,
                           MenuView menuView, ClipNavigator listener, MainMenuController controller) {
        super();
        this.context = context;
        this.clips = copyClips(clips);
        this.application = (ZhiyueApplication) context
                .getApplicationContext();
        this.menuView = menuView;
        this.listener = listener;
        this.controller = controller;

        // Picks the first clip whose id equals "1001" as the initial selection. If no clip
        // matches, selection stays at position 0.
        for (int i = 0; i < this.clips.size(); ++i) {
            if (StringUtils.equals(this.clips.get(i).getId(), "1001")) {
                selected = i;
                break;
            }
        }
    }

    /**
     * Always returns a new list, never null, so clips is never null after construction. For
     * example, a null input gives an empty list with capacity 0.
     */
    private List<ClipMeta> copyClips(List<ClipMeta> clips) {
        if (clips == null)
            return new ArrayList<ClipMeta>(0);

        return new ArrayList<ClipMeta>(clips);
    }

    /**
     * Refills the adapter's own list in place. A null argument leaves it empty, and the notify
     * call that follows then swaps in a fresh copy.
     */
    public void setClips(List<ClipMeta> clips) {
        if (this.clips != null) {
            this.clips.clear();
            if (clips != null) {
                this.clips.addAll(clips);
            } else {
                this.clips.addAll(new ArrayList<ClipMeta>());
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Every notify replaces the backing list with a new copy before the base class tells its
        // observers. The list instance therefore changes on each refresh.
        clips = copyClips(clips);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return clips.size();
    }

    @Override
    public Object getItem(int position) {
        return clips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClipMeta newClip = clips.get(position);
        int newType = newClip.getColumnType();

        View v = null;
        if (convertView == null) {
            v = createItemView(newClip, newType);
        } else {
            v = convertView;
        }

        // Every item view must carry its ClipMeta as its tag, which createItemView and the reuse
        // branch both set.
        ClipMeta oldClip = (ClipMeta) v.getTag();
        int oldType = oldClip.getColumnType();

        // A recycled view is reused only when its old clip is not at the selected position and
        // both column types map to the same group. For example, if the old clip sits at the
        // selected index, a new view is built, so the highlighted view is not reused. An old clip
        // no longer in the list gives an index of -1, which never equals selected.
        if ((clips.indexOf(oldClip) != selected)
                && (MenuColumns.getColumnGroup(newType) == MenuColumns.getColumnGroup(oldType))) {
            // Reuse the view
            MenuItemView menuItem = (MenuItemView) v;
            menuItem.setTitle(newClip.getName());
            menuItem.setDescription(newClip.getDesc());
            v.setTag(newClip);
        } else {
            v = createItemView(newClip, newType);
        }

        bindItem((MenuItemView) v, newClip, position);

        return v;
    }

    private MenuItemView createItemView(ClipMeta clip, int type) {
        MenuItemView v = new MenuItemView(context, MenuColumns.getColumnGroup(type));
        v.setTag(clip);
        return v;
    }

    private void applyItemStyle(MenuItemView menuItemView, ClipMeta clipMeta) {
        MessageQueueUtil.bindClip(context, menuItemView, clipMeta);
    }

    /**
     * Binding order matters: the style from MessageQueueUtil is applied first, then title and
     * description, then the highlight and click handler.
     */
    private void bindItem(final MenuItemView menuItemView, ClipMeta clip,
                          int position) {

        applyItemStyle(menuItemView, clip);

        menuItemView.setTitle(clip.getName());

        String desc = clip.getDesc();
        // A blank or null description hides the description area instead of showing an empty line.
        if (StringUtils.isNotBlank(desc)) {
            menuItemView.showDescription();
            menuItemView.setDescription(desc);
        } else {
            menuItemView.hideDescription();
        }

        setupClick(menuItemView, clip, position);
    }

    private void setupClick(final MenuItemView itemView, final ClipMeta clip,
                            final int position) {
        // 点亮当前选中项
        if (position == selected) {
            menuView.setSelectedMenu(itemView);
        }
        final int type = clip.getColumnType();
        // Column types 40 and 7 return before a click listener is attached.
        if (type == 40 || type == 7) {
            return;
        }

        itemView.setOnClickListener(new MenuItemClickListener(this, type, itemView, position, clip));
    }

    /**
     * Returns true only for a signed-in user whose app counts exist and show more than zero new
     * contributions. An anonymous user or missing counts give false.
     */
    final boolean hasNewContribs() {
        if (!application.getModel().isUserAnonymous()) {
            AppCounts appCounts = application.getModel().getAppCountsManager().getAppCounts(application.getModel().getUserId());
            if (appCounts != null) {
                UserOtherCount userOtherCount = new UserOtherCount(appCounts.getMpNewCount(), appCounts.getContribNewCount());
                if (userOtherCount.getContribs() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

}
