/*
 * An EditText that turns bracketed emoticon codes into image spans as the user types, and
 * intercepts the back key on certain screens. On SDK 12 and above, each text change reruns
 * EmoticonUtils.applyEmoticons over the whole editable at emoticonSize and logs the time taken.
 * When the view is hosted in one of the listed activities and the input method is active, a back
 * key press is consumed and reported to the EmoticonBackListener instead of reaching the input
 * method.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidArticleDetailActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidCommentTalkActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

public class EmoticonTextEdit extends EditText {

    /**
     * Pixel size for emoticon spans. The XML constructors read it from the first Emojicon
     * attribute and fall back to the text size; the context-only constructor always uses the text
     * size.
     */
    private int emoticonSize;
    private EmoticonBackListener callBack;

    public void setCallBack(EmoticonBackListener callBack) {
        this.callBack = callBack;
    }

    public EmoticonTextEdit(Context context) {
        super(context);
        emoticonSize = (int) getTextSize();
    }

    public EmoticonTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmoticonTextEdit(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.Emojicon);
        emoticonSize = (int) a.getDimension(0, getTextSize());
        a.recycle();
        // Setting the text again triggers onTextChanged, which reapplies emoticon spans now that
        // emoticonSize is known.
        setText(getText());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        // Below SDK 12 the text is left plain. On newer versions the whole editable is rescanned
        // on every change, not only the changed range, so the cost grows with text length.
        if (SystemManagers.getSdkVersion() < 12) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter);
        } else {
            long startTime = System.currentTimeMillis();
            Logger.d("EmoticonTextEdit", startTime + "");
            Editable editable = getText();
            EmoticonUtils.applyEmoticons(getContext(), editable, emoticonSize);
            long endTime = System.currentTimeMillis();
            Logger.d("EmoticonTextEdit", "input cost = " + (endTime - startTime));
        }
    }

    /**
     * Returns the view's context only when it is one of the listed activity types, and null
     * otherwise. This limits the back key handling below to those screens.
     */
    private Context getAllowedContext() {
        Context context = getContext();
        boolean allowed = (context instanceof ArticleForumNewActivity)
                || (context instanceof ArticleForumActivity)
                || (context instanceof VipMessageCenterActivity)
                || (context instanceof FixNavActivity)
                || (context instanceof TopicMainActivity)
                || (context instanceof TopicListActivity)
                || (context instanceof TabloidArticleDetailActivity)
                || (context instanceof TabloidCommentTalkActivity)
                || (context instanceof TabloidListActivity)
                || (context instanceof TabloidCommentTalkActivity);

        if (allowed) {
            return context;
        }
        return null;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        Context context = getAllowedContext();
        // Only back key events continue past this check, and only while a key dispatcher state
        // exists.
        if (context != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && getKeyDispatcherState() != null) {
            // The down event is consumed when the input method reports itself active, and the
            // callback is notified if one is set. Up events, other keys, and presses while the
            // input method is inactive return false and follow normal dispatch.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    if (callBack != null)
                        callBack.onBack();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Receives each back press this view consumed while the input method was active.
     */
    public interface EmoticonBackListener {
        void onBack();
    }

}
