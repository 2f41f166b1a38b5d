/*
 * Rewrites the image hint text on the edit screen whenever the number of attached images changes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageAttachmentView;

class ImageCountHintListener implements ImageAttachmentView.ImageCountChangeListener {

    final OrderProductDetailEditActivity activity;

    ImageCountHintListener(OrderProductDetailEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onImageCountChanged(int limit, int total) {
        TextView textImageHint = (TextView) activity.findViewById(R.id.text_image_hint);
        // The format receives total first and limit second, so limit 9 with total 2 passes 2 and
        // then 9.
        textImageHint.setText(String.format(activity.getString(R.string.image_count_hint), total, limit));
    }

}
