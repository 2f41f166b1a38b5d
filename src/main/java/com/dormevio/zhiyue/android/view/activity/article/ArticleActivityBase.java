/*
 * Shows one article card on screen and reports back to the caller what happened to it. On creation
 * it sets the standard layout, builds helper objects for the header, owner note, author, comments
 * and footer, shows the card, then lists related articles. If the card has no content, it fetches
 * that content by item id. Each inner helper looks up its views when built, starts hidden and
 * shows itself only once it has data. The comments, count and the commented, deleted and changed
 * flags set while the screen is open decide the result code and extras that finish() returns.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.RelatedArticle;
import com.dormevio.zhiyue.android.api.model.meta.RelatedArticleList;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.model.meta.article.ArticleNote;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.commen.CommentViewBinder;
import com.dormevio.zhiyue.android.view.commen.CommentGroupHolder;
import com.dormevio.zhiyue.android.view.commen.CommentListAdapter;

import java.io.IOException;
import java.util.List;

public abstract class ArticleActivityBase extends ArticleActivityView {

	/**
	 * Built only by initArticle when cardAtom is non-null; onFontsizeClick calls show() on it
	 * directly.
	 */
	protected FontSizeDialog fontSizeDialog;

	protected ArticleHeaderView headerView = null;
	protected OwnerNoteView noteView = null;
	protected AuthorInfoView authorView = null;
	protected CommentSection commentSection = null;

	/**
	 * Image loads handed to the comment adapter; onPause recycles them, so images are tied to the
	 * visible screen.
	 */
	protected AdapterCallback imageTasks = new AdapterCallback();

	/**
	 * Read only in finish(), together with changed and commented, to pick the result code.
	 */
	boolean deleted = false;
	private boolean commented = false;

	/**
	 * Set from a comment-list result and passed back from finish() as a bundle token when
	 * commented is true.
	 */
	List<ArticleComment> comments = null;
	int commentCount = 0;
	boolean changed = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 1 to 3 all go to the share result handler, which gets the current article
		// as well.
		switch (requestCode) {
		case 1:
		case 2:
		case 3:
			onShareResult(requestCode, resultCode, data, getArticle());
			break;
		case 5:
			if (resultCode == RESULT_OK) {
				// The list does not travel in the Intent: the extra holds a long token, and the
				// list is read back from the shared ZhiyueBundle.
				long token = data.getLongExtra("bundle_comment_list", 0);
				comments = (List<ArticleComment>) ZhiyueBundle.getInstance().peek(token);
				// A missing or empty list changes nothing, so the view, the counts and the
				// commented flag stay as they were.
				if (comments != null && comments.size() > 0) {
					data.getStringExtra("article_id");
					ArticleStat stat = cardAtom.getArticle().getStat();
					// With no count extra, the count falls back to the article's stat, or 0 when
					// there is no stat. For example, a stat count of 7 and no extra gives 7.
					commentCount = data.getIntExtra("bundle_comment_count", stat != null ? stat.getCommentCount() : 0);
					commentSection.showComments(commentCount, comments, true);
					footer.setCommentCount(commentCount);
					if (cardAtom != null) {
						cardAtom.getArticle().setComment(comments);
						if (stat != null) {
							stat.setCommentCount(commentCount);
						}
						// Marks that finish() must return the updated list and count to the
						// caller.
						commented = true;
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		Logger.d("ArticleActivityBase", "onPause(), cancel all");
		// Cancels pending image loads before the screen goes to the background.
		imageTasks.recycle();
		if (commentSection != null) {
			// Rebinds the comment panel from the article's stored comment list, which
			// onActivityResult may have replaced.
			commentSection.refreshComments();
		}
		super.onPause();
	}

	@Override
	public void finish() {
		Logger.d("ArticleActivityBase", "finish()");
		// Result codes: deleted and changed give 4, deleted only gives 2, changed only gives 3. If
		// commented is also true and the article is not deleted, setResult(5) runs after
		// setResult(3), so 5 wins and carries the extras.
		if (deleted) {
			if (changed)
				setResult(4);
			else {
				setResult(2);
			}
		} else {
			if (changed) {
				setResult(3);
			}
			if (commented) {
				Intent intent = new Intent();
				// The list is stored in ZhiyueBundle, and only the returned token goes into the
				// Intent, the same way the list arrived.
				intent.putExtra("BUNDLE_COMMENT_LIST", ZhiyueBundle.getInstance().put(comments));
				intent.putExtra("BUNDLE_COMMENT_COUNT", commentCount);
				intent.putExtra("ARTICLE_ID", getArticle().getId());
				setResult(5, intent);
			}
		}
		super.finish();
	}

	public void onLinkClick(View view) {
		if (cardAtom != null) {
			boolean secureSite=true;
			BrowserLauncher.startBrowserWithParams(this, cardAtom.getArticleTitle(), cardAtom.getArticle().getUrl(), false, secureSite, null, true);
		}
	}

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		// The layout must be set first: initHeader, initViews and every helper constructor look up
		// views by id in it.
		setContentView(R.layout.article_standard);
		initHeader();
		String title = ArticleLauncher.getTitle(getIntent());
		setHeaderTitle(title);
		initViews(findViewById(R.id.article_root));
		// Runs after initViews, because the helpers it builds and articleHolder depend on the
		// views that initViews sets up.
		initArticle(cardAtom);

		try {
			// A failure to write the CSS file is only printed; creation goes on without it.
			zhiyueApplication.getModel().genLocalCssFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		buildRelatedArticles();
	}

	/**
	 * Adds one inflated group per related list, with a heading row, and inside it one clickable
	 * row per item, each followed by a divider.
	 */
	private void buildRelatedArticles() {
		if (cardAtom != null) {
			Article article = cardAtom.getArticle();
			if (article != null) {
				List<RelatedArticleList> relateds = article.getRelated();
				if (relateds != null && !relateds.isEmpty()) {
					ViewGroup relatedsGroup = (ViewGroup) findViewById(R.id.relateds);
					relatedsGroup.setVisibility(View.VISIBLE);
					LayoutInflater layoutInflater = getLayoutInflater();
					for (RelatedArticleList relatedList : relateds) {
						@SuppressLint("InflateParams")
						ViewGroup group = (ViewGroup) layoutInflater.inflate(R.layout.article_related, null);
						List<RelatedArticle> items = relatedList.getItems();
						// The group is hidden but never added, and return ends the whole method,
						// so lists after an empty one are not built.
						if (items == null || items.isEmpty()) {
							group.setVisibility(View.GONE);
							return;
						}
						((TextView) group.findViewById(R.id.related_list_head)).setText(relatedList.getTitle());
						// Added before its rows, so the heading sits at the top and the rows are
						// appended below it.
						relatedsGroup.addView(group);
						RelatedArticle related;

						for (RelatedArticle relatedArticle : items) {
							related = relatedArticle;
							@SuppressLint("InflateParams")
							View view = layoutInflater.inflate(R.layout.article_related_item, null);
							((TextView) view.findViewById(R.id.comment_text)).setText(related.getTitle());
							// An action of 0 hides the picture hint on that row; any other value
							// leaves it visible.
							if (related.getAction() == 0) {
								view.findViewById(R.id.pic_hint_text).setVisibility(View.GONE);
							}
							group.addView(view);
							ImageView dividBar = new ImageView(getApplicationContext());
							// A divider 1 pixel tall that matches the parent's width, filled with
							// the border colour.
							dividBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
							dividBar.setImageResource(R.color.shape_border);
							group.addView(dividBar);
							view.setOnClickListener(new RelatedArticleClickListener(this, article, related));

						}
					}
				}
			}
		}
	}

	private void initFontSizeDialog() {
		// Called before indexOfFontSizeValue so the stored setting string can be mapped to the
		// index of a dialog option.
		FontSizeDialog.ensureFontSizeValues(this);
		String articleFontSizeScript = zhiyueApplication.getUserSettings().getFontSize();
		Logger.d("ArticleActivityBase", "articleFontSizeScript = " + articleFontSizeScript);
		int selectedIndex = FontSizeDialog.indexOfFontSizeValue(articleFontSizeScript);
		Logger.d("ArticleActivityBase", "selectedIndex = " + selectedIndex);
		// The large, normal and small buttons each get their own listener; the index from the
		// stored setting marks which option is selected.
		fontSizeDialog = (new FontSizeDialog.Builder(this))
				.setLargeClickListener(new TextSizeLargeClickListener(this))
				.setNormalClickListener(new ArticleTextSizeDialogListener(this))
				.setSmallClickListener(new TextSizeSmallClickListener(this)).setOffsetY(50)
				.setSelectedStyle(selectedIndex).create();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and recycles the bitmaps held by views under the article
		// root.
		BitmapRecycler.recycleViews(findViewById(R.id.article_root));
	}

	/**
	 * Returns false and builds nothing when cardAtom is null; otherwise the helpers must exist
	 * before showArticle, which calls every one of them.
	 */
	protected boolean initArticle(CardMetaAtom cardMeta) {
		boolean initialized = false;
		if (cardAtom != null) {
			initFontSizeDialog();
			noteView = new OwnerNoteView(zhiyueApplication.isNoteNameVisible());
			authorView = new AuthorInfoView();
			// CommentSection reads cardAtom's article in its constructor, so it needs cardAtom
			// set.
			commentSection = new CommentSection();
			// Assigns the inherited footer field that onActivityResult later updates with the
			// comment count.
			footer = new FooterBar();
			headerView = new ArticleHeaderView();
			showArticle(cardAtom, null, false);
			// A card without content shows its header, author and comments first. The full article
			// is then fetched from offset 0, and ArticleContentLoadCallback handles the result.
			if (cardAtom.getArticle().isContentEmpty()) {
				String articleId = cardAtom.getArticle().getItemId();
				ArticleOpener articleOpener = new ArticleOpener(getActivity());
				ArticleContentLoadCallback callback = new ArticleContentLoadCallback(this);
				articleOpener.loadArticleFromLink(articleId, false, 0, callback);
			}
			initialized = true;
		}
		return initialized;
	}

	protected void showArticle(final CardMetaAtom card, Bitmap bitmap, boolean commentScrollToTop) {
		// Stores the card before the null check, so a null card also clears cardAtom and then
		// shows the error.
		cardAtom = card;
		if (card != null) {
			Article article = card.getArticle();

			// Each helper shows its part only when it has data for it; otherwise that part stays
			// hidden.
			noteView.showNote(card.getNote(), bitmap, article.getCreator());

			ArticleStat stat = article.getStat();

			authorView.showAuthor(article.getCreator());

			headerView.showMeta(article);

			articleHolder.setData(article, article.getContent());
			// Uses the stat's comment count, or 0 when the article has no stat.
			commentSection.showComments(stat != null ? stat.getCommentCount() : 0, article.getComment(),
					commentScrollToTop);
			refreshStats();
		} else {
			showErrorRes(R.string.error_article_data);
		}
	}

	protected class ArticleHeaderView {
		/**
		 * Views are looked up when the object is created, so it must be built after
		 * setContentView.
		 */
		final TextView titleView = (TextView) findViewById(R.id.article_title_field);
		final TextView dateView = (TextView) findViewById(R.id.publish_date);
		final TextView sourceView = (TextView) findViewById(R.id.article_source);

		private ArticleHeaderView() {
			hide();
		}

		public void showMeta(ArticleMeta meta) {
			if (meta != null) {
				dateView.setText(DateUtils.formatDate(meta.getArticleTime()));
				titleView.setText(meta.getTitle());
				sourceView.setText(meta.getSourceName());
				show();
				UserInfo author = meta.getCreator();
				// When the article has a creator, the source line is hidden again after show().
				if (author != null) {
					sourceView.setVisibility(View.GONE);
				}
			}
		}

		private void hide() {
			dateView.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			sourceView.setVisibility(View.GONE);
		}

		private void show() {
			dateView.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			sourceView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds a CommentListAdapter into a CommentGroupHolder, and one listener handles both comment
	 * clicks and the more button.
	 */
	protected class CommentSection {
		final ArticleActivityBase owner = ArticleActivityBase.this;
		final CommentGroupHolder commentPanel;
		final CommentViewBinder commentView;

		private CommentSection() {
			View root = findViewById(R.id.comment);
			ArticleBaseClickListener listener = new ArticleBaseClickListener(this, ArticleActivityBase.this);
			String authorId = "";
			// authorId stays an empty string when the article or its creator is missing; the
			// adapter gets it either way.
			if (cardAtom.getArticle() != null && cardAtom.getArticle().getCreator() != null) {
				authorId = cardAtom.getArticle().getCreator().getUserId();
			}
			commentView = new CommentListAdapter(ArticleActivityBase.this, zhiyueModel, bitmapCache,
					imageTasks, inflater, authorId);
			commentPanel = new CommentGroupHolder(commentView, root, listener);
			commentPanel.setMoreClickListener(listener);
			hide();
		}

		public void showComments(int count, List<ArticleComment> comments, boolean commentScrollToTop) {
			commentPanel.showComments(count, comments);
		}

		private void hide() {
			commentPanel.hide();
		}

		public void refreshComments() {
			commentPanel.bindComments(cardAtom.getArticle().getComment());
		}
	}

	protected class AuthorInfoView {
		final ArticleActivityBase activity = ArticleActivityBase.this;
		final View userInfoLayout = findViewById(R.id.lay_user_info);
		final TextView name = (TextView) findViewById(R.id.creatorName);
		final TextView levelView = (TextView) findViewById(R.id.creatorLevel);
		final ImageView avatarView = (ImageView) findViewById(R.id.creatorAvatar);
		final TextView locationView = (TextView) findViewById(R.id.creatorLoc);

		private AuthorInfoView() {
			hide();
		}

		public void showAuthor(UserInfo author) {
			if (author != null) {
				if (author.getName() != null) {
					name.setText(author.getName());
				}
				// Uses the role title if it is not blank, otherwise the level number put into the
				// level_text format string.
				levelView.setText(StringUtils.isNotBlank(author.getRoleTitle()) ? author.getRoleTitle()
						: String.format(getString(R.string.level_text), String.valueOf(author.getLevel())));
				if (StringUtils.isNotBlank(author.getAvatar())) {
					// With a blank avatar nothing is loaded, and the avatar view keeps whatever
					// image it already had.
					bitmapCache.displayImageWithTracker(author.getAvatar(), 0, 0, avatarView);
				}

				// City models show the big-city area name; the others build the text from the
				// region and the address.
				if (zhiyueModel.isCity()) {
					locationView.setText(author.getBigcityAreaName());
				} else {
					if (author.getRegion() != null && StringUtils.isNotBlank(author.getRegion().getName())) {
						String addr = author.getRegion().getName();
						// If the region name is either of these two literals it is cleared, so a
						// non-blank address alone gives "(addr)".
						if ("未选地区".equals(addr) || "未选小区".equals(addr)) {
							addr = "";
						}
						String loc;
						if (StringUtils.isNotBlank(author.getAddr())) {
							// For example, region "A" and address "B" give "A(B)"; with a blank
							// address the result is just "A".
							loc = addr + "(" + author.getAddr() + ")";
						} else {
							loc = addr;
						}
						locationView.setText(loc);
					} else {
						locationView.setText("");
					}
				}
				// The click listener is replaced each time, so it always points at the author
				// shown last.
				userInfoLayout.setOnClickListener(new UserProfileClickListener(this, author));
				show();
			}
		}

		private void hide() {
			userInfoLayout.setVisibility(View.GONE);
			name.setVisibility(View.GONE);
			levelView.setVisibility(View.GONE);
			avatarView.setVisibility(View.GONE);
			locationView.setVisibility(View.GONE);
		}

		private void show() {
			userInfoLayout.setVisibility(View.VISIBLE);
			name.setVisibility(View.VISIBLE);
			levelView.setVisibility(View.VISIBLE);
			avatarView.setVisibility(View.VISIBLE);
			locationView.setVisibility(View.VISIBLE);
		}
	}

	protected class OwnerNoteView {
		final View ownerLayout = findViewById(R.id.owner_field);
		final TextView ownerNameView = (TextView) findViewById(R.id.ownerName);
		final TextView ownerCommentView = (TextView) findViewById(R.id.ownerComment);

		final boolean showName;

		private OwnerNoteView(boolean showName) {
			this.showName = showName;
			hide();
		}

		public void showNote(ArticleNote note, Bitmap avatarBitmap, UserInfo author) {
			// Shows nothing unless the note text is non-null and not empty; the views then stay
			// hidden from the constructor.
			if (note != null && note.getNoteText() != null && note.getNoteText().length() > 0) {
				ownerCommentView.setText(note.getNoteText());
				if (note.getNoteUserName() != null) {
					// Appends a full-width colon to the name; a null name leaves the name view's
					// old text in place.
					ownerNameView.setText(note.getNoteUserName() + "：");
				}
				show();
				// Runs after show(), so a note writer whose name matches the creator's never has
				// the name shown twice, whatever showName says.
				if (author != null && StringUtils.equals(author.getName(), note.getNoteUserName())) {

					ownerNameView.setVisibility(View.GONE);
				}
			}
		}

		private void hide() {
			ownerLayout.setVisibility(View.GONE);
			ownerNameView.setVisibility(View.GONE);
			ownerCommentView.setVisibility(View.GONE);
		}

		private void show() {
			ownerLayout.setVisibility(View.VISIBLE);
			// The name view becomes visible only when showName is true, the value taken from the
			// application setting in initArticle.
			if (showName)
				ownerNameView.setVisibility(View.VISIBLE);
			ownerCommentView.setVisibility(View.VISIBLE);
		}
	}// OwnerNoteView

	public void onFontsizeClick(View view) {
		fontSizeDialog.show();
	}

	public void onFinishClick(View view) {
		finish();
	}

	protected class FooterBar extends FooterHolder {
		final ArticleActivityBase articleActivity = ArticleActivityBase.this;
		ImageButton moreButton;

		FooterBar() {
			setFooterVisibility(fromFeed, fromNotification, fromLike);
			// non-short-circuit OR so the more button is always initialized
			if (!(initMoreButton() | fromFeed | fromNotification | fromLike)) {
				findViewById(R.id.footer).setVisibility(View.GONE);
			}
		}

		/**
		 * Returns whether the more button is shown, as set by the launching Intent; when shown, a
		 * click opens the share listener.
		 */
		private boolean initMoreButton() {
			moreButton = (ImageButton) findViewById(R.id.footer_more);
			boolean shown;
			if (!ArticleLauncher.isMoreEnabled(getIntent())) {
				moreButton.setVisibility(View.GONE);
				shown = false;
			} else {
				moreButton.setVisibility(View.VISIBLE);
				moreButton.setOnClickListener(new ShareArticleClickListener(this));
				shown = true;
			}
			return shown;
		}
	}
}
