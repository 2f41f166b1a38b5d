/*
 * Lists the users of one coupon in a paged list whose header shows picked and used counts and a
 * notification toggle. onCreate reads the coupon item id and restores the paging offset. It then
 * builds a LoadMoreAdapter around the list with a hidden header and starts loading the toggle
 * state through CouponRequest. LoadMembersTask fetches a page for the current offset off the main
 * thread, replaces or appends the rows, advances the offset and reveals the header. The offset
 * field is the state shared between the fetch step and the display step.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

import org.apache.http.HttpException;

public class CouponCustomerListActivity extends FrameActivityBase {

    String itemId;
    String offset;
    LoadMoreAdapter<CouponItemMeta> memberAdapter;
    View headerView;

    public static void launch(Activity from, String couponItemId) {
        Intent intent = new Intent(from, CouponCustomerListActivity.class);
        intent.putExtra("ITEMID", couponItemId);
        from.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A blank offset stands for the first page, so nothing is saved and a restart loads from
        // the beginning.
        if (StringUtils.isNotBlank(offset))
            outState.putString("OFFSET", offset);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_list);

        super.initFrame(true);

        findViewById(R.id.header_progress).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.text_header_title)).setText(R.string.coupon_member_list);

        Intent intent = getIntent();
        itemId = intent.getStringExtra("ITEMID");
        TrackingImageLoader mBitmapCache = ((ZhiyueApplication) getApplication()).getImageDisplay();
        headerView = getLayoutInflater().inflate(R.layout.coupon_user_info_item, null);
        // Stays invisible until a page has loaded, so the counts are never shown before data
        // arrives.
        headerView.setVisibility(View.INVISIBLE);

        if (null != savedInstanceState)
            offset = savedInstanceState.getString("OFFSET");

        memberAdapter = new LoadMoreAdapter<>(getActivity(), R.layout.member_item, (LoadMoreListView) findViewById(R.id.list), headerView, new CouponMemberListAdapter(this, mBitmapCache),
                new CouponListRefreshListener(this));
        // No further pages are offered until a loaded page reports more.
        memberAdapter.setHasMore(false);

        loadNotifyStatus(itemId);
    }

    private void loadNotifyStatus(String couponItemId) {
        CheckBox checkBox = (CheckBox) headerView.findViewById(R.id.checkBox_coupon_notify);
        ProgressBar progressBar = (ProgressBar) headerView.findViewById(R.id.check_progress);
        CouponRequest couponRequest = new CouponRequest(((ZhiyueApplication) getApplicationContext()).getModel());
        couponRequest.request(couponItemId, new NotifyToggleLoadCallback(this, checkBox, progressBar, couponItemId));
    }

    class LoadMembersTask extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object[] params) throws HttpException, ApiException {
            // Returns null when the model call throws, because fetchMembers swallows the
            // exception.
            return fetchMembers((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showMembers((CouponItemMetas) result);
        }

        protected CouponItemMetas fetchMembers(Void... params) {
            ZhiyueApplication myApp = (ZhiyueApplication) getApplication();
            CouponItemMetas meta = null;
            try {
                // Uses the offset left by the previous page, or the one restored from saved state.
                meta = myApp.getModel().getCouponUsers(itemId, offset, null);
            } catch (Exception e) {
            }
            return meta;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        protected void showMembers(CouponItemMetas metas) {
            // The progress indicator and refresh state are cleared before the null check, so a
            // failed load also stops them.
            super.onPostExecute(metas);

            findViewById(R.id.header_progress).setVisibility(View.GONE);
            memberAdapter.stopRefresh();

            if (metas == null) {
                showNotice(R.string.get_fail);
            } else {
                // A non-blank offset means a later page was fetched, so its rows are appended; a
                // blank offset replaces the list. This check must run before the offset is
                // advanced below.
                if (StringUtils.isNotBlank(offset))
                    memberAdapter.appendData(metas.getItems());
                else
                    memberAdapter.setData(metas.getItems());

                offset = metas.getNext();
                if (metas.hasMore()) {
                    memberAdapter.setHasMore(true);
                } else {
                    memberAdapter.setHasMore(false);
                }
                // Counts come from the first item only, and an empty page shows 0 for both; e.g. a
                // first item with 12 picked and 5 used fills the take-count template with "12" and
                // shows "5" as the use count.
                int pickedCount = 0;
                int useCount = 0;
                if (metas.size() > 0) {
                    pickedCount = metas.get(0).getPicked();
                    useCount = metas.get(0).getUsed();
                }

                TextView pickCount = (TextView) headerView.findViewById(R.id.text_take_count);
                pickCount.setText(String.format(getString(R.string.coupon_take_count), pickedCount + ""));
                TextView userCount = (TextView) headerView.findViewById(R.id.text_use_count);
                userCount.setText(useCount + "");
                headerView.setVisibility(View.VISIBLE);

            }

        }

    }

}
