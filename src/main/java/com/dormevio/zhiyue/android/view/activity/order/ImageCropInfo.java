/*
 * Mutable holder that pairs an image draft with a path, an index and an int array of points, with
 * a getter and setter for each field.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

class ImageCropInfo {
    int index;
    ImageDraftImpl imageDraft;
    String draftPath;
    int[] points;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ImageDraftImpl getImageDraft() {
        return imageDraft;
    }

    public void setImageDraft(ImageDraftImpl imageDraft) {
        this.imageDraft = imageDraft;
    }

    public String getDraftPath() {
        return draftPath;
    }

    public void setDraftPath(String draftPath) {
        this.draftPath = draftPath;
    }

    public int[] getPoints() {
        return points;
    }

    public void setPoints(int[] points) {
        this.points = points;
    }

    /**
     * Writes one slot only when the array exists and index is below its length, so a null array or
     * an index that is too large is ignored; with length 4, index 4 does nothing. A negative index
     * still throws ArrayIndexOutOfBoundsException.
     */
    public void setPoint(int index, int value) {
        if (points != null && points.length > index) {
            points[index] = value;
        }
    }
}
