/*
 * Lays out share targets in a dialog as rows of four. getCount rounds the item count up to whole
 * rows, and getItem cuts one row out of the flat list as an ActionRow, with null for slots past
 * the end. getView binds that row through the ActionViewHolder kept as the row view's tag. Each
 * visible slot gets a ShareActionClickListener, which reaches this adapter's dialog through the
 * holder to close it after the click.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

import java.util.List;

public class ShareActionAdapter extends BaseAdapter {

    private List<CommunityActions.ShareItem> items;
    private LayoutInflater inflater;
    Dialog dialog;

    public ShareActionAdapter(List<CommunityActions.ShareItem> items, LayoutInflater inflater, Dialog dialog) {
        this.items = items;
        this.inflater = inflater;
        this.dialog = dialog;
    }

    /**
     * Ceiling division by four: 0 items give 0 rows, 4 give 1, and 5 give (5 + 3) / 4 = 2.
     */
    @Override
    public int getCount() {
        // 一行4个
        return (items.size() + 3) / 4;
    }

    @Override
    public Object getItem(int position) {
        // Slot k of a row holds items[position * 4 + k], or null once that index reaches the list
        // size; with 5 items, row 1 gets item 4 and three nulls.
        CommunityActions.ShareItem item1 = (items.size() <= position * 4) ? null : items.get(position * 4);
        CommunityActions.ShareItem item2 = (items.size() <= position * 4 + 1) ? null : items
                .get(position * 4 + 1);
        CommunityActions.ShareItem item3 = (items.size() <= position * 4 + 2) ? null : items.get(position * 4 + 2);
        CommunityActions.ShareItem item4 = (items.size() <= position * 4 + 3) ? null : items.get(position * 4 + 3);
        return new ActionRow(item1, item2, item3, item4);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActionRow row = (ActionRow) getItem(position);
        // A reused row view is passed to BitmapRecycler before its images are replaced by the new
        // row's.
        if (convertView != null) {
            BitmapRecycler.recycleViews(convertView);
        }
        // A view without a tag has no holder to rebind, so it is replaced by a freshly inflated
        // row, just as when convertView is null.
        if (convertView == null || convertView.getTag() == null) {
            convertView = createItemView();
        }
        ActionViewHolder holder = (ActionViewHolder) convertView.getTag();
        holder.bindRow(row);
        return convertView;
    }

    private View createItemView() {
        View view = inflater.inflate(R.layout.share_action_list_item, null);
        ActionViewHolder holder = new ActionViewHolder(view);
        view.setTag(holder);
        return view;
    }

    /**
     * Holds the four slot layouts, texts and icons of one row view, looked up once so rebinding
     * needs no view search.
     */
    class ActionViewHolder {

        // 所属的adapter，点击后用于关闭对话框
        final ShareActionAdapter adapter = ShareActionAdapter.this;

        View view;

        LinearLayout actionLayout1;
        LinearLayout actionLayout2;
        LinearLayout actionLayout3;
        LinearLayout actionLayout4;

        TextView actionText1;
        TextView actionText2;
        TextView actionText3;
        TextView actionText4;

        ImageView actionImage1;
        ImageView actionImage2;
        ImageView actionImage3;
        ImageView actionImage4;

        public ActionViewHolder(View view) {
            this.view = view;

            actionLayout1 = (LinearLayout) view.findViewById(R.id.lay_action_1);
            actionLayout2 = (LinearLayout) view.findViewById(R.id.lay_action_2);
            actionLayout3 = (LinearLayout) view.findViewById(R.id.lay_action_3);
            actionLayout4 = (LinearLayout) view.findViewById(R.id.lay_action_4);

            actionText1 = (TextView) view.findViewById(R.id.text_action_1);
            actionText2 = (TextView) view.findViewById(R.id.text_action_2);
            actionText3 = (TextView) view.findViewById(R.id.text_action_3);
            actionText4 = (TextView) view.findViewById(R.id.text_action_4);

            actionImage1 = (ImageView) view.findViewById(R.id.image_action_1);
            actionImage2 = (ImageView) view.findViewById(R.id.image_action_2);
            actionImage3 = (ImageView) view.findViewById(R.id.image_action_3);
            actionImage4 = (ImageView) view.findViewById(R.id.image_action_4);
        }

        /**
         * Slots bind in order, so row.action1 goes to the first column and so on; null slots are
         * hidden.
         */
        public void bindRow(ActionRow row) {
            bindAction(row.action1, actionLayout1, actionImage1, actionText1);
            bindAction(row.action2, actionLayout2, actionImage2, actionText2);
            bindAction(row.action3, actionLayout3, actionImage3, actionText3);
            bindAction(row.action4, actionLayout4, actionImage4, actionText4);
        }

        private void bindAction(final CommunityActions.ShareItem action, LinearLayout actionLayout,
                                ImageView actionImage, TextView actionText) {
            if (action != null) {
                actionLayout.setVisibility(View.VISIBLE);
                actionText.setText(action.getName());
                actionImage.setImageResource(action.getIconRes());

                // A new listener replaces the one from the slot's previous binding, tying the
                // click to this row's item.
                actionLayout.setOnClickListener(new ShareActionClickListener(this, action));
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space in the layout, so the
                // remaining items in a short last row do not shift into it.
                actionLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Value holder for one grid row; any of the four actions may be null when the list ends
     * mid-row.
     */
    class ActionRow {
        public ActionRow(CommunityActions.ShareItem action1, CommunityActions.ShareItem action2, CommunityActions.ShareItem action3,
                         CommunityActions.ShareItem action4) {
            super();
            this.action1 = action1;
            this.action2 = action2;
            this.action3 = action3;
            this.action4 = action4;
        }

        CommunityActions.ShareItem action1;
        CommunityActions.ShareItem action2;
        CommunityActions.ShareItem action3;
        CommunityActions.ShareItem action4;
    }
}
