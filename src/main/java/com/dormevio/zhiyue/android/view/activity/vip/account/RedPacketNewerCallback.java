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

/**
 * Handles one page of received red packets: the first page sets the summary header, later pages are
 * appended. The server's cursor is kept for the next request.
 */
class RedPacketNewerCallback extends e<RedPacketsMeta> {

    final MyRedPacketActivity activity;

    RedPacketNewerCallback(MyRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        activity.refreshLayout.fY();
        if (!httpResponse.alW()) {
            return;
        }
        RedPacketsMeta meta = (RedPacketsMeta) httpResponse.getData();
        if (meta == null) {
            return;
        }
        boolean firstPage = TextUtils.equals(activity.receivedCursor, "0");
        if (firstPage) {
            String count = meta.getRedPacketACnt() == null ? "0" : meta.getRedPacketACnt();
            String amount = meta.getRedPacketAmount() == null ? "0" : meta.getRedPacketAmount();
            String text = "累计收到" + count + "个红包，共" + amount + "元";
            activity.receivedTitle = new SpannableStringBuilder(text);
            int color = activity.getResources().getColor(R.color.iOS7_f0);
            int start = 4;
            activity.receivedTitle.setSpan(new ForegroundColorSpan(color), start, start + count.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = start + count.length() + 5;
            activity.receivedTitle.setSpan(new ForegroundColorSpan(color), start, start + amount.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (meta.getRedPacketDetail() != null) {
            activity.receivedItems.addAll(meta.getRedPacketDetail());
        }
        activity.receivedCursor = meta.getNext() == null ? "-1" : meta.getNext();
        if (activity.currentTab != 0) {
            return;
        }
        if (activity.receivedItems.isEmpty()) {
            activity.headerView.setVisibility(View.GONE);
            activity.refreshLayout.setVisibility(View.GONE);
            activity.emptyView.setText("还没有收到任何红包");
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.refreshLayout.setVisibility(View.VISIBLE);
            activity.adapter.setData(activity.receivedItems);
            activity.headerView.setText(activity.receivedTitle);
            activity.headerView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public Class<RedPacketsMeta> parserResultBean() {
        return RedPacketsMeta.class;
    }
}
