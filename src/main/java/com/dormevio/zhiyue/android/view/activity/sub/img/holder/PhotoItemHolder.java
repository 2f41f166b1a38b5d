/*
 * Grid cell holder that adds a number label and a delete button to PhotoDraftHolder's fields; both
 * are filled only through setters.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class PhotoItemHolder extends PhotoDraftHolder{
    private TextView number;

    private ImageView deleteButton;

    public void setNumber(TextView number) {
        this.number = number;
    }

    public void setDeleteButton(ImageView deleteButton) {
        this.deleteButton = deleteButton;
    }
}
