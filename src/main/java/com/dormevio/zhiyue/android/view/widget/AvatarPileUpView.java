/*
 * Shows up to a given number of avatars overlapping from left to right, with each later one pulled
 * 4 dp over the previous one. loadViewMeAvatars reads a semicolon-separated icon list from the
 * signed-in user's app counts. It redraws only when that list differs from the one last passed to
 * showAvatarPile, which stores its list in imageIds.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AvatarPileUpView extends LinearLayout {
	private List<String> imageIds;
	private Context mContext;

	public AvatarPileUpView(Context context) {
		super(context);
		this.mContext = context;
	}

	public AvatarPileUpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public void setImageIds(List<String> imageIds) {
		this.imageIds = imageIds;
	}

	public void showAvatarPile(List<String> imageIds, int maxShowNum) {
		int i = 0;
		// Stored before drawing so that loadViewMeAvatars can skip the redraw when the same list
		// comes again.
		this.imageIds = imageIds;
		removeAllViews();
		// Items are squares as wide as this layout is tall, and every item after the first shares
		// this same params object.
		int w = getLayoutParams().height;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, w);
		// 设置叠起来的效果 取负值
		layoutParams.setMargins(DisplayUtils.dp2px(mContext, -4f), 0, 0, 0);
		// Views were already removed, so a null or empty list clears the pile.
		if (imageIds == null || imageIds.size() <= 0) {
			return;
		}
		for (int j = 0; j < imageIds.size(); j++) {
			i++;
			// i runs one ahead of j, so at most maxShowNum items are added; with maxShowNum 4 and
			// six ids, the fifth id stops the loop.
			if (i > maxShowNum) {
				return;
			}
			View itemView = View.inflate(getContext(), R.layout.agrees_image_avatar, null);
			RoundImageView avatar = (RoundImageView) itemView.findViewById(R.id.comment_like_avatar);
			String imageId = imageIds.get(j);
			// The first item keeps its inflated params with no negative margin, so only the later
			// items overlap.
			if (j != 0) {
				itemView.setLayoutParams(layoutParams);
			}
			if (StringUtils.isNotBlank(imageId)) {
				ImageLoader.getInstance().displayUrlPoster(imageId, avatar, ImageLoader.getDefaultAvatarStyle());
			} else {
				avatar.setImageResource(R.drawable.default_avatar_ios7);
			}
			addView(itemView);
		}
	}

	public void loadViewMeAvatars() {
		String observers = "";

		ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
		if (model != null) {
			AppCountsManager manager = model.getAppCountsManager();

			// An anonymous user returns before anything is shown or cleared, while a null model
			// falls through to the blank check and also draws nothing.
			if (model.isUserAnonymous()) {
				return;
			}

			AppCounts counts = manager.getAppCounts(model.getUserId());
			if (counts != null && counts.getUserExt() != null) {
				observers = counts.getUserExt().getViewMeIcons();
			}
		}
		// A blank icon list leaves the current avatars as they are.
		if (StringUtils.isNotBlank(observers)) {
			// Example: a stored value of a;;b splits into a, an empty string and b, and the blank
			// entry is dropped, leaving two avatars.
			String[] observerArray = observers.split(";");
			ArrayList<String> observerslist = new ArrayList<String>();
			if (observerArray != null && observerArray.length > 0) {
				for (String stry : observerArray) {
					if (StringUtils.isNotBlank(stry)) {
						observerslist.add(stry);
					}
				}
				// List equality compares the elements in order, so an unchanged icon list does not
				// rebuild the views; at most four avatars are shown.
				if (!observerslist.equals(imageIds)) {
					showAvatarPile(observerslist, 4);
				}
			}
		}
	}

}
