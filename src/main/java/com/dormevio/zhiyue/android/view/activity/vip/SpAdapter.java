/*
 * Backs a list with its own copy of SpItem rows. setData replaces the copy and remove deletes one
 * position, and each then calls notifyDataSetChanged. getView inflates a row only when there is no
 * view to reuse, stores an ItemHolder as its tag, and rebinds it on every call.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the liked service shops in MyCollectedSpFragment.
 */
class SpAdapter extends BaseAdapter {
    final MyCollectedSpFragment fragment;
    List<SpItem> list = new ArrayList<SpItem>();

    SpAdapter(MyCollectedSpFragment fragment) {
        this.fragment = fragment;
    }

    public void setData(List<SpItem> items) {
        // Copies the incoming list, so later changes to the caller's list do not reach the
        // adapter; null becomes an empty list.
        list = items != null ? new ArrayList<SpItem>(items) : new ArrayList<SpItem>();
        notifyDataSetChanged();
    }

    public List<SpItem> getList() {
        // Returns the live list, so a caller that edits it must call notifyDataSetChanged itself.
        return list;
    }

    public void remove(int position) {
        // An out-of-range position is ignored and triggers no refresh.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = fragment.getLayoutInflater(null).inflate(R.layout.sp_list_item, parent, false);
            view.setTag(fragment.new ItemHolder(view));
        }
        ((MyCollectedSpFragment.ItemHolder) view.getTag()).bind(list.get(position), position);
        return view;
    }
}
