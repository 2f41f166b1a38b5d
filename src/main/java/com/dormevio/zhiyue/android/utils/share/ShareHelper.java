/*
 * Builds and sends share requests for one ShareContent to several social channels, then reports
 * successful shares to the server and shows a score reward prompt. A GridView adapter shows each
 * ListItemData's view with a ShareButtonClickListener. dispatchShareAction maps an action id to
 * the WeChat, QQ, QZone, Weibo, QR code, copy-link or browser path. The WeChat path builds a web
 * page message and takes its thumbnail from a cached bitmap, a local file, a network load through
 * ImageShareListener or the launcher icon. It shrinks that thumbnail under 32 KB before sending.
 * Several paths cast the context to Activity, and every constructor overwrites the static
 * shareMode that CommunityShareCallback reads.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.view.activity.ShareActivity;
import com.dormevio.zhiyue.android.clipboard.ClipboardHelper;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.community.CommunityController;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent.ShareImageInfo;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.ScoreRewardPrompt;
import com.dormevio.zhiyue.android.view.activity.vip.ScoreRewardPrompt.ScoreRuleType;
import com.dormevio.zhiyue.android.view.activity.vip.VipManager;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.dormevio.zhiyue.android.view.order.ShareAppTask;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享处理辅助类
 */
@NBSInstrumented
public class ShareHelper {

	/**
	 * Static, so the value from the most recently constructed ShareHelper applies to every
	 * instance; CommunityShareCallback reads it when starting vendor binding.
	 */
	static int shareMode = 1;

	public static interface ActionCallback {
		void onAction(ActionMessage actionMessage);
	}

	/**
	 * Called after a successful WeChat send for shareType 0 or 3 with false and the channel code,
	 * "4" for timeline and "3" for chat; other share types go through reportShare instead.
	 */
	public static interface DialogCallback {
		void onBackDialogDo(boolean flag, String sinaMsg);
	}
	
	

	public static interface ShareCallback {
		void onShareRequested(ShareContent article, String channel);
	}

	public static interface CompleteCallback {
		void onComplete();
	}

	private ShareContent article;
	private ZhiyueApplication app;
	VipManager qqShare;
	/**
	 * Cast to Activity by the QQ, QZone, vendor binding and most ShareActivity paths, so it must
	 * be an Activity for those paths to work.
	 */
	Context context;
	private ShareCallback shareCallback;
	private int shareType;
	private IWXAPI wxApi;
	private String wxAppId;
	ActionCallback actionCallback;
	DialogCallback dialogCallback;
	/**
	 * Optional text that replaces the article share text in ShareActivity when it is non-blank.
	 */
	private String weiboShareText;

	public ShareHelper(Context context, ZhiyueApplication app, ShareContent article, int shareType, ActionCallback actionCallback, DialogCallback dialogCallback, int shareMode, String weiboShareText) {
		this.app = app;
		this.context = context;
		this.article = article;
		this.shareType = shareType;
		this.weiboShareText = weiboShareText;
		ShareHelper.shareMode = shareMode;
		// The active app name is the app id the WeChat API is created with; sendWXMessage sends
		// every request through this instance.
		this.wxAppId = app.getActiveName();
		this.wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
		this.qqShare = app.getVipManager();
		initCallback();
		this.actionCallback = actionCallback;
		this.dialogCallback = dialogCallback;
	}

	/**
	 * Same as the full constructor, with no dialog callback and no Weibo text override.
	 */
	public ShareHelper(Context context, ZhiyueApplication app, ShareContent article, int shareType, ActionCallback actionCallback, int shareMode) {
		this(context, app, article, shareType, actionCallback, null, shareMode, null);
	}

	private void initCallback() {
		shareCallback = new CommunityShareCallback(this);
	}

	public void setupGrid(GridView gridView, List<ListItemData> list, CompleteCallback completeCallback, int max) {
		gridView.setAdapter(new ShareGridAdapter(list, completeCallback, max));
	}

	public void setupGrid(GridView gridView, List<ListItemData> list, CompleteCallback completeCallback) {
		gridView.setAdapter(new ShareGridAdapter(list, completeCallback));
	}

	class ShareGridAdapter extends BaseAdapter {
		List<ListItemData> list;
		CompleteCallback completeCallback;
		int size = 0;
		int max = 0;

