/*
 * Handles a subscribe-reminder request for one grab row. onBegin shows a toast and disables the
 * row's action button, and the result enables it again. On success it relabels the button. For
 * articles with status 2 it also raises the subscriber count on the host's current article and
 * shows the new count with the number colored.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SubscribeCallback implements AsyncQueryTask.QueryCallback {
    SubscribeCallback(final GrabFragment host,final GrabFragment.GrabViewHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    final GrabFragment host;
    final GrabFragment.GrabViewHolder holder;

    @Override
    public void handle(Exception e, Object data, int totalSize) {
        // data must be a VoActionResult or null; any other type throws ClassCastException here.
        applySubscribeResult(e, (VoActionResult) data, totalSize);
    }

    @Override
    public void onBegin() {
        this.host.showToast(this.host.getString(R.string.grab_notice_setting));
        this.holder.actionButton.setEnabled(false);
    }

    public   void applySubscribeResult(Exception e,VoActionResult result, int totalSize) {
            // The button is enabled again before the outcome is checked, so it works again after
            // both success and failure.
            holder.actionButton.setEnabled(true);
            if (e == null && StringUtils.equals(result.getCode(), "0")) {
                host.showToast(this.host.getString(R.string.grab_list_notice_success));
                holder.actionButton.setText(host.getString(R.string.grab_text_notice_done));
                // The count changes on host.currentArticle, not on an article held by this
                // callback, so it updates whichever article the fragment has current when the
                // result arrives.
                if (host.currentArticle.getStatus() == 2) {
                    int remind = host.currentArticle.getStat().getSubscribe();
                    remind = remind + 1;
                    host.currentArticle.getStat().setSubscribe(remind);
                    host.currentArticle.setSubscribed(1);
                    String indiStr = remind + "人";
                    // Example: a count of 4 becomes 5, indiStr is "5人" with length 2, and the
                    // color span covers the first 2 characters, the part built from the count,
                    // leaving the suffix uncolored.
                    int indi = indiStr.length();
                    String finalStr = indiStr + "已提醒";
                    SpannableStringBuilder style = new SpannableStringBuilder(finalStr);
                    style.setSpan(new ForegroundColorSpan(host.getActivity().getResources().getColor(R.color.iOS7_a__district)), 0, indi, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.subscribeText.setText(style);
                }
            } else {
                // Any failure shows the server message from the result, or the error's message when no result arrived.
                host.showToast(result != null ? result.getMessage() : e.getMessage());
            }
        }
}
