/*
 * Lets the user pick one help tag in one of two modes: warm user, which creates or updates the
 * user's expertise, and select user, which tags a question. The caller starts it for a result
 * through startWarmUser or startSelectUser, which set the WARM_USER and SELECT_USER extras.
 * onCreateImpl inflates the layout, init reads the extras and sets the mode texts, the submit
 * button starts disabled, and loadTags fetches the tags, which HelpUserTagsCallback can hand to
 * setTags. submitTag sends the chosen sortId, tagId and tagName either to the model or to the
 * previous HelpTougaoActivity on the stack.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * 求助标签选择页面
 */
public class HelpTagSelectorActivity extends ZhiyueSlideActivity {

    /**
     * Chooses the question-tag titles and prompts over the expertise ones.
     */
    private boolean isSelectUser;
    TextView titleRight;
    ItemAdapterBase<ClipTagFilterMeta> tagList;
    View footerView;
    ProgressBar progressBar;
    private String clipId = "";
    private boolean isWarmUser = false;
    /**
     * The current selection that submitTag sends. An empty tagId counts as nothing chosen.
     */
    String sortId = "";
    String tagId = "";
    String tagName = "";

    /**
     * Warm-user mode: WARM_USER is true and SELECT_USER is false. startSelectUser sets the
     * opposite pair.
     */
    public static void startWarmUser(Activity activity, int reqId) {
        Intent intent = buildIntent(activity, true, false);
        activity.startActivityForResult(intent, reqId);
    }

    public static void startSelectUser(Activity activity, int reqId) {
        Intent intent = buildIntent(activity, false, true);
        activity.startActivityForResult(intent, reqId);
    }

    /**
     * init reads both flags back with a default of false.
     */
    private static Intent buildIntent(Activity activity, boolean isWarmUser, boolean isSelectUser) {
        Intent intent = new Intent(activity, HelpTagSelectorActivity.class);
        intent.putExtra("WARM_USER", isWarmUser);
        intent.putExtra("SELECT_USER", isSelectUser);
        return intent;
    }

    /**
     * Reads the "TAG_ID" extra from a result intent, which is null when it is absent.
     */
    public static String getTagId(Intent intent) {
        return intent.getStringExtra("TAG_ID");
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.layout_help_user_tag_selector);
        initSlidingMenu();
        init();
        loadTags();
    }


    final void submitTag() {
        // With a blank tagId nothing is submitted. Select-user mode asks for a tag, and the other
        // mode asks for an expertise.
        if (StringUtils.isBlank(tagId)) {
            if (isSelectUser) {
                notice("请选择一个标签");
            } else {
                notice("请选择一个专长");
            }
            return;
        }

        if (isWarmUser) {
            WarmUserSubmitCallback callback = new WarmUserSubmitCallback(this);
            // The user's current warm-user flag decides between update and create. Both calls
            // receive the same arguments and the same callback.
            if (ZhiyueApplication.getInstance().getModel().getUser().getBooleanIsWarmUser()) {
                ZhiyueApplication.getInstance().getModel().helpUserUpdate(HelpTagSelectorActivity.this, sortId, tagId, "",
                        tagName, callback);
            } else {
                ZhiyueApplication.getInstance().getModel().helpUserCreate(HelpTagSelectorActivity.this, sortId, tagId, "",
                        tagName, callback);
            }
        } else {
            // In any other mode, the tag goes to the activity just below this one, but only if
            // that activity is a HelpTougaoActivity. The button is then made unclickable so that a
            // second tap sends nothing.
            Activity activity = ActivityStack.getInstance().peekPrevious();
            if (activity instanceof HelpTougaoActivity) {
                ((HelpTougaoActivity) activity).publish(tagId);
            }
            titleRight.setClickable(false);
        }
    }

    private void init() {
        isSelectUser = getIntent().getBooleanExtra("SELECT_USER", false);
        clipId = getIntent().getStringExtra("CLIP_ID");
        isWarmUser = getIntent().getBooleanExtra("WARM_USER", false);
        TextView titleView = (TextView) findViewById(R.id.tv_amw_title);
        TextView userTagsSubTitle = (TextView) findViewById(R.id.tv_lhuts);
        if (isSelectUser) {
            titleView.setText("问题标签");
            userTagsSubTitle.setText("请给问题选择一个标签吧");
        } else {
            titleView.setText(R.string.select_tag_title);
            userTagsSubTitle.setText(R.string.select_tag_help);
        }
        progressBar = (ProgressBar) findViewById(R.id.header_progress);
        titleRight = (TextView) findViewById(R.id.tv_hnw_title_right);
        titleRight.setText("提交");
        // Submit stays disabled until setSubmitEnabled(true) is called.
        setSubmitEnabled(false);
        titleRight.setOnClickListener(new SubmitClickListener(this));

        findViewById(R.id.iv_amw_back).setOnClickListener(new BackClickListener(this));
        tagList = new TagListAdapter(HelpTagSelectorActivity.this, getActivity(),
                R.layout.help_user_tag_select_item, null, null, (ListView) findViewById(R.id.lv_lhuts_tag), new TagItemBinder(this));
    }

    /**
     * The text colour shows the state, while the clickable flag is what actually gates taps.
     */
    final void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            titleRight.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
        } else {
            titleRight.setTextColor(getResources().getColor(R.color.iOS7_b));
        }
        titleRight.setClickable(enabled);
    }

    private void loadTags() {
        ZhiyueApplication.getInstance().getModel().helpUserTags(HelpTagSelectorActivity.this, new HelpUserTagsCallback(this));
    }

    /**
     * Replaces the adapter's whole tag list with the loaded tags.
     */
    final void setTags(List<ClipTagFilterMeta> tags) {
        tagList.setData(tags);
    }

    @Override
    public void initImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        }
    }

    /**
     * Holds the views of one list row that contains a grid of tags under a title.
     */
    class TagGridHolder extends ItemAdapterBase.ItemViewHolder {
        public View rootView;
        public GridView gridView;
        public TextView titleView;

    }

    /**
     * Grid adapter for the child tags of the parent whose id setData records.
     */
    class TagGridAdapter extends BaseAdapter {
        private Context context;
        private List<ClipTagFilterMeta> list;

        String parentId;

        public TagGridAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<ClipTagFilterMeta> data, String parentId) {
            this.list = data;
            this.parentId = parentId;
        }

        @Override
        public int getCount() {
            // A list not yet set counts as empty, which gives a count of zero.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView and the GridItemHolder stored in its tag. A fresh click listener
            // is attached on every bind, so a recycled cell refers to its current tag.
            final ClipTagFilterMeta tagU = list.get(position);

            GridItemHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.help_tag_select_grid_item, null);
                holder = new GridItemHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_htsgi_title);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }

            holder.titleView.setText(tagU.getName());
            convertView.setOnClickListener(new GridTagClickListener(this, holder, tagU));

            return convertView;
        }

        class GridItemHolder {
            TextView titleView;
        }

    }
}
