/*
 * Removes one image from a post draft and from the gallery that shows it, matching the two by file
 * path.
 */
package com.dormevio.zhiyue.android.view.activity.sliding.draft;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.view.activity.sub.ImageDraftGallery;

import java.util.Iterator;

public class DraftImageRemover {
    private final ImageDraftImpl image;
    private final PostDraft draft;
    private final ImageDraftGallery listAdapter;

    public DraftImageRemover(ImageDraftImpl image, PostDraft draft, ImageDraftGallery listAdapter) {
        this.image = image;
        this.draft = draft;
        this.listAdapter = listAdapter;
    }

    public void onClick() {
        // A null or empty image list leaves both the draft and the gallery unchanged.
        if (this.draft.getImages() != null && this.draft.getImages().size() != 0) {
            int index = 0;
            Iterator it = this.draft.getImages().iterator();
            while (it.hasNext()) {
                // Only the first image with an equal path is removed, together with the gallery
                // entry at the same index, so both lists must share one order; for example, a
                // match at the third image removes gallery index 2.
                if (((ImageDraftImpl) it.next()).getPath().equals(this.image.getPath())) {
                    it.remove();
                    this.listAdapter.removeAt(index);
                    return;
                }
                index++;
            }
        }
    }
}
