/*
 * Screen listing interaction messages, both comments and likes. onCreate wires the pieces in
 * order: a hidden comment input panel built from the footer and the recording overlays, a reply
 * action that drives that panel, an item click listener that offers reply or open-original, the
 * list controller that loads and shows messages, and a clear controller whose confirmation clears
 * the list. Emoticon picks from the picker fragments are forwarded to the same input panel.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RefreshHelper;

/**
 * 互动消息列表
 */
public class ContribMessageActivity extends FrameActivity implements
        EmoticonGridFragment.OnEmoticonClickListener,
        EmotionInputFragment.OnEmotionInputListener {
    CommentPanel inputController;
    /**
     * Static, so shared by every instance; passed as the second argument of CommentPanel.
     */
    private static int pageSize = 1;

    /**
     * Reads the flag set by launchWithNewMsg; an intent started through start has no such extra
     * and yields false.
     */
    public static boolean hasNewMsg(Intent intent) {
        return intent.getBooleanExtra("haveNewMsg", false);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ContribMessageActivity.class);
        context.startActivity(intent);
    }

    public static void launchWithNewMsg(Activity activity, boolean hasNew) {
        Intent intent = new Intent(activity, ContribMessageActivity.class);
        intent.putExtra("haveNewMsg", hasNew);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_list);

        ZhiyueApplication application = ((ZhiyueApplication) getApplication());
        ZhiyueModel zhiyueModel = application.getModel();
        TrackingImageLoader bitmapDownloader = application.getImageDisplay();
        // Must run before the slidingMenu field is used on the next line.
        initSlidingMenu();

        slidingMenu.setTouchModeAbove(0);

        View panel = findViewById(R.id.footer);
        RelativeLayout lytStartRecord = (RelativeLayout) findViewById(R.id.lay_start_record);
        RelativeLayout lytCancelRecord = (RelativeLayout) findViewById(R.id.lay_cancel_record);
        VoiceCommentInputView listener = new VoiceCommentInputView(panel, "",
                lytStartRecord, lytCancelRecord, null, null);
        inputController = new CommentPanel(listener, pageSize, true,null);
        // Starts hidden; ReplyMessageAction receives this same panel so chosen replies can drive
        // it.
        inputController.setVisible(false);

        ReplyMessageAction replyCallback = new ReplyMessageAction(inputController);

        HtmlParserImpl parser = application.getHtmlParserImpl();
        MessageClickListener itemListener = new MessageClickListener(parser);
        // Without this callback, choosing reply in the dialog does nothing, because
        // MessageClickListener.reply skips a null callback.
        itemListener.setReplyCallback(replyCallback);

        View refreshView = this.findViewById(R.id.btn_header_refresh);
        View abv_fresh_progress_bar = this.findViewById(R.id.header_progress);
        RefreshHelper refreshHelper = new RefreshHelper(refreshView, abv_fresh_progress_bar);
        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.list);
        // Passed to the list controller so it knows whether the caller reported new messages.
        boolean hasNew = hasNewMsg(getIntent());
        ContribMessageController controller = new ContribMessageController(this, hasNew, listView,
                refreshHelper, zhiyueModel, bitmapDownloader, itemListener);

        Button clearButton = (Button) findViewById(R.id.btn_clear);
        Button closeButton = (Button) findViewById(R.id.btn_close);
        ClearMessageController clearController = new ClearMessageController(this, clearButton,
                closeButton);
        // Confirming the clear dialog calls clear on the list controller built above.
        clearController.setListener(new ClearClickListener(this, controller));
    }

    /**
     * Emoticon taps from the picker fragment are inserted into the reply panel; inputController is
     * assigned in onCreate, before any fragment callback arrives.
     */
    @Override
    public void onEmoticonClick(Emoticon emoticon) {
        inputController.insertEmoticon(emoticon);
    }

    /**
     * Backspace from the emoticon keyboard is applied by the same panel.
     */
    @Override
    public void onEmoticonBackspaceClicked(View v) {
        inputController.onEmoticonBackspaceClicked(v);
    }
}
