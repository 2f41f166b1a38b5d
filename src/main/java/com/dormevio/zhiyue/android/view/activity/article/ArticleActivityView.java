/*
 * Builds the article screen's web-view content area on top of ArticleActivityFrame. initViews
 * creates an ArticleContentHolder, which sets up the WebView once and keeps it hidden until
 * setData picks a rendering path by content type, loads the HTML and reveals it. The activity
 * lifecycle drives the holder: onResume re-queues images still listed in restImageUrls, onPause
 * cancels pending bitmap tasks and sends the page its pause script, and onDestroy tears the
 * WebView down. Each lifecycle callback checks for a null holder or loader first, so it does
 * nothing until initViews has run.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TextSizeUtils;
import com.dormevio.zhiyue.android.utils.TraceUtils;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.view.activity.JsBridgeHost;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class ArticleActivityView extends ArticleActivityFrame {

	/**
	 * Built over the frame's bitmapCache in initViews; onPause cancels every task it holds.
	 */
	protected BitmapTaskManager imageLoader;
	protected ArticleOpener dataLoader;
	/**
	 * Null until initViews runs, which is why the lifecycle callbacks below test it before use.
	 */
	public ArticleContentHolder articleHolder = null;
	String orderId;
	/**
	 * Image URLs not yet placed in the page; loadRestImages snapshots this set and hands it to the
	 * delayed image loader.
	 */
	protected HashSet<String> restImageUrls;

	@Override
	protected void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
	}

	/**
	 * Takes the inflated layout; the holder must exist before the holder-based callbacks can act.
	 * The ArticleOpener is built from the launching intent, and the tracer pair brackets the whole
	 * setup.
	 */
	protected void initViews(View contentView) {
		TraceUtils.beginTracer("ArticleActivityView_init_view");
		articleHolder = new ArticleContentHolder(contentView);
		imageLoader = new BitmapTaskManager(bitmapCache);
		dataLoader = new ArticleOpener(this, ArticleLauncher.fromIntent(getIntent()));
		TraceUtils.endTracer("ArticleActivityView_init_view");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Gives images left over from before a pause another chance to load when the screen
		// returns.
		if (null != articleHolder)
			articleHolder.loadRestImages();
	}

	@Override
	protected void onPause() {
		Logger.d("ArticleActivityView", "onPause(), cancel all image load task");
		// Image work is cancelled and the page paused before the superclass pause runs.
		if (imageLoader != null)
			imageLoader.cancelAll();
		if (articleHolder != null)
			articleHolder.pauseWebPage();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed before the frame's own teardown.
		if (null != articleHolder)
			articleHolder.destroy();
		super.onDestroy();
	}

	/**
	 * Owns the article WebView, the loading indicator, the link button and the sign-up entry.
	 * pageLoaded records whether the page's load script has run, so load and pause scripts
	 * alternate instead of repeating.
	 */
	@NBSInstrumented
	public class ArticleContentHolder {
		final ArticleActivityView frame = ArticleActivityView.this;
		public WebView webView;
		public View loadingView;
		final Button linkButton;
		JsBridgeHost webContentHelper;
		boolean autoLoad = true, imagesBlocked = false;
		/**
		 * Set by loadPageScript and cleared by pauseWebPage; it keeps ZY.load() from running twice
		 * and keeps ZY.pause() from running without a prior load.
		 */
		boolean pageLoaded = false;
		final View signUpEntry;

		/**
		 * Each override passes its arguments straight to the superclass and returns its result
		 * unchanged.
		 */
		public class JsDialogWebChromeClient extends cn.a.a.a_2 {

			public JsDialogWebChromeClient(String placeholderDivId, Class<?> placeholderClass) {
				super(placeholderDivId, placeholderClass);
			}

			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}

		}

		/**
		 * Looks up the four views inside parent and builds a JsBridgeHost from the application's
		 * image display, model and article transform. It then configures the WebView and leaves it
		 * hidden. The link button is shown only when the screen was opened from a comment.
		 */
		private ArticleContentHolder(View parent) {
			webView = (WebView) parent.findViewById(R.id.article_content_field);
			loadingView = parent.findViewById(R.id.article_content_loading);
			linkButton = (Button) parent.findViewById(R.id.article_link_btn);
			signUpEntry = parent.findViewById(R.id.ll_fain_sign_up_entry);
			webContentHelper = new JsBridgeHost(getActivity(), webView, ((ZhiyueApplication) getApplication()).getImageDisplay(),
					((ZhiyueApplication) getApplication()).getModel(),
					((ZhiyueApplication) getApplication()).getArticleTransform(),
					getActivity().getLayoutInflater(),
					100);

			if (fromComment) {
				Logger.d("ArticleActivityView", "need link");
				linkButton.setVisibility(View.VISIBLE);
			} else {
				Logger.d("ArticleActivityView", "not need link");
			}

			webView.setPadding(0, 0, 0, 0);
			// A scale of 0 leaves the initial zoom to the WebView's own default.
			webView.setInitialScale(0);
			webView.getSettings().setDefaultTextEncodingName("UTF-8");
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			// Wrapped so that a failure to enable zoom does not abort the rest of the setup.
			try {
				webView.getSettings().setSupportZoom(true);
			} catch (Exception e) {
			}
			webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			webView.getSettings().setLoadsImagesAutomatically(true);
			removeJsInterface();

			// API 11 is the first level with hardware acceleration; the flag applies to the whole
			// window, not only the WebView.
			if (SystemManagers.getSdkVersion() >= 11)
				getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setAllowFileAccess(true);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// this will enable the http traffic for images and media
				webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}

			// Both clients get the holder and the activity, so page events can reach either one.
			webView.setWebChromeClient(new ProgressWebChromeClient(this, "video_play", ArticlePlaceholder.class, ArticleActivityView.this));
			NBSWebLoadInstrument.setWebViewClient(webView,new ArticleWebViewClient(this, ArticleActivityView.this));

			// Stays GONE until setData calls showContent.
			hide();
		}

		/**
		 * Runs ZY.load() at most once per load and pause cycle. A null view or an already-loaded
		 * page returns at once.
		 */
		public void loadPageScript(WebView view) {
			if (pageLoaded || null == view)
				return;
			view.loadUrl("javascript:ZY.load()");
			pageLoaded = true;
		}

		/**
		 * Sends ZY.pause() only after a load was sent, then clears the flag so the next
		 * loadPageScript runs ZY.load() again.
		 */
		public void pauseWebPage() {
			if (pageLoaded && null != webView) {
				webView.loadUrl("javascript:ZY.pause()");
				pageLoaded = false;
			}
		}

		/**
		 * Removes the "searchBoxJavaBredge_" JavaScript interface via reflection, where the platform supports it.
		 */
		public void removeJsInterface() {
			// The four listed failure types are swallowed with no output; only other exceptions
			// print a stack trace.
			try {
				Class<?> classz = Class.forName("android.webkit.WebView");
				Method method = classz.getMethod("removeJavascriptInterface", String.class);
				method.invoke(webView, "searchBoxJavaBredge_");
			} catch (ClassNotFoundException e) {
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@SuppressWarnings("deprecation")
		public void destroy() {
			// Loading is stopped before destroy. The field is then nulled, so later showContent,
			// pauseWebPage or destroy calls see null and skip the WebView.
			if (null != webView) {
				webView.getSettings().setBuiltInZoomControls(true);
				webView.stopLoading();
				webView.destroy();
			}
			webView = null;
		}

		/**
		 * Maps SMALLER, NORMAL and LARGER to 0, 1 and 2. Every other size, such as SMALLEST or
		 * LARGEST, falls back to 1.
		 */
		int toTextSizeIndex(WebSettings.TextSize size) {
			switch (size) {
			case SMALLER:
				return 0;
			case NORMAL:
				return 1;
			case LARGER:
				return 2;
			}

			return 1;
		}

		/**
		 * Compares the application's current size with the requested one by index and loads a
		 * text-size URL only when they differ. For example, NORMAL (1) to LARGER (2) loads the URL
		 * for index 2. LARGEST to NORMAL maps both sizes to 1, so nothing happens.
		 */
		public void applyTextSize(WebSettings.TextSize size) {
			int oldValue = toTextSizeIndex(zhiyueApplication.getTextSize());
			int newValue = toTextSizeIndex(size);
			if (oldValue != newValue) {
				if (oldValue > newValue)
					loadTextSizeUrl(articleHolder.webView, toTextSizeIndex(size));
				else
					loadTextSizeUrl(articleHolder.webView, toTextSizeIndex(size));
			}
		}

		/**
		 * Loads whatever URL TextSizeUtils builds for the index into the given view.
		 */
		void loadTextSizeUrl(WebView webView, int size) {
			String url = TextSizeUtils.getTextSizeUrl(size);
			webView.loadUrl(url);
		}

		private void hide() {
			webView.setVisibility(View.GONE);
		}

		/**
		 * Reverses hide(); the null check covers a holder whose WebView was already destroyed.
		 */
		private void showContent() {
			if (fromComment)
				linkButton.setVisibility(View.VISIBLE);
			if (null != webView) {
				webView.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Loads the images still listed in restImageUrls into the web view.
		 */
		public void loadRestImages() {
			Logger.d("ArticleActivityView", "loadRestImage()");
			// A null or empty set does nothing. The ArrayList copy means the delayed runnable
			// works on a snapshot, not the live set. Automatic image loading is switched on again
			// before the list is queued.
			if (restImageUrls != null && restImageUrls.size() > 0) {
				Logger.d("ArticleActivityView", "loadRestImage() size = " + restImageUrls.size());
				List<String> needImageIds = new ArrayList<String>(restImageUrls.size());
				needImageIds.addAll(restImageUrls);
				webView.getSettings().setLoadsImagesAutomatically(true);
				asyncLoadPageImages(needImageIds);
			}
		}

		final void asyncLoadPageImages(final List<String> urls) {
			Logger.d("ArticleActivityView", "asyncLoadPageImage");
			// Work is queued only when articles load their images and only when the list is
			// non-empty; otherwise this just logs. The Handler binds to the calling thread's
			// looper, and the runnable fires 100 ms later.
			if (zhiyueApplication.isArticleNeedImage() && urls != null && urls.size() > 0) {
				Logger.d("ArticleActivityView", "asyncLoadPageImage size = " + urls.size());

				new Handler().postDelayed(new ImageLoadRunnable(this, urls), 100);

			} else
				Logger.d("ArticleActivityView", "asyncLoadPageImage = " + urls);
		}

		/**
		 * The transform's image URL base is used as the base URL, so relative image paths in the
		 * HTML resolve against it.
		 */
		private void loadHtmlData(String htmlContent) {
			webView.loadDataWithBaseURL(articleContentTransform.imageUrlBase(), htmlContent, "text/html", "UTF-8", null);
		}

		/** The article whose content this holder shows. */
		public Article getArticle() {
			return frame.getArticle();
		}

		/**
		 * Returns early, still closing the tracer, when either argument is null. Types 1 and 2
		 * rewrite the images before loading, and type 3 loads the stored HTML as is. Any other
		 * type builds image URLs and HTML through prepareHtml and uses the ImageUrlBuilder base
		 * instead. After any of these paths the content is shown and the sign-up entry is bound.
		 */
		public void setData(ArticleMeta article, ArticleContent ac) {
			TraceUtils.beginTracer("ArticleActivityView_set_data");
			if (article == null || ac == null) {
				TraceUtils.endTracer("ArticleActivityView_set_data");
				return;
			}

			int contentType = ac.getType();
			Logger.d("ArticleActivityView", "type: " + contentType);
			switch (contentType) {
			case 1:
			case 2:
				transformImages(ac);
				loadHtmlData(ac.getHtmlContent());
				break;
			case 3:
				loadHtmlData(ac.getHtmlContent());
				break;
			default:
				prepareHtml(ac);
				if (null != webView) {
					webView.loadDataWithBaseURL(ImageUrlBuilder.getBaseUrl(), ac.getHtmlContent(), "text/html", "UTF-8", null);
				}
				break;
			}

			showContent();
			bindEnrollView(signUpEntry, article);
			TraceUtils.endTracer("ArticleActivityView_set_data");
		}

		/**
		 * The width given to the transform is in density-independent units minus 40. A 1080-pixel
		 * screen at density 3.0 gives 360 - 40 = 320. The transform fills imageUrls, and that list
		 * and the returned HTML replace the content's own fields.
		 */
		public void transformImages(ArticleContent content) {
			ArrayList<String> imageUrls = new ArrayList<String>(content.getImages().size());
			DisplayMetrics displayMetrics = ((ZhiyueApplication) getApplication()).getDisplayMetrics();
			int viewWidthInpix = (int) (displayMetrics.widthPixels / displayMetrics.density);
			String oldText = articleContentTransform.transform(content, imageUrls, viewWidthInpix - 40);
			content.setImageUrls(imageUrls);
			content.setHtmlContent(oldText);
		}

		/**
		 * Generates image URLs from the image infos only when the content has none, so existing
		 * URLs are kept. The HTML is regenerated either way.
		 */
		public void prepareHtml(ArticleContent ac) {
			List<String> imageUrls = ac.getImageUrls();
			if (imageUrls == null || imageUrls.size() == 0) {
				List<String> remoteImageUrls = articleContentTransform.genRemoteImageUrls(ac.getImageInfos());
				Logger.d("articleContent", "remoteImageUrls.size = " + remoteImageUrls.size());
				ac.setImageUrls(remoteImageUrls);
			}

			ac.setHtmlContent(articleContentTransform.transformHtml(ac));
		}

		public void setLoading(boolean loading) {
			if (loading)
				loadingView.setVisibility(View.VISIBLE);
			else
				loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the sign-up entry only when the article has a non-blank enroll URL; otherwise it hides
	 * the entry and returns. The call and sign-up buttons share one layout params object. Each
	 * button gets half the screen width left after three horizontal margins, with half a margin on
	 * each side. For example, 1080 pixels and a 32-pixel margin give (1080 - 96) / 2 = 492 wide
	 * with 16 on each side.
	 */
	protected void bindEnrollView(View signUpView, ArticleMeta articleMeta) {
		if (StringUtils.isNotBlank(articleMeta.getEnrollUrl())) {
			signUpView.setVisibility(View.VISIBLE);
		} else {
			signUpView.setVisibility(View.GONE);
			return;
		}
		// Requires getContact() to be non-null whenever an enroll URL is present.
		String mobile = articleMeta.getContact().getPhone();
		int msize = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 3;
		int btnWidth = (getResources().getDisplayMetrics().widthPixels - msize) / 2;
		LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		btnLp.width = btnWidth;
		btnLp.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) / 2;
		btnLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) / 2;
		// set call contact btn layout params
		View callErviceLayout = signUpView.findViewById(R.id.ll_call);
		callErviceLayout.setLayoutParams(btnLp);
		// The call button appears only when the phone number is not blank.
		if (StringUtils.isNotBlank(mobile)) {
			callErviceLayout.setVisibility(View.VISIBLE);
			callErviceLayout.setOnClickListener(new CallClickListener(this, mobile));
		} else
			callErviceLayout.setVisibility(View.GONE);
		// set sign up layout params
		View signUpLayout = signUpView.findViewById(R.id.ll_need_job);
		signUpLayout.setLayoutParams(btnLp);
		signUpLayout.setVisibility(View.VISIBLE);
		// The click listener is attached to the whole entry, not to the sign-up button alone.
		signUpView.setOnClickListener(new EnrollClickListener(this, articleMeta));
	}

	;
}
