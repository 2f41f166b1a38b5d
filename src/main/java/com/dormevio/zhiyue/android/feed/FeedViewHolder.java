/*
 * Post row holder that remembers a header user from setupHeader and uses it whenever setData gets
 * no user.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Default feed row: the post row whose header shows the given user, or the article's
 * creator when no user is given.
 */
public class FeedViewHolder extends ClipSection {
	User headerUser;

	public FeedViewHolder(View view) {
		super(view);
	}

	public void setupHeader(Activity activity, User user) {
		headerUser = user;
	}

	@Override
	public void setData(Context context, MixFeedItemBvo mixFeedBvo, User currentUser) {
		// A non-null currentUser wins over headerUser for this binding, and headerUser itself is
		// kept for later bindings.
		super.setData(context, mixFeedBvo, currentUser != null ? currentUser : headerUser);
		// Only when neither user is present is the header filled from the article's creator, and
		// only on that path does the avatar get a profile click listener.
		if (currentUser == null && headerUser == null && article != null) {
			UserInfo creator = article.getCreator();
			if (creator != null) {
				ImageLoader.getInstance().displayUrl(creator.getAvatar(), avatarView);
				nameView.setText(creator.getName());
				avatarView.setOnClickListener(new HeaderTagListener(this, context, creator));
			}
		}
	}
}
