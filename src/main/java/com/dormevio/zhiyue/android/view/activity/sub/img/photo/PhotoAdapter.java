/*
 * Grid adapter that shows an album's ImageDraftImpl items and lets the user pick images or a
 * single video. The selection is the caller's selectedImages list plus a map from path to 1-based
 * position, which refreshSelectionMap rebuilds from that list. A cell's selected state is read
 * from the visibility of its select view. getView rebinds a recycled cell only when its item path
 * changed, and loads .mp4 files through Glide and everything else through the image loader, whose
 * callbacks re-show the marker. toggleSelection checks the count, type and size rules, updates the
 * activity counter, rebuilds the map and then notifies both listeners.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.header.ImageSize;
import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoClickListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.holder.PhotoDraftTag;
import com.dormevio.zhiyue.android.view.activity.sub.img.holder.PhotoTagFactory;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@NBSInstrumented
class PhotoAdapter extends BaseAdapter {
    /**
     * 选择改变的回调
     */
    public interface SelectionListener {
        public void onSelectionChanged(boolean selected);
    }

    private final Activity activityFacade;

    private final TrackingImageLoader imageLoader;

    /**
     * Album items indexed by grid position; getCount treats null as an empty grid.
     */
    public List<ImageDraftImpl> items;
    /**
     * 选中的大图
     */
    public List<ImageDraftImpl> selectedImages;
    /**
     * Receives the clicked cell after every toggle, once the grid refresh has been requested.
     */
    private final PhotoClickListener albumView;
    private final ImageSize sizeProvider;
    /**
     * May be null; every call site checks it first.
     */
    SelectionListener selectionListener;
    /**
     * Maps a selected path to its 1-based position in selectedImages, so the third pick maps to 3.
     * showSelectedBadge only tests whether a path is present.
     */
    private final Map<String, Integer> map;
    /**
     * Applies to image picks only; videos have their own limit of one.
     */
    private final int maxCount;
    /**
     * Together with minWidth, 0 in both disables the size check; a 0 in just one of them turns off
     * the check for that dimension only.
     */
    private final int minHeight;
    private final int minWidth;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public PhotoAdapter(Activity activityFacade, TrackingImageLoader imageLoader,
                        List<ImageDraftImpl> imageItems, List<ImageDraftImpl> selectedImages,
                        ImageSize sizeProvider,
                        int maxCount, PhotoClickListener albumView,
                        SelectionListener selectionListener, int needMinHeight, int needMinWidth) {
        this.activityFacade = activityFacade;
        this.imageLoader = imageLoader;
        this.items = imageItems;
        this.selectedImages = selectedImages;
        this.sizeProvider = sizeProvider;
        this.maxCount = maxCount;
        this.minHeight = needMinHeight;
        this.minWidth = needMinWidth;
        this.albumView = albumView;
        this.selectionListener = selectionListener;
        // The initial capacity follows the selection size, and a null selection is allowed,
        // leaving the map empty.
        this.map = new HashMap<>(selectedImages == null ? 0 : selectedImages.size());
        refreshSelectionMap();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public ImageDraftImpl getItemAt(int position) {
        // Returns null when items is null; otherwise an index outside the list throws.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int offset, View view, ViewGroup vg) {
        // Only createItemView makes cells, and it tags each one with its holder, so the cast below
        // holds for recycled cells too.
        if (view == null) {
            view = createItemView();
        }

        PhotoDraftTag viewHolder = (PhotoDraftTag) view.getTag();

        // When the path matches the bound draft, the thumbnail is kept and only the overlay is
        // cleared and the marker re-evaluated. Otherwise the cell is rebound: its old bitmaps are
        // recycled and a new load starts.
        if (viewHolder.getDraft() != null && getItemAt(offset).getPath().equals(viewHolder.getDraft().getPath())) {
            clearItemState(view);
            showSelectedBadge(viewHolder);
        } else {
            viewHolder.setDraft(getItemAt(offset));
            // 用当前条目替换选中列表里路径相同的条目。
            for (int i = 0; selectedImages != null && i < selectedImages.size(); i++) {
                // Removing and then inserting at i keeps the list's size and order, so the loop
                // index stays valid. Afterwards the selection holds the very object that this cell
                // holds, which the remove in toggleSelection then looks up.
                if (StringUtils.equals(selectedImages.get(i).getPath(), viewHolder.getDraft().getPath())) {
                    selectedImages.remove(i);
                    selectedImages.add(i, viewHolder.getDraft());
                }
            }
            resetItemView(view);
            bindThumbnail(viewHolder);
        }
        ImageDraftImpl draftImpl = viewHolder.getDraft();
        // Images hide the duration row. Any other type shows its length, so 125000 ms appears as
        // 02:05.
        if (ImageDraftImpl.TYPE.IMAGE == draftImpl.getType()) {
            viewHolder.getDurationLayout().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) viewHolder.getDurationLayout().findViewById(R.id.pi_tv_duration))
                    .setText(formatDuration(draftImpl.getDuration()));
            viewHolder.getDurationLayout().setVisibility(View.VISIBLE);
        }
        return view;
    }

    //格式化视频时长，返回 时:分:秒 或 分:秒
    private static String formatDuration(long duration) {
        // Milliseconds are truncated to whole seconds. For example, 3725000 ms gives totalSec
        // 3725, hour 1, minute 2 and second 5, printed as 01:02:05, while 59999 ms prints as
        // 00:59.
        int totalSec = (int) (duration / 1000);
        int second = totalSec % 60;
        int minute = (totalSec / 60) % 60;
        int hour = totalSec / 3600;
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return hour > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second).toString()
                : String.format(Locale.US, "%02d:%02d", minute, second).toString();
    }

    /**
     * Recycles the cell's bitmaps before a new image is bound, then puts the overlay back to
     * unselected.
     */
    private void resetItemView(View view) {
        BitmapRecycler.recycleViews(view);
        clearItemState(view);
    }

    /**
     * Empties and hides the number and sets the marker and duration row INVISIBLE. Since
     * isSelectorHidden tests for INVISIBLE, the next tap on this cell is a select.
     */
    private void clearItemState(View view) {
        PhotoDraftTag viewHolder = (PhotoDraftTag) view.getTag();
        viewHolder.getNumber().setText("");
        viewHolder.getNumber().setVisibility(View.INVISIBLE);
        viewHolder.getSelectView().setVisibility(View.INVISIBLE);
        viewHolder.getDurationLayout().setVisibility(View.INVISIBLE);
    }

    private void bindThumbnail(PhotoDraftTag viewHolder) {
        // Picks the loader by source: a local .mp4 path goes to Glide as a file Uri, any other
        // local path goes to displayImageAtSize, and a remote draft goes through a sized URL built
        // by ImageUrlBuilder.
        if (viewHolder.getDraft().isLocal()) {
            if (!TextUtils.isEmpty(viewHolder.getDraft().getPath()) && viewHolder.getDraft().getPath().endsWith(".mp4")) {
                // The current-time signature gives each bind a new cache key, so Glide never
                // reuses a cached result here. With no load callback, the marker is set right
                // away.
                Glide.with(activityFacade).load(Uri.fromFile(new File(viewHolder.getDraft().getPath())))
                        .signature(new StringSignature(System.currentTimeMillis() + ""))
                        .into(viewHolder.getImage());
                showSelectedBadge(viewHolder);
            } else {
                imageLoader.displayImageAtSize(viewHolder.getDraft().getPath(), sizeProvider.getWidth(), sizeProvider.getHeight(), viewHolder.getImage(),
                        new PathThumbnailCallback(this, viewHolder));
            }
        } else {
            String url = ImageUrlBuilder.buildSizedUrl(viewHolder.getDraft().getPath(),
                    sizeProvider.getWidth(), sizeProvider.getHeight());
            imageLoader.displayImage(url,
                    viewHolder.getImage(),
                    new RemoteThumbnailCallback(this, viewHolder));
        }
    }

    final void showSelectedBadge(PhotoDraftTag viewHolder) {
        // Sets the marker VISIBLE only when the bound draft is one of the items and its path is in
        // the map. It never hides the marker, so callers clear the overlay first.
        if (viewHolder.getDraft() != null && items.contains(viewHolder.getDraft())) {
            Integer offset2 = map.get(viewHolder.getDraft().getPath());
            if (offset2 != null)
                viewHolder.getSelectView().setVisibility(View.VISIBLE);
        }
    }

    private View createItemView() {
        // The item view gets an explicit width and height from sizeProvider, because inflating
        // without a parent sets no layout params from the layout.
        View view = activityFacade.getLayoutInflater().inflate(R.layout.photo_item, null);
        PhotoDraftTag holder = PhotoTagFactory.createDraftTag(view);
        holder.getItemView().setLayoutParams(
                new RelativeLayout.LayoutParams(sizeProvider.getWidth(), sizeProvider.getHeight()));
        // One listener per cell, tied to this holder; recycling keeps it valid because the holder
        // is rebound in place.
        holder.getItemView().setOnClickListener(new PhotoItemClickListener(this, holder));
        view.setTag(holder);
        return view;
    }

    /**
     * 重置selection选中的list
     */
    public void refreshSelectionMap() {
        // Positions are 1-based: picks [a, b, c] give a→1, b→2 and c→3. A repeated path keeps the
        // later position.
        map.clear();
        int count = selectedImages == null ? 0 : selectedImages.size();
        for (int i = 0; i < count; i++) {
            ImageDraftImpl path = selectedImages.get(i);
            map.put(selectedImages.get(i).getPath(), i + 1);
        }
    }

    private boolean isSameTypeAsSelection(ImageDraftImpl path) {
        // True for a null draft or an empty selection; otherwise true only when every pick has the
        // draft's type, so a mixed pick is refused.
        if (path == null)
            return true;
        if (null == selectedImages || selectedImages.size() == 0) {
            return true;
        }
        for (int i = 0; i < selectedImages.size(); i++) {
            if (selectedImages.get(i).getType() != path.getType()) {
                return false;
            }
        }
        return true;
    }

    // 点击选择、取消选择。
    public void toggleSelection(View dimView) {
        // The marker state decides the action: a hidden marker means select, and anything else
        // means deselect. The select checks run in order (image cap, type mix, single video,
        // minimum size), and the first one that fails shows a toast and returns without changing
        // anything.
        PhotoDraftTag holder = (PhotoDraftTag) dimView.getTag();
        if (isSelectorHidden(holder.getSelectView())) {
            // With maxCount 9 and nine images picked, a tenth image is refused.
            if (holder.getDraft().getType() == ImageDraftImpl.TYPE.IMAGE && selectedImages.size() >= maxCount) {// 限制最多数量
                ToastUtils.show(activityFacade, "图片不能大于" + maxCount + "张");
                return;
            }
            if (!isSameTypeAsSelection(holder.getDraft())) {// 限制不能混合存在图片和视频
                ToastUtils.show(activityFacade, "不能同时选择照片和视频");
                return;
            }
            // At this point a non-empty selection can only hold videos, so any existing pick
            // blocks a second video.
            if (holder.getDraft().getType() == ImageDraftImpl.TYPE.VIDEO && selectedImages.size() > 0) {// 限制视频只能选一个
                ToastUtils.show(activityFacade, "只能选择1个视频");
                return;
            }
            // 限制图片尺寸，最小尺寸
            if (minHeight != 0 || minWidth != 0) {
                ImageDraftImpl imageDraft = holder.getDraft();
                if (imageDraft == null)
                    return;
                int height = imageDraft.getHeight();
                int width = imageDraft.getWidth();
                // Zero stored dimensions fall back to reading just the file's header bounds, which
                // decodes no pixels.
                if (height == 0 || width == 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeFile(imageDraft.getPath(), options);
                    height = options.outHeight;
                    width = options.outWidth;
                }
                // Both minimums must be met. With 300 and 300, a 400 wide by 200 high image is
                // refused because of its height.
                if (height < minHeight || width < minWidth) {
                    ToastUtils.show(activityFacade, "图片尺寸不能小于" + minHeight + "x" + minWidth);
                    return;
                }
            }
            // Adds the exact draft object, then sets the counter to the new size and items.size(),
            // for example "4" and 40.
            selectedImages.add(holder.getDraft());
            ((TextView) activityFacade.findViewById(R.id.count_seleted)).setText(String.format(activityFacade.getString(R.string.text_char_count_hint), selectedImages.size() + "", items.size()));
            ((TextView) activityFacade.findViewById(R.id.count_seleted)).setVisibility(View.VISIBLE);
            if (selectionListener != null)
                selectionListener.onSelectionChanged(true);
        } else {
            // remove looks up the draft by equals; getView has already placed this cell's object
            // in the list where a same-path entry stood.
            selectedImages.remove(holder.getDraft());
            ((TextView) activityFacade.findViewById(R.id.count_seleted)).setText(String.format(activityFacade.getString(R.string.text_char_count_hint), selectedImages.size() + "", items.size()));
            if (selectedImages.size() == 0) {
                ((TextView) activityFacade.findViewById(R.id.count_seleted)).setVisibility(View.GONE);
            } else {
                ((TextView) activityFacade.findViewById(R.id.count_seleted)).setVisibility(View.VISIBLE);
            }
            // Hides the marker at once, so the cell reads as unselected before the redraw.
            clearItemState(dimView);
            if (selectionListener != null)
                selectionListener.onSelectionChanged(false);
        }
        // The map is rebuilt before notifyDataSetChanged so that the redraw's showSelectedBadge
        // calls see the new selection.
        refreshSelectionMap();
        super.notifyDataSetChanged();
        albumView.onPhotoClick(dimView);
    }

    private static boolean isSelectorHidden(View selector) {
        // Only INVISIBLE counts as hidden; VISIBLE or GONE both read as selected.
        return selector.getVisibility() == View.INVISIBLE;
    }

}
