/*
 * Finds the close button, post button, title and filter view in a given root layout. It sets the
 * two button icons from resources resolved against the context, applies an optional title and
 * hides the post button when asked, then exposes the views through getters.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class PostHeaderView {

    final ImageButton closeButton;
    final ImageButton postButton;
    final TextView titleView;
    final View filterView;

    public PostHeaderView(Context context,ViewGroup rootView,String titleStr,boolean showPost){
        closeButton = (ImageButton) rootView.findViewById(R.id.header_close);
        postButton = (ImageButton) rootView.findViewById(R.id.header_post);
        titleView = (TextView) rootView.findViewById(R.id.header_title);
        filterView = rootView.findViewById(R.id.filter);

        setButtonIcon(context, closeButton, R.drawable.ico_arrowleft);
        setButtonIcon(context,postButton, R.drawable.postnew__ios7);

        // A blank or null title keeps whatever text the layout defines.
        if (StringUtils.isNotBlank(titleStr)) {
            titleView.setText(titleStr);
        }

        // GONE rather than INVISIBLE, so the hidden button takes no space.
        postButton.setVisibility(showPost ? View.VISIBLE : View.GONE);
    }


    public View getFilterView() {
        return filterView;
    }

    public ImageButton getCloseButton() {
        return closeButton;
    }

    public ImageButton getPostButton() {
        return postButton;
    }

    public TextView getTitleView() {
        return titleView;
    }

    protected void setButtonIcon(Context context, ImageButton button, int resId) {
        // A null button or a non-positive resource id leaves the button unchanged instead of
        // failing.
        if (resId <= 0 || button == null) {
            return;
        }
        button.setImageResource(DisplayUtils.resolveResId(context, resId));
    }
}
