/*
 * Renders a list of service categories where each row shows the category's icon and title and then
 * its child categories in rows of four tappable cells. It also opens feed screens for a category,
 * an extended category or the liked feed. getView reuses a row only when it carries an SP_CAT
 * CatItemHolder; otherwise createRowView inflates a new one. CatItemHolder.bind then fills the
 * header, filters the child list in place and lays the children out. Every feed launch fills a
 * ClipArgs and starts the main frame with the list style taken from ZhiyueApplication.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta.SubType;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItemExt;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout.HomeLayoutType;

import java.util.Iterator;
import java.util.List;

public class CatItemAdapter extends BaseAdapter {

    /**
     * Starts at -1 and only this field's getter reads it here; it is package-visible, so other
     * code in this package can change it.
     */
    int selectedPosition = -1;
    private Activity activity;

    private LayoutInflater inflater;

    private List<SpCatList> catList;

    private boolean hasMore;

    /**
     * Tags each row holder with its kind so that getView can tell whether a recycled view can be
     * rebound as a category row.
     */
    private enum SpCatRowType {

        MY_LIKED, SP_CAT
    }

    public CatItemAdapter(List<SpCatList> catList, boolean hasMore, LayoutInflater inflater, Activity activity) {
        super();
        this.catList = catList;
        this.hasMore = hasMore;
        this.inflater = inflater;
        this.activity = activity;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return catList.size();
    }

    @Override
    public Object getItem(int position) {
        return catList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The tag check below also covers recycled views that carry no holder, or a holder of
        // another kind. In those cases a fresh row is inflated, so the cast on the next lines
        // always finds a CatItemHolder.
        SpCatList item = (SpCatList) getItem(position);
        View row;
        if (convertView == null || convertView.getTag() == null
                || ((CatItemHolder) convertView.getTag()).type != SpCatRowType.SP_CAT) {
            row = createRowView();
        } else {
            row = convertView;
        }
        CatItemHolder holder = (CatItemHolder) row.getTag();

        holder.bind(position, item);

        return row;
    }

    /**
     * Inflates with a null parent and attaches the holder as the tag. This is the only place in
     * the adapter that creates holders, and each one it makes is SP_CAT.
     */
    private View createRowView() {
        View view = inflater.inflate(R.layout.spcat_list_item, null);
        CatItemHolder holder = new CatItemHolder(SpCatRowType.SP_CAT, view);
        view.setTag(holder);
        return view;
    }

    /**
     * Ties one inflated row to its kind and binds one SpCatList into it on each getView call.
     */
    class CatItemHolder {
        SpCatRowType type;
        View view;
        final CatItemAdapter adapter = CatItemAdapter.this;

        public CatItemHolder(SpCatRowType type, View view) {
            this.type = type;
            this.view = view;
        }

        /**
         * A MY_LIKED row only gets a RetryClickListener. A category row is filled from item, and a
         * null item leaves the recycled row's old content untouched.
         */
        public void bind(final int position, final SpCatList item) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            if (type == SpCatRowType.MY_LIKED) {
                view.setOnClickListener(new RetryClickListener(this));
            } else {
                if (item != null) {
                    final boolean ext;
                    SpCatItem sp = item.getCatItem();
                    // When the item wraps an SpCatItemExt, the header comes from the ext type.
                    // Type 1 shows the shop string with the store drawable, and any other type
                    // blanks the title and hides the image. Both outcomes override the icon
                    // handling just above. ext is then passed down so that only ext children are
                    // kept.
                    if (sp != null && sp instanceof SpCatItemExt) {
                        SpCatItemExt ext2 = (SpCatItemExt) sp;
                        ext = true;

                        if (StringUtils.isNotBlank(item.getIcon())) {
                            view.findViewById(R.id.img_sp_cat_item).setVisibility(View.VISIBLE);
                            imageLoader.displayUrlWide2(item.getIcon(),
                                    (ImageView) view.findViewById(R.id.img_sp_cat_item),
                                    null);
                        } else {
                            view.findViewById(R.id.img_sp_cat_item).setVisibility(View.GONE);
                        }
                        if (ext2.getType() == 1) {
                            ((TextView) view.findViewById(R.id.text_spcat_title)).setText(R.string.shop);
                            view.findViewById(R.id.img_sp_cat_item).setVisibility(View.VISIBLE);
                            ((ImageView) view.findViewById(R.id.img_sp_cat_item))
                                    .setImageResource(R.drawable.ico_store);
                        } else {
                            ((TextView) view.findViewById(R.id.text_spcat_title)).setText("");
                            view.findViewById(R.id.img_sp_cat_item).setVisibility(View.GONE);
                        }
                    } else {
                        ext = false;
                        ((TextView) view.findViewById(R.id.text_spcat_title)).setText(item.getName());

                        if (StringUtils.isNotBlank(item.getIcon())) {
                            view.findViewById(R.id.img_sp_cat_item).setVisibility(View.VISIBLE);
                            imageLoader.displayUrlWide2(item.getIcon(),
                                    (ImageView) view.findViewById(R.id.img_sp_cat_item),
                                    null);
                        } else {
                            view.findViewById(R.id.img_sp_cat_item).setVisibility(View.GONE);
                        }
                    }

                    ((ViewGroup) view.findViewById(R.id.lay_spcat_sons)).removeAllViews();
                    addSons(position,
                            (ViewGroup) view.findViewById(R.id.lay_spcat_sons),
                            item.getSons(),
                            ext);
                }
            }
        }

        /**
         * Removes entries from the caller's list in place. Entries with a null cat item are always
         * dropped. When ext is true, only SpCatItemExt entries are kept; when it is false, only
         * plain entries are kept. The item's own sons list therefore shrinks on the first bind.
         */
        private void removeFiltered(List<SpCatList> list, boolean ext) {
            Iterator<SpCatList> it = list.iterator();
            while (it.hasNext()) {
                SpCatList item = it.next();
                SpCatItem sub = item.getCatItem();
                if (sub == null) {
                    it.remove();
                } else if (sub instanceof SpCatItemExt) {
                    if (!ext) {
                        it.remove();
                    }
                } else {
                    if (ext) {
                        it.remove();
                    }
                }
            }
        }

        /**
         * Lays the filtered children out four per row, inflating a new row at each index divisible
         * by four. For example, six children fill left, middle, right and four in the first row,
         * then left and middle in a second row.
         */
        private void addSons(final int position, ViewGroup laySpcatSons, final List<SpCatList> sons, final boolean ext) {
            removeFiltered(sons, ext);
            View lineItem = null;
            for (int index = 0; index < sons.size(); index++) {
                SpCatList item = sons.get(index);
                SpCatItem sub = item.getCatItem();
                TextView text;
                View layText;

                if (index % 4 == 0) {
                    lineItem = inflater.inflate(R.layout.spcat_list_linear_layout_item,
                            null);
                    laySpcatSons.addView(lineItem);

                    text = (TextView) lineItem.findViewById(R.id.text_left);
                    layText = lineItem.findViewById(R.id.lay_left);
                } else if (index % 4 == 1) {
                    text = (TextView) lineItem.findViewById(R.id.text_middle);
                    layText = lineItem.findViewById(R.id.lay_middle);
                } else if (index % 4 == 2) {
                    text = (TextView) lineItem.findViewById(R.id.text_right);
                    layText = lineItem.findViewById(R.id.lay_right);
                } else {
                    text = (TextView) lineItem.findViewById(R.id.text_four);
                    layText = lineItem.findViewById(R.id.lay_four);
                    // The divider under a row is only set when the fourth cell is filled. It shows
                    // only if that cell holds the last child: with 8 children, index 7 shows it
                    // and index 3 hides it. A partly filled last row keeps its layout default.
                    if (index == sons.size() - 1) {
                        lineItem.findViewById(R.id.line_in_below).setVisibility(View.VISIBLE);
                    } else {
                        lineItem.findViewById(R.id.line_in_below).setVisibility(View.GONE);
                    }
                }
                layText.setVisibility(View.VISIBLE);

                // Both branches set the text the same way and differ only in the listener. Ext
                // children get a CatItemExtClickListener, the others a CatItemClickListener, and
                // each listener receives this holder, the parent row position and the child item.
                if (sub != null && sub instanceof SpCatItemExt) {
                    text.setVisibility(View.VISIBLE);
                    text.setText(item.getName());
                    text.setOnClickListener(new CatItemExtClickListener(this, position, sub));
                } else {
                    text.setVisibility(View.VISIBLE);
                    text.setText(item.getName());
                    text.setOnClickListener(new CatItemClickListener(this, position, sub));
                }
            }

        }

    }

    /**
     * Type 1 maps to the ORDER sub type, matching the shop header that bind shows for type 1.
     * Every other type uses NO_SUB.
     */
    final void openExtFeed(SpCatItemExt ext) {
        ClipArgs args = new ClipArgs();
        args.setTitle(ext.getName());
        args.setFeedType(HomeLayoutType.CLIP_FEED);
        args.setShowType(((ZhiyueApplication) activity.getApplication()).getListStyle());
        args.setClipId(ext.getId());
        if (ext.getType() == 1) {
            args.setSub(SubType.ORDER.ordinal());
        } else {
            args.setSub(SubType.NO_SUB.ordinal());
        }
        args.setHasCache(false);
        args.setNeedLogin(false);
        args.setLbs(ext.isLbs());
        MainFrameLauncher.startMainFrameNoSplash(activity, args);
    }

    /**
     * Plain categories always open with the SP sub type, with no cache and no login requirement.
     */
    final void openCatFeed(SpCatItem clip) {
        ClipArgs args = new ClipArgs();
        args.setTitle(clip.getName());
        args.setFeedType(HomeLayoutType.CLIP_FEED);
        args.setShowType(((ZhiyueApplication) activity.getApplication()).getListStyle());
        args.setClipId(clip.getId());
        args.setSub(SubType.SP.ordinal());
        args.setHasCache(false);
        args.setNeedLogin(false);
        args.setLbs(clip.isLbs());
        MainFrameLauncher.startMainFrameNoSplash(activity, args);
    }

    /**
     * Unlike the category feeds, this one has no clip id, uses the liked-feed layout type and
     * requires login.
     */
    final void openLikedFeed() {
        ClipArgs args = new ClipArgs();
        args.setTitle(activity.getString(R.string.spcat_liked_title));
        args.setFeedType(HomeLayoutType.MYLIKE_FEED);
        args.setShowType(((ZhiyueApplication) activity.getApplication()).getListStyle());
        args.setClipId(null);
        args.setSub(SubType.SP.ordinal());
        args.setHasCache(false);
        args.setNeedLogin(true);
        args.setLbs(false);
        MainFrameLauncher.startMainFrameNoSplash(activity, args);
    }

}
