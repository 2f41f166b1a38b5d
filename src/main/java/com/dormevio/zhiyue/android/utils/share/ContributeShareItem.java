/*
 * Share-grid item built exactly like ListItemData, except that its text_share_btn label is shrunk
 * to size 11 when the view has one.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.content.Context;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class ContributeShareItem extends ListItemData {

    public ContributeShareItem(Context context, int id, String item, int resid, int sharebg, int type, int imgresid) {
        super(context, id, item, resid, sharebg, type, imgresid);
        TextView ttv = (TextView) view.findViewById(R.id.text_share_btn);
        if (ttv != null) {
            // The single-argument setTextSize takes scaled-pixel units.
            ttv.setTextSize(11);
        }
    }
}
