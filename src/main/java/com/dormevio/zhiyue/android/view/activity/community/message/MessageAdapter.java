/*
 * Feeds the interaction message list with two row kinds, comment messages and like messages, from
 * one ContribMessageList. For each position getView hands the recycled row to BitmapRecycler,
 * reuses it only if its tag holds the matching holder type and otherwise inflates the layout, then
 * builds a new holder, binds the item into it and attaches the shared click listener. Comment rows
 * bind voice playback through one AdapterCallback kept for the adapter's lifetime.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.utils.audio.DurationUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private final Context context;
	private final LayoutInflater inflater;
	private ContribMessageList items;
	private final TrackingImageLoader imageLoader;
	/**
	 * Set on every row; null until setItemClickListener is called, so rows built before that get
	 * no listener.
	 */
	private View.OnClickListener itemClickListener;
	private final Resources resources;
	/**
	 * One playback callback shared by all comment rows of this adapter.
	 */
	private final AdapterCallback audioPlayer = new AdapterCallback();

	public MessageAdapter(Context context, LayoutInflater inflater,
			TrackingImageLoader imageLoader) {
		this.context = context;
		this.inflater = inflater;
		this.imageLoader = imageLoader;
		this.resources = context.getResources();
	}

	public void setItemClickListener(
			View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		// Before setItems runs, the list reports zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BitmapRecycler.recycleViews(convertView);

		Object item = this.items.get(position);

		final View view;
		// Every item that is not a ContribMessageBvo is cast to LikeMessage; any other type would
		// throw ClassCastException.
		if (item instanceof ContribMessageBvo) {
			view = createCommentView((ContribMessageBvo) item, convertView);
			bindCommentView(view, (ContribMessageBvo) item);
			view.setOnClickListener(itemClickListener);
		} else {
			view = createLikeView((LikeMessage) item, convertView);
			bindLikeView(view, (LikeMessage) item);
			view.setOnClickListener(itemClickListener);
		}
		BitmapRecycler.hasRecycledBitmap(view);
		return view;
	}

	public void setItems(ContribMessageList entries) {
		items = entries;
		// Notifying makes the list call getCount and getView again for the new entries.
		super.notifyDataSetChanged();
	}

	/**
	 * Resets every field of the reused row first, hiding the date, type and voice views and
	 * clearing texts, then fills only what this message has. A reply to a comment
	 * (MessageType.TARGET) quotes the target, anything else quotes the post; in both, a voice
	 * comment shows the voice layout with its duration, while other comment text goes to the reply
	 * view, null becoming empty.
	 */
	private void bindCommentView(View view, ContribMessageBvo item) {
		CommentViewHolder holder = (CommentViewHolder) view.getTag();

		holder.getNameView().setText(item.getActionUser().getName());
		holder.getTimeView().setText(DateUtils.formatTime(item.getTime()));
		// A blank avatar skips loading, leaving the avatar view as it was.
		if (StringUtils.isNotBlank(item.getActionUser().getAvatar()))
			imageLoader.displayImageAuto(item.getActionUser().getAvatar(),
					holder.getAvatarView());
		holder.getDateView().setText("");
		holder.getDateView().setVisibility(View.INVISIBLE);
		holder.getTypeView().setText("");
		holder.getVoiceLayout().setVisibility(View.INVISIBLE);

		holder.getTypeView().setVisibility(View.INVISIBLE);

		holder.getContentView().setText("");
		holder.getReplyView().setText("");
		if (MessageType.TARGET == MessageType.fromCode(item.getType())) {
			// 回复消息
			holder.getCommentTypeView().setText(
					resources.getString(R.string.msg_reply_comment));
			// Blank target text shows the target's creation date; the type view is made visible
			// but keeps the empty text set above.
			if (StringUtils.isBlank(item.getTarget().getText())) {
				// 图片或语音
				holder.getDateView().setVisibility(View.VISIBLE);
				holder.getTypeView().setVisibility(View.VISIBLE);
				holder.getDateView().setText(
						DateUtils.formatDate(item.getTarget().getCreateTime()));
			} else {
				holder.getContentView().setText(truncate(item.getTarget().getText()));
			}
			if (item.getComment() != null) {
				if (CommentTypes.VOICE == CommentTypes.fromCode(item
						.getComment().getType())) {
					holder.getVoiceLayout().setVisibility(View.VISIBLE);
					holder.setDuration(DurationUtils.ceilDeciseconds(item
							.getComment().getSeconds()));
					holder.bind(context, audioPlayer, null, item.getComment()
							.getId(), false);
				} else {
					String comment = item.getComment().getText();
					if (comment == null) {
						comment = "";
					}
					holder.getReplyView().setText(comment);
				}
			}
		} else {
			// 评论消息
			holder.getCommentTypeView().setText(
					resources.getString(R.string.msg_reply_note));
			// Blank post text shows an image count, e.g. 3 image ids give msg_images formatted
			// with 3 and a null id list gives 0, plus the post date.
			if (StringUtils.isBlank(item.getPost().getText())) {
				// 图片或语音
				holder.getDateView().setVisibility(View.VISIBLE);
				holder.getTypeView().setVisibility(View.VISIBLE);
				List<String> imageIds = item.getPost().getImageIds();
				int imageCount = imageIds == null ? 0 : imageIds.size();
				holder.getTypeView().setText(
						String.format(resources.getString(R.string.msg_images),
								imageCount));
				holder.getDateView().setText(
						DateUtils.formatDate(item.getPost().getCreateTime()));
			} else {
				holder.getContentView().setText(
						item.getPost().getText());
			}
			if (item.getComment() != null) {
				if (CommentTypes.VOICE == CommentTypes.fromCode(item
						.getComment().getType())) {
					holder.getVoiceLayout().setVisibility(View.VISIBLE);
					holder.setDuration(DurationUtils.ceilDeciseconds(item
							.getComment().getSeconds()));
					holder.bind(context, audioPlayer, null, item.getComment()
							.getId(), false);
				} else {
					String comment = item.getComment().getText();
					if (comment == null) {
						comment = "";
					}
					holder.getReplyView().setText(comment);
				}
			}
		}
	}

	/**
	 * Like rows start with date and type hidden, then show the count from getNum in msg_like.
	 * Blank text switches to the image-count line, the like time and the fixed msg_post label;
	 * otherwise the text is formatted into msg_post_text.
	 */
	private void bindLikeView(View view, LikeMessage item) {
		LikeViewHolder holder = (LikeViewHolder) view.getTag();

		holder.getDateView().setVisibility(View.INVISIBLE);
		holder.getTypeView().setVisibility(View.INVISIBLE);

		holder.getLikeView().setText(
				String.format(resources.getString(R.string.msg_like),
						item.getNum()));
		if (StringUtils.isBlank(item.getText())) {
			// 图片或语音
			holder.getDateView().setVisibility(View.VISIBLE);
			holder.getTypeView().setVisibility(View.VISIBLE);
			List<String> imageIds = item.getPost().getImageIds();
			int imageCount = imageIds == null ? 0 : imageIds.size();
			holder.getTypeView().setText(
					String.format(resources.getString(R.string.msg_images),
							imageCount));
			// Unlike comment rows, which show the post creation date, this shows the like's own
			// time with formatTime.
			holder.getDateView().setText(DateUtils.formatTime(item.getTime()));
			holder.getPostView().setText(R.string.msg_post);
		} else {
			holder.getPostView().setText(
					String.format(resources.getString(R.string.msg_post_text),
							item.getText()));
		}
	}

	/**
	 * A new holder is made on every call, so its message always matches the current item even on a
	 * reused row; a convertView tagged with a LikeViewHolder is not reused and the comment layout
	 * is inflated instead.
	 */
	private View createCommentView(ContribMessageBvo item, View view) {
		CommentViewHolder holder = new CommentViewHolder();
		holder.setMessage(item);

		if (view == null || !(view.getTag() instanceof CommentViewHolder)) {
			view = inflater.inflate(R.layout.msg_item_comment, null);
		}
		bindCommentHolder(holder, view);

		return view;
	}

	private View createLikeView(LikeMessage item, View view) {
		LikeViewHolder holder = new LikeViewHolder();
		holder.setLikeMessage(item);

		if (view == null || !(view.getTag() instanceof LikeViewHolder)) {
			view = inflater.inflate(R.layout.msg_item_like, null);
		}
		bindLikeHolder(holder, view);
		return view;
	}

	/**
	 * Looks up every child view once, fills the inherited audio fields directly, calls
	 * loadDefaultFrames, and stores the holder as the tag last, which bindCommentView and
	 * MessageClickListener both read.
	 */
	private void bindCommentHolder(CommentViewHolder holder, View view) {
		holder.setNameView((TextView) view.findViewById(R.id.text_author));
		holder.setTimeView((TextView) view.findViewById(R.id.header_time));
		holder.setAvatarView((ImageView) view.findViewById(R.id.msg_item_img));

		holder.setReplyView((TextView) view.findViewById(R.id.replay_text));
		holder.setContentView((TextView) view.findViewById(R.id.post_text));
		holder.setDateView((TextView) view.findViewById(R.id.border_time));
		holder.setTypeView((TextView) view.findViewById(R.id.type));

		holder.setVoiceLayout((LinearLayout) view
				.findViewById(R.id.voice_field));
		holder.rootView = view.findViewById(R.id.audio_root);
		holder.durationText = (TextView) view.findViewById(R.id.comment_length);
		holder.micIcon = (ImageView) view.findViewById(R.id.btn_play);
		holder.animView = (ImageView) view.findViewById(R.id.btn_pause);
		holder.stateIcon = (ImageView) view.findViewById(R.id.btn_continue);
		holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		holder.setCommentTypeView((TextView) view.findViewById(R.id.comment_type));
		holder.loadDefaultFrames(context);

		view.setTag(holder);
	}

	/**
	 * Same pattern for like rows: views are found once and the holder becomes the tag read by
	 * bindLikeView and the click listener.
	 */
	private void bindLikeHolder(LikeViewHolder holder, View view) {
		holder.setLikeView((TextView) view.findViewById(R.id.like));
		holder.setPostView((TextView) view.findViewById(R.id.post));
		holder.setDateView((TextView) view.findViewById(R.id.border_time));

		holder.setDateView((TextView) view.findViewById(R.id.border_time));
		holder.setTypeView((TextView) view.findViewById(R.id.type));
		view.setTag(holder);
	}

	/**
	 * Keeps text at most 150 characters: a 200-character string becomes its first 147 characters
	 * plus three dots, 150 in all; exactly 150 stays as is; null becomes empty.
	 */
	private static String truncate(String text) {
		if (null == text) {
			text = "";
		} else if (text.length() > 150) {
			text = text.substring(0, 147) + "...";
		}
		return text;
	}
}
