/*
 * Lists the comments of one order item and lets the user post or reply through a footer input.
 * onCreate wires a CommentInputView and a CommentListController to the same item id, then restores
 * the draft text, images, reply target and comment count from saved state. onSaveInstanceState
 * writes the same keys. Emoticon, backspace and reply events from the fragments and the list are
 * forwarded to the input view. When commented is true, finish() returns the updated count to the
 * caller with result code 1.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentListController;
import com.dormevio.zhiyue.android.view.activity.article.comment.HotCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CommentInputView;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

import java.util.List;

public class OrderCommentsActivity extends FrameActivity implements EmoticonGridFragment.OnEmoticonClickListener,
        EmotionInputFragment.OnEmotionInputListener, EmoticonTextEdit.EmoticonBackListener,
        HotCommentAdapter.OnCommentActionListener {
    CommentInputView commentInput;
    CommentListController commentList;
    /**
     * Shared with the list controller and recycled in onPause.
     */
    AdapterCallback imageRecycler;
    /**
     * Only read in this class; finish() sends commentCount back only when this is true.
     */
    boolean commented = false;
    /**
     * Starts from the caller's count and is carried across state saves.
     */
    int commentCount = 0;

    /**
     * Launched for a result so the caller can read the new comment_count.
     */
    public static void start(Activity context, String orderItemId, int orderCurrentCommentCount, int requestCode) {
        Intent i = new Intent(context, OrderCommentsActivity.class);
        i.putExtra("orderItemId", orderItemId);
        i.putExtra("comment_count", orderCurrentCommentCount);
        context.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_comments);
        super.setSlidingMenuEnabled(false);
        String orderItemId = this.getIntent().getStringExtra("orderItemId");
        // Defaults to 0 when the caller gave no count.
        commentCount = this.getIntent().getIntExtra("comment_count", 0);
        TextView t_name = (TextView) this.findViewById(R.id.header_title);
        t_name.setText(R.string.title_activity_comment);
        CuttInputView cuttInput = (CuttInputView) findViewById(R.id.footer);
        String id = "";
        String reseverdText = "";
        // The draft text is read early so it can be filled in right after the input view is built.
        if (savedInstanceState != null) {
            reseverdText = savedInstanceState.getString("bundle_comment_state");
        }
        commentInput = new CommentInputView(this.getActivity(), cuttInput, 1,
                1, this, true,
                CommentInputView.InputParams.create("", orderItemId, null, ""), CommentDraft.COMMENT_TYPE_SHOP,
                2, 3);
        commentInput.fillText(reseverdText);

        imageRecycler = new AdapterCallback();
        commentList = new CommentListController(this.getActivity(), (LoadMoreListView) findViewById(R.id.list),
                null, orderItemId, null, new ReplyCallback(this, orderItemId),
                new OrderCommentsListener(this), imageRecycler,
                1, 2,
                getString(R.string.order_none_comment), getString(R.string.order_no_more_comment),
                null, false, this);
        // The rest of the state is restored only after the list controller exists. Any exception
        // stops the remaining steps silently; for example, a bad image draft also drops the saved
        // reply target.
        if (savedInstanceState != null) {
            try {
                this.commented = savedInstanceState.getBoolean("bundle_commented", false);
                // Falls back to the intent's value when the key is absent.
                this.commentCount = savedInstanceState.getInt("bundle_comment_count", commentCount);
                String imgDraftContent = savedInstanceState.getString("bundle_comment_images");
                if (StringUtils.isNotBlank(imgDraftContent)) {
                    // The raw List from the parser is handed to the input view as its image
                    // drafts.
                    List list = JsonUtils.JsonReader.parseList(imgDraftContent, ImageDraftImpl.class);
                    if (list != null)
                        commentInput.setImageList(list);
                }
                id = savedInstanceState.getString("bundle_comment_id");
                // A saved reply target is reopened with its saved hint as the text argument.
                // Top-level comments save no id and skip this step.
                if (StringUtils.isNotBlank(id)) {
                    reseverdText = savedInstanceState.getString("bundle_comment_reseved_text");
                    commentInput.beginComment(CommentInputView.InputParams.create(reseverdText, orderItemId, id, ""));
                }
            } catch (Exception e) {
            }
        }
        commentInput.setActionCallback(new OrderCommentsPostCallback(this));
        findViewById(R.id.header_more).setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bitmaps under the root view are released after the super call has run.
        BitmapRecycler.recycleViews(findViewById(R.id.activity_root));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 only clears the input's login-pending flag. Requests 2 and 3 go to the input
        // view with their result and data, and other codes are ignored.
        switch (requestCode) {
            case 1:
                commentInput.setLoginPending(false);
                break;
            case 2:
            case 3:
                commentInput.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onPause() {
        Logger.d("OrderCommentsActivity", "onPause(), cancel all");
        super.onPause();
        // Images held by the shared recycler are released on every pause, not only when leaving.
        imageRecycler.recycle();
    }

    public void onFinishClick(View v) {
        finish();
    }

    @Override
    public void finish() {
        Logger.d("OrderCommentsActivity", "finish()");
        // Without a new comment no result is set, so the caller gets Android's default
        // RESULT_CANCELED.
        if (commented) {
            Intent i = new Intent();
            i.putExtra("comment_count", commentCount);
            setResult(1, i);
        }
        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys mirror those read in onCreate. Any exception drops the keys not yet written.
        try {
            outState.putBoolean("bundle_commented", commented);
            outState.putInt("bundle_comment_count", commentCount);
            // The draft text is read from the view with id text, not through commentInput.
            EditText et = (EditText) this.findViewById(R.id.text);
            outState.putString("bundle_comment_state", et.getText().toString());
            // Images are saved as JSON only when there is at least one.
            if (commentInput != null && commentInput.getImageInfos() != null
                    && commentInput.getImageInfos().size() > 0) {
                outState.putString("bundle_comment_images", JsonUtils.JsonWriter.toJson(commentInput.getImageInfos()));
            }
            CommentInputView.InputParams target = commentInput.getCommentTarget();
            // A reply target is kept only when it has a non-blank comment id, and its hint is
            // stored as the restore text.
            if (target != null && StringUtils.isNotBlank(target.getCommentId())) {
                outState.putString("bundle_comment_id", target.getCommentId());
                outState.putString("bundle_comment_reseved_text", target.getHint());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onEmoticonClick(Emoticon emoticon) {
        commentInput.bindEmotionInput(emoticon);
    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {
        // The emoticon backspace event closes the emoticon panel here rather than deleting a
        // character.
        commentInput.hideEmotionInput();
    }

    @Override
    public void onReplyClick() {
        // Shows the keyboard for the text field before resetting the input view for the reply.
        ViewUtils.toggleKeyboard(findViewById(R.id.text), getActivity(), true);
        commentInput.resetToInput();
    }

}