		ShareGridAdapter(List<ListItemData> list, CompleteCallback completeCallback) {
			this.list = list;
			this.completeCallback = completeCallback;
			this.size = list.size();
		}

		ShareGridAdapter(List<ListItemData> list, CompleteCallback completeCallback, int max) {
			this.list = list;
			this.completeCallback = completeCallback;
			this.max = max;
			this.size = list.size();
		}

		@Override
		public int getCount() {
			// A positive max is reported as the count in place of the list size; otherwise the
			// size captured at construction is used, so later changes to the list are not
			// reflected.
			return max > 0 ? max : size;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored: each row is the item's own view, and it gets a fresh click
			// listener on every call.
			ListItemData data = list.get(position);
			View v = data.getView();
			v.setOnClickListener(new ShareButtonClickListener(this, data));
			return v;
		}

		/**
		 * Action ids not listed here, such as 5, do nothing.
		 */
		final void dispatchShareAction(int actionId) {
			switch (actionId) {
				case 0:// 微信好友，微信消息
					shareToWX(false);
					break;
				case 1:// 微信朋友圈
					shareToWX(true);
					break;
				case 2:// QQ 好友
					shareToQQ();
					break;
				case 3:// QQ 空间
					shareToQZone();
					break;
				case 4:// 新浪微博
					shareToSinaWeibo();
					break;
				case 6:// 二维码
					shareAppQrCode();
					break;
				case 7:// 复制链接
					copyShareUrl();
					break;
				case 8:// 在浏览器中打开
					openShareUrl();
					break;
			}
		}
	}

