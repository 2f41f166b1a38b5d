/*
 * Wires an article header to a comment-filter popup. The constructor finds the header views,
 * builds the popup with shared item and dismiss listeners, and sets the title to the popup's
 * selected text. A click anywhere on the header opens the popup. The helper listener classes keep
 * a reference back to this controller and read its package-private fields when events fire, so the
 * title and the popup stay in step with the arrow animation.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class CommentFilterController {

    public interface OnFilterSelectedListener {

        void onFilterSelected(int filter);

    }

    final View rootView;
    final View filterView;
    final View filterArrow;
    final TextView title;
    final CommentFilterDialog filterPopup;

    public CommentFilterController(Context context, View view, OnFilterSelectedListener l) {
        this.rootView = view;
        this.title = (TextView) rootView.findViewById(R.id.header_title);
        this.filterView = view.findViewById(R.id.comment_filter);
        this.filterArrow = view.findViewById(R.id.comment_filter_arrow);
        FilterItemClickListener itemClickListener = new FilterItemClickListener(this, l);
        FilterDismissListener dismissListener = new FilterDismissListener(this);
        // One listener object serves all three entries, and FilterItemClickListener turns the
        // clicked index into a filter type. The Y offset is one banner height.
        filterPopup = new CommentFilterDialog.Builder(context)
                .setAllListener(itemClickListener)
                .setAppListener(itemClickListener)
                .setWeiboListener(itemClickListener)
                .setOffsetY(context.getResources().getDimensionPixelSize(R.dimen.banner_height))
                .setDefaultIndex(-1)
                .create();
        filterPopup.initTexts();
        filterPopup.setOnDismissListener(dismissListener);

        // This looks up the same header_title view as the title field, so the header starts out
        // showing the popup's selected entry text.
        TextView title = (TextView) view.findViewById(R.id.header_title);
        title.setText(filterPopup.getSelectedText());

        // the whole header opens the filter popup
        rootView.setOnClickListener(new FilterButtonClickListener(this));
    }

    /**
     * Callers pass the popup's current showing state, so true plays the open animation and false
     * plays the close animation.
     */
    final void animateArrow(boolean open) {
        if (open) {
            filterArrow.startAnimation(AnimationUtils.loadAnimation(rootView.getContext(), R.anim.comment_filter_open));
        } else {
            filterArrow.startAnimation(AnimationUtils.loadAnimation(rootView.getContext(), R.anim.comment_filter_close));
        }
    }

}
