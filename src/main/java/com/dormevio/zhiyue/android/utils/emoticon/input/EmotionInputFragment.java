/*
 * Builds the emoticon panel view and offers static helpers that put an emoticon into an EditText
 * or delete back over one. onCreateView creates an empty vertical rootView and calls buildPanel.
 * buildPanel adds the ViewPager, the page-dot row and the backspace button, then hands rootView to
 * an EmotionPagerManager. A non-null pagerManager is what marks the panel as built. The listener
 * captured in onAttach hears of showing and hiding through onHiddenChanged, and of panel taps
 * through inflatePanel.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonUtils;

/**
 * The emoticon panel: pages of emoticons with their page dots and a backspace button. The
 * activity, which implements OnEmotionInputListener, gets the backspace clicks.
 */
public class EmotionInputFragment extends Fragment {

    public interface OnEmotionInputListener {
        void onEmoticonBackspaceClicked(View v);

        /** The emoticon panel was hidden. */
        default void onEmotionInputHide() {
        }

        /** The emoticon panel was shown. */
        default void onEmotionInputShow() {
        }

        /** The emoticon panel, the screen's keyboard, was hidden; told after onEmotionInputHide. */
        default void onKeyboardHidden() {
        }

        /** The emoticon panel was tapped (InflateClickListener). */
        default void onEmotionInputClick() {
        }
    }

    /**
     * Null when the activity does not implement OnEmotionInputListener; every call on it is
     * guarded.
     */
    OnEmotionInputListener listener;
    LinearLayout rootView;
    /**
     * Non-null once buildPanel has run for the current rootView; buildPanel checks it so the views
     * are added only once.
     */
    EmotionPagerManager pagerManager;

    /** Puts the emoticon's text in place of the selection of editText. */
    public static void input(EditText editText, Emoticon emoticon) {
        if (editText == null || emoticon == null) {
            return;
        }
        // Selection ends are -1 when the field has no cursor, so both are clamped to 0.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // Min and max order the range because the selection start can lie after its end: a
        // selection from 5 back to 2 replaces characters 2 to 5. With no selection, start equals
        // end and the text is inserted at the cursor.
        editText.getText().replace(Math.min(start, end), Math.max(start, end),
                emoticon.getBracketedText());
    }

    /** Deletes the character before the cursor, or the whole emoticon that ends there. */
    public static void backspace(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // Only the selection start counts: with a range selected, what is removed is the character
        // or emoticon before its start, not the range itself.
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        // Trace: the cursor is at 9, a close bracket is at 8 and an open bracket is at 2 with no
        // bracket between them, so characters 2 to 9 are deleted. If the scan meets another close
        // bracket first, or runs below 0, only the character at 8 goes.
        if (EmoticonUtils.isCloseBracket(text.charAt(start))) {
            int open = start - 1;
            while (open >= 0 && !EmoticonUtils.isOpenBracket(text.charAt(open))
                    && !EmoticonUtils.isCloseBracket(text.charAt(open))) {
                open--;
            }
            if (open >= 0 && EmoticonUtils.isOpenBracket(text.charAt(open))) {
                start = open;
            }
        }
        text.delete(start, end);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnEmotionInputListener) {
            listener = (OnEmotionInputListener) activity;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (listener == null) {
            return;
        }
        // On hiding, onEmotionInputHide is always called before onKeyboardHidden.
        if (hidden) {
            listener.onEmotionInputHide();
            listener.onKeyboardHidden();
        } else {
            listener.onEmotionInputShow();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new LinearLayout(getActivity());
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setOnClickListener(new InflateClickListener(this, inflater));
        // A new rootView has none of the old panel's views, so the guard in buildPanel is reset to
        // let them be built again.
        pagerManager = null;
        buildPanel(inflater);
        return rootView;
    }

    /** A tap on the panel: builds it if need be and tells the listener. */
    void inflatePanel(LayoutInflater inflater) {
        buildPanel(inflater);
        if (listener != null) {
            listener.onEmotionInputClick();
        }
    }

    /** Builds the pages, dots and backspace button once. */
    void buildPanel(LayoutInflater inflater) {
        // rootView is null before onCreateView, so a call that early does nothing.
        if (pagerManager != null || rootView == null) {
            return;
        }
        ViewPager pager = new ViewPager(getActivity());
        // The pager added next is 120dp high: 240 pixels at density 2.
        pager.setId(R.id.emotis_pager);
        // three rows of 40dp cells (cutt_emoticon_item): the panel takes no more of the screen
        rootView.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (120 * getResources().getDisplayMetrics().density)));
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout nav = new LinearLayout(getActivity());
        nav.setId(R.id.emotis_nav);
        nav.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the dot row all the width the backspace button leaves, and
        // centre gravity puts the dots in the middle of it.
        bar.addView(nav, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        ImageButton backspace = new ImageButton(getActivity());
        backspace.setImageResource(android.R.drawable.ic_input_delete);
        backspace.setOnClickListener(new BackspaceClickListener(this));
        bar.addView(backspace);
        rootView.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Built last, once the pager and the nav row are inside rootView, which it is handed
        // together with the child fragment manager.
        pagerManager = new EmotionPagerManager(getActivity(), getChildFragmentManager(), rootView);
    }
}
