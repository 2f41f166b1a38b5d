/*
 * Shows the tag filters of one clip as titled groups, each group a grid of child tags. start()
 * packs the clip id, the clip name and, when given, a JSON-serialized ClipArgs into the intent.
 * onCreateContent reads them, builds a TagGroupAdapter on the list view and runs TagLoadTask,
 * whose TagLoadCallback hands the loaded groups to showTags. TagGroupBinder fills each group row
 * with a TagGridAdapter. Each tag cell gets a TagClickListener that re-parses the ClipArgs from
 * this activity's intent to open the clip filtered by that tag.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

import java.util.List;

public class ClipTagFilterSelectorActivity extends ZhiyueSlideActivity {
    List<ClipTagFilterMeta> tags = null;
    /**
     * Read by TagLoadTask to pick which clip's tags to fetch; init() sets it from the CLIP_ID
     * extra.
     */
    String clipId = "";
    private String clipName = "";
    ItemAdapterBase<ClipTagFilterMeta> tagAdapter;

    public static void start(Context context, String clipId, String clipName, ClipArgs mainMeta) {
        Intent intent = new Intent(context, ClipTagFilterSelectorActivity.class);
        intent.putExtra("CLIP_NAME", clipName);
        intent.putExtra("CLIP_ID", clipId);
        // MAIN_META is only written when a ClipArgs is given, and it is the only way tag clicks
        // and the header action get their ClipArgs.
        if (mainMeta != null) {
            String mainMetaStr = "";
            try {
                mainMetaStr = JsonUtils.JsonWriter.toJson(mainMeta);
            } catch (JsonSerializeException ex) {
                ex.printStackTrace();
            }
            intent.putExtra("MAIN_META", mainMetaStr);
        }
        context.startActivity(intent);
    }

    /**
     * Rebuilds the ClipArgs written by start(). Any exception while parsing is swallowed and
     * leaves the result null, and callers then do nothing.
     */
    public static ClipArgs parseMeta(Intent intent) {
        String mainMetaStr = intent.getStringExtra("MAIN_META");
        ClipArgs mainMeta = null;
        try {
            mainMeta = JsonUtils.JsonReader.parseObject(mainMetaStr, ClipArgs.class);
        } catch (Exception ex) {
        }
        return mainMeta;
    }

    @Override
    protected void onCreateContent(Bundle icicle) {
        super.onCreateContent(icicle);
        // The layout must be set before init() looks up views. init() must run before loadTags(),
        // because the load task reads clipId and its callback fills tagAdapter.
        setContentView(R.layout.layout_tag_filter_all);
        initSlidingMenu();
        init();
        loadTags();
    }

    /**
     * Holder for one group row. Because it is an inner class, TagGroupAdapter creates it through
     * the activity instance.
     */
    class GroupViewHolder extends ItemAdapterBase.ItemViewHolder {
        public View itemView;
        public TextView titleView;
        public GridView gridView;
    }

    /**
     * Grid adapter for the child tags of one group; TagGroupBinder keeps one per grid view and
     * swaps its list on each bind.
     */
    class TagGridAdapter extends BaseAdapter {
        private List<ClipTagFilterMeta> list;
        Context context;

        public TagGridAdapter(Context context) {
            this.context = context;
        }

        public void setList(List<ClipTagFilterMeta> list) {
            this.list = list;

        }

        /**
         * Lets TagClickListener reach the activity's intent to re-read the ClipArgs.
         */
        ClipTagFilterSelectorActivity getOwnerActivity() {
            return ClipTagFilterSelectorActivity.this;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so getItem and getView are not reached before setList
            // has given a list.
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
            final ClipTagFilterMeta meta = list.get(position);
            TagViewHolder holder = null;
            // A recycled cell keeps its TagViewHolder in the view tag, so findViewById runs only
            // when a cell is first inflated.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.clip_tag_filter_grid_item, null);
                holder = new TagViewHolder();
                holder.hotIcon = (ImageView) convertView.findViewById(R.id.iv_ctfgi_hot);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_ctfgi_title);
                holder.topBorder = convertView.findViewById(R.id.v_top_border);
                convertView.setTag(holder);
            } else {
                holder = (TagViewHolder) convertView.getTag();
            }
            holder.titleView.setText(meta.getName());
            // Only the first four cells show a top border: position 3 keeps it, and positions 4
            // and up hide it. Both branches set visibility because a recycled cell may carry the
            // other state.
            if (position >= 4) {
                holder.topBorder.setVisibility(View.GONE);
            } else {
                holder.topBorder.setVisibility(View.VISIBLE);
            }
            // The hot icon is set both ways for the same recycling reason.
            if (meta.isHot()) {
                holder.hotIcon.setVisibility(View.VISIBLE);
            } else {
                holder.hotIcon.setVisibility(View.GONE);
            }
            // A fresh listener is set on every bind, so a recycled cell opens the tag it now shows
            // and not the one it showed before.
            convertView.setOnClickListener(new TagClickListener(this, meta));
            return convertView;
        }

        class TagViewHolder {
            View topBorder;
            TextView titleView;
            ImageView hotIcon;
        }

    }

    /**
     * Header action that opens an auto-saved draft editor for the clip in the ClipArgs, seeded
     * with a new TougaoDraft stamped with the current time. It returns at once without a parsable
     * ClipArgs, and a serialization failure is ignored.
     */
    public void btnActionHeaderRight0(View view) {
        ClipArgs mainMeta = parseMeta(getIntent());
        if (mainMeta == null) {
            return;
        }
        try {
            DraftIntents.startTougaoAutoSave(getActivity(), new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001",
                            null), mainMeta.getClipId(),
                    "");
        } catch (JsonSerializeException e) {
        }
    }

    private void init() {
        clipId = getIntent().getStringExtra("CLIP_ID");
        clipName = getIntent().getStringExtra("CLIP_NAME");
        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(clipName);
        // The header spinner starts hidden; TagLoadCallback shows it while tags load and hides it
        // again when the load ends.
        findViewById(R.id.header_progress).setVisibility(View.GONE);
        // No header or footer views are passed. Each row is created by
        // TagGroupAdapter.createHolder and filled by TagGroupBinder.
        tagAdapter = new TagGroupAdapter(this, getActivity(), R.layout.tag_filter_group_item, null, null,
                (ListView) findViewById(R.id.dt), new TagGroupBinder(this));
    }

    private void loadTags() {
        new TagLoadTask(this).setCallback(new TagLoadCallback(this)).execute();
    }

    /**
     * Called by TagLoadCallback with a non-null group list, which replaces whatever the adapter
     * held.
     */
    final void showTags(List<ClipTagFilterMeta> data) {
        tagAdapter.setData(data);
    }
}
