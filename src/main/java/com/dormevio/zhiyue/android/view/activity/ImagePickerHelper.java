/*
 * Extends ImageAttachmentView with an add view, a count label and a listener that gets two counts.
 * A tap on the add view first tells the info listener, then either refuses with a toast at the
 * limit or opens an AvatarSelector over the inherited pick helper with the current images. Results
 * flow through the inherited onActivityResult. Every change refreshes the count label, and a
 * notified change passes the previous and the new count to the count listener.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The image row of a comment panel: a tap on the add view tells the info listener and opens the
 * picker; picked images are shown in the container, their number in the count view, and each
 * change of the number goes to the count listener with the old and the new count.
 */
public class ImagePickerHelper extends ImageAttachmentView {
    final View addView;
    final TextView countView;
    final boolean multiSelect;
    final ImageCountHelper.ImageCountChangeListener countListener;
    final ImageInfoHelper.OnImageInfoChangedListener infoListener;
    final AvatarSelector selector;
    int lastCount;

    public ImagePickerHelper(ZhiyueActivity activity, SystemManagers systemManagers,
                             TrackingImageLoader imageLoader, View addView, TextView countView,
                             ViewGroup container, int imageSize, int imageLimit, boolean multiSelect,
                             int pickRequestCode, int captureRequestCode,
                             ImageCountHelper.ImageCountChangeListener countListener,
                             ImageInfoHelper.OnImageInfoChangedListener infoListener, View imagePanel) {
        // The container must be a LinearLayout, or the cast fails. The request codes go in the
        // other order from this constructor's parameters: capture becomes the camera code and pick
        // the album code. Deleting by tap is always on.
        super(activity, systemManagers, imageLoader, (LinearLayout) container, captureRequestCode,
                pickRequestCode, true, imageSize, imageLimit, null, multiSelect ? 1 : 0);
        this.addView = addView;
        this.countView = countView;
        this.multiSelect = multiSelect;
        this.countListener = countListener;
        this.infoListener = infoListener;
        // Replaces the null listener given to super; super's constructor reports no count, so
        // nothing is missed.
        this.listener = new CountAdapter(this);
        this.selector = new AvatarSelector(activity, imagePickHelper);
        addView.setOnClickListener(new AddClickListener(this));
    }

    @Override
    public void updateButtonVisibility() {
        if (countView != null) {
            // Runs on every change, including clears that do not notify, so the label always shows
            // the current size.
            countView.setText(String.valueOf(images.size()));
        }
    }

    static class CountAdapter implements ImageCountChangeListener {
        final ImagePickerHelper owner;

        CountAdapter(ImagePickerHelper owner) {
            this.owner = owner;
        }

        @Override
        public void onImageCountChanged(int limit, int current) {
            // lastCount starts at 0 and only notified changes move it. Example: with 2 images, an
            // album result replaces them through a silent clear and then adds 3, so the listener
            // gets 2 and 3, not 0 and 3.
            int old = owner.lastCount;
            owner.lastCount = current;
            if (owner.countListener != null) {
                owner.countListener.onCountChanged(old, current);
            }
        }
    }

    @NBSInstrumented
    static class AddClickListener implements View.OnClickListener {
        final ImagePickerHelper owner;

        AddClickListener(ImagePickerHelper owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The info listener hears every tap, including one that the limit then refuses.
            if (owner.infoListener != null) {
                owner.infoListener.onImageSelected(v);
            }
            if (owner.images.size() >= owner.imageLimit) {
                // Each return path calls the exit hook so that it pairs with the enter call.
                ToastUtils.show(owner.activity, "图片不能大于" + owner.imageLimit + "张");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The selector gets the current list, so a multi-select album can open with those
            // images already chosen.
            owner.selector.show(owner.multiSelect, owner.imageLimit, owner.images);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
