/*
 * Article comment screen: it lists comments for the article whose id, item id and count come from
 * the launching intent, and takes new comments through a CommentInputView built on the footer.
 * Saved instance state takes priority over intent values for the text, the count and the changed
 * flag. The unsent text is stored as a draft keyed by user id, "article", article id and
 * commentFilter at three points: in finish, onRestoreInstanceState and onSaveInstanceState. When
 * commentChanged is set, finish returns the current comment list and count to the caller as
 * RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.database.table.CommentContentTableSql;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.view.activity.article.CommentFilterController;
import com.dormevio.zhiyue.android.view.activity.article.CommentListController;
import com.dormevio.zhiyue.android.view.activity.article.comment.HotCommentAdapter;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleIntentUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CommentInputView;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.dormevio.zhiyue.android.view.widget.RefreshHelper;

public class CommentActivity extends FrameActivity implements
        EmoticonGridFragment.OnEmoticonClickListener,EmotionInputFragment.OnEmotionInputListener,
        HotCommentAdapter.OnCommentActionListener {

    LoadMoreListView commentListView;
    /**
     * finish reads this controller's comments for the result, and onPause recycles it.
     */
    CommentListController commentAdapter;

    String articleId;
    String articleItemId;

    /**
     * Starts from the intent, is overridden by the saved bundle value when present, and is
     * returned under "bundle_comment_count".
     */
    int commentCount;

    CommentInputView commentInputView;

    private ZhiyueModel zhiyueModel;
    /**
     * Only when true does finish attach a result; otherwise the caller gets no result from this
     * screen.
     */
    boolean commentChanged = false;

    private TrackingImageLoader imageLoader;
    /**
     * Starts at "0" and is used as the comment id of every draft saved here.
     */
    String commentFilter = "0";


    /**
     * Opens the keyboard for the R.id.text input, then moves focus into the comment input.
     */
    @Override
    public void onReplyClick() {

        ViewUtils.toggleKeyboard(findViewById(R.id.text),getActivity(), true);
        commentInputView.focusInput();


    }

    @Override
    public void onEmoticonClick(Emoticon emoticon) {

        commentInputView.bindEmotionInput(emoticon);

    }

    /**
     * In the emoticon grid the backspace only hides the emoticon panel; this method deletes no
     * text.
     */
    @Override
    public void onEmoticonBackspaceClicked(View v) {

        commentInputView.hideEmotionInput();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comment);

        super.setHeaderLeft(R.string.title_activity_comment,
                R.drawable.ico_arrowleft);

        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);

        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        zhiyueModel = application.getModel();

        imageLoader = application.getImageDisplay();

        // This needs zhiyueModel and imageLoader, so it has to come after both are assigned above.
        loadUserAvatar();

        Intent intent = getIntent();
        articleId = ArticleIntentUtils.getArticleId(intent);
        articleItemId =ArticleIntentUtils.getArticleItemId(intent);
        commentCount = ArticleIntentUtils.getCommentCount(intent);
        CuttInputView cuttInputView = (CuttInputView) findViewById(R.id.footer);

        String comment = "";
        // Saved text replaces the empty default, the saved count defaults to the intent's count,
        // and the changed flag defaults to false.
        if (savedInstanceState != null) {

            comment = savedInstanceState.getString("bundle_comment_state");
            commentCount = savedInstanceState.getInt("bundle_comment_count",
                    commentCount);
            commentChanged = savedInstanceState
                    .getBoolean("bundle_comment_changed",false);
        }

        // Request codes 21 and 22 are the ones that onActivityResult forwards back to this input
        // view.
        commentInputView = new CommentInputView(getActivity(), cuttInputView,
                1, 2, new CommentLoginAction(this), true, CommentInputView.InputParams.create("", articleId, null, articleItemId),
                CommentDraft.COMMENT_TYPE_ARTICLE, 21, 22
        );
        // The saved text is filled in before restoreDraft runs, and the submit callback is
        // attached before any draft is restored.
        commentInputView.fillText(comment);
        commentInputView.setActionCallback(new CommentSubmitCallback(this));
        commentInputView.restoreDraft();

        commentListView = (LoadMoreListView) findViewById(R.id.comment_list);
        RefreshHelper refreshHelper = new RefreshHelper(findViewById(R.id.btn_header_refresh),
                findViewById(R.id.header_progress)
        );

        commentListView.setOnTouchEventListener(new CommentListTouchListener(this));

        // The controller is given the activity as its comment action listener, so reply taps reach
        // onReplyClick.
        commentAdapter = new CommentListController(getActivity(),commentListView,refreshHelper, articleId,
                new CommentDeleteListener(this), new CommentCountListener(this),
                new CommentUserPageCallback(this), this);
        new CommentFilterController(getActivity(),
                findViewById(R.id.comment_filter), new CommentFilterClickListener(this)
        );

        commentInputView.setTextCallback(new CommentContentCallback(this));

        EventReporter.logGoComment(CommentActivity.this);
    }

    @Override
    public void finish() {

        // Example: with the flag set, the result carries the extra returned by ZhiyueBundle.put
        // for the comment list, "article_id" and the current count, and the caller receives
        // RESULT_OK.
        if (commentChanged) {
            Intent intent = new Intent();
            ZhiyueBundle zhiyueBundle = ZhiyueBundle.getInstance();
            intent.putExtra("bundle_comment_list", zhiyueBundle.put(commentAdapter.getComments()));
            intent.putExtra("article_id", articleId);
            intent.putExtra("bundle_comment_count", commentCount);
            this.setResult(RESULT_OK, intent);
        }

        // The draft is saved on every finish, even when the trimmed text is empty.
        String content = ((TextView) findViewById(R.id.text)).getText()
                .toString().trim();

        commentInputView.setCommentId(commentFilter);
        commentInputView.setUserId(zhiyueModel.getUserId());
        // The last field is the current time in milliseconds, turned into a string.
        commentInputView.saveDraft(new CommentContentTableSql(zhiyueModel.getUserId(), "article"
                , articleId, commentFilter, content, System.currentTimeMillis() + "")
        );

        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Bitmaps held by the list's views are recycled before the activity is torn down.
        BitmapRecycler.recycleViews(commentListView);
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The text currently in R.id.text is saved again as a draft after the state is restored.
        String comment = ((TextView) findViewById(R.id.text)).getText().toString().trim();

        commentInputView.setCommentId(commentFilter);
        commentInputView.setUserId(zhiyueModel.getUserId());
        commentInputView.saveDraft(new CommentContentTableSql(zhiyueModel.getUserId(), "article"
                , articleId, commentFilter, comment, System.currentTimeMillis() + "")
        );


    }

    @Override
    public void onResume() {
        super.onResume();
        imageLoader.setPauseWork(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing image work, flushing the cache and recycling the list controller are paired with
        // the resume of image work in onResume.
        imageLoader.setPauseWork(true);
        imageLoader.flushCache();
        commentAdapter.recycle();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Code 2 only acts on result code 1, not RESULT_OK. It clears the login-pending flag and
        // resubmits the held comment under the user id now in the model.
        switch (requestCode) {
            case 2:
                if (resultCode == 1) {
                    commentInputView.setLoginPending(false);
                    commentInputView.setUserId(zhiyueModel.getUserId());
                    commentInputView.submit(commentInputView.getPendingComment());

                }
                break;
            case 21:
            case 22:
                commentInputView.onActivityResult(requestCode, resultCode, intent);
                break;

        }
    }

    /**
     * Loads the avatar only when the user exists and has a non-empty avatar URL. The image goes
     * into an ImageView created here.
     */
    private void loadUserAvatar() {
        User localUser = zhiyueModel.getUser();
        if ((localUser != null) && (localUser.getAvatar() != null)
                && (localUser.getAvatar().length() > 0)) {
            ImageView loginImg = new ImageView(this);
            imageLoader.displayImage(localUser.getAvatar(), loginImg);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        EditText et = (EditText) findViewById(R.id.text);
        // The bundle keeps the untrimmed text, while the draft below stores a trimmed copy.
        outState.putString("bundle_comment_state", et.getText().toString());
        outState.putInt("bundle_comment_count", commentCount);
        outState.putBoolean("bundle_comment_changed", commentChanged);

        String comment = ((TextView) findViewById(R.id.text)).getText().toString().trim();

        commentInputView.setCommentId(commentFilter);
        commentInputView.setUserId(zhiyueModel.getUserId());
        commentInputView.saveDraft(new CommentContentTableSql(zhiyueModel.getUserId(), "article"
                , articleId, commentFilter, comment, System.currentTimeMillis() + "")
        );
        super.onSaveInstanceState(outState);
    }


    /**
     * This has the signature of a View click handler. It goes through finish, so the result and
     * the draft are still written.
     */
    public void onClose(View view) {
        finish();
    }

}
