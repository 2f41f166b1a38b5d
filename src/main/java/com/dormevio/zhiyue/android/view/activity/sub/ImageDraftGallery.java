/*
 * Manages the image strip of a post draft. It wires the add button to an image picker, returns
 * picker results as draft images, and keeps the container's thumbnail views and the draft's image
 * list in step. The container's last child is treated as fixed: removeAll keeps it, and
 * getLastIndex returns its index.
 */
package com.dormevio.zhiyue.android.view.activity.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.view.activity.AvatarSelector;
import com.dormevio.zhiyue.android.view.activity.ImagePickHelper;

import java.util.Iterator;
import java.util.List;

public class ImageDraftGallery {

	private final ImagePickHelper picker;
	private final LinearLayout container;
	/**
	 * Package-visible so ImageAddClickListener can read the draft's image count.
	 */
	final PostDraft draft;

	public ImageDraftGallery(Activity activity, ImageView btn,
			SystemManagers zhiyue, int lastIndex, int maxImageCount,
			LinearLayout container, PostDraft draft) {

		this.container = container;
		this.draft = draft;

		// The picker receives the image cap and the starting index given by the caller.
		picker = new ImagePickHelper(activity, zhiyue, maxImageCount, lastIndex);
		AvatarSelector imageHelper = new AvatarSelector(activity, picker);
		btn.setOnClickListener(createImageClickListener(activity, imageHelper));
	}

	public List<ImageDraftImpl> handleResult(int requestCode, int resultCode,
			Intent data) {
		// Passes an activity result to the picker and returns whatever draft images it builds from
		// that result.
		return picker.handleActivityResult(requestCode, resultCode, data);
	}

	private View.OnClickListener createImageClickListener(
			final Activity activity, final AvatarSelector callback) {

		return new ImageAddClickListener(this, activity, callback);
	}

	public void addImageView(ImageView iv, boolean isNew, int order) {
		
		// Only a view that is not new has its tag, an ImageDraftImpl, added to the draft.
		if(!isNew) {
			ImageDraftImpl t = (ImageDraftImpl) iv.getTag();
			draft.addImages(t);
		}
		
		// Clamps order to the last draft index: with 3 images, order 5 becomes 2. This needs
		// getImages to be non-null.
		if (order >= draft.getImages().size()) {
			order = draft.getImages().size() - 1;
		}
		container.addView(iv, order);
	}

	public void removeAll() {
		int count = container.getChildCount();
		// Removes children 0 through count-2 and keeps the final child.
		container.removeViews(0, count - 1);
	}

	public void removeAt(int order) {
		container.removeViewAt(order);
	}

	public int getLastIndex() {
		return container.getChildCount() - 1;
	}

	/**
	 * Changes only the draft's list; the thumbnail views in container are left as they are.
	 */
	public void removeImageByPath(String path) {
		if (draft.getImages() == null
				|| draft.getImages().size() == 0) {
			return;
		}
		
		for (Iterator<ImageDraftImpl> iter = draft.getImages().iterator(); iter.hasNext();) {
			ImageDraftImpl image = iter.next();
			if (path.equals(image.getPath())) {
				iter.remove();
				// Stops after the first match, so a second image with the same path stays in the
				// list.
				break;
			}
		} 
		
	}
}
