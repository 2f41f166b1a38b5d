/*
 * Fetches an article's detail on a background thread, then on the main thread builds an Article
 * from it and wires the preview screen around it. doInBackground calls loadArticleDetail, which
 * asks ArticleService for the JSON of previewActivity.articleId and parses it. onPostExecute
 * passes the result to showArticleDetail. That method stores the built Article in
 * previewActivity.article first, then binds likes, author, status, the action menu and comments,
 * and shows the header menu button.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.ArticleService;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.view.order.ArticleCommentLoader;
import com.dormevio.zhiyue.android.view.widget.CityPickerDialogHelper;
import com.dormevio.zhiyue.android.view.widget.TougaoSuccessShareDialogFragment;

class ArticleDetailLoadTask extends
            BaseAsyncTask {
        final TougaoPreviewActivity previewActivity;
        /**
         * Set by the caller; when true, the display step ends by opening either a city picker or
         * the share dialog.
         */
        final boolean showShareDialog;
        ArticleDetailLoadTask(TougaoPreviewActivity previewActivity,boolean showShareDialog) {
                this.previewActivity=previewActivity;
            this.showShareDialog = showShareDialog;
        }

            @Override
            protected Object doInBackground(Object[] params) {
                return loadArticleDetail();
            }

            @Override
            protected void onPostExecute(Object voArticleDetail) {
                // The cast holds because doInBackground only ever returns loadArticleDetail's
                // result, which is a VoArticleDetail or null.
                showArticleDetail((VoArticleDetail) voArticleDetail);
            }

        protected VoArticleDetail loadArticleDetail(Void... params)
        {
            ArticleService articleService = new ArticleService(
                    previewActivity.zhiyueModel);
            String json = articleService.getArticleDetailJson(
                    previewActivity.articleId, false, 0);
            VoArticleDetail article = null;
            // An ApiException during parsing is dropped and leaves the result null, which the
            // display step receives unchanged.
            try {
                article = articleService.getArticleDetail(json);
            } catch (ApiException e) {
            }
            return article;
        }

        protected void showArticleDetail(VoArticleDetail article)
        {
            // onPostExecute is overridden to call this method, so the base class's onPostExecute
            // still runs here, before any view work.
            super.onPostExecute(article);
            try {
                ZhiyueApplication application = ZhiyueApplication
                        .getInstance();
                HtmlParserImpl htmlParserImpl = application
                        .getHtmlParserImpl();
                // This assignment must come first, because the voice input, like view, author,
                // status, action menu and comment loader below all read previewActivity.article.
                // Any exception from here on, including one caused by a null detail, is caught at
                // the end, printed, and skips the remaining steps.
                previewActivity.article = ArticleBuilder.make(article,
                        new ArticleAbstractTransform(
                                htmlParserImpl.getSize(), htmlParserImpl),
                        htmlParserImpl, ZhiyueApplication.getInstance()
                                .getModel().getMaxArticleImageWidth());
                previewActivity.startVoiceInput(previewActivity.article.getId(),article.getItemId());
                // 赞
                previewActivity.bindLikeView(previewActivity.article);
                previewActivity.showAuthor(previewActivity.article);
                previewActivity.showStatus(previewActivity.article);
                // The menu is built before the header button listener is attached, so
                // ShareDialogOpenClickListener finds a menu when the button is clicked.
                previewActivity.actionMenu = previewActivity.new ActionMenu(
                        previewActivity.userInfo != null ? previewActivity.userInfo
                                .getUserId() : null, false,
                        previewActivity.ascending, true, false,
                        previewActivity.article, previewActivity.zhiyueModel.getUser());

                // 加载评论
                previewActivity.commentController
                        .setCommentLoader(new ArticleCommentLoader(
                                previewActivity.zhiyueModel, previewActivity.article.getId()));
                // The loader is set before this call so the refresh queries comments for this
                // article's id.
                previewActivity.commentController.refresh();
                previewActivity.headerView.findViewById(R.id.header_more)
                        .setVisibility(View.VISIBLE);
                previewActivity.headerView.findViewById(R.id.header_more)
                        .setOnClickListener(new ShareDialogOpenClickListener(this));
                if (showShareDialog) {
                    if (ZhiyueApplication.getInstance().getModel()
                            .isCity() && previewActivity.draftType == -1) {
                        new CityPickerDialogHelper().showCityPicker(previewActivity,previewActivity.article.getItemId()).show();
                    } else {
                        TougaoSuccessShareDialogFragment
                                .newInstance(previewActivity.buildShareInfo(previewActivity.article),
                                        4,
                                        previewActivity.article.getWeiboShareText(), 1,
                                        previewActivity.exp, previewActivity.score)
                                .show(previewActivity.getSupportFragmentManager(),
                                        "TougaoSuccessShareDialogFragment");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
