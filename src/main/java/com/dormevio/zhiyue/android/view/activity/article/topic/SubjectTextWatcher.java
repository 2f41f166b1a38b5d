/*
 * Keeps the content editor's topic state and colouring in step with its text. On each change it
 * rebuilds topicList from the text, removes all foreground colour spans, and recolours each found
 * tag with topicColor, recording its range through setTopicRange. It also shows topicHintView for
 * blank text, or for text no longer than the first tag or the initial text, and hides it
 * otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

class SubjectTextWatcher implements TextWatcher {

    final SubjectPostActivity activity;

    SubjectTextWatcher(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank text only shows the hint; topicList and the existing colour spans are left as they
        // were.
        if (StringUtils.isBlank(s.toString())) {
            activity.topicHintView.setVisibility(View.VISIBLE);
        } else {
            String text = s.toString();
            activity.topicList.clear();
            activity.topicList.addAll(SubjectPostActivity.extractTopics(s.toString()));
            Editable sEditable = activity.contentEdit.getText();
            for (ForegroundColorSpan oldSpan : sEditable.getSpans(0, sEditable.length(),
                    ForegroundColorSpan.class)) {
                sEditable.removeSpan(oldSpan);
            }
            int hashTagSize = activity.topicList.size();
            if (hashTagSize > 0) {
                int index = 0;
                for (int i = 0; i < hashTagSize; i++) {
                    String hashTag = activity.topicList.get(i);
                    if (i == 0) {
                        // The hint hides once the text is longer than the first tag. Example: with
                        // first tag "#Food#" (6 chars), the text "#Food#" keeps the hint and
                        // "#Food# hi" hides it.
                        if (s.length() > hashTag.length()) {
                            activity.topicHintView.setVisibility(View.GONE);
                        } else {
                            activity.topicHintView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Each search starts after the previous match, so repeated tags get separate
                    // ranges. A tag that is not found sets index to -1, which indexOf treats as 0,
                    // so the next search starts from the beginning.
                    index = text.indexOf(hashTag, index);
                    if (index != -1) {
                        activity.setTopicRange(index,
                                index + hashTag.length());
                        ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(
                                SubjectPostActivity.topicColor);
                        index = index + hashTag.length();
                        // Older spans were removed above, so each change colours only the current
                        // tags.
                        sEditable.setSpan(mForegroundColorSpan, index - hashTag.length(), index,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                // With no tags, the initial text takes the first tag's role. Without initial text,
                // any non-blank text hides the hint.
                if (s != null && StringUtils.isNotBlank(activity.initialText)) {
                    if (s.length() > activity.initialText.length()) {
                        activity.topicHintView.setVisibility(View.GONE);
                    } else {
                        activity.topicHintView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (s == null) {
                        activity.topicHintView
                                .setVisibility(View.VISIBLE);
                    } else {
                        activity.topicHintView
                                .setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
