/*
 * Binds one community post to a list-row layout. The constructor inflates the layout and builds an
 * ItemViewHolder whose nested holders each look up their child views once. bind() then pushes a
 * CommunityItem's author, flags, like and comment counts, title and summary, images and comments
 * through those holders. Clicks are attached separately through the set*Callback methods, which
 * wrap caller listeners in inner listeners; the share and comment listeners read the holder's
 * current item when clicked. Context, model, image loader and image sizes all come from one shared
 * ItemViewConfig.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapScaler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.utils.bitmap.ResourceBitmap;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.commen.CommentGroupHolder;
import com.dormevio.zhiyue.android.view.commen.CommentViewFactory;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.LikeTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class CommunityItemView extends ItemAdapterBase.ItemHolder {


	/**
	 * Shared by both static icons below. inJustDecodeBounds is false, so decoding yields real
	 * bitmaps rather than only their dimensions.
	 */
	static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	static {
		decodeOptions.inJustDecodeBounds = false;
	}

	/**
	 * Icons for the active comment and like states, shared across all rows. CommentButton and
	 * LikeButton fetch them through getBitmap with the current Resources.
	 */
	static ResourceBitmap commentIcon = new ResourceBitmap(R.drawable.btn_community_comment_active, decodeOptions);
	static ResourceBitmap likeIcon = new ResourceBitmap(R.drawable.btn_community_like_active, decodeOptions);


	/**
	 * Shared settings. The holders read the context, image loader, model and image sizes from
	 * here.
	 */
	final ItemViewConfig config;
	final CommentViewFactory commentHelper;
	final View rootView;
	/**
	 * Built once per inflated view. It holds every sub-holder and the item currently bound.
	 */
	final ItemViewHolder holder;



	/**
	 * Inflates layoutId without a parent and builds all sub-holders at once, so the layout must
	 * contain every id they look up. The root view is tagged with this object so code holding only
	 * the view can get it back through getTag.
	 */
	public CommunityItemView(ItemViewConfig config, int layoutId, ViewGroup parent, CommentViewFactory commentHelper) {
		this.config = config;
		// Must be assigned before the holder is built, because ItemViewHolder's constructor passes
		// commentHelper to CommentGroupHolder.
		this.commentHelper = commentHelper;
		this.rootView = View.inflate(config.getContext(), layoutId, null);
		holder = new ItemViewHolder(rootView);
		rootView.setTag(this);
	}

	/**
	 * Shares the other instance's root view, holder, config and comment factory instead of
	 * inflating again. The shared holder's inner objects stay bound to the original instance, so
	 * holder.itemView still points at the source view.
	 */
	public CommunityItemView(CommunityItemView view) {
		this.rootView = view.getRootView();
		this.holder = view.getHolder();
		this.config = view.getConfig();
		this.commentHelper = view.getCommentHelper();
	}

	public CommentViewFactory getCommentHelper() {
		return commentHelper;
	}
	public ItemViewConfig getConfig() {
		return config;
	}
	public View getRootView() {
		return rootView;
	}
	public ItemViewHolder getHolder() {
		return holder;
	}
	/**
	 * Each setter replaces the listener on the matching buttons. Calling it again installs a new
	 * listener object.
	 */
	public void setLikeCallback(LikeCallback callback) {
		holder.setLikeCallbacks(callback);
	}
	public void setItemCallbacks(CommunityItemView.ItemCallback itemCallback, ArticleMoreDialog.BlockListener blockListener) {
		holder.setItemCallbacks(itemCallback, blockListener);
	}
	public void setCommentCallback(ActionDispatcher.ActionListener actionListener) {
		holder.setCommentCallbacks(actionListener);
	}
	public void setShareCallback(CommunityActions.CommunityActionListener communityActionListener) {
		holder.setShareCallbacks(communityActionListener);
	}

	/**
	 * Constant order matters: toContribKind maps the item's integer type to these constants by
	 * position, so 0 is NORMAL and 3 is BOTH.
	 */
	private enum ContribKind {
		NORMAL, NOTICE, ESSENCE, BOTH
	}


	/**
	 * Types at or above the constant count fall back to NORMAL. For example, type 2 gives ESSENCE
	 * and type 7 gives NORMAL.
	 */
	private ContribKind toContribKind(int type) {
		return type < ContribKind.values().length ? ContribKind.values()[type] : ContribKind.NORMAL;
	}
	/**
	 * Author row. It holds the avatar, name, level badge, post time and an optional location shown
	 * with its label.
	 */
	private class UserInfoHolder {
		final ImageView avatar;
		final TextView userName;
		final TextView userLevel;
		final TextView time;
		final TextView locationLabel;
		final TextView location;

		private UserInfoHolder(View view) {
			avatar = (ImageView) view.findViewById(R.id.user_avatar);
			userName = (TextView) view.findViewById(R.id.user_name);
			DisplayMetrics metrics = config.getMetrics();
			// Caps the name width at the screen width minus 200 density-scaled units. On a 1080 px
			// wide screen with density 3.0 that is ceil(1080 - 600) = 480 px.
			userName.setMaxWidth((int) Math.ceil(metrics.widthPixels - metrics.density * 200));
			userLevel = (TextView) view.findViewById(R.id.user_level);
			time = (TextView) view.findViewById(R.id.label_time);

			locationLabel = (TextView) view.findViewById(R.id.label_from);
			location = (TextView) view.findViewById(R.id.label_location);
		}

		/**
		 * A blank location hides both the label and the value, so no lone label is left when there
		 * is no location.
		 */
		public void setLocation(String loc) {
			if (StringUtils.isNotBlank(loc)) {
				locationLabel.setVisibility(View.VISIBLE);
				location.setVisibility(View.VISIBLE);
				location.setText(loc);
			} else {
				locationLabel.setVisibility(View.GONE);
				location.setVisibility(View.GONE);
			}
		}

		/**
		 * With an image id, the image loader fills the avatar, with 0 and 0 passed as its size
		 * arguments. Otherwise the launcher icon is used, rounded through BitmapDecoder when that
		 * succeeds and shown raw when it returns null. If the drawable is not a BitmapDrawable,
		 * the avatar is left as it is.
		 */
		public void setAvatar(String imageId) {
			if (StringUtils.isNotBlank(imageId)) {
				config.getImageLoader().displayImageDefault(imageId, 0, 0, avatar);
			} else {
				Drawable logoDb = config.context.getResources().getDrawable(R.drawable.ic_launcher);
				if (logoDb instanceof BitmapDrawable) {
					Bitmap logoBitmap = ((BitmapDrawable) logoDb).getBitmap();
					if (logoBitmap != null) {
						Bitmap logoRoundBitmap = BitmapDecoder.toRoundBitmap(logoBitmap);
						if (logoRoundBitmap != null) {
							avatar.setImageBitmap(logoRoundBitmap);
						} else {
							avatar.setImageBitmap(logoBitmap);
						}
					}
				}

			}
		}
		public void setOnClickListener(View.OnClickListener linkClickListener) {
			avatar.setOnClickListener(linkClickListener);
			userName.setOnClickListener(linkClickListener);
		}

		public void setUserName(String userName) {
			this.userName.setText(userName);
		}

		/**
		 * Level 0 hides the badge. Any other level shows roleTitle when it is not blank; otherwise
		 * the level number is inserted into the level_text string resource.
		 */
		public void setLevel(int level, String roleTitle) {
			if (level == 0) {
				userLevel.setVisibility(View.GONE);
			} else {
				userLevel.setVisibility(View.VISIBLE);
				if (StringUtils.isNotBlank(roleTitle)) {
					userLevel.setText(roleTitle);
				} else {
					userLevel.setText(String.format(((ZhiyueApplication) config.getApplicationContext()).getString(R.string.level_text), String.valueOf(level)));
				}
			}
		}


		public void setPostTimeText(String t) {
			this.time.setText(t);
		}

		/**
		 * Formats the epoch-millisecond time through DateUtils before setting the text.
		 */
		public void setPostTime(long timeMillis) {
			setPostTimeText(DateUtils.formatTime(timeMillis));
		}

	}
	/**
	 * Toggles the pinned and essence badges; each one is either visible or GONE.
	 */
	private class FlagHolder {
		final TextView essenceFlag;
		final TextView topFlag;

		private FlagHolder(View view) {
			essenceFlag = (TextView) view.findViewById(R.id.flag_essence);
			topFlag = (TextView) view.findViewById(R.id.flag_top);
		}

		public void setTop(boolean top) {
			topFlag.setVisibility(top ? View.VISIBLE : View.GONE);
		}
		public void setEssence(boolean essence) {
			essenceFlag.setVisibility(essence ? View.VISIBLE : View.GONE);
		}

	}

	/**
	 * The result is passed to bindTitleSummary as the summary's character limit. More than six
	 * images gives 50, and six or fewer, or a null list, gives 150. With seven images a
	 * 120-character summary is cut to 50 characters.
	 */
	private int getImageMaxHeight(CommunityItem item) {
		List<ImageInfo> imageInfos = item.getContent().getImageInfos();
		final int maxHeight;
		if (imageInfos != null && imageInfos.size() > 6) {
			maxHeight = 50;
		} else {
			maxHeight = 150;
		}
		return maxHeight;
	}

	/**
	 * Fills every part of the row from one item. setItem must run first, because bindTitleSummary
	 * tags the summary text with the holder's stored item.
	 */
	public void bind(CommunityItem item, ClipArgs host, View.OnClickListener postClickListener, View.OnClickListener imgsClickListener) {
		holder.setItem(item, host);
		holder.getFlags().setTop(item.isPin());
		ContribKind kind = toContribKind(item.getType());
		holder.getFlags().setEssence(kind == ContribKind.ESSENCE || kind == ContribKind.BOTH);
		// The like state counts as liked only when getLiked() returns exactly 1.
		holder.getActionButtons().bindLikeCount(item.getUserStat().getLiked() == 1, item.getStat().getLikeCount());
		holder.getActionButtons().bindCommentCount(item.getUserStat().isCommented(), item.getStat().getCommentCount());
		holder.getUserInfo().setPostTime(item.getCreateTime());
		String userName = item.getCreaterName();
		holder.getUserInfo().setUserName(userName);
		holder.getUserInfo().setLevel(item.getCreaterLevel(), item.getRoleTitle());

		String imageId = item.getCreaterImageId();
		holder.getUserInfo().setAvatar(imageId);
		String user = item.getCreater();
		holder.getUserInfo().setOnClickListener(new ContentLinkClickListener(this, user, imageId, userName));
		ZhiyueApplication app = (ZhiyueApplication) config.getApplicationContext();
		// The location is shown only while the application reports isPlaying(). Otherwise an empty
		// string is passed, which hides the location views.
		holder.getUserInfo().setLocation(app.isPlaying() ? item.getLoc() : "");
		holder.bindTitleSummary(item.getContent().getTitle(), getImageMaxHeight(item), item.getContent().getSummary(), postClickListener);
		holder.getImageHolder().bindImages(item.getContent().getImageInfos(), item, imgsClickListener);
		holder.bindComments(item.getStat().getCommentCount(), item.getComments());
		holder.getPostContentHolder().bind(item, postClickListener);
	}

	/**
	 * Tag placed on the single-image frame so the shared tap listener can tell which item and
	 * which image position was tapped.
	 */
	public static class ImageTag {
		public final CommunityItem item;
		public final int offset;

		public ImageTag(CommunityItem item, int offset) {
			this.item = item;
			this.offset = offset;
		}
	}
	public interface ItemCallback {
		void onAction(CommunityItem item);
	}
	public interface LikeCallback {
		void onLiked();
		void onUnliked();
		void onLikeError(CommunityItem item);
	}

	/**
	 * Chooses between the single-image frame and the multi-image grid according to how many images
	 * the item has.
	 */
	class ImageHolder {
		// grid of multiple images: at most 3 per line and 3 lines
		static final int MAX_IMAGES_PER_LINE = 3;
		static final int MAX_LINES = 3;

		final CommunityItemView itemView = CommunityItemView.this;
		final ViewGroup imageRoot;
		final SingleImageHolder singleImage;
		final MultiImageGrid multiImage;
		/**
		 * Set on each bindImages call. ShareClickListener reads it to decide whether to capture
		 * the single image's drawing cache.
		 */
		int imageCount;

		private ImageHolder(View view) {
			imageRoot = (ViewGroup) view.findViewById(R.id.image_root);
			singleImage = new SingleImageHolder(view.findViewById(R.id.single_image_frame));
			multiImage = new MultiImageGrid(view.findViewById(R.id.multi_image_frame));
			imageCount = 0;
		}

		/**
		 * Passes 0 for the maximum width and height, with config.singleImageSize as both target
		 * sizes and offset 0 for the tag.
		 */
		private void bindSingle(int maxWidth, int maxHeight, ImageInfo image, CommunityItem item, View.OnClickListener tapListener) {
			showSingle(true);
			singleImage.bind(maxWidth, maxHeight, config.singleImageSize, config.singleImageSize, image, item, tapListener, 0);
		}

		/**
		 * No images (null or empty) hides both views. One image uses the single frame. Two or more
		 * hide the single frame and fill the grid.
		 */
		public void bindImages(List<ImageInfo> imageInfos, CommunityItem item, View.OnClickListener tapListener) {
			if (imageInfos == null || imageInfos.size() == 0) {
				singleImage.setVisible(false);
				multiImage.setVisible(false);
				imageCount = 0;
			} else if (imageInfos.size() == 1) {
				imageCount = 1;
				bindSingle(0, 0, imageInfos.get(0), item, tapListener);
			} else {
				imageCount = imageInfos.size();
				showSingle(false);
				multiImage.bind(imageInfos, item, tapListener);
			}
		}

		private void showSingle(boolean single) {
			singleImage.setVisible(single);
			multiImage.setVisible(!single);
		}

		class SingleImageHolder {
			final ViewGroup frame;
			final ProgressBar loadingBar;
			final ImageView img;

			SingleImageHolder(View view) {
				frame = (ViewGroup) view.findViewById(R.id.single_image_frame);
				loadingBar = (ProgressBar) frame.findViewById(R.id.loading_img);
				img = (ImageView) frame.findViewById(R.id.img);
			}

			public void setVisible(boolean visible) {
				frame.setVisibility(visible ? View.VISIBLE : View.GONE);
			}

			public void bind(int maxWidth, int maxHeight, int sizeWidth, int sizeHeight, ImageInfo image, CommunityItem item, View.OnClickListener tapListener, int offset) {
				// Drops any drawing cache left from the image previously bound to this recycled
				// view before loading the new one.
				img.destroyDrawingCache();
				if (image != null && StringUtils.isNotBlank(image.getImageId())) {
					frame.setVisibility(View.VISIBLE);
					android.view.ViewGroup.LayoutParams imgParams = img.getLayoutParams();
					// BitmapScaler adjusts the frame and image layout params from the image's own
					// size. Its offsetX and offsetY are then passed as the loader's two size
					// arguments.
					BitmapScaler.ScaledSize scaledSize = BitmapScaler.applyLayout(frame.getLayoutParams(), maxWidth, maxHeight, imgParams, image.getWidth(), image.getHeight(), sizeWidth, sizeHeight);
					config.getImageLoader().displayImageWithTracker(image.getImageId(), scaledSize.offsetX, scaledSize.offsetY, img);
					if (tapListener != null) {
						// The tag is set only when a listener exists. Without one the tag is
						// cleared, but no new listener is set on the frame.
						frame.setTag(new ImageTag(item, offset));
						frame.setOnClickListener(tapListener);
					} else {
						frame.setTag(null);
					}
				} else {
					frame.setVisibility(View.GONE);
				}
			}
		}

		class MultiImageGrid {
			final ImageHolder imageHolder = ImageHolder.this;
			final GridView grid;

			public MultiImageGrid(View view) {
				grid = (GridView) view;
			}

			public void setVisible(boolean visible) {
				grid.setVisibility(visible ? View.VISIBLE : View.GONE);
			}

			/**
			 * A new ImageGridAdapter is created on every bind. The grid is then sized to fit its
			 * rows and columns: for example 5 images give 3 columns and 2 rows.
			 */
			public void bind(List<ImageInfo> imageInfos, CommunityItem item, View.OnClickListener tapListener) {
				ListAdapter imageAdapter = new ImageGridAdapter(this, imageInfos, item, tapListener);
				grid.setAdapter(imageAdapter);
				int maxRows = getRowCount(imageInfos.size());
				int maxColumns = getColumnCount(imageInfos.size());
				grid.getLayoutParams().height = getGridHeight(maxRows);
				grid.getLayoutParams().width = getGridWidth(maxColumns);
				grid.setNumColumns(maxColumns);
			}

			/**
			 * Each cell is gridImageSize tall, with 10 px between rows. With a size of 100, two
			 * rows give 2*100 + 10 = 210 px.
			 */
			private int getGridHeight(int maxRows) {
				return (maxRows * config.gridImageSize)
						+ ((maxRows - 1) * 10);
			}

			/**
			 * The same rule across columns: three columns of 100 give 3*100 + 2*10 = 320 px.
			 */
			private int getGridWidth(int maxColumns) {
				return (maxColumns * config.gridImageSize)
						+ ((maxColumns - 1) * 10);
			}

			/**
			 * Fewer than three images use that many columns; three or more use three.
			 */
			private int getColumnCount(int size) {
				return size >= MAX_IMAGES_PER_LINE ? MAX_IMAGES_PER_LINE : size;
			}

			/**
			 * Rounds up to full rows, then caps at MAX_LINES. For example 4 images give 1 + 1 = 2
			 * rows, and 10 images give 3 + 1 = 4, capped to 3, so the grid height never fits more
			 * than three rows.
			 */
			private int getRowCount(int numberOfImages) {
				return Math.min(numberOfImages / MAX_IMAGES_PER_LINE
						+ (numberOfImages % MAX_IMAGES_PER_LINE > 0 ? 1 : 0), MAX_LINES);
			}

		}
	}


	private class TitleSummaryHolder {
		final TextView title;
		final TextView text;

		/**
		 * The title view is optional in the layout. When R.id.title is missing or is not a
		 * TextView, title stays null and bind skips it.
		 */
		private TitleSummaryHolder(View view) {
			View sub = view.findViewById(R.id.title);
			if (sub == null || !(sub instanceof TextView)) {
				title = null;
			} else {
				title = (TextView) sub;
			}
			text = (TextView) view.findViewById(R.id.text);
		}

		/**
		 * A blank title or summary hides its view. A summary longer than maxLength is cut to
		 * maxLength characters and a fixed suffix is appended; with a limit of 150, a
		 * 200-character summary shows its first 150 characters plus that suffix. Only the summary
		 * gets the tap listener and the item tag.
		 */
		public void bind(String thisTitle, int maxLength, String summary, View.OnClickListener tapListener, Object item) {
			if (title != null) {
				if (StringUtils.isBlank(thisTitle)) {
					title.setVisibility(View.GONE);
				} else {
					title.setVisibility(View.VISIBLE);
					title.setText(thisTitle);
				}
			}
			if (StringUtils.isBlank(summary)) {
				text.setVisibility(View.GONE);
			} else {
				text.setVisibility(View.VISIBLE);
				if (summary.length() > maxLength) {
					summary = summary.substring(0, maxLength) + "......[详细]";
				}
				text.setOnClickListener(tapListener);
				text.setTag(item);
				text.setText(summary);
			}
		}
	}


	/**
	 * All four buttons are looked up inside the btn_field container, so their ids must sit under
	 * it.
	 */
	private class ActionButtonsHolder {
		final LikeButton likeButton;
		final CommentButton commentButton;
		final ShareButton shareButton;
		final MoreButton moreButton;

		private ActionButtonsHolder(View parent) {
			View buttonsField = parent.findViewById(R.id.btn_field);
			likeButton = new LikeButton(buttonsField);
			commentButton = new CommentButton(buttonsField);
			shareButton = new ShareButton(buttonsField);
			moreButton = new MoreButton(buttonsField);
		}

		public void bindCommentCount(boolean commented, int count) {
			commentButton.bindCount(commented, count);
		}
		public void bindLikeCount(boolean liked, int count) {
			likeButton.bindCount(liked, count);
		}

		public void setMoreClickListener(View.OnClickListener moreClickListener) {
			moreButton.setOnClickListener(moreClickListener);
		}

		public void setLikeClickListener(View.OnClickListener likeClickListener) {
			likeButton.setOnClickListener(likeClickListener);
		}
		public void setCommentClickListener(View.OnClickListener commentClickListner) {
			commentButton.setOnClickListener(commentClickListner);
		}

		public void setShareClickListener(View.OnClickListener shareClickListener) {
			shareButton.setOnClickListener(shareClickListener);
		}

		/**
		 * Base for the action buttons. It looks up the clickable group by buttonId, then finds the
		 * icon and label inside that group.
		 */
		private class ActionButton {
			protected final ViewGroup button;
			protected final ImageView img;
			protected final TextView text;

			private ActionButton(View parent, int buttonId, int imgId, int textId) {
				button = (ViewGroup) parent.findViewById(buttonId);
				img = (ImageView) button.findViewById(imgId);
				text = (TextView) button.findViewById(textId);
			}

			public void setOnClickListener(View.OnClickListener listener) {
				button.setOnClickListener(listener);
			}
		}

		private class MoreButton extends ActionButton {
			private MoreButton(View parent) {
				super(parent, R.id.btn_more, R.id.btn_more_img, R.id.btn_more_text);
			}
		}
		private class ShareButton extends ActionButton {
			private ShareButton(View parent) {
				super(parent, R.id.btn_share, R.id.btn_share_img, R.id.btn_share_text);
			}
		}

		private class CommentButton extends ActionButton {
			private CommentButton(View parent) {
				super(parent, R.id.btn_comment, R.id.btn_comment_img, R.id.btn_comment_text);
			}

			/**
			 * A commented item gets the fixed commented color and the shared active icon.
			 * Otherwise the themed color and icon resources are resolved for the current context.
			 * A count above 0 shows the number; 0 or less shows a fixed label instead.
			 */
			public void bindCount(boolean commented, int count) {
				if (commented) {
					int strColor = config.getContext().getResources().getColor(R.color.article_commented);
					text.setTextColor(strColor);
					img.setImageBitmap(commentIcon.getBitmap(config.getContext().getResources()));
				} else {
					int resId = DisplayUtils.getThemedResId(config.getContext(), R.color.iOS7_b);
					int strColor = config.getContext().getResources().getColor(resId);
					text.setTextColor(strColor);
					img.setImageResource(DisplayUtils.getThemedResId(config.getContext(), R.drawable.ico_community_comment));
				}
				if (count > 0) {
					text.setText(count + "");
				} else {
					text.setText("评论");
				}
			}
		}

		private class LikeButton extends ActionButton {
			private LikeButton(View parent) {
				super(parent, R.id.btn_like, R.id.btn_like_img, R.id.btn_like_text);
			}

			/**
			 * Same rule as CommentButton, using the liked color, the shared like icon and the like
			 * label.
			 */
			public void bindCount(boolean liked, int count) {
				if (liked) {
					int strColor = config.getContext().getResources().getColor(R.color.article_liked);
					text.setTextColor(strColor);
					img.setImageBitmap(likeIcon.getBitmap(config.getContext().getResources()));
				} else {
					int resId = DisplayUtils.getThemedResId(config.getContext(), R.color.iOS7_b);
					int strColor = config.getContext().getResources().getColor(resId);
					text.setTextColor(strColor);
					img.setImageResource(DisplayUtils.getThemedResId(config.getContext(), R.drawable.ico_community_like));
				}
				if (count > 0) {
					text.setText(count + "");
				} else {
					text.setText("喜欢");
				}
			}
		}
	}


	/**
	 * Tags the post area with the item so one shared tap listener can tell which post was tapped.
	 */
	private class PostContentHolder {
		final View postContent;

		private PostContentHolder(View view) {
			this.postContent = view.findViewById(R.id.post_content);
		}

		public void bind(CommunityItem article, View.OnClickListener tapListener) {
			postContent.setTag(article);
			postContent.setOnClickListener(tapListener);
		}
	}

	/**
	 * Per-view container that is reused across items. item and host are replaced on each bind, and
	 * every click listener reads them when it fires.
	 */
	public class ItemViewHolder {
		final CommunityItemView itemView = CommunityItemView.this;
		CommunityItem item;
		ClipArgs host;
		UserInfoHolder userInfo;
		FlagHolder flags;
		ImageHolder imageHolder;
		TitleSummaryHolder titleHolder;
		PostContentHolder postContentHolder;
		ActionButtonsHolder actionButtons;
		View commentsField;
		CommentGroupHolder commentsHelper;

		ItemViewHolder(View rootView) {
			userInfo = new UserInfoHolder(rootView);
			flags = new FlagHolder(rootView);
			imageHolder = new ImageHolder(rootView);
			titleHolder = new TitleSummaryHolder(rootView);
			postContentHolder = new PostContentHolder(rootView);
			actionButtons = new ActionButtonsHolder(rootView);
			commentsField = rootView.findViewById(R.id.comments_field);
			// Receives the outer CommentViewFactory, which is why that field is assigned before
			// this holder is built.
			commentsHelper = new CommentGroupHolder(commentHelper, commentsField);
		}

		public PostContentHolder getPostContentHolder() {
			return this.postContentHolder;
		}

		public UserInfoHolder getUserInfo() {
			return this.userInfo;
		}

		public FlagHolder getFlags() {
			return this.flags;
		}

		public ActionButtonsHolder getActionButtons() {
			return this.actionButtons;
		}

		public void setItem(CommunityItem item, ClipArgs b) {
			this.item = item;
			this.host = b;
		}

		public ImageHolder getImageHolder() {
			return this.imageHolder;
		}

		public ViewGroup getImageRoot() {
			return this.imageHolder.imageRoot;
		}


		public void bindTitleSummary(String title, int maxLength, String summary, View.OnClickListener tapListener) {
			// Passes the stored item as the summary tag, so setItem has to have been called for
			// the current item first.
			this.titleHolder.bind(title, maxLength, summary, tapListener, item);
		}

		public void bindComments(int numOfComments, List<ArticleComment> comments) {
			// Passes 1 as the limit to showCommentsWithLimit, along with the total comment count.
			commentsHelper.showCommentsWithLimit(numOfComments, comments, 1);
		}

		public void setLiked(boolean liked, int likeCount) {
			actionButtons.bindLikeCount(liked, likeCount);
		}


		public void setItemCallbacks(ItemCallback itemCallback, ArticleMoreDialog.BlockListener blockListener) {
			// A new menu listener receives this holder, so it can read the current item when
			// clicked.
			actionButtons.setMoreClickListener(new ItemMenuClickListener(this, itemCallback, blockListener));
		}

		public void setLikeCallbacks(LikeCallback likeCallback) {
			actionButtons.setLikeClickListener(new LikeClickListener(this, likeCallback));
		}

		public void setCommentCallbacks(ActionDispatcher.ActionListener actionListener) {
			// One listener instance serves the comment button, the comment entries, the comments'
			// more link and the whole comments area.
			CommentClickListener commentClickListener = new CommentClickListener(actionListener);
			actionButtons.setCommentClickListener(commentClickListener);
			commentsHelper.setClickListener(commentClickListener);
			commentsHelper.setMoreClickListener(commentClickListener);
			commentsField.setOnClickListener(commentClickListener);
		}

		public void setShareCallbacks(CommunityActions.CommunityActionListener communityActionListener) {
			actionButtons.setShareClickListener(new ShareClickListener(communityActionListener));
		}

		/**
		 * Builds share content from the current item and hands it to CommunityActions. The
		 * click-trace enter and exit calls bracket the work.
		 */
		@NBSInstrumented
		private class ShareClickListener implements View.OnClickListener {
			final CommunityActions.CommunityActionListener listener;

			private ShareClickListener(CommunityActions.CommunityActionListener listener) {
				this.listener = listener;
			}

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				Bitmap screenBitmap = null;
				// Captures the single image's drawing cache only when the row currently has no
				// images. Otherwise null is passed and the share content carries the image list.
				if (holder.getImageHolder().imageCount == 0) {
					screenBitmap = holder.getImageHolder().singleImage.img.getDrawingCache();
				}
				List<ImageInfo> imageInfos = item.getContent().getImageInfos();
				String title = item.getTitle();
				// A blank title falls back to the creator's name, a space, and the
				// contrib_creater_title string.
				if (StringUtils.isBlank(title)) {
					String creator = item.getCreaterName() + " " + ((ZhiyueApplication) config.getApplicationContext()).getString(R.string.contrib_creater_title);
					title = creator;
				}
				ShareLinkContent articleContent = new ShareLinkContent(item.getContent().getSummary(), title, item.getId(), item.getItemId(), item.getShareText(), 0,
						item.getShareUrl(), imageInfos, screenBitmap,
						((ZhiyueApplication) config.getApplicationContext()).getActiveSettings().getAppName());
				// Constructing CommunityActions is the whole action here; the instance is not
				// kept.
				new CommunityActions(config.getContext(), articleContent, config.getImageLoader(), config.getModel(), config.getArticleTransform(),
						(LayoutInflater) config.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), listener);
				NBSEventTraceEngine.onClickEventExit();

			}
		}

		@NBSInstrumented
		private class CommentClickListener implements View.OnClickListener {
			final ActionDispatcher.ActionListener listener;

			public CommentClickListener(ActionDispatcher.ActionListener listener) {
				this.listener = listener;
			}

			/**
			 * Dispatches with LOCAL_FIRST fetching, the fixed value 2, the caller's listener and
			 * the item bound at click time. Two navigation flags read from the application go
			 * along with it.
			 */
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				ZhiyueApplication application = (ZhiyueApplication) config.getApplicationContext();
				ActionDispatcher.dispatch(config.getModel(), ApiCachePolicy.FetchPolicy.LOCAL_FIRST,
						2, listener, item,
						application.isHnavEnabled(), application.isNaviStyleOne());
				NBSEventTraceEngine.onClickEventExit();
			}
		}

		/**
		 * Receives the item back from the dispatcher and toggles its like state. liked 0 starts a
		 * like and 1 cancels it; any other value does nothing.
		 */
		@NBSInstrumented
		class LikeResultCallback implements ActionDispatcher.ActionCallback {
			final ItemViewHolder itemHolder = ItemViewHolder.this;
			final LikeCallback callback;
			public LikeResultCallback(LikeCallback callback) { this.callback = callback; }

			@Override
			public void onAction(Object result) {
				// Starts the like task, records the change in the contrib manager, refreshes the
				// button from the stat object, then notifies the optional callback, in that order.
				CommunityItem thisItem = (CommunityItem) result;
				UserStat userStat = thisItem.getUserStat();
				ArticleStat stat = thisItem.getStat();
				switch (userStat.getLiked()) {
					case 0: // Not like
						like(thisItem);
						config.getModel().getContribManagers().likeContrib(thisItem.getId());
						setLiked(true, stat.getLikeCount());
						if (callback != null) {
							callback.onLiked();
						}
						break;
					case 1: // Liked
						cancelLike(thisItem);
						config.getModel().getContribManagers().cancelLikeContrib(thisItem.getId());
						setLiked(false, stat.getLikeCount());
						if (callback != null) {
							callback.onUnliked();
						}
						break;
				}
			}

			@Override
			public void onError(Object result) {
				// Passes the failed item back to the caller's LikeCallback.
				callback.onLikeError((CommunityItem) result);
			}

			/**
			 * Runs a LikeTask with value 0 and the debug flag false. When the task is an AsyncTask
			 * it goes through the instrumented execute; otherwise it executes directly. Either way
			 * it gets no parameters.
			 */
			private void cancelLike(CommunityItem thisItem) {
				Logger.d("CommunityItemView", "commit cancel like");
				LikeTask likeTask = new LikeTask(thisItem.getArticle(), 0, false, config.getModel()).setCallback(new CancelLikeCallback(this));
				Void[] params = new Void[0];
				if (!(likeTask instanceof AsyncTask)) {
					likeTask.execute(params);
				} else {
					NBSAsyncTaskInstrumentation.execute((AsyncTask) likeTask, params);
				}
			}

			/**
			 * Like cancelLike, but with value 1 and the application's debug-mode flag passed to
			 * the task.
			 */
			private void like(CommunityItem thisItem) {
				Logger.d("CommunityItemView", "commit like");
				boolean test = ((ZhiyueApplication) config.getApplicationContext()).isDebugMode();
				LikeTask likeTask = new LikeTask(thisItem.getArticle(), 1, test, config.getModel())
						.setCallback(new CommitLikeCallback(this));
				Void[] params = new Void[0];
				if (!(likeTask instanceof AsyncTask)) {
					likeTask.execute(params);
				} else {
					NBSAsyncTaskInstrumentation.execute((AsyncTask) likeTask, params);
				}
			}

		}


	}



	/**
	 * Settings shared by every row view. gridImageSize drives the grid's cell and gap math, and
	 * singleImageSize is the target size for a lone image.
	 */
	public static class ItemViewConfig {

		final String sourceTitle;
		final AdapterCallback adapterCallback;
		final Context context;
		final ZhiyueModel zhiyueModel;
		final TrackingImageLoader imageLoader;
		final DisplayMetrics metrics;
		final Context applicationContext;
		final ArticleContentTransform articleTransform;
		final int gridImageSize;
		final int singleImageSize;

		public ItemViewConfig(String sourceTitle, AdapterCallback adapterCallback, Context context, ZhiyueModel model, TrackingImageLoader imageLoader, DisplayMetrics metrics, Context applicationContext, ArticleContentTransform articleTransform, int gridImageSize, int singleImageSize) {
			this.sourceTitle = sourceTitle;
			this.adapterCallback = adapterCallback;
			this.context = context;
			this.zhiyueModel = model;
			this.imageLoader = imageLoader;
			this.metrics = metrics;
			this.applicationContext = applicationContext;
			this.articleTransform = articleTransform;
			this.gridImageSize = gridImageSize;
			this.singleImageSize = singleImageSize;
		}

		public String getSourceTitle() {
			return sourceTitle;
		}
		public ArticleContentTransform getArticleTransform() { return articleTransform; }
		public Context getApplicationContext() { return applicationContext; }
		public AdapterCallback getAdapterCallback() {
			return adapterCallback;
		}
		public Context getContext() {
			return context;
		}
		public ZhiyueModel getModel() {
			return zhiyueModel;
		}
		public TrackingImageLoader getImageLoader() { return imageLoader; }
		public DisplayMetrics getMetrics() { return metrics; }

	}


}
