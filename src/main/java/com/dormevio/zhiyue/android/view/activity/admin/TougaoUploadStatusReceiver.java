/*
 * Receiver that mirrors a draft upload's status on the preview screen. It reacts only to the
 * UiUpdateService action whose clip id equals the activity's clipId, then switches on the status.
 * Status 1 shows the message bar and hides the failure view. Status 2 shows a message, hides it
 * three seconds later, takes any new article id, closes open ArticleForumActivity screens and
 * reloads the article. Status 3 hides the bar and shows the failure view.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.intent.UiUpdateIntentHelper;

import java.util.List;

class TougaoUploadStatusReceiver extends BroadcastReceiver {
    final  TougaoPreviewActivity previewActivity;

    TougaoUploadStatusReceiver(TougaoPreviewActivity previewActivity)
    {
        this.previewActivity=previewActivity;
    }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The clip id check keeps broadcasts for other drafts from changing this screen.
            if (StringUtils.equals(intent.getAction(),
                    "post.intent.action.UiUpdateService")
                    && StringUtils.equals(previewActivity.clipId,
                    UiUpdateIntentHelper.getClipId(intent))) {
                int uploadStatus = UiUpdateIntentHelper
                        .getStatus(intent);
                Logger.d("uploadstat", "" + uploadStatus);
                switch (uploadStatus) {
                    case 1:
                        previewActivity.uploadFailedView.setVisibility(View.GONE);
                        previewActivity.inflateUploadMessage();
                        previewActivity.uploadMessageView.setText("\u6b63\u5728\u53d1\u9001...");
                        previewActivity.uploadMessageLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        previewActivity.inflateUploadMessage();
                        previewActivity.uploadMessageView.setText("\u53d1\u9001\u6210\u529f");
                        // Three seconds later, UploadStatusHideTask hides the message layout
                        // through this receiver.
                        new Handler().postDelayed(new UploadStatusHideTask(this), 3000L);
                        // A blank article id in the intent leaves the current articleId in place.
                        if (StringUtils.isNotBlank(UiUpdateIntentHelper
                                .getArticleId(intent))) {
                            previewActivity.articleId = UiUpdateIntentHelper
                                    .getArticleId(intent);
                        }
                        List<Activity> activityList = ActivityStack
                                .getInstance().getActivities();
                        // Every ArticleForumActivity on the stack is finished; a null or empty
                        // list skips the loop.
                        if (activityList != null && activityList.size() > 0) {
                            for (Activity activity : activityList) {
                                if (activity instanceof ArticleForumActivity) {
                                    ((ArticleForumActivity) activity).finish();
                                }
                            }
                        }
                        // The reload runs last, after articleId may have changed.
                        previewActivity.loadArticle(true);
                        break;
                    case 3:
                        // In this case the layout is inflated only when it is null, so the
                        // visibility call below has a view to act on.
                        if (previewActivity.uploadMessageLayout == null) {
                            previewActivity.inflateUploadMessage();
                        }
                        previewActivity.uploadMessageLayout.setVisibility(View.GONE);
                        previewActivity.uploadFailedView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    }
