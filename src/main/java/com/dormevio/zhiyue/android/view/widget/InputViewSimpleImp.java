/*
 * A comment input bar with a text field, an emoticon-panel toggle and a post button. init inflates
 * the layout into this view and registers this object as text watcher, editor-action listener and
 * click handler. Focus and touch on the field go to helper listeners that receive this view. Text
 * is delivered through setiInputComment's UrlFilter, either by the post button or by the keyboard
 * action. The post button is shown only while the field holds non-blank text.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.UrlFilter;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 说明:
 * <p>
 * 简单的输入区控件
 * 1. 输入框/ 表情输入按钮/ 发送按钮
 */
@NBSInstrumented
public class InputViewSimpleImp extends LinearLayout implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    private View rootView;

    /**
     * These three fields are package-private, so same-package helpers such as the focus and touch
     * listeners built in init can reach them.
     */
    InputMethodManager inputMethodManager;//输入法
    EditText inputEdit;//输入框
    View emoticonPanel;//表情面板
    private ImageView emoticonButton;//表情切换按钮
    private Button postButton;//提交按钮;


    private UrlFilter commentListener;


    /**
     * All three constructors finish with init, so the child views exist whichever one the inflater
     * uses.
     */
    public InputViewSimpleImp(Context context) {
        super(context);
        init(context);
    }

    public InputViewSimpleImp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputViewSimpleImp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setiInputComment(UrlFilter iInputComment) {
        this.commentListener = iInputComment;
    }

    private void init(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        rootView = View.inflate(context, R.layout.input_zone_layout, this);
        emoticonPanel = rootView.findViewById(R.id.ll_izl_comment_emoticon_input_panel);
        emoticonButton = (ImageView) rootView.findViewById(R.id.iv_izl_open_emoticon);
        emoticonButton.setOnClickListener(this);
        inputEdit = (EditText) rootView.findViewById(R.id.et_izl_text);
        inputEdit.addTextChangedListener(this);
        inputEdit.setOnEditorActionListener(this);

        // Each helper is given this view, not just the field.
        inputEdit.setOnFocusChangeListener(new SimpleInputFocusListener(this));
        inputEdit.setOnTouchListener(new SimpleInputTouchListener(this));

        postButton = (Button) rootView.findViewById(R.id.bt_izl_post_comment);
        postButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The enter and exit trace calls bracket the switch. There is no early return, so every
        // enter is matched by an exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (id) {
            case R.id.iv_izl_open_emoticon:
                // Showing the panel also hides the soft keyboard through the window token, so the
                // two never cover the screen together. Hiding the panel leaves the keyboard alone.
                if (emoticonPanel.getVisibility() == View.GONE) {
                    emoticonPanel.setVisibility(View.VISIBLE);
                    inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0); //强制隐藏键盘
                } else {
                    emoticonPanel.setVisibility(View.GONE);
                }

                break;
            case R.id.bt_izl_post_comment:
                if (commentListener != null) {
                    // A null Editable is passed on as "", so the listener always receives a
                    // non-null string. Nothing happens when no listener is set.
                    commentListener.accept(inputEdit.getText() == null ? "" : inputEdit.getText().toString());
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs on every edit and reads the whole field, so the button's visibility always
        // matches the current text.
        if (StringUtils.isBlank(inputEdit.getText().toString())) {
            postButton.setVisibility(GONE);
        } else {
            postButton.setVisibility(VISIBLE);
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The listener's boolean decides whether the editor action counts as handled. With no
        // listener, false lets the default action run.
        if (commentListener != null) {
            return commentListener.accept(v.getText() == null ? "" : v.getText().toString());
        }
        return false;
    }


}
