/*
 * Holds the child views of an inflated comment bar and sets up their first state; it adds no
 * behaviour of its own. onFinishInflate looks up every child by id once the layout is inflated,
 * and setup must come after that because it reads those fields. setup places a new emoticon
 * fragment in the emoticon panel, closes all panels and picks the reply bar or the input bar from
 * the show type. The fields are package-private and left for code in the same package to act on.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

/**
 * The comment bar at the foot of a screen: a text field with emoticon, voice and image panels and
 * a reply bar. It holds the child views; CommentInputView drives them.
 */
public class CuttInputView extends LinearLayout {
    /**
     * Null until onFinishInflate runs, so nothing may touch these fields from the constructors.
     */
    EmoticonTextEdit editText;
    Button sendButton;
    View switchButton;
    View emoticonToggle;
    View recordButton;
    View inputBar;
    View replyBar;
    TextView replyHintText;
    View toolbar;
    View emoticonButton;
    View audioButton;
    View imageButton;
    View imageIndicator;
    View panelContainer;
    View emoticonPanel;
    View audioPanel;
    View imagePanel;
    View imageAddView;
    TextView imageCountView;
    ViewGroup imageContainer;
    TextView imageCountText;
    View normalInputLayout;
    View recordingLayout;
    View inputContainer;
    View recordingAnimView;
    View recordingIndicator;
    View cancelRecordView;
    TextView recordTimeText;
    TextView recordTimeOverlayText;

    public CuttInputView(Context context) {
        super(context);
    }

    public CuttInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The field that holds the typed comment text, so the text view with this id must be an
        // EmoticonTextEdit.
        editText = (EmoticonTextEdit) findViewById(R.id.text);
        sendButton = (Button) findViewById(R.id.send);
        switchButton = findViewById(R.id.civ_switch);
        emoticonToggle = findViewById(R.id.civ_emoticon_toggle);
        recordButton = findViewById(R.id.civ_record);
        inputBar = findViewById(R.id.footer_input_group);
        replyBar = findViewById(R.id.civ_reply_bar);
        replyHintText = (TextView) findViewById(R.id.civ_reply_hint);
        toolbar = findViewById(R.id.civ_toolbar);
        emoticonButton = findViewById(R.id.civ_emoticon_button);
        audioButton = findViewById(R.id.civ_audio_button);
        imageButton = findViewById(R.id.civ_image_button);
        imageIndicator = findViewById(R.id.civ_image_indicator);
        panelContainer = findViewById(R.id.civ_panel_container);
        emoticonPanel = findViewById(R.id.civ_emoticon_panel);
        audioPanel = findViewById(R.id.civ_audio_panel);
        imagePanel = findViewById(R.id.civ_image_panel);
        imageAddView = findViewById(R.id.civ_image_add);
        imageCountView = (TextView) findViewById(R.id.civ_image_count);
        imageContainer = (ViewGroup) findViewById(R.id.civ_image_container);
        imageCountText = (TextView) findViewById(R.id.civ_image_count_badge);
        normalInputLayout = findViewById(R.id.normal_input);
        recordingLayout = findViewById(R.id.lay_start_record);
        inputContainer = findViewById(R.id.civ_input_container);
        recordingAnimView = findViewById(R.id.civ_recording_anim);
        recordingIndicator = findViewById(R.id.civ_recording_indicator);
        cancelRecordView = findViewById(R.id.lay_cancel_record);
        recordTimeText = (TextView) findViewById(R.id.civ_record_time);
        recordTimeOverlayText = (TextView) findViewById(R.id.civ_record_time_overlay);
    }

    /**
     * Starts with every panel closed, the emoticon pages in the emoticon panel; show type 2 (reply
     * only) shows the reply bar, the others the input bar.
     */
    public void setup(Activity activity, int showType) {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.civ_emoticon_panel, new EmotionInputFragment()).commit();
        // The container and each panel are hidden one by one, so a panel reopened later starts
        // closed, and the recording layout is hidden too.
        panelContainer.setVisibility(View.GONE);
        emoticonPanel.setVisibility(View.GONE);
        audioPanel.setVisibility(View.GONE);
        imagePanel.setVisibility(View.GONE);
        recordingLayout.setVisibility(View.GONE);
        // Only type 2 shows the reply bar; 0, 1 or any other value shows the input bar. For
        // example, setup(activity, 2) leaves replyBar VISIBLE and inputBar GONE.
        replyBar.setVisibility(showType == 2 ? View.VISIBLE : View.GONE);
        inputBar.setVisibility(showType == 2 ? View.GONE : View.VISIBLE);
    }
}
