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
 * Handles one page of sent red packets: the first page sets the summary header, later pages are
 * appended. The server's cursor is kept for the next request.
 */
class RedPacketOlderCallback extends e<RedPacketsMeta> {

    final MyRedPacketActivity activity;

    RedPacketOlderCallback(MyRedPacketActivity activity) {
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
        boolean firstPage = TextUtils.equals(activity.sentCursor, "0");
        if (firstPage) {
            String count = meta.getRedPacketACnt() == null ? "0" : meta.getRedPacketACnt();
            String amount = meta.getRedPacketAmount() == null ? "0" : meta.getRedPacketAmount();
            String text = "累计发出" + count + "个红包，共" + amount + "元";
            activity.sentTitle = new SpannableStringBuilder(text);
            int color = activity.getResources().getColor(R.color.iOS7_f0);
            int start = 4;
            activity.sentTitle.setSpan(new ForegroundColorSpan(color), start, start + count.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = start + count.length() + 5;
            activity.sentTitle.setSpan(new ForegroundColorSpan(color), start, start + amount.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (meta.getRedPacketDetail() != null) {
            activity.sentItems.addAll(meta.getRedPacketDetail());
        }
        activity.sentCursor = meta.getNext() == null ? "-1" : meta.getNext();
        if (activity.currentTab != 1) {
            return;
        }
        if (activity.sentItems.isEmpty()) {
            activity.headerView.setVisibility(View.GONE);
            activity.refreshLayout.setVisibility(View.GONE);
            activity.emptyView.setText("你还没有发过红包");
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.refreshLayout.setVisibility(View.VISIBLE);
            activity.adapter.setData(activity.sentItems);
            activity.headerView.setText(activity.sentTitle);
            activity.headerView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public Class<RedPacketsMeta> parserResultBean() {
        return RedPacketsMeta.class;
    }
}
