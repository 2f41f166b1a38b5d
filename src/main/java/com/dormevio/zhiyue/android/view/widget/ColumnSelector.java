/*
 * Builds a grid of up to eight column cells from a list of clips and reports taps back to the
 * caller. setData compares the new list with the current one element by element. Only when they
 * differ does it swap the list in and attach a fresh adapter to the grid inside the inflated
 * layout. The adapter draws positions 0 to 6 as named clip cells, each with an optional icon and
 * wired to the selection listener. Position 7 is an "all" cell: it opens the full selection screen
 * and stores every clip from index 7 onward in the application model.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;

import java.util.ArrayList;
import java.util.List;

public class ColumnSelector {

    final Context context;
    final LayoutInflater inflater;
    final TrackingImageLoader imageLoader;
    /**
     * Inflated once in the constructor and kept for the selector's lifetime; setupGrid and getView
     * both look up the grid inside it.
     */
    ViewGroup selectorView;
    /**
     * Shared by reference with the adapter and the "all" click listener; it holds the last list
     * passed to setData that differed from the one before.
     */
    List<ClipMeta> clipList;
    List<HeadLine> headLines;
    final OnColumnSelectedListener listener;
    private final int width;
    /**
     * The constructor fills these boxed flags from primitives; getView unboxes groupMode to choose
     * which model list receives the overflow clips.
     */
    Boolean showDing;
    Boolean groupMode;

    public ColumnSelector(Context context, int width, TrackingImageLoader imageLoader, List<HeadLine> headLines,
            OnColumnSelectedListener listener, boolean showDing, boolean groupMode) {
        this.listener = listener;
        this.context = context;
        this.imageLoader = imageLoader;
        this.headLines = headLines;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.width = width;
        this.showDing = showDing;
        this.groupMode = groupMode;
        // Inflated with no parent, so the caller has to add getSelectorView() to its own layout to
        // show it.
        selectorView = (ViewGroup) inflater.inflate(R.layout.column_selector, null);
    }

    /**
     * Reports a change when exactly one list is null, when the sizes differ, or at the first index
     * where equals fails. Two nulls, or two lists with equal elements in order, count as
     * unchanged. Example: [a, b] against [a, c] returns true at index 1.
     */
    private boolean isListChanged(List<ClipMeta> newList, List<ClipMeta> oldList) {
        if ((newList == null) || (oldList == null)) {
            return (newList != null) || (oldList != null);
        }

        if (newList.size() != oldList.size())
            return true;

        for (int i = 0; i < newList.size(); i++) {
            if (!newList.get(i).equals(oldList.get(i))) {
                return true;
            }
        }

        return false;
    }

    public void setData(List<ClipMeta> clips) {
        final boolean needRefresh = isListChanged(clips, clipList);

        Logger.d("MainListColumnSelector", "needRefresh = " + needRefresh);

        // When the content is equal, the rebuild is skipped, so the existing adapter and its cells
        // stay as they are.
        if (needRefresh) {
            // Old cells are recycled only when there was a non-empty previous list.
            if (clipList != null && clipList.size() > 0) {
                recycleViews();
            }
            // Stores the caller's list itself, so the adapter reads whatever that list holds at
            // draw time.
            clipList = clips;
            setupGrid();
        }
    }

    private void setupGrid() {
        final GridView clipGroupGrid = (GridView) selectorView.findViewById(R.id.grid_clip_group);
        // A new adapter each time, rather than a notify call, makes the grid build every cell
        // again from the new list.
        ColumnAdapter adapter = new ColumnAdapter();
        clipGroupGrid.setAdapter(adapter);
    }

    private void recycleViews() {
        Logger.d("MainListColumnSelector", "ViewUtils.recycleImageViewChilds(selector)");
    }

    class ColumnAdapter extends BaseAdapter {
        /**
         * Gives the click listeners in this package access to the enclosing selector's context,
         * list, flags and listener.
         */
        final ColumnSelector columnSelector = ColumnSelector.this;

        @Override
        public int getCount() {
            // Caps the grid at eight cells: 5 clips give 5 cells and 7 give 7, while 8 or 20 give
            // 8, with the eighth then serving as the "all" cell.
            return clipList.size() > 7 ? 8 : clipList.size();
        }

        @Override
        public Object getItem(int position) {
            return clipList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Reuses the cell the grid offers for recycling; otherwise it inflates a new one
            // without a parent.
            if (convertView != null) {
                view = convertView;
            } else {
                view = inflater.inflate(R.layout.column_selector_item, null);
            }

            final ClipMeta clip = clipList.get(position);

            // This branch is only reached when the list has at least eight clips, because getCount
            // stops at 8.
            if (position == 7) {
                ImageView img = (ImageView) view.findViewById(R.id.column_img);
                TextView txt = (TextView) view.findViewById(R.id.column_name);
                txt.setText(R.string.vip_message_type_all);
                img.setImageResource(R.drawable.column_all_ico);
                view.setOnClickListener(new ColumnSelectClickListener(this));

                MessageQueueUtil.bindAllItem(context, (ViewGroup) view, showDing, groupMode);
                // Collects clips from index 7 to the end of the list: with 10 clips that is
                // indexes 7, 8 and 9, three entries.
                ArrayList<ClipMeta> clipMetas = new ArrayList<ClipMeta>();
                for (int index = 7; index < clipList.size(); index++) {
                    ClipMeta c = clipList.get(index);
                    clipMetas.add(c);
                    MessageQueueUtil.bindOverflowClip(context, null, position, c, showDing, groupMode, true);
                }

                // Requires the context to be an Activity whose application is a ZhiyueApplication;
                // otherwise the casts throw ClassCastException.
                ZhiyueModel model = ((ZhiyueApplication)((Activity)context).getApplication()).getModel();
                // Group mode and normal mode keep separate overflow lists in the model.
                if (groupMode) {
                    model.setGroupMoreClips(clipMetas);
                } else {
                    model.setSelectMoreClips(clipMetas);
                }
            } else {
                ImageView img = (ImageView) view.findViewById(R.id.column_img);
                TextView txt = (TextView) view.findViewById(R.id.column_name);

                txt.setText(clip.getName());

                // A blank image path leaves the icon view as it is.
                if (StringUtils.isNotBlank(clip.getImage())) {
                    ImageLoader.getInstance().displayUrlAvatar(clip.getImage(), img,
                            ImageLoader.getSplitMenuStyle());
                }

                // Looks up the grid from the selector's root view instead of using the parent
                // argument.
                GridView gridView = (GridView) selectorView.findViewById(R.id.grid_clip_group);
                MessageQueueUtil.bindClipItem(context, gridView, position, clip, showDing, groupMode, false);

                // A new listener on every bind, capturing this position's clip.
                view.setOnClickListener(new ColumnItemClickListener(this, clip));

            }

            return view;
        }

    }
    /**
     * Returns the same view on every call; its grid stays empty until setData first sees a change.
     */
    public ViewGroup getSelectorView() {
        return selectorView;
    }

    /**
     * Implemented by the owner to receive the clip of a tapped regular cell; the "all" cell opens
     * the selection screen instead of calling it.
     */
    public interface OnColumnSelectedListener {

        void onClipSelected(ClipMeta clip);

    }
}
