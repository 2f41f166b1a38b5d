/*
 * Reacts to image count changes from an ImageAttachmentView by showing a toast when the current
 * count is at or above the limit. With a limit of 6, a count of 5 is silent and a count of 6 shows
 * the toast.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ImageAttachmentView;

class ImageLimitListener implements ImageAttachmentView.ImageCountChangeListener{

    final ServiceProductEditFragment editFragment;
    ImageLimitListener(ServiceProductEditFragment fragment)
    {
        editFragment = fragment;
    }

    @Override
    public void onImageCountChanged(int limit, int curr) {
        if (curr >= limit) {
            ToastUtils.show(editFragment.getActivity(), R.string.images_reach_limit);
        }
    }
}