	private void shareAppQrCode() {
		// App type 4 selects the main community and model, and any other type selects the active
		// ones. The QR image comes from the community config and the description from the cached
		// SocialShare.
		int communityId = app.getActiveSettings().getAppType();
		boolean mainCommunity = (communityId == 4);
		CommunityController cc = mainCommunity ? app.getCommunity() : app.getActiveCommunity();
		SocialShare shareApp = mainCommunity ? app.getModel().getShareApp() : app.getActiveModel().getShareApp();

		if (shareApp != null)
			ImageViewerLauncher.openImageViewer(context, cc.config.imageUrl, "0", "应用二维码", shareApp.getDesc(), true);
		else {
			// With no cached SocialShare, the model is queried in the background and
			// AppQrShareCallback handles the result with the same community.
			ShareAppTask task = new ShareAppTask(mainCommunity ? app.getModel() : app.getActiveModel()).setCallback(new AppQrShareCallback(this, cc));
			Void[] taskParams = new Void[0];
			// An AsyncTask is started through the instrumentation helper; any other task type is
			// executed directly.
			if (!(task instanceof AsyncTask)) {
				task.execute(taskParams);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) task, taskParams);
			}
		}
	}

	public void shareToQZone() {
		if (qqShare == null) {
			ToastUtils.show(context, "暂不支持QQ空间分享");
			return;
		}

		// QZone and QQ get the same keys: req_type 1, a title that falls back to empty, summary
		// and targetUrl only when non-blank, and appName.
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", article.getTitle() != null ? article.getTitle() : "");
		String shareText = article.getShareText();
		if (StringUtils.isNotBlank(shareText)) {
			params.putString("summary", shareText);
		}
		if (StringUtils.isNotBlank(article.getShareUrl())) {
			params.putString("targetUrl", article.getShareUrl());
		}
		params.putString("appName", article.getAppName());

		ShareImageInfo joinedImageShareInfo = article.getShareImage(app.getArticleTransform());
		// With a share image, the image is preloaded and ShareImageListCallback continues with
		// these params; otherwise the launcher icon is used.
		if (joinedImageShareInfo != null) {
			ToastUtils.show(context, R.string.share_loading);
			app.getImageDisplay().preload(joinedImageShareInfo.url, new ShareImageListCallback(this, params));
		} else {
			try {
				Drawable drawable = context.getResources().getDrawable(R.drawable.ic_launcher);
				if (drawable instanceof BitmapDrawable) {
					Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
					// The icon is written to the app files directory only if the file is missing,
					// and later shares reuse it. QZone gets the path inside a one-element list,
					// while shareToQQ passes the same path as a plain string.
					String path = app.getSystemManagers().getFilesDir().getAbsolutePath() + File.separator + "copy-ic_launcher";
					File f = new File(path);
					if (!f.exists()) {
						FileUtils.saveBitmap(bitmap, f);
					}
					ArrayList<String> shareLists = new ArrayList<String>();
					shareLists.add(path);
					params.putStringArrayList("imageUrl", shareLists);
					dispatchQZone(qqShare, params);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	private void shareToQQ() {
		if (qqShare == null) {
			ToastUtils.show(context, "暂不支持QQ分享");
			return;
		}

		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", article.getTitle() != null ? article.getTitle() : "");
		String shareText = article.getShareText();
		if (StringUtils.isNotBlank(shareText)) {
			params.putString("summary", shareText);
		}
		if (StringUtils.isNotBlank(article.getShareUrl())) {
			params.putString("targetUrl", article.getShareUrl());
		}
		params.putString("appName", article.getAppName());

		ShareImageInfo joinedImageShareInfo = article.getShareImage(app.getArticleTransform());
		// Same flow as shareToQZone, except that ShareImageCallback handles the preloaded image.
		if (joinedImageShareInfo != null) {
			ToastUtils.show(context, R.string.share_loading);
			app.getImageDisplay().preload(joinedImageShareInfo.url, new ShareImageCallback(this, params));
		} else {
			try {
				Drawable drawable = context.getResources().getDrawable(R.drawable.ic_launcher);
				if (drawable instanceof BitmapDrawable) {
					Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
					String path = app.getSystemManagers().getFilesDir().getAbsolutePath() + File.separator + "copy-ic_launcher";
					File f = new File(path);
					if (!f.exists()) {
						FileUtils.saveBitmap(bitmap, f);
					}
					params.putString("imageUrl", path);
					dispatchQQ(qqShare, params);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * context must be an Activity; QqShareListener receives the outcome.
	 */
	void dispatchQQ(VipManager wrapper, final Bundle params) {
		wrapper.shareToQQ((Activity) context, params, new QqShareListener(this));
	}

	final void dispatchQZone(VipManager wrapper, final Bundle params) {
		wrapper.shareToQzone((Activity) context, params, new QqZoneShareListener(this));
	}

	/**
	 * Reports a completed share on the given channel. When published is true and the context is an
	 * Activity, it also shows the score reward prompt for the rule chosen below. Nothing happens
	 * for a missing or anonymous user.
	 */
	final void reportShare(String channel, boolean published) {
		ZhiyueModel model = app.getModel();
		User user = model.getUser();
		if (user == null || user.isAnonymous())
			return;

		// The share type picks both the request and the score rule. Types 8 and 9 send a request
		// but keep SHARE_ARTICLE. An unlisted type sends nothing yet still prompts SHARE_ARTICLE
		// when published. Example: type 5 on channel "4" sends with ShareTargetCallbackAlt and
		// prompts SHARE_GRAB.
		ScoreRuleType t = ScoreRuleType.SHARE_ARTICLE;
		if (article.getShareType() == -1 || article.getShareType() == 98) {
			new ActionRequest(model).sendApp(article.getShareText(), channel, null);
			t = ScoreRuleType.SHARE_APP;
		} else if (article.getShareType() == 3) {
			new ActionRequest(model).send(article.getArticleId(), channel, article.getShareText(), null, 3, null);
			t = ScoreRuleType.SHARE_COUPON;
		} else if (article.getShareType() == 2) {
			new ActionRequest(model).send(article.getArticleId(), article.getArticleItemId(), channel, article.getShareText(), null, 2, null, article.getAreaId());
			t = ScoreRuleType.SHARE_SHOP;
		} else if (article.getShareType() == 1 || article.getShareType() == 0 || article.getShareType() == 7) {
			new ActionRequest(model).send(article.getArticleId(), article.getArticleItemId(), channel, article.getShareText(), null, 1, new ShareTargetCallback(this, channel), article.getAreaId());
			t = ScoreRuleType.SHARE_ARTICLE;
		} else if (article.getShareType() == 5) {
			new ActionRequest(model).send(article.getArticleId(), article.getArticleItemId(), channel, article.getShareText(), null, 5, new ShareTargetCallbackAlt(this, channel), article.getAreaId());
			t = ScoreRuleType.SHARE_GRAB;
		} else if (article.getShareType() == 6) {
			new ActionRequest(model).send(article.getArticleId(), article.getArticleItemId(), channel, article.getShareText(), null, 6, new ShareTargetCallbackSecond(this, channel), article.getAreaId());
			t = ScoreRuleType.SHARE_GRAB;
		} else if (article.getShareType() == 8) {
			new ActionRequest(model).send(article.getArticleId(), article.getArticleItemId(), channel, article.getShareText(), null, 8, null, article.getAreaId());
		} else if (article.getShareType() == 9) {
			new ActionRequest(model).send(article.getArticleId(), article.getArticleItemId(), channel, article.getShareText(), null, 9, null, article.getAreaId());
		} else if (article.getShareType() == 99) {
			// For user shares only the first image id is sent. A null or empty image list sends
			// an empty id.
			new ActionRequest(model).sendUser(article.getShareText(), article.getArticleId(), article.getImageInfos() != null && !article.getImageInfos().isEmpty() ? article.getImageInfos().get(0).getImageId() : "", channel, null);
			t = ScoreRuleType.SHARE_USER;
		}
		if (published) {
			if(context instanceof Activity) {
				new ScoreRewardPrompt((Activity) context, t, null).show(null, null);	
			}
		}
	}

	/**
	 * Weibo sharing goes through ActionDispatcher with a local-first fetch. ShareDialogListener
	 * opens ShareActivity on a result and hands a fallback to the vendor-binding callback.
	 */
	public void shareToSinaWeibo() {
		ActionDispatcher.dispatch(app.getModel(), Vender.SINA_WEIBO_TAG, FetchPolicy.LOCAL_FIRST, 2, new ShareDialogListener(Vender.SINA_WEIBO_TAG), article, app.isHnavEnabled(), app.isNaviStyleOne());
	}

	/**
	 * Carries the channel to both outcomes. Results use the Weibo text override when it is
	 * non-blank, else the article share text.
	 */
	private class ShareDialogListener implements ActionDispatcher.ActionListener {
		final String channel;

		ShareDialogListener(String channel) {
			this.channel = channel;
		}

		@Override
		public void onResult(Object o) {
			// The ShareActivity variant depends on the hosting activity class, checked in this
			// order: forum and second-hand pass 9, the new forum passes 99 and subject posts pass
			// 4.
			if (context instanceof ArticleForumActivity || context instanceof ArticleSecondHandActivity)
				ShareActivity.start((Activity) context, channel, article.getArticleId(), article.getArticleItemId(), article.getShareType(),
						StringUtils.isNotBlank(weiboShareText) ? weiboShareText : article.getShareText(),
								article.getImageIndex(), article.getImageInfos(), article.getImageUrl(), 9, article.getAreaId());
			else if (context instanceof ArticleForumNewActivity)
				ShareActivity.start((Activity) context, channel, article.getArticleId(), article.getArticleItemId(), article.getShareType(),StringUtils.isNotBlank(weiboShareText) ? weiboShareText : article.getShareText(),
						article.getImageIndex(), article.getImageInfos(), article.getImageUrl(), 99,
						article.getAreaId());
			else if(context instanceof SubjectPostActivity) {
				ShareActivity.start((Activity) context, channel, article.getArticleId(), article.getArticleItemId(), article.getShareType(),StringUtils.isNotBlank(weiboShareText) ? weiboShareText : article.getShareText(),
						article.getImageIndex(), article.getImageInfos(), article.getImageUrl(), 4,
						article.getAreaId());
			} else {
				// Other hosts open the article share unless the content is a placeholder. A
				// placeholder uses the Context overload with a QR image list in place of article
				// images.
				if (!article.isPlaceholder())
					ShareActivity.start((Activity) context, channel, article.getArticleId(), article.getArticleItemId(), article.getShareType(),
							StringUtils.isNotBlank(weiboShareText) ? weiboShareText : article.getShareText(),
									article.getImageIndex(), article.getImageInfos(), article.getImageUrl(),
									article.getAreaId());
				else
					ShareActivity.start(context, channel,
							StringUtils.isNotBlank(weiboShareText) ? weiboShareText : article.getShareText(),
									article.getImageUrl(), ShareContent.createQrImageList(), article.getAreaId());
			}
		}

		@Override
		public void onFallback(Object o) {
			// Delegates to the CommunityShareCallback created in initCallback.
			shareCallback.onShareRequested(article, channel);
		}
	}

	/**
	 * Builds a web page message for the share URL and sets its title and description. It then
	 * attaches a thumbnail and sends, either at once or after an asynchronous image load; moments
	 * selects the timeline over a chat.
	 */
	public void shareToWX(boolean moments) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = article.getShareUrl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		if (StringUtils.isNotBlank(article.getShareText())) {
			// Every case uses the title alone except shareType 2 to moments with non-blank share
			// text, which puts the share text first. Titles are cut below 512 bytes.
			if (shareType == 2) {
				if (moments)
					msg.title = truncateBytes(article.getShareText() + article.getTitle(), 512);
				else
					msg.title = truncateBytes(article.getTitle(), 512);
			} else if (shareType == 0) {
				msg.title = truncateBytes(article.getTitle(), 512);
			} else if (shareType == 3) {
				msg.title = truncateBytes(article.getTitle(), 512);
			} else if (shareType == 4) {
				if (moments)
					msg.title = truncateBytes(article.getTitle(), 512);
				else
					msg.title = truncateBytes(article.getTitle(), 512);
			}else 
				msg.title = truncateBytes(article.getTitle(), 512);
		} else {
			msg.title = truncateBytes(article.getTitle(), 512);
		}
		// Descriptions are cut below 1024 bytes. For shareType 3 the moments description is empty.
		// With non-blank detail, a type 3 chat gets the share text alone and other types get share
		// text followed by detail; with blank detail these two cases swap.
		if (StringUtils.isNotBlank(article.getDetail())) {
			if (shareType == 3) {
				if (moments)
					msg.description = "";
				else
					msg.description = truncateBytes(article.getShareText(), 1024);
			} else
				msg.description = truncateBytes(article.getShareText() + article.getDetail(), 1024);
		} else {
			if (shareType == 3) {
				if (moments) {
					msg.description = "";
				}else
					msg.description = truncateBytes(article.getShareText() + article.getDetail(), 1024);
			} else
				msg.description = truncateBytes(article.getShareText(), 1024);
		}

		// Thumbnail sources in order: the content's cached bitmap if not recycled, the share
		// image's local file decoded at about 80 by 80, then a network load. Content without image
		// infos uses its cover at 160 by 160, or else the launcher icon.
		if (article.getImageInfos() != null && !article.getImageInfos().isEmpty()) {
			ShareImageInfo joinedImageShareInfo = article.getShareImage(app.getArticleTransform());
			if (joinedImageShareInfo != null) {
				Bitmap bitmap = article.getThumbnail();
				if (bitmap != null && !bitmap.isRecycled()) {
					setThumbnail(msg, bitmap, true);
					sendWXMessage(msg, moments);
				} else {
					String localPath = joinedImageShareInfo.localPath;
					File f = new File(localPath);
					if (f.exists()) {// 网络图片已经下载到本地
						Bitmap imgBitmap = BitmapDecoder.decodeSampledBitmap(f.getAbsolutePath(), 80, 80);
						setThumbnail(msg, imgBitmap, true);
						sendWXMessage(msg, moments);
					} else if ((bitmap == null || bitmap.isRecycled())) {// 网络图片不存在
						// Only non-placeholder content shows the loading toast; in both cases
						// ImageShareListener sends once the load completes.
						if (!article.isPlaceholder()) {
							String url = joinedImageShareInfo.url;
							ToastUtils.show(context, R.string.share_loading);
							ImageLoader.getInstance().load(context, url, new ImageShareListener(this, msg, moments));
						} else {
							ImageLoader.getInstance().load(context, joinedImageShareInfo.url, new ImageShareListener(this, msg, moments));
						}
					}
				}
			}
		} else if (article.getCoverUrl() != null) {
			ImageLoader.getInstance().loadSized(context, article.getCoverUrl(), 160, 160, new ImageShareListener(this, msg, moments));
		} else {
			Bitmap imgBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
			setThumbnail(msg, imgBitmap, true);
			sendWXMessage(msg, moments);
		}
	}

	/**
	 * Sets the thumbnail and, while the encoded thumbData is over 32768 bytes, retries with the
	 * bitmap scaled to 80% per side. recyle true keeps b, as for a caller's bitmap; scaled copies
	 * are passed with false, so each is recycled after use. Example: 200x200 over the limit
	 * becomes 160x160, then 128x128, until it fits. Returns false if scaling yields null.
	 */
	boolean setThumbnail(WXMediaMessage msg, Bitmap b, boolean recyle) {
		msg.setThumbImage(b);
		if (msg.thumbData != null && msg.thumbData.length > 32 * 1024) {
			Bitmap scaledBitmap = scaleBitmap(b);
			if (scaledBitmap != null) {
				if (!recyle)
					b.recycle();
				return setThumbnail(msg, scaledBitmap, false);
			} else {
				if (!recyle)
					b.recycle();
				return false;
			}
		} else {
			if (!recyle)
				b.recycle();
			return true;
		}
	}

	private Bitmap scaleBitmap(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.setScale(0.8f, 0.8f);
		// Filtering is on; the copy is 80% of the width and height, so about 64% of the pixels.
		return BitmapDecoder.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Sends the request and records or reports the share. Types 3 and 0 log a ShareSnsRecord with
	 * channel "4" for timeline or "3" for chat: type 3 with the article share type, type 0 with an
	 * empty one. Both use the article id as the transaction, and other types use the current time
	 * in milliseconds.
	 */
	void sendWXMessage(WXMediaMessage msg, boolean moments) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		if (shareType == 3) {
			ShareSnsRecord snsRecord;
			if (moments)
				snsRecord = new ShareSnsRecord(article.getArticleId(), "4",
						article.getShareText(),
						article.getShareType() + "", "1");
			else
				snsRecord = new ShareSnsRecord(article.getArticleId(), "3",
						article.getShareText(),
						article.getShareType() + "", "1");
			app.getModel().getShareSNSManager().record(snsRecord);
			req.transaction = article.getArticleId();
		} else if (shareType == 0) {
			ShareSnsRecord snsRecord;
			if (moments)
				snsRecord = new ShareSnsRecord(article.getArticleId(), "4",
						article.getShareText(),
						"", "1");
			else
				snsRecord = new ShareSnsRecord(article.getArticleId(), "3",
						article.getShareText(),
						"", "1");
			app.getModel().getShareSNSManager().record(snsRecord);
			req.transaction = article.getArticleId();
		} else {
			req.transaction = String.valueOf(System.currentTimeMillis());
		}
		req.scene = moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

		// After a successful sendReq, types 3 and 0 notify dialogCallback if one is set, and other
		// types call reportShare as published. A failed send only shows a notice.
		if (wxApi.sendReq(req)) {
			if (shareType == 3 || shareType == 0) {
				if (dialogCallback != null) {
					if (moments)
						dialogCallback.onBackDialogDo(false, "4");
					else
						dialogCallback.onBackDialogDo(false, "3");
				}
			} else {
				if (moments)
					reportShare("4", true);
				else
					reportShare("3", true);
			}
		} else {
			ToastUtils.show(context, context.getString(R.string.text_notice_share_wx));
		}
	}

	/**
	 * Returns the string unchanged when its byte length in the platform default charset (UTF-8 on
	 * Android) is under maxBytes; null becomes empty. Otherwise it keeps at most maxBytes/3
	 * characters, and at most one fewer than the current length, then checks again. Example: 600
	 * ASCII characters with 512 give 170 characters, which is 170 bytes.
	 */
	private static String truncateBytes(String string, int maxBytes) {
		if (string == null)
			string = "";
		else if (string.getBytes().length < maxBytes)
			return string;
		int maxCharacters = maxBytes / 3;
		if (string.length() > maxCharacters)
			string = string.substring(0, Math.min(maxCharacters, string.length() - 1));
		return truncateBytes(string, maxBytes);
	}

	private void copyShareUrl() {
		// Does nothing when the share URL is blank; the same check guards openShareUrl.
		if (StringUtils.isNotBlank(article.getShareUrl())) {
			ClipboardHelper c = new ClipboardHelper(context);
			c.copyText(article.getShareUrl());
			ToastUtils.show(context, R.string.copied);
		}
	}

	private void openShareUrl() {
		if (StringUtils.isNotBlank(article.getShareUrl())) {
			Intent intent = new Intent();
			// The generic view action lets the system pick an app that handles the URL.
			intent.setAction("android.intent.action.VIEW");
			Uri url = Uri.parse(article.getShareUrl());
			intent.setData(url);
			context.startActivity(intent);
		}
	}
}
