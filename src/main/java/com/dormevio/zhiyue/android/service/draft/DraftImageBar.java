package com.dormevio.zhiyue.android.service.draft;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.AvatarSelector;
import com.dormevio.zhiyue.android.view.activity.ImageAttachmentView;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * 图片上传控件
 *
 */
public class DraftImageBar extends ImageAttachmentView {
    /**
     * The add button is hidden once the image count reaches the limit.
     */
    View addView; // +号按钮
    AvatarSelector imageSelector; // 图片选择器

    /**
     * Minimum image size passed to the picker; 0 in both means no minimum is set.
     */
    int minWidth = 0;
    int minHeight = 0;

    public View.OnClickListener clickListener = new ImagePickClickListener(this);

    public DraftImageBar() {
        super();
    }

    /**
     * @param imgLoader      图片加载器
     * @param addView        添加图片的按钮
     * @param imgLimit       最大图片数量
     * @param minHeight      最低进入时的图片高
     * @param minWidth       最低进入时的图片宽
     */
    public DraftImageBar(ZhiyueActivity owner, SystemManagers systemManagers,
                         TrackingImageLoader imgLoader, LinearLayout container, View addView,
                         int itemWidth, int itemHeight, Boolean canDelete, int imgLimit, int minHeight,
                         int minWidth, ImageCountChangeListener listener) {
        // Item spacing is fixed at 60dp; the trailing 1 is passed on to the parent unchanged.
        super(owner, systemManagers, imgLoader, container, itemWidth, itemHeight,
                canDelete, DisplayUtils.dp2px(owner, 60.0F), imgLimit,
                listener, 1);
        this.minHeight = minHeight;
        this.minWidth = minWidth;

        this.addView = addView;
        // The click listener is created at field initialisation, so it exists before this line.
        addView.setOnClickListener(clickListener);

        // The pick helper comes from the parent, so picker results return to this bar.
        imageSelector = new AvatarSelector(owner, imagePickHelper);
    }

    /**
     * @param imgLoader      图片加载器
     * @param addView        添加图片的按钮
     * @param imgLimit       最大图片数量
     */
    public DraftImageBar(ZhiyueActivity owner, SystemManagers systemManagers,
                         TrackingImageLoader imgLoader, LinearLayout container, View addView,
                         int itemWidth, int itemHeight, Boolean canDelete, int imgLimit,
                         ImageCountChangeListener listener) {
        // Same as the full constructor with both minimum sizes at 0.
        this(owner, systemManagers, imgLoader, container, addView, itemWidth,
                itemHeight, canDelete, imgLimit, 0, 0, listener);
    }

    /**
     * Locks the bar (false) or unlocks it: a locked bar's add button starts no pick.
     */
    public void setEditable(boolean editable) {
        addView.setEnabled(editable);
    }

    @Override
    public void updateButtonVisibility() {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (images.size() >= imageLimit)
            addView.setVisibility(View.INVISIBLE);
        else
            addView.setVisibility(View.VISIBLE);
    }
}
