/*
 * Handles one page of sent red packets for MyRedPacketActivity, paged by activity.sentNext in the
 * same way the received list uses receivedNext. A "0" marker fills the list and a summary of the
 * total amount sent, or shows an empty message. Other markers append the page to the adapter, and
 * each non-null response stores its next marker.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.RedPacketsMeta;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class MyRedPacketSentCallback extends e<RedPacketsMeta> {

    final MyRedPacketActivity activity;

    MyRedPacketSentCallback(MyRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        // Runs before any check, so loading stops even for rejected or empty responses.
        activity.refreshListView.endLoadMore();
        if (httpResponse.alW()) {
            RedPacketsMeta redPacketsMeta = (RedPacketsMeta) httpResponse.getData();
            if (redPacketsMeta != null) {
                // Only an exact "0" is treated as the first page; null or any other marker
                // appends.
                if (TextUtils.equals(activity.sentNext, "0")) {
                    // A null or empty first page swaps the list for the "never sent" empty text.
                    if (redPacketsMeta.getRedPacketDetail() != null && !redPacketsMeta.getRedPacketDetail().isEmpty()) {
                        activity.emptyTextView.setVisibility(View.GONE);
                        activity.refreshListView.setVisibility(View.VISIBLE);
                        StringBuilder stringBuilder = new StringBuilder();
                        String redPacketAmount = redPacketsMeta.getRedPacketAmount();
                        // The prefix is eight characters long, which is why the highlight below
                        // starts at index 8.
                        stringBuilder.append("累计发出红包金额").append(redPacketAmount).append("元");
                        activity.sentSummary = new SpannableStringBuilder(stringBuilder.toString());
                        //高亮金额
                        activity.sentSummary.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_f0)), 8, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        activity.summaryTextView.setText(activity.sentSummary);
                        activity.summaryTextView.setVisibility(View.VISIBLE);
                        // First-page items are kept in sentRedPackets and passed whole to the
                        // adapter.
                        activity.sentRedPackets.addAll(redPacketsMeta.getRedPacketDetail());

                        activity.redPacketAdapter.setData(activity.sentRedPackets);
                    } else {
                        activity.refreshListView.setVisibility(View.GONE);
                        activity.emptyTextView.setText("你还没有发过红包");
                        activity.emptyTextView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Appended pages go only to the adapter, not into sentRedPackets.
                    activity.redPacketAdapter.appendData(redPacketsMeta.getRedPacketDetail());
                }
                // Updated for every non-null response, and it decides the path of the next one.
                activity.sentNext = redPacketsMeta.getNext();
            }
        }
    }

    @Override
    public Class<RedPacketsMeta> parserResultBean() {
        return RedPacketsMeta.class;
    }
}
