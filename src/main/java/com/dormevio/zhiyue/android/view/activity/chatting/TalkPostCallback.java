/*
 * Shows the post linked to a chat. When the query succeeds and the post has an article id, it
 * reveals the post card, fills its image, title and summary, and makes the card open the article
 * on tap and dismiss on swipe. Otherwise nothing on screen changes.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostDataItem;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class TalkPostCallback implements AsyncQueryTask.QueryCallback {

	final ChattingRongCloundActivity activity;

	TalkPostCallback(ChattingRongCloundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception ex, Object result, int count) {
		if (ex == null && result != null) {
			if (result != null) {
				final TalkPostDataItem postInfo = ((TalkPostData) result).getData();
				// A missing or empty article id is treated as no post.
				if (postInfo != null && !TextUtils.isEmpty(postInfo.getArticleId())) {
					View rl_crc_post = activity.findViewById(R.id.rl_crc_post);
					rl_crc_post.setVisibility(View.VISIBLE);
					rl_crc_post.setOnClickListener(new TalkPostClickListener(this, postInfo));

					if (TextUtils.isEmpty(postInfo.getImageId())) {
						activity.findViewById(R.id.iv_crc_portrait).setVisibility(View.GONE);
					} else {
						ImageLoader.getInstance().displayUrl(postInfo.getImageId(), (ImageView) activity.findViewById(R.id.iv_crc_portrait));
					}

					((TextView) activity.findViewById(R.id.tv_crc_title)).setText(postInfo.getTitle());
					((TextView) activity.findViewById(R.id.tv_crc_desc)).setText(postInfo.getSummary());

					// The notice message is hidden and the pop container shown; UserBasicCallback
					// makes the same swap for the follow bar, so both use this container.
					activity.findViewById(R.id.notice_msg).setVisibility(View.GONE);
					activity.findViewById(R.id.ll_crc_pop_container).setVisibility(View.VISIBLE);

					rl_crc_post.setLongClickable(true);
					rl_crc_post.setOnTouchListener(new SwipeDismissTouchListener(this, rl_crc_post));
				}
			}
		}
	}

}
