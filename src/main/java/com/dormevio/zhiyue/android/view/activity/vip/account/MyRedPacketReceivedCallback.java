/*
 * Handles one page of received red packets for MyRedPacketActivity. When activity.receivedNext is
 * "0", the response is treated as the first page: it either fills the list and a highlighted
 * summary of count and total amount, or shows an empty message. Any other value appends the page
 * to the adapter. After each non-null response, receivedNext is replaced by the response's next
 * marker, so only a reset to "0" brings back the first-page handling.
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

class MyRedPacketReceivedCallback extends e<RedPacketsMeta> {

    final MyRedPacketActivity activity;

    MyRedPacketReceivedCallback(MyRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        // Runs before any check, so the load-more indicator ends even when alW() is false or the
        // data is null.
        activity.refreshListView.endLoadMore();
        if (httpResponse.alW()) {
            RedPacketsMeta redPacketsMeta = (RedPacketsMeta) httpResponse.getData();
            if (redPacketsMeta != null) {
                // Only an exact "0" takes the first-page path; any other value, null included,
                // appends.
                if (TextUtils.equals(activity.receivedNext, "0")) {
                    // On the first page, a null or empty detail list hides the list and shows the
                    // empty text instead.
                    if (redPacketsMeta.getRedPacketDetail() != null && !redPacketsMeta.getRedPacketDetail().isEmpty()) {
                        activity.refreshListView.setVisibility(View.VISIBLE);
                        activity.emptyTextView.setVisibility(View.GONE);
                        StringBuilder stringBuilder = new StringBuilder();
                        String redPacketCount = redPacketsMeta.getRedPacketACnt();
                        String redPacketAmount = redPacketsMeta.getRedPacketAmount();
                        // The fixed text sets the span offsets below: the four-character prefix
                        // puts the count at index 4, and the five characters after the count put
                        // the amount at 9 plus the count's length.
                        stringBuilder.append("累计收到").append(redPacketCount).append("个红包，共").append(redPacketAmount).append("元");
                        activity.receivedSummary = new SpannableStringBuilder(stringBuilder.toString());
                        //高亮红包个数和金额
                        activity.receivedSummary.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_f0)), 4, 4 + redPacketCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Example: count "3" and amount "12.5" give "累计收到3个红包，共12.5元", so the
                        // spans cover [4,5) and [10,14).
                        activity.receivedSummary.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_f0)), 9 + redPacketCount.length(), 9 + redPacketCount.length() + redPacketAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        activity.summaryTextView.setText(activity.receivedSummary);
                        activity.summaryTextView.setVisibility(View.VISIBLE);
                        // First-page items are collected in receivedRedPackets, and that whole
                        // list becomes the adapter's data.
                        activity.receivedRedPackets.addAll(redPacketsMeta.getRedPacketDetail());

                        activity.redPacketAdapter.setData(activity.receivedRedPackets);
                    } else {
                        activity.emptyTextView.setVisibility(View.VISIBLE);
                        activity.emptyTextView.setText("还没有收到任何红包");
                        activity.refreshListView.setVisibility(View.GONE);
                    }

                } else {
                    // Later pages go straight to the adapter and are not added to
                    // receivedRedPackets.
                    activity.redPacketAdapter.appendData(redPacketsMeta.getRedPacketDetail());
                }
                // Runs on both paths, including an empty first page, and decides which path the
                // next response takes.
                activity.receivedNext = redPacketsMeta.getNext();
            }
        }
    }

    @Override
    public Class<RedPacketsMeta> parserResultBean() {
        // Returns the type that onResponse casts getData() to.
        return RedPacketsMeta.class;
    }
}
