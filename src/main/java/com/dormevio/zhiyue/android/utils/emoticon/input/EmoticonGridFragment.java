/*
 * Shows one page of emoticons as a seven-column grid and passes a tapped emoticon to the hosting
 * activity. newInstance stores the page size and page index in the fragment's arguments.
 * onCreateView reads them back to build an EmoticonPager over the registry's emoticons for the
 * grid adapter. onItemClick forwards the tapped item to the listener captured in onAttach.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonPager;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonRegistry;

/**
 * One page of the emoticon panel: a grid of the page's emoticons. A tap hands the emoticon to the
 * activity, which implements OnEmoticonClickListener.
 */
public class EmoticonGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Keys of the arguments bundle: newInstance writes them and onCreateView reads them, so both
     * sides must use these same names.
     */
    private static final String ARG_PAGE_SIZE = "pageSize";
    private static final String ARG_PAGE_INDEX = "pageIndex";

    public interface OnEmoticonClickListener {
        void onEmoticonClick(Emoticon emoticon);
    }

    /**
     * Stays null when the activity does not implement the interface, and taps are then ignored.
     */
    OnEmoticonClickListener listener;

    public static EmoticonGridFragment newInstance(int pageSize, int pageIndex) {
        EmoticonGridFragment fragment = new EmoticonGridFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_SIZE, pageSize);
        args.putInt(ARG_PAGE_INDEX, pageIndex);
        // Kept as arguments rather than fields, so the framework can hand them back when it
        // recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnEmoticonClickListener) {
            listener = (OnEmoticonClickListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        EmoticonPager pager = new EmoticonPager(EmoticonRegistry.getEmoticons(),
                args.getInt(ARG_PAGE_SIZE), args.getInt(ARG_PAGE_INDEX));
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new EmoticonGridAdapter(getActivity(), pager));
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The cast relies on the adapter returning an Emoticon from getItemAtPosition for each
            // cell.
            listener.onEmoticonClick((Emoticon) parent.getItemAtPosition(position));
        }
    }
}
