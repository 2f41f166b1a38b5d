/*
 * Updates the image count hint text on the order edit screen whenever the attachment view reports
 * a change in the number of images.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageAttachmentView;

class ImageCountHintCallback implements ImageAttachmentView.ImageCountChangeListener {
    final OrderDetailEditActivity activity;

    ImageCountHintCallback(OrderDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageCountChanged(int current, int total) {
        TextView hint = (TextView) activity.findViewById(R.id.text_image_hint);
        String hintTemplate = activity.getString(R.string.image_count_hint);
        // The template receives total first and current second. For current 2 of total 9 it
        // formats with (9, 2), so the template's placeholders must follow that order.
        String hintString = String.format(hintTemplate, total, current);
        hint.setText(hintString);
    }
}
