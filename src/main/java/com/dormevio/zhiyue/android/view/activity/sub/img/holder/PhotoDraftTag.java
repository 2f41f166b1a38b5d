/*
 * Holder for a selectable grid cell. On top of the PhotoDraftHolder fields it adds the
 * position-number text, the selection marker view and the video-duration row.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PhotoDraftTag extends PhotoDraftHolder{
    private TextView number;
    /**
     * PhotoAdapter reads this view's visibility as the selection state: INVISIBLE means unselected
     * and anything else means selected. It stays null when the layout has no marker.
     */
    private View selectView;
    private LinearLayout durationLayout;

    public View getSelectView() {
        return selectView;
    }

    public void setSelectView(View selectView) {
        this.selectView = selectView;
    }

    public TextView getNumber() {
        return number;
    }

    public void setNumber(TextView number) {
        this.number = number;
    }

    public LinearLayout getDurationLayout() {
        return durationLayout;
    }

    public void setDurationLayout(LinearLayout durationLayout) {
        this.durationLayout = durationLayout;
    }
}
