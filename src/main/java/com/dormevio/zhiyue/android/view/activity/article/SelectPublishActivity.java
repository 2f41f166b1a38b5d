/*
 * Lets the user pick a column to publish into. The clip list is requested from the model with
 * ClipMetaCallback, and both adapters read the shared mList: the first six entries go to a
 * three-column icon grid and the rest to a four-column text grid. onClipSelected sends a clip to
 * the subject, help, second-hand or general draft screen, each started for result under its own
 * request code. A RESULT_OK from any of them closes this screen.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResultData;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class SelectPublishActivity extends ZhiyueSlideActivity {
    private RecyclerView clipsRecyclerView;
    ClipsAdapter clipsAdapter;
    private RecyclerView moreClipsRecyclerView;
    MoreClipsAdapter moreClipsAdapter;
    List<ClipMetaResultData> mList;

    /**
     * The four distinct request codes let onActivityResult tell the publishing flows apart.
     */
    private int requestSubjectPost = 300;
    private int requestTougao = 301;
    private int requestTougaoFallback = 302;
    private int requestSecondHandTougao = 303;

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectPublishActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_select_publish);
        super.setSlidingMenuEnabled(false);

        ((TextView) findViewById(R.id.tv_amw_title)).setText("选择发布栏目");
        // The back icon closes the screen through FinishClickListener.
        findViewById(R.id.iv_amw_back).setOnClickListener(new FinishClickListener(this));
        clipsRecyclerView = (RecyclerView) findViewById(R.id.rv_asp);
        clipsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        clipsAdapter = new ClipsAdapter(clipsRecyclerView, R.layout.item_rv_iv_tv);
        clipsAdapter.a(new SelectPublishItemClickListener(this));
        clipsRecyclerView.setAdapter(clipsAdapter);

        moreClipsRecyclerView = (RecyclerView) findViewById(R.id.rv_asp_more);
        moreClipsAdapter = new MoreClipsAdapter(moreClipsRecyclerView, R.layout.item_rv_textview_16dp);
        moreClipsAdapter.a(new SelectPublishOffsetClickListener(this));
        moreClipsRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        moreClipsRecyclerView.addItemDecoration(new cn.bingoogolapple.a.a.a.b_2(this));
        moreClipsRecyclerView.setAdapter(moreClipsAdapter);

        // The result goes to ClipMetaCallback; while mList is null or empty, both adapters report
        // zero items.
        ZhiyueApplication.getInstance().getModel().articleClip(this, new ClipMetaCallback(this));
    }

    /**
     * 选中某个栏目--跳转到发布组件..
     * 
     */
    final void onClipSelected(ClipMetaResultData result) {
        // A null result is ignored. Type 37 opens SubjectPostActivity and type 38 opens the help
        // draft. Any other type checks the template: card type 9 starts the second-hand draft and
        // anything else starts the auto-save draft. Every flow passes the same referer and the
        // clip's id.
        if (result != null) {
            String referer = "20004";
            switch (result.getType()) {
                case 37:// 跳转到专题发布
                    SubjectPostActivity.startFull(this, null, null, result.getClipId(), true, requestSubjectPost, false, null, false,
                            referer);
                    break;
                case 38:
                    try {
                        // A new draft is built each time with the current time. An exception from
                        // building or starting it is caught, so this screen stays open.
                        DraftIntents.startHelpTougaoForResult(getActivity(),
                                new TougaoDraft(System.currentTimeMillis(), "", 0, "", referer, null), result.getClipId(), requestTougao);
                    } catch (Exception e) {
                    }
                    break;
                default: // 其他，判断是否二手
                    if (CardLink.getType(result.getTemplate(), 0) == 9) {
                        try {
                            DraftIntents.startSecondHandForResult(getActivity(),
                                    new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, result.getClipId(), -1, referer),
                                    requestSecondHandTougao);
                        } catch (JsonSerializeException e) {
                            // Only JsonSerializeException is caught here, and it is logged.
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            DraftIntents.startTougaoAutoSaveForResult(getActivity(),
                                    new TougaoDraft(System.currentTimeMillis(), "", 0, "", referer, null), result.getClipId(), "", requestTougaoFallback);
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from any of the four flows closes this screen. Any other result, such as a
        // cancel, leaves it open for another pick.
        if (requestCode == requestSubjectPost) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == requestTougao) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == requestTougaoFallback) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == requestSecondHandTougao) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Top grid adapter that reads name and icon from mList at the same position, rather than from
     * the passed model.
     */
    class ClipsAdapter extends cn.bingoogolapple.a.a.m<ClipMetaResultData> {

        public ClipsAdapter(RecyclerView recyclerView, int layoutResId) {
            super(recyclerView, layoutResId);
        }

        @Override
        protected cn.bingoogolapple.a.a.n d(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected void a(cn.bingoogolapple.a.a.p holder, int position, ClipMetaResultData model) {
            ClipMetaResultData data = mList.get(position);
            holder.bp(R.id.nav_grid_clip_name).setText(data.getName());
            ImageLoader.getInstance().displayUrl(data.getIcon(), holder.bo(R.id.nav_grid_item_img));

        }

        @Override
        public int getItemCount() {
            // Caps the top grid at six: null or empty gives 0, 4 clips give 4, and 10 clips give
            // 6.
            return mList == null || mList.size() == 0 ? 0 : mList.size() > 6 ? 6 : mList.size();
        }
    }

    /**
     * Adapter for the entries past the first six, shown as names only.
     */
    class MoreClipsAdapter extends cn.bingoogolapple.a.a.m<ClipMetaResultData> {

        public MoreClipsAdapter(RecyclerView recyclerView, int layoutResId) {
            super(recyclerView, layoutResId);
        }

        @Override
        protected cn.bingoogolapple.a.a.n d(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected void a(cn.bingoogolapple.a.a.p holder, int position, ClipMetaResultData model) {
            // Offset by six because the first six entries sit in the top grid, so position 0 here
            // is mList index 6.
            ClipMetaResultData data = mList.get(position + 6);
            holder.bp(R.id.tv_irt).setText(data.getName());
        }

        @Override
        public int getItemCount() {
            // Gives the size minus six, so 10 clips give 4, and six or fewer give 0.
            return mList != null && mList.size() > 6 ? (mList.size() - 6) : 0;
        }
    }

    @Override
    public void initStatusBar() {
        // The white status bar with dark icons is applied only where dark status bar fonts are
        // supported; elsewhere the default bar stays.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(0)
                    .init();
        }
    }

}
