/*
 * Builds, shows and carries out the per-article menu of actions: report, post, edit, delete, block
 * author and save image. The constructor stores the article's ids and listeners, then buildActions
 * reads the current user, and showActions picks the ActionItems that apply and creates the dialog,
 * so show can be called right after construction. A tap goes through ActionClickListener to a new
 * ActionHandler. The handler launches an editor, starts a report or block request, asks for delete
 * confirmation or saves an image, and dismisses the dialog for most of these actions. The callback
 * classes beside it read this object's fields for the context and listeners.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.service.draft.DestroyContribTask.ResultListener;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents;
import com.dormevio.zhiyue.android.view.activity.intent.PostDraftLauncher;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;
import com.dormevio.zhiyue.android.view.order.ReportTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class ArticleMoreDialog {

	/**
	 * Notified with the creator id after a block succeeds; it may be null, and BlockResultCallback
	 * checks for that before calling it.
	 */
	public interface BlockListener {
		void onBlocked(String creator);
	}

	enum ActionType {
		REPORT, POST, UPDATE, DELETE, BLOCK_AUTH, SAVE_IMAGE
	}

	/**
	 * Pairs an action type with its fixed label; the static instances below are shared by every
	 * dialog, and a tap is dispatched only by type.
	 */
	static class ActionItem {
		final ActionType type;
		final String name;

		private ActionItem(ActionType type, String name) {
			this.type = type;
			this.name = name;
		}
	}

	final ZhiyueModel zhiyueModel;

	final String itemId;

	final String clipId;

	final String contribId;

	final String summary;

	final List<ImageInfo> images;

	final Context context;

	final String tagId;

	final String creater;

	/**
	 * Position in images of the picture the dialog was opened for, or unsetImageIndex when there
	 * is none; only this value enables the save-image action.
	 */
	final int imageIndex;

	/**
	 * Only the value 3 is tested. It selects the report/post/edit/delete/block set, reporting by
	 * contribId and a different dialog title; any other value gives report plus, if possible, save
	 * image.
	 */
	final int articleType;

	/**
	 * Receives both the delete-link result and the contribution-destroy result, and is called
	 * without a null check, so it must be set whenever delete can be offered.
	 */
	final ResultListener draftListener;

	final BlockListener blockListener;

	/**
	 * Marker for "no image chosen"; the shorter constructor passes it.
	 */
	static int unsetImageIndex = -1;

	/**
	 * Created once by showActions during construction and dismissed by the action methods.
	 */
	private Dialog dialog;

	static ActionItem reportAction = new ActionItem(ActionType.REPORT, "举报");

	static ActionItem postAction = new ActionItem(ActionType.POST, "发布");

	static ActionItem updateAction = new ActionItem(ActionType.UPDATE, "编辑");

	static ActionItem deleteAction = new ActionItem(ActionType.DELETE, "删除");

	static ActionItem blockAuthorAction = new ActionItem(
			ActionType.BLOCK_AUTH, "屏蔽该作者");

	static ActionItem saveImageAction = new ActionItem(ActionType.SAVE_IMAGE,
			"下载该图片");

	public ArticleMoreDialog(Context context, ZhiyueModel zhiyueModel,
			String itemId, String clipId, String tagId, String contribId,
			String creater, String summary, List<ImageInfo> images,
			int articleType, ResultListener draftListener,
			BlockListener blockListener) {
		// Passes unsetImageIndex, so dialogs built this way never offer save image.
		this(context, zhiyueModel, itemId, clipId, tagId, contribId, creater,
				summary, images, unsetImageIndex, articleType, draftListener,
				blockListener);
	}

	public ArticleMoreDialog(Context context, ZhiyueModel zhiyueModel,
			String itemId, String clipId, String tagId, String contribId,
			String creater, String summary, List<ImageInfo> images,
			int imageIndex, int articleType, ResultListener draftListener,
			BlockListener blockListener) {
		this.context = context;
		this.zhiyueModel = zhiyueModel;
		this.itemId = itemId;
		this.clipId = clipId;
		this.tagId = tagId;
		this.contribId = contribId;

		this.creater = creater;
		this.summary = summary;
		this.images = images;

		this.imageIndex = imageIndex;
		this.articleType = articleType;

		this.draftListener = draftListener;
		this.blockListener = blockListener;

		// Must stay last, because it reads articleType, clipId, creater, images and imageIndex,
		// which are assigned above.
		buildActions();
	}

	public void show() {
		dialog.show();
	}

	private void buildActions() {
		User user = zhiyueModel.getUser();
		// A missing or anonymous user counts as neither owner nor admin; otherwise ownership means
		// creater equals the user's id.
		if (user == null || user.isAnonymous())
			showActions(false, false);
		else
			showActions(StringUtils.equals(creater, user.getId()),
					user.isAdmin());
	}

	/**
	 * Example: with articleType 3, a blank clipId and a non-blank creater, an admin viewing
	 * another user's post gets report, post, delete and block author, while an owner who is not an
	 * admin gets report, edit and delete.
	 */
	private void showActions(boolean isOwnItem, boolean isAdmin) {
		// No more than four items end up here, because edit needs ownership and block author needs
		// its absence.
		ArrayList<ActionItem> items = new ArrayList<ActionItem>(5);

		items.add(reportAction);

		if (articleType == 3) {
			if (isAdmin && StringUtils.isBlank(clipId))
				items.add(postAction);
			if (isOwnItem)
				items.add(updateAction);
			if (isOwnItem || isAdmin)
				items.add(deleteAction);
			if (!isOwnItem && StringUtils.isNotBlank(creater))
				items.add(blockAuthorAction);
		} else {
			// The sentinel fails the first test and an index past the end fails the second; images
			// must be non-null once an index is set.
			if (imageIndex != unsetImageIndex && imageIndex < images.size())
				items.add(saveImageAction);
		}

		// Titles keep the list order, so row i of the dialog matches items.get(i) in
		// ActionClickListener.
		CharSequence[] titles = new CharSequence[items.size()];
		for (int i = 0; i < titles.length; i++)
			titles[i] = items.get(i).name;

		String title = articleType == 3 ? context
				.getString(R.string.btn_edit_post) : context
				.getString(R.string.article_more_dialog_title);

		dialog = ListDialogFactory.createListDialog(context,
				(LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
				title, titles, new ActionClickListener(this, items));

	}

	/**
	 * Only asks for confirmation; the delete itself runs in DeleteConfirmListener after the user
	 * confirms.
	 */
	private void confirmDelete() {
		CommonDialogs.showDeleteConfirmDialog(context,
				(LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
				context.getString(R.string.btn_delete_post), "",
				new DeleteConfirmListener(this));
	}

	/**
	 * A new instance is made for each tap and keeps no state beyond owner, which the result
	 * callbacks use to reach the context and listeners.
	 */
	class ActionHandler {

		final ArticleMoreDialog owner = ArticleMoreDialog.this;

		public void perform(ActionType actionType) {
			switch (actionType) {
			case REPORT:
				reportPost();
				break;
			case POST:
				publishPost();
				break;
			case UPDATE:
				update();
				break;
			case DELETE:
				delete();
				break;
			case BLOCK_AUTH:
				blockAuthor();
				break;
			case SAVE_IMAGE:
				save();
				break;
			}
		}

		/**
		 * Leaves the dialog open; BlockResultCallback reports the outcome.
		 */
		private void blockAuthor() {
			new BlacklistManager(zhiyueModel).block(creater,
					new BlockResultCallback(this));
		}

		private void update() {
			// A blank clipId opens the post editor with a PostDraft built from the summary and
			// images; otherwise a TougaoDraft tied to itemId opens the clip editor with clipId and
			// tagId.
			if (StringUtils.isBlank(clipId)) {
				List<ImageDraftImpl> list = new ArrayList<ImageDraftImpl>();
				// Null images give a draft with an empty image list.
				if (images != null) {
					for (ImageInfo i : images) {
						list.add(new ImageDraftImpl(i.getImageId(), 0, false, i
								.getWidth(), i.getHeight()));
					}
				}
				PostDraft d = new PostDraft(System.currentTimeMillis(), "",
						summary, list, 0, contribId);
				PostDraftLauncher.startDraftEditor(context,
						(ZhiyueApplication) context.getApplicationContext(), d);
			} else {
				try {
					TougaoDraft d = new TougaoDraft(System.currentTimeMillis(),
							"", 0, "", null, itemId);
					DraftIntents.startTougaoWithClip(context, d, clipId, tagId);
				} catch (JsonSerializeException e) {
				}
			}
			dialog.dismiss();
		}

		private void delete() {
			confirmDelete();
			dialog.dismiss();
		}

		/**
		 * Offered only to admins when clipId is blank; the draft carries the summary, contribId
		 * and the original ImageInfo list.
		 */
		private void publishPost() {
			ArticlePostDraft draft = new ArticlePostDraft(
					System.currentTimeMillis(), summary, null, "", contribId,
					images, 0);
			try {
				DraftIntents.startArticlePostDraft(context, draft);
			} catch (JsonSerializeException e) {
				Logger.e("MoreDialog", "failed to start PublishActivity, json error");
			}
			dialog.dismiss();
		}

		private void reportPost() {
			// Reports contribId with 1 when articleType is 3, otherwise itemId with 3; each path
			// has its own callback that shows the outcome.
			if (articleType == 3) {
				new ReportTask(
						context,
						contribId, 1,
						zhiyueModel).setCallback(
						new ContribReportCallback(this)).execute();
			} else {
				new ReportTask(
						context,
						itemId, 3,
						zhiyueModel).setCallback(
						new ItemReportCallback(this)).execute();
			}
			dialog.dismiss();
		}

		private void save() {
			// showActions offered this action only when imageIndex fell inside images when the
			// dialog was built. Without mounted external storage a toast is shown instead, and the
			// dialog stays open in both cases.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				ImageInfo imageInfo = images.get(imageIndex);
				ZhiyueApplication app = (ZhiyueApplication) context
						.getApplicationContext();
				ArticleContentTransform transform = app.getArticleTransform();
				// The local file name comes from the image's URL as resolved by the app's article
				// transform.
				String fileName = transform.getLocalImageFileName(transform
						.getImageUrl(imageInfo.getImageId(), imageInfo));
				String url = "" + System.currentTimeMillis();
				app.getCurrentApp().getImageSaver()
						.save(context, fileName, url);
			} else {
				ToastUtils.show(context, "没检查到存储卡");
			}
		}
	}
}
